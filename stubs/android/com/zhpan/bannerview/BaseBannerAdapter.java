// Stand-in for BannerViewPager's BaseBannerAdapter (the library can't be had here): makes a page
// from the layout the subclass names and lets the subclass bind the page's data.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseBannerAdapter<T> {

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);

    BaseViewHolder<T> createPage(ViewGroup parent, T data, int position, int pageSize) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(0), parent, false);
        BaseViewHolder<T> holder = new BaseViewHolder<>(view);
        bindData(holder, data, position, pageSize);
        return holder;
    }
}

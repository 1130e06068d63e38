// Stand-in for BannerViewPager's BaseViewHolder (the library can't be had here): holds one page's
// view and finds views in it.
package com.zhpan.bannerview;

import android.view.View;

public class BaseViewHolder<T> {
    final View itemView;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public <V extends View> V findViewById(int id) {
        return itemView.findViewById(id);
    }
}

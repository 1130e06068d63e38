/*
 * Builds the theme object for the image picker library by filling four sub-styles (window
 * animation, main selection list, title bar and bottom navigation bar) from app and library
 * resources and attaching them to one container. Colours and pixel sizes are resolved through the
 * given Context at call time, so the result follows that Context's resources and screen density.
 */
package com.pelvivo.findu.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.DensityUtil;
import com.pelvivo.findu.R;

/**
 * @ClassName PictureSelectorStyleUtil
 * @Description 图片选择器样式
 */
public class PictureSelectorStyleUtil {

    /**
     * Creates a new style object on every call, so callers can change the result without affecting
     * other pickers; mContext must be non-null because the colours and dp sizes below are read
     * from it.
     */
    public static PictureSelectorStyle initStyle(Context mContext){
        // 动态自定义相册主题
        PictureSelectorStyle mPictureSelectorStyle = new PictureSelectorStyle();
        //窗口动画
        PictureWindowAnimationStyle mWindowAnimationStyle = new PictureWindowAnimationStyle();
        // These animations come from the app's own resources rather than the library's, so the
        // picker opens and closes with the app's left-in and right-out transitions.
        mWindowAnimationStyle.setActivityEnterAnimation(R.anim.activity_left_in);
        mWindowAnimationStyle.setActivityExitAnimation(R.anim.activity_right_out);
        mPictureSelectorStyle.setWindowAnimationStyle(mWindowAnimationStyle);
        //主要选框样式
        SelectMainStyle mSelectMainStyle = new SelectMainStyle();
        // Selection badges in the grid show a running number, while the preview screen shows a
        // plain checkbox and no strip of selected items.
        mSelectMainStyle.setSelectNumberStyle(true);
        mSelectMainStyle.setPreviewSelectNumberStyle(false);
        mSelectMainStyle.setPreviewDisplaySelectGallery(false);
        mSelectMainStyle.setSelectBackground(R.drawable.bg_num_selector);
        mSelectMainStyle.setPreviewSelectBackground(com.luck.picture.lib.R.drawable.ps_preview_checkbox_selector);
        mSelectMainStyle.setSelectNormalBackgroundResources(com.luck.picture.lib.R.drawable.ps_select_complete_normal_bg);
        mSelectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(mContext, com.luck.picture.lib.R.color.ps_color_53575e));
        mSelectMainStyle.setSelectNormalText(com.luck.picture.lib.R.string.ps_send);
        mSelectMainStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.bg_select_preview_gallery_bg);
        // DensityUtil converts 52 dp to pixels for the current screen, so the thumbnail size stays
        // the same physical size; for example, a density of 3.0 gives 156 px.
        mSelectMainStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(mContext, 52));
        mSelectMainStyle.setPreviewSelectText(com.luck.picture.lib.R.string.ps_select);
        mSelectMainStyle.setPreviewSelectTextSize(14);
        mSelectMainStyle.setPreviewSelectTextColor(ContextCompat.getColor(mContext, com.luck.picture.lib.R.color.ps_color_white));
        mSelectMainStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(mContext, 6));
        mSelectMainStyle.setSelectBackgroundResources(com.luck.picture.lib.R.drawable.ps_select_complete_bg);
        // This text is shown once items are selected, and the normal text and colours set above
        // cover the empty state.
        mSelectMainStyle.setSelectText(com.luck.picture.lib.R.string.ps_send_num);
        mSelectMainStyle.setSelectTextColor(ContextCompat.getColor(mContext, com.luck.picture.lib.R.color.ps_color_white));
        mSelectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(mContext, com.luck.picture.lib.R.color.ps_color_black));
        // The complete button sits at the top and the preview select control at the bottom, which
        // matches the hidden cancel button and left-aligned title below.
        mSelectMainStyle.setCompleteSelectRelativeTop(true);
        mSelectMainStyle.setPreviewSelectRelativeBottom(true);
        // Grid items get no spacing at the outer edges, only between each other.
        mSelectMainStyle.setAdapterItemIncludeEdge(false);
        //标题栏样式
        TitleBarStyle mTitleBarStyle = new TitleBarStyle();
        // With cancel hidden, closing relies on back navigation, and the album title is placed at
        // the left with a grey arrow after it.
        mTitleBarStyle.setHideCancelButton(true);// 是否隐藏取消按钮
        mTitleBarStyle.setAlbumTitleRelativeLeft(true);// 是否标题居左
        mTitleBarStyle.setTitleTextSize(16);
        mTitleBarStyle.setTitleAlbumBackgroundResource(R.drawable.bg_album_bg);
        mTitleBarStyle.setTitleDrawableRightResource(com.luck.picture.lib.R.drawable.ps_ic_grey_arrow);
        mTitleBarStyle.setPreviewTitleLeftBackResource(com.luck.picture.lib.R.drawable.ps_ic_normal_back);
        //底部导航栏样式
        BottomNavBarStyle mBottomNavBarStyle = new BottomNavBarStyle();
        // The preview bar mixes app resources (the original-image label, white and the checkbox)
        // with library strings and colours.
        mBottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(mContext, com.luck.picture.lib.R.color.ps_color_half_grey));
        mBottomNavBarStyle.setBottomPreviewNormalText(R.string.app_origin);
        mBottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(mContext, R.color.app_color_white));
        mBottomNavBarStyle.setBottomPreviewNormalTextSize(16);
        // The complete button text does not append a count tip here.
        mBottomNavBarStyle.setCompleteCountTips(false);
        mBottomNavBarStyle.setBottomOriginalDrawableLeft(R.drawable.bg_original_checkbox);
        mBottomNavBarStyle.setBottomPreviewSelectText(com.luck.picture.lib.R.string.ps_preview_num);
        mBottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(mContext, com.luck.picture.lib.R.color.ps_color_white));
        // 1.设置相册主题
        mPictureSelectorStyle.setTitleBarStyle(mTitleBarStyle);
        // The title bar, bottom bar and main select styles are attached only now, after each is
        // fully filled, and the window animation was attached earlier, so all four parts are set
        // before returning.
        mPictureSelectorStyle.setBottomBarStyle(mBottomNavBarStyle);
        mPictureSelectorStyle.setSelectMainStyle(mSelectMainStyle);

        return mPictureSelectorStyle;
    }
}

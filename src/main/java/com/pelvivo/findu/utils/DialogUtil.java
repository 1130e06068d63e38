/*
 * Process-wide singleton that shows one dialog at a time around a view supplied by the caller.
 * Each display call first dismisses the dialog it holds and detaches the view from its old parent.
 * It then builds a new Dialog with a transparent style, sizes its window from the stored settings
 * and shows it. Setters return this so options can be chained, and because the instance is shared,
 * they persist for all later calls.
 */
package com.pelvivo.findu.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pelvivo.findu.R;

/**
 * 底部弹出的dialog
 *
 */
public class DialogUtil {
    private Dialog mDialog;
    /**
     * Window width in pixels, used only for CENTER gravity.
     */
    private int mDefaultWidth = 300;
    private int mDefaultHeight = 400;
    private int mDefaultAnim = 0;
    private boolean isOutSideDissmiss = true;
    private boolean isBottomFullWidth = false;
    /**
     * Fraction of screen height used by full-width bottom dialogs; 0.6 on a 2000 px screen gives
     * 1200 px.
     */
    private float screenPercentage = 0.6f;
    /**
     * A value of 0 means unset, and lp.y is left as it is.
     */
    private int bottomY = 0;

    private static class DialogUtilHolder {
        private static final DialogUtil INSTANCE = new DialogUtil();
    }

    public static DialogUtil getInstance() {
        return DialogUtilHolder.INSTANCE;
    }

    /**
     * 显示dialog，默认在底部
     */
    public void displayDialog(Activity activity, View contentView) {
        // A color of 0 gives a fully transparent window background.
        displayDialog(activity, contentView, Gravity.BOTTOM, 0);
    }

    public void displayDialog(Activity activity, View contentView, int gravity) {
        displayDialog(activity, contentView, gravity, 0);
    }

    public void displayDialog2(Activity activity, View contentView, int gravity) {
        displayDialog2(activity, contentView, gravity, -1);
    }

    public void displayDialog(final Activity activity, View contentView, int gravity, int color) {
        // activity must be non-null. For a finishing activity nothing is shown and the old dialog
        // is not dismissed.
        if (activity.isFinishing())
            return;
        dismissDialog(activity);
        mDialog = new Dialog(activity, R.style.public_TransDialogStyle);
        ViewGroup parent = (ViewGroup) contentView.getParent();
        // A view can have only one parent. removeAllViews detaches it, together with any siblings
        // in the old parent, so it can be set as content again.
        if (parent != null)
            parent.removeAllViews();
        mDialog.setContentView(contentView);

        mDialog.setCancelable(isOutSideDissmiss);
        mDialog.setCanceledOnTouchOutside(isOutSideDissmiss);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            ColorDrawable dw = new ColorDrawable(color);
            window.setBackgroundDrawable(dw);

            // Only CENTER and BOTTOM get a size and an animation; other gravities keep the window
            // defaults.
            if (gravity == Gravity.CENTER) {
                window.setWindowAnimations(mDefaultAnim);
                lp.width = mDefaultWidth;
            } else if (gravity == Gravity.BOTTOM) {
                window.setWindowAnimations(R.style.public_DialogBottomStyleAnimation);
                if (isBottomFullWidth) {
                    lp.width = Dimensions.getScreenWidth(activity);
                    lp.height = (int) (Dimensions.getScreenHeight(activity) * screenPercentage);
                } else {
                    // The width is inset by the dp_30 dimension in pixels; with a 1080 px width
                    // and 90 px for dp_30, the width is 990.
                    lp.width = Dimensions.getWidth(activity) - (int) activity.getResources().getDimension(R.dimen.dp_30);
                }

                if (bottomY != 0) {
                    lp.y = bottomY;
                }
            }
            mDialog.getWindow().setAttributes(lp);
            // The dialog was just created, so this normally shows it.
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    /**
     * Always uses the full screen width, 60% of the height and the bottom animation, whatever the
     * gravity; only cancel-on-touch-outside follows isOutSideDissmiss.
     */
    public void displayDialog2(final Activity activity, View contentView, int gravity, int color) {
        if (activity.isFinishing())
            return;
        dismissDialog(activity);
        mDialog = new Dialog(activity, R.style.public_TransDialogStyle);
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null)
            parent.removeView(contentView);
        mDialog.setContentView(contentView);
        mDialog.setCanceledOnTouchOutside(isOutSideDissmiss);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setWindowAnimations(R.style.public_DialogBottomStyleAnimation);
            lp.width = Dimensions.getScreenWidth(activity);
            // A height of 2000 px gives a 1200 px dialog.
            lp.height =(int) (Dimensions.getHeight(activity) * 0.6);
            window.setAttributes(lp);
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    /**
     * 消除dialog
     */
    public void dismissDialog(Activity activity) {
        // For a finishing activity the method returns early and mDialog is kept.
        if (activity == null || activity.isFinishing())
            return;
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // The reference is dropped even when the dialog was not showing.
        mDialog = null;
    }

    public DialogUtil setDefaultWidth(int defaultWidth) {
        this.mDefaultWidth = defaultWidth;
        return this;
    }

    public DialogUtil setDefaultHeight(int defaultHeight) {
        this.mDefaultHeight = defaultHeight;
        return this;
    }

    public DialogUtil setDefaultAnim(int defaultAnim) {
        this.mDefaultAnim = defaultAnim;
        return this;
    }

    public DialogUtil setOutSideDissmiss(boolean outSideDissmiss) {
        isOutSideDissmiss = outSideDissmiss;
        return this;
    }

    public DialogUtil setBottomFullWidth(boolean bottomFullWidth) {
        isBottomFullWidth = bottomFullWidth;
        return this;
    }

    public DialogUtil setScreenPercentage(float screenPercentage) {
        this.screenPercentage = screenPercentage;
        return this;
    }

    public DialogUtil setBottomY(int bottomY) {
        this.bottomY = bottomY;
        return this;
    }
}

/*
 * Binds the dialog_permission_other layout, whose root must be a RelativeLayout, to typed
 * references for eight children: two RelativeLayouts, an ImageView, a VideoView, a SeekBar and
 * three TextViews. Inflation goes through bind, which resolves the eight ids in a fixed order and
 * either returns a holder with every field set or throws a NullPointerException naming the first
 * id it could not find.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

/**
 * @noinspection ALL
 */
public final class DialogPermissionOtherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomMenu;

  @NonNull
  public final ImageView ivPause;

  /**
   * Typed as VideoView, so the view with id iv_video_guide_startup must be a VideoView or
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final VideoView ivVideoGuideStartup;

  @NonNull
  public final RelativeLayout rlVideoLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvProgressbar;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvTotalTime;

  private DialogPermissionOtherBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomMenu, @NonNull ImageView ivPause,
      @NonNull VideoView ivVideoGuideStartup, @NonNull RelativeLayout rlVideoLayout,
      @NonNull SeekBar seekBar, @NonNull TextView tvProgressbar, @NonNull TextView tvSetting,
      @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.ivPause = ivPause;
    this.ivVideoGuideStartup = ivVideoGuideStartup;
    this.rlVideoLayout = rlVideoLayout;
    this.seekBar = seekBar;
    this.tvProgressbar = tvProgressbar;
    this.tvSetting = tvSetting;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; attaching happens
    // below, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_permission_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionOtherBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before every lookup, a break leaves it on the failing id: with the
    // first four children found and seek_bar missing, id equals R.id.seek_bar and the message
    // names it.
    missingId: {
      id = R.id.bottom_menu;
      RelativeLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_video_guide_startup;
      VideoView ivVideoGuideStartup = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoGuideStartup == null) {
        break missingId;
      }

      id = R.id.rl_video_layout;
      RelativeLayout rlVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoLayout == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_progressbar;
      TextView tvProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressbar == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The root cast is checked only here, after all eight lookups; a root that is not a
      // RelativeLayout fails with ClassCastException instead of the missing-view message.
      return new DialogPermissionOtherBinding((RelativeLayout) rootView, bottomMenu, ivPause,
          ivVideoGuideStartup, rlVideoLayout, seekBar, tvProgressbar, tvSetting, tvTotalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

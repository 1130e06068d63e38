/*
 * Binds the dialog_upgrade layout, whose root must be a RelativeLayout, to typed references for
 * ten children: a FrameLayout, two LinearLayouts, a ProgressBar, a NestedScrollView and five
 * TextViews. Both inflate overloads lead to bind, which resolves the ten ids in a fixed order and
 * returns a holder only when all are found; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

/**
 * @noinspection ALL
 */
public final class DialogUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomFrame;

  /**
   * Typed as TextView, so the views with ids btn_upgrade_now and btn_upgrade_refusal must be
   * TextViews or subclasses for bind to succeed.
   */
  @NonNull
  public final TextView btnUpgradeNow;

  @NonNull
  public final TextView btnUpgradeRefusal;

  /**
   * Must be a ProgressBar or subclass; a different widget under download_progressbar makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ProgressBar downloadProgressbar;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final NestedScrollView nestScrollview;

  @NonNull
  public final TextView tvUpdateNow;

  @NonNull
  public final TextView tvUpgradeContent;

  @NonNull
  public final TextView tvVersionTitle;

  /**
   * Private: only bind constructs instances, after all ten lookups returned non-null, which is
   * what backs the NonNull annotations on the fields.
   */
  private DialogUpgradeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomFrame, @NonNull TextView btnUpgradeNow,
      @NonNull TextView btnUpgradeRefusal, @NonNull ProgressBar downloadProgressbar,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llProgress,
      @NonNull NestedScrollView nestScrollview, @NonNull TextView tvUpdateNow,
      @NonNull TextView tvUpgradeContent, @NonNull TextView tvVersionTitle) {
    this.rootView = rootView;
    this.bottomFrame = bottomFrame;
    this.btnUpgradeNow = btnUpgradeNow;
    this.btnUpgradeRefusal = btnUpgradeRefusal;
    this.downloadProgressbar = downloadProgressbar;
    this.llBottom = llBottom;
    this.llProgress = llProgress;
    this.nestScrollview = nestScrollview;
    this.tvUpdateNow = tvUpdateNow;
    this.tvUpgradeContent = tvUpgradeContent;
    this.tvVersionTitle = tvVersionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so a given parent only supplies layout params;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so a break leaves it on the failing one: with the first
    // six ids found and nest_scrollview absent, the message names nest_scrollview and the later
    // three are never checked.
    missingId: {
      id = R.id.bottom_frame;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.btn_upgrade_now;
      TextView btnUpgradeNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeNow == null) {
        break missingId;
      }

      id = R.id.btn_upgrade_refusal;
      TextView btnUpgradeRefusal = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeRefusal == null) {
        break missingId;
      }

      id = R.id.download_progressbar;
      ProgressBar downloadProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressbar == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.nest_scrollview;
      NestedScrollView nestScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollview == null) {
        break missingId;
      }

      id = R.id.tv_update_now;
      TextView tvUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateNow == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_content;
      TextView tvUpgradeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeContent == null) {
        break missingId;
      }

      id = R.id.tv_version_title;
      TextView tvVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionTitle == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed; a root that is not a RelativeLayout
      // gives ClassCastException rather than the missing-view message.
      return new DialogUpgradeBinding((RelativeLayout) rootView, bottomFrame, btnUpgradeNow,
          btnUpgradeRefusal, downloadProgressbar, llBottom, llProgress, nestScrollview,
          tvUpdateNow, tvUpgradeContent, tvVersionTitle);
    }
    // Resolves the failing numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

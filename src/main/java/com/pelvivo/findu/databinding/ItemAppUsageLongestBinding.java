/*
 * Binds the item_app_usage_longest layout, a RelativeLayout root with a ProgressBar, an ImageView
 * and three TextViews, to typed fields. Callers inflate it or hand an inflated root to bind, which
 * checks five ids in a fixed order and throws on the first absent one, so a returned binding never
 * holds a null view.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

/**
 * Only references are kept; the binding sets no text, image or progress values itself.
 */
public final class ItemAppUsageLongestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The ProgressBar's range and value are left as the layout defines them; this class only exposes
   * the view.
   */
  @NonNull
  public final ProgressBar appUsageProgressbar;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppUsed;

  @NonNull
  public final TextView tvAppUsedTime;

  /**
   * The three TextView parameters share a type, so their order must match the bind call exactly; a
   * swap would still compile.
   */
  private ItemAppUsageLongestBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar appUsageProgressbar, @NonNull ImageView ivAppLogo,
      @NonNull TextView tvAppName, @NonNull TextView tvAppUsed, @NonNull TextView tvAppUsedTime) {
    this.rootView = rootView;
    this.appUsageProgressbar = appUsageProgressbar;
    this.ivAppLogo = ivAppLogo;
    this.tvAppName = tvAppName;
    this.tvAppUsed = tvAppUsed;
    this.tvAppUsedTime = tvAppUsedTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppUsageLongestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppUsageLongestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated RelativeLayout as the returned view; a true attachToParent
    // then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_app_usage_longest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppUsageLongestBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // E.g. if tv_app_used is missing, the first three lookups succeed, id is left at
    // R.id.tv_app_used, and the message ends with id/tv_app_used.
    missingId: {
      id = R.id.app_usage_progressbar;
      ProgressBar appUsageProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (appUsageProgressbar == null) {
        break missingId;
      }

      id = R.id.iv_app_logo;
      ImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_used;
      TextView tvAppUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvAppUsed == null) {
        break missingId;
      }

      id = R.id.tv_app_used_time;
      TextView tvAppUsedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAppUsedTime == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root of another type throws
      // ClassCastException at this cast.
      return new ItemAppUsageLongestBinding((RelativeLayout) rootView, appUsageProgressbar,
          ivAppLogo, tvAppName, tvAppUsed, tvAppUsedTime);
    }
    // The id is turned into its resource name only on failure, so the success path does no string
    // work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_location_mode layout, whose root must be a LinearLayout, to typed references
 * for its two TextViews. Both inflate overloads end in bind, which looks up each child id in turn
 * and either builds the holder or throws naming the first id it could not find.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

/**
 * @noinspection ALL
 */
public final class DialogLocationModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGpsBatterMode;

  @NonNull
  public final TextView tvGpsHightMode;

  private DialogLocationModeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGpsBatterMode, @NonNull TextView tvGpsHightMode) {
    this.rootView = rootView;
    this.tvGpsBatterMode = tvGpsBatterMode;
    this.tvGpsHightMode = tvGpsHightMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand below, so a given parent only supplies
    // layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_location_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationModeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so after a break id names the failure: with
    // tv_gps_batter_mode found and tv_gps_hight_mode absent, the message names tv_gps_hight_mode.
    missingId: {
      id = R.id.tv_gps_batter_mode;
      TextView tvGpsBatterMode = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsBatterMode == null) {
        break missingId;
      }

      id = R.id.tv_gps_hight_mode;
      TextView tvGpsHightMode = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsHightMode == null) {
        break missingId;
      }

      return new DialogLocationModeBinding((LinearLayout) rootView, tvGpsBatterMode,
          tvGpsHightMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

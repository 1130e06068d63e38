/*
 * Binds the activity_system_permission_setting layout to eight typed child views, four ImageViews
 * and four TextViews, kept with the LinearLayout root. The inflate overloads create the view tree
 * from the resource and hand it to bind. bind checks each id in a fixed order and stops at the
 * first absent one. Callers use getRoot for the screen content and the public final fields to
 * reach the views. No state beyond these references is kept.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

public final class ActivitySystemPermissionSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goSettingScreenData;

  @NonNull
  public final ImageView ivHealthily;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final ImageView ivScreen;

  @NonNull
  public final TextView openHealthily;

  @NonNull
  public final TextView openLocation;

  @NonNull
  public final TextView openNotification;

  /**
   * Private, so instances come only from bind, which passes a view found in the layout for every
   * argument.
   */
  private ActivitySystemPermissionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView goSettingScreenData, @NonNull ImageView ivHealthily,
      @NonNull ImageView ivLocation, @NonNull ImageView ivNotification,
      @NonNull ImageView ivScreen, @NonNull TextView openHealthily, @NonNull TextView openLocation,
      @NonNull TextView openNotification) {
    this.rootView = rootView;
    this.goSettingScreenData = goSettingScreenData;
    this.ivHealthily = ivHealthily;
    this.ivLocation = ivLocation;
    this.ivNotification = ivNotification;
    this.ivScreen = ivScreen;
    this.openHealthily = openHealthily;
    this.openLocation = openLocation;
    this.openNotification = openNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach makes inflate return the layout root rather than parent, which bind
    // needs for its cast. The attach flag is honoured afterwards through addView, which throws if
    // parent is null.
    View root = inflater.inflate(R.layout.activity_system_permission_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemPermissionSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, starting with go_setting_screen_data. The first one that returns
    // null leaves the block with id still set to it, so only one missing id is reported even when
    // several are absent.
    missingId: {
      id = R.id.go_setting_screen_data;
      TextView goSettingScreenData = ViewBindings.findChildViewById(rootView, id);
      if (goSettingScreenData == null) {
        break missingId;
      }

      id = R.id.iv_healthily;
      ImageView ivHealthily = ViewBindings.findChildViewById(rootView, id);
      if (ivHealthily == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.iv_screen;
      ImageView ivScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivScreen == null) {
        break missingId;
      }

      id = R.id.open_healthily;
      TextView openHealthily = ViewBindings.findChildViewById(rootView, id);
      if (openHealthily == null) {
        break missingId;
      }

      id = R.id.open_location;
      TextView openLocation = ViewBindings.findChildViewById(rootView, id);
      if (openLocation == null) {
        break missingId;
      }

      id = R.id.open_notification;
      TextView openNotification = ViewBindings.findChildViewById(rootView, id);
      if (openNotification == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivitySystemPermissionSettingBinding((LinearLayout) rootView,
          goSettingScreenData, ivHealthily, ivLocation, ivNotification, ivScreen, openHealthily,
          openLocation, openNotification);
    }
    // getResourceName expands the int id into its full resource name, so the message ends in
    // iv_screen, for example, when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

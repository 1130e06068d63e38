/*
 * Inflates and binds the permission-guide layout to five typed child views under a RelativeLayout
 * root. Both inflate overloads go through bind. bind checks each id in turn and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

public final class ActivityPermissionGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView goSetting;

  @NonNull
  public final ImageView ivPermissionFirst;

  @NonNull
  public final ImageView ivPermissionSecond;

  @NonNull
  public final ImageView ivPermissionThird;

  @NonNull
  public final TextView tvJump;

  /**
   * Private, so only bind creates instances, after checking that all five views were found.
   */
  private ActivityPermissionGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView goSetting, @NonNull ImageView ivPermissionFirst,
      @NonNull ImageView ivPermissionSecond, @NonNull ImageView ivPermissionThird,
      @NonNull TextView tvJump) {
    this.rootView = rootView;
    this.goSetting = goSetting;
    this.ivPermissionFirst = ivPermissionFirst;
    this.ivPermissionSecond = ivPermissionSecond;
    this.ivPermissionThird = ivPermissionThird;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not parent, reaches bind; a given parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_permission_guide, parent, false);
    // parent must be non-null here, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionGuideBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the id of the missing view.
    int id;
    // Example: if go_setting and the three image ids are present but tv_jump is not, id ends as
    // R.id.tv_jump, and the thrown message names tv_jump.
    missingId: {
      id = R.id.go_setting;
      TextView goSetting = ViewBindings.findChildViewById(rootView, id);
      if (goSetting == null) {
        break missingId;
      }

      id = R.id.iv_permission_first;
      ImageView ivPermissionFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionFirst == null) {
        break missingId;
      }

      id = R.id.iv_permission_second;
      ImageView ivPermissionSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionSecond == null) {
        break missingId;
      }

      id = R.id.iv_permission_third;
      ImageView ivPermissionThird = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionThird == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      // Runs only when all five lookups succeed; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new ActivityPermissionGuideBinding((RelativeLayout) rootView, goSetting,
          ivPermissionFirst, ivPermissionSecond, ivPermissionThird, tvJump);
    }
    // getResourceName gives a name of the form package:id/entry and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

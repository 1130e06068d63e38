/*
 * Inflates and binds the other-permission layout, whose root is a RelativeLayout, to twenty-six
 * typed child references. Both inflate overloads produce the root from
 * R.layout.activity_other_permission and end in bind. bind resolves each child id in a fixed
 * order, then passes everything to the private constructor. The first id that cannot be found
 * stops the process with a NullPointerException that names it. Every field is public, final and
 * non-null once construction returns.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

public final class ActivityOtherPermissionBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns the RelativeLayout cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAllowBgOperation;

  @NonNull
  public final ImageView ivAllowBgOperationArrow;

  @NonNull
  public final ImageView ivBrandLogo;

  @NonNull
  public final ImageView ivFangxiumian;

  @NonNull
  public final ImageView ivFangxiumianArrow;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final ImageView ivNotificationArrow;

  /**
   * Declared as a TextView although it is named as a divider, so the view with id line_divider
   * must be a TextView or subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView lineDivider;

  /**
   * The ll prefix does not fix the type: this field and three other ll fields are RelativeLayout,
   * while llFangxiumianStatus, llNotificationStatus and llTitle are LinearLayout. A layout change
   * to either type must be matched here, in the constructor and in bind.
   */
  @NonNull
  public final RelativeLayout llAllowBackgroundOperation;

  @NonNull
  public final RelativeLayout llBrandPermissionGuide;

  @NonNull
  public final RelativeLayout llFangxiumian;

  @NonNull
  public final LinearLayout llFangxiumianStatus;

  @NonNull
  public final RelativeLayout llNotification;

  @NonNull
  public final LinearLayout llNotificationStatus;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tipBottom;

  @NonNull
  public final TextView tvAllowBgOperation;

  @NonNull
  public final TextView tvAllowBgOperationStatus;

  @NonNull
  public final TextView tvBrandPermissionGuide;

  @NonNull
  public final TextView tvFangxiumian;

  @NonNull
  public final TextView tvFangxiumianStatus;

  /**
   * The id name tv_jump also appears in ActivityPermissionGuideBinding; each binding resolves it
   * only inside its own inflated tree, so each field holds the view from its own layout.
   */
  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final TextView tvNotificationStatus;

  @NonNull
  public final TextView tvNotitifcationDesc;

  @NonNull
  public final TextView tvSettingDone;

  /**
   * Private, so instances come only from bind after all twenty-six lookups have returned non-null;
   * the parameter order must match the argument order in bind, since many parameters share a type.
   */
  private ActivityOtherPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAllowBgOperation, @NonNull ImageView ivAllowBgOperationArrow,
      @NonNull ImageView ivBrandLogo, @NonNull ImageView ivFangxiumian,
      @NonNull ImageView ivFangxiumianArrow, @NonNull ImageView ivNotification,
      @NonNull ImageView ivNotificationArrow, @NonNull TextView lineDivider,
      @NonNull RelativeLayout llAllowBackgroundOperation,
      @NonNull RelativeLayout llBrandPermissionGuide, @NonNull RelativeLayout llFangxiumian,
      @NonNull LinearLayout llFangxiumianStatus, @NonNull RelativeLayout llNotification,
      @NonNull LinearLayout llNotificationStatus, @NonNull LinearLayout llTitle,
      @NonNull TextView tipBottom, @NonNull TextView tvAllowBgOperation,
      @NonNull TextView tvAllowBgOperationStatus, @NonNull TextView tvBrandPermissionGuide,
      @NonNull TextView tvFangxiumian, @NonNull TextView tvFangxiumianStatus,
      @NonNull TextView tvJump, @NonNull TextView tvNotification,
      @NonNull TextView tvNotificationStatus, @NonNull TextView tvNotitifcationDesc,
      @NonNull TextView tvSettingDone) {
    this.rootView = rootView;
    this.ivAllowBgOperation = ivAllowBgOperation;
    this.ivAllowBgOperationArrow = ivAllowBgOperationArrow;
    this.ivBrandLogo = ivBrandLogo;
    this.ivFangxiumian = ivFangxiumian;
    this.ivFangxiumianArrow = ivFangxiumianArrow;
    this.ivNotification = ivNotification;
    this.ivNotificationArrow = ivNotificationArrow;
    this.lineDivider = lineDivider;
    this.llAllowBackgroundOperation = llAllowBackgroundOperation;
    this.llBrandPermissionGuide = llBrandPermissionGuide;
    this.llFangxiumian = llFangxiumian;
    this.llFangxiumianStatus = llFangxiumianStatus;
    this.llNotification = llNotification;
    this.llNotificationStatus = llNotificationStatus;
    this.llTitle = llTitle;
    this.tipBottom = tipBottom;
    this.tvAllowBgOperation = tvAllowBgOperation;
    this.tvAllowBgOperationStatus = tvAllowBgOperationStatus;
    this.tvBrandPermissionGuide = tvBrandPermissionGuide;
    this.tvFangxiumian = tvFangxiumian;
    this.tvFangxiumianStatus = tvFangxiumianStatus;
    this.tvJump = tvJump;
    this.tvNotification = tvNotification;
    this.tvNotificationStatus = tvNotificationStatus;
    this.tvNotitifcationDesc = tvNotitifcationDesc;
    this.tvSettingDone = tvSettingDone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root cast in bind; callers attach it themselves unless inflate was asked to
    // attach it.
    return rootView;
  }

  @NonNull
  public static ActivityOtherPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root, which bind needs. A
    // given parent is still used for the root's layout params.
    View root = inflater.inflate(R.layout.activity_other_permission, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherPermissionBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the id of the missing view.
    int id;
    // The labeled block lets a failed lookup skip the constructor call and reach the throw. Since
    // lookups stop at the first miss, a layout that lacks several ids reports only the earliest in
    // this order.
    missingId: {
      id = R.id.iv_allow_bg_operation;
      ImageView ivAllowBgOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivAllowBgOperation == null) {
        break missingId;
      }

      // Example: if iv_allow_bg_operation is found but iv_allow_bg_operation_arrow is not, id
      // keeps R.id.iv_allow_bg_operation_arrow, and the message names that arrow id.
      id = R.id.iv_allow_bg_operation_arrow;
      ImageView ivAllowBgOperationArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAllowBgOperationArrow == null) {
        break missingId;
      }

      id = R.id.iv_brand_logo;
      ImageView ivBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandLogo == null) {
        break missingId;
      }

      id = R.id.iv_fangxiumian;
      ImageView ivFangxiumian = ViewBindings.findChildViewById(rootView, id);
      if (ivFangxiumian == null) {
        break missingId;
      }

      id = R.id.iv_fangxiumian_arrow;
      ImageView ivFangxiumianArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFangxiumianArrow == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.iv_notification_arrow;
      ImageView ivNotificationArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationArrow == null) {
        break missingId;
      }

      id = R.id.line_divider;
      // The result is assigned to a TextView, so a view of another class carrying line_divider
      // fails here with ClassCastException rather than taking the null path.
      TextView lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.ll_allow_background_operation;
      // One of the RelativeLayout ll lookups; a layout that makes this a LinearLayout would fail
      // on the cast here.
      RelativeLayout llAllowBackgroundOperation = ViewBindings.findChildViewById(rootView, id);
      if (llAllowBackgroundOperation == null) {
        break missingId;
      }

      id = R.id.ll_brand_permission_guide;
      RelativeLayout llBrandPermissionGuide = ViewBindings.findChildViewById(rootView, id);
      if (llBrandPermissionGuide == null) {
        break missingId;
      }

      id = R.id.ll_fangxiumian;
      RelativeLayout llFangxiumian = ViewBindings.findChildViewById(rootView, id);
      if (llFangxiumian == null) {
        break missingId;
      }

      id = R.id.ll_fangxiumian_status;
      LinearLayout llFangxiumianStatus = ViewBindings.findChildViewById(rootView, id);
      if (llFangxiumianStatus == null) {
        break missingId;
      }

      id = R.id.ll_notification;
      RelativeLayout llNotification = ViewBindings.findChildViewById(rootView, id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.ll_notification_status;
      LinearLayout llNotificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (llNotificationStatus == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tip_bottom;
      TextView tipBottom = ViewBindings.findChildViewById(rootView, id);
      if (tipBottom == null) {
        break missingId;
      }

      id = R.id.tv_allow_bg_operation;
      TextView tvAllowBgOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowBgOperation == null) {
        break missingId;
      }

      id = R.id.tv_allow_bg_operation_status;
      TextView tvAllowBgOperationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowBgOperationStatus == null) {
        break missingId;
      }

      id = R.id.tv_brand_permission_guide;
      TextView tvBrandPermissionGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandPermissionGuide == null) {
        break missingId;
      }

      id = R.id.tv_fangxiumian;
      TextView tvFangxiumian = ViewBindings.findChildViewById(rootView, id);
      if (tvFangxiumian == null) {
        break missingId;
      }

      id = R.id.tv_fangxiumian_status;
      TextView tvFangxiumianStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFangxiumianStatus == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.tv_notification_status;
      TextView tvNotificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationStatus == null) {
        break missingId;
      }

      id = R.id.tv_notitifcation_desc;
      TextView tvNotitifcationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNotitifcationDesc == null) {
        break missingId;
      }

      // Last lookup; getting past it means every one of the twenty-six ids was found under the
      // root.
      id = R.id.tv_setting_done;
      TextView tvSettingDone = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingDone == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a RelativeLayout,
      // even when all children were found.
      return new ActivityOtherPermissionBinding((RelativeLayout) rootView, ivAllowBgOperation,
          ivAllowBgOperationArrow, ivBrandLogo, ivFangxiumian, ivFangxiumianArrow, ivNotification,
          ivNotificationArrow, lineDivider, llAllowBackgroundOperation, llBrandPermissionGuide,
          llFangxiumian, llFangxiumianStatus, llNotification, llNotificationStatus, llTitle,
          tipBottom, tvAllowBgOperation, tvAllowBgOperationStatus, tvBrandPermissionGuide,
          tvFangxiumian, tvFangxiumianStatus, tvJump, tvNotification, tvNotificationStatus,
          tvNotitifcationDesc, tvSettingDone);
    }
    // Converts the int id into its full name of the form package:id/entry; getResourceName throws
    // Resources.NotFoundException for an id these resources do not hold.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so code that guards bind must catch that type to
    // handle a mismatched layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

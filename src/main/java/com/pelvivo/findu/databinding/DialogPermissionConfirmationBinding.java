/*
 * Binds the dialog_permission_confirmation layout, whose root must be a RelativeLayout, to typed
 * references for four TextViews and one ImageView. Both inflate overloads build the tree and pass
 * the root to bind, which resolves the five ids in order and either constructs the holder or
 * throws naming the first absent id. A holder therefore exists only when every field is non-null.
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

/**
 * @noinspection ALL
 */
public final class DialogPermissionConfirmationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so the view with id btn_agree must be a TextView or a subclass of it for
   * bind to succeed.
   */
  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnForgot;

  @NonNull
  public final ImageView ivPermissionTip;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tvPermissionTitle;

  private DialogPermissionConfirmationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnAgree, @NonNull TextView btnForgot, @NonNull ImageView ivPermissionTip,
      @NonNull TextView subtitle, @NonNull TextView tvPermissionTitle) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnForgot = btnForgot;
    this.ivPermissionTip = ivPermissionTip;
    this.subtitle = subtitle;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root has no container layout params until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView lets the parent inform layout params without the
    // inflater attaching; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_permission_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_agree, btn_forgot, iv_permission_tip, subtitle, tv_permission_title; if both
    // btn_agree and subtitle were absent, only btn_agree would be reported, as the first break
    // ends the search.
    missingId: {
      id = R.id.btn_agree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_forgot;
      TextView btnForgot = ViewBindings.findChildViewById(rootView, id);
      if (btnForgot == null) {
        break missingId;
      }

      id = R.id.iv_permission_tip;
      ImageView ivPermissionTip = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionTip == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      return new DialogPermissionConfirmationBinding((RelativeLayout) rootView, btnAgree, btnForgot,
          ivPermissionTip, subtitle, tvPermissionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_request_friend layout, whose root must be a RelativeLayout, to typed references
 * for six TextViews and one ImageView. Inflation passes the new root to bind, which checks the
 * seven ids in a fixed order; the holder is returned only when all are present, otherwise a
 * NullPointerException names the first id not found.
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
public final class DialogRequestFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so the views with ids btn_first and btn_second must be TextViews or
   * subclasses.
   */
  @NonNull
  public final TextView btnFirst;

  @NonNull
  public final TextView btnSecond;

  @NonNull
  public final ImageView ivRequesterAvatar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRequesterMobile;

  @NonNull
  public final TextView tvRequesterNickname;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: instances come only from bind, after every lookup has returned non-null.
   */
  private DialogRequestFriendBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnFirst,
      @NonNull TextView btnSecond, @NonNull ImageView ivRequesterAvatar, @NonNull TextView tvDesc,
      @NonNull TextView tvRequesterMobile, @NonNull TextView tvRequesterNickname,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.ivRequesterAvatar = ivRequesterAvatar;
    this.tvDesc = tvDesc;
    this.tvRequesterMobile = tvRequesterMobile;
    this.tvRequesterNickname = tvRequesterNickname;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the returned root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent, when given, supplies layout params, and attaching
    // is done below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_request_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestFriendBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before looking it up, so when a break fires id is the one that
    // failed: with btn_first through tv_desc found and tv_requester_mobile missing, the message
    // names tv_requester_mobile.
    missingId: {
      id = R.id.btn_first;
      TextView btnFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst == null) {
        break missingId;
      }

      id = R.id.btn_second;
      TextView btnSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnSecond == null) {
        break missingId;
      }

      id = R.id.iv_requester_avatar;
      ImageView ivRequesterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRequesterAvatar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_requester_mobile;
      TextView tvRequesterMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvRequesterMobile == null) {
        break missingId;
      }

      id = R.id.tv_requester_nickname;
      TextView tvRequesterNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvRequesterNickname == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogRequestFriendBinding((RelativeLayout) rootView, btnFirst, btnSecond,
          ivRequesterAvatar, tvDesc, tvRequesterMobile, tvRequesterNickname, tvTitle);
    }
    // Resolves the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

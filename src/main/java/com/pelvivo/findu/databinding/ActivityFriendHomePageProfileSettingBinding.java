/*
 * Gives typed access to the views of R.layout.activity_friend_home_page_profile_setting through
 * final public fields. inflate builds the tree and passes its root to bind, which requires all
 * nine listed children to be present and throws naming the first one absent. getRoot returns the
 * top LinearLayout.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

public final class ActivityFriendHomePageProfileSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFriendAvatar;

  @NonNull
  public final ImageView ivGotoModify;

  @NonNull
  public final RelativeLayout rlGotoModifyRemarks;

  /**
   * Typed as the platform android.widget.Switch, so the layout element with this ID must be that
   * class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final Switch switchShareFriend;

  @NonNull
  public final TextView tvDelFriend;

  @NonNull
  public final TextView tvFriendNickname;

  @NonNull
  public final TextView tvFriendPhoneNumber;

  @NonNull
  public final TextView tvFriendRemarks;

  @NonNull
  public final TextView tvFriendRemarksModify;

  /**
   * Reached only from bind, after every argument has been found non-null.
   */
  private ActivityFriendHomePageProfileSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFriendAvatar, @NonNull ImageView ivGotoModify,
      @NonNull RelativeLayout rlGotoModifyRemarks, @NonNull Switch switchShareFriend,
      @NonNull TextView tvDelFriend, @NonNull TextView tvFriendNickname,
      @NonNull TextView tvFriendPhoneNumber, @NonNull TextView tvFriendRemarks,
      @NonNull TextView tvFriendRemarksModify) {
    this.rootView = rootView;
    this.ivFriendAvatar = ivFriendAvatar;
    this.ivGotoModify = ivGotoModify;
    this.rlGotoModifyRemarks = rlGotoModifyRemarks;
    this.switchShareFriend = switchShareFriend;
    this.tvDelFriend = tvDelFriend;
    this.tvFriendNickname = tvFriendNickname;
    this.tvFriendPhoneNumber = tvFriendPhoneNumber;
    this.tvFriendRemarks = tvFriendRemarks;
    this.tvFriendRemarksModify = tvFriendRemarksModify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendHomePageProfileSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a parent; the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendHomePageProfileSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and attachToParent
    // true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_friend_home_page_profile_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendHomePageProfileSettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so the exception below names its ID.
    int id;
    missingId: {
      // Lookups run in declaration order: if tv_del_friend and tv_friend_remarks are both missing,
      // the break happens at tv_del_friend and only that ID reaches the message.
      id = R.id.iv_friend_avatar;
      ImageView ivFriendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendAvatar == null) {
        break missingId;
      }

      id = R.id.iv_goto_modify;
      ImageView ivGotoModify = ViewBindings.findChildViewById(rootView, id);
      if (ivGotoModify == null) {
        break missingId;
      }

      id = R.id.rl_goto_modify_remarks;
      RelativeLayout rlGotoModifyRemarks = ViewBindings.findChildViewById(rootView, id);
      if (rlGotoModifyRemarks == null) {
        break missingId;
      }

      id = R.id.switch_share_friend;
      Switch switchShareFriend = ViewBindings.findChildViewById(rootView, id);
      if (switchShareFriend == null) {
        break missingId;
      }

      id = R.id.tv_del_friend;
      TextView tvDelFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvDelFriend == null) {
        break missingId;
      }

      id = R.id.tv_friend_nickname;
      TextView tvFriendNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendNickname == null) {
        break missingId;
      }

      id = R.id.tv_friend_phone_number;
      TextView tvFriendPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_friend_remarks;
      TextView tvFriendRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendRemarks == null) {
        break missingId;
      }

      id = R.id.tv_friend_remarks_modify;
      TextView tvFriendRemarksModify = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendRemarksModify == null) {
        break missingId;
      }

      // Requires the layout's top element to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityFriendHomePageProfileSettingBinding((LinearLayout) rootView, ivFriendAvatar,
          ivGotoModify, rlGotoModifyRemarks, switchShareFriend, tvDelFriend, tvFriendNickname,
          tvFriendPhoneNumber, tvFriendRemarks, tvFriendRemarksModify);
    }
    // Only reached through a break, when id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

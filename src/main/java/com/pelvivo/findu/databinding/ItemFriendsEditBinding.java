/*
 * Binds the item_friends_edit layout to typed fields: a RelativeLayout with a delete icon, a
 * friend avatar and a nickname. Both inflate methods end in bind, which looks up the three
 * children in order. It builds the binding when all are present and otherwise throws, naming the
 * first missing id.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

@SuppressWarnings("all")
public final class ItemFriendsEditBinding implements ViewBinding {

  private final RelativeLayout rootView;

  /**
   * Filled from iv_del, the first id checked; no click handling is set up here.
   */
  public final ImageView ivDel;

  public final ImageView ivFriendAvatar;

  public final TextView tvFriendNickname;

  private ItemFriendsEditBinding(RelativeLayout rootView, ImageView ivDel, ImageView ivFriendAvatar,
      TextView tvFriendNickname) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivFriendAvatar = ivFriendAvatar;
    this.tvFriendNickname = tvFriendNickname;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given container layout params.
   */
  public static ItemFriendsEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFriendsEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching happens only after inflating, so a null parent is allowed only when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.item_friends_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFriendsEditBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checked before the avatar and nickname, so a layout missing every child reports iv_del.
      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_friend_avatar;
      ImageView ivFriendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendAvatar == null) {
        break missingId;
      }

      id = R.id.tv_friend_nickname;
      TextView tvFriendNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendNickname == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemFriendsEditBinding((RelativeLayout) rootView, ivDel, ivFriendAvatar,
          tvFriendNickname);
    }
    // id holds the lookup that broke out; its full resource name follows the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

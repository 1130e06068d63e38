/*
 * Binds the item_friend layout to typed fields: a LinearLayout with a friend avatar image and a
 * nickname text view. Both inflate methods end in bind, which looks up the avatar, then the
 * nickname. It builds the binding only when both are found, and otherwise throws naming the first
 * id missing.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

@SuppressWarnings("all")
public final class ItemFriendBinding implements ViewBinding {

  private final LinearLayout rootView;

  /**
   * Filled from iv_friend_avatar; never null on a built binding, since bind throws instead.
   */
  public final ImageView ivFriendAvatar;

  public final TextView tvFriendNickname;

  private ItemFriendBinding(LinearLayout rootView, ImageView ivFriendAvatar,
      TextView tvFriendNickname) {
    this.rootView = rootView;
    this.ivFriendAvatar = ivFriendAvatar;
    this.tvFriendNickname = tvFriendNickname;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the row is not attached and gets no container layout params.
   */
  public static ItemFriendBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFriendBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaches by hand after inflating; parent may be null only while attachToParent is false.
    View root = inflater.inflate(R.layout.item_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFriendBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Avatar is checked before nickname, so when both are missing the message names
      // iv_friend_avatar.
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

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemFriendBinding((LinearLayout) rootView, ivFriendAvatar, tvFriendNickname);
    }
    // id still holds the failed lookup; its full resource name is appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

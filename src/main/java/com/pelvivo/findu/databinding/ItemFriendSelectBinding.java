/*
 * Binds the item_friend_select layout to typed fields: a RelativeLayout row with a selection
 * checkbox, avatar, name and phone number. Both inflate methods end in bind, which looks up the
 * four children in a fixed order. It either builds the binding or throws, naming the first id it
 * could not find.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

@SuppressWarnings("all")
public final class ItemFriendSelectBinding implements ViewBinding {

  private final RelativeLayout rootView;

  /**
   * Checkbox read or set by callers to track selection; this binding only holds the reference and
   * attaches no listener.
   */
  public final CheckBox cbSelect;

  public final ImageView ivAvatar;

  public final TextView tvName;

  public final TextView tvPhoneNumber;

  private ItemFriendSelectBinding(RelativeLayout rootView, CheckBox cbSelect, ImageView ivAvatar,
      TextView tvName, TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the row stands alone until a caller adds it.
   */
  public static ItemFriendSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFriendSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false and adds the view afterwards only on request; asking to attach
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_friend_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFriendSelectBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Order is cb_select, iv_avatar, tv_name, tv_phone_number; a row lacking only the phone
      // number passes three lookups and fails with id set to R.id.tv_phone_number.
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all four children were found, and throws
      // ClassCastException for any other root type.
      return new ItemFriendSelectBinding((RelativeLayout) rootView, cbSelect, ivAvatar, tvName,
          tvPhoneNumber);
    }
    // Turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

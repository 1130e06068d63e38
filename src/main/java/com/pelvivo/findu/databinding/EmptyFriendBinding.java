/*
 * Wraps the empty_friend layout, whose root is a LinearLayout, and exposes that root under a
 * second field name as well as two required TextViews. bind finds the text views in a fixed order,
 * tv_empty_text first and then tv_invite_friend. It stops at the first one that is absent, so a
 * binding is built only when both exist.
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

public final class EmptyFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyNoFriend;

  @NonNull
  public final TextView tvEmptyText;

  @NonNull
  public final TextView tvInviteFriend;

  private EmptyFriendBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyNoFriend,
      @NonNull TextView tvEmptyText, @NonNull TextView tvInviteFriend) {
    this.rootView = rootView;
    this.emptyNoFriend = emptyNoFriend;
    this.tvEmptyText = tvEmptyText;
    this.tvInviteFriend = tvInviteFriend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching is done by addView, and only
    // when attachToParent is set.
    View root = inflater.inflate(R.layout.empty_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyFriendBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // This field is not looked up; it is the root itself, so emptyNoFriend and getRoot() return
      // the same object.
      LinearLayout emptyNoFriend = (LinearLayout) rootView;

      id = R.id.tv_empty_text;
      TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      // This lookup runs only after tv_empty_text was found; if both views are absent, id still
      // holds R.id.tv_empty_text at the break, so only that one is named.
      id = R.id.tv_invite_friend;
      TextView tvInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteFriend == null) {
        break missingId;
      }

      return new EmptyFriendBinding((LinearLayout) rootView, emptyNoFriend, tvEmptyText,
          tvInviteFriend);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, for example
    // one ending in id/tv_invite_friend when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_mypage_friends layout, a ConstraintLayout root with eight required children,
 * into typed final fields, among them an empty-state ViewStub and a ZdnRecycleView. Both inflate
 * overloads end in bind, which looks up the children in a fixed order. It throws naming the first
 * missing id; otherwise it returns a binding holding them all.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;
import com.pelvivo.findu.views.ZdnRecycleView;

public final class FragmentMypageFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAddFriend;

  @NonNull
  public final ImageView btnGoToFriends;

  /**
   * Holds the stub itself; after the stub is inflated it is no longer in the tree, so this field
   * then refers to a detached view.
   */
  @NonNull
  public final ViewStub emptyView;

  @NonNull
  public final TextView goPermissionSetting;

  @NonNull
  public final RelativeLayout rlFriends;

  @NonNull
  public final ZdnRecycleView rvFriends;

  @NonNull
  public final TextView tvFriendsCount;

  @NonNull
  public final View vLine;

  /**
   * Private so instances come only from bind.
   */
  private FragmentMypageFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAddFriend, @NonNull ImageView btnGoToFriends,
      @NonNull ViewStub emptyView, @NonNull TextView goPermissionSetting,
      @NonNull RelativeLayout rlFriends, @NonNull ZdnRecycleView rvFriends,
      @NonNull TextView tvFriendsCount, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnAddFriend = btnAddFriend;
    this.btnGoToFriends = btnGoToFriends;
    this.emptyView = emptyView;
    this.goPermissionSetting = goPermissionSetting;
    this.rlFriends = rlFriends;
    this.rvFriends = rvFriends;
    this.tvFriendsCount = tvFriendsCount;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMypageFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMypageFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params to the inflater; attaching is a separate addView that needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mypage_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMypageFriendsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id still holding the id that failed.
    missingId: {
      id = R.id.btn_add_friend;
      ImageView btnAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFriend == null) {
        break missingId;
      }

      id = R.id.btn_go_to_friends;
      ImageView btnGoToFriends = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToFriends == null) {
        break missingId;
      }

      // bind must run before the stub is inflated; an inflated ViewStub removes itself from its
      // parent, so this lookup would then break out with R.id.empty_view.
      id = R.id.empty_view;
      ViewStub emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.go_permission_setting;
      TextView goPermissionSetting = ViewBindings.findChildViewById(rootView, id);
      if (goPermissionSetting == null) {
        break missingId;
      }

      id = R.id.rl_friends;
      RelativeLayout rlFriends = ViewBindings.findChildViewById(rootView, id);
      if (rlFriends == null) {
        break missingId;
      }

      id = R.id.rv_friends;
      ZdnRecycleView rvFriends = ViewBindings.findChildViewById(rootView, id);
      if (rvFriends == null) {
        break missingId;
      }

      id = R.id.tv_friends_count;
      TextView tvFriendsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendsCount == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Accepted as any View, since the field is typed as plain View.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException after all eight
      // lookups have passed.
      return new FragmentMypageFriendsBinding((ConstraintLayout) rootView, btnAddFriend,
          btnGoToFriends, emptyView, goPermissionSetting, rlFriends, rvFriends, tvFriendsCount,
          vLine);
    }
    // Example: with btn_go_to_friends absent, btn_add_friend passes, id is left at
    // R.id.btn_go_to_friends, and its full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

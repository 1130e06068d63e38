package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

/**
 * Holds the views of dialog_add_friend: the three invite rows, the mobile input with its add
 * button and the privacy policy link, under a LinearLayout root.
 */
public final class DialogAddFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final RelativeLayout rlAddCp;

  @NonNull
  public final RelativeLayout rlAddFamily;

  @NonNull
  public final RelativeLayout rlAddGoodFriend;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvPrivacyPolicyBracket;

  private DialogAddFriendBinding(@NonNull LinearLayout rootView, @NonNull EditText etMobile,
      @NonNull RelativeLayout rlAddCp, @NonNull RelativeLayout rlAddFamily,
      @NonNull RelativeLayout rlAddGoodFriend, @NonNull TextView tvAdd,
      @NonNull TextView tvPrivacyPolicyBracket) {
    this.rootView = rootView;
    this.etMobile = etMobile;
    this.rlAddCp = rlAddCp;
    this.rlAddFamily = rlAddFamily;
    this.rlAddGoodFriend = rlAddGoodFriend;
    this.tvAdd = tvAdd;
    this.tvPrivacyPolicyBracket = tvPrivacyPolicyBracket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so layout params come from parent but the attach happens below;
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.dialog_add_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddFriendBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.rl_add_cp;
      RelativeLayout rlAddCp = ViewBindings.findChildViewById(rootView, id);
      if (rlAddCp == null) {
        break missingId;
      }

      id = R.id.rl_add_family;
      RelativeLayout rlAddFamily = ViewBindings.findChildViewById(rootView, id);
      if (rlAddFamily == null) {
        break missingId;
      }

      id = R.id.rl_add_good_friend;
      RelativeLayout rlAddGoodFriend = ViewBindings.findChildViewById(rootView, id);
      if (rlAddGoodFriend == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy_bracket;
      TextView tvPrivacyPolicyBracket = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicyBracket == null) {
        break missingId;
      }

      return new DialogAddFriendBinding((LinearLayout) rootView, etMobile, rlAddCp, rlAddFamily,
          rlAddGoodFriend, tvAdd, tvPrivacyPolicyBracket);
    }
    // Reached only by a break, so id holds the one child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the seven views of the login layout (a checkbox, two text inputs, an image
 * and three text views) under a NestedScrollView root. inflate builds the tree from
 * R.layout.activity_login and hands it to bind. bind looks up each child by id, and it throws
 * naming the first missing id rather than returning a partial binding. The views are fixed in the
 * private constructor, so fields read after a successful bind are never null.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox cbAgreePrivacy;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etMsgCode;

  @NonNull
  public final ImageView ivMsgCode;

  @NonNull
  public final TextView tvAgreePrivacy;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvSendMsgCode;

  private ActivityLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox cbAgreePrivacy, @NonNull EditText etMobile, @NonNull EditText etMsgCode,
      @NonNull ImageView ivMsgCode, @NonNull TextView tvAgreePrivacy, @NonNull TextView tvLogin,
      @NonNull TextView tvSendMsgCode) {
    this.rootView = rootView;
    this.cbAgreePrivacy = cbAgreePrivacy;
    this.etMobile = etMobile;
    this.etMsgCode = etMsgCode;
    this.ivMsgCode = ivMsgCode;
    this.tvAgreePrivacy = tvAgreePrivacy;
    this.tvLogin = tvLogin;
    this.tvSendMsgCode = tvSendMsgCode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params; attaching is done by hand below, and a
    // true attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id set to the id that failed; for example, a
    // missing et_msg_code leaves id equal to R.id.et_msg_code after cb_agree_privacy and et_mobile
    // were found.
    missingId: {
      id = R.id.cb_agree_privacy;
      CheckBox cbAgreePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreePrivacy == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_msg_code;
      EditText etMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (etMsgCode == null) {
        break missingId;
      }

      id = R.id.iv_msg_code;
      ImageView ivMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgCode == null) {
        break missingId;
      }

      id = R.id.tv_agree_privacy;
      TextView tvAgreePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreePrivacy == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_send_msg_code;
      TextView tvSendMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMsgCode == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView, so binding any other root type fails
      // here with a ClassCastException.
      return new ActivityLoginBinding((NestedScrollView) rootView, cbAgreePrivacy, etMobile,
          etMsgCode, ivMsgCode, tvAgreePrivacy, tvLogin, tvSendMsgCode);
    }
    // The numeric id is turned into its full resource name so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

/**
 * Holds the views of activity_user_info (the layout is in R; this class was missing): the avatar,
 * the nickname input, the two gender rows with their radio buttons, the birthday row and the save
 * button.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llSexBoy;

  @NonNull
  public final LinearLayout llSexGirl;

  @NonNull
  public final RadioButton rbSexBoy;

  @NonNull
  public final RadioButton rbSexGirl;

  @NonNull
  public final RelativeLayout rlBirthday;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvSaveUserInfo;

  private ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText etNickName,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout llSexBoy,
      @NonNull LinearLayout llSexGirl, @NonNull RadioButton rbSexBoy,
      @NonNull RadioButton rbSexGirl, @NonNull RelativeLayout rlBirthday,
      @NonNull TextView tvBirthday, @NonNull TextView tvSaveUserInfo) {
    this.rootView = rootView;
    this.etNickName = etNickName;
    this.ivAvatar = ivAvatar;
    this.llSexBoy = llSexBoy;
    this.llSexGirl = llSexGirl;
    this.rbSexBoy = rbSexBoy;
    this.rbSexGirl = rbSexGirl;
    this.rlBirthday = rlBirthday;
    this.tvBirthday = tvBirthday;
    this.tvSaveUserInfo = tvSaveUserInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.et_nick_name;
      EditText etNickName = ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_sex_boy;
      LinearLayout llSexBoy = ViewBindings.findChildViewById(rootView, id);
      if (llSexBoy == null) {
        break missingId;
      }

      id = R.id.ll_sex_girl;
      LinearLayout llSexGirl = ViewBindings.findChildViewById(rootView, id);
      if (llSexGirl == null) {
        break missingId;
      }

      id = R.id.rb_sex_boy;
      RadioButton rbSexBoy = ViewBindings.findChildViewById(rootView, id);
      if (rbSexBoy == null) {
        break missingId;
      }

      id = R.id.rb_sex_girl;
      RadioButton rbSexGirl = ViewBindings.findChildViewById(rootView, id);
      if (rbSexGirl == null) {
        break missingId;
      }

      id = R.id.rl_birthday;
      RelativeLayout rlBirthday = ViewBindings.findChildViewById(rootView, id);
      if (rlBirthday == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_save_user_info;
      TextView tvSaveUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveUserInfo == null) {
        break missingId;
      }

      return new ActivityUserInfoBinding((LinearLayout) rootView, etNickName, ivAvatar, llSexBoy,
          llSexGirl, rbSexBoy, rbSexGirl, rlBirthday, tvBirthday, tvSaveUserInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

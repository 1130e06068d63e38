/*
 * Binds the about-screen layout to typed fields. inflate builds the tree from
 * R.layout.activity_about_app and passes its root to bind, which finds seven child views by id and
 * stores them, with the LinearLayout root, in one object that does not change afterward. A layout
 * without any listed id fails in bind with a NullPointerException that names the first missing id.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

/**
 * 关于
 */
public final class ActivityAboutAppBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout rlPrivacyPolicyAgreement;

  @NonNull
  public final RelativeLayout rlUserProtocol;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvGo;

  private ActivityAboutAppBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView ivLogo, @NonNull RelativeLayout rlPrivacyPolicyAgreement,
      @NonNull RelativeLayout rlUserProtocol, @NonNull TextView tvAppName,
      @NonNull TextView tvAppVersion, @NonNull TextView tvGo) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivLogo = ivLogo;
    this.rlPrivacyPolicyAgreement = rlPrivacyPolicyAgreement;
    this.rlUserProtocol = rlUserProtocol;
    this.tvAppName = tvAppName;
    this.tvAppVersion = tvAppVersion;
    this.tvGo = tvGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root instead of
    // the parent. The parent still shapes the root's layout params. Attaching happens by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out of this
    // labeled block, id still holds the failing id. The lookups run in a fixed order, sorted by id
    // name, so when several ids are missing the earliest one is reported.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rl_privacy_policy_agreement;
      RelativeLayout rlPrivacyPolicyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacyPolicyAgreement == null) {
        break missingId;
      }

      id = R.id.rl_user_protocol;
      RelativeLayout rlUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (rlUserProtocol == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind receives a view whose class is not
      // LinearLayout, such as a child instead of the layout root.
      return new ActivityAboutAppBinding((LinearLayout) rootView, etContent, ivLogo,
          rlPrivacyPolicyAgreement, rlUserProtocol, tvAppName, tvAppVersion, tvGo);
    }
    // getResourceName turns the number into a readable name. If iv_logo were missing, the message
    // would end with a name of the form package:id/iv_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

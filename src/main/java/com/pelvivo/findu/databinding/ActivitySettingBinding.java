/*
 * Binds the activity_setting layout to five typed views held with the LinearLayout root: a version
 * TextView, an ImageView, two RelativeLayouts and a logout TextView. inflate builds the tree from
 * the resource, optionally attaches it, and delegates to bind. bind resolves each id in turn and
 * throws an exception naming the first id it cannot find. Instances come only from bind, since the
 * constructor is private.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RelativeLayout rlAboutApp;

  @NonNull
  public final RelativeLayout rlDelAccount;

  @NonNull
  public final TextView tvLogout;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView appVersion,
      @NonNull ImageView ivMore, @NonNull RelativeLayout rlAboutApp,
      @NonNull RelativeLayout rlDelAccount, @NonNull TextView tvLogout) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.ivMore = ivMore;
    this.rlAboutApp = rlAboutApp;
    this.rlDelAccount = rlDelAccount;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is a single exit for every failure: a null lookup breaks out, skips the
    // constructor, and falls through to the throw with id set to that lookup. For example, if
    // app_version and iv_more resolve but rl_about_app does not, id equals R.id.rl_about_app at
    // the break, and tv_logout is never searched.
    missingId: {
      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rl_about_app;
      RelativeLayout rlAboutApp = ViewBindings.findChildViewById(rootView, id);
      if (rlAboutApp == null) {
        break missingId;
      }

      id = R.id.rl_del_account;
      RelativeLayout rlDelAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlDelAccount == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view. The cast requires the layout's top-level
      // view to be a LinearLayout; any other type throws ClassCastException.
      return new ActivitySettingBinding((LinearLayout) rootView, appVersion, ivMore, rlAboutApp,
          rlDelAccount, tvLogout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

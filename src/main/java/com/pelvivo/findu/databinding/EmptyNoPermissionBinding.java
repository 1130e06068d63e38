/*
 * Wraps the empty_no_permission layout and exposes its LinearLayout root twice, once as rootView
 * and once as emptyPermission, plus three required children. bind checks iv_empty,
 * tv_empty_content and tv_go in that order. It throws on the first one that is absent, so a
 * returned binding has every field set.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

public final class EmptyNoPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyPermission;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvEmptyContent;

  @NonNull
  public final TextView tvGo;

  private EmptyNoPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyPermission, @NonNull ImageView ivEmpty,
      @NonNull TextView tvEmptyContent, @NonNull TextView tvGo) {
    this.rootView = rootView;
    this.emptyPermission = emptyPermission;
    this.ivEmpty = ivEmpty;
    this.tvEmptyContent = tvEmptyContent;
    this.tvGo = tvGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyNoPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyNoPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout parameters to the inflated root; addView attaches it, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.empty_no_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyNoPermissionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // emptyPermission needs no lookup because it is the root; it and getRoot() return the same
      // LinearLayout.
      LinearLayout emptyPermission = (LinearLayout) rootView;

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      // This and the tv_go lookup run only after iv_empty was found. If iv_empty and tv_go are
      // both absent, the break happens at iv_empty and tv_go is never checked.
      id = R.id.tv_empty_content;
      TextView tvEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContent == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      // The root is cast twice, once for rootView and once earlier for emptyPermission; both casts
      // succeed or fail together.
      return new EmptyNoPermissionBinding((LinearLayout) rootView, emptyPermission, ivEmpty,
          tvEmptyContent, tvGo);
    }
    // The message is built from the last ID assigned before the break, so it always names the
    // first required view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

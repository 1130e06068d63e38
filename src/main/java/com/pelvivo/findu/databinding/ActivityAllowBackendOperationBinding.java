/*
 * Binds the allow-background-operation layout, whose root is a RelativeLayout, to typed fields.
 * inflate builds the tree and hands it to bind. bind looks up four images, a bottom LinearLayout,
 * two text views and an included title section in a fixed order. The title section is wrapped in
 * its own IncludeTitleBinding, so callers reach its views through titleLayout rather than
 * directly. Any missing id stops binding with a NullPointerException that names that id.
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

/**
 * 允许后台运行界面
 */
public final class ActivityAllowBackendOperationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFour;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivThree;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Holds a nested binding, not a view. The included title's own views are read through this
   * object.
   */
  @NonNull
  public final IncludeTitleBinding titleLayout;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvGo;

  private ActivityAllowBackendOperationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFour, @NonNull ImageView ivOne, @NonNull ImageView ivThree,
      @NonNull ImageView ivTwo, @NonNull LinearLayout llBottom,
      @NonNull IncludeTitleBinding titleLayout, @NonNull TextView tvDone, @NonNull TextView tvGo) {
    this.rootView = rootView;
    this.ivFour = ivFour;
    this.ivOne = ivOne;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
    this.llBottom = llBottom;
    this.titleLayout = titleLayout;
    this.tvDone = tvDone;
    this.tvGo = tvGo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllowBackendOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, for callers that set the root as content themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllowBackendOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false, so inflate returns this layout's root and not the parent.
    // Attaching, if asked for, is done next and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_allow_backend_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllowBackendOperationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before every lookup, so after a break it names the view that was not found.
    // The eight lookups run in the order written, so the first absent id in that order is the one
    // reported.
    missingId: {
      id = R.id.iv_four;
      ImageView ivFour = ViewBindings.findChildViewById(rootView, id);
      if (ivFour == null) {
        break missingId;
      }

      id = R.id.iv_one;
      ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.iv_three;
      ImageView ivThree = ViewBindings.findChildViewById(rootView, id);
      if (ivThree == null) {
        break missingId;
      }

      id = R.id.iv_two;
      ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Found as a plain View because it is the root of an included layout.
      // IncludeTitleBinding.bind wraps it before tv_done and tv_go are checked, so anything that
      // call throws surfaces ahead of later missing ids.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      IncludeTitleBinding binding_titleLayout = IncludeTitleBinding.bind(titleLayout);

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new ActivityAllowBackendOperationBinding((RelativeLayout) rootView, ivFour, ivOne,
          ivThree, ivTwo, llBottom, binding_titleLayout, tvDone, tvGo);
    }
    // The readable resource name, of the form package:id/entry, goes into the exception message to
    // show which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

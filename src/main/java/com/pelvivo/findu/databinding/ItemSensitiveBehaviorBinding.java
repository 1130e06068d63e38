/*
 * Binds the item_sensitive_behavior layout to typed fields: a ConstraintLayout row with a type
 * icon and three text views. Both inflate methods end in bind, which checks the four ids in order
 * and throws on the first one missing. Unlike the fragment variant, it has no divider view and no
 * public alias for the root.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

@SuppressWarnings("all")
public final class ItemSensitiveBehaviorBinding implements ViewBinding {

  /**
   * Root that getRoot returns; no public field refers to it.
   */
  private final ConstraintLayout rootView;

  /**
   * Filled from iv_icon_type, the first id checked; the same id names are used by the fragment
   * row's binding, and each lookup stays inside its own root.
   */
  public final ImageView ivIconType;

  public final TextView tvPhoneWorkDesc;

  public final TextView tvPhoneWorkTitle;

  public final TextView tvWorkTime;

  private ItemSensitiveBehaviorBinding(ConstraintLayout rootView, ImageView ivIconType,
      TextView tvPhoneWorkDesc, TextView tvPhoneWorkTitle, TextView tvWorkTime) {
    this.rootView = rootView;
    this.ivIconType = ivIconType;
    this.tvPhoneWorkDesc = tvPhoneWorkDesc;
    this.tvPhoneWorkTitle = tvPhoneWorkTitle;
    this.tvWorkTime = tvWorkTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so nothing is added to any view group.
   */
  public static ItemSensitiveBehaviorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSensitiveBehaviorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false and adds the view afterwards only on request; a null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.item_sensitive_behavior, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSensitiveBehaviorBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Order is iv_icon_type, tv_phone_work_desc, tv_phone_work_title, tv_work_time; if the title
      // is missing, the first two succeed and id ends as R.id.tv_phone_work_title.
      id = R.id.iv_icon_type;
      ImageView ivIconType = ViewBindings.findChildViewById(rootView, id);
      if (ivIconType == null) {
        break missingId;
      }

      id = R.id.tv_phone_work_desc;
      TextView tvPhoneWorkDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneWorkDesc == null) {
        break missingId;
      }

      id = R.id.tv_phone_work_title;
      TextView tvPhoneWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneWorkTitle == null) {
        break missingId;
      }

      id = R.id.tv_work_time;
      TextView tvWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTime == null) {
        break missingId;
      }

      // The root is cast only after all four children were found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemSensitiveBehaviorBinding((ConstraintLayout) rootView, ivIconType,
          tvPhoneWorkDesc, tvPhoneWorkTitle, tvWorkTime);
    }
    // Converts the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_fragment_sensitive_behavior layout to typed fields: a ConstraintLayout row with
 * an icon, three text views and a plain View. The root appears twice, privately as rootView_,
 * which getRoot returns, and publicly as rootView; both are the same ConstraintLayout. Both
 * inflate methods end in bind, which finds the five children in order and throws, naming the first
 * id not found.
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
public final class ItemFragmentSensitiveBehaviorBinding implements ViewBinding {

  /**
   * Backing field for getRoot; the trailing underscore keeps it apart from the public rootView
   * field, which holds the same object.
   */
  private final ConstraintLayout rootView_;

  public final ImageView ivIconType;

  /**
   * Same view as rootView_, exposed so callers can reach the root as a named field without calling
   * getRoot.
   */
  public final ConstraintLayout rootView;

  public final TextView tvPhoneWorkDesc;

  public final TextView tvPhoneWorkTitle;

  public final TextView tvWorkTime;

  /**
   * Typed as plain View, so any widget class with the view_line id satisfies bind.
   */
  public final View viewLine;

  private ItemFragmentSensitiveBehaviorBinding(ConstraintLayout rootView_, ImageView ivIconType,
      ConstraintLayout rootView, TextView tvPhoneWorkDesc, TextView tvPhoneWorkTitle,
      TextView tvWorkTime, View viewLine) {
    this.rootView_ = rootView_;
    this.ivIconType = ivIconType;
    this.rootView = rootView;
    this.tvPhoneWorkDesc = tvPhoneWorkDesc;
    this.tvPhoneWorkTitle = tvPhoneWorkTitle;
    this.tvWorkTime = tvWorkTime;
    this.viewLine = viewLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  public static ItemFragmentSensitiveBehaviorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFragmentSensitiveBehaviorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches afterwards only on request; a null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.item_fragment_sensitive_behavior, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFragmentSensitiveBehaviorBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_icon_type;
      ImageView ivIconType = ViewBindings.findChildViewById(rootView, id);
      if (ivIconType == null) {
        break missingId;
      }

      // The cast comes after the first lookup, so a root that is not a ConstraintLayout and also
      // lacks iv_icon_type reports the missing id rather than a ClassCastException.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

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

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The bound root fills rootView_, and the local rootView_ fills the public rootView; both
      // are the same view, so the crossed order has no runtime effect.
      return new ItemFragmentSensitiveBehaviorBinding((ConstraintLayout) rootView, ivIconType,
          rootView_, tvPhoneWorkDesc, tvPhoneWorkTitle, tvWorkTime, viewLine);
    }
    // If everything up to tv_work_time is found but that view is absent, id is R.id.tv_work_time
    // and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

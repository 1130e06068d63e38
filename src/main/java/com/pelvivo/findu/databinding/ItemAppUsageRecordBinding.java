/*
 * Binds the item_app_usage_record layout to typed fields; its root is a ConstraintLayout holding
 * one RecyclerView. Both inflate methods end in bind, and bind can also be called on a view that
 * is already inflated. bind looks up the child by id and throws if the child is absent.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

@SuppressWarnings("all")
public final class ItemAppUsageRecordBinding implements ViewBinding {

  /**
   * Same object that bind received, cast to ConstraintLayout; getRoot hands it out.
   */
  private final ConstraintLayout rootView;

  public final RecyclerView hourlyUsagedRecordRv;

  private ItemAppUsageRecordBinding(ConstraintLayout rootView,
      RecyclerView hourlyUsagedRecordRv) {
    this.rootView = rootView;
    this.hourlyUsagedRecordRv = hourlyUsagedRecordRv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from any container and is not
   * attached.
   */
  public static ItemAppUsageRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAppUsageRecordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach false, so the parent still supplies layout params while the
    // method decides on attaching itself; parent must be non-null when attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.item_app_usage_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAppUsageRecordBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.hourly_usaged_record_rv;
      RecyclerView hourlyUsagedRecordRv = ViewBindings.findChildViewById(rootView, id);
      if (hourlyUsagedRecordRv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemAppUsageRecordBinding((ConstraintLayout) rootView, hourlyUsagedRecordRv);
    }
    // Reached only through the break, so id still holds the lookup that failed, and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_in_door_floors layout, a LinearLayout holding one floors text view, to a typed
 * field. Both inflate methods end in bind, which looks up that single child and throws naming its
 * id if it is absent.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

@SuppressWarnings("all")
public final class ItemInDoorFloorsBinding implements ViewBinding {

  private final LinearLayout rootView;

  /**
   * The only child reference; never null on a built binding because bind throws first.
   */
  public final TextView tvFloors;

  private ItemInDoorFloorsBinding(LinearLayout rootView, TextView tvFloors) {
    this.rootView = rootView;
    this.tvFloors = tvFloors;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach, so the row gets no container layout params.
   */
  public static ItemInDoorFloorsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemInDoorFloorsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and then adds the view only on request; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_in_door_floors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemInDoorFloorsBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_floors;
      TextView tvFloors = ViewBindings.findChildViewById(rootView, id);
      if (tvFloors == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemInDoorFloorsBinding((LinearLayout) rootView, tvFloors);
    }
    // With one lookup, id here is always R.id.tv_floors, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

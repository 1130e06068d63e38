/*
 * Binds the item_trip_stop layout, a ConstraintLayout root with ten required views below it, into
 * one object of typed final fields. inflate builds the tree from the layout and passes its root to
 * bind. bind runs the ten lookups in a fixed order and returns a complete binding only if every
 * one finds a view; otherwise it throws, naming the first id that was missing.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;
import com.pelvivo.findu.views.DigitalTextView;

public final class ItemTripStopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final RelativeLayout rlDesc;

  @NonNull
  public final TextView tvStopBottom;

  @NonNull
  public final TextView tvStopPosition;

  @NonNull
  public final DigitalTextView tvStopTime;

  @NonNull
  public final TextView tvStopTop;

  @NonNull
  public final DigitalTextView tvTimeEnd;

  @NonNull
  public final DigitalTextView tvTimeStart;

  @NonNull
  public final View vNodeEnd;

  @NonNull
  public final View vNodeStart;

  /**
   * Private, so bind is the only caller, and it runs only after every field's view has been found,
   * which keeps all ten fields non-null.
   */
  private ItemTripStopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStop,
      @NonNull RelativeLayout rlDesc, @NonNull TextView tvStopBottom,
      @NonNull TextView tvStopPosition, @NonNull DigitalTextView tvStopTime,
      @NonNull TextView tvStopTop, @NonNull DigitalTextView tvTimeEnd,
      @NonNull DigitalTextView tvTimeStart, @NonNull View vNodeEnd, @NonNull View vNodeStart) {
    this.rootView = rootView;
    this.ivStop = ivStop;
    this.rlDesc = rlDesc;
    this.tvStopBottom = tvStopBottom;
    this.tvStopPosition = tvStopPosition;
    this.tvStopTime = tvStopTime;
    this.tvStopTop = tvStopTop;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
    this.vNodeEnd = vNodeEnd;
    this.vNodeStart = vNodeStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripStopBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater gives the root no layout params, so its layout_ attributes
    // apply only once it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent only supplying layout params, because an attached inflate
    // returns the parent rather than this layout's root.
    View root = inflater.inflate(R.layout.item_trip_stop, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripStopBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A break leaves the block with id still holding the lookup that failed. For example, if
    // iv_stop and rl_desc are found but tv_stop_bottom is not, the message names tv_stop_bottom,
    // and later ids are never checked.
    missingId: {
      id = R.id.iv_stop;
      // The lookup skips the root itself and checks the found view against the declared type, so a
      // view with this id but another class throws ClassCastException instead of breaking.
      ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.rl_desc;
      RelativeLayout rlDesc = ViewBindings.findChildViewById(rootView, id);
      if (rlDesc == null) {
        break missingId;
      }

      id = R.id.tv_stop_bottom;
      TextView tvStopBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvStopBottom == null) {
        break missingId;
      }

      id = R.id.tv_stop_position;
      TextView tvStopPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvStopPosition == null) {
        break missingId;
      }

      id = R.id.tv_stop_time;
      DigitalTextView tvStopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStopTime == null) {
        break missingId;
      }

      id = R.id.tv_stop_top;
      TextView tvStopTop = ViewBindings.findChildViewById(rootView, id);
      if (tvStopTop == null) {
        break missingId;
      }

      // R.id values are shared across the app, and the time and node ids from here on also appear
      // in ItemTripMoveBinding. Each lookup searches only below this binding's root, so the two
      // layouts never pick up each other's views.
      id = R.id.tv_time_end;
      DigitalTextView tvTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_time_start;
      DigitalTextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStart == null) {
        break missingId;
      }

      id = R.id.v_node_end;
      View vNodeEnd = ViewBindings.findChildViewById(rootView, id);
      if (vNodeEnd == null) {
        break missingId;
      }

      id = R.id.v_node_start;
      View vNodeStart = ViewBindings.findChildViewById(rootView, id);
      if (vNodeStart == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new ItemTripStopBinding((ConstraintLayout) rootView, ivStop, rlDesc, tvStopBottom,
          tvStopPosition, tvStopTime, tvStopTop, tvTimeEnd, tvTimeStart, vNodeEnd, vNodeStart);
    }
    // Reached only through a break; the numeric id becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

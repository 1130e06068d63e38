/*
 * Binds the views of the item_trip_move layout into one object whose typed final fields point at
 * the layout's ten required views below a RelativeLayout root. The inflate overloads build the
 * view tree and hand its root to bind. bind looks up each view by id in a fixed order and either
 * returns a fully filled binding or throws, naming the first id it could not find. The constructor
 * is private and is called only after every lookup has succeeded, so each public field of a
 * returned binding refers to a real view.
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
import com.pelvivo.findu.views.DigitalTextView;

public final class ItemTripMoveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMoveType;

  @NonNull
  public final LinearLayout llStop;

  @NonNull
  public final TextView tvMoveDesc;

  @NonNull
  public final TextView tvMoveType;

  @NonNull
  public final DigitalTextView tvTimeEnd;

  @NonNull
  public final DigitalTextView tvTimeStart;

  @NonNull
  public final View vBottomLine;

  @NonNull
  public final View vHeadLine;

  @NonNull
  public final View vNodeEnd;

  @NonNull
  public final View vNodeStart;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only once all ten
   * lookups have returned a view.
   */
  private ItemTripMoveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMoveType,
      @NonNull LinearLayout llStop, @NonNull TextView tvMoveDesc, @NonNull TextView tvMoveType,
      @NonNull DigitalTextView tvTimeEnd, @NonNull DigitalTextView tvTimeStart,
      @NonNull View vBottomLine, @NonNull View vHeadLine, @NonNull View vNodeEnd,
      @NonNull View vNodeStart) {
    this.rootView = rootView;
    this.ivMoveType = ivMoveType;
    this.llStop = llStop;
    this.tvMoveDesc = tvMoveDesc;
    this.tvMoveType = tvMoveType;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
    this.vBottomLine = vBottomLine;
    this.vHeadLine = vHeadLine;
    this.vNodeEnd = vNodeEnd;
    this.vNodeStart = vNodeStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripMoveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, so the root's layout_
    // attributes have no effect until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; inflating attached would make the inflater
    // return the parent instead of this layout's root, which is what bind needs.
    View root = inflater.inflate(R.layout.item_trip_move, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripMoveBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each successful path returns from inside this block, so the lines after it run only after a
    // break, with id still set to the failed lookup. For example, if iv_move_type is found but
    // ll_stop is not, id is R.id.ll_stop when the block exits, and that name ends the message.
    missingId: {
      id = R.id.iv_move_type;
      // findChildViewById searches below the root, not the root itself, and its result is cast to
      // the declared type, so a view with this id but another class throws ClassCastException
      // rather than reaching the null check.
      ImageView ivMoveType = ViewBindings.findChildViewById(rootView, id);
      if (ivMoveType == null) {
        break missingId;
      }

      id = R.id.ll_stop;
      LinearLayout llStop = ViewBindings.findChildViewById(rootView, id);
      if (llStop == null) {
        break missingId;
      }

      id = R.id.tv_move_desc;
      TextView tvMoveDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveDesc == null) {
        break missingId;
      }

      id = R.id.tv_move_type;
      TextView tvMoveType = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveType == null) {
        break missingId;
      }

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

      id = R.id.v_bottom_line;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = R.id.v_head_line;
      View vHeadLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeadLine == null) {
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

      // The root must be a RelativeLayout; any other root type throws ClassCastException here,
      // even after all ten views were found.
      return new ItemTripMoveBinding((RelativeLayout) rootView, ivMoveType, llStop, tvMoveDesc,
          tvMoveType, tvTimeEnd, tvTimeStart, vBottomLine, vHeadLine, vNodeEnd, vNodeStart);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

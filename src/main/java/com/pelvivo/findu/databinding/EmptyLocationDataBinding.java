/*
 * Wraps the empty_location_data layout and exposes its LinearLayout root, an alias of that root,
 * one ImageView and one TextView. Whether the binding comes from inflate or from a ready view,
 * bind is the single place where the children are found. That check runs in order, ph_empty before
 * tv_no_data, and fails on the first absent ID.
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

public final class EmptyLocationDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyNoFriend;

  @NonNull
  public final ImageView phEmpty;

  @NonNull
  public final TextView tvNoData;

  private EmptyLocationDataBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyNoFriend, @NonNull ImageView phEmpty, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.emptyNoFriend = emptyNoFriend;
    this.phEmpty = phEmpty;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLocationDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLocationDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the parent here only shapes the root's layout
    // parameters, and addView attaches it when asked.
    View root = inflater.inflate(R.layout.empty_location_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLocationDataBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // The root is reused as emptyNoFriend rather than searched for, so this field and getRoot()
      // always refer to the same view.
      LinearLayout emptyNoFriend = (LinearLayout) rootView;

      id = R.id.ph_empty;
      ImageView phEmpty = ViewBindings.findChildViewById(rootView, id);
      if (phEmpty == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so when this one fails the exception names
      // tv_no_data, not the ph_empty that was already found.
      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so a root of the wrong class fails
      // on the earlier cast before any child lookup.
      return new EmptyLocationDataBinding((LinearLayout) rootView, emptyNoFriend, phEmpty,
          tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_app_usage_states layout to typed fields: a LinearLayout row with two text views
 * and an image. Both inflate methods end in bind, which looks up the three children by id in a
 * fixed order. It then either builds the binding or throws, naming the first id it could not find.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

@SuppressWarnings("all")
public final class ItemAppUsageStatesBinding implements ViewBinding {

  private final LinearLayout rootView;

  /**
   * Filled from the app_usage_states id; this field and the two after it are never null once
   * construction succeeds, because bind throws first.
   */
  public final TextView appUsageStates;

  public final TextView appUsageTime;

  public final ImageView ivAppLogo;

  private ItemAppUsageStatesBinding(LinearLayout rootView, TextView appUsageStates,
      TextView appUsageTime, ImageView ivAppLogo) {
    this.rootView = rootView;
    this.appUsageStates = appUsageStates;
    this.appUsageTime = appUsageTime;
    this.ivAppLogo = ivAppLogo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the row is neither attached nor given a container's layout params.
   */
  public static ItemAppUsageStatesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAppUsageStatesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand after inflating, so parent may be null only while attachToParent
    // is false.
    View root = inflater.inflate(R.layout.item_app_usage_states, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAppUsageStatesBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run app_usage_states, app_usage_time, iv_app_logo; if only the logo is missing, the
    // first two succeed and id ends as R.id.iv_app_logo, which names the exception.
    missingId: {
      id = R.id.app_usage_states;
      TextView appUsageStates = ViewBindings.findChildViewById(rootView, id);
      if (appUsageStates == null) {
        break missingId;
      }

      id = R.id.app_usage_time;
      TextView appUsageTime = ViewBindings.findChildViewById(rootView, id);
      if (appUsageTime == null) {
        break missingId;
      }

      id = R.id.iv_app_logo;
      ImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three children were found; a root of another
      // type throws ClassCastException here.
      return new ItemAppUsageStatesBinding((LinearLayout) rootView, appUsageStates, appUsageTime,
          ivAppLogo);
    }
    // The message is the fixed prefix followed by the full resource name (package, type and entry)
    // of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

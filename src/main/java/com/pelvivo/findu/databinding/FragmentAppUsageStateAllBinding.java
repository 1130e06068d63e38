/*
 * Wraps the fragment_app_usage_state_all layout, whose root is a LinearLayout, in an object with
 * five required children. The children are a title TextView, a list view of the project's own
 * ZdnRecycleView class, two ToggleButtons and a ViewStub. inflate creates the tree and passes it
 * to bind, which finds each child in the order of the fields. bind throws on the first one that is
 * absent, so a returned binding has every field set.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;
import com.pelvivo.findu.views.ZdnRecycleView;

public final class FragmentAppUsageStateAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView longestUsedApp;

  /**
   * Declared with the project's own view class, so bind accepts longest_used_app_rv only if it is
   * that class or a subclass; anything else throws ClassCastException.
   */
  @NonNull
  public final ZdnRecycleView longestUsedAppRv;

  @NonNull
  public final ToggleButton toggleCount;

  @NonNull
  public final ToggleButton toggleDuration;

  /**
   * Holds the stub itself, not whatever the stub inflates; inflating a ViewStub removes it from
   * its parent, so this reference then points at a view no longer in the tree.
   */
  @NonNull
  public final ViewStub zdnEmptyView;

  private FragmentAppUsageStateAllBinding(@NonNull LinearLayout rootView,
      @NonNull TextView longestUsedApp, @NonNull ZdnRecycleView longestUsedAppRv,
      @NonNull ToggleButton toggleCount, @NonNull ToggleButton toggleDuration,
      @NonNull ViewStub zdnEmptyView) {
    this.rootView = rootView;
    this.longestUsedApp = longestUsedApp;
    this.longestUsedAppRv = longestUsedAppRv;
    this.toggleCount = toggleCount;
    this.toggleDuration = toggleDuration;
    this.zdnEmptyView = zdnEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppUsageStateAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppUsageStateAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false, so the parent only shapes the root's layout parameters; addView
    // attaches the view when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_app_usage_state_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppUsageStateAllBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.longest_used_app;
      TextView longestUsedApp = ViewBindings.findChildViewById(rootView, id);
      if (longestUsedApp == null) {
        break missingId;
      }

      id = R.id.longest_used_app_rv;
      ZdnRecycleView longestUsedAppRv = ViewBindings.findChildViewById(rootView, id);
      if (longestUsedAppRv == null) {
        break missingId;
      }

      // The two toggles are checked in turn, count before duration; if both are absent, id stops
      // at R.id.toggle_count and only that ID is reported.
      id = R.id.toggle_count;
      ToggleButton toggleCount = ViewBindings.findChildViewById(rootView, id);
      if (toggleCount == null) {
        break missingId;
      }

      id = R.id.toggle_duration;
      ToggleButton toggleDuration = ViewBindings.findChildViewById(rootView, id);
      if (toggleDuration == null) {
        break missingId;
      }

      // bind must run before this stub is inflated, since inflating takes the stub out of the tree
      // and a later lookup of this ID no longer finds the stub.
      id = R.id.zdn_empty_view;
      ViewStub zdnEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (zdnEmptyView == null) {
        break missingId;
      }

      // The root cast is the final step, so a tree whose root is not a LinearLayout fails with
      // ClassCastException only after all five children were found.
      return new FragmentAppUsageStateAllBinding((LinearLayout) rootView, longestUsedApp,
          longestUsedAppRv, toggleCount, toggleDuration, zdnEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

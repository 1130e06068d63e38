/*
 * Binds the views of the fragment_app_usage_states layout to typed final fields so callers can
 * reach them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate overloads, both of which end in bind, or hands an already inflated tree straight to
 * bind. bind looks up the ten required children in a fixed order. It either returns a binding
 * holding all of them plus the NestedScrollView root, or throws naming the first id it could not
 * find.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

public final class FragmentAppUsageStatesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView longestUsedApp;

  @NonNull
  public final RecyclerView longestUsedAppRv;

  /**
   * Refers to the stub itself, not to whatever layout it later inflates.
   */
  @NonNull
  public final ViewStub noPermission;

  @NonNull
  public final RelativeLayout rlRecordApp;

  @NonNull
  public final RelativeLayout rlUsaged;

  @NonNull
  public final ToggleButton toggleCount;

  @NonNull
  public final ToggleButton toggleDuration;

  @NonNull
  public final TextView usedRecord;

  @NonNull
  public final RecyclerView usedRecordRv;

  @NonNull
  public final TextView viewAll;

  /**
   * Private so instances come only from bind, after every argument has passed its null check.
   */
  private FragmentAppUsageStatesBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView longestUsedApp, @NonNull RecyclerView longestUsedAppRv,
      @NonNull ViewStub noPermission, @NonNull RelativeLayout rlRecordApp,
      @NonNull RelativeLayout rlUsaged, @NonNull ToggleButton toggleCount,
      @NonNull ToggleButton toggleDuration, @NonNull TextView usedRecord,
      @NonNull RecyclerView usedRecordRv, @NonNull TextView viewAll) {
    this.rootView = rootView;
    this.longestUsedApp = longestUsedApp;
    this.longestUsedAppRv = longestUsedAppRv;
    this.noPermission = noPermission;
    this.rlRecordApp = rlRecordApp;
    this.rlUsaged = rlUsaged;
    this.toggleCount = toggleCount;
    this.toggleDuration = toggleDuration;
    this.usedRecord = usedRecord;
    this.usedRecordRv = usedRecordRv;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppUsageStatesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppUsageStatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater builds layout params from it, while attaching is a
    // separate step; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_app_usage_states, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppUsageStatesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks to the shared error path after the block, with id still set to the
    // id that failed; reaching the return inside means all ten lookups succeeded.
    missingId: {
      id = R.id.longest_used_app;
      TextView longestUsedApp = ViewBindings.findChildViewById(rootView, id);
      if (longestUsedApp == null) {
        break missingId;
      }

      id = R.id.longest_used_app_rv;
      RecyclerView longestUsedAppRv = ViewBindings.findChildViewById(rootView, id);
      if (longestUsedAppRv == null) {
        break missingId;
      }

      // The stub must still be in the tree when bind runs, because an inflated ViewStub removes
      // itself from its parent and this lookup would then return null.
      id = R.id.no_permission;
      ViewStub noPermission = ViewBindings.findChildViewById(rootView, id);
      if (noPermission == null) {
        break missingId;
      }

      id = R.id.rl_record_app;
      RelativeLayout rlRecordApp = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordApp == null) {
        break missingId;
      }

      id = R.id.rl_usaged;
      RelativeLayout rlUsaged = ViewBindings.findChildViewById(rootView, id);
      if (rlUsaged == null) {
        break missingId;
      }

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

      id = R.id.used_record;
      TextView usedRecord = ViewBindings.findChildViewById(rootView, id);
      if (usedRecord == null) {
        break missingId;
      }

      id = R.id.used_record_rv;
      RecyclerView usedRecordRv = ViewBindings.findChildViewById(rootView, id);
      if (usedRecordRv == null) {
        break missingId;
      }

      id = R.id.view_all;
      TextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; any other root type throws
      // ClassCastException here, after all child lookups have passed.
      return new FragmentAppUsageStatesBinding((NestedScrollView) rootView, longestUsedApp,
          longestUsedAppRv, noPermission, rlRecordApp, rlUsaged, toggleCount, toggleDuration,
          usedRecord, usedRecordRv, viewAll);
    }
    // Example: if only view_all is absent, the nine earlier lookups pass and id is left as
    // R.id.view_all. The message then ends with that resource name in package:type/entry form,
    // ending id/view_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_sensitive_behavior_list layout, a LinearLayout root holding a ViewStub and a
 * ZdnRecycleView, to typed fields. inflate builds the view tree and hands its root to bind, which
 * looks up both children by id and throws naming the first one not found. bind can also be called
 * on a root that was inflated elsewhere.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;
import com.pelvivo.findu.views.ZdnRecycleView;

public final class FragmentSensitiveBehaviorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This reference is to the stub itself; after the stub is inflated it is detached from the
   * layout and the field no longer points at a view in the tree.
   */
  @NonNull
  public final ViewStub zdnEmptyView;

  @NonNull
  public final ZdnRecycleView zdnRecycleView;

  private FragmentSensitiveBehaviorListBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub zdnEmptyView, @NonNull ZdnRecycleView zdnRecycleView) {
    this.rootView = rootView;
    this.zdnEmptyView = zdnEmptyView;
    this.zdnRecycleView = zdnRecycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSensitiveBehaviorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSensitiveBehaviorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand makes the returned binding wrap the layout
    // root, not the parent.
    View root = inflater.inflate(R.layout.fragment_sensitive_behavior_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSensitiveBehaviorListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The lookups run in declaration order, so if both children are missing the error names
    // zdn_empty_view, the first one checked.
    missingId: {
      id = R.id.zdn_empty_view;
      ViewStub zdnEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (zdnEmptyView == null) {
        break missingId;
      }

      id = R.id.zdn_recycle_view;
      ZdnRecycleView zdnRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (zdnRecycleView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new FragmentSensitiveBehaviorListBinding((LinearLayout) rootView, zdnEmptyView,
          zdnRecycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_home_trip layout, a RelativeLayout root holding an empty-state stub, an
 * included layout, a ZdnRecycleView and a ZdnSmartRefreshLayout. Both inflate overloads end in
 * bind, which looks up the four children in order. It binds the included layout through
 * LayerActivateNowBinding.bind to get a nested binding, and throws naming the first id it could
 * not find.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;
import com.pelvivo.findu.views.ZdnRecycleView;
import com.pelvivo.findu.views.ZdnSmartRefreshLayout;

public final class FragmentHomeTripBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewStub emptyView;

  /**
   * A nested binding rather than a plain view, so callers reach the included layout's children
   * through this field.
   */
  @NonNull
  public final LayerActivateNowBinding includeLayerActivateNow;

  @NonNull
  public final ZdnRecycleView recycleView;

  @NonNull
  public final ZdnSmartRefreshLayout refreshLayout;

  private FragmentHomeTripBinding(@NonNull RelativeLayout rootView, @NonNull ViewStub emptyView,
      @NonNull LayerActivateNowBinding includeLayerActivateNow,
      @NonNull ZdnRecycleView recycleView, @NonNull ZdnSmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.includeLayerActivateNow = includeLayerActivateNow;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately from inflating; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_home_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTripBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.empty_view;
      ViewStub emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.include_layer_activate_now;
      // Found as a plain View first so the null check runs before it is passed on to the nested
      // bind.
      View includeLayerActivateNow = ViewBindings.findChildViewById(rootView, id);
      if (includeLayerActivateNow == null) {
        break missingId;
      }
      // Any exception thrown inside this nested bind propagates directly instead of going through
      // the error path below, and the recycle_view and refresh_layout checks are then never
      // reached.
      LayerActivateNowBinding binding_includeLayerActivateNow = LayerActivateNowBinding.bind(includeLayerActivateNow);

      id = R.id.recycle_view;
      ZdnRecycleView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      ZdnSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new FragmentHomeTripBinding((RelativeLayout) rootView, emptyView,
          binding_includeLayerActivateNow, recycleView, refreshLayout);
    }
    // Example: with refresh_layout absent, id holds R.id.refresh_layout and its full resource name
    // is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the message-list layout: inflate builds it from R.layout.activity_message_list, and bind
 * resolves two required children, a ViewStub and a ZdnRecycleView, under a LinearLayout root. A
 * missing child makes bind throw with that child's resource name instead of returning a partial
 * object.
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

public final class ActivityMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the stub itself; once a ViewStub is inflated it removes itself from its parent, so this
   * field then points at a detached stub rather than the inflated content.
   */
  @NonNull
  public final ViewStub zdnEmptyView;

  @NonNull
  public final ZdnRecycleView zdnRecycleView;

  private ActivityMessageListBinding(@NonNull LinearLayout rootView, @NonNull ViewStub zdnEmptyView,
      @NonNull ZdnRecycleView zdnRecycleView) {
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
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the returned view is the layout's own root, which bind casts; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below, with its id in "id".
    int id;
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

      // The cast needs a LinearLayout root; any other root type throws ClassCastException after
      // both lookups pass.
      return new ActivityMessageListBinding((LinearLayout) rootView, zdnEmptyView, zdnRecycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the two required children of R.layout.activity_friend_manager, a ViewStub and a
 * ZdnRecycleView, under a LinearLayout root. inflate creates the tree and bind looks both up by
 * ID, throwing with the resource name of the first one missing, so a returned binding always has
 * both fields set.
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

public final class ActivityFriendManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the ViewStub itself; once the stub is inflated it removes itself from its parent, so
   * this field no longer refers to a view in the tree.
   */
  @NonNull
  public final ViewStub zdnEmptyView;

  @NonNull
  public final ZdnRecycleView zdnRecycleView;

  private ActivityFriendManagerBinding(@NonNull LinearLayout rootView,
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
  public static ActivityFriendManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false here; attachToParent true needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.activity_friend_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendManagerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so the exception below names its ID.
    int id;
    missingId: {
      // zdn_empty_view is checked first, so if both children are absent the message names it.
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

      // The layout's top element must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityFriendManagerBinding((LinearLayout) rootView, zdnEmptyView,
          zdnRecycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the app-usage statistics layout. The binding holds a RelativeLayout root, a TabLayout and
 * a ViewPager2, which callers typically connect so that the tabs switch the pager's pages. inflate
 * creates the tree and bind checks that both ids exist, failing with a NullPointerException naming
 * the first missing one.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelvivo.findu.R;

/**
 * APP使用统计
 */
public final class ActivityAppUsageStatesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A ViewPager2, whose pages come from an adapter set by the caller rather than from this layout.
   */
  @NonNull
  public final ViewPager2 vpSensitiveBehavior;

  private ActivityAppUsageStatesBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 vpSensitiveBehavior) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.vpSensitiveBehavior = vpSensitiveBehavior;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppUsageStatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppUsageStatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is this layout's root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_app_usage_states, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppUsageStatesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only two lookups. id keeps the one that failed, so the message names tab_layout before
    // vp_sensitive_behavior if both are absent.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_sensitive_behavior;
      ViewPager2 vpSensitiveBehavior = ViewBindings.findChildViewById(rootView, id);
      if (vpSensitiveBehavior == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if bind is given a view that is not a
      // RelativeLayout.
      return new ActivityAppUsageStatesBinding((RelativeLayout) rootView, tabLayout,
          vpSensitiveBehavior);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

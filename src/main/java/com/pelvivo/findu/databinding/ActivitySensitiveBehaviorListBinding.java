/*
 * Binds the activity_sensitive_behavior_list layout to typed view references. The inflate
 * overloads build the view tree from the layout resource and pass it to bind, which finds the
 * TabLayout and the ViewPager2 by id and stores them with the RelativeLayout root in a new
 * instance. Callers install getRoot as the content view and reach the two children through the
 * public final fields.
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

public final class ActivitySensitiveBehaviorListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 vpSensitiveBehavior;

  private ActivitySensitiveBehaviorListBinding(@NonNull RelativeLayout rootView,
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
  public static ActivitySensitiveBehaviorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySensitiveBehaviorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when a parent is given, so inflate returns the layout root
    // itself rather than the parent. The parent then only supplies layout parameters, and bind
    // gets the view it expects to cast.
    View root = inflater.inflate(R.layout.activity_sensitive_behavior_list, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException, so
    // callers that ask to attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySensitiveBehaviorListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      // The cast throws ClassCastException if the layout's top-level view is not a RelativeLayout.
      return new ActivitySensitiveBehaviorListBinding((RelativeLayout) rootView, tabLayout,
          vpSensitiveBehavior);
    }
    // id still holds the lookup that failed. For a layout with tab_layout but no
    // vp_sensitive_behavior, the message names vp_sensitive_behavior. getResourceName turns the
    // int into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

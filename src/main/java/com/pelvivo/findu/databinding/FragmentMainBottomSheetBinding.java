/*
 * Binds the fragment_main_bottom_sheet layout, a LinearLayout root whose sixteen required children
 * include a TabLayout and a ViewPager2, into typed final fields. Both inflate overloads end in
 * bind, which checks the children in a fixed order and throws naming the first missing id. One
 * field, rlRoot, is not looked up at all: it is the root itself, so the binding holds two
 * references to the same LinearLayout, rootView and rlRoot.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelvivo.findu.R;

public final class FragmentMainBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSignal;

  @NonNull
  public final FrameLayout llCloseEnablePermission;

  @NonNull
  public final LinearLayout llDistance;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * Assigned from the root view by cast in bind, not from a child lookup.
   */
  @NonNull
  public final LinearLayout rlRoot;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAltitude;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final TextView tvFindTa;

  @NonNull
  public final TextView tvShareLocation;

  @NonNull
  public final TextView tvUserName;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private so instances come only from bind, once every looked-up child is known to be non-null.
   */
  private FragmentMainBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSignal, @NonNull FrameLayout llCloseEnablePermission,
      @NonNull LinearLayout llDistance, @NonNull RelativeLayout rlBottom,
      @NonNull LinearLayout rlRoot, @NonNull RelativeLayout rlTop, @NonNull TabLayout tabLayout,
      @NonNull TextView tvAddress, @NonNull TextView tvAltitude, @NonNull TextView tvDistance,
      @NonNull TextView tvError, @NonNull TextView tvErrorTips, @NonNull TextView tvFindTa,
      @NonNull TextView tvShareLocation, @NonNull TextView tvUserName, @NonNull View vLine,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.ivSignal = ivSignal;
    this.llCloseEnablePermission = llCloseEnablePermission;
    this.llDistance = llDistance;
    this.rlBottom = rlBottom;
    this.rlRoot = rlRoot;
    this.rlTop = rlTop;
    this.tabLayout = tabLayout;
    this.tvAddress = tvAddress;
    this.tvAltitude = tvAltitude;
    this.tvDistance = tvDistance;
    this.tvError = tvError;
    this.tvErrorTips = tvErrorTips;
    this.tvFindTa = tvFindTa;
    this.tvShareLocation = tvShareLocation;
    this.tvUserName = tvUserName;
    this.vLine = vLine;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching is a separate addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every failed lookup breaks here to the error path after the block, with id holding the last
    // id tried.
    missingId: {
      id = R.id.iv_signal;
      ImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.ll_close_enable_permission;
      // The view under ll_close_enable_permission must be a FrameLayout, or the assignment from
      // the generic lookup throws ClassCastException.
      FrameLayout llCloseEnablePermission = ViewBindings.findChildViewById(rootView, id);
      if (llCloseEnablePermission == null) {
        break missingId;
      }

      id = R.id.ll_distance;
      LinearLayout llDistance = ViewBindings.findChildViewById(rootView, id);
      if (llDistance == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children and never the root itself, so the root
      // is reused by cast. This step needs no null check and leaves id unchanged.
      LinearLayout rlRoot = (LinearLayout) rootView;

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_altitude;
      TextView tvAltitude = ViewBindings.findChildViewById(rootView, id);
      if (tvAltitude == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_error_tips;
      TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      id = R.id.tv_find_ta;
      TextView tvFindTa = ViewBindings.findChildViewById(rootView, id);
      if (tvFindTa == null) {
        break missingId;
      }

      id = R.id.tv_share_location;
      TextView tvShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvShareLocation == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast to LinearLayout already ran once for rlRoot, so a root of another type fails
      // there with ClassCastException, right after the rl_bottom check and before rl_top is looked
      // up.
      return new FragmentMainBottomSheetBinding((LinearLayout) rootView, ivSignal,
          llCloseEnablePermission, llDistance, rlBottom, rlRoot, rlTop, tabLayout, tvAddress,
          tvAltitude, tvDistance, tvError, tvErrorTips, tvFindTa, tvShareLocation, tvUserName, vLine,
          viewPager2);
    }
    // Example: if both tv_error and v_line are missing, tv_error is checked first, so id holds
    // R.id.tv_error and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_track_playback layout to nineteen child views of mixed types, held with the
 * RelativeLayout root. These include three DigitalTextView instances, a ViewStub, a TabLayout, and
 * several FrameLayout, LinearLayout and RelativeLayout containers. The inflate overloads create
 * the tree from the resource and pass it to bind. bind resolves every id in a fixed order and
 * either builds the holder or throws, naming the first id it did not find. The holder keeps no
 * state beyond these final references.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.pelvivo.findu.R;
import com.pelvivo.findu.views.DigitalTextView;

public final class ActivityTrackPlaybackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout checkPermission;

  /**
   * The view under dig_total_calorie must be a DigitalTextView or a subclass of it, because bind
   * assigns the lookup result to this declared type.
   */
  @NonNull
  public final DigitalTextView digTotalCalorie;

  @NonNull
  public final DigitalTextView digTotalDistance;

  @NonNull
  public final DigitalTextView digTotalStepCount;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivPlayBack;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBottomDataLayout;

  @NonNull
  public final LinearLayout llSaveLocally;

  @NonNull
  public final LinearLayout llShareWechat;

  @NonNull
  public final FrameLayout mapViewContainer;

  /**
   * Holds the ViewStub itself. Once the stub is inflated it removes itself from the hierarchy and
   * its layout takes its place, so this reference then no longer points at a view in the tree.
   */
  @NonNull
  public final ViewStub noPermission;

  @NonNull
  public final RelativeLayout rlContentContainer;

  @NonNull
  public final RelativeLayout rlInfoStatistics;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvEndPosition;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvPermissionContent;

  @NonNull
  public final TextView tvStartPosition;

  /**
   * Takes the root and the nineteen children in the order bind finds them. Any change to the
   * parameters must be matched in the constructor call at the end of bind.
   */
  private ActivityTrackPlaybackBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout checkPermission, @NonNull DigitalTextView digTotalCalorie,
      @NonNull DigitalTextView digTotalDistance, @NonNull DigitalTextView digTotalStepCount,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivPlayBack,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llBottomDataLayout,
      @NonNull LinearLayout llSaveLocally, @NonNull LinearLayout llShareWechat,
      @NonNull FrameLayout mapViewContainer, @NonNull ViewStub noPermission,
      @NonNull RelativeLayout rlContentContainer, @NonNull RelativeLayout rlInfoStatistics,
      @NonNull TabLayout tabLayout, @NonNull TextView tvEndPosition, @NonNull TextView tvGo,
      @NonNull TextView tvPermissionContent, @NonNull TextView tvStartPosition) {
    this.rootView = rootView;
    this.checkPermission = checkPermission;
    this.digTotalCalorie = digTotalCalorie;
    this.digTotalDistance = digTotalDistance;
    this.digTotalStepCount = digTotalStepCount;
    this.flContainer = flContainer;
    this.ivPlayBack = ivPlayBack;
    this.llBottom = llBottom;
    this.llBottomDataLayout = llBottomDataLayout;
    this.llSaveLocally = llSaveLocally;
    this.llShareWechat = llShareWechat;
    this.mapViewContainer = mapViewContainer;
    this.noPermission = noPermission;
    this.rlContentContainer = rlContentContainer;
    this.rlInfoStatistics = rlInfoStatistics;
    this.tabLayout = tabLayout;
    this.tvEndPosition = tvEndPosition;
    this.tvGo = tvGo;
    this.tvPermissionContent = tvPermissionContent;
    this.tvStartPosition = tvStartPosition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root, not the parent. bind depends on this for
    // its RelativeLayout cast, and the requested attach is done separately below.
    View root = inflater.inflate(R.layout.activity_track_playback, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView, before
    // any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackPlaybackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out of this block with id still naming that view. For example, if
    // every view through map_view_container is found but no_permission is absent, id equals
    // R.id.no_permission when the break fires, and the later ids are never searched.
    missingId: {
      id = R.id.check_permission;
      LinearLayout checkPermission = ViewBindings.findChildViewById(rootView, id);
      if (checkPermission == null) {
        break missingId;
      }

      id = R.id.dig_total_calorie;
      // The generic lookup result is checked against the declared type when it is assigned. A view
      // with this id that is not a DigitalTextView throws ClassCastException here rather than
      // returning null.
      DigitalTextView digTotalCalorie = ViewBindings.findChildViewById(rootView, id);
      if (digTotalCalorie == null) {
        break missingId;
      }

      id = R.id.dig_total_distance;
      DigitalTextView digTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (digTotalDistance == null) {
        break missingId;
      }

      id = R.id.dig_total_step_count;
      DigitalTextView digTotalStepCount = ViewBindings.findChildViewById(rootView, id);
      if (digTotalStepCount == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_play_back;
      ImageView ivPlayBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayBack == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_bottom_data_layout;
      LinearLayout llBottomDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBottomDataLayout == null) {
        break missingId;
      }

      id = R.id.ll_save_locally;
      LinearLayout llSaveLocally = ViewBindings.findChildViewById(rootView, id);
      if (llSaveLocally == null) {
        break missingId;
      }

      id = R.id.ll_share_wechat;
      LinearLayout llShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (llShareWechat == null) {
        break missingId;
      }

      id = R.id.map_view_container;
      FrameLayout mapViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapViewContainer == null) {
        break missingId;
      }

      id = R.id.no_permission;
      // A ViewStub is looked up like any other view. Inflating a stub takes it out of the tree, so
      // calling bind again on a root whose stub has already been inflated cannot get a ViewStub
      // here and does not succeed.
      ViewStub noPermission = ViewBindings.findChildViewById(rootView, id);
      if (noPermission == null) {
        break missingId;
      }

      id = R.id.rl_content_container;
      RelativeLayout rlContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContentContainer == null) {
        break missingId;
      }

      id = R.id.rl_info_statistics;
      RelativeLayout rlInfoStatistics = ViewBindings.findChildViewById(rootView, id);
      if (rlInfoStatistics == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_end_position;
      TextView tvEndPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvEndPosition == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_permission_content;
      TextView tvPermissionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionContent == null) {
        break missingId;
      }

      id = R.id.tv_start_position;
      TextView tvStartPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPosition == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The cast requires the top-level view of
      // the layout to be a RelativeLayout.
      return new ActivityTrackPlaybackBinding((RelativeLayout) rootView, checkPermission,
          digTotalCalorie, digTotalDistance, digTotalStepCount, flContainer, ivPlayBack, llBottom,
          llBottomDataLayout, llSaveLocally, llShareWechat, mapViewContainer, noPermission,
          rlContentContainer, rlInfoStatistics, tabLayout, tvEndPosition, tvGo, tvPermissionContent,
          tvStartPosition);
    }
    // Converts the failing int id into its full resource name, so the exception message shows a
    // readable id such as tv_go instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

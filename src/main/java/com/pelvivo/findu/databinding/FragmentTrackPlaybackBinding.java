/*
 * Binds the fragment_track_playback layout, whose ConstraintLayout root holds a FrameLayout, a
 * nested ConstraintLayout, an ImageView, a RelativeLayout, six TextViews, four DigitalTextViews
 * and a plain View. Both inflate methods end in bind, which checks fifteen ids in a fixed sequence
 * and stops at the first absent one, so every field of a returned binding is non-null. The root
 * field is not among the fifteen lookups; it is taken from the view passed in and cast. Callers
 * needing a child not listed here must still search the root themselves.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;
import com.pelvivo.findu.views.DigitalTextView;

/**
 * The constructor is private, so instances come only from bind and their fields stay fixed for the
 * binding's life.
 */
public final class FragmentTrackPlaybackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the container is bound; any view later placed inside it is not reachable through this
   * binding.
   */
  @NonNull
  public final FrameLayout bdMapView;

  @NonNull
  public final TextView calorie;

  /**
   * Lookups search the full subtree under the root, so the other fields may sit at any depth,
   * including inside this nested layout.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView ivMapFullScreen;

  @NonNull
  public final RelativeLayout maskNoVip;

  @NonNull
  public final TextView stepCount;

  @NonNull
  public final TextView stopOver;

  @NonNull
  public final TextView tipOne;

  @NonNull
  public final TextView tipTwo;

  @NonNull
  public final TextView totalDistance;

  @NonNull
  public final DigitalTextView tvCalorie;

  @NonNull
  public final DigitalTextView tvStepCount;

  @NonNull
  public final DigitalTextView tvStopOver;

  @NonNull
  public final DigitalTextView tvTotalDistance;

  /**
   * Typed only as View, so callers get just View methods without a cast.
   */
  @NonNull
  public final View vMapClickMask;

  /**
   * Parameter order must match the argument order in bind's return statement, since several
   * adjacent parameters share a type and a swap would compile silently.
   */
  private FragmentTrackPlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bdMapView, @NonNull TextView calorie,
      @NonNull ConstraintLayout clBottom, @NonNull ImageView ivMapFullScreen,
      @NonNull RelativeLayout maskNoVip, @NonNull TextView stepCount, @NonNull TextView stopOver,
      @NonNull TextView tipOne, @NonNull TextView tipTwo, @NonNull TextView totalDistance,
      @NonNull DigitalTextView tvCalorie, @NonNull DigitalTextView tvStepCount,
      @NonNull DigitalTextView tvStopOver, @NonNull DigitalTextView tvTotalDistance,
      @NonNull View vMapClickMask) {
    this.rootView = rootView;
    this.bdMapView = bdMapView;
    this.calorie = calorie;
    this.clBottom = clBottom;
    this.ivMapFullScreen = ivMapFullScreen;
    this.maskNoVip = maskNoVip;
    this.stepCount = stepCount;
    this.stopOver = stopOver;
    this.tipOne = tipOne;
    this.tipTwo = tipTwo;
    this.totalDistance = totalDistance;
    this.tvCalorie = tvCalorie;
    this.tvStepCount = tvStepCount;
    this.tvStopOver = tvStopOver;
    this.tvTotalDistance = tvTotalDistance;
    this.vMapClickMask = vMapClickMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated layout root as the returned view; the parent, if given, supplies
    // only the layout params.
    View root = inflater.inflate(R.layout.fragment_track_playback, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackPlaybackBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is rewritten before every lookup, so on a break it names the view that failed; e.g. if
    // only tv_stop_over is missing, twelve lookups succeed and the exception names tv_stop_over.
    missingId: {
      id = R.id.bd_map_view;
      FrameLayout bdMapView = ViewBindings.findChildViewById(rootView, id);
      if (bdMapView == null) {
        break missingId;
      }

      id = R.id.calorie;
      TextView calorie = ViewBindings.findChildViewById(rootView, id);
      if (calorie == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.iv_map_full_screen;
      ImageView ivMapFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivMapFullScreen == null) {
        break missingId;
      }

      id = R.id.mask_no_vip;
      RelativeLayout maskNoVip = ViewBindings.findChildViewById(rootView, id);
      if (maskNoVip == null) {
        break missingId;
      }

      id = R.id.step_count;
      TextView stepCount = ViewBindings.findChildViewById(rootView, id);
      if (stepCount == null) {
        break missingId;
      }

      id = R.id.stop_over;
      TextView stopOver = ViewBindings.findChildViewById(rootView, id);
      if (stopOver == null) {
        break missingId;
      }

      id = R.id.tip_one;
      TextView tipOne = ViewBindings.findChildViewById(rootView, id);
      if (tipOne == null) {
        break missingId;
      }

      id = R.id.tip_two;
      TextView tipTwo = ViewBindings.findChildViewById(rootView, id);
      if (tipTwo == null) {
        break missingId;
      }

      id = R.id.total_distance;
      TextView totalDistance = ViewBindings.findChildViewById(rootView, id);
      if (totalDistance == null) {
        break missingId;
      }

      id = R.id.tv_calorie;
      // findChildViewById's result is cast to the variable's type on assignment, so a view with
      // this id but an incompatible class fails with ClassCastException rather than reaching the
      // missing-view branch.
      DigitalTextView tvCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tv_step_count;
      DigitalTextView tvStepCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStepCount == null) {
        break missingId;
      }

      id = R.id.tv_stop_over;
      DigitalTextView tvStopOver = ViewBindings.findChildViewById(rootView, id);
      if (tvStopOver == null) {
        break missingId;
      }

      id = R.id.tv_total_distance;
      DigitalTextView tvTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDistance == null) {
        break missingId;
      }

      id = R.id.v_map_click_mask;
      View vMapClickMask = ViewBindings.findChildViewById(rootView, id);
      if (vMapClickMask == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the root cast throws ClassCastException if
      // the view passed in is not a ConstraintLayout.
      return new FragmentTrackPlaybackBinding((ConstraintLayout) rootView, bdMapView, calorie,
          clBottom, ivMapFullScreen, maskNoVip, stepCount, stopOver, tipOne, tipTwo, totalDistance,
          tvCalorie, tvStepCount, tvStopOver, tvTotalDistance, vMapClickMask);
    }
    // The message carries the full package:type/entry resource name, so the failing id is readable
    // without mapping the integer back by hand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_share_track_playback layout, a RelativeLayout root with thirteen required views
 * below it: three DigitalTextViews, four TextViews, two ImageViews, three RelativeLayouts and one
 * LinearLayout. inflate builds the tree and passes its root to bind. bind finds each view by id in
 * declaration order and either constructs the binding with all thirteen or throws for the first id
 * that is absent. Every lookup searches the whole subtree below the root, so a view nested inside
 * another bound container, such as rlBottom, is still found from the root.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;
import com.pelvivo.findu.views.DigitalTextView;

public final class LayoutShareTrackPlaybackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field types follow the lookups in bind, not the names: container is an ImageView, while
   * flContainer is a RelativeLayout.
   */
  @NonNull
  public final ImageView container;

  @NonNull
  public final DigitalTextView digTotalCalorie;

  @NonNull
  public final DigitalTextView digTotalDistance;

  @NonNull
  public final DigitalTextView digTotalStepCount;

  @NonNull
  public final RelativeLayout flContainer;

  @NonNull
  public final ImageView ivShareQrcode;

  @NonNull
  public final LinearLayout llBottomDataLayout;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlInfoStatistics;

  @NonNull
  public final TextView tvEndPosition;

  @NonNull
  public final TextView tvShareDate;

  @NonNull
  public final TextView tvStartPosition;

  @NonNull
  public final TextView tvStopDesc;

  /**
   * Private, so bind is the only caller, after all thirteen lookups have found a view.
   */
  private LayoutShareTrackPlaybackBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView container, @NonNull DigitalTextView digTotalCalorie,
      @NonNull DigitalTextView digTotalDistance, @NonNull DigitalTextView digTotalStepCount,
      @NonNull RelativeLayout flContainer, @NonNull ImageView ivShareQrcode,
      @NonNull LinearLayout llBottomDataLayout, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlInfoStatistics, @NonNull TextView tvEndPosition,
      @NonNull TextView tvShareDate, @NonNull TextView tvStartPosition,
      @NonNull TextView tvStopDesc) {
    this.rootView = rootView;
    this.container = container;
    this.digTotalCalorie = digTotalCalorie;
    this.digTotalDistance = digTotalDistance;
    this.digTotalStepCount = digTotalStepCount;
    this.flContainer = flContainer;
    this.ivShareQrcode = ivShareQrcode;
    this.llBottomDataLayout = llBottomDataLayout;
    this.rlBottom = rlBottom;
    this.rlInfoStatistics = rlInfoStatistics;
    this.tvEndPosition = tvEndPosition;
    this.tvShareDate = tvShareDate;
    this.tvStartPosition = tvStartPosition;
    this.tvStopDesc = tvStopDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareTrackPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params, so its layout_ attributes are ignored until
    // a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareTrackPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent only supplying layout params, because an attached inflate
    // would return the parent, not this root.
    View root = inflater.inflate(R.layout.layout_share_track_playback, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareTrackPlaybackBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss. If tv_stop_desc, the last one, is missing, the twelve views
    // already found are discarded and the message names tv_stop_desc. Each success returns from
    // inside the block, so code after it runs only after a break.
    missingId: {
      id = R.id.container;
      // Each call walks the subtree from the root again, so bind does thirteen separate searches;
      // keeping the returned binding avoids repeating them. A view with a matching id but another
      // class throws ClassCastException at this assignment.
      ImageView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dig_total_calorie;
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
      RelativeLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_share_qrcode;
      ImageView ivShareQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivShareQrcode == null) {
        break missingId;
      }

      id = R.id.ll_bottom_data_layout;
      LinearLayout llBottomDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBottomDataLayout == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_info_statistics;
      RelativeLayout rlInfoStatistics = ViewBindings.findChildViewById(rootView, id);
      if (rlInfoStatistics == null) {
        break missingId;
      }

      id = R.id.tv_end_position;
      TextView tvEndPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvEndPosition == null) {
        break missingId;
      }

      id = R.id.tv_share_date;
      TextView tvShareDate = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDate == null) {
        break missingId;
      }

      id = R.id.tv_start_position;
      TextView tvStartPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPosition == null) {
        break missingId;
      }

      id = R.id.tv_stop_desc;
      TextView tvStopDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStopDesc == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after every
      // lookup has succeeded.
      return new LayoutShareTrackPlaybackBinding((RelativeLayout) rootView, container,
          digTotalCalorie, digTotalDistance, digTotalStepCount, flContainer, ivShareQrcode,
          llBottomDataLayout, rlBottom, rlInfoStatistics, tvEndPosition, tvShareDate,
          tvStartPosition, tvStopDesc);
    }
    // getResourceName turns the failing numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

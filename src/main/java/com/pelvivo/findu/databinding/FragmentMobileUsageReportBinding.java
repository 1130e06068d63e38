/*
 * Binds the fragment_mobile_usage_report layout, a ConstraintLayout root with thirteen required
 * children, into typed final fields: one GaugeView, four RelativeLayouts, four TextViews and four
 * DigitalTextViews. Both inflate overloads funnel into bind, which checks the children in a fixed
 * order. It either returns a binding holding every one of them or throws naming the first id that
 * was missing.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;
import com.pelvivo.findu.views.DigitalTextView;
import com.pelvivo.findu.views.GaugeView;

public final class FragmentMobileUsageReportBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as the ConstraintLayout the layout root must be.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GaugeView gaugeView;

  @NonNull
  public final RelativeLayout maskNoVip;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlUsageCount;

  @NonNull
  public final RelativeLayout rlWakeUpTime;

  @NonNull
  public final TextView tipOne;

  @NonNull
  public final TextView tipTwo;

  @NonNull
  public final TextView tvCi;

  @NonNull
  public final DigitalTextView tvContinuesUsageTime;

  @NonNull
  public final DigitalTextView tvDigitalUsageCount;

  @NonNull
  public final DigitalTextView tvScreenUsageTime;

  @NonNull
  public final DigitalTextView tvWakeUpTime;

  @NonNull
  public final TextView usageReport;

  /**
   * Private so every instance comes from bind with all thirteen children already found.
   */
  private FragmentMobileUsageReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull GaugeView gaugeView, @NonNull RelativeLayout maskNoVip,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlUsageCount,
      @NonNull RelativeLayout rlWakeUpTime, @NonNull TextView tipOne, @NonNull TextView tipTwo,
      @NonNull TextView tvCi, @NonNull DigitalTextView tvContinuesUsageTime,
      @NonNull DigitalTextView tvDigitalUsageCount, @NonNull DigitalTextView tvScreenUsageTime,
      @NonNull DigitalTextView tvWakeUpTime, @NonNull TextView usageReport) {
    this.rootView = rootView;
    this.gaugeView = gaugeView;
    this.maskNoVip = maskNoVip;
    this.rlBottom = rlBottom;
    this.rlUsageCount = rlUsageCount;
    this.rlWakeUpTime = rlWakeUpTime;
    this.tipOne = tipOne;
    this.tipTwo = tipTwo;
    this.tvCi = tvCi;
    this.tvContinuesUsageTime = tvContinuesUsageTime;
    this.tvDigitalUsageCount = tvDigitalUsageCount;
    this.tvScreenUsageTime = tvScreenUsageTime;
    this.tvWakeUpTime = tvWakeUpTime;
    this.usageReport = usageReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobileUsageReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileUsageReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens in a separate addView rather than through the inflater, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mobile_usage_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileUsageReportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A failed lookup breaks out with id left at the id that was tried, which the code after the
    // block turns into the error message.
    missingId: {
      id = R.id.gauge_view;
      GaugeView gaugeView = ViewBindings.findChildViewById(rootView, id);
      if (gaugeView == null) {
        break missingId;
      }

      id = R.id.mask_no_vip;
      RelativeLayout maskNoVip = ViewBindings.findChildViewById(rootView, id);
      if (maskNoVip == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_usage_count;
      RelativeLayout rlUsageCount = ViewBindings.findChildViewById(rootView, id);
      if (rlUsageCount == null) {
        break missingId;
      }

      id = R.id.rl_wake_up_time;
      RelativeLayout rlWakeUpTime = ViewBindings.findChildViewById(rootView, id);
      if (rlWakeUpTime == null) {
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

      id = R.id.tv_ci;
      TextView tvCi = ViewBindings.findChildViewById(rootView, id);
      if (tvCi == null) {
        break missingId;
      }

      id = R.id.tv_continues_usage_time;
      // findChildViewById returns its result cast to the declared type, so if the view under this
      // id is not a DigitalTextView the assignment throws ClassCastException rather than yielding
      // null.
      DigitalTextView tvContinuesUsageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuesUsageTime == null) {
        break missingId;
      }

      id = R.id.tv_digital_usage_count;
      DigitalTextView tvDigitalUsageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDigitalUsageCount == null) {
        break missingId;
      }

      id = R.id.tv_screen_usage_time;
      DigitalTextView tvScreenUsageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenUsageTime == null) {
        break missingId;
      }

      id = R.id.tv_wake_up_time;
      DigitalTextView tvWakeUpTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWakeUpTime == null) {
        break missingId;
      }

      // Last in the check order, so it is looked up only after all twelve other children were
      // found.
      id = R.id.usage_report;
      TextView usageReport = ViewBindings.findChildViewById(rootView, id);
      if (usageReport == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast runs only after all child lookups pass, so
      // a missing child is reported before a wrong root type.
      return new FragmentMobileUsageReportBinding((ConstraintLayout) rootView, gaugeView,
          maskNoVip, rlBottom, rlUsageCount, rlWakeUpTime, tipOne, tipTwo, tvCi,
          tvContinuesUsageTime, tvDigitalUsageCount, tvScreenUsageTime, tvWakeUpTime, usageReport);
    }
    // Example: if tip_one and tv_ci are both missing, tip_one comes first in the order, so the
    // exception names only tip_one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

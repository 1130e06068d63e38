/*
 * Wraps the fragment_app_usage_report layout, whose root is a ConstraintLayout, in an object with
 * sixteen required child views as public final fields. Both inflate overloads create the view tree
 * and hand it to bind. bind looks up each child by ID in a fixed order and checks its type through
 * the declared field type. Once built, the binding gives callers direct access to every view, so
 * none of them need look views up by ID again.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;
import com.pelvivo.findu.views.DigitalTextView;

public final class FragmentAppUsageReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar appUsageProgressbar;

  @NonNull
  public final TextView appUsageReport;

  @NonNull
  public final ImageView goAppUsageStates;

  @NonNull
  public final ImageView ivLongestUsed;

  @NonNull
  public final ImageView ivMostTimeUsed;

  @NonNull
  public final ImageView ivRecentlyUsed;

  /**
   * Required like every other child: a layout without mask_no_vip makes bind throw rather than
   * leave this field null.
   */
  @NonNull
  public final RelativeLayout maskNoVip;

  @NonNull
  public final TextView tipOne;

  @NonNull
  public final TextView tipTwo;

  @NonNull
  public final TextView todayUsage;

  /**
   * These three values are declared as plain TextView, so any TextView subclass under their IDs is
   * accepted, unlike the two DigitalTextView fields below.
   */
  @NonNull
  public final TextView tvDigitalLongestUsed;

  @NonNull
  public final TextView tvDigitalMostCountUsed;

  @NonNull
  public final TextView tvDigitalRecentlyUsed;

  /**
   * Typed as DigitalTextView, so the view under tv_digital_today_usage must be that class or a
   * subclass; any other class fails in bind with ClassCastException.
   */
  @NonNull
  public final DigitalTextView tvDigitalTodayUsage;

  @NonNull
  public final DigitalTextView tvDigitalYesterdayUsage;

  @NonNull
  public final TextView yesterdayUsage;

  /**
   * Takes all sixteen children in the order bind finds them; because the constructor is private,
   * instances come only from bind.
   */
  private FragmentAppUsageReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar appUsageProgressbar, @NonNull TextView appUsageReport,
      @NonNull ImageView goAppUsageStates, @NonNull ImageView ivLongestUsed,
      @NonNull ImageView ivMostTimeUsed, @NonNull ImageView ivRecentlyUsed,
      @NonNull RelativeLayout maskNoVip, @NonNull TextView tipOne, @NonNull TextView tipTwo,
      @NonNull TextView todayUsage, @NonNull TextView tvDigitalLongestUsed,
      @NonNull TextView tvDigitalMostCountUsed, @NonNull TextView tvDigitalRecentlyUsed,
      @NonNull DigitalTextView tvDigitalTodayUsage,
      @NonNull DigitalTextView tvDigitalYesterdayUsage, @NonNull TextView yesterdayUsage) {
    this.rootView = rootView;
    this.appUsageProgressbar = appUsageProgressbar;
    this.appUsageReport = appUsageReport;
    this.goAppUsageStates = goAppUsageStates;
    this.ivLongestUsed = ivLongestUsed;
    this.ivMostTimeUsed = ivMostTimeUsed;
    this.ivRecentlyUsed = ivRecentlyUsed;
    this.maskNoVip = maskNoVip;
    this.tipOne = tipOne;
    this.tipTwo = tipTwo;
    this.todayUsage = todayUsage;
    this.tvDigitalLongestUsed = tvDigitalLongestUsed;
    this.tvDigitalMostCountUsed = tvDigitalMostCountUsed;
    this.tvDigitalRecentlyUsed = tvDigitalRecentlyUsed;
    this.tvDigitalTodayUsage = tvDigitalTodayUsage;
    this.tvDigitalYesterdayUsage = tvDigitalYesterdayUsage;
    this.yesterdayUsage = yesterdayUsage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppUsageReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppUsageReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; the parent only supplies the root's layout
    // parameters, and attaching, when requested, is done by addView.
    View root = inflater.inflate(R.layout.fragment_app_usage_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppUsageReportBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // The sixteen lookups run in field order, and later IDs are never checked once one fails.
      // For example, with tip_one absent, seven views are found first, id stops at R.id.tip_one,
      // and only tip_one is named, even if yesterday_usage is also absent.
      id = R.id.app_usage_progressbar;
      ProgressBar appUsageProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (appUsageProgressbar == null) {
        break missingId;
      }

      id = R.id.app_usage_report;
      TextView appUsageReport = ViewBindings.findChildViewById(rootView, id);
      if (appUsageReport == null) {
        break missingId;
      }

      id = R.id.go_app_usage_states;
      ImageView goAppUsageStates = ViewBindings.findChildViewById(rootView, id);
      if (goAppUsageStates == null) {
        break missingId;
      }

      id = R.id.iv_longest_used;
      ImageView ivLongestUsed = ViewBindings.findChildViewById(rootView, id);
      if (ivLongestUsed == null) {
        break missingId;
      }

      id = R.id.iv_most_time_used;
      ImageView ivMostTimeUsed = ViewBindings.findChildViewById(rootView, id);
      if (ivMostTimeUsed == null) {
        break missingId;
      }

      id = R.id.iv_recently_used;
      ImageView ivRecentlyUsed = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentlyUsed == null) {
        break missingId;
      }

      id = R.id.mask_no_vip;
      RelativeLayout maskNoVip = ViewBindings.findChildViewById(rootView, id);
      if (maskNoVip == null) {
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

      id = R.id.today_usage;
      TextView todayUsage = ViewBindings.findChildViewById(rootView, id);
      if (todayUsage == null) {
        break missingId;
      }

      id = R.id.tv_digital_longest_used;
      TextView tvDigitalLongestUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvDigitalLongestUsed == null) {
        break missingId;
      }

      id = R.id.tv_digital_most_count_used;
      TextView tvDigitalMostCountUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvDigitalMostCountUsed == null) {
        break missingId;
      }

      id = R.id.tv_digital_recently_used;
      TextView tvDigitalRecentlyUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvDigitalRecentlyUsed == null) {
        break missingId;
      }

      id = R.id.tv_digital_today_usage;
      // findChildViewById is generic, so the target type comes from this declaration. A view of
      // another class under this ID causes a ClassCastException here rather than the missing-view
      // exception.
      DigitalTextView tvDigitalTodayUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvDigitalTodayUsage == null) {
        break missingId;
      }

      id = R.id.tv_digital_yesterday_usage;
      DigitalTextView tvDigitalYesterdayUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvDigitalYesterdayUsage == null) {
        break missingId;
      }

      id = R.id.yesterday_usage;
      TextView yesterdayUsage = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayUsage == null) {
        break missingId;
      }

      // The argument order matches the constructor's parameter list exactly; a root that is not a
      // ConstraintLayout fails this cast after all sixteen children were found.
      return new FragmentAppUsageReportBinding((ConstraintLayout) rootView, appUsageProgressbar,
          appUsageReport, goAppUsageStates, ivLongestUsed, ivMostTimeUsed, ivRecentlyUsed,
          maskNoVip, tipOne, tipTwo, todayUsage, tvDigitalLongestUsed, tvDigitalMostCountUsed,
          tvDigitalRecentlyUsed, tvDigitalTodayUsage, tvDigitalYesterdayUsage, yesterdayUsage);
    }
    // getResourceName gives a name of the form package:id/entry, so the message shows the layout
    // ID of the absent view rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

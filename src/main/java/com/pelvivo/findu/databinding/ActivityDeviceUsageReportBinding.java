/*
 * Binds the device usage report layout to twenty-two typed fields under a LinearLayout root. These
 * are fourteen text views, two MPAndroidChart BarCharts, two images, three RelativeLayout sections
 * and a ViewStub. inflate builds the tree from R.layout.activity_device_usage_report and passes it
 * to bind. bind looks up every id in name order and builds the object only if all are found. The
 * first absent id ends binding with a NullPointerException naming it, so removing a view from the
 * layout requires removing its field, constructor parameter and lookup here too.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.pelvivo.findu.R;

/**
 * 使用报告
 */
public final class ActivityDeviceUsageReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every TextView field is only a reference. The text is set by whoever holds the binding.
   */
  @NonNull
  public final TextView deviceFirstUsage;

  @NonNull
  public final TextView deviceUsageCount;

  /**
   * An MPAndroidChart BarChart, whose data and axes are configured by the caller after binding.
   */
  @NonNull
  public final BarChart deviceUsageCountChart;

  @NonNull
  public final TextView deviceUsageTotalCount;

  @NonNull
  public final ImageView ivDeviceLogo;

  @NonNull
  public final ImageView ivDeviceUsage;

  /**
   * Typed as ViewStub, so this field keeps pointing at the stub itself. The view the stub produces
   * is returned by the stub's inflate call and is not stored here.
   */
  @NonNull
  public final ViewStub noPermission;

  @NonNull
  public final RelativeLayout rlDeivceInfoView;

  @NonNull
  public final RelativeLayout rlScreenChart;

  @NonNull
  public final RelativeLayout rlScreenCount;

  @NonNull
  public final TextView screenLargeTime;

  @NonNull
  public final TextView screenTotalCount;

  @NonNull
  public final TextView screenTotalTime;

  @NonNull
  public final TextView screenUsageTime;

  @NonNull
  public final TextView screenUsageTotalTime;

  @NonNull
  public final TextView tvBatteryValue;

  @NonNull
  public final TextView tvContinuesUsageTime;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvNetworkStatus;

  @NonNull
  public final TextView tvSystemVersion;

  @NonNull
  public final TextView tvUsageFirstTime;

  @NonNull
  public final BarChart usageScreenTimeChart;

  /**
   * The parameters follow the same order as the fields and the lookups in bind, sorted by id name.
   * A new view has to go in the same position in all three places.
   */
  private ActivityDeviceUsageReportBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceFirstUsage, @NonNull TextView deviceUsageCount,
      @NonNull BarChart deviceUsageCountChart, @NonNull TextView deviceUsageTotalCount,
      @NonNull ImageView ivDeviceLogo, @NonNull ImageView ivDeviceUsage,
      @NonNull ViewStub noPermission, @NonNull RelativeLayout rlDeivceInfoView,
      @NonNull RelativeLayout rlScreenChart, @NonNull RelativeLayout rlScreenCount,
      @NonNull TextView screenLargeTime, @NonNull TextView screenTotalCount,
      @NonNull TextView screenTotalTime, @NonNull TextView screenUsageTime,
      @NonNull TextView screenUsageTotalTime, @NonNull TextView tvBatteryValue,
      @NonNull TextView tvContinuesUsageTime, @NonNull TextView tvDeviceModel,
      @NonNull TextView tvNetworkStatus, @NonNull TextView tvSystemVersion,
      @NonNull TextView tvUsageFirstTime, @NonNull BarChart usageScreenTimeChart) {
    this.rootView = rootView;
    this.deviceFirstUsage = deviceFirstUsage;
    this.deviceUsageCount = deviceUsageCount;
    this.deviceUsageCountChart = deviceUsageCountChart;
    this.deviceUsageTotalCount = deviceUsageTotalCount;
    this.ivDeviceLogo = ivDeviceLogo;
    this.ivDeviceUsage = ivDeviceUsage;
    this.noPermission = noPermission;
    this.rlDeivceInfoView = rlDeivceInfoView;
    this.rlScreenChart = rlScreenChart;
    this.rlScreenCount = rlScreenCount;
    this.screenLargeTime = screenLargeTime;
    this.screenTotalCount = screenTotalCount;
    this.screenTotalTime = screenTotalTime;
    this.screenUsageTime = screenUsageTime;
    this.screenUsageTotalTime = screenUsageTotalTime;
    this.tvBatteryValue = tvBatteryValue;
    this.tvContinuesUsageTime = tvContinuesUsageTime;
    this.tvDeviceModel = tvDeviceModel;
    this.tvNetworkStatus = tvNetworkStatus;
    this.tvSystemVersion = tvSystemVersion;
    this.tvUsageFirstTime = tvUsageFirstTime;
    this.usageScreenTimeChart = usageScreenTimeChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceUsageReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the report without a parent. The caller attaches the root, for example as activity
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceUsageReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is this layout's top view. Manual attaching below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_usage_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceUsageReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Twenty-two lookups share one id variable, each assigned just before its lookup. A break
    // therefore leaves id set to the exact view that was missing, and the failure message is built
    // after this block.
    missingId: {
      id = R.id.device_first_usage;
      TextView deviceFirstUsage = ViewBindings.findChildViewById(rootView, id);
      if (deviceFirstUsage == null) {
        break missingId;
      }

      id = R.id.device_usage_count;
      TextView deviceUsageCount = ViewBindings.findChildViewById(rootView, id);
      if (deviceUsageCount == null) {
        break missingId;
      }

      id = R.id.device_usage_count_chart;
      BarChart deviceUsageCountChart = ViewBindings.findChildViewById(rootView, id);
      if (deviceUsageCountChart == null) {
        break missingId;
      }

      id = R.id.device_usage_total_count;
      TextView deviceUsageTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (deviceUsageTotalCount == null) {
        break missingId;
      }

      id = R.id.iv_device_logo;
      ImageView ivDeviceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceLogo == null) {
        break missingId;
      }

      id = R.id.iv_device_usage;
      ImageView ivDeviceUsage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceUsage == null) {
        break missingId;
      }

      id = R.id.no_permission;
      // This succeeds only while the stub is still in the tree. Once a stub is inflated it removes
      // itself, so bind belongs before any inflation of no_permission.
      ViewStub noPermission = ViewBindings.findChildViewById(rootView, id);
      if (noPermission == null) {
        break missingId;
      }

      id = R.id.rl_deivce_info_view;
      RelativeLayout rlDeivceInfoView = ViewBindings.findChildViewById(rootView, id);
      if (rlDeivceInfoView == null) {
        break missingId;
      }

      id = R.id.rl_screen_chart;
      RelativeLayout rlScreenChart = ViewBindings.findChildViewById(rootView, id);
      if (rlScreenChart == null) {
        break missingId;
      }

      id = R.id.rl_screen_count;
      RelativeLayout rlScreenCount = ViewBindings.findChildViewById(rootView, id);
      if (rlScreenCount == null) {
        break missingId;
      }

      id = R.id.screen_large_time;
      TextView screenLargeTime = ViewBindings.findChildViewById(rootView, id);
      if (screenLargeTime == null) {
        break missingId;
      }

      id = R.id.screen_total_count;
      TextView screenTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (screenTotalCount == null) {
        break missingId;
      }

      id = R.id.screen_total_time;
      TextView screenTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (screenTotalTime == null) {
        break missingId;
      }

      id = R.id.screen_usage_time;
      TextView screenUsageTime = ViewBindings.findChildViewById(rootView, id);
      if (screenUsageTime == null) {
        break missingId;
      }

      id = R.id.screen_usage_total_time;
      TextView screenUsageTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (screenUsageTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_battery_value;
      TextView tvBatteryValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryValue == null) {
        break missingId;
      }

      id = R.id.tv_continues_usage_time;
      TextView tvContinuesUsageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuesUsageTime == null) {
        break missingId;
      }

      id = R.id.tv_device_model;
      TextView tvDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_network_status;
      TextView tvNetworkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkStatus == null) {
        break missingId;
      }

      id = R.id.tv_system_version;
      TextView tvSystemVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemVersion == null) {
        break missingId;
      }

      id = R.id.tv_usage_first_time;
      TextView tvUsageFirstTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageFirstTime == null) {
        break missingId;
      }

      id = R.id.usage_screen_time_chart;
      // This last lookup runs only if the twenty-one before it have all found their views.
      BarChart usageScreenTimeChart = ViewBindings.findChildViewById(rootView, id);
      if (usageScreenTimeChart == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is handed a view that is not a LinearLayout, for example
      // one of the sections instead of the root.
      return new ActivityDeviceUsageReportBinding((LinearLayout) rootView, deviceFirstUsage,
          deviceUsageCount, deviceUsageCountChart, deviceUsageTotalCount, ivDeviceLogo,
          ivDeviceUsage, noPermission, rlDeivceInfoView, rlScreenChart, rlScreenCount,
          screenLargeTime, screenTotalCount, screenTotalTime, screenUsageTime, screenUsageTotalTime,
          tvBatteryValue, tvContinuesUsageTime, tvDeviceModel, tvNetworkStatus, tvSystemVersion,
          tvUsageFirstTime, usageScreenTimeChart);
    }
    // If, say, screen_total_time were missing while every earlier id was found, id would hold
    // R.id.screen_total_time and the message would end with package:id/screen_total_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

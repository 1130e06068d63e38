/*
 * Gives typed access to the views of the friend privacy settings layout, whose root must be a
 * LinearLayout. Both inflate overloads build the view tree from
 * R.layout.activity_friend_privacy_settings and pass its root to bind. bind looks up each required
 * child by id in a fixed order and either returns a binding holding all of them or throws naming
 * the first id it could not find. The fields are set once in the private constructor and never
 * reassigned, so a caller holding a binding can read any view without a null check.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

public final class ActivityFriendPrivacySettingsBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the view it is given to LinearLayout,
   * so a root of any other type fails there with a ClassCastException rather than reaching this
   * field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appusage;

  @NonNull
  public final TextView appusageDesc;

  @NonNull
  public final ImageView btnSelectFriendAppusage;

  @NonNull
  public final ImageView btnSelectFriendLocation;

  /**
   * The field name follows the layout id btn_select_friend_mobile_reprot exactly as spelled, so
   * code that refers to this view must use the name as written.
   */
  @NonNull
  public final ImageView btnSelectFriendMobileReprot;

  @NonNull
  public final ImageView btnSelectFriendSensitive;

  @NonNull
  public final ImageView ivAppReportArrow;

  @NonNull
  public final ImageView ivAppusageArrow;

  @NonNull
  public final ImageView ivLocationArrow;

  @NonNull
  public final ImageView ivSensitiveArrow;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView locationDesc;

  @NonNull
  public final TextView mobileReport;

  @NonNull
  public final TextView mobileReportDesc;

  @NonNull
  public final RecyclerView recycleviewFriendAppusage;

  @NonNull
  public final RecyclerView recycleviewFriendLocation;

  @NonNull
  public final RecyclerView recycleviewFriendMobileReport;

  @NonNull
  public final RecyclerView recycleviewFriendSensitive;

  @NonNull
  public final RelativeLayout rlAppUsage;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final RelativeLayout rlMobileReport;

  @NonNull
  public final RelativeLayout rlSensitive;

  @NonNull
  public final RelativeLayout rlSubFriendAppusage;

  @NonNull
  public final RelativeLayout rlSubFriendLocation;

  @NonNull
  public final RelativeLayout rlSubFriendMobileReport;

  @NonNull
  public final RelativeLayout rlSubFriendSensitive;

  @NonNull
  public final TextView sensitive;

  @NonNull
  public final TextView sensitiveDesc;

  /**
   * Private so that the only way to get an instance is through bind, which calls this only after
   * every one of the 28 lookups has returned a non-null view.
   */
  private ActivityFriendPrivacySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appusage, @NonNull TextView appusageDesc,
      @NonNull ImageView btnSelectFriendAppusage, @NonNull ImageView btnSelectFriendLocation,
      @NonNull ImageView btnSelectFriendMobileReprot, @NonNull ImageView btnSelectFriendSensitive,
      @NonNull ImageView ivAppReportArrow, @NonNull ImageView ivAppusageArrow,
      @NonNull ImageView ivLocationArrow, @NonNull ImageView ivSensitiveArrow,
      @NonNull TextView location, @NonNull TextView locationDesc, @NonNull TextView mobileReport,
      @NonNull TextView mobileReportDesc, @NonNull RecyclerView recycleviewFriendAppusage,
      @NonNull RecyclerView recycleviewFriendLocation,
      @NonNull RecyclerView recycleviewFriendMobileReport,
      @NonNull RecyclerView recycleviewFriendSensitive, @NonNull RelativeLayout rlAppUsage,
      @NonNull RelativeLayout rlLocation, @NonNull RelativeLayout rlMobileReport,
      @NonNull RelativeLayout rlSensitive, @NonNull RelativeLayout rlSubFriendAppusage,
      @NonNull RelativeLayout rlSubFriendLocation, @NonNull RelativeLayout rlSubFriendMobileReport,
      @NonNull RelativeLayout rlSubFriendSensitive, @NonNull TextView sensitive,
      @NonNull TextView sensitiveDesc) {
    this.rootView = rootView;
    this.appusage = appusage;
    this.appusageDesc = appusageDesc;
    this.btnSelectFriendAppusage = btnSelectFriendAppusage;
    this.btnSelectFriendLocation = btnSelectFriendLocation;
    this.btnSelectFriendMobileReprot = btnSelectFriendMobileReprot;
    this.btnSelectFriendSensitive = btnSelectFriendSensitive;
    this.ivAppReportArrow = ivAppReportArrow;
    this.ivAppusageArrow = ivAppusageArrow;
    this.ivLocationArrow = ivLocationArrow;
    this.ivSensitiveArrow = ivSensitiveArrow;
    this.location = location;
    this.locationDesc = locationDesc;
    this.mobileReport = mobileReport;
    this.mobileReportDesc = mobileReportDesc;
    this.recycleviewFriendAppusage = recycleviewFriendAppusage;
    this.recycleviewFriendLocation = recycleviewFriendLocation;
    this.recycleviewFriendMobileReport = recycleviewFriendMobileReport;
    this.recycleviewFriendSensitive = recycleviewFriendSensitive;
    this.rlAppUsage = rlAppUsage;
    this.rlLocation = rlLocation;
    this.rlMobileReport = rlMobileReport;
    this.rlSensitive = rlSensitive;
    this.rlSubFriendAppusage = rlSubFriendAppusage;
    this.rlSubFriendLocation = rlSubFriendLocation;
    this.rlSubFriendMobileReport = rlSubFriendMobileReport;
    this.rlSubFriendSensitive = rlSubFriendSensitive;
    this.sensitive = sensitive;
    this.sensitiveDesc = sensitiveDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container; the result is not attached anywhere and the caller places it, for example as an
   * activity's content view.
   */
  @NonNull
  public static ActivityFriendPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; parent is still
    // passed so the root gets layout params suited to that container, and the view is added by
    // hand on the next lines.
    View root = inflater.inflate(R.layout.activity_friend_privacy_settings, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException;
      // callers asking to attach must supply a parent.
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view still throws with the root already added
    // to the parent.
    return bind(root);
  }

  /**
   * Works on any already inflated view, not just one from inflate, as long as it is a LinearLayout
   * containing every id below. The children are searched for by id under rootView, and the first
   * miss ends the search.
   */
  @NonNull
  public static ActivityFriendPrivacySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw with id still holding the id that failed. For example, if iv_location_arrow is
    // absent, the first eight lookups succeed, id is set to R.id.iv_location_arrow, the null check
    // breaks, and the error names that id.
    missingId: {
      id = R.id.appusage;
      TextView appusage = ViewBindings.findChildViewById(rootView, id);
      if (appusage == null) {
        break missingId;
      }

      id = R.id.appusage_desc;
      TextView appusageDesc = ViewBindings.findChildViewById(rootView, id);
      if (appusageDesc == null) {
        break missingId;
      }

      id = R.id.btn_select_friend_appusage;
      ImageView btnSelectFriendAppusage = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectFriendAppusage == null) {
        break missingId;
      }

      id = R.id.btn_select_friend_location;
      ImageView btnSelectFriendLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectFriendLocation == null) {
        break missingId;
      }

      id = R.id.btn_select_friend_mobile_reprot;
      ImageView btnSelectFriendMobileReprot = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectFriendMobileReprot == null) {
        break missingId;
      }

      id = R.id.btn_select_friend_sensitive;
      ImageView btnSelectFriendSensitive = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectFriendSensitive == null) {
        break missingId;
      }

      id = R.id.iv_app_report_arrow;
      ImageView ivAppReportArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAppReportArrow == null) {
        break missingId;
      }

      id = R.id.iv_appusage_arrow;
      ImageView ivAppusageArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAppusageArrow == null) {
        break missingId;
      }

      id = R.id.iv_location_arrow;
      ImageView ivLocationArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationArrow == null) {
        break missingId;
      }

      id = R.id.iv_sensitive_arrow;
      ImageView ivSensitiveArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSensitiveArrow == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.location_desc;
      TextView locationDesc = ViewBindings.findChildViewById(rootView, id);
      if (locationDesc == null) {
        break missingId;
      }

      id = R.id.mobile_report;
      TextView mobileReport = ViewBindings.findChildViewById(rootView, id);
      if (mobileReport == null) {
        break missingId;
      }

      id = R.id.mobile_report_desc;
      TextView mobileReportDesc = ViewBindings.findChildViewById(rootView, id);
      if (mobileReportDesc == null) {
        break missingId;
      }

      id = R.id.recycleview_friend_appusage;
      RecyclerView recycleviewFriendAppusage = ViewBindings.findChildViewById(rootView, id);
      if (recycleviewFriendAppusage == null) {
        break missingId;
      }

      id = R.id.recycleview_friend_location;
      RecyclerView recycleviewFriendLocation = ViewBindings.findChildViewById(rootView, id);
      if (recycleviewFriendLocation == null) {
        break missingId;
      }

      id = R.id.recycleview_friend_mobile_report;
      RecyclerView recycleviewFriendMobileReport = ViewBindings.findChildViewById(rootView, id);
      if (recycleviewFriendMobileReport == null) {
        break missingId;
      }

      id = R.id.recycleview_friend_sensitive;
      RecyclerView recycleviewFriendSensitive = ViewBindings.findChildViewById(rootView, id);
      if (recycleviewFriendSensitive == null) {
        break missingId;
      }

      id = R.id.rl_app_usage;
      RelativeLayout rlAppUsage = ViewBindings.findChildViewById(rootView, id);
      if (rlAppUsage == null) {
        break missingId;
      }

      id = R.id.rl_location;
      RelativeLayout rlLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlLocation == null) {
        break missingId;
      }

      id = R.id.rl_mobile_report;
      RelativeLayout rlMobileReport = ViewBindings.findChildViewById(rootView, id);
      if (rlMobileReport == null) {
        break missingId;
      }

      id = R.id.rl_sensitive;
      RelativeLayout rlSensitive = ViewBindings.findChildViewById(rootView, id);
      if (rlSensitive == null) {
        break missingId;
      }

      id = R.id.rl_sub_friend_appusage;
      RelativeLayout rlSubFriendAppusage = ViewBindings.findChildViewById(rootView, id);
      if (rlSubFriendAppusage == null) {
        break missingId;
      }

      id = R.id.rl_sub_friend_location;
      RelativeLayout rlSubFriendLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlSubFriendLocation == null) {
        break missingId;
      }

      id = R.id.rl_sub_friend_mobile_report;
      RelativeLayout rlSubFriendMobileReport = ViewBindings.findChildViewById(rootView, id);
      if (rlSubFriendMobileReport == null) {
        break missingId;
      }

      id = R.id.rl_sub_friend_sensitive;
      RelativeLayout rlSubFriendSensitive = ViewBindings.findChildViewById(rootView, id);
      if (rlSubFriendSensitive == null) {
        break missingId;
      }

      id = R.id.sensitive;
      TextView sensitive = ViewBindings.findChildViewById(rootView, id);
      if (sensitive == null) {
        break missingId;
      }

      id = R.id.sensitive_desc;
      TextView sensitiveDesc = ViewBindings.findChildViewById(rootView, id);
      if (sensitiveDesc == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the argument order here must match the
      // constructor's parameter order, since many of them share a type and a swap would still
      // compile.
      return new ActivityFriendPrivacySettingsBinding((LinearLayout) rootView, appusage,
          appusageDesc, btnSelectFriendAppusage, btnSelectFriendLocation,
          btnSelectFriendMobileReprot, btnSelectFriendSensitive, ivAppReportArrow, ivAppusageArrow,
          ivLocationArrow, ivSensitiveArrow, location, locationDesc, mobileReport, mobileReportDesc,
          recycleviewFriendAppusage, recycleviewFriendLocation, recycleviewFriendMobileReport,
          recycleviewFriendSensitive, rlAppUsage, rlLocation, rlMobileReport, rlSensitive,
          rlSubFriendAppusage, rlSubFriendLocation, rlSubFriendMobileReport, rlSubFriendSensitive,
          sensitive, sensitiveDesc);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // shows which view is missing instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means a caller never receives a binding with some
    // views missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the main screen layout to typed fields: inflate builds the view tree from
 * R.layout.activity_main and hands its root to bind. bind looks up each required child by id,
 * wraps the included bottom sheet in its own binding, and passes everything to the private
 * constructor. Every field is final and set once, so a binding reflects only the tree it was built
 * from, and a new tree needs a new inflate or bind call. The root must be a CoordinatorLayout, and
 * a missing child makes bind throw, naming its id, rather than return a partly filled object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;
import com.pelvivo.findu.views.GuideOverlayView;

/**
 * Holds direct references into one inflated main-screen tree so callers skip repeated id lookups;
 * instances come only from bind, because the constructor is private.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot to satisfy the ViewBinding contract.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView advClose;

  @NonNull
  public final ConstraintLayout advLayout;

  @NonNull
  public final ImageView advView;

  /**
   * Not a View but the binding of an included layout, built in bind from the child with id
   * bottom_sheet_layout; the sheet's own views are reached through it.
   */
  @NonNull
  public final FragmentMainBottomSheetBinding bottomSheetLayout;

  @NonNull
  public final GuideOverlayView guideOverlayView;

  @NonNull
  public final ImageView ivAddFriend;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final ImageView ivArrowUp;

  /**
   * Bound as a TextView, not an ImageView, so the looked-up view must be a TextView or the
   * assignment in bind fails with a cast error.
   */
  @NonNull
  public final TextView ivBaiduLogo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGpsSignal;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivPermissionSetting;

  @NonNull
  public final ImageView ivVipEntry;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final ImageView ivbtnMe;

  @NonNull
  public final ImageView ivbtnMsg;

  @NonNull
  public final RelativeLayout llMsgLayout;

  @NonNull
  public final LinearLayout llWeather;

  /**
   * Same object as the private root: bind casts rootView itself rather than searching its
   * children, so getRoot and this field return the one CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout mainRootView;

  @NonNull
  public final FrameLayout mapViewContainer;

  @NonNull
  public final RelativeLayout rlGps;

  @NonNull
  public final RelativeLayout rlInDoor;

  @NonNull
  public final RelativeLayout rlMenu;

  @NonNull
  public final RelativeLayout rlPermissionError;

  @NonNull
  public final RelativeLayout rlVipEntry;

  @NonNull
  public final RecyclerView rvFriend;

  @NonNull
  public final RecyclerView rvInDoor;

  @NonNull
  public final TextView tvGps;

  @NonNull
  public final TextView tvGpsSignalLevel;

  @NonNull
  public final TextView tvLocationNotice;

  @NonNull
  public final TextView tvMsgNum;

  @NonNull
  public final TextView tvNewNotificationLabel;

  @NonNull
  public final TextView tvOpenPermissionGps;

  @NonNull
  public final TextView tvPermissionOther;

  @NonNull
  public final TextView tvTemp;

  /**
   * Only stores its arguments; all lookups and null checks happen in bind, its sole caller.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView advClose,
      @NonNull ConstraintLayout advLayout, @NonNull ImageView advView,
      @NonNull FragmentMainBottomSheetBinding bottomSheetLayout,
      @NonNull GuideOverlayView guideOverlayView, @NonNull ImageView ivAddFriend,
      @NonNull ImageView ivArrowDown, @NonNull ImageView ivArrowUp, @NonNull TextView ivBaiduLogo,
      @NonNull ImageView ivClose, @NonNull ImageView ivGpsSignal, @NonNull ImageView ivLocation,
      @NonNull ImageView ivPermissionSetting, @NonNull ImageView ivVipEntry,
      @NonNull ImageView ivWeather, @NonNull ImageView ivbtnMe, @NonNull ImageView ivbtnMsg,
      @NonNull RelativeLayout llMsgLayout, @NonNull LinearLayout llWeather,
      @NonNull CoordinatorLayout mainRootView, @NonNull FrameLayout mapViewContainer,
      @NonNull RelativeLayout rlGps, @NonNull RelativeLayout rlInDoor,
      @NonNull RelativeLayout rlMenu, @NonNull RelativeLayout rlPermissionError,
      @NonNull RelativeLayout rlVipEntry, @NonNull RecyclerView rvFriend,
      @NonNull RecyclerView rvInDoor, @NonNull TextView tvGps, @NonNull TextView tvGpsSignalLevel,
      @NonNull TextView tvLocationNotice, @NonNull TextView tvMsgNum,
      @NonNull TextView tvNewNotificationLabel, @NonNull TextView tvOpenPermissionGps,
      @NonNull TextView tvPermissionOther, @NonNull TextView tvTemp) {
    this.rootView = rootView;
    this.advClose = advClose;
    this.advLayout = advLayout;
    this.advView = advView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.guideOverlayView = guideOverlayView;
    this.ivAddFriend = ivAddFriend;
    this.ivArrowDown = ivArrowDown;
    this.ivArrowUp = ivArrowUp;
    this.ivBaiduLogo = ivBaiduLogo;
    this.ivClose = ivClose;
    this.ivGpsSignal = ivGpsSignal;
    this.ivLocation = ivLocation;
    this.ivPermissionSetting = ivPermissionSetting;
    this.ivVipEntry = ivVipEntry;
    this.ivWeather = ivWeather;
    this.ivbtnMe = ivbtnMe;
    this.ivbtnMsg = ivbtnMsg;
    this.llMsgLayout = llMsgLayout;
    this.llWeather = llWeather;
    this.mainRootView = mainRootView;
    this.mapViewContainer = mapViewContainer;
    this.rlGps = rlGps;
    this.rlInDoor = rlInDoor;
    this.rlMenu = rlMenu;
    this.rlPermissionError = rlPermissionError;
    this.rlVipEntry = rlVipEntry;
    this.rvFriend = rvFriend;
    this.rvInDoor = rvInDoor;
    this.tvGps = tvGps;
    this.tvGpsSignalLevel = tvGpsSignalLevel;
    this.tvLocationNotice = tvLocationNotice;
    this.tvMsgNum = tvMsgNum;
    this.tvNewNotificationLabel = tvNewNotificationLabel;
    this.tvOpenPermissionGps = tvOpenPermissionGps;
    this.tvPermissionOther = tvPermissionOther;
    this.tvTemp = tvTemp;
  }

  /**
   * Returns the CoordinatorLayout the binding was built on, which is the view given to bind, not
   * any parent it was later added to.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams for the root, so the
    // root's layout attributes only take effect once a caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching keeps the inflater's return value as the layout's own root
    // rather than the parent, which is what bind needs; the parent still supplies matching
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since addView is then
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads funnel into bind, so the same required-view checks apply however the
    // binding is created.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below, with its id in "id".
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the error names the
      // earliest one here; for example, if both adv_close and tv_temp are absent, adv_close is
      // reported.
      id = R.id.adv_close;
      // findChildViewById returns null instead of throwing when no child has the id, which is why
      // every result is checked before moving on.
      ImageView advClose = ViewBindings.findChildViewById(rootView, id);
      if (advClose == null) {
        break missingId;
      }

      id = R.id.adv_layout;
      ConstraintLayout advLayout = ViewBindings.findChildViewById(rootView, id);
      if (advLayout == null) {
        break missingId;
      }

      id = R.id.adv_view;
      ImageView advView = ViewBindings.findChildViewById(rootView, id);
      if (advView == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_layout;
      // Fetched as a plain View because it is not stored directly but wrapped in a nested binding
      // on the next step.
      View bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }
      // Only the presence of the include is checked here; checking the bottom sheet's own children
      // is left to FragmentMainBottomSheetBinding.bind.
      FragmentMainBottomSheetBinding binding_bottomSheetLayout = FragmentMainBottomSheetBinding.bind(bottomSheetLayout);

      id = R.id.guide_overlay_view;
      GuideOverlayView guideOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (guideOverlayView == null) {
        break missingId;
      }

      id = R.id.iv_add_friend;
      ImageView ivAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFriend == null) {
        break missingId;
      }

      id = R.id.iv_arrow_down;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.iv_arrow_up;
      ImageView ivArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowUp == null) {
        break missingId;
      }

      id = R.id.iv_baidu_logo;
      TextView ivBaiduLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBaiduLogo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_gps_signal;
      ImageView ivGpsSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivGpsSignal == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_permission_setting;
      ImageView ivPermissionSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionSetting == null) {
        break missingId;
      }

      id = R.id.iv_vip_entry;
      ImageView ivVipEntry = ViewBindings.findChildViewById(rootView, id);
      if (ivVipEntry == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.ivbtn_me;
      ImageView ivbtnMe = ViewBindings.findChildViewById(rootView, id);
      if (ivbtnMe == null) {
        break missingId;
      }

      id = R.id.ivbtn_msg;
      ImageView ivbtnMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivbtnMsg == null) {
        break missingId;
      }

      id = R.id.ll_msg_layout;
      RelativeLayout llMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMsgLayout == null) {
        break missingId;
      }

      id = R.id.ll_weather;
      LinearLayout llWeather = ViewBindings.findChildViewById(rootView, id);
      if (llWeather == null) {
        break missingId;
      }

      // The root needs no lookup; this cast throws ClassCastException if bind receives a view that
      // is not a CoordinatorLayout, before any later id is checked.
      CoordinatorLayout mainRootView = (CoordinatorLayout) rootView;

      id = R.id.map_view_container;
      FrameLayout mapViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapViewContainer == null) {
        break missingId;
      }

      id = R.id.rl_gps;
      RelativeLayout rlGps = ViewBindings.findChildViewById(rootView, id);
      if (rlGps == null) {
        break missingId;
      }

      id = R.id.rl_in_door;
      RelativeLayout rlInDoor = ViewBindings.findChildViewById(rootView, id);
      if (rlInDoor == null) {
        break missingId;
      }

      id = R.id.rl_menu;
      RelativeLayout rlMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlMenu == null) {
        break missingId;
      }

      id = R.id.rl_permission_error;
      RelativeLayout rlPermissionError = ViewBindings.findChildViewById(rootView, id);
      if (rlPermissionError == null) {
        break missingId;
      }

      id = R.id.rl_vip_entry;
      RelativeLayout rlVipEntry = ViewBindings.findChildViewById(rootView, id);
      if (rlVipEntry == null) {
        break missingId;
      }

      id = R.id.rv_friend;
      RecyclerView rvFriend = ViewBindings.findChildViewById(rootView, id);
      if (rvFriend == null) {
        break missingId;
      }

      id = R.id.rv_in_door;
      RecyclerView rvInDoor = ViewBindings.findChildViewById(rootView, id);
      if (rvInDoor == null) {
        break missingId;
      }

      id = R.id.tv_gps;
      TextView tvGps = ViewBindings.findChildViewById(rootView, id);
      if (tvGps == null) {
        break missingId;
      }

      id = R.id.tv_gps_signal_level;
      TextView tvGpsSignalLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsSignalLevel == null) {
        break missingId;
      }

      id = R.id.tv_location_notice;
      TextView tvLocationNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationNotice == null) {
        break missingId;
      }

      id = R.id.tv_msg_num;
      TextView tvMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgNum == null) {
        break missingId;
      }

      id = R.id.tv_new_notification_label;
      TextView tvNewNotificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNewNotificationLabel == null) {
        break missingId;
      }

      id = R.id.tv_open_permission_gps;
      TextView tvOpenPermissionGps = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPermissionGps == null) {
        break missingId;
      }

      id = R.id.tv_permission_other;
      TextView tvPermissionOther = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionOther == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; rootView is cast again for the private
      // root field, so it and mainRootView are the same object.
      return new ActivityMainBinding((CoordinatorLayout) rootView, advClose, advLayout, advView,
          binding_bottomSheetLayout, guideOverlayView, ivAddFriend, ivArrowDown, ivArrowUp,
          ivBaiduLogo, ivClose, ivGpsSignal, ivLocation, ivPermissionSetting, ivVipEntry,
          ivWeather, ivbtnMe, ivbtnMsg, llMsgLayout, llWeather, mainRootView, mapViewContainer,
          rlGps, rlInDoor, rlMenu, rlPermissionError, rlVipEntry, rvFriend, rvInDoor, tvGps,
          tvGpsSignalLevel, tvLocationNotice, tvMsgNum, tvNewNotificationLabel,
          tvOpenPermissionGps, tvPermissionOther, tvTemp);
    }
    // At this point id holds the last value assigned, which is the id whose lookup returned null;
    // getResourceName turns it into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null lets callers rely on every field being non-null, and a
    // layout that does not match fails at bind time rather than on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of R.layout.activity_friend_home_page so callers reach them
 * without repeated ID lookups. The inflate overloads build the view tree and pass its root to
 * bind, which finds every required child by ID and hands them all to the private constructor.
 * getRoot then returns the top FrameLayout for use as the content view. bind either returns a
 * binding with every field set or throws, so no partly filled instance exists.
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
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the views
 * of the one tree it was bound to; a freshly inflated tree needs a new binding.
 */
public final class ActivityFriendHomePageBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and exposed only through getRoot; bind casts the supplied
   * root to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView appReportContanier;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivVipRing;

  @NonNull
  public final TextView labelDistance;

  @NonNull
  public final TextView labelFireworks;

  @NonNull
  public final TextView labelFriend;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final ConstraintLayout llInfoWithMe;

  @NonNull
  public final NestedScrollView nestScrollview;

  @NonNull
  public final FragmentContainerView playBackContaniner;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final FragmentContainerView sensitiveBehaviorContaniner;

  @NonNull
  public final TextView tvBecomeFriendDays;

  @NonNull
  public final TextView tvFarApart;

  @NonNull
  public final TextView tvSendMeFireworks;

  @NonNull
  public final TextView tvTodayViewMeCount;

  @NonNull
  public final TextView tvTotalViewMeCount;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPhoneNumber;

  @NonNull
  public final FragmentContainerView usageReportContanier;

  @NonNull
  public final ImageView vipFlag;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself checks nothing.
   */
  private ActivityFriendHomePageBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView appReportContanier, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivVipRing, @NonNull TextView labelDistance,
      @NonNull TextView labelFireworks, @NonNull TextView labelFriend, @NonNull TextView labelView,
      @NonNull ConstraintLayout llInfoWithMe, @NonNull NestedScrollView nestScrollview,
      @NonNull FragmentContainerView playBackContaniner, @NonNull RelativeLayout rlAvatar,
      @NonNull FragmentContainerView sensitiveBehaviorContaniner,
      @NonNull TextView tvBecomeFriendDays, @NonNull TextView tvFarApart,
      @NonNull TextView tvSendMeFireworks, @NonNull TextView tvTodayViewMeCount,
      @NonNull TextView tvTotalViewMeCount, @NonNull TextView tvUserName,
      @NonNull TextView tvUserPhoneNumber, @NonNull FragmentContainerView usageReportContanier,
      @NonNull ImageView vipFlag) {
    this.rootView = rootView;
    this.appReportContanier = appReportContanier;
    this.ivAvatar = ivAvatar;
    this.ivVipRing = ivVipRing;
    this.labelDistance = labelDistance;
    this.labelFireworks = labelFireworks;
    this.labelFriend = labelFriend;
    this.labelView = labelView;
    this.llInfoWithMe = llInfoWithMe;
    this.nestScrollview = nestScrollview;
    this.playBackContaniner = playBackContaniner;
    this.rlAvatar = rlAvatar;
    this.sensitiveBehaviorContaniner = sensitiveBehaviorContaniner;
    this.tvBecomeFriendDays = tvBecomeFriendDays;
    this.tvFarApart = tvFarApart;
    this.tvSendMeFireworks = tvSendMeFireworks;
    this.tvTodayViewMeCount = tvTodayViewMeCount;
    this.tvTotalViewMeCount = tvTotalViewMeCount;
    this.tvUserName = tvUserName;
    this.tvUserPhoneNumber = tvUserPhoneNumber;
    this.usageReportContanier = usageReportContanier;
    this.vipFlag = vipFlag;
  }

  /**
   * Returns the narrower FrameLayout rather than View, which the ViewBinding interface allows as a
   * covariant return.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_* attributes of the root element get no parent to apply to and
   * nothing is attached, so the caller must place getRoot() itself, for example with
   * setContentView.
   */
  @NonNull
  public static ActivityFriendHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is used only to build the root's layout params, since attach is always passed
   * as false to the inflater and attaching is done here with addView instead; attachToParent true
   * therefore needs a non-null parent.
   */
  @NonNull
  public static ActivityFriendHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_friend_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the binding refers to the same tree whether or not it was
    // attached.
    return bind(root);
  }

  /**
   * Looks up the twenty-one required children in a fixed order. For example, if both tv_far_apart
   * and vip_flag are absent, id still holds R.id.tv_far_apart when the break happens, so only that
   * one is reported.
   */
  @NonNull
  public static ActivityFriendHomePageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so the exception below names its ID.
    int id;
    // The block ends in a return, so the code after it runs only through a break, when id holds
    // the ID that just failed.
    missingId: {
      id = R.id.app_report_contanier;
      // The found view is cast to the local variable's type, so a view with this ID but of another
      // class fails with ClassCastException rather than the missing-view error.
      FragmentContainerView appReportContanier = ViewBindings.findChildViewById(rootView, id);
      if (appReportContanier == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_vip_ring;
      ImageView ivVipRing = ViewBindings.findChildViewById(rootView, id);
      if (ivVipRing == null) {
        break missingId;
      }

      id = R.id.label_distance;
      TextView labelDistance = ViewBindings.findChildViewById(rootView, id);
      if (labelDistance == null) {
        break missingId;
      }

      id = R.id.label_fireworks;
      TextView labelFireworks = ViewBindings.findChildViewById(rootView, id);
      if (labelFireworks == null) {
        break missingId;
      }

      id = R.id.label_friend;
      TextView labelFriend = ViewBindings.findChildViewById(rootView, id);
      if (labelFriend == null) {
        break missingId;
      }

      id = R.id.label_view;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.ll_info_with_me;
      ConstraintLayout llInfoWithMe = ViewBindings.findChildViewById(rootView, id);
      if (llInfoWithMe == null) {
        break missingId;
      }

      id = R.id.nest_scrollview;
      NestedScrollView nestScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollview == null) {
        break missingId;
      }

      id = R.id.play_back_contaniner;
      FragmentContainerView playBackContaniner = ViewBindings.findChildViewById(rootView, id);
      if (playBackContaniner == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.sensitive_behavior_contaniner;
      FragmentContainerView sensitiveBehaviorContaniner = ViewBindings.findChildViewById(rootView, id);
      if (sensitiveBehaviorContaniner == null) {
        break missingId;
      }

      id = R.id.tv_become_friend_days;
      TextView tvBecomeFriendDays = ViewBindings.findChildViewById(rootView, id);
      if (tvBecomeFriendDays == null) {
        break missingId;
      }

      id = R.id.tv_far_apart;
      TextView tvFarApart = ViewBindings.findChildViewById(rootView, id);
      if (tvFarApart == null) {
        break missingId;
      }

      id = R.id.tv_send_me_fireworks;
      TextView tvSendMeFireworks = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMeFireworks == null) {
        break missingId;
      }

      id = R.id.tv_today_view_me_count;
      TextView tvTodayViewMeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayViewMeCount == null) {
        break missingId;
      }

      id = R.id.tv_total_view_me_count;
      TextView tvTotalViewMeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalViewMeCount == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_phone_number;
      TextView tvUserPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhoneNumber == null) {
        break missingId;
      }

      id = R.id.usage_report_contanier;
      FragmentContainerView usageReportContanier = ViewBindings.findChildViewById(rootView, id);
      if (usageReportContanier == null) {
        break missingId;
      }

      id = R.id.vip_flag;
      ImageView vipFlag = ViewBindings.findChildViewById(rootView, id);
      if (vipFlag == null) {
        break missingId;
      }

      // The layout's top element must be a FrameLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new ActivityFriendHomePageBinding((FrameLayout) rootView, appReportContanier, ivAvatar,
          ivVipRing, labelDistance, labelFireworks, labelFriend, labelView, llInfoWithMe,
          nestScrollview, playBackContaniner, rlAvatar, sensitiveBehaviorContaniner,
          tvBecomeFriendDays, tvFarApart, tvSendMeFireworks, tvTodayViewMeCount,
          tvTotalViewMeCount, tvUserName, tvUserPhoneNumber, usageReportContanier, vipFlag);
    }
    // getResourceName gives the package-qualified name, so a missing iv_avatar yields a message
    // ending in ":id/iv_avatar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

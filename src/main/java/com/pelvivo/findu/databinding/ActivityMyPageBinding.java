/*
 * Inflates and binds the my-page layout to typed view references. The inflate overloads build the
 * tree from R.layout.activity_my_page and pass its root to bind. bind looks up each of
 * twenty-three required child views by id and hands them, with the root, to the private
 * constructor. All references are final and set once, so a binding describes exactly one inflated
 * tree. If any id is not found under the root, bind throws a NullPointerException naming that id
 * and returns no partial binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;
import com.zhpan.bannerview.BannerViewPager;

public final class ActivityMyPageBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same object bind received, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The three FragmentContainerView fields are host slots for fragments; this class only hands
   * them out and places nothing in them.
   */
  @NonNull
  public final FragmentContainerView appReportContanier;

  @NonNull
  public final ConstraintLayout bannerLayout;

  /**
   * Typed as the library's BannerViewPager, so the view with id banner_view in the layout must be
   * that class or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final FrameLayout friendsContaniner;

  @NonNull
  public final ImageView ivFriendNotice;

  @NonNull
  public final ImageView ivLabelNews;

  @NonNull
  public final ImageView ivSystemPermission;

  @NonNull
  public final ImageView ivUserHead;

  @NonNull
  public final ImageView ivVipRights;

  @NonNull
  public final ImageView ivVipRightsTips;

  @NonNull
  public final ImageView ivVipRing;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final NestedScrollView nestScrollview;

  @NonNull
  public final FragmentContainerView playBackContaniner;

  @NonNull
  public final LinearLayout rlFeedBack;

  @NonNull
  public final LinearLayout rlLocationGuide;

  @NonNull
  public final LinearLayout rlSetting;

  @NonNull
  public final RelativeLayout rlUserHead;

  @NonNull
  public final TextView tvMobilePhone;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipStatus;

  @NonNull
  public final FragmentContainerView usageReportContanier;

  @NonNull
  public final ImageView vipFlag;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself checks nothing and only stores the references.
   */
  private ActivityMyPageBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView appReportContanier, @NonNull ConstraintLayout bannerLayout,
      @NonNull BannerViewPager bannerView, @NonNull FrameLayout friendsContaniner,
      @NonNull ImageView ivFriendNotice, @NonNull ImageView ivLabelNews,
      @NonNull ImageView ivSystemPermission, @NonNull ImageView ivUserHead,
      @NonNull ImageView ivVipRights, @NonNull ImageView ivVipRightsTips,
      @NonNull ImageView ivVipRing, @NonNull LinearLayout llVip,
      @NonNull NestedScrollView nestScrollview, @NonNull FragmentContainerView playBackContaniner,
      @NonNull LinearLayout rlFeedBack, @NonNull LinearLayout rlLocationGuide,
      @NonNull LinearLayout rlSetting, @NonNull RelativeLayout rlUserHead,
      @NonNull TextView tvMobilePhone, @NonNull TextView tvUserName, @NonNull TextView tvVipStatus,
      @NonNull FragmentContainerView usageReportContanier, @NonNull ImageView vipFlag) {
    this.rootView = rootView;
    this.appReportContanier = appReportContanier;
    this.bannerLayout = bannerLayout;
    this.bannerView = bannerView;
    this.friendsContaniner = friendsContaniner;
    this.ivFriendNotice = ivFriendNotice;
    this.ivLabelNews = ivLabelNews;
    this.ivSystemPermission = ivSystemPermission;
    this.ivUserHead = ivUserHead;
    this.ivVipRights = ivVipRights;
    this.ivVipRightsTips = ivVipRightsTips;
    this.ivVipRing = ivVipRing;
    this.llVip = llVip;
    this.nestScrollview = nestScrollview;
    this.playBackContaniner = playBackContaniner;
    this.rlFeedBack = rlFeedBack;
    this.rlLocationGuide = rlLocationGuide;
    this.rlSetting = rlSetting;
    this.rlUserHead = rlUserHead;
    this.tvMobilePhone = tvMobilePhone;
    this.tvUserName = tvUserName;
    this.tvVipStatus = tvVipStatus;
    this.usageReportContanier = usageReportContanier;
    this.vipFlag = vipFlag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root cast in bind, which is the view a caller places into a window or parent.
    return rootView;
  }

  @NonNull
  public static ActivityMyPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from any container and
    // stays unattached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root and not
    // parent, and bind needs that root; a non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_my_page, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPageBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the id of the missing view.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so only one absent id is reported
    // even if several are absent.
    missingId: {
      id = R.id.app_report_contanier;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none has the id; the variable's declared type decides the cast, so a view of another
      // type with this id gives a ClassCastException, not null.
      FragmentContainerView appReportContanier = ViewBindings.findChildViewById(rootView, id);
      if (appReportContanier == null) {
        break missingId;
      }

      // Example: if app_report_contanier is found but banner_layout is not, the break leaves id
      // equal to R.id.banner_layout, and the exception message names banner_layout.
      id = R.id.banner_layout;
      ConstraintLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.friends_contaniner;
      FrameLayout friendsContaniner = ViewBindings.findChildViewById(rootView, id);
      if (friendsContaniner == null) {
        break missingId;
      }

      id = R.id.iv_friend_notice;
      ImageView ivFriendNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendNotice == null) {
        break missingId;
      }

      id = R.id.iv_label_news;
      ImageView ivLabelNews = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelNews == null) {
        break missingId;
      }

      id = R.id.iv_system_permission;
      ImageView ivSystemPermission = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemPermission == null) {
        break missingId;
      }

      id = R.id.iv_user_head;
      ImageView ivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.iv_vip_rights;
      ImageView ivVipRights = ViewBindings.findChildViewById(rootView, id);
      if (ivVipRights == null) {
        break missingId;
      }

      id = R.id.iv_vip_rights_tips;
      ImageView ivVipRightsTips = ViewBindings.findChildViewById(rootView, id);
      if (ivVipRightsTips == null) {
        break missingId;
      }

      id = R.id.iv_vip_ring;
      ImageView ivVipRing = ViewBindings.findChildViewById(rootView, id);
      if (ivVipRing == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.nest_scrollview;
      // The scroll container is bound like any other child, so it must also sit under the root and
      // carry this exact id.
      NestedScrollView nestScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollview == null) {
        break missingId;
      }

      id = R.id.play_back_contaniner;
      FragmentContainerView playBackContaniner = ViewBindings.findChildViewById(rootView, id);
      if (playBackContaniner == null) {
        break missingId;
      }

      id = R.id.rl_feed_back;
      LinearLayout rlFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBack == null) {
        break missingId;
      }

      id = R.id.rl_location_guide;
      LinearLayout rlLocationGuide = ViewBindings.findChildViewById(rootView, id);
      if (rlLocationGuide == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      LinearLayout rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.rl_user_head;
      RelativeLayout rlUserHead = ViewBindings.findChildViewById(rootView, id);
      if (rlUserHead == null) {
        break missingId;
      }

      id = R.id.tv_mobile_phone;
      TextView tvMobilePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvMobilePhone == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_vip_status;
      TextView tvVipStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVipStatus == null) {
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

      // Reached only after all twenty-three lookups succeed; the cast throws ClassCastException if
      // the view given to bind is not a FrameLayout, so bind suits only this layout's root.
      return new ActivityMyPageBinding((FrameLayout) rootView, appReportContanier, bannerLayout,
          bannerView, friendsContaniner, ivFriendNotice, ivLabelNews, ivSystemPermission, ivUserHead,
          ivVipRights, ivVipRightsTips, ivVipRing, llVip, nestScrollview, playBackContaniner,
          rlFeedBack, rlLocationGuide, rlSetting, rlUserHead, tvMobilePhone, tvUserName, tvVipStatus,
          usageReportContanier, vipFlag);
    }
    // getResourceName turns the int id into a full name of the form package:id/entry, for example
    // ending in id/banner_layout; it throws Resources.NotFoundException if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means any binding that bind returns has every field
    // set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Runs the home screen: a map from a location provider sits above a horizontal row of the
 * signed-in user and their friends, with a draggable bottom sheet of per-day trip tabs below it.
 * initView creates the provider, view models and views, and initData fires the network requests.
 * dataObserve then subscribes to LiveData streams for location fixes, friend positions, the friend
 * list, weather and indoor floors, and these update the markers, the row and the sheet. The fields
 * selectedFriendBean and isMe record who is selected, and position 0 of the row holds the user's
 * own entry. Trip lines arrive through onDataReceived, are cached in polylineBeanMap under
 * "friendId_dayStartMillis", and are drawn by drawPolyLine only while the sheet is expanded.
 * Location permission and GPS state are checked again on each resume and when the GPS switch
 * changes.
 */
package com.pelvivo.findu.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.mapapi.map.MapBaseIndoorMapInfo;
import com.baidu.mapapi.map.ParticleEffectType;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.pelvivo.findu.BuildConfig;
import com.pelvivo.findu.MyApp;
import com.pelvivo.findu.R;
import com.pelvivo.findu.adapter.HomeDateTablayoutAdapter;
import com.pelvivo.findu.adapter.InDoorFloorsAdapter;
import com.pelvivo.findu.adapter.MainFriendAorizontalAdapter;
import com.pelvivo.findu.base.BaseActivity;
import com.pelvivo.findu.constants.BaseHost;
import com.pelvivo.findu.constants.Constanst;
import com.pelvivo.findu.custom.ZdnBottomSheetBehavior;
import com.pelvivo.findu.databinding.ActivityMainBinding;
import com.pelvivo.findu.databinding.TabCustomBinding;
import com.pelvivo.findu.db.FriendListBean;
import com.pelvivo.findu.db.TripBean;
import com.pelvivo.findu.enums.ActivityLinkType;
import com.pelvivo.findu.enums.FriendHandleStatus;
import com.pelvivo.findu.enums.FriendStatus;
import com.pelvivo.findu.enums.FriendType;
import com.pelvivo.findu.enums.MarkerMenuType;
import com.pelvivo.findu.fragment.AddFriendDialogFragment;
import com.pelvivo.findu.fragment.FireworksWebViewDialogFragment;
import com.pelvivo.findu.fragment.FriendRequestDialogFragment;
import com.pelvivo.findu.fragment.HomeTripFragment;
import com.pelvivo.findu.fragment.UpgradeDialogFragment;
import com.pelvivo.findu.fragment.VipDialogFragment;
import com.pelvivo.findu.listener.IItemMoveCallback;
import com.pelvivo.findu.listener.ILocationProvider;
import com.pelvivo.findu.manager.BaiduProvider;
import com.pelvivo.findu.manager.CenterLayoutManager;
import com.pelvivo.findu.manager.LocationProviderFacory;
import com.pelvivo.findu.manager.UserManager;
import com.pelvivo.findu.manager.WorkerManagerUtils;
import com.pelvivo.findu.model.ActivityLinkBean;
import com.pelvivo.findu.model.BaseEvent;
import com.pelvivo.findu.model.BaseResult;
import com.pelvivo.findu.model.DateBean;
import com.pelvivo.findu.model.EditFriendInfoDataEvent;
import com.pelvivo.findu.model.EditUserInfoDataEvent;
import com.pelvivo.findu.model.FriendRequest;
import com.pelvivo.findu.model.FriendRequestBean;
import com.pelvivo.findu.model.MyLatLng;
import com.pelvivo.findu.model.PositionsBean;
import com.pelvivo.findu.model.SavePolylineLatAndLongBean;
import com.pelvivo.findu.model.UserInfoBean;
import com.pelvivo.findu.model.UserInfoDataEvent;
import com.pelvivo.findu.model.UserLogoutEvent;
import com.pelvivo.findu.model.WeatherBean;
import com.pelvivo.findu.model.WebSocketTripBean;
import com.pelvivo.findu.model.WechatShareInfo;
import com.pelvivo.findu.oss.OssCallBack;
import com.pelvivo.findu.utils.AppUtils;
import com.pelvivo.findu.utils.BaiduLocationUtils;
import com.pelvivo.findu.utils.DBUtils;
import com.pelvivo.findu.utils.Dimensions;
import com.pelvivo.findu.utils.LiveDataHolder;
import com.pelvivo.findu.utils.MMKVUtil;
import com.pelvivo.findu.utils.MapUtil;
import com.pelvivo.findu.utils.PermissionDialogUtils;
import com.pelvivo.findu.utils.PermissionUtils;
import com.pelvivo.findu.utils.ReverseGeocodeUtil;
import com.pelvivo.findu.utils.StatusBarUtil;
import com.pelvivo.findu.utils.ThreadUtils;
import com.pelvivo.findu.utils.TimeUtils;
import com.pelvivo.findu.utils.ToastUtils;
import com.pelvivo.findu.utils.UploadDataUtils;
import com.pelvivo.findu.utils.UserBaiduLocationUtils;
import com.pelvivo.findu.utils.ViewAnimationUtil;
import com.pelvivo.findu.utils.WebRouter;
import com.pelvivo.findu.utils.WechatUtils;
import com.pelvivo.findu.viewmodels.ActivityLinkViewModel;
import com.pelvivo.findu.viewmodels.FriendViewModel;
import com.pelvivo.findu.viewmodels.LoginViewModel;
import com.pelvivo.findu.viewmodels.MainViewModel;
import com.pelvivo.findu.viewmodels.MessageViewModel;
import com.pelvivo.findu.viewmodels.UpgradleViewModel;
import com.pelvivo.findu.viewmodels.UploadFileViewModel;
import com.pelvivo.findu.views.GuideOverlayView;
import com.pelvivo.findu.views.dialog.FindTaDialog;
import com.pelvivo.findu.views.dialog.LocationNoticeDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * 主页，展示地图和好友的位置轨迹信息
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> implements View.OnClickListener, HomeTripFragment.OnDataSendListener {

    /**
     * Request code passed to openBackgroundPermission from the permission banner and matched again
     * in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_BACKGROUND_LOCATION = 1;

    private LoginViewModel loginViewModel;
    private FriendViewModel friendViewModel;
    private UpgradleViewModel upgradleViewModel;
    private UploadFileViewModel uploadFileViewModel;

    private MessageViewModel messageViewModel;
    private MainViewModel mainViewModel;
    private ActivityLinkViewModel activityLinkViewModel;
    /**
     * Map and location provider built by LocationProviderFacory from BuildConfig.LOCATION_TYPE; it
     * owns the map view, the markers and the polylines, and several callers cast it to
     * BaiduProvider for floor switching, particle effects and marker menus.
     */
    private ILocationProvider provider;
    /**
     * Latest location fix. It is seeded from BaiduLocationUtils in initHeadRecycleView, replaced
     * by each getBaiduLocation emission, and stays null until a fix exists, which is why most
     * readers check it first.
     */
    private BDLocation bdLocation;
    /**
     * Day descriptors, one per ViewPager2 page and tab in the same order; each day's
     * getStartTimeInMillis is the second half of a polylineBeanMap key.
     */
    private List<DateBean> dateList;

    private AddFriendDialogFragment addFriendDialogFragment;
    private InDoorFloorsAdapter inDoorFloorsAdapter;
    /**
     * Layout manager for the vertical floor list, kept so a tapped floor can be smooth-scrolled to
     * the centre.
     */
    private CenterLayoutManager indoorCenterLayoutManager;

    /**
     * Horizontal row of the user (index 0) followed by friends; loops in handleEvent and the
     * friend-list observer depend on the self entry staying first.
     */
    private MainFriendAorizontalAdapter adapter;
    /**
     * Behaviour of the bottom sheet; callback is attached to it in initListener and the guide
     * overlay toggles its draggable flag.
     */
    private ZdnBottomSheetBehavior<LinearLayout> behavior;
    /**
     * Layout manager for the friend row; smoothScrollToPosition on it brings the selected entry to
     * the centre.
     */
    private CenterLayoutManager centerLayoutManager;

    /**
     * True while the user's own entry is selected. It decides whether location fixes rewrite the
     * sheet, whether coordinates go through converterBdCoordinate, and which coordinates the share
     * action sends.
     */
    private boolean isMe = true;
    private int screenHeight;
    /**
     * Converted coordinates of the selected friend, set on row click and used as the destination
     * of FindTaDialog and of the shared location.
     */
    private double targetLat, targetLng;
    private String friendName;
    /**
     * friendAavatar and friendName feed the share card for a friend, while curNickName and
     * curAvatar track the selected entry and are used when sharing one's own location.
     */
    private String friendAavatar, curNickName, curAvatar;
    /**
     * Address built from the last fix when the user is selected; empty until the first usable fix
     * and used as the start name in FindTaDialog.
     */
    private String myAddress = "";

    /**
     * Sizes the sheet to 45% of the screen. bSheetHeight is how far the menu bar moves over a full
     * slide: with screenHeight 2000 the sheet is 900 px, and if dp_76 resolved to 228 px,
     * bSheetHeight would be 672.
     */
    private void initBottomSheetView() {
        LinearLayout rlRoot = binding.bottomSheetLayout.rlRoot;
        ViewGroup.LayoutParams layoutParams = rlRoot.getLayoutParams();
        float sheetHeight = screenHeight * 0.45f;
        layoutParams.height = (int) sheetHeight;
        bSheetHeight = sheetHeight - getResources().getDimension(R.dimen.dp_76);
        rlRoot.setLayoutParams(layoutParams);
        // BottomSheetBehavior.from returns the behaviour declared on rlRoot in the layout; the
        // cast throws ClassCastException unless that behaviour is a ZdnBottomSheetBehavior.
        behavior = (ZdnBottomSheetBehavior<LinearLayout>) BottomSheetBehavior.from(rlRoot);
        // The head view is handed to the custom behaviour. The following post reads the menu's Y
        // only after layout, since before the first layout pass it would still be 0, and onSlide
        // offsets the menu from that baseline.
        behavior.setHeadView(binding.bottomSheetLayout.rlTop);
        //获取底部菜单布局的初始Y坐标
        binding.rlMenu.post(() -> menuLayoutHeight = binding.rlMenu.getY());
    }

    /**
     * Seeds the row with only the user's own entry, enables drag reordering through
     * IItemMoveCallback, and fills the sheet's altitude, address and name from the last known fix
     * and the stored profile. userInfoBean must be loaded before initOriginalData, which returns
     * an empty list without it.
     */
    private void initHeadRecycleView() {
        bdLocation = BaiduLocationUtils.INSTANCE.getNowBDLocation();
        centerLayoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvFriend.setLayoutManager(centerLayoutManager);
        userInfoBean = UserManager.Companion.getInstance().getUserInfo();
        adapter = new MainFriendAorizontalAdapter();
        adapter.submitList(initOriginalData());
        binding.rvFriend.setAdapter(adapter);
        //设置拖动排序
        IItemMoveCallback callback = new IItemMoveCallback(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(binding.rvFriend);
        binding.bottomSheetLayout.tvDistance.setVisibility(View.GONE);
        if (bdLocation != null) {
            // A fix altitude below 0.1 counts as missing, so the stored profile altitude is used
            // instead; setAltitude applies the same 0.1 cut-off and hides the field when neither
            // value passes.
            if (bdLocation.getAltitude() >= 0.1) {
                setAltitude(bdLocation.getAltitude());
            } else {
                setAltitude(userInfoBean.getAltitude());
            }
            if (TextUtils.isEmpty(bdLocation.getAddrStr())) {
                if (reverseGeocodeUtil == null) {
                    reverseGeocodeUtil = new ReverseGeocodeUtil();
                }
                // The geocoding callback runs later and overwrites the address; the line below
                // sets a formatted address at once from province, city and whatever address string
                // the fix has.
                reverseGeocodeUtil.requestAddress(bdLocation.getLatitude(), bdLocation.getLongitude(), s -> binding.bottomSheetLayout.tvAddress.setText(s));
            }
            binding.bottomSheetLayout.tvAddress.setText(ReverseGeocodeUtil.Companion.formatRegeocodeAddress(bdLocation.getProvince(), bdLocation.getCity(), bdLocation.getAddrStr()));
        }

        binding.bottomSheetLayout.tvUserName.setText(userInfoBean.getNickname());
        curNickName = userInfoBean.getNickname();
        curAvatar = userInfoBean.getAvatar();
    }

    /**
     * Builds the vertical floor picker. A tap switches the map floor on the BaiduProvider and
     * scrolls the picked floor to the centre; the list itself is filled by the indoor-map observer
     * in dataObserve.
     */
    private void initIndoorFloors() {
        indoorCenterLayoutManager = new CenterLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvInDoor.setLayoutManager(indoorCenterLayoutManager);
        inDoorFloorsAdapter = new InDoorFloorsAdapter(this, (floorName, position) -> {
            ((BaiduProvider)provider).switchFloor(Objects.requireNonNull(floorName)); // 切换到选中的楼层
            indoorCenterLayoutManager.smoothScrollToPosition(binding.rvInDoor, new RecyclerView.State(), position);
        });
        binding.rvInDoor.setAdapter(inDoorFloorsAdapter);
    }

    /**
     * Turns the stored profile into the row's self entry and makes it the current selection. With
     * no user it returns an empty list and leaves selectedFriendBean unchanged.
     */
    private List<FriendListBean> initOriginalData() {
        List<FriendListBean> list = new ArrayList<>();
        if (userInfoBean == null) {
            return new ArrayList<>();
        }
        FriendListBean bean = new FriendListBean();
        bean.setId(userInfoBean.getId());
        bean.setMobile(userInfoBean.getMobile());
        bean.setNickname(userInfoBean.getNickname());
        bean.setAvatar(userInfoBean.getAvatar());
        bean.setGender(userInfoBean.getGender());
        bean.setPush_id(userInfoBean.getPush_id());
        bean.setTerminal_id(userInfoBean.getTerminal_id());
        bean.setAddress(userInfoBean.getAddress());
        list.add(bean);
        selectedFriendBean = bean;
        return list;
    }


    /**
     * Builds one HomeTripFragment per day from TimeUtils.getDateList and binds them to the tab
     * strip. It runs from initView and again from onResume when the stored LAST_DATE differs from
     * today, so the tabs roll over at midnight.
     */
    private void initDateTab() {
        dateList = TimeUtils.getDateList(Constanst.LAST_DAY_DATA);
        List<HomeTripFragment> fragments = new ArrayList<>();
        for (int i = 0; i < dateList.size(); i++) {
            fragments.add(HomeTripFragment.Companion.newInstance(dateList.get(i)));
        }
        HomeDateTablayoutAdapter pagerAdapter = new HomeDateTablayoutAdapter(this, fragments);

        // Setting the adapter to null first detaches the previous pager adapter before the new set
        // of day fragments is attached.
        binding.bottomSheetLayout.viewPager2.setAdapter(null);
        binding.bottomSheetLayout.viewPager2.setAdapter(pagerAdapter);
        binding.bottomSheetLayout.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Keeps one neighbouring page alive on each side so switching to an adjacent day does not
        // rebuild its fragment.
        binding.bottomSheetLayout.viewPager2.setOffscreenPageLimit(1);

        // On each page change the visible fragment reloads (refresh true). If the sheet is open,
        // the old day's line and stop markers are removed and the new day's cached line is drawn;
        // for friend 42 and a day starting at S millis the key is "42_S".
        binding.bottomSheetLayout.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                loadCurrentFragmentData(true);
                if (bottomSheetExpaned) {
                    if (provider != null) {
                        provider.removePolyLine();
                        provider.removeStopMarkers();
                    }
                    // Guards against a page index beyond dateList, which may be shorter than the
                    // pager while initDateTab rebuilds the list.
                    if (dateList != null && position < dateList.size()) {
                        String keys = selectedFriendBean.getId() + "_" + dateList.get(position).getStartTimeInMillis();
                        SavePolylineLatAndLongBean polylineLatAndLongBean = polylineBeanMap.get(keys);
                        // With no cached entry nothing is drawn here; the line appears once the
                        // fragment calls onDataReceived, which stores the entry and runs
                        // drawPolyLine.
                        if (polylineLatAndLongBean != null) {
                            provider.addPolyline(polylineLatAndLongBean, selectedFriendBean);
                            provider.addStopMarkers(polylineLatAndLongBean);

                        }
                    }
                }
            }
        });
        //TabLayoutMediator绑定 TabLayout + ViewPager2
        new TabLayoutMediator(binding.bottomSheetLayout.tabLayout, binding.bottomSheetLayout.viewPager2, true, (tab, position) -> {
            // Page 0 starts styled as selected because getTabCustomView bolds and underlines
            // position 0; the listener below restyles tabs as the selection moves.
            tab.setCustomView(getTabCustomView(dateList.get(position).getDateStr(), position));
        }).attach();
        // Publishes the current selection, the self entry at this point, so the day fragments
        // observing LiveDataHolder know whose trips to load. postValue delivers the value on a
        // later main-thread pass.
        LiveDataHolder.INSTANCE.getFriendListBean().postValue(selectedFriendBean);

        binding.bottomSheetLayout.tabLayout.removeOnTabSelectedListener(null);
        // Restyles the custom tab views: the selected tab gets black bold text with its underline
        // visible, an unselected tab grey normal text with the underline invisible, matching the
        // initial styles from getTabCustomView.
        binding.bottomSheetLayout.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView == null) {
                    return;
                }

                // The title is taken from dateList at the tab's position, so tab positions must
                // stay aligned with dateList.
                int position = tab.getPosition();
                TextView tvTab = customView.findViewById(R.id.tv_tab);
                View vTabLine = customView.findViewById(R.id.v_tab_line);
                // 处理选中状态下的UI，比如改变颜色，字体样式等
                tvTab.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.c_000000));
                vTabLine.setVisibility(View.VISIBLE);
                tvTab.setTypeface(Typeface.DEFAULT_BOLD);
                tvTab.setText(dateList.get(position).getDateStr());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView == null) {
                    return;
                }
                int position = tab.getPosition();
                TextView tvTab = customView.findViewById(R.id.tv_tab);
                View vTabLine = customView.findViewById(R.id.v_tab_line);
                // 处理非选中状态下的UI，恢复原样或改变为非选中状态的样式
                tvTab.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.c_999999));
                vTabLine.setVisibility(View.INVISIBLE);
                tvTab.setTypeface(Typeface.DEFAULT);
                tvTab.setText(dateList.get(position).getDateStr());


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    /**
     * Reacts only to the two settled states. On EXPANDED the flag is set before
     * loadCurrentFragmentData, which returns early while the flag is false, then the day's line is
     * drawn and the VIP entry slides out. On COLLAPSED drawPolyLine clears lines and recentres,
     * and the VIP entry returns if the profile has an activity link and the user has not closed
     * it.
     */
    private final BottomSheetBehavior.BottomSheetCallback callback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                provider.homePageState(newState);
                MainActivity.this.bottomSheetExpaned = true;
                loadCurrentFragmentData(false);
                drawPolyLine();
                if (!isClose && binding.rlVipEntry.getVisibility() == View.VISIBLE) {
                    ViewAnimationUtil.hideViewWithSlideOutToRight(binding.rlVipEntry, 300);

                }
            } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                provider.homePageState(newState);
                MainActivity.this.bottomSheetExpaned = false;
                drawPolyLine();
                if (!isClose && binding.rlVipEntry.getVisibility() == View.GONE && userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getActivity())) {
                    ViewAnimationUtil.showViewWithSlideInFromRight(binding.rlVipEntry, 500);
                }
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            // slideOffset runs from 0 (collapsed) to 1 (expanded). With bSheetHeight 672 and
            // offset 0.5 the menu bar rises 336 px above menuLayoutHeight.
            float sheetTranslation = bSheetHeight * slideOffset;

            // Stored so changeMapSize recentres the camera only when the sheet is fully collapsed.
            mSlideOffset = slideOffset;

            // The tab strip's share of the space grows with the offset. With screenHeight 2000,
            // translation 336, offset 0.5 and dp_75 at a hypothetical 225 px, the map height is
            // |2000 - 336 - 112.5| = 1551.5, truncated to 1551.
            float tabLayoutSize = getResources().getDimension(R.dimen.dp_75) * slideOffset;

            binding.rlMenu.setY(menuLayoutHeight - sheetTranslation);

            float adjustedHeight = Math.abs(screenHeight - sheetTranslation - tabLayoutSize);

            changeMapSize((int) adjustedHeight);
            // Fades the floating map controls in step with the sheet, toggling their visibility
            // only at the ends of the slide.
            hideMenu(slideOffset);
        }
    };

    /**
     * Day polylines keyed "friendId_dayStartMillis". It is concurrent because onDataReceived
     * writes from an IO thread while the page callback and drawPolyLine read on the main thread;
     * logout and onDestroy clear it.
     */
    private final Map<String, SavePolylineLatAndLongBean> polylineBeanMap = new ConcurrentHashMap<>();

    /**
     * 启动主页。
     *
     * @param context
     */
    public static void start(Context context) {
        // Plain launch with no extras; onNewIntent then finds no "PUSH" bundle and does nothing
        // more than refresh the user info.
        context.startActivity(new Intent(context, MainActivity.class));
    }


    /**
     * Carries a friend request under "PUSH". FLAG_ACTIVITY_NEW_TASK is needed when the context is
     * not an Activity, such as a push receiver. The bean is read back in onNewIntent.
     */
    public static void start(Context context, FriendRequestBean friendRequestBean) {
        Intent intent = new Intent(context, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("PUSH", friendRequestBean);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        init();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) return;
            FriendRequestBean bean;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bean = bundle.getParcelable("PUSH", FriendRequestBean.class);
            } else {
                bean = bundle.getParcelable("PUSH");
            }

            if (bean != null) {
                FriendRequestDialogFragment fragment = FriendRequestDialogFragment.Companion.newInstance(FriendType.REQUEST, bean);
                fragment.show(getSupportFragmentManager(), FriendType.REQUEST.name());
            }
        }
    }

    /**
     * Asks the server for fresh user info. It is skipped while initView has not yet created the
     * view models.
     */
    private void init() {
        if (loginViewModel != null) {
            loginViewModel.userInfo();
        }
    }

    @Override
    protected ActivityMainBinding initViewBinding(LayoutInflater layoutInflater) {
        return ActivityMainBinding.inflate(layoutInflater);
    }


    /**
     * Dropping the saved view hierarchy stops the framework from restoring widget state on
     * recreation, so the screen rebuilds its views from scratch, while the provider still writes
     * its own map state into the same bundle.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.remove("android:viewHierarchyState");
        if (provider != null) {
            provider.onSavedInstanceState(outState);
        }
    }

    /**
     * The order of setup matters. The provider and its map view come first, because the floor
     * picker and listeners use the provider. View models are created before initListener, whose
     * row click calls mainViewModel. initBottomSheetView and initHeadRecycleView must run before
     * initListener, which attaches to behavior and adapter. LAST_DATE is stored first so onResume
     * can spot a day change.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        MMKVUtil.getInstance().putString("LAST_DATE", TimeUtils.INSTANCE.getTodayDate());
        screenHeight = Dimensions.getHeight(this);
        // Integer.parseInt throws NumberFormatException if the build field is not a number.
        provider = LocationProviderFacory.Companion.createProvider(this, savedInstanceState, Integer.parseInt(BuildConfig.LOCATION_TYPE));
        // Clearing the container first means a provider created on recreation replaces any map
        // view left from before rather than stacking a second one.
        binding.mapViewContainer.removeAllViews();
        provider.getMapView().setId(R.id.view_map_id);
        binding.mapViewContainer.addView(provider.getMapView());
        StatusBarUtil.setColorNoTranslucent(this, android.R.color.transparent);
        friendViewModel = new ViewModelProvider(this).get(FriendViewModel.class);
        upgradleViewModel = new ViewModelProvider(this).get(UpgradleViewModel.class);
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);

        uploadFileViewModel = new ViewModelProvider(this).get(UploadFileViewModel.class);
        activityLinkViewModel = new ViewModelProvider(this).get(ActivityLinkViewModel.class);

        initBottomSheetView();
        initHeadRecycleView();
        initIndoorFloors();
        initDateTab();
        initListener();
        // Stale friend rows are removed from the local database off the main thread.
        ThreadUtils.doOnIOThread(DBUtils.Companion::delStaleFriendData);

    }

    /**
     * Loaded from MMKV in onResume and false until then. While false, dispatchTouchEvent sends the
     * user to PermissionGuideActivity.
     */
    private boolean hasBasePermission;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only ACTION_DOWN is checked; consuming it with true means no view starts the gesture, so
        // taps and drags on the screen do nothing until the base permission flag is set.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 每次触摸事件都检查BasePermission的状态
            if (!hasBasePermission) {
                PermissionGuideActivity.Companion.start(this);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Starts the startup requests in turn: refresh of app user data, home activity links, a
     * restart of location, the update check, user info and the friend list. It then uploads
     * today's log at most once per 30 minutes and finally registers all observers.
     */
    @Override
    protected void initData() {
        MyApp.getInstance().refreshUserData();

        activityLinkViewModel.requestActivityLink(ActivityLinkType.HOME.getValue());
        BaiduLocationUtils.INSTANCE.restartLocationByHomePage();

        UploadDataUtils.Companion.initApp();
        // 检查应用更新
        upgradleViewModel.appUpgradle("2.1.8");
        // 获取用户信息
        loginViewModel.userInfo();
        // 获取好友列表
        friendViewModel.getFriendList();
        long currentTimeMillis = System.currentTimeMillis();
        long lastUploadLogTime = MMKVUtil.getInstance().getLong("LogTime");
        // 1000 * 60 * 30 is 1,800,000 ms. An upload 1,799,999 ms after the last success is
        // skipped, one 1,800,000 ms after it runs. The timestamp is written only in onSuccess, so
        // a failed upload is tried again on the next initData.
        if (currentTimeMillis - lastUploadLogTime >= 1000 * 60 * 30) {
            if (UserManager.Companion.getInstance().isLogin()) {
                int id = UserManager.Companion.getInstance().getUserId();
                // Object path is "log/<today>/<user id>", so repeated uploads on the same day
                // target the same object.
                String objectName = "log/" + TimeUtils.INSTANCE.getTodayDate() + "/" + id;
                uploadFileViewModel.getSignAndUploadFile(objectName, AppUtils.Companion.getTodayLog(), new OssCallBack() {
                    @Override
                    public void onSuccess(String objectName) {
                        MMKVUtil.getInstance().putLong("LogTime", System.currentTimeMillis());
                    }

                    @Override
                    public void onFailuer(int curIndex, String errorMessage) {

                    }
                });
            }
        }

        // 启动当天的gsc请求
        UploadDataUtils.Companion.getLocGcs(TimeUtils.INSTANCE.getTodayDate());

        // Registered after the requests; LiveData still hands each new observer the latest value,
        // so results that arrive first are not missed.
        dataObserve();
    }

    @Override
    protected void handleEvent(BaseEvent event) {
        // Handles app-wide events by type: logout finishes the screen, user info changes update
        // the self marker and row, friend edits update one row and the database, and a deletion
        // notice marks the friend as deleted.
        super.handleEvent(event);

        if (event instanceof UserLogoutEvent) {
            // On logout, pending handler tasks, cached lines and Glide's memory cache are cleared
            // before finishing, so delayed tasks posted in onResume or by the guide do not run on
            // a finishing screen.
            userInfoBean = null;
            handler.removeCallbacksAndMessages(null);
            polylineBeanMap.clear();
            Glide.get(MyApp.getInstance()).clearMemory();
            finish();
            return;
        }

        if (event instanceof UserInfoDataEvent) {
            UserInfoDataEvent dataEvent = (UserInfoDataEvent) event;
            UserInfoBean userInfoBean = dataEvent.getUserInfoBean();
            this.userInfoBean = userInfoBean;
            // The sheet name changes only when the user is selected, so it does not overwrite a
            // friend's details; the cached nickname and avatar update either way.
            if (isMe) {
                binding.bottomSheetLayout.tvUserName.setText(userInfoBean.getNickname());
            }
            curNickName = userInfoBean.getNickname();
            curAvatar = userInfoBean.getAvatar();

            // The marker needs a speed; without a fix 0 is passed.
            if (bdLocation != null) {
                provider.updateMySelfMarker(userInfoBean, bdLocation.getSpeed());
            } else {
                provider.updateMySelfMarker(userInfoBean, 0);
            }

            // Friends are told about the changed profile after the local marker update.
            UserBaiduLocationUtils.INSTANCE.sendMessageToFriend();

        } else if (event instanceof EditUserInfoDataEvent) {
            //我的信息
            EditUserInfoDataEvent editUserInfoDataEvent = (EditUserInfoDataEvent) event;
            userInfoBean = editUserInfoDataEvent.getUserInfoBean();
            if (provider != null) {
                provider.updateMySelfMarker(userInfoBean);
            }
            // The self entry is row 0, so only that row is patched and redrawn.
            if (adapter == null || adapter.getItems().isEmpty()) {
                return;
            }
            FriendListBean bean = adapter.getItem(0);
            if (bean == null) {
                return;
            }
            bean.setAvatar(userInfoBean.getAvatar());
            bean.setNickname(userInfoBean.getNickname());
            adapter.notifyItemChanged(0);
        } else if (event instanceof EditFriendInfoDataEvent) {
            //好友的备注 和是否共享保存到数据库，
            EditFriendInfoDataEvent editFriendEvent = (EditFriendInfoDataEvent) event;
            if (adapter == null) {
                return;
            }
            // 获取所有的FriendListBean
            List<FriendListBean> friendList = adapter.getItems();
            FriendListBean friendRemark = editFriendEvent.getFriendListBean();
            // Starts at 1 to skip the self entry and stops at the first id match. The sheet is
            // refreshed only if that friend is selected, while the marker and the stored row are
            // updated in any case.
            for (int i = 1; i < friendList.size(); i++) {
                FriendListBean friend = friendList.get(i);
                if (friend.getId() == friendRemark.getId()) {
                    friend.setRemark(friendRemark.getRemark());
                    friend.setOpen_share(friendRemark.getOpen_share());
                    // 通知适配器数据发生了变化
                    adapter.notifyItemChanged(i);
                    if (selectedFriendBean.getId() == friendRemark.getId()) {
                        updateFriendInfo(friend);
                    }

                    if (provider != null) {
                        provider.updateFriendInfo(friend);
                    }

                    ThreadUtils.doOnIOThread(() -> DBUtils.Companion.updateFriendData(friend.getId(), friend));
                    break;
                }
            }

        } else if (event instanceof FriendRequest) {
            // 删除好友
            FriendRequest friendRequestData = (FriendRequest) event;
            if (adapter == null) {
                return;
            }
            // 获取所有的FriendListBean
            List<FriendListBean> friendList = adapter.getItems();
            // Marks the matching row as deleted by the friend, so a later tap on it shows the
            // delete dialog through checkBDeletedByFriend. The visible trip page is pointed back
            // at the user's own id.
            for (int i = 0; i < friendList.size(); i++) {
                FriendListBean friend = friendList.get(i);
                if (friend.getId() == friendRequestData.getFriendRequestBean().getId()) {
                    friend.setStatus(FriendStatus.BDELETED.getValue());
                    adapter.notifyItemChanged(i);
                    setHomeTripUserZero();
                    ThreadUtils.doOnIOThread(() -> DBUtils.Companion.updateFriendData(friend.getId(), friend));
                    break;
                }
            }
        }
    }

    /**
     * Points the visible trip page at the signed-in user's id. No page or adapter means nothing
     * changes.
     */
    private void setHomeTripUserZero() {
        HomeDateTablayoutAdapter dateTablayoutAdapter = (HomeDateTablayoutAdapter) binding.bottomSheetLayout.viewPager2.getAdapter();
        if (dateTablayoutAdapter != null) {
            HomeTripFragment homeTripFragment = dateTablayoutAdapter.getCurrentFragment(binding.bottomSheetLayout.viewPager2.getCurrentItem());
            if (homeTripFragment != null) {
                homeTripFragment.setUid(UserManager.Companion.getInstance().getUserId());
            }
        }
    }

    /**
     * Does nothing while the sheet is collapsed. Otherwise it asks the visible day fragment to
     * load; isRefresh is true after a page or friend change and false when the sheet merely
     * opened. The bounds and isAdded checks skip pages that are gone or not yet attached.
     */
    private void loadCurrentFragmentData(boolean isRefresh) {
        if (!bottomSheetExpaned) {
            return;
        }
        int currentItem = binding.bottomSheetLayout.viewPager2.getCurrentItem();
        HomeDateTablayoutAdapter dateTablayoutAdapter = (HomeDateTablayoutAdapter) binding.bottomSheetLayout.viewPager2.getAdapter();
        if (dateTablayoutAdapter != null && currentItem >= 0 && currentItem < dateTablayoutAdapter.getItemCount()) {
            HomeTripFragment homeTripFragment = dateTablayoutAdapter.getCurrentFragment(currentItem);
            if (homeTripFragment != null && homeTripFragment.isAdded()) {
                homeTripFragment.lazyLoadData(isRefresh);
            }
        }
    }

    /**
     * 设置各控件的点击监听以及好友列表的点击事件
     */
    private void initListener() {
        binding.advClose.setOnClickListener(this);
        binding.advLayout.setOnClickListener(this);
        binding.ivbtnMsg.setOnClickListener(this);
        binding.ivAddFriend.setOnClickListener(this);
        binding.ivPermissionSetting.setOnClickListener(this);
        behavior.addBottomSheetCallback(callback);
        binding.ivbtnMe.setOnClickListener(this);
        binding.ivLocation.setOnClickListener(this);
        binding.bottomSheetLayout.tvShareLocation.setOnClickListener(this);
        binding.rlPermissionError.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        binding.ivVipEntry.setOnClickListener(this);


        // Selecting a row runs in a fixed order: the deleted-by-friend check can stop it, isMe and
        // the status banner update, and weather and trip data reload only for a new person. The
        // sheet then shows self or friend details, the camera moves and the row scrolls to centre.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            FriendListBean friendListBean = adapter.getItem(position);
            if (friendListBean == null) {
                return;
            }
            //被好友删除时弹出提示，不再继续处理
            if (checkBDeletedByFriend(friendListBean)) return;

            adapter.setSelectedPosition(position);

            isMe = friendListBean.getId() == UserManager.Companion.getInstance().getUserId();

            checkFriendErrorStatus(friendListBean);

            //只有在选择了不同的好友时才刷新轨迹数据和天气
            if (selectedFriendBean.getId() != friendListBean.getId()) {
                LiveDataHolder.INSTANCE.getFriendListBean().postValue(friendListBean);
                if (bottomSheetExpaned) {
                    // The 100 ms delay lets the posted selection reach the fragments before they
                    // are asked to load, since postValue dispatches on a later main-thread pass.
                    binding.rvFriend.postDelayed(() -> loadCurrentFragmentData(true), 100);
                }
                // The user's weather uses the live fix when one exists; a friend, or the user
                // without a fix, uses the coordinates stored on the row.
                double slat = isMe && bdLocation != null ? bdLocation.getLatitude() : friendListBean.getLatitude();
                double slon = isMe && bdLocation != null ? bdLocation.getLongitude() : friendListBean.getLongitude();
                mainViewModel.getLocWeather(friendListBean.getId(), slat, slon);
            }
            curNickName = friendListBean.getNickname();
            curAvatar = friendListBean.getAvatar();
            selectedFriendBean = friendListBean;

            reverseFriendAddress(friendListBean, position);

            if (isMe) {
                if (loginViewModel != null) {
                    loginViewModel.userInfo();
                }
                updateSignalQuality(mySignal);
                binding.bottomSheetLayout.tvUserName.setText(friendListBean.getNickname());
                binding.bottomSheetLayout.tvDistance.setVisibility(View.GONE);
                binding.bottomSheetLayout.tvFindTa.setVisibility(View.GONE);
                if (bdLocation != null) {
                    resetMapCenter(bdLocation.getLatitude(), bdLocation.getLongitude());
                    setAltitude(bdLocation.getAltitude());
                }
            } else {
                // A friend's stored coordinates go through converterBdCoordinate before use, while
                // the user's coordinates come from the fix as they are; the converted values are
                // kept for routing and sharing.
                LatLng latLng = AppUtils.Companion.converterBdCoordinate(friendListBean.getLatitude(), friendListBean.getLongitude());
                targetLat = latLng.latitude;
                targetLng = latLng.longitude;
                friendName = friendListBean.getNickname();
                friendAavatar = friendListBean.getAvatar();
                updateFriendInfo(friendListBean);
                provider.moveCamera(latLng.latitude, latLng.longitude);
                playReceivedFriendFirework(friendListBean);
            }
            // Raising the selected marker is done only on BaiduProvider; other providers leave the
            // stacking as it is.
            if (provider instanceof BaiduProvider) {
                ((BaiduProvider) provider).bringMarkerToTop(friendListBean.getId());
            }
            centerLayoutManager.smoothScrollToPosition(binding.rvFriend, new RecyclerView.State(), position);

        });

        binding.rlGps.setOnClickListener(this);
        binding.bottomSheetLayout.tvFindTa.setOnClickListener(this);

        // Marker callbacks exist only on BaiduProvider. A fireworks tap opens the bundled
        // fireworks page with the friend's id, and the self-marker menu opens the usage report for
        // RECORD or track playback for HOMEPAGE. The null returns satisfy callbacks that expect a
        // value back.
        if (provider instanceof BaiduProvider) {
            ((BaiduProvider) provider).setOnFireWorksClick(friendListBean -> {
                FireworksWebViewDialogFragment fragment = FireworksWebViewDialogFragment.Companion.newInstance("file:///android_asset/findu-app-fireworks/index.html", friendListBean.getId());
                fragment.show(getSupportFragmentManager(), FireworksWebViewDialogFragment.Companion.getTAG());
                return null;
            });
            ((BaiduProvider) provider).setOnMyMenuClick(markerMenuType -> {
                if (markerMenuType.ordinal() == MarkerMenuType.RECORD.ordinal()) {
                    //查看历史，显示历史轨迹数据
                    DeviceUsageReportActivity.Companion.startActivity(this, userInfoBean.getId(), null, null);
                } else if (markerMenuType.ordinal() == MarkerMenuType.HOMEPAGE.ordinal()) {
                    //查看动态，显示主页
                    if (userInfoBean != null) {
                        TrackPlaybackActivity.Companion.start(this, userInfoBean.getId());
                    }
                }
                return null;
            });
        }
        // The usage-stats worker runs if either usage access or activity recognition is granted
        // and is cancelled when neither is.
        if (PermissionUtils.INSTANCE.hasUsageStatsPermission(this) || PermissionUtils.INSTANCE.hasRecognitionPermissions()) {
            WorkerManagerUtils.INSTANCE.scheduleUsageStatsWorker();
        } else {
            AppUtils.Companion.setLog("开发跟踪异常日志：MainActivity cancelUsageStatsWorker");
            WorkerManagerUtils.INSTANCE.cancelUsageStatsWorker();
        }
    }

    /**
     * Plays a firework a friend sent when the row's count is non-zero. The remark is passed as the
     * page's nickname parameter, the count is reported to the server, and the local count is set
     * to 0 and stored so the same firework does not play again.
     */
    private void playReceivedFriendFirework(FriendListBean friendListBean) {
        if (friendListBean.getFireworks() == 0) {
            return;
        }
        String customUrl = "file:///android_asset/findu-app-fireworks/index.html?nickname=" + friendListBean.getRemark();
        FireworksWebViewDialogFragment fragment = FireworksWebViewDialogFragment.Companion.newInstance(customUrl, 0);
        fragment.show(getSupportFragmentManager(), FireworksWebViewDialogFragment.Companion.getTAG());
        UploadDataUtils.Companion.receiveFireworkAndSubmitServer(friendListBean.getId(), friendListBean.getFireworks());
        friendListBean.setFireworks(0);
        ThreadUtils.doOnIOThread(() -> DBUtils.Companion.updateFriendData(friendListBean.getId(), friendListBean));
    }

    /**
     * Returns true, after showing the DELETE dialog with the friend's avatar, name, mobile and id,
     * when a row other than the user's own is marked as deleted by that friend; the row click then
     * stops.
     */
    private boolean checkBDeletedByFriend(FriendListBean friendListBean) {
        boolean isReturn = false;
        if (friendListBean.getId() != UserManager.Companion.getInstance().getUserId() && friendListBean.getStatus() == FriendStatus.BDELETED.getValue()) {
            isReturn = true;

            FriendRequestBean bean = new FriendRequestBean();
            bean.setAvatar(friendListBean.getAvatar());
            bean.setNickname(friendListBean.getNickname());
            bean.setMobile(friendListBean.getMobile());
            bean.setId(friendListBean.getId());
            showFriendRequestDialog(FriendType.DELETE, bean);

        }
        return isReturn;
    }

    /**
     * Altitude below 0.1 hides the field, so 0.05 is hidden and 12.3 is shown after AppUtils
     * formatting.
     */
    private void setAltitude(double altitude) {
        if (altitude >= 0.1) {
            String alt = AppUtils.Companion.formatAltitude(altitude);
            binding.bottomSheetLayout.tvAltitude.setText(alt);
            binding.bottomSheetLayout.tvAltitude.setVisibility(View.VISIBLE);
        } else {
            binding.bottomSheetLayout.tvAltitude.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the status banner above the sheet details. The user's own entry clears every warning.
     * For a friend the checks run in order: anom 1 shows the error state, then location_enabled 0
     * or 3 and 2 each show their own permission text with the address still visible, then a
     * friend_open_share of 0 shows the sharing-off state. Otherwise the banner is hidden and
     * distance and address are shown.
     */
    private void checkFriendErrorStatus(FriendListBean friendListBean) {
        if (friendListBean.getId() == UserManager.Companion.getInstance().getUserId()) {
            if (binding.bottomSheetLayout.llCloseEnablePermission.getVisibility() == View.VISIBLE) {
                binding.bottomSheetLayout.llCloseEnablePermission.setVisibility(View.GONE);
            }
            if (binding.bottomSheetLayout.tvErrorTips.getVisibility() == View.VISIBLE) {
                binding.bottomSheetLayout.tvErrorTips.setVisibility(View.GONE);
            }
            binding.bottomSheetLayout.tvAddress.setVisibility(View.VISIBLE);
            binding.bottomSheetLayout.llDistance.setVisibility(View.VISIBLE);
        } else {
            Drawable img_off = null;
            if (friendListBean.getAnom() == 1) {  //1表示好友状态异常
                img_off = ContextCompat.getDrawable(this, R.drawable.ic_friend_status_error);
                binding.bottomSheetLayout.llCloseEnablePermission.setVisibility(View.VISIBLE);
                binding.bottomSheetLayout.llCloseEnablePermission.setBackground(getDrawable(R.drawable.bg_shape_friend_status_error));
                binding.bottomSheetLayout.tvError.setText(R.string.friend_status_error);
                binding.bottomSheetLayout.tvError.setTextColor(getColor(R.color.c_F23C3C));

                binding.bottomSheetLayout.tvErrorTips.setVisibility(View.VISIBLE);
                binding.bottomSheetLayout.tvErrorTips.setText(R.string.friend_status_error_desc);

                binding.bottomSheetLayout.llDistance.setVisibility(View.GONE);
                binding.bottomSheetLayout.tvAddress.setVisibility(View.GONE);
            } else if (friendListBean.getLocation_enabled() == 0 || friendListBean.getLocation_enabled() == 2 || friendListBean.getLocation_enabled() == 3) {
                binding.bottomSheetLayout.llCloseEnablePermission.setVisibility(View.VISIBLE);
                binding.bottomSheetLayout.llCloseEnablePermission.setBackground(getDrawable(R.drawable.bg_shape_not_enabled_permission));
                if (friendListBean.getLocation_enabled() == 0 || friendListBean.getLocation_enabled() == 3) {
                    binding.bottomSheetLayout.tvError.setText(R.string.friend_location_enable);
                } else if (friendListBean.getLocation_enabled() == 2) {
                    binding.bottomSheetLayout.tvError.setText(R.string.friend_not_open_permission);
                }
                binding.bottomSheetLayout.tvError.setTextColor(getColor(R.color.c_7C4300));
                img_off = ContextCompat.getDrawable(this, R.drawable.ic_waring);


                binding.bottomSheetLayout.llDistance.setVisibility(View.GONE);
                binding.bottomSheetLayout.tvAddress.setVisibility(View.VISIBLE);
                binding.bottomSheetLayout.tvErrorTips.setVisibility(View.GONE);
            } else {
                if (friendListBean.getFriend_open_share() == 0) {
                    binding.bottomSheetLayout.llCloseEnablePermission.setVisibility(View.VISIBLE);
                    binding.bottomSheetLayout.llCloseEnablePermission.setBackground(getDrawable(R.drawable.bg_shape_not_enabled_permission));

                    binding.bottomSheetLayout.tvError.setText(R.string.friend_close_share);
                    binding.bottomSheetLayout.tvError.setTextColor(getColor(R.color.c_7C4300));
                    img_off = ContextCompat.getDrawable(this, R.drawable.ic_waring);
                    binding.bottomSheetLayout.tvError.setCompoundDrawablesWithIntrinsicBounds(img_off, null, null, null);
                    binding.bottomSheetLayout.tvError.setCompoundDrawablePadding(14);

                    binding.bottomSheetLayout.llDistance.setVisibility(View.GONE);
                    binding.bottomSheetLayout.tvAddress.setVisibility(View.GONE);
                    binding.bottomSheetLayout.tvErrorTips.setVisibility(View.VISIBLE);
                    binding.bottomSheetLayout.tvErrorTips.setText(R.string.friend_close_share_desc);
                } else {
                    binding.bottomSheetLayout.llCloseEnablePermission.setVisibility(View.GONE);
                    binding.bottomSheetLayout.tvErrorTips.setVisibility(View.GONE);
                    binding.bottomSheetLayout.tvAddress.setVisibility(View.VISIBLE);
                    binding.bottomSheetLayout.llDistance.setVisibility(View.VISIBLE);
                    img_off = null;
                }

            }
            // The warning icon is attached to the error text only when a warning branch picked
            // one; the cleared state leaves img_off null.
            if (img_off != null) {
                binding.bottomSheetLayout.tvError.setCompoundDrawablesWithIntrinsicBounds(img_off, null, null, null);
                binding.bottomSheetLayout.tvError.setCompoundDrawablePadding(14);
            }

        }
    }


    /**
     * 动态获取当前列表中的默认楼层，如果 curFloor 在列表中，获取它的索引
     *
     * @param floors
     * @param defaultFloor
     * @return 返回默认楼层的索引
     */
    private int getDefaultFloorPosition(List<String> floors, String defaultFloor) {
        // Returns the first index whose floor equals defaultFloor, or 0 when there is no match or
        // defaultFloor is null. For example, ["3F","2F","1F"] with "1F" gives 2.
        int defaultPosition = 0;
        for (int i = 0; i < floors.size(); i++) {
            if (floors.get(i).equals(defaultFloor)) {
                defaultPosition = i;
                break;
            }
        }
        return defaultPosition;
    }

    /**
     * Distance the menu bar travels over a full slide, set in initBottomSheetView.
     */
    private float bSheetHeight;

    /**
     * False until the first location fix. That fix centres the camera and creates the self marker,
     * while later fixes only move the marker. onDestroy resets it.
     */
    private boolean isFirstFlag;
    /**
     * Profile of the signed-in user. It is reloaded from UserManager in onResume, replaced by
     * user-info events, set to null on logout, and changed by location and permission updates that
     * write it back through setUserInfo.
     */
    private UserInfoBean userInfoBean;

    /**
     * Time of the last back press that showed the exit toast; a second press within 2 s leaves the
     * app.
     */
    private long lastBackPressedTime;

    /**
     * Menu bar's Y before any slide, read after the first layout.
     */
    private float menuLayoutHeight;
    /**
     * Accuracy radius of the last fix as an int, shown again through updateSignalQuality when the
     * user's own entry is reselected.
     */
    private int mySignal;
    /**
     * First home banner link; while it is non-null, hideMenu and checkLocationPermission may show
     * the banner again.
     */
    private ActivityLinkBean activityLinkBean;
    /**
     * Last indoor-map visibility reported by the map, kept so hideMenu can restore the floor
     * picker when the sheet collapses.
     */
    private boolean showIndoorMapInfo;
    // 添加一个成员变量来存储当前的 FriendListBean
    private FriendListBean selectedFriendBean;


    /**
     * 观察者管理
     */
    private void dataObserve() {
        //监听室内地图相关信息
        LiveDataHolder.INSTANCE.getInDoorFloorsMapInfo().observe(this, baiduIndoorFloorsInfoBean -> {
            // The visibility flag is saved before the expanded check, so hideMenu sees it later;
            // while the sheet is open the floor list is left as it is. Floors are reversed in
            // place so the topmost floor is listed first, and the current floor becomes the
            // selected, scrolled-to row.
            if (baiduIndoorFloorsInfoBean == null) {
                return;
            }
            showIndoorMapInfo = baiduIndoorFloorsInfoBean.isShowIndoorMapInfo();
            if (bottomSheetExpaned) {
                return;
            }
            MapBaseIndoorMapInfo mapInfo = baiduIndoorFloorsInfoBean.getIndoorMapInfo();
            if (mapInfo != null) {
                ArrayList<String> indoorFloors = mapInfo.getFloors();

                // 调用 reverse(ArrayList<String>) 方法
                Collections.reverse(indoorFloors);

                inDoorFloorsAdapter.submitList(indoorFloors);
                int defaultPosition = getDefaultFloorPosition(indoorFloors, mapInfo.getCurFloor());
                inDoorFloorsAdapter.setDefaultPosition(defaultPosition);
                binding.rvInDoor.scrollToPosition(defaultPosition);
            }
            if (showIndoorMapInfo) {
                ViewAnimationUtil.showViewWithFadeIn(binding.rlInDoor, 500);

            } else {
                ViewAnimationUtil.hideViewWithFadeOut(binding.rlInDoor, 200);
            }
        });

        // On login success, a profile with isOld 0 is set to -1 and saved before the VIP dialog
        // shows, so the dialog appears once per such profile.
        LiveDataHolder.INSTANCE.getLoginSuccess().observe(this, isSuccess -> {
            if (userInfoBean.getIsOld() == 0) {
                userInfoBean.setIsOld(-1);
                UserManager.Companion.getInstance().setUserInfo(userInfoBean);
                VipDialogFragment.Companion.newInstance().show(getSupportFragmentManager(), "vipDialog");
            }
        });

        // An accepted friend request reloads the friend list; other statuses are ignored.
        LiveDataHolder.INSTANCE.getUpdateFriendList().observe(this, updateFriendListData -> {
            if (updateFriendListData.getStatus() == FriendHandleStatus.AGREE.getValue()) {
                friendViewModel.getFriendList();
            }
        });

        LiveDataHolder.INSTANCE.getUpdateStayTime().observe(this, stayTime -> {
            // Stay time is stored on the profile and the self marker redrawn, with the current
            // speed when a fix exists.
            userInfoBean.setStaytime(stayTime);
            if (provider != null) {
                if (bdLocation != null) {
                    provider.updateMySelfMarker(userInfoBean, bdLocation.getSpeed());
                } else {
                    provider.updateMySelfMarker(userInfoBean);
                }
            }
        });

        //监听好友的轨迹点
        LiveDataHolder.INSTANCE.getFriendPointsBean().observe(this, webSocketTripBean -> {
            // Moves the friend's marker, then copies the new position and device state onto the
            // matching row.
            provider.updateFriendPosition(webSocketTripBean, bottomSheetExpaned);
            updateFriendLatLng(webSocketTripBean);
        });

        LiveDataHolder.INSTANCE.getCheckAndDelFriendCallback().observe(this, friendId -> {
            if (adapter != null) {
                // The removed friend's row goes away and selection falls back to row 0, the user's
                // own entry; the marker is then removed and the lines redrawn for the new
                // selection.
                adapter.removeItemById(friendId);
                selectedFriendBean = adapter.getItem(0);
                adapter.setSelectedPosition(0);
                centerLayoutManager.smoothScrollToPosition(binding.rvFriend, new RecyclerView.State(), 0);
            }
            if (provider != null) {
                provider.removeFriendMarker(friendId);
                if (selectedFriendBean != null && friendId == selectedFriendBean.getId()) {
                    provider.removePolyLine();
                    provider.removeStopMarkers();
                }
                drawPolyLine();
            }
        });
        //监听我的电池信息
        LiveDataHolder.INSTANCE.getBatterData().observe(this, powerLevel -> {
            // Battery and charging changes only redraw the self marker from userInfoBean; the
            // charging flag is copied onto the profile first.
            if (provider != null) {
                provider.updateMySelfMarker(userInfoBean);
            }
        });

        //监听充电
        LiveDataHolder.INSTANCE.isCharging().observe(this, isCharging -> {
            if (provider != null) {
                userInfoBean.setCharging(isCharging);
                provider.updateMySelfMarker(userInfoBean);
            }
        });

        //实时监听位置变化的回调
        LiveDataHolder.INSTANCE.getBaiduLocation().observe(this, bdLocation -> {
            // Each fix updates the start point for distance, routing and sharing. The first fix
            // centres the camera, creates the self marker and requests weather; later fixes
            // animate the marker. Sheet and profile fields change only when the user is selected.
            this.bdLocation = bdLocation;
            myStartLat = bdLocation.getLatitude();
            myStartLng = bdLocation.getLongitude();
            //第一次定位才移动地图和赋值
            if (!isFirstFlag) {
                provider.moveCamera(bdLocation.getLatitude(), bdLocation.getLongitude());
                isFirstFlag = true;
                provider.createMySelfMarker(bdLocation.getLatitude(), bdLocation.getLongitude(), userInfoBean);

                //获取本地天气
                mainViewModel.getLocWeather(userInfoBean.getId(), bdLocation.getLatitude(), bdLocation.getLongitude());

            } else {
                provider.translationMySelfMarker(userInfoBean, bdLocation.getLatitude(), bdLocation.getLongitude(), bdLocation.getSpeed());
            }

            //更新用户信息中的经纬度
            if (isMe) {
                selectedFriendBean.setLatitude(bdLocation.getLatitude());
                selectedFriendBean.setLongitude(bdLocation.getLongitude());

                // The last POI's address is preferred over the fix's address string. For
                // "中国广东省深圳市南山区" with province "广东省", country "中国" and floor "f3", the province is
                // removed, "F3层" appended, and the leading country removed, giving "深圳市南山区F3层".
                String address = bdLocation.getAddrStr();
                List<Poi> poiList = bdLocation.getPoiList();
                if (poiList != null && !poiList.isEmpty()) {
                    Poi thePOI = poiList.get(poiList.size() - 1);
                    address = thePOI.getAddr();
                }
                mySignal = (int) bdLocation.getRadius();
                // The cleanup runs only when the address, province and country are all present;
                // otherwise the previous address stays on screen and in the profile.
                if (address != null && !TextUtils.isEmpty(address) && bdLocation.getProvince() != null && bdLocation.getCountry() != null) {
                    address = address.replace(bdLocation.getProvince(), "");
                    if (!TextUtils.isEmpty(bdLocation.getFloor())) {
                        address += bdLocation.getFloor().toUpperCase() + "层";
                    }
                    if (address.startsWith(bdLocation.getCountry())) {
                        address = address.replace(bdLocation.getCountry(), "");
                    }
                    myAddress = address;
                    userInfoBean.setAddress(address);
                    UserManager.Companion.getInstance().setUserInfo(userInfoBean);
                    binding.bottomSheetLayout.tvAddress.setText(address);

                }

                setAltitude(bdLocation.getAltitude());

                userInfoBean.setLatitude(bdLocation.getLatitude());
                userInfoBean.setLongitude(bdLocation.getLongitude());
                userInfoBean.setAltitude(bdLocation.getAltitude());
                userInfoBean.setSignal((int) bdLocation.getRadius());
                updateSignalQuality((int) bdLocation.getRadius());
            }

        });
        //更新
        upgradleViewModel.getUpgradleData().observe(this, upgradleData -> {
            // Shows the upgrade dialog only when the server reports an update; a null result is
            // ignored.
            if (upgradleData == null) {
                return;
            }
            if (upgradleData.getUpdate_available()) {
                UpgradeDialogFragment dialogFragment = UpgradeDialogFragment.Companion.newInstance(upgradleData);
                dialogFragment.show(getSupportFragmentManager(), "upgradleDialog");
            }
        });

        //好友数据
        friendViewModel.getFriendListResult().observe(this, result -> {
            // 处理好友列表结果
            if (result instanceof BaseResult.Success) {
                // Markers are added first, then the row is rebuilt as the existing self entry
                // followed by the fetched friends, which replaces all earlier friend rows.
                List<FriendListBean> data = ((BaseResult.Success<List<FriendListBean>>) result).getData();
                addFriendMarkers(data);
                List<FriendListBean> items = adapter.getItems();
                FriendListBean selfBean = items.get(0);
                items.clear();
                items.add(selfBean);
                items.addAll(data);
                adapter.submitList(items);
            } else if (result instanceof BaseResult.Error) {
                showToast(((BaseResult.Error) result).getMessage());
            }

        });

        //消息
        messageViewModel.getMsgUnReadCount().observe(this, baseResultBaseResult -> {
            // 处理未读消息数
            if (baseResultBaseResult != null) {
                // Any non-null result is read as Success. A count of 0 hides the badge and any
                // other count shows it.
                Integer data = ((BaseResult.Success<Integer>) baseResultBaseResult).getData();
                if (data != 0) {
                    binding.tvMsgNum.setVisibility(View.VISIBLE);
                    binding.tvMsgNum.setText(String.valueOf(data));
                } else {
                    binding.tvMsgNum.setVisibility(View.GONE);
                }
            }
        });

        //通过剪切板来检测是不是好友。
        friendViewModel.getSearchFriendByStrResult().observe(this, baseResultBaseResult -> {
            // Only failures of the clipboard lookup are shown here, as a toast.
            if (baseResultBaseResult instanceof BaseResult.Error) {
                ToastUtils.INSTANCE.show(((BaseResult.Error) baseResultBaseResult).getMessage());
            }
        });

        //获取天气
        mainViewModel.getWeatherResult().observe(this, baseResultBaseResult -> {
            // Maps the weather text to an icon and an optional particle effect. Branches run in
            // order and the first resource string found in the text decides; the rain branch
            // requires the text to end with its string, and only heavy or storm rain adds an
            // effect. A temperature below -99 hides the value. The result is stored for the
            // selected person, with "" and -99999 when there is no text. Any failure or
            // non-success hides the widget and stops the effect.
            try {
                if (baseResultBaseResult instanceof BaseResult.Success) {
                    BaseResult.Success<WeatherBean> success = (BaseResult.Success<WeatherBean>) baseResultBaseResult;
                    WeatherBean data = success.getData();

                    WeatherBean.NowBean now = data.getNow();
                    if (!TextUtils.isEmpty(now.getText())) {
                        ViewAnimationUtil.showViewWithSlideInFromLeft(binding.llWeather, 500);
                        ParticleEffectType weatherEffectType = null;
                        if (now.getText().contains(getString(R.string.weather_qing))) {
                            if (TimeUtils.INSTANCE.isDaytime()) {
                                binding.ivWeather.setImageResource(R.drawable.weather_qing);
                            } else {
                                binding.ivWeather.setImageResource(R.drawable.weather_qing_night);
                            }
                        } else if (now.getText().contains(getString(R.string.weather_wumai))) {
                            if (TimeUtils.INSTANCE.isDaytime()) {
                                binding.ivWeather.setImageResource(R.drawable.weather_wumai);
                            } else {
                                binding.ivWeather.setImageResource(R.drawable.weather_qing_night);
                            }
                            weatherEffectType = ParticleEffectType.Smog;
                        } else if (now.getText().contains(getString(R.string.weather_xue))) {
                            binding.ivWeather.setImageResource(R.drawable.weather_xue);
                            weatherEffectType = ParticleEffectType.Snow;
                        } else if (now.getText().contains(getString(R.string.weather_yun))) {
                            if (TimeUtils.INSTANCE.isDaytime()) {
                                binding.ivWeather.setImageResource(R.drawable.weather_duoyun);
                            } else {
                                binding.ivWeather.setImageResource(R.drawable.weather_duoyun_night);
                            }
                        } else if (now.getText().contains(getString(R.string.weather_yin))) {
                            if (TimeUtils.INSTANCE.isDaytime()) {
                                binding.ivWeather.setImageResource(R.drawable.weather_yintian);
                            } else {
                                binding.ivWeather.setImageResource(R.drawable.weather_yintian_night);
                            }
                        } else if (now.getText().contains(getString(R.string.weather_zhenyu))) {
                            if (TimeUtils.INSTANCE.isDaytime()) {
                                binding.ivWeather.setImageResource(R.drawable.weather_leizhenyu);
                            } else {
                                binding.ivWeather.setImageResource(R.drawable.weather_yu_night);
                            }
                            weatherEffectType = ParticleEffectType.RainStorm;
                        } else if (now.getText().endsWith(getString(R.string.weather_yu))) {
                            if (TimeUtils.INSTANCE.isDaytime()) {
                                binding.ivWeather.setImageResource(R.drawable.weather_dayu);
                            } else {
                                binding.ivWeather.setImageResource(R.drawable.weather_yu_night);
                            }

                            if (now.getText().contains(getString(R.string.weather_baoyu)) || now.getText().contains(getString(R.string.weather_dayu))) {
                                weatherEffectType = ParticleEffectType.RainStorm;
                            }
                        } else if (now.getText().contains(getString(R.string.weather_sha))) {
                            binding.ivWeather.setImageResource(R.drawable.weather_shachen);
                            weatherEffectType = ParticleEffectType.SandStorm;
                        }

                        if (now.getTemp() < -99) {
                            binding.tvTemp.setVisibility(View.GONE);
                        } else {
                            if (binding.tvTemp.getVisibility() == View.GONE) {
                                binding.tvTemp.setVisibility(View.VISIBLE);
                            }
                            binding.tvTemp.setText(getString(R.string.temp, now.getTemp()));
                        }

                        // On a special day isSpecialDay has already scheduled the festive effect,
                        // so the weather effect is skipped.
                        if (weatherEffectType != null && !isSpecialDay()) {
                            ((BaiduProvider) provider).showParticleEffectByType(weatherEffectType);
                        }
                        DBUtils.Companion.updateFriendWeatherInfo(selectedFriendBean.getId(), now.getText(), now.getTemp(), System.currentTimeMillis());
                    } else {
                        ViewAnimationUtil.hideViewWithSlideOutToLeft(binding.llWeather, 300);
                        ((BaiduProvider) provider).closeParticleEffectByType();
                        DBUtils.Companion.updateFriendWeatherInfo(selectedFriendBean.getId(), "", -99999, 0);
                    }
                } else {
                    ViewAnimationUtil.hideViewWithSlideOutToLeft(binding.llWeather, 300);
                    ((BaiduProvider) provider).closeParticleEffectByType();
                }
            } catch (Exception e) {
                ViewAnimationUtil.hideViewWithSlideOutToLeft(binding.llWeather, 300);
                ((BaiduProvider) provider).closeParticleEffectByType();
            }

        });

        // The banner shows the first link's image unless the list is empty or a permission banner
        // is on screen, since both occupy the same area; an image load error hides it.
        activityLinkViewModel.getActivityLinks().observe(this, result -> {
            if (result instanceof BaseResult.Success) {
                List<ActivityLinkBean> data = ((BaseResult.Success<List<ActivityLinkBean>>) result).getData();
                if (data == null || data.isEmpty()) {
                    binding.advLayout.setVisibility(View.GONE);
                } else {
                    if (binding.rlPermissionError.getVisibility() == View.VISIBLE || binding.tvPermissionOther.getVisibility() == View.VISIBLE) {
                        binding.advLayout.setVisibility(View.GONE);
                    } else {
                        try {
                            activityLinkBean = data.get(0);
                            binding.advLayout.setVisibility(View.VISIBLE);
                            Glide.with(this).load(activityLinkBean.getImage()).into(binding.advView);
                        } catch (Exception e) {
                            binding.advLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        LiveDataHolder.INSTANCE.getGpsStatusChange().observe(this, isEnabled -> {
            // The GPS state is stored before checkLocationPermission reads it; the binding check
            // skips the check when the view binding is missing.
            gpsSwitchTurnOn = isEnabled;
            if (binding != null) {
                AppUtils.Companion.setLog("MainActivity: 收到 GPS 变化通知，更新 UI");
                checkLocationPermission();
            }
        });
    }

    /**
     * Copies a pushed position and device state onto the row with the same user id and stores it
     * in the database. The moved flag is ORed with its old value, so a move stays flagged until
     * reverseFriendAddress geocodes it.
     */
    private void updateFriendLatLng(WebSocketTripBean webSocketTripBean) {
        if (webSocketTripBean == null) return;
        if (adapter == null) return;

        List<FriendListBean> friendList = adapter.getItems();
        FriendListBean friendListBean = null;
        for (FriendListBean bean : friendList) {
            if (bean.getId() == webSocketTripBean.getUser_id()) {
                friendListBean = bean;
                break;
            }
        }

        if (friendListBean != null) {
            WebSocketTripBean.DataBean data = webSocketTripBean.getData();
            friendListBean.setLatAndLngUpdate(friendListBean.getLatAndLngUpdate() || friendListBean.getLatitude() != data.getLatitude() || friendListBean.getLongitude() != data.getLongitude());
            friendListBean.setLatitude(data.getLatitude());
            friendListBean.setLongitude(data.getLongitude());
            friendListBean.setStaytime(data.getStaytime());
            friendListBean.setIsLockScreen(data.isLockScreen());
            friendListBean.setPower(data.getPower());
            friendListBean.setSpeed((float) data.getSpeed());
            friendListBean.setIsCharging(data.isCharging());

            final FriendListBean finalFriendBean = friendListBean;
            ThreadUtils.doOnIOThread(() -> DBUtils.Companion.updateFriendData(finalFriendBean.getId(), finalFriendBean));
        }


    }

    /**
     * Shows the cached address when one exists and the position has not moved since. Otherwise it
     * shows a placeholder and geocodes; the result is stored on the row with the moved flag
     * cleared, written to the profile too for position 0, and saved to the database. A null result
     * counts as empty and keeps the placeholder.
     */
    private void reverseFriendAddress(FriendListBean friendListBean, int position) {

        if (reverseGeocodeUtil == null) {
            reverseGeocodeUtil = new ReverseGeocodeUtil();
        }
        //如果在数据库中已经有了地址，并且经纬度没有变化，则直接显示
        if (!TextUtils.isEmpty(friendListBean.getAddress()) && !friendListBean.getLatAndLngUpdate()) {
            binding.bottomSheetLayout.tvAddress.setText(friendListBean.getAddress());
        } else {
            //如果在数据库中没有地址，或经纬度有变化，则进行逆地理编码
            binding.bottomSheetLayout.tvAddress.setText(getString(R.string.location_reverse));
            reverseGeocodeUtil.requestAddress(friendListBean.getLatitude(), friendListBean.getLongitude(), address -> {
                if (address == null) {
                    address = "";
                }
                if (TextUtils.isEmpty(address)) {
                    binding.bottomSheetLayout.tvAddress.setText(getString(R.string.location_reverse));
                } else {
                    binding.bottomSheetLayout.tvAddress.setText(address);
                }
                friendListBean.setAddress(address);
                friendListBean.setLatAndLngUpdate(false);
                if (position == 0) {
                    userInfoBean.setAddress(address);
                    UserManager.Companion.getInstance().setUserInfo(userInfoBean);
                }
                ThreadUtils.doOnIOThread(() -> DBUtils.Companion.updateFriendData(friendListBean.getId(), friendListBean));
            });
        }
    }

    private ReverseGeocodeUtil reverseGeocodeUtil;

    /**
     * 添加好友marker
     *
     * @param friendlist
     */
    private void addFriendMarkers(List<FriendListBean> friendlist) {
        if (friendlist == null || friendlist.isEmpty()) {
            return;
        }
        provider.addFriendMarkers(friendlist);

    }

    /**
     * Coordinates of the last fix, 0 until one arrives; used as the origin for friend distance,
     * FindTaDialog and sharing one's own location.
     */
    private double myStartLat;
    private double myStartLng;

    /**
     * Maps accuracy to labels and icons: 1 to 5 is high, 6 to 15 good, 16 to 29 poor, and anything
     * else, including 0 and 30, unknown with the number shown. For example 12 gives the good
     * label.
     */
    private void updateSignalQuality(int accuracy) {
        if (accuracy > 0 && accuracy < 30) {
            if (accuracy <= 5) {
                binding.tvGpsSignalLevel.setText(R.string.gps_accuracy_high);
                binding.ivGpsSignal.setImageResource(R.drawable.ic_gps_accuracy_good);
                binding.bottomSheetLayout.ivSignal.setImageResource(R.drawable.ic_signal_good);
            } else if (accuracy <= 15) {
                binding.tvGpsSignalLevel.setText(getString(R.string.gps_accuracy_good));
                binding.ivGpsSignal.setImageResource(R.drawable.ic_gps_accuracy_high);
                binding.bottomSheetLayout.ivSignal.setImageResource(R.drawable.ic_signal_good);
            } else {
                binding.tvGpsSignalLevel.setText(getString(R.string.gps_accuracy_bad));
                binding.ivGpsSignal.setImageResource(R.drawable.ic_gps_accuracy_bad);
                binding.bottomSheetLayout.ivSignal.setImageResource(R.drawable.ic_signal_mid);
            }
        } else {
            binding.tvGpsSignalLevel.setText(getString(R.string.gps_accuracy_unknown, accuracy));
            binding.ivGpsSignal.setImageResource(R.drawable.ic_gps_accuracy_unknown);
            binding.bottomSheetLayout.ivSignal.setImageResource(R.drawable.ic_signal_bad);
        }
    }

    /**
     * Fills the sheet for a friend: 1 to 15 gives the good signal icon, 16 to 29 mid, anything
     * else bad. Distance is measured from the user's last fix to the friend's converted position,
     * and the remark is shown in place of the nickname.
     */
    private void updateFriendInfo(FriendListBean friendListBean) {
        int signal = friendListBean.getSignal();
        if (signal > 0 && signal < 30) {
            if (signal <= 15) {
                binding.bottomSheetLayout.ivSignal.setImageResource(R.drawable.ic_signal_good);
            } else {
                binding.bottomSheetLayout.ivSignal.setImageResource(R.drawable.ic_signal_mid);
            }
        } else {
            binding.bottomSheetLayout.ivSignal.setImageResource(R.drawable.ic_signal_bad);
        }
        LatLng latLng = AppUtils.Companion.converterBdCoordinate(friendListBean.getLatitude(), friendListBean.getLongitude());
        double distance = AppUtils.Companion.calculateLineDistanceByBaidu(myStartLat, myStartLng, latLng.latitude, latLng.longitude);
        binding.bottomSheetLayout.tvDistance.setVisibility(View.VISIBLE);
        binding.bottomSheetLayout.tvDistance.setText(AppUtils.Companion.formatDistance(distance));
        setAltitude(friendListBean.getAltitude());

        binding.bottomSheetLayout.tvUserName.setText(friendListBean.getRemark());
        binding.bottomSheetLayout.tvFindTa.setVisibility(View.VISIBLE);
    }

    /**
     * 画线
     */
    private void drawPolyLine() {
        if (bottomSheetExpaned) {
            int currentPage = binding.bottomSheetLayout.viewPager2.getCurrentItem();
            if (dateList != null && currentPage < dateList.size()) {
                //线的key由friedId和date组合而成
                String key = selectedFriendBean.getId() + "_" + dateList.get(currentPage).getStartTimeInMillis();
                SavePolylineLatAndLongBean bean = polylineBeanMap.get(key);
                if (bean != null) {
                    provider.addPolyline(bean, selectedFriendBean);
                    provider.addStopMarkers(bean);
                } else {
                    provider.removeStopMarkers();
                    provider.removePolyLine();
                }
            }

        } else {
            provider.removeStopMarkers();
            provider.removePolyLine();
            if (isMe) {
                if (bdLocation != null) {
                    resetMapCenter(bdLocation.getLatitude(), bdLocation.getLongitude());
                } else {
                    LatLng latLng;
                    if (selectedFriendBean.getLatitude() != 0) {
                        latLng = AppUtils.Companion.converterBdCoordinate(selectedFriendBean.getLatitude(), selectedFriendBean.getLongitude());
                    } else {
                        latLng = AppUtils.Companion.converterBdCoordinate(Constanst.BEIJING_LAT, Constanst.BEIJING_LNG);
                    }
                    resetMapCenter(latLng.latitude, latLng.longitude);
                }
            }
        }
    }

    /**
     * Animated camera move; does nothing before the provider exists.
     */
    private void resetMapCenter(double latitude, double longitude) {
        if (provider == null) {
            return;
        }
        provider.animateCamera(latitude, longitude);
    }

    /**
     * Mirrors the settled sheet state from callback; page changes, drawing and the indoor observer
     * branch on it.
     */
    private boolean bottomSheetExpaned = false;

    public boolean isBottomSheetExpanded() {
        return bottomSheetExpaned;
    }

    /**
     * Last slide offset; 0 means fully collapsed.
     */
    private float mSlideOffset = 0;

    /**
     * 抽屉底下所有的menu菜单隐藏
     *
     * @param slideOffset
     */
    private void hideMenu(float slideOffset) {
        // Controls fade as 1 - offset, so offset 0.4 gives alpha 0.6 with visibility unchanged.
        // Only the exact ends switch visibility. The permission banners only fade because
        // checkLocationPermission owns their visibility. At 1 the floor picker returns only if the
        // map reports an indoor view, and the banner only if a link was loaded.
        float invertedValue = 1 - slideOffset;

        binding.rlPermissionError.setAlpha(invertedValue);

        binding.tvPermissionOther.setAlpha(invertedValue);

        binding.llMsgLayout.setAlpha(invertedValue);

        binding.rlGps.setAlpha(invertedValue);
        binding.rlInDoor.setAlpha(invertedValue);

        binding.advLayout.setAlpha(invertedValue);

        // When invertedValue is 0, set View to GONE, and when 1, set View to VISIBLE
        if (invertedValue == 0) {
            if (binding.rlInDoor.getVisibility() != View.GONE) {
                binding.rlInDoor.setVisibility(View.GONE);
            }
            if (binding.advLayout.getVisibility() != View.GONE) {
                binding.advLayout.setVisibility(View.GONE);
            }
            if (binding.llMsgLayout.getVisibility() != View.GONE) {
                binding.llMsgLayout.setVisibility(View.GONE);
            }
            if (binding.rlGps.getVisibility() != View.GONE) {
                binding.rlGps.setVisibility(View.GONE);
            }
            binding.rlInDoor.clearAnimation();
        } else if (invertedValue == 1) {
            if (showIndoorMapInfo && binding.rlInDoor.getVisibility() != View.VISIBLE) {
                binding.rlInDoor.setVisibility(View.VISIBLE);
            }
            if (binding.advLayout.getVisibility() != View.VISIBLE && activityLinkBean != null) {
                binding.advLayout.setVisibility(View.VISIBLE);
            }
            if (binding.llMsgLayout.getVisibility() != View.VISIBLE) {
                binding.llMsgLayout.setVisibility(View.VISIBLE);
            }
            if (binding.rlGps.getVisibility() != View.VISIBLE) {
                binding.rlGps.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 改变地图大小
     *
     * @param newHeight
     */
    private void changeMapSize(int newHeight) {
        // Layout is requested only when the height actually changes. The camera target is the
        // selected position: with latitude 0 and a fix it uses the fix, and otherwise a friend's
        // coordinates are converted first. The recentre happens only at offset 0.
        ViewGroup.LayoutParams params = binding.mapViewContainer.getLayoutParams();
        if (params.height != newHeight) {
            params.height = newHeight;
            binding.mapViewContainer.setLayoutParams(params);
        }
        if (selectedFriendBean != null) {
            double latitude = selectedFriendBean.getLatitude();
            double longitude = selectedFriendBean.getLongitude();
            if (latitude == 0 && bdLocation != null) {
                latitude = bdLocation.getLatitude();
                longitude = bdLocation.getLongitude();
            } else {
                if (!isMe) {
                    LatLng point = AppUtils.Companion.converterBdCoordinate(latitude, longitude);
                    latitude = point.latitude;
                    longitude = point.longitude;
                }
            }

            if (mSlideOffset == 0) {
                resetMapCenter(latitude, longitude);
            }
        }

    }


    private View getTabCustomView(String title, int position) {
        // The local binding shadows the activity's field and is used only for this tab's layout.
        // Position 0 starts with the selected style because the pager opens on the first day.
        TabCustomBinding binding = TabCustomBinding.inflate(getLayoutInflater());
        if (position == 0) {
            binding.tvTab.setTextColor(ContextCompat.getColor(this, R.color.c_000000));
            binding.vTabLine.setVisibility(View.VISIBLE);
            binding.tvTab.setTypeface(Typeface.DEFAULT_BOLD); // 加粗
        } else {
            binding.tvTab.setTextColor(ContextCompat.getColor(this, R.color.c_999999));
            binding.vTabLine.setVisibility(View.INVISIBLE);
            binding.tvTab.setTypeface(Typeface.DEFAULT); // 正常字体
        }
        binding.tvTab.setText(title);
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        // Dispatches clicks by view id. Banner and VIP links open a web view in full screen when
        // the URL contains "fullscreen", and closing the VIP entry sets isClose, which stops it
        // returning until the activity is destroyed.
        switch (view.getId()) {
            case R.id.adv_close:
                ViewAnimationUtil.hideViewWithFadeOut(binding.advLayout, 300);
                break;
            case R.id.adv_layout:
                if (activityLinkBean != null) {
                    String title = !TextUtils.isEmpty(activityLinkBean.getTitle()) ? activityLinkBean.getTitle() : "";
                    WebRouter.INSTANCE.startWebView(this, title, activityLinkBean.getLink(), activityLinkBean.getLink().contains("fullscreen"));
                }
                break;
            case R.id.btn_activate_now:
                String url = BaseHost.INSTANCE.webHost() + "/payment";
                WebRouter.INSTANCE.startWebView(this, getString(R.string.payment_title), url, true);
                break;
            case R.id.iv_add_friend:
            case R.id.tv_invite_friend:
                setAddFriendDialogFragment();
                break;
            case R.id.iv_close:
                isClose = true;
                ViewAnimationUtil.hideViewWithSlideOutToRight(binding.rlVipEntry, 300);
                break;

            case R.id.iv_location:
                // The locate button reselects the user's own entry the same way a row tap would,
                // but only once a fix exists and the row is not empty.
                if (bdLocation != null) {
                    isMe = true;

                    if (adapter.getItems().isEmpty()) return;
                    FriendListBean bean = adapter.getItems().get(0);

                    curNickName = bean.getNickname();
                    curAvatar = bean.getAvatar();

                    selectedFriendBean = bean;
                    reverseFriendAddress(bean, 0);
                    adapter.setSelectedPosition(0);

                    centerLayoutManager.smoothScrollToPosition(binding.rvFriend, new RecyclerView.State(), 0);

                    LiveDataHolder.INSTANCE.getFriendListBean().postValue(selectedFriendBean);
                    updateSignalQuality(mySignal);
                    binding.bottomSheetLayout.tvUserName.setText(bean.getNickname());
                    binding.bottomSheetLayout.tvDistance.setVisibility(View.GONE);
                    binding.bottomSheetLayout.tvFindTa.setVisibility(View.GONE);
                    setAltitude(bdLocation.getAltitude());
                    resetMapCenter(bdLocation.getLatitude(), bdLocation.getLongitude());
                }
                break;
            case R.id.iv_permission_setting:
                PermissionOtherActivity.Companion.start(this);
                break;
            case R.id.iv_vip_entry:
                WebRouter.INSTANCE.startWebView(this, "", userInfoBean.getActivity(), userInfoBean.getActivity().contains("fullscreen"));
                break;
            case R.id.ivbtn_me:
                MyPageActivity.Companion.start(this);
                break;
            case R.id.ivbtn_msg:
                MessageListActivity.Companion.startActivity(this);
                break;
            case R.id.rl_gps:
                LocationNoticeDialog locationNoticeDialog = new LocationNoticeDialog();
                locationNoticeDialog.show(getSupportFragmentManager(), "locationNotice");
                break;
            case R.id.rl_permission_error:
                PermissionUtils.INSTANCE.openBackgroundPermission(this, REQUEST_CODE_BACKGROUND_LOCATION);
                break;
            case R.id.tv_find_ta:

                // Route from the user's last fix and cleaned address to the selected friend's
                // converted position, named by the address currently on the sheet.
                FindTaDialog findTa = new FindTaDialog(this);

                findTa.setSlat(myStartLat); // start point latitude
                findTa.setSlon(myStartLng); // start point longitude
                findTa.setSname(myAddress); // start point name

                findTa.setDlat(targetLat); // end point latitude
                findTa.setDlon(targetLng); // end point longitude
                findTa.setDname(binding.bottomSheetLayout.tvAddress.getText().toString()); // end point name

                findTa.show(); // show the route planning dialog
                break;
            case R.id.tv_share_location:
                // Shares either the user's own position or the selected friend's as a location
                // link. The avatar is loaded as a 100 by 100 thumbnail before the card is sent to
                // a WeChat chat session.
                String url1;
                String avatar;
                WechatShareInfo wechatShareInfo = new WechatShareInfo();
                if (isMe) {
                    wechatShareInfo.setTitle(getString(R.string.share_title, curNickName));
                    url1 = MapUtil.getShareLocationToBaiduUrl(myStartLat, myStartLng);
                    avatar = curAvatar;
                } else {
                    avatar = friendAavatar;
                    wechatShareInfo.setTitle(getString(R.string.share_friend_title, friendName));
                    url1 = MapUtil.getShareLocationToBaiduUrl(targetLat, targetLng);
                }
                wechatShareInfo.setWebUrl(url1);
                wechatShareInfo.setDescription(getString(R.string.share_desc));
                wechatShareInfo.setScence(SendMessageToWX.Req.WXSceneSession);

                WechatUtils.getInstance(this).pathToBitmap(avatar, 100, 100)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(bitmap -> {
                            wechatShareInfo.setThumbBitmap(bitmap);
                            WechatUtils.getInstance(this).shareToWechat(wechatShareInfo);
                        });

                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // The provider resumes before super.onResume. The profile is reloaded because other
        // screens may have changed it, and permission flags are synced before
        // checkLocationPermission runs further down.
        if (provider != null) {
            provider.onResume();
        }
        super.onResume();
        userInfoBean = UserManager.Companion.getInstance().getUserInfo();

        //更新权限的初始值
        PermissionUtils.INSTANCE.syncPermissionStatus(this);

        boolean isClick = MMKVUtil.getInstance().getBoolean("KEY_NEWS_LABEL_CLICK", false);
        if (!isClick) {
            if (binding.tvNewNotificationLabel.getVisibility() == View.GONE) {
                binding.tvNewNotificationLabel.setVisibility(View.VISIBLE);
            }
        } else {
            if (binding.tvNewNotificationLabel.getVisibility() == View.VISIBLE) {
                binding.tvNewNotificationLabel.setVisibility(View.GONE);
            }
        }

        JPushInterface.setBadgeNumber(this, 0);

        // A stored date different from today means the day changed while the screen was alive, so
        // the tabs are rebuilt; an empty stored value skips the rebuild.
        String lastDate = MMKVUtil.getInstance().getString("LAST_DATE");
        String currentDate = TimeUtils.INSTANCE.getTodayDate();
        if (!TextUtils.isEmpty(lastDate) && !lastDate.equals(currentDate)) {
            MMKVUtil.getInstance().putString("LAST_DATE", currentDate);
            initDateTab();
        }

        if (messageViewModel != null) {
            messageViewModel.msgUnReadCount();
        }
        checkLocationPermission();
        // 添加延迟检测剪切板,每次resume时都设置一个新的延迟任务
        handler.postDelayed(() -> {
            if (!isClose && binding.rlVipEntry.getVisibility() == View.GONE && !bottomSheetExpaned) {
                if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getActivity())) {
                    ViewAnimationUtil.showViewWithSlideInFromRight(binding.rlVipEntry, 500);

                }
            }

            // 检查剪切板内容
            String fullStr = AppUtils.Companion.getClipboardContent(this);
            if (!TextUtils.isEmpty(fullStr)) {
                String friendStr = AppUtils.Companion.extractFullyEnglishStringsInQuotes(fullStr);
                if (!TextUtils.isEmpty(friendStr)) {
                    if (Constanst.FRIEND_STR.equals(friendStr)) return;
                    if (friendViewModel != null) {
                        friendViewModel.searchFriendByStr(friendStr);
                    }
                }
            }
        }, 800); // 延迟800ms执行


        // hasBasePermission is refreshed here, so the touch gate in dispatchTouchEvent follows the
        // flag on every resume. The guide runs only when it has not been finished and the base
        // permission is set.
        boolean isStudyGuide = MMKVUtil.getInstance().getBoolean("STUDY_GUIDE", false);
        hasBasePermission = MMKVUtil.getInstance().getBoolean("KEY_LOCATION_PERMISSION_BASE_SETTING");

        if (!isStudyGuide && hasBasePermission) {
            showTrackGuide();
        }
    }

    @Override
    protected void onPause() {
        // Provider pauses before super.onPause, mirroring the order in onResume.
        if (provider != null) {
            provider.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onDestroy() {
        // The provider is torn down before super.onDestroy. LiveDataHolder is a shared singleton,
        // so the selection and indoor info are set to null to keep a later instance from receiving
        // stale values, and isFirstFlag and isClose are reset.
        if (provider != null) {
            provider.onDestory();
        }
        super.onDestroy();
        isFirstFlag = false;
        isClose = false;
        //清空LiveData
        LiveDataHolder.INSTANCE.getFriendListBean().setValue(null);
        LiveDataHolder.INSTANCE.getInDoorFloorsMapInfo().setValue(null);

        // 清理Handler回调
        handler.removeCallbacksAndMessages(null);

        polylineBeanMap.clear();
        Glide.get(MyApp.getInstance()).clearMemory();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (provider != null) {
            provider.onLowMemory();
        }
        Glide.get(this).clearMemory();
    }


    @Override
    protected void onBackPressedHandled() {
        // A second press within 2 seconds calls finishAffinity. For example, presses 1.5 s apart
        // exit, while presses 2.5 s apart show the toast again and restart the window.
        if (lastBackPressedTime + TimeUnit.SECONDS.toMillis(2) > System.currentTimeMillis()) {
            finishAffinity();  // 结束此Activity及其所有父Activity
        } else {
            showToast(getString(R.string.exit_app));
            lastBackPressedTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onDataReceived(int friendId, long startTime, String date, List<? extends MyLatLng> polyLineList, List<? extends MyLatLng> stopMarkersList) {
        ThreadUtils.doOnIOThread(() -> {
            SavePolylineLatAndLongBean bean = new SavePolylineLatAndLongBean();
            if (!polyLineList.isEmpty() || !stopMarkersList.isEmpty()) {
                bean.setStopMarkersList((List<MyLatLng>) stopMarkersList);
            } else {
                //如果该天一个点位都没有，则放在当前位置
                bean.setStopMarkersList(getMyLatLngs());
            }
            bean.setPolyLineList((List<MyLatLng>) polyLineList);

            String key = friendId + "_" + startTime;
            polylineBeanMap.put(key, bean);
            runOnUiThread(this::drawPolyLine);
        });


    }

    /**
     * 点击了当天打卡图标位置，就跳转到停留点位置
     *
     * @param tripBean
     */
    @Override
    public void onStopClick(TripBean tripBean) {
        if (tripBean == null) {
            return;
        }

        List<PositionsBean> positionsBeanList = tripBean.getPositions();
        if (positionsBeanList == null || positionsBeanList.isEmpty()) {

            return;
        }

        PositionsBean positionsBean = positionsBeanList.get(0);
        LatLng latLng = AppUtils.Companion.converterBdCoordinate(positionsBean.getLatitude(), positionsBean.getLongitude());
        provider.animateCamera(latLng.latitude, latLng.longitude);
    }

    /**
     * Returns one point for the current selection. A friend uses the stored coordinates as they
     * are, the same stored form that other methods pass through converterBdCoordinate before
     * drawing. The user's fix is converted from BD09 to GCJ-02 with bd09ToGcj02. It returns an
     * empty list when the needed source is missing.
     */
    private List<MyLatLng> getMyLatLngs() {

        List<MyLatLng> stopMarkersList = new ArrayList<>();
        MyLatLng myLatLng = new MyLatLng();
        if (!isMe) {
            if (selectedFriendBean == null) {
                return stopMarkersList;
            }

            myLatLng.setLatitude(selectedFriendBean.getLatitude());
            myLatLng.setLongitude(selectedFriendBean.getLongitude());
            stopMarkersList.add(myLatLng);
        } else {
            if (bdLocation == null) {
                return stopMarkersList;
            }
            LatLng point = AppUtils.Companion.bd09ToGcj02(bdLocation.getLatitude(), bdLocation.getLongitude());

            myLatLng.setLatitude(point.latitude);
            myLatLng.setLongitude(point.longitude);
            stopMarkersList.add(myLatLng);
        }
        return stopMarkersList;
    }


    /**
     * Set when the user closes the VIP entry; it blocks every path that would show it again until
     * onDestroy resets it.
     */
    private boolean isClose = false;

    /**
     * Latest GPS switch state from getGpsStatusChange, true until a change arrives;
     * checkLocationPermission uses it both for the GPS prompt and for the location_enabled flag.
     */
    private boolean gpsSwitchTurnOn = true;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant needs no action. On a denial the rationale dialog is shown when Android allows
        // one, otherwise the settings prompt.
        if (requestCode == REQUEST_CODE_BACKGROUND_LOCATION) {
            // 检查请求结果并根据需要进一步处理
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                // 用户拒绝了权限，可以提供额外的提示或选项
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    // 显示权限说明
                    PermissionUtils.INSTANCE.showPermissionRationaleDialog(this);
                } else {
                    // 用户选择“不再提示”，弹出权限设置提示
                    openAppSettings();
                }
            }

        }
    }

    /**
     * 弹出后台定位权限的设置提示框
     */
    private void openAppSettings() {
        // Shows a dialog explaining the always-allow background location setting; the dialog
        // itself is what guides the user to settings.
        PermissionDialogUtils.showPermissionDialog(this, getString(R.string.permission_backend_location_always_title), getString(R.string.permission_location_content), null);
    }

    private void showTrackGuide() {
        // The guide opens 400 ms after resume by expanding the sheet and cutting a rounded hole
        // around it. At density 3 the corners are 24 px and the left, right and bottom insets 15
        // px. Touches on the overlay turn off sheet dragging and are consumed. The button saves
        // STUDY_GUIDE and after 200 ms starts the second step.
        handler.postDelayed(() -> {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // 等待被中断时直接显示引导
            } finally {
                binding.guideOverlayView.setVisibility(View.VISIBLE);
                View trackGuide = LayoutInflater.from(this).inflate(R.layout.guide_watch_track, binding.guideOverlayView, false);
                binding.guideOverlayView.setTargetView(binding.bottomSheetLayout.rlRoot);
                binding.guideOverlayView.setCutoutShape(GuideOverlayView.CutoutShape.ROUNDED_RECTANGLE);


                binding.guideOverlayView.setCornerRadius(8f * getResources().getDisplayMetrics().density);
                // 设置自定义视图的偏移量（第一个参数是X偏移，第二个参数是Y偏移）
                binding.guideOverlayView.setCustomViewOffset(0, -20);
                // 镂空大小边缘设置
                binding.guideOverlayView.setInsets((int) (5f * getResources().getDisplayMetrics().density),
                        0,
                        (int) (5f * getResources().getDisplayMetrics().density),
                        (int) (5f * getResources().getDisplayMetrics().density));

                binding.guideOverlayView.setCustomView(trackGuide);

                binding.guideOverlayView.setVisibility(View.VISIBLE);
                binding.guideOverlayView.setOnTouchListener((v, event) -> {
                    behavior.setDraggable(false);
                    return true;
                });

                View tvKnown = trackGuide.findViewById(R.id.tv_know);
                tvKnown.setOnClickListener(v -> {
                    MMKVUtil.getInstance().putBoolean("STUDY_GUIDE", true);
                    binding.guideOverlayView.setVisibility(View.GONE);
                    binding.guideOverlayView.reset();
                    handler.postDelayed(this::showWatchTrackGuide, 200);
                });
            }

        }, 400);

    }


    private void showWatchTrackGuide() {
        // Second guide step: a bordered circle around the add-friend button with the tip shifted
        // 200 px left. Its button hides the overlay, opens the add-friend dialog and turns sheet
        // dragging back on, which the first step turned off.
        binding.guideOverlayView.setVisibility(View.VISIBLE);
        View addFriendGuide = LayoutInflater.from(this).inflate(R.layout.guide_add_friend, binding.guideOverlayView, false);

        binding.guideOverlayView.setCutoutShape(GuideOverlayView.CutoutShape.CIRCLE);
        binding.guideOverlayView.setTargetView(binding.ivAddFriend);
        binding.guideOverlayView.setBorder(true, 12f);
        binding.guideOverlayView.setCustomViewOffset(-200, 0);
        binding.guideOverlayView.setCustomView(addFriendGuide);

        View tvKnown = addFriendGuide.findViewById(R.id.tv_know);
        tvKnown.setOnClickListener(v -> {
            MMKVUtil.getInstance().putBoolean("STUDY_GUIDE", true);
            binding.guideOverlayView.setVisibility(View.GONE);
            setAddFriendDialogFragment();
            behavior.setDraggable(true);
        });
    }

    private void setAddFriendDialogFragment() {
        // One dialog instance is created lazily and reused for every show call.
        if (addFriendDialogFragment == null) {
            addFriendDialogFragment = new AddFriendDialogFragment();
        }
        addFriendDialogFragment.show(getSupportFragmentManager(), "addFriendFragment");
    }

    /**
     * Returns true on the days TimeUtils recognises, and as a side effect schedules a flower or
     * fireworks effect 1.5 s later; the weather observer then skips its own effect.
     */
    private boolean isSpecialDay() {
        if (TimeUtils.INSTANCE.isValentinesDay(Calendar.getInstance()) || TimeUtils.INSTANCE.isQixiFestival()) {
            handler.postDelayed(() -> {
                ((BaiduProvider) provider).showParticleEffectByType(ParticleEffectType.Flower);
            }, 1500);
            return true;
        } else if (TimeUtils.INSTANCE.isLunarNewYearsEve(Calendar.getInstance())) {
            handler.postDelayed(() -> {
                ((BaiduProvider) provider).showParticleEffectByType(ParticleEffectType.Fireworks);
            }, 1500);
            return true;
        }
        return false;
    }

    private void checkLocationPermission() {
        // With background location granted, a change in battery optimization since the last stored
        // state resets location_enabled to 0, so the block below reports it again when GPS is on.
        // tvPermissionOther shows the GPS prompt when optimization and the stored click flag are
        // both set and GPS is off. It is hidden when GPS is on, and shown when either flag is
        // false.
        if (PermissionUtils.INSTANCE.checkBackgroundLocationPermission(this)) {
            boolean isOpen = AppUtils.Companion.isBatteryOptimizationEnabled(MyApp.getInstance());
            boolean isClick = MMKVUtil.getInstance().getBoolean("PERMISSION_OPEN_CLICK_FLAG");
            if (MMKVUtil.getInstance().getBoolean("KEY_BATTERYOPTIMIZATION_IS_OPEN") != isOpen) {
                //检测开关被更改了
                userInfoBean.setLocation_enabled(0);
                MMKVUtil.getInstance().putBoolean("KEY_BATTERYOPTIMIZATION_IS_OPEN", isOpen);
            }
            if (isOpen && isClick) {
                if (!gpsSwitchTurnOn) {
                    if (binding.tvPermissionOther.getVisibility() != View.VISIBLE) {
                        binding.advLayout.setVisibility(View.GONE);
                        binding.tvPermissionOther.setText("请下拉状态栏，打开位置信息服务");
                        binding.tvPermissionOther.setVisibility(View.VISIBLE);
                    }
                } else {

                    binding.tvPermissionOther.setText(getString(R.string.noitce_setting_permission_all));
                    if (binding.tvPermissionOther.getVisibility() != View.GONE) {
                        binding.tvPermissionOther.setVisibility(View.GONE);
                        if (activityLinkBean != null && binding.advLayout.getVisibility() == View.GONE) {
                            binding.advLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                if (binding.tvPermissionOther.getVisibility() != View.VISIBLE) {
                    binding.advLayout.setVisibility(View.GONE);
                    binding.tvPermissionOther.setVisibility(View.VISIBLE);
                }
            }

            // location_enabled changes only on a transition: 0 with GPS on becomes 1, 1 with GPS
            // off becomes 0. Each change is stored, uploaded and sent to friends, so repeated
            // resumes in the same state send nothing.
            if (userInfoBean.getLocation_enabled() == 0 && gpsSwitchTurnOn) {
                MMKVUtil.getInstance().putString("KEY_LOCATION_ENABLED", "1");
                userInfoBean.setLocation_enabled(1);
                AppUtils.Companion.setLog("权限修改，MainActivity checkLocationPermission 1");
                UploadDataUtils.Companion.updateUserInfo();
                UserBaiduLocationUtils.INSTANCE.sendMessageToFriend();
            } else if (userInfoBean.getLocation_enabled() == 1 && !gpsSwitchTurnOn) {
                MMKVUtil.getInstance().putString("KEY_LOCATION_ENABLED", "0");
                userInfoBean.setLocation_enabled(0);
                AppUtils.Companion.setLog("权限修改，MainActivity checkLocationPermission->1， 0");
                UploadDataUtils.Companion.updateUserInfo();
                UserBaiduLocationUtils.INSTANCE.sendMessageToFriend();
            }
            if (binding.rlPermissionError.getVisibility() != View.GONE) {
                binding.rlPermissionError.setVisibility(View.GONE);
                if (activityLinkBean != null && binding.advLayout.getVisibility() == View.GONE) {
                    binding.advLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Without background permission, a location_enabled of 1 is lowered to 0 and reported,
            // and the permission error banner takes the place of the activity banner.
            if (userInfoBean.getLocation_enabled() == 1) {
                MMKVUtil.getInstance().putString("KEY_LOCATION_ENABLED", "0");
                userInfoBean.setLocation_enabled(0);
                AppUtils.Companion.setLog("权限修改，MainActivity checkLocationPermission->2， 0");
                UploadDataUtils.Companion.updateUserInfo();
                UserBaiduLocationUtils.INSTANCE.sendMessageToFriend();
            }
            if (binding.rlPermissionError.getVisibility() != View.VISIBLE) {
                binding.advLayout.setVisibility(View.GONE);
                binding.rlPermissionError.setVisibility(View.VISIBLE);
            }
        }

        // The profile is saved on every call, including the location_enabled changes made above.
        UserManager.Companion.getInstance().setUserInfo(userInfoBean);

    }

}

/*
 * Base for screens built on view binding. onCreate inflates the subclass's binding, registers the
 * activity with MyApp and locks portrait. It then installs back handling and the toolbar, and
 * calls initView, then initData, then the RxBus subscription. The back key and the toolbar home
 * button both go to onBackPressedHandled. RxBus events arrive on the main thread at handleEvent,
 * which shows friend-request dialogs or broadcasts friend-list updates. onDestroy unregisters the
 * activity, ends the subscription, drops the binding and clears pending handler work.
 */
package com.pelvivo.findu.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;

import com.pelvivo.findu.MyApp;
import com.pelvivo.findu.R;
import com.pelvivo.findu.enums.FriendHandleStatus;
import com.pelvivo.findu.enums.FriendStatus;
import com.pelvivo.findu.enums.FriendType;
import com.pelvivo.findu.fragment.FriendRequestDialogFragment;
import com.pelvivo.findu.manager.UserManager;
import com.pelvivo.findu.model.BaseEvent;
import com.pelvivo.findu.model.FriendHandleBean;
import com.pelvivo.findu.model.FriendRequest;
import com.pelvivo.findu.model.FriendRequestBean;
import com.pelvivo.findu.model.UpdateFriendDataEvent;
import com.pelvivo.findu.utils.LiveDataHolder;
import com.pelvivo.findu.utils.LoadingUtil;
import com.pelvivo.findu.utils.RxBus;
import com.pelvivo.findu.utils.StatusBarUtil;
import com.pelvivo.findu.utils.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    /**
     * Set in onCreate before initView and nulled in onDestroy, so subclasses can use it only
     * between those two points.
     */
    public VB binding;
    protected MyApp myApp;
    protected TextView mTitle;
    protected Toolbar mToolBar;
    /**
     * Holds this activity's RxBus subscription; onDestroy clears it.
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Bound to the main looper; onDestroy removes every pending callback and message on it.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightMode(this);
        // The binding must exist before setContentView and before initView, where subclasses reach
        // their views through it.
        binding = initViewBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        if (myApp == null) {
            myApp = (MyApp) getApplication();
        }
        myApp.addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setOnBackPressed();
        // The toolbar is set before initView so that subclasses find mToolBar and mTitle already
        // assigned.
        setToolBar(isShowBack());
        initView(savedInstanceState);
        initData();
        subscribeToRxBus();
    }

    protected abstract VB initViewBinding(LayoutInflater inflater);

    protected abstract void initView(Bundle savedInstanceState);

    protected void initData() {
    }

    protected boolean isShowBack() {
        return true;
    }

    public void setTransparentToolbar() {
        // Needs an earlier settingToolbar call to have found a toolbar; otherwise mToolBar is
        // null. Afterwards the toolbar is set up again with a white back icon and white title.
        mToolBar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setColorNoTranslucent(this, android.R.color.white);
        settingToolbar(R.id.toolbar, R.id.toolbar_title, R.drawable.ic_back_white, "", R.color.white);
    }

    protected void setToolBar(boolean showBack) {
        // Any exception from settingToolbar, such as a cast failure when an id points to another
        // kind of view, is printed and swallowed so that onCreate continues.
        try {
            if (showBack) {
                settingToolbar(R.id.toolbar, R.id.toolbar_title, R.drawable.ic_back, "", 0);
            } else {
                settingToolbar(R.id.toolbar, R.id.toolbar_title, 0, null, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the screen unchanged when the layout lacks the toolbar id, and leaves mTitle unset
     * when the title id is missing. A resId of 0 means no navigation icon, and home-as-up is
     * turned off. An empty titleStr falls back to the activity title, if it has one. A colorId of
     * 0 keeps the current text colour.
     */
    protected void settingToolbar(int toolbar, int title, int resId, String titleStr, int colorId) {
        View toolbarView = findViewById(toolbar);
        if (toolbarView == null)
            return;
        mToolBar = (Toolbar) toolbarView;
        // The built-in title is cleared because the text is shown in the separate title TextView
        // instead.
        mToolBar.setTitle("");
        if (resId != 0) {
            mToolBar.setNavigationIcon(resId);
        } else {
            if (getSupportActionBar() == null)
                setSupportActionBar(mToolBar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(false);
        }
        setSupportActionBar(mToolBar);
        View titleView = findViewById(title);
        if (titleView == null)
            return;

        mTitle = (TextView) titleView;
        if (TextUtils.isEmpty(titleStr)) {
            if (!TextUtils.isEmpty(getTitle())) {
                mTitle.setText(getTitle());
            }
        } else {
            mTitle.setText(titleStr);
        }
        if (colorId > 0) {
            mTitle.setTextColor(ContextCompat.getColor(this, colorId));
        }
    }

    protected void showToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ToastUtils.INSTANCE.show(message);
    }

    protected void showLoading() {
        LoadingUtil.getInstance().show(this);
    }

    public void dismissLoading() {
        LoadingUtil.getInstance().dismiss();
    }

    protected void removeActivity() {
        myApp.removeActivity(this);
    }

    protected void onBackPressedHandled() {
        // The default back action only calls removeActivity. The callback below is always enabled,
        // so any other closing behaviour has to come from that call or from an override.
        removeActivity();
    }

    private void setOnBackPressed() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPressedHandled();
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow takes the same path as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressedHandled();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void showFriendRequestDialog(FriendType type, FriendRequestBean friendRequestBean) {
        // Events that arrive while the activity is not resumed are dropped, not queued.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }
        FriendRequestDialogFragment fragment = FriendRequestDialogFragment.Companion.newInstance(type, friendRequestBean);
        fragment.show(getSupportFragmentManager(), type.name());
    }

    protected void handleEvent(BaseEvent event) {
        // If the current user is the sender, a request_type other than 1 with NORMAL status shows
        // the PASSED dialog. A request_type of 1 sends an AGREE status to both the LiveData holder
        // and RxBus. If the current user is the receiver and the status is BDELETED, the id is
        // copied into request_id and the REQUEST dialog opens. Other events are ignored.
        if (event instanceof FriendRequest) {
            FriendRequestBean friendRequestBean = ((FriendRequest) event).getFriendRequestBean();
            if (friendRequestBean.getSender_id() == UserManager.Companion.getInstance().getUserId()) {
                if (friendRequestBean.getRequest_type() != 1) {
                    if (friendRequestBean.getStatus() == FriendStatus.NORMAL.getValue()) {
                        showFriendRequestDialog(FriendType.PASSED, friendRequestBean);
                    }
                } else {
                    FriendHandleBean friendHandleBean = new FriendHandleBean();
                    friendHandleBean.setStatus(FriendHandleStatus.AGREE.getValue());
                    LiveDataHolder.INSTANCE.getUpdateFriendList().postValue(friendHandleBean);
                    RxBus.INSTANCE.send(new UpdateFriendDataEvent(friendHandleBean));
                }
            } else if (friendRequestBean.getReceiver_id() == UserManager.Companion.getInstance().getUserId()) {
                if (friendRequestBean.getStatus() == FriendStatus.BDELETED.getValue()) {
                    friendRequestBean.setRequest_id(friendRequestBean.getId());
                    showFriendRequestDialog(FriendType.REQUEST, friendRequestBean);
                }
            }

        }
    }

    private void subscribeToRxBus() {
        // Delivery happens on the main thread so that handleEvent can touch views. Each created
        // activity that is not yet destroyed holds its own subscription, so each one receives
        // every event.
        Disposable disposable = RxBus.INSTANCE.toObservable(BaseEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleEvent);
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        if (myApp != null) {
            myApp.removeActivity(this);
        }
        // Clearing disposes the subscription, so a destroyed activity stops receiving events.
        disposables.clear();
        binding = null;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

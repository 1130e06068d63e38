/*
 * Singleton helper that asks for Android runtime permissions after showing an explanatory dialog.
 * checkPermission first lets an optional gate listener veto the request and cancels any earlier
 * request. On the main thread it then either runs the granted callback at once or shows the
 * dialog. Confirming the dialog emits one item, which is flat-mapped into an RxPermissions
 * combined request; GrantPermissionObserver turns its single result into the granted or denied
 * callback. The dialog and the subscription are shared instance state, so each new request
 * dismisses the previous dialog and disposes the previous subscription.
 */
package com.pelvivo.findu.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.pelvivo.findu.listener.ClickPermissionLister2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;

public class CheckPermissionUtils {

    /**
     * The explanatory dialog of the current request; it is cleared on confirm, on cancel, and in
     * cancelPermissionDisposable.
     */
    private Dialog dialog;
    private BeforeCheckPermissionListener beforeCheckPermissionListener;
    /**
     * Subscription of the request in progress, set in onSubscribe and disposed on completion or
     * when a new request starts.
     */
    private Disposable permissionDisposable;

    private CheckPermissionUtils() {
    }

    public static CheckPermissionUtils getInstance() {
        return CheckPermissionUtilsHolder.checkPermissionUtils;
    }

    /**
     * 单例静态内部类
     */
    private static final class CheckPermissionUtilsHolder {
        static final CheckPermissionUtils checkPermissionUtils = new CheckPermissionUtils();
    }

    /**
     * 检查权限是否都已授予
     */
    public boolean isPermissionsGrant(Context context, String... needPermissionStrings) {
        // An empty permission list returns true, because the loop never runs.
        for (String permissionString : needPermissionStrings) {
            if (ActivityCompat.checkSelfPermission(context, permissionString) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void initBeforeCheckPermission(BeforeCheckPermissionListener beforeCheckPermissionListener) {
        this.beforeCheckPermissionListener = beforeCheckPermissionListener;
    }

    /**
     * 正式申请权限
     *
     * @param beforeTitle       当前业务申请权限的说明标题
     * @param beforeDesc        当前业务申请权限的具体说明
     * @param onGrantedRunnable 允许后的操作
     */
    public void checkPermission(Activity activity, String beforeTitle, String beforeDesc, Runnable onGrantedRunnable, Runnable onDeniedRunnable, String... needPermissionStrings) {
        // A null activity makes this a silent no-op. The activity must also be a FragmentActivity,
        // because the request casts it for RxPermissions. onGrantedRunnable is run without a null
        // check, while onDeniedRunnable may be null.
        if (activity == null) {
            return;
        }
        // The gate can abort the call before any dialog is shown or any shared state changes.
        if (beforeCheckPermissionListener != null) {
            boolean canContinue = beforeCheckPermissionListener.isCanContinue(activity);
            if (!canContinue) {
                return;
            }
        }

        // Runs before subscribing, so a dialog left open by an earlier call is dismissed and its
        // chain is disposed; onSubscribe then stores the new subscription.
        cancelPermissionDisposable();

        // subscribeOn(mainThread) runs this body on the Android main thread, where the dialog has
        // to be shown.
        Observable.create(emitter -> {
            try {
                boolean hasPermission = isPermissionsGrant(activity, needPermissionStrings);
                // When everything is already granted, the stream completes without an item, so
                // flatMap never asks the system and the observer's onNext does not run.
                if (hasPermission) {
                    onGrantedRunnable.run();
                    emitter.onComplete();
                } else {
                    dialog = PermissionDialogUtils.showPermissionDialog2(activity,
                            TextUtils.isEmpty(beforeTitle) ? "" : beforeTitle,
                            TextUtils.isEmpty(beforeDesc) ? "" : beforeDesc,
                            new ClickPermissionLister2() {
                                @Override
                                public void confirm() {
                                    // The value 0 is only a trigger; flatMap ignores it and starts
                                    // the real request.
                                    emitter.onNext(0);
                                    emitter.onComplete();
                                    dialog = null;
                                }

                                @Override
                                public void cancel() {
                                    // Cancelling completes the stream without an item, so no
                                    // system prompt appears and only the denied callback runs.
                                    if (onDeniedRunnable != null) {
                                        onDeniedRunnable.run();
                                    }
                                    emitter.onComplete();
                                    dialog = null;
                                }
                            });
                }
            } catch (Exception e) {
                // The error reaches the observer, which only prints it; under RxJava's rules the
                // later onComplete is ignored once onError has been sent.
                e.printStackTrace();
                emitter.onError(e);
                if (onDeniedRunnable != null) {
                    onDeniedRunnable.run();
                }
                emitter.onComplete();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((Function<Object, ObservableSource<Permission>>) o -> new RxPermissions((FragmentActivity) activity).requestEachCombined(needPermissionStrings))
                .subscribe(new GrantPermissionObserver(activity, onGrantedRunnable, onDeniedRunnable));
    }

    /**
     * The string resources are resolved through the activity, which is why the null check comes
     * first.
     */
    public void checkPermission(Activity activity, int beforeTitle, int beforeDesc, Runnable onGrantedRunnable, Runnable onDeniedRunnable, String... needPermissionStrings) {
        if (activity == null) {
            return;
        }
        checkPermission(activity, activity.getString(beforeTitle), activity.getString(beforeDesc), onGrantedRunnable, onDeniedRunnable, needPermissionStrings);
    }

    public void checkPermission(Activity activity, Runnable onGrantedRunnable, Runnable onDeniedRunnable, String... needPermissionStrings) {
        if (activity == null) {
            return;
        }

        // Fixed placeholder texts are used as the dialog title and description.
        checkPermission(activity, "权限标题", "权限描述", onGrantedRunnable, onDeniedRunnable, needPermissionStrings);
    }

    /**
     * requestEachCombined yields one Permission for the whole set, and granted is true only when
     * every requested permission was granted.
     */
    class GrantPermissionObserver implements Observer<Permission> {

        private final Activity activity;
        private final Runnable onDeniedAllPermissionRunnable;
        private final Runnable onGrantedAllPermissionRunnable;

        public GrantPermissionObserver(Activity activity, Runnable onGrantedAllPermissionRunnable, Runnable onDeniedAllPermissionRunnable) {
            this.activity = activity;
            this.onGrantedAllPermissionRunnable = onGrantedAllPermissionRunnable;
            this.onDeniedAllPermissionRunnable = onDeniedAllPermissionRunnable;
        }

        @Override
        public void onSubscribe(Disposable d) {
            permissionDisposable = d;
        }

        @Override
        public void onNext(Permission permission) {
            // shouldShowRequestPermissionRationale separates a plain denial from a denial the user
            // marked as final, but both branches run the same denied callback.
            if (permission.granted) {
                onGrantedAllPermissionRunnable.run();
            } else if (permission.shouldShowRequestPermissionRationale) {
                if (onDeniedAllPermissionRunnable != null) {
                    onDeniedAllPermissionRunnable.run();
                }
            } else {
                if (onDeniedAllPermissionRunnable != null) {
                    onDeniedAllPermissionRunnable.run();
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            // Completion goes through the shared cleanup, which dismisses any dialog and disposes
            // this subscription.
            cancelPermissionDisposable();
        }
    }

    /**
     * A dismiss failure is caught, so clearing the dialog reference and disposing the subscription
     * still happen.
     */
    private void cancelPermissionDisposable() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        dialog = null;
        if (permissionDisposable != null && !permissionDisposable.isDisposed()) {
            permissionDisposable.dispose();
            permissionDisposable = null;
        }
    }

    /**
     * Returning false aborts checkPermission before any dialog is shown.
     */
    public interface BeforeCheckPermissionListener {
        boolean isCanContinue(Context context);
    }

    /**
     * Walks down the chain of base contexts until it finds an Activity. It returns null for a null
     * view, or when the chain ends first, as for a view built from the application context.
     */
    public static Activity getActivity(View view) {
        if (view == null) return null;
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

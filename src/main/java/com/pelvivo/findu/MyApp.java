/*
 * Application entry point that splits start-up by process. Application.onCreate runs once in every
 * process of the app, and the process name picks the path. The main process builds the shared HTTP
 * client synchronously, then runs crash reporting, push and map SDK setup, data sync and
 * exit-reason logging in order on one background thread. The push process only starts the service,
 * and any other process gets the MMKV setup alone. The class keeps the singleton instance, a list
 * of open activities and a flag that stops overlapping data refreshes. It also acts as the
 * auth-error callback that sends the user back to the login screen.
 */
package com.pelvivo.findu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.tencent.bugly.crashreport.CrashReport;
import com.pelvivo.findu.activity.LoginActivity;
import com.pelvivo.findu.constants.BaseHost;
import com.pelvivo.findu.constants.Constanst;
import com.pelvivo.findu.enums.UserAction;
import com.pelvivo.findu.interceptor.AppHeaderInterceptor;
import com.pelvivo.findu.interceptor.MultiLoginInterceptor;
import com.pelvivo.findu.listener.AuthErrCallback;
import com.pelvivo.findu.manager.UserManager;
import com.pelvivo.findu.manager.WorkerManagerUtils;
import com.pelvivo.findu.netsdk.RxNet;
import com.pelvivo.findu.netsdk.response.BaseResponse;
import com.pelvivo.findu.service.ZdnService;
import com.pelvivo.findu.utils.AppUtils;
import com.pelvivo.findu.utils.HttpsUtils;
import com.pelvivo.findu.utils.MMKVUtil;
import com.pelvivo.findu.utils.PermissionUtils;
import com.pelvivo.findu.utils.ProcessUtils;
import com.pelvivo.findu.utils.StepCounterPersistence;
import com.pelvivo.findu.utils.ThreadUtils;
import com.pelvivo.findu.utils.UploadDataUtils;

import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.io.File;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class MyApp extends MultiDexApplication implements AuthErrCallback {

    /**
     * Created only in the main process by handleMainProcessInit; in other processes it stays null,
     * and addActivity and removeActivity then do nothing.
     */
    private List<Activity> activityList;
    /**
     * Set at the start of onCreate and null before then, so getInstance must not be relied on
     * earlier.
     */
    private static MyApp instance;

    //标记数据是否正在初始化
    private volatile boolean isInitializingData = false;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup because initNetwork, initBugly, the SDK setup and the
        // push-service start all read the static instance.
        instance = this;

        MultiDex.install(this);
        // 使用MultiDex帮助类

        initMMKV();

        // 2. 获取当前包名和进程名
        String mainProcessName = getPackageName();
        // The push process is named by the package plus ":pushcore". A process matching neither
        // branch below gets no further setup.
        String currentProcessName = ProcessUtils.getCurrentProcessName(this);

        // 3. 判断是否为主进程 (Application的主进程)
        if (ProcessUtils.isMainProcess(this)) {
            // 主进程逻辑...
            handleMainProcessInit();
        } else if ((mainProcessName + ":pushcore").equals(currentProcessName)) {
            // 启动推送进程的 Service 逻辑...
            handlePushProcessInit();
        }
    }

    /**
     * [版本兼容] Android 11 (API 30) 以上才支持此 API
     * 使用 @RequiresApi 是安全的，因为这个方法只会在 Android 11+ 上被调用
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private void logPreviousAppExitReason(Context context) {
        // Keeps the API 30 calls behind this annotated entry point; its only caller checks SDK_INT
        // >= R first.
        super_logPreviousAppExitReason(context);
    }

    private void super_logPreviousAppExitReason(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getSystemService can return null, and in that case nothing is logged.
        if (am == null) {
            return;
        }

        // --- 3. 查询最近退出的一个进程信息记录 ---
        List<ApplicationExitInfo> exitList = am.getHistoricalProcessExitReasons(
                null,  // 传 null 表示查询当前应用的信息，更高效
                0,     // pid 设为 0，表示不限制特定进程
                1      // 只获取最近的一条退出记录
        );

        // --- 4. 处理并记录结果 ---
        if (exitList.isEmpty()) {
            // No recorded exit for this app, so there is nothing to report.
            return;
        }

        ApplicationExitInfo exitInfo = exitList.get(0);
        int reason = exitInfo.getReason();

        // Each branch writes a local log line, except the high-memory low-memory case. Only ANR,
        // user-requested, crash, user-stopped, excessive-resource and high-memory low-memory exits
        // are also reported as APP_KILL through recordWork. EXIT_SELF, FREEZER, PERMISSION_CHANGE
        // and unlisted codes are only logged.
        switch (reason) {
            case ApplicationExitInfo.REASON_ANR: // 6
                AppUtils.Companion.setLog("上次退出原因：应用无响应 (ANR)");
                UploadDataUtils.Companion.recordWork(UserAction.APP_KILL, "系统内存不足等原因而终止");
                break;

            case ApplicationExitInfo.REASON_EXIT_SELF: // 1
                // 这是最常见的情况：代码中调用 System.exit() 或 Process.killProcess()
                AppUtils.Companion.setLog("上次退出原因：应用调用 System.exit() 主动退出 (EXIT_SELF)");
                break;

            case ApplicationExitInfo.REASON_FREEZER: // 14
                AppUtils.Companion.setLog("上次退出原因：应用进入后台缓存状态时，系统会“冻结”它的进程，暂停其所有CPU活动。在这种状态下被终止就会被标记为此原因。这通常是一种正常的系统管理行为。");
                break;

            case ApplicationExitInfo.REASON_USER_REQUESTED: // 10
                AppUtils.Companion.setLog("上次退出原因：用户操作 (USER_REQUESTED)，例如从最近任务列表划掉或强制停止");
                UploadDataUtils.Companion.recordWork(UserAction.APP_KILL, "用户在多任务界面将应用划掉");
                break;

            case ApplicationExitInfo.REASON_CRASH: // 4
                AppUtils.Companion.setLog("上次退出原因：应用进程因未捕获的异常崩溃 (CRASH)");
                UploadDataUtils.Companion.recordWork(UserAction.APP_KILL, "系统内存不足等原因，APP被异常终止");
                break;

            case ApplicationExitInfo.REASON_USER_STOPPED: // 11
                AppUtils.Companion.setLog("上次退出原因：在 设置 -> 应用 -> 应用信息 页面，手动点击了“强制停止” (Force Stop) 按钮。");
                UploadDataUtils.Companion.recordWork(UserAction.APP_KILL, "用户强制停止，“应用详情”里点了“强制停止”按钮。");
                break;

            case ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE: // 9
                // 这个原因通常表示应用在后台消耗了过多的资源导致被杀死
                UploadDataUtils.Companion.recordWork(UserAction.APP_KILL, "系统资源不足，终止。");
                AppUtils.Companion.setLog("上次退出原因：应用在后台消耗了过多的系统资源，比如CPU占用过高，导致手机发热、卡顿。系统为了保护设备和用户体验而将其终止。");
                break;

            case ApplicationExitInfo.REASON_PERMISSION_CHANGE: // 8
                // 当用户在系统设置里撤销了应用的关键权限（如存储、位置）时发生
                AppUtils.Companion.setLog("上次退出原因：用户在系统设置里撤销了应用某个关键的、正在使用的权限，系统为了应用这个权限变更而终止了该应用的进程。");
                break;
            // Low-memory kills are split by the process's PSS at exit. For example, 200000 kB is
            // below the limit and only logged, while 400000 kB is reported as APP_KILL with no
            // local log line.
            case ApplicationExitInfo.REASON_LOW_MEMORY: // 3
                // 307200 kB is 300 * 1024; getPss() reports kilobytes, so the limit is given
                // in kB.
                if (exitInfo.getPss() < 307200) {
                    // Pss (Proportional Set Size) 是一个内存指标。
                    // 小于 300MB (314572800 Bytes) 的进程被终止视为正常的系统资源回收。
                    AppUtils.Companion.setLog("上次退出：系统正常资源回收 (Vivo/Oppo 特性) = " + exitInfo.getPss());
                } else {
                    UploadDataUtils.Companion.recordWork(UserAction.APP_KILL, "系统因内存不足而终止");
                }
                break;

            default:
                AppUtils.Companion.setLog("上次退出原因：其他, code = " + reason);
                break;
        }

        // --- 5. 记录更详细的描述信息 ---
        String description = exitInfo.getDescription();
        // Runs after every branch, including default. A null description is printed as "null" by
        // string concatenation.
        AppUtils.Companion.setLog("详细描述: " + description);
    }

    private void initMMKV() {
        //初始化配置
        MMKVUtil.getInstance().initMMKV(this);
    }

    /**
     * initNetwork runs on the calling thread, so RxNet is configured before onCreate returns. The
     * slower steps then run one after another on a single named thread so they do not hold up
     * start-up.
     */
    private void handleMainProcessInit() {
        activityList = new ArrayList<>();
        initNetwork();

        // One try covers all four steps, so an exception in one skips the rest. For example, a
        // failure in initBugly means no SDK, data or exit-reason work runs.
        new Thread(() -> {
            try {
                initBugly();
                initThirdPartySDKsAsync();
                initDataAsync();
                // getHistoricalProcessExitReasons exists only from API 30, hence the version
                // check.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    logPreviousAppExitReason(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "App-Init-Thread").start();
    }

    /**
     * 初始化 Bugly
     */
    private void initBugly() {
        // Uses the project id from BuildConfig; the third argument turns the SDK's debug mode off.
        CrashReport.initCrashReport(instance, BuildConfig.Bugly_APP_ID, false);
    }

    /**
     * 初始化第三方库 (极光推送、百度地图)
     * 这些SDK初始化比较耗时，必须移入子线程
     */
    private void initThirdPartySDKsAsync() {
        // Privacy consent flag stored in MMKV. When it is false or unset, the map and push SDKs
        // are not initialized, and push data collection is explicitly switched off.
        boolean isStatement = MMKVUtil.getInstance().getBoolean("AGREE_PRIVACY_POLICY");

        // The battery level is cached whether or not consent was given.
        Constanst.INSTANCE.setBatteryLevel(AppUtils.Companion.getCurrentBatteryLevel(instance));

        if (isStatement) {
            try {
                // Privacy consent is declared to the location and map SDKs before
                // SDKInitializer.initialize. A BaiduMapSDKException here is printed and does not
                // stop the push setup that follows.
                LocationClient.setAgreePrivacy(true);

                //设置坐标类型为BD09LL(百度坐标)
                SDKInitializer.setCoordType(CoordType.BD09LL);
                //隐私合规设置必须同步在SDK初始化之前调用
                SDKInitializer.setAgreePrivacy(this, true);
                //百度地图SDK初始化
                SDKInitializer.initialize(this);
            } catch (BaiduMapSDKException e) {
                e.printStackTrace();
            }

            JPushInterface.setDebugMode(false);
            JPushInterface.init(instance);
            // Push data collection is authorized only on the consent path.
            JCollectionAuth.setAuth(instance, true);
        } else {
            JCollectionAuth.setAuth(instance, false);
        }
    }

    @SuppressLint("CheckResult")
    private void initNetwork() {
        // Installs a do-nothing global RxJava error handler, so errors RxJava hands to the plugin
        // are dropped instead of reaching the default handler.
        RxJavaPlugins.setErrorHandler(Functions.emptyConsumer());
        OkHttpClient okHttpClient;
        MultiLoginInterceptor multiLoginInterceptor;
        try {
            File baseDir = getInstance().getFilesDir();
            String httpCacheDirectory = baseDir.getAbsolutePath();
            File cacheFile = new File(httpCacheDirectory, "okhttp_cache");
            // 10 * 1024 * 1024 = 10485760 bytes, a 10 MB response cache in files/okhttp_cache.
            int cacheSize = 10 * 1024 * 1024;
            Cache cache = new Cache(cacheFile, cacheSize);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory();
            multiLoginInterceptor = new MultiLoginInterceptor();
            builder.cache(cache);
            // Application interceptors run in the order they are added. The multi-login
            // interceptor therefore wraps AppHeaderInterceptor, seeing each request first and each
            // response last.
            builder.addInterceptor(multiLoginInterceptor);
            builder.addInterceptor(new AppHeaderInterceptor(this));
            okHttpClient = builder.retryOnConnectionFailure(true)
                    .proxy(Proxy.NO_PROXY)
                    .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                    .build();
            // RxNet is set up with this client, the API host from BaseHost, and BaseResponse as
            // its data structure class.
            RxNet.getInstance().setDebug(true)
                    .setDataStructure(BaseResponse.class)
                    .init(BaseHost.INSTANCE.apiHost(), okHttpClient);
            // The callback is attached last. If anything above throws, the exception is printed,
            // and RxNet and the callback are left unset.
            multiLoginInterceptor.setAuthErrCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 供外部调用的刷新方法（比如：用户从登录页回来，或者权限改变）
     */
    public void refreshUserData() {
        // Returns at once while a refresh is running. The flag is cleared in finally, so a failed
        // refresh does not block later ones.
        if (isInitializingData) return; // 防止连点导致重复执行
        ThreadUtils.doOnIOThread(() -> {
            isInitializingData = true;
            try {
                initDataAsync();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                isInitializingData = false;
            }
        });
    }

    /**
     * 初始化数据相关 (WorkManager、设备型号、权限检查)
     */
    private void initDataAsync() {
        // Shared by start-up and refreshUserData, so every step here may run more than once per
        // process.
        UploadDataUtils.Companion.updateBackgroundPermission();

        // Periodic work is queued only for logged-in users, and the enqueue call is repeated on
        // each run.
        if (UserManager.Companion.getInstance().isLogin()) {
            // 使用 WorkManager 管理轮询更新
            WorkerManagerUtils.INSTANCE.enqueueUniquePeriodicWork();
        }

        // The key is "DEVICE_MODELS" plus getCurrentDate(). The fetch is skipped only when the
        // value stored under that key equals the same date string. A missing or different value
        // calls getDeviceModels.
        String key = "DEVICE_MODELS" + StepCounterPersistence.INSTANCE.getCurrentDate();
        String cacheModel = MMKVUtil.getInstance().getString(key);
        if (!TextUtils.equals(cacheModel, StepCounterPersistence.INSTANCE.getCurrentDate())) {
            UploadDataUtils.Companion.getDeviceModels();
        }

        // 检查权限状态变更（比如计步权限）
        checkSportPermission();
        // Both checks compare the live permission with the last stored state.
        checkNotificationPermission();
    }

    @Override
    public void onAuthError() {
        // Starts the login screen from the application context, which needs NEW_TASK; CLEAR_TASK
        // removes the activities already in that task.
        Context context = getApplicationContext();
        if (context != null) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 检查计步器权限是否状态变更
     */
    private void checkSportPermission() {
        // A stored "0" or "1" is the last known permission state. An empty value means no baseline
        // was recorded, so nothing is compared, and any other value is ignored. When the live
        // state differs, the profile is updated and the new state is stored. For example, stored
        // "0" with permission now granted calls updateUserInfo and stores "1".
        String storedState = MMKVUtil.getInstance().getString("SPORT_PERMISSION");
        if (!TextUtils.isEmpty(storedState)) {
            boolean hasPermissions = PermissionUtils.INSTANCE.hasRecognitionPermissions();
            if ("0".equals(storedState) && hasPermissions) {
                UploadDataUtils.Companion.updateUserInfo();
                MMKVUtil.getInstance().putString("SPORT_PERMISSION", "1");
            } else if ("1".equals(storedState) && !hasPermissions) {
                UploadDataUtils.Companion.updateUserInfo();
                MMKVUtil.getInstance().putString("SPORT_PERMISSION", "0");
            }
        }
    }

    /**
     * 检查通知权限是否状态变更
     */
    private void checkNotificationPermission() {
        // Uses the same "0"/"1" comparison as checkSportPermission. A change is reported through
        // recordWork as PERMISSION_OPEN or PERMISSION_CLOSE rather than as a profile update.
        String storedState = MMKVUtil.getInstance().getString("NOTIFICATION_PERMISSION");
        if (!TextUtils.isEmpty(storedState)) {
            boolean hasPermissions = PermissionUtils.INSTANCE.areNotificationsEnabled(this);
            if ("0".equals(storedState) && hasPermissions) {
                UploadDataUtils.Companion.recordWork(UserAction.PERMISSION_OPEN, "通知权限已开启");
                MMKVUtil.getInstance().putString("NOTIFICATION_PERMISSION", "1");
            } else if ("1".equals(storedState) && !hasPermissions) {
                UploadDataUtils.Companion.recordWork(UserAction.PERMISSION_CLOSE, "通知权限已关闭");
                MMKVUtil.getInstance().putString("NOTIFICATION_PERMISSION", "0");
            }
        }
    }

    public void addActivity(Activity activity) {
        // Ignores duplicates, and does nothing outside the main process, where the list is null.
        if (activityList != null && !activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        if (activityList != null && activityList.contains(activity)) {
            // Removes and finishes the activity only if it was registered; an unregistered
            // activity is left running.
            activityList.remove(activity);
            activity.finish();
        }
    }

    /**
     * The service is started only when privacy consent and login are both present, and the start
     * itself runs on an IO thread.
     */
    private void handlePushProcessInit() {
        // 如果用户已登录，且同意隐私协议，才有必要启动业务 Service
        if (MMKVUtil.getInstance().getBoolean("AGREE_PRIVACY_POLICY")
                && UserManager.Companion.getInstance().isLogin()) {
            ThreadUtils.doOnIOThread(() -> {
                try {
                    Intent intent = new Intent(instance, ZdnService.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        try {
                            // From API 26 a foreground start is tried first. If it throws, a plain
                            // startService is tried, and any failure of that is caught by the
                            // outer handler.
                            startForegroundService(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            startService(intent);
                        }
                    } else {
                        startService(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }
}

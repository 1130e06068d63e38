/*
 * Runs work on a shared cached thread pool and posts results back to the main thread through a
 * Handler on the main Looper. doOnBackThread chains the two, handing the background result or
 * exception to a UiAction on the UI thread.
 */
package com.pelvivo.findu.utils;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.functions.Action;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步任务处理工具，用来做耗时任务
 */
public class ThreadUtils {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool creates threads on demand and reuses idle ones, so tasks are not queued behind
     * each other.
     */
    private static final ExecutorService executorService = Executors.newCachedThreadPool();

    //在主线程执行任务
    public static void runOnUiThread(Runnable r) {
        sHandler.post(r);
    }

    /**
     * Anything thrown by the action is printed and dropped, so the caller is never told of
     * failure.
     */
    public static void doOnIOThread(Action action) {
        executorService.execute(() -> {
            try {
                action.run();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
    }

    //执行一个后台耗时任务（非UI）
    public static void doOnBackThread(IoAction ioAction, UiAction uiAction) {
        // uiAction gets (result, null) on success or (null, exception) when ioAction throws an
        // Exception, always on the main thread; a thrown Error is not caught here.
        executorService.execute(() -> {
            try {
                final Object result = ioAction.run();
                changeToUiThread(uiAction, result, null); //改用主线程
            } catch (Exception e) {
                e.printStackTrace();
                changeToUiThread(uiAction, null, e); //改用主线程
            }
        });
    }

    //应用：在后台耗时任务完成后，需要对UI做修改，需要在主线程做
    static void changeToUiThread(UiAction action, Object result, Throwable e) {
        sHandler.post(() -> action.getResult(result, e));
    }

    public interface IoAction {
        Object run();
    }

    public interface UiAction {
        void getResult(Object result, Throwable error);
    }
}

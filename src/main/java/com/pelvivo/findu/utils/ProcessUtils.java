/*
 * Finds the name of the running process and tells whether it is the app's main process. On Android
 * 9 and later it asks Application directly. On older versions it reads /proc/self/cmdline and then
 * falls back to matching its own pid in ActivityManager's running process list. Any of these paths
 * can yield null, and the main-process check then returns false.
 */
package com.pelvivo.findu.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class ProcessUtils {
    /**
     * The default process of an Android app is named after its package, so any other name means a
     * secondary process; a null name compares unequal and gives false.
     */
    public static boolean isMainProcess(Context context){
        String currentProcessName = getCurrentProcessName(context);
        return  TextUtils.equals(currentProcessName , context.getPackageName());
    }

    /**
     * 获取当前进程名字
     */
    public static String getCurrentProcessName(Context context) {
        String processName = "";
        // Android 9.0 以上库方法直接集成
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        } else {
            // 通过 FileReader 读取系统下的 /proc/self/cmdline 文件解析获取进程名
            processName = getProcessNameByFile();
            // Covers both null (the read failed) and an empty line before trying the slower
            // ActivityManager lookup.
            if (TextUtils.isEmpty(processName)) {
                // 通过 ActivityManager 获取、解析进程名
                processName = getProcessNameByAM(context);
            }
        }
        return processName;
    }

    private static String getProcessNameByFile() {
        BufferedReader reader = null;
        try {
            // cmdline holds NUL-separated arguments, and readLine stops only at a newline, so the
            // name can carry trailing NUL characters; trim removes them because it strips every
            // character up to the space.
            reader = new BufferedReader(new FileReader("/proc/self/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                return processName.trim();
            }
        } catch (Throwable throwable) { // do nothing 
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ex) {
            }
        }

        // Reached on an empty file or on any exception, since errors are swallowed above.
        return null;
    }

    private static String getProcessNameByAM(Context context) {
        String processName = null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return processName;
        }

        int selfPid = android.os.Process.myPid();
        // getRunningAppProcesses can return null, and if no entry has this pid the method returns
        // null.
        List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
        if (processInfoList == null) {
            return processName;
        }

        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == selfPid) {
                processName = processInfo.processName;
                break;
            }
        }

        return processName;
    }
}

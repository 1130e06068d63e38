// Stand-in for RxPermissions3 (the library can't be had here): a small working replacement that
// asks Android for the permissions through the activity's result registry and emits one combined
// Permission: granted when all are granted; shouldShowRequestPermissionRationale when any denied
// one should show a rationale.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.core.Observable;

public class RxPermissions {
    private static final AtomicInteger nextKey = new AtomicInteger();

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEachCombined(String... permissions) {
        final String name = TextUtils.join(", ", permissions);
        return Observable.create(emitter -> {
            if (allGranted(permissions)) {
                emitter.onNext(new Permission(name, true, false));
                emitter.onComplete();
                return;
            }
            ActivityResultLauncher<String[]> launcher = activity.getActivityResultRegistry().register(
                    "rxpermissions3#" + nextKey.getAndIncrement(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        emitter.onNext(combine(name, permissions, result));
                        emitter.onComplete();
                    });
            emitter.setCancellable(launcher::unregister);
            launcher.launch(permissions);
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private Permission combine(String name, String[] permissions, Map<String, Boolean> result) {
        boolean granted = true;
        boolean rationale = false;
        for (String permission : permissions) {
            if (!Boolean.TRUE.equals(result.get(permission))) {
                granted = false;
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        return new Permission(name, granted, rationale);
    }
}

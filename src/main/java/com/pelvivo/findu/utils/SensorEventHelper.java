/*
 * Listens to the orientation sensor and turns its heading into a compass direction that rotates a
 * map marker and is saved in MMKV. Sensor events are limited to about ten per second, heading
 * changes under 3 degrees are ignored, and storage writes happen at most once every two seconds.
 * Callers pair registerSensorListener with unRegisterSensorListener and may attach a marker at any
 * time.
 */
package com.pelvivo.findu.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.baidu.mapapi.map.Marker;

/**
 * @ClassName SensorEventHelper
 * @Description 传感器事件
 */
public class SensorEventHelper implements SensorEventListener {
    private final Context mContext;
    private final SensorManager mSensorManager;
    private final Sensor mSensor;
    /**
     * Time of the last MMKV write, compared against SAVE_INTERVAL.
     */
    private long lastSaveTime = 0;
    /**
     * Time of the last accepted event; it is updated only after a change is applied, so rejected
     * events do not push it back.
     */
    private long lastTime = 0;
    private static final long SAVE_INTERVAL = 2000; // 2秒存一次

    private Marker baiduMarker;
    /**
     * The last accepted heading, in degrees between -180 and 180.
     */
    private float mAngle;

    public SensorEventHelper(Context context) {
        this.mContext = context;
        this.mSensorManager = (SensorManager) this.mContext
                .getSystemService(Context.SENSOR_SERVICE);
        this.mSensor = this.mSensorManager
                .getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public void registerSensorListener() {
        this.mSensorManager.registerListener(this, this.mSensor,
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unRegisterSensorListener() {
        this.mSensorManager.unregisterListener(this, this.mSensor);
    }

    /**
     * A null marker is ignored, so the previously set marker keeps rotating.
     */
    public void setBaiduMarker(Marker marker) {
        if (marker == null) {
            return;
        }
        this.baiduMarker=marker;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();

        // The 100 ms gap caps processing at about ten events per second.
        if (now - lastTime < 100) return; // 限制10Hz刷新
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            int angle = getScreenRotationOnPhone(this.mContext);
            // The screen rotation is added and the sum folded into -180..180; for example, a
            // reading of 350 with rotation 90 gives 440 % 360 = 80, and 200 with rotation 0 gives
            // -160.
            float degree = (event.values[0] + angle) % 360;
            if (degree > 180) degree -= 360;
            else if (degree < -180) degree += 360;
            // Math.abs of NaN compares false, so a NaN heading passes this check and is then
            // replaced by 0.
            if (Math.abs(mAngle - degree) < 3) return; //只接受3度以上偏移的角度
            if (Float.isNaN(degree)) {
                degree = 0f;
            }
            mAngle = degree;
            // The direction ranges from 180 to 540; for example, a degree of 80 gives 280 and -160
            // gives 520.
            float direction = 360 - degree;
            // ⚠️ 限频写入 MMKV
            if (now - lastSaveTime > SAVE_INTERVAL) {
                MMKVUtil.getInstance().putFloat("KEY_DIRECTION", direction);
                lastSaveTime = now;
            }
            if (baiduMarker != null) {
                baiduMarker.setRotate(direction);
            }
            lastTime = System.currentTimeMillis();
        }
    }

    /**
     * Maps the display rotation to degrees, with 270 reported as -90; any other value gives 0.
     */
    public static int getScreenRotationOnPhone(Context context) {
        final Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return -90;
        }

        return 0;
    }
}

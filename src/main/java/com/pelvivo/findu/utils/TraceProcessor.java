/*
 * Filters a stream of Baidu location fixes into track points worth drawing and saving. Each fix
 * first passes a stricter check during the five seconds after onStartLocation, then drift checks
 * against the last kept point, and then a stay detector that collapses a long stop into one point.
 * Fields hold state between calls, so one instance should serve one track and receive points in
 * order.
 */
package com.pelvivo.findu.utils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

public class TraceProcessor {
    // 静止判定时间阈值 5分钟 (毫秒)
    private static final long STAY_TIME_THRESHOLD = 5 * 60 * 1000;

    // 静止判定距离半径 100米
    private static final float STAY_RADIUS = 100f;

    // 匀速判定阈值 (米/秒) -> 0.5m/s, 忽略步行抖动
    private static final float MIN_MOVE_SPEED = 0.5f;

    // 暴力帧重置：剔除不合理的速度（例如突然跳动 45m/s = 162km/h）
    private static final float MAX_REASONABLE_SPEED = 45.0f;

    /**
     * During warm-up a fix must be GPS-typed, see at least 4 satellites and report a radius of 40
     * m or less.
     */
    private static final long WARMUP_DURATION_MS = 5000; // 启动后 5秒 内执行严格过滤
    private static final int WARMUP_MIN_SATELLITES = 4;  // 热启动期间最少需要 4 颗卫星
    private static final float WARMUP_MIN_ACCURACY = 40.0f; // 热启动期间精度必须优于 40米

    /**
     * Reference point for the speed check; it is set only when a point is returned as moving.
     */
    private BDLocation mLastValidPoint = null;       // 上一个有效轨迹点
    /**
     * Anchor of a possible stay, used for both the 100 m radius and the five-minute timer.
     */
    private BDLocation mSuspectedStayStart = null;   // 疑似静止的起始点
    /**
     * True once a stay has been confirmed and its single point returned.
     */
    private boolean mIsStaying = false;             // 当前是否处于静止状态
    private long mLastStartTime = 0;

    /**
     * If this is never called, mLastStartTime stays 0 and the warm-up filter never applies.
     */
    public void onStartLocation() {
        mLastStartTime = System.currentTimeMillis();
    }

    /**
     * 处理每一个定位点
     * @return 返回应该被绘制和保存的点，如果不应该处理则返回 null
     */
    public BDLocation process(BDLocation location) {
        // A latitude or longitude of exactly zero is treated as an invalid fix.
        if (location == null ||  location.getLatitude() == 0|| location.getLongitude() == 0) return null;

        long now = System.currentTimeMillis();

        if (now - mLastStartTime < WARMUP_DURATION_MS) {
            // 严格检查
            boolean isGpsMode = (location.getLocType() == BDLocation.TypeGpsLocation);
            boolean isGoodSignal = (location.getSatelliteNumber() >= WARMUP_MIN_SATELLITES);
            boolean isHighAccuracy = (location.getRadius() <= WARMUP_MIN_ACCURACY);

            // 如果不符合以上任一项，直接丢弃（不依赖速度判断，防止起步时 speed=0 的问题）
            if (!isGpsMode || !isGoodSignal || !isHighAccuracy) {
                // 不做任何更新，直接丢弃
                return null;
            }
        }
        // 过滤漂移1：精度极低的点直接丢弃
        if (location.getRadius() > STAY_RADIUS && location.getSpeed() > 5.0f) { // 5m/s 约 18km/h
            // A fix must be both inaccurate (radius over 100 m) and fast (over 5 m/s) to be
            // dropped here.
            return null;
        }

        // 过滤定位漂移 2：判定物理位移是否合理
        if (mLastValidPoint != null) {
            double distance = DistanceUtil.getDistance(
                    new LatLng(mLastValidPoint.getLatitude(), mLastValidPoint.getLongitude()),
                    new LatLng(location.getLatitude(), location.getLongitude()));

            // The gap runs from the stored point's own timestamp to the current wall clock, in
            // whole seconds, so a gap under one second gives 0 and skips the check.
            long lastTs = TimeUtils.INSTANCE.getTimeStamp(mLastValidPoint.getTime());
            long timeDiff = (now - lastTs) / 1000; // 秒

            // Example: after 300 s, 200 m gives about 0.67 m/s, which is outside 2.5 to 35 at 100
            // m or more, so the point is dropped; after 10 s, 600 m gives 60 m/s, which is over
            // 45, so it is also dropped.
            if (timeDiff > 0) {
                double calcSpeed = distance / timeDiff; // m/s
                // 如果移动速度恐怖，且距离够远，判定为飞点
                if (timeDiff > 120) { 
                    // 情况 A：距离不小于 100m 且平均速度不在合理范围内，判定为“假移动”
                    if (!(calcSpeed > 2.5 && calcSpeed < 35) && !(distance < 100)) {
                        return null;
                    }
                } else {
                    // 只有在时间极短（抖动）且距离很大时，才判定为飞点
                    if (calcSpeed > MAX_REASONABLE_SPEED) {
                        return null;
                    }
                }
            }
        }

        // 类型识别逻辑
        return handleState(location);
    }

    /**
     * Moving points are always returned, a slow point inside the stay radius is returned only when
     * a stay is first confirmed, and a slow point outside the radius is returned as slow movement
     * and becomes the new anchor.
     */
    private BDLocation handleState(BDLocation location) {
        float speed = location.getSpeed(); // 当前定位点的速度

        // 如果正在显著移动
        if (speed > MIN_MOVE_SPEED) {
            // Movement ends any stay, so a later stop starts a fresh timer.
            resetStayState();
            mLastValidPoint = location;
            return location;
        }

        // 速度 <= MIN_MOVE_SPEED（包含0和设备震动）

        // 如果还没开始计算静止
        if (mSuspectedStayStart == null) {
            // The first slow point only starts the timer and is not kept.
            mSuspectedStayStart = location;
            return null;
        }

        // 检查是否还在初始静止半径内
        double stayDist = DistanceUtil.getDistance(
                new LatLng(mSuspectedStayStart.getLatitude(), mSuspectedStayStart.getLongitude()),
                new LatLng(location.getLatitude(), location.getLongitude()));

        if (stayDist <= STAY_RADIUS) {
            // 在半径内，累计时间
            long startTs = TimeUtils.INSTANCE.getTimeStamp(mSuspectedStayStart.getTime());
            long nowTs = TimeUtils.INSTANCE.getTimeStamp(location.getTime());

            // Stay time uses the fixes' own timestamps, not the wall clock; for example, anchor
            // 10:00:00 and fix 10:05:00 gives exactly 300000 ms, which confirms the stay.
            if (nowTs - startTs >= STAY_TIME_THRESHOLD) {
                // 确认为静止：保存这一个点，之后不再保存
                if (!mIsStaying) {
                    mIsStaying = true;
                    return location; // 返回最后一个静止点供保存
                } else {
                    // 已经是静止状态，不再保存新点
                    return null;
                }
            }
            // 时间没到但判定已经静止，不保存碎片
            return null;
        } else {
            // 移动出了半径但速度没到 0.5（抖动），更新基准点
            if (mIsStaying) resetStayState(); // 离开静止
            // This point becomes both the new stay anchor and the speed reference.
            mSuspectedStayStart = location;
            mLastValidPoint = location;
            return location; // 此时属于缓慢移动
        }
    }

    /**
     * mLastValidPoint is left alone, so speed checks still measure from the last kept point.
     */
    private void resetStayState() {
        mSuspectedStayStart = null;
        mIsStaying = false;
    }
}

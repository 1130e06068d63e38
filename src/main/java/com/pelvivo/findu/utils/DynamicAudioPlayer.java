/*
 * Plays short raw-resource sounds through one SoundPool and loads each sound the first time it is
 * played. play(String) strips any extension and maps the name to a raw resource id through a
 * static cache shared by all instances. play(int) maps the resource id to a pool sound id. It
 * plays at once when the sound is loaded, or else queues the play until the load-complete listener
 * marks the sound loaded and runs its queue. After release, play(int), pause and resume do
 * nothing.
 */
package com.pelvivo.findu.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DynamicAudioPlayer {
    private static final String TAG = "DynamicAudioPlayer";
    private final Context context;
    private SoundPool soundPool;
    /**
     * Plays waiting for a load to finish, keyed by pool sound id.
     */
    private final ConcurrentHashMap<Integer, ConcurrentLinkedQueue<Runnable>> pendingPlays;
    /**
     * Resource id to pool sound id; an entry is added as soon as the load is requested, before it
     * finishes.
     */
    private final SparseIntArray soundIdMap; // 使用 int 类型
    /**
     * Pool sound ids whose load reported status 0.
     */
    private final ConcurrentHashMap<Integer, Boolean> loadedSounds;
    // 资源名称到 resId 的缓存（线程安全）
    private static final ConcurrentHashMap<String, Integer> cachedResourceMap = new ConcurrentHashMap<>();

    public DynamicAudioPlayer(Context context, int maxStreams) {
        // Keeps the application context, so the player never holds an Activity.
        this.context = context.getApplicationContext();
        this.soundIdMap = new SparseIntArray();
        this.loadedSounds = new ConcurrentHashMap<>();

        this.pendingPlays = new ConcurrentHashMap<>();
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        soundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .setMaxStreams(maxStreams)
                .build();

        // Status 0 means success; queued plays then run in the order they were added. On failure
        // they are discarded.
        soundPool.setOnLoadCompleteListener((pool, soundId, status) -> {
            if (status == 0) {
                loadedSounds.put(soundId, true);
                ConcurrentLinkedQueue<Runnable> playQueue = pendingPlays.remove(soundId);
                if (playQueue != null) {
                    while (!playQueue.isEmpty()) {
                        Runnable runnable = playQueue.poll();
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                }
            } else {
                pendingPlays.remove(soundId);
                Log.e(TAG, "Sound load failed for soundId: " + soundId);
            }
        });
    }

    public void play(String resourceName) {
        if (TextUtils.isEmpty(resourceName)) {
            return;
        }
        int lastDotIndex = resourceName.lastIndexOf('.');
        // "click.mp3" becomes "click", while a name with a leading dot such as ".mp3" is kept
        // whole, because the index is 0.
        if (lastDotIndex > 0) {
            resourceName = resourceName.substring(0, lastDotIndex);
        }
        // 尝试从缓存获取 resId
        Integer resId = cachedResourceMap.get(resourceName);
        if (resId == null) {
            // 缓存未命中，查询资源
            resId = context.getResources().getIdentifier(resourceName, "raw", context.getPackageName());
            if (resId != 0) {
                // 查询成功，缓存结果
                cachedResourceMap.put(resourceName, resId);
                play(resId);
            } else {
                // 资源不存在，记录日志
                Log.e(TAG, "Resource not found: " + resourceName);
                // Because misses are cached as 0, later calls with the same name skip the lookup
                // and return silently.
                cachedResourceMap.put(resourceName, 0); // 缓存无效结果
            }
        } else if (resId != 0) {
            // 缓存命中，播放音频
            play(resId);
        }
        // resId == 0 表示无效资源，直接返回
    }

    public void play(int resId) {
        if (soundPool == null || resId == 0) return;

        // -1 means no load was ever requested for this resource.
        int soundId = soundIdMap.get(resId, -1);
        if (soundId != -1 && Boolean.TRUE.equals(loadedSounds.get(soundId))) {
            // 音频已加载，直接播放
            soundPool.play(soundId, 1, 1, 1, 0, 1);
        } else {
            // 音频未加载，缓存播放请求并触发加载
            if (soundId == -1) {
                // The load is asynchronous; mapping the id at once lets repeated plays before
                // completion share one load.
                soundId = soundPool.load(context, resId, 1);
                soundIdMap.put(resId, soundId);
            }
            int finalSoundId = soundId;
            // Every play made before the load finishes is queued, so three quick calls play three
            // times once the sound is loaded.
            pendingPlays.computeIfAbsent(soundId, k -> new ConcurrentLinkedQueue<>()).add(() -> soundPool.play(finalSoundId, 1, 1, 1, 0, 1));
        }
    }

    public void pause() {
        if (soundPool != null) {
            soundPool.autoPause(); // 暂停当前播放的音频
        }
    }

    /**
     * 继续播放音频
     */
    public void resume() {
        if (soundPool != null) {
            soundPool.autoResume(); // 继续播放之前暂停的音频
        }
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
            // Setting soundPool to null makes later play, pause, resume and release calls return
            // without work.
            soundPool = null;
            soundIdMap.clear();
            loadedSounds.clear();
            pendingPlays.clear();
        }
    }
}

/*
 * Shows a dialog that cannot be cancelled, plays a bundled guide video in a loop, and offers
 * tap-to-toggle controls, a seek bar, elapsed and total time labels, and a button that opens
 * settings and closes the dialog. The fragment registers itself as the listener for clicks, video
 * preparation, completion and seek bar changes. Once the video is prepared, updateProgress keeps
 * rescheduling itself on the main-thread handler until onDestroy clears it. onPause and onResume
 * share savedPosition so playback continues from where it stopped.
 */
package com.pelvivo.findu.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import com.pelvivo.findu.R
import com.pelvivo.findu.utils.ActivityUtils
import com.pelvivo.findu.databinding.DialogPermissionOtherBinding
import java.util.concurrent.TimeUnit

class PermissionOtherFragment : DialogFragment(), View.OnClickListener, MediaPlayer.OnPreparedListener,
    SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener {
    /**
     * Set in onCreateView and never cleared, so getBinding only throws if it is called before the
     * view is inflated.
     */
    private var binding: DialogPermissionOtherBinding? = null

    fun getBinding(): DialogPermissionOtherBinding {
        return binding!!
    }

    // 保存一个全局变量存储当前播放位置
    private var savedPosition = 0

    // 添加一个Handler对象
    private val handler = Handler(Looper.getMainLooper())

    // 标志位，为true时下次点击视频会显示播放控制视图
    private var controlsVisible = true

    companion object {
        fun newInstance(): PermissionOtherFragment {
            val fragment = PermissionOtherFragment()
            return fragment
        }
    }

    /**
     * The back key and outside touches cannot close the dialog, so tapping tv_setting is the only
     * path in this class that dismisses it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.public_dialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogPermissionOtherBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The controls start hidden to match controlsVisible = true, so the first tap on the video
        // shows them.
        getBinding().ivPause.visibility = View.GONE
        getBinding().layoutControls.visibility = View.GONE
        // Builds an android.resource URI from this app's package name and a fixed numeric resource
        // id.
        val uri = Uri.parse(
            "android.resource://" + requireActivity().packageName + "/2131689474"
        )
        getBinding().ivVideoGuideStartup.setVideoURI(uri)
        getBinding().ivVideoGuideStartup.start()
        getBinding().tvSetting.setOnClickListener(this)
        getBinding().ivPause.setOnClickListener(this)
        getBinding().ivVideoGuideStartup.setOnPreparedListener(this)
        getBinding().seekBar.setOnSeekBarChangeListener(this)
        getBinding().ivVideoGuideStartup.setOnClickListener(this)
        getBinding().ivVideoGuideStartup.setOnCompletionListener(this)


    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_setting -> {
                ActivityUtils.instance.openSettings(requireActivity())
                dismiss()
            }

            R.id.iv_pause -> {
                // 点击播放/暂停按钮
                // 如果正在播放，则暂停
                if (getBinding().ivVideoGuideStartup.isPlaying) {
                    getBinding().ivVideoGuideStartup.pause()
                    // The icon is swapped on each tap to reflect the new state. Resuming continues
                    // from the current position.
                    getBinding().ivPause.setImageResource(R.drawable.ic_pause)
                } else {
                    getBinding().ivVideoGuideStartup.start()
                    getBinding().ivPause.setImageResource(R.drawable.ic_player)
                }
            }

            R.id.iv_video_guide_startup -> {
                // 点击VideoView
                // 如果标志位为true，则显示播放控制视图
                if (controlsVisible) {
                    getBinding().ivPause.visibility = View.VISIBLE
                    getBinding().layoutControls.visibility = View.VISIBLE
                    // 否则，隐藏播放控制视图
                } else {
                    getBinding().ivPause.visibility = View.GONE
                    getBinding().layoutControls.visibility = View.GONE
                }
                // The flag is flipped after the views are updated, so taps alternate between show,
                // hide and show.
                controlsVisible = !controlsVisible

            }
        }
    }

    override fun onPrepared(mp: MediaPlayer?) {
        if (mp != null) {
            // 设置SeekBar的最大值为视频时长
            getBinding().seekBar.max = mp.duration
            updateProgress()
        }
    }

    override fun onCompletion(mp: MediaPlayer?) {
        // Restarting on completion makes the video loop with no end.
        getBinding().ivVideoGuideStartup.start()
    }


    /**
     * 更新播放进度
     */
    @SuppressLint("DefaultLocale")
    fun updateProgress() {
        // 获取当前播放位置
        val currentPosition = getBinding().ivVideoGuideStartup.currentPosition
        // For example, 75000 ms gives toMinutes 1 and toSeconds 75 % 60 = 15, which shows as
        // "01:15". Minutes are not wrapped into hours, so 65 minutes shows as "65:..".
        val totalDuration = getBinding().ivVideoGuideStartup.duration
        // 将时间格式化为分钟和秒数
        val currentTime = String.format(
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(currentPosition.toLong()),
            TimeUnit.MILLISECONDS.toSeconds(currentPosition.toLong()) % 60
        )
        val totalTime = String.format(
            "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(
                totalDuration.toLong()
            ), TimeUnit.MILLISECONDS.toSeconds(totalDuration.toLong()) % 60
        )
        // 设置TextView的文本为当前时间和总时间
        getBinding().tvCurrentTime.text = currentTime
        getBinding().tvTotalTime.text = totalTime
        // 设置SeekBar的进度为当前位置
        getBinding().seekBar.progress = currentPosition
        // 移除尚未执行的刷新任务，避免同时存在多个刷新循环
        handler.removeCallbacksAndMessages(null)
        // 隔一段时间再执行一次
        handler.postDelayed({ updateProgress() }, 100)
    }

    /**
     * Setting progress in code inside updateProgress also calls this listener, but with fromUser
     * false. Those calls are ignored, so they cannot start a seek loop.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // 当拖动SeekBar时
        // 如果是用户触发的
        if (fromUser) {
            // 设置视频的播放位置为进度值
            getBinding().ivVideoGuideStartup.seekTo(progress)

            // 更新播放进度
            updateProgress()
        }
    }

    /**
     * Start and stop of tracking need no handling because seeking already happens continuously in
     * onProgressChanged.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}


    /**
     * On the first resume savedPosition is still 0, so a video that is not yet playing is started
     * from the beginning.
     */
    override fun onResume() {
        super.onResume()
        // 如果之前暂停过视频，则恢复播放
        if (!getBinding().ivVideoGuideStartup.isPlaying) {
            // 恢复暂停时的播放位置
            getBinding().ivVideoGuideStartup.seekTo(savedPosition)
            getBinding().ivVideoGuideStartup.start()
        }
    }

    /**
     * savedPosition is updated only when the video is playing at the moment of the pause.
     */
    override fun onPause() {
        super.onPause()
        // 如果正在播放视频，则暂停
        if (getBinding().ivVideoGuideStartup.isPlaying) {
            // 保存当前播放位置
            savedPosition = getBinding().ivVideoGuideStartup.currentPosition
            getBinding().ivVideoGuideStartup.pause()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        getBinding().ivVideoGuideStartup.stopPlayback()
        // Removing the pending callbacks stops the updateProgress loop, which would otherwise keep
        // reposting itself every 100 ms.
        handler.removeCallbacksAndMessages(null)
    }


}

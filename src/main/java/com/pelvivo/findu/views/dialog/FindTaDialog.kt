/*
 * Shows a bottom dialog that lets the user pick one of three external map apps to navigate from a
 * start point to a target point. Construction inflates the layout, relabels each option whose app
 * is missing, and routes clicks from all four buttons to onClick. Callers set the start and target
 * fields before a tap, because onClick reads them only when its delayed action runs. show attaches
 * the root view through DialogUtil at the bottom of the screen. dismiss clears the binding, so
 * show must not be called again on the same instance after it.
 */
package com.pelvivo.findu.views.dialog

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.pelvivo.findu.R
import com.pelvivo.findu.databinding.DialogFindTaBinding
import com.pelvivo.findu.utils.DialogUtil
import com.pelvivo.findu.utils.MapUtil
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * 找TA弹窗
 */
class FindTaDialog(private var context: Context) :
    View.OnClickListener {
    /**
     * Set in init and cleared in dismiss; the binding getter asserts it is non-null.
     */
    private var _binding: DialogFindTaBinding? = null
    // 经纬度
    var slat = 0.0 // 我
    /**
     * Start and target values default to 0.0 and empty, and the navigation calls receive whatever
     * is here when they run.
     */
    var slon = 0.0 // 我
    var sname: String? = null // 我
    var dlat = 0.0 // 目标
    var dlon = 0.0 // 目标
    var dname = "" // 目标
    private val binding get() = _binding!!
    /**
     * Inflation must come first because initView and initListener both read binding.
     */
    init{
        _binding=DialogFindTaBinding.inflate(LayoutInflater.from(context))
        this.initView()
        this.initListener()
    }
    private fun initView() {
        // Installation is checked once, at construction, so a label is not refreshed if an app is
        // installed while the dialog is open.
        val isTencentMapInstalled = MapUtil.isTencentMapInstalled()
        val isBaiduMapInstalled = MapUtil.isBaiduMapInstalled()
        val isGdMapInstalled = MapUtil.isGdMapInstalled()
        if (!isTencentMapInstalled) {
            // The option's name is placed into the map_install format string in place of its plain
            // label.
            binding.tvMapTencent.text=context.getString(R.string.map_install,context.getString(R.string.select_map_tencent))
        }
        if (!isBaiduMapInstalled) {
            binding.tvMapBaidu.text=context.getString(R.string.map_install,context.getString(R.string.select_map_baidu))
        }
        if (!isGdMapInstalled) {
            binding.tvMapGaode.text=context.getString(R.string.map_install,context.getString(R.string.select_map_gaode))
        }
    }

    private fun initListener() {
        binding.tvMapTencent.setOnClickListener(this)
        binding.tvMapBaidu.setOnClickListener(this)
        binding.tvMapGaode.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
    }

    /**
     * The dialog closes first, and the view id and all coordinate fields are read 200 ms later
     * inside the timer callback.
     */
    override fun onClick(v: View) {
        dismiss()
        Observable.timer(200, TimeUnit.MILLISECONDS)
            .subscribe { t: Long? ->
                when (v.id) {
                    R.id.tv_map_tencent -> // 腾讯导航
                        MapUtil.openTencentMap(
                            context,
                            slat,
                            slon,
                            sname,
                            dlat,
                            dlon,
                            dname
                        )

                    R.id.tv_map_baidu -> // 百度导航
                        MapUtil.openBaiDuNavi(
                            context,
                            slat,
                            slon,
                            sname,
                            dlat,
                            dlon,
                            dname
                        )

                    R.id.tv_map_gaode -> MapUtil.openGaoDeNavi(
                        context,
                        slat,
                        slon,
                        sname,
                        dlat,
                        dlon,
                        dname
                    )

                    // Cancel starts no navigation and only reaches dismiss.
                    R.id.btn_cancel -> dismiss()
                }
            }
    }

    fun show() {
        // The singleton is asserted non-null, and context must be an Activity or the cast throws;
        // dp_30 is resolved to pixels and truncated by toInt.
        DialogUtil.getInstance()!!
            .setOutSideDissmiss(true)
            .setBottomY(
                context.resources
                    .getDimension(R.dimen.dp_30)
                    .toInt()
            )
            .displayDialog(context as Activity, binding.root, Gravity.BOTTOM)
    }
    fun dismiss() {
        DialogUtil.getInstance()!!.dismissDialog(context as Activity)
        _binding = null
    }
}

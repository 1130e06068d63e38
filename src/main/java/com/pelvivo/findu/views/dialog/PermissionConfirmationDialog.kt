/*
 * Shows a bottom sheet with a brand-specific picture of the permission settings, then either
 * continues to the main screen or opens the guide screen. newInstance packs the battery flag,
 * brand and link into arguments, and onViewCreated reads them back before choosing the picture.
 * Any other construction leaves those fields at their defaults. The agree button may store a flag,
 * then dismisses, starts MainActivity and finishes the host activity. The other button opens
 * AllowBackendOperationActivity with the device manufacturer.
 */
package com.pelvivo.findu.views.dialog

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelvivo.findu.R
import com.pelvivo.findu.activity.AllowBackendOperationActivity
import com.pelvivo.findu.activity.MainActivity
import com.pelvivo.findu.base.BaseBottomSheetDialogFrament
import com.pelvivo.findu.databinding.DialogPermissionConfirmationBinding
import com.pelvivo.findu.utils.MMKVUtil
import java.util.Locale

class PermissionConfirmationDialog: BaseBottomSheetDialogFrament(), View.OnClickListener {
    private var _binding: DialogPermissionConfirmationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; it throws outside that window.
     */
    private val getBingding get() = _binding!!
    private var batteryOptimizationIsOpen=false
    private var deviceBrand="" // 设备品牌
    private var tutorialURL="" // 教程链接
    companion object {
        private const val KEY_BATTERY_OPTIMIZATIONISOPEN = "BATTERY_OPTIMIZATIONISOPEN"
        private const val KEY_DEVICE_BRAND = "DEVICE_BRAND"
        private const val KEY_TUTORIAL_URL = "TUTORIAL_URL"
        /**
         * For example, newInstance(false, "", link) stores false, an empty brand and the link. No
         * picture then matches in initPermissionTip, and the layout's own image stays.
         */
        fun newInstance(isOpen:Boolean,deviceBrand:String,tutorialURL:String) = PermissionConfirmationDialog().apply {
            arguments = Bundle().apply {
                putBoolean(KEY_BATTERY_OPTIMIZATIONISOPEN, isOpen)
                putString(KEY_DEVICE_BRAND, deviceBrand)
                putString(KEY_TUTORIAL_URL, tutorialURL)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Replaces the base dialog with a BottomSheetDialog that uses the custom sheet style.
        return BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogPermissionConfirmationBinding.inflate(inflater)
        return getBingding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If arguments are null, the fields keep false and empty strings.
        arguments?.let {
            batteryOptimizationIsOpen=it.getBoolean(KEY_BATTERY_OPTIMIZATIONISOPEN,false)
            deviceBrand=it.getString(KEY_DEVICE_BRAND,"")
            tutorialURL=it.getString(KEY_TUTORIAL_URL,"")
        }
        // 初始化权限提示图片
        initPermissionTip()
        // 点击事件
        getBingding.btnAgree.setOnClickListener(this)
        getBingding.btnForgot.setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone.
        _binding = null
    }
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_agree -> { // 已完成
                // The flag is written only when the sheet was created with true; otherwise any
                // stored value is left unchanged.
                if (batteryOptimizationIsOpen) {
                    // 标记已点击【打开权限】按钮
                    MMKVUtil.getInstance().putBoolean("PERMISSION_OPEN_CLICK_FLAG", true)
                }
                setPermissionDone()
            }
            R.id.btn_forgot -> { // 忘记的去开启
                // Lowercasing with Locale.ROOT keeps the value independent of the device language.
                // This reads the manufacturer directly, not the deviceBrand argument.
                AllowBackendOperationActivity.start(requireActivity(), Build.MANUFACTURER.lowercase(Locale.ROOT))
            }
        }
    }
    /**
     * 初始化权限开启提示图片
     */
    private fun initPermissionTip() {
        // Matches exact lowercase strings, and several pairs share one picture. Any other value,
        // including empty, sets no image.
        when (deviceBrand) {
            "huawei", "honor" -> {
                getBingding.ivPermissionTip.setImageResource(R.drawable.tip_permission_huawei_honor)
            }
            "redmi", "xiaomi" -> {
                getBingding.ivPermissionTip.setImageResource(R.drawable.tip_permission_xiaomi)
            }
            "oppo", "oneplus" -> {
                getBingding.ivPermissionTip.setImageResource(R.drawable.tip_permission_oppo)
            }
            "vivo" -> {
                getBingding.ivPermissionTip.setImageResource(R.drawable.tip_permission_vivo)
            }
            "samsung" -> {
                getBingding.ivPermissionTip.setImageResource(R.drawable.tip_permission_samsung)
            }
        }
    }
    /**
     * 设置权限已设置
     */
    private fun setPermissionDone(){ // 设置好之后直接进入首页
        // The sheet is dismissed before the main screen starts, and the host activity is finished
        // last.
        dismiss()
        // 进入首页
        MainActivity.start(requireActivity())
        // 关闭当前页面
        requireActivity().finish()
    }
}

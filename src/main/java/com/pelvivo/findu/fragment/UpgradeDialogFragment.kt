/*
 * Shows an app-update dialog built from an UpgradleData passed in through newInstance, downloads
 * the new APK through UpgradeViewModel and hands it to the system installer. Tapping the update
 * button checks storage access. downApk then swaps the button row for a progress row and starts
 * the download. The observer in viewModelObserve updates the progress text and bar until it sees
 * 100, then stores apkPath and calls installApk. If installing from unknown sources is not
 * allowed, installApk opens the settings page through resultLauncher, and that launcher's callback
 * retries with the stored apkPath. When force_update is set, the refuse button is hidden and the
 * back key is consumed.
 */
package com.pelvivo.findu.fragment

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.pelvivo.findu.MyApp
import com.pelvivo.findu.R
import com.pelvivo.findu.databinding.DialogUpgradeBinding
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.model.UpgradleData
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.CheckPermissionUtils
import com.pelvivo.findu.utils.PermissionDialogUtils
import com.pelvivo.findu.utils.ToastUtils
import com.pelvivo.findu.viewmodels.UpgradeViewModel
import java.io.File

class UpgradeDialogFragment : DialogFragment(), View.OnClickListener {
    // 使用 ViewBinding 管理
    private var _binding: DialogUpgradeBinding? = null
    /**
     * Non-null accessor for _binding; it throws unless onCreateView has already inflated the
     * layout, so it is only usable from onViewCreated onward.
     */
    private val binding get() = _binding!!

    // 最新版本数据
    private var upgradleData: UpgradleData? = null

    // 下载 ViewModel
    private lateinit var viewModel: UpgradeViewModel

    // 储存下载路径
    private var apkPath: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // 初始化 ViewBinding
        _binding = DialogUpgradeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // 强制更新时阻止 Dialog 返回键
        requireDialog().setOnKeyListener { _, keyCode, _ ->
            when {
                // This listener is set in onStart, which runs after onViewCreated has read
                // upgradleData. Returning true consumes the back key when force_update is set;
                // false passes it on, as does any other key or a missing upgradleData.
                keyCode == KeyEvent.KEYCODE_BACK -> {
                    upgradleData?.let {
                        if (it.force_update) {
                            return@setOnKeyListener true
                        }
                    }
                    false
                }

                else -> false
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds the dialog with the public_dialog style and turns off both cancel and
        // cancel-on-outside-touch on it.
        return Dialog(requireActivity(), R.style.public_dialog).apply { setCancelable(false) }
            .apply { setCanceledOnTouchOutside(false) }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[UpgradeViewModel::class.java]
        // 处理传递进来的数据
        upgradleData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The typed getParcelable overload exists from API 33; older versions use the untyped
            // one. Both give null when no argument was set, and the dialog text is then left as
            // the layout defines it.
            arguments?.getParcelable(KEY_UPGRADLE_DATA, UpgradleData::class.java)
        } else {
            arguments?.getParcelable(KEY_UPGRADLE_DATA)
        }
        // 设置最新版本的文本内容
        upgradleData?.let {
            // 版本名称
            binding.tvVersionTitle.text = it.version + " 版本更新"
            // 版本描述
            binding.tvUpgradeContent.text = it.description
            // 是否强制更新
            if (it.force_update) {
                // 强制更新，只显示立即更新按钮
                binding.btnUpgradeRefusal.visibility = View.GONE
            }
        }

        // Both buttons route to onClick, which dispatches by view id.
        binding.btnUpgradeNow.setOnClickListener(this)
        binding.btnUpgradeRefusal.setOnClickListener(this)
        viewModelObserve()
    }

    // ViewModel 与 UI 绑定
    private fun viewModelObserve() {
        // Observed with the fragment as owner. Success carries a progress value and a path. Error
        // shows its message as a toast and leaves the progress UI as it was. Any other result type
        // is ignored.
        viewModel.downloadProgress.observe(this) { result ->
            when (result) {
                is BaseResult.Success -> {
                    val progressData = result.data
                    // Only exactly 100 counts as finished. The path is kept in apkPath so the
                    // resultLauncher callback can retry the install after the permission page.
                    if (progressData.progress == 100) {
                        apkPath = progressData.path
                        installApk(progressData.path)
                    } else {
                        // For progress 42 this builds the updating string followed by （42%）, and
                        // only the appended part gets colour and bold.
                        val appendText = "（${progressData.progress}%）"
                        val fullText = getString(R.string.updating) + appendText
                        binding.tvUpdateNow.text = setTextSpannableString(fullText, appendText)
                        binding.downloadProgressbar.progress = progressData.progress
                    }
                }

                is BaseResult.Error -> {
                    ToastUtils.show(result.message)
                }
                else -> {}
            }
        }
    }

    /**
     * Colours and bolds the first occurrence of colorText inside textStr. If colorText is absent,
     * indexOf gives -1 and the plain text comes back. For example, textStr "Updating（42%）" with
     * colorText "（42%）" gives start 8 and styles indices 8 up to 13.
     */
    private fun setTextSpannableString(textStr: String, colorText: String): SpannableString {
        // 找到子字符串的起始和结束索引
        val start = textStr.indexOf(colorText)
        val spannableString = SpannableString(textStr)
        if (start != -1) {
            // 创建 ForegroundColorSpan 对象，指定颜色
            val colorSpan =
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.c_2B4DFA,
                    ),
                )
            // 应用颜色到子字符串
            spannableString.setSpan(
                colorSpan, start, start + colorText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
            // 创建 StyleSpan 对象，指定加粗
            val boldSpan = StyleSpan(Typeface.BOLD)
            // 应用加粗到子字符串
            spannableString.setSpan(
                boldSpan, start, start + colorText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        return spannableString
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // 立即下载
            R.id.btn_upgrade_now -> {
                // 判断是否有存储权限
                if (checkStoragePermission()) {
                    // Storage access is already granted, so the download starts at once.
                    downApk()
                } else {
                    // From Android 11 the check is all-files access, which can only be granted on
                    // a settings screen. The user is sent there, and no result is awaited, so the
                    // button must be tapped again afterwards.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        try {
                            val uri = Uri.parse("package:${requireActivity().packageName}")
                            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri)
                            requireActivity().startActivity(intent)
                        } catch (e: java.lang.Exception) {
                            // Used when the per-app screen cannot be opened; it opens the general
                            // all-files access list instead.
                            val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                            requireActivity().startActivity(intent)
                        }
                    } else {
                        // Below Android 11, this passes downApk and a PermissionDialogUtils
                        // explanation dialog as the two callbacks to CheckPermissionUtils,
                        // together with the read and write storage permissions.
                        CheckPermissionUtils.getInstance()
                            .checkPermission(
                                requireActivity(),
                                getString(R.string.permission_storage_title),
                                getString(R.string.permission_storage_content),
                                { downApk() },
                                {
                                    PermissionDialogUtils.showPermissionDialog(
                                        requireActivity(),
                                        getString(R.string.permission_storage_title),
                                        getString(R.string.permission_storage_content),
                                        null,
                                    )
                                },
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            )
                    }
                }
            }
            // 暂不更新
            R.id.btn_upgrade_refusal -> dismiss()
        }
    }

    // 检查权限
    private fun checkStoragePermission(): Boolean {
        // Must stay in step with the branch in onClick: all-files access from Android 11, the
        // write permission before it.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    // 安装未知来源应用权限设置页面返回回调
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK || result.resultCode == Activity.RESULT_CANCELED) {
                // The launcher is registered in a property initializer, so registration happens
                // when the fragment is constructed, before it starts. Both OK and CANCELED lead to
                // a fresh check, since leaving a settings page need not return OK. The install is
                // retried only when permission is now granted and a path was stored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (requireActivity().packageManager.canRequestPackageInstalls()) {
                        apkPath?.let { installApk(it) }
                    }
                }
            }
        }

    // 下载最新版本
    private fun downApk() {
        val activity = requireActivity()
        AppUtils.apply {
            // When AppUtils.canOpenMarket returns true for this activity, downApk stops without
            // downloading or changing the dialog.
            if (canOpenMarket(activity)) {
                return
            }
        }
        upgradleData?.let {
            // The buttons are hidden and the progress row is shown before the download starts, so
            // the observer's updates are visible.
            binding.llBottom.visibility = View.GONE
            binding.llProgress.visibility = View.VISIBLE
            // The file is named after the version inside the app-specific external files
            // directory; version 2.1.0 gives a name ending in com.pelvivo.findu.2.1.0.apk.
            val name = "/com.pelvivo.findu.${it.version}.apk"
            val path =
                requireActivity().getExternalFilesDir(null)?.path + name
            // Progress and errors come back asynchronously through downloadProgress, which is
            // observed in viewModelObserve.
            viewModel.downFile(it.download_url, path)
        }
    }

    // 安装 APK
    private fun installApk(path: String) {
        // From Android 8 the unknown-sources permission is needed. Without it, the settings page
        // is opened through resultLauncher and this call returns, leaving the install to the
        // launcher callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 获取应用的 PackageManager
            if (!requireActivity().packageManager.canRequestPackageInstalls()) {
                // 如果未授予权限，启动设置页面让用户授予权限
                val intent =
                    Intent(
                        Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:com.pelvivo.findu"),
                    )
                resultLauncher.launch(intent)
                return
            }
        }
        val apkFile = File(path) // 获取下载的 APK 路径
        val intent = Intent(Intent.ACTION_VIEW)
        // A content URI from the FileProvider with the .fileprovider authority is used in place of
        // a raw file path. The read-grant flag lets the installer open it.
        val uri =
            FileProvider.getUriForFile(
                requireActivity(),
                MyApp.getInstance().applicationContext.packageName + ".fileprovider",
                apkFile,
            )
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(intent)
    }

    companion object {
        private const val KEY_UPGRADLE_DATA = "UPGRADLE_DATA"

        /**
         * 静态方法，创建 Fragment 实例并传递参数
         * @param upgradledata 最新版本信息实体类
         * @return UpgradeDialogFragment 实例
         */
        fun newInstance(
            upgradledata: UpgradleData,
        ): UpgradeDialogFragment {
            // The data travels in arguments, so it is restored with the fragment after recreation
            // and read again in onViewCreated.
            val fragment = UpgradeDialogFragment()
            // 创建 Bundle 并存储参数
            val args = Bundle()
            args.putParcelable(KEY_UPGRADLE_DATA, upgradledata)
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Shows a maker-specific guide for allowing the app to run in the background, then sends the user
 * to system settings. The caller passes a manufacturer key, and show() swaps in up to three
 * instruction images matched to it. Tapping go stores a flag in MMKV before opening the settings
 * page. Every onResume shows the done button only when that flag is set, so coming back from
 * settings reveals it. Nothing here clears the flag, so it stays set for later visits too.
 */
package com.pelvivo.findu.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.pelvivo.findu.R
import com.pelvivo.findu.base.BaseActivity
import com.pelvivo.findu.databinding.ActivityAllowBackendOperationBinding
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.MMKVUtil

class AllowBackendOperationActivity : BaseActivity<ActivityAllowBackendOperationBinding>(),
    View.OnClickListener {
    companion object {
        private const val KEY_MANUFACTURER = "KEY_MANUFACTURER"
        /**
         * The manufacturer string is compared exactly in show(), so callers must pass the
         * lowercase keys it lists, such as "xiaomi".
         */
        fun start(context: Context, manufacturer: String) {
            Intent(context, AllowBackendOperationActivity::class.java).apply {
                putExtra(KEY_MANUFACTURER, manufacturer)
                context.startActivity(this)
            }
        }
    }

    override fun initViewBinding(inflater: LayoutInflater): ActivityAllowBackendOperationBinding {
        return ActivityAllowBackendOperationBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val manufacturer = intent.getStringExtra(KEY_MANUFACTURER)
        // A missing extra skips show() entirely and leaves the layout as inflated.
        manufacturer?.apply {
            show(this)
        }
        binding.tvDone.setOnClickListener(this)
        binding.tvGo.setOnClickListener(this)
    }

    private fun show(manufacturer: String) {
        // The oppo/oneplus case uses three images, and every other listed case uses two and hides
        // ivThree. All listed cases hide ivFour. A name matching no case changes nothing, so the
        // layout's own images remain.
        when (manufacturer) {
            "oppo", "oneplus" -> {
                binding.ivOne.setImageResource(R.drawable.oppo_one)
                binding.ivTwo.setImageResource(R.drawable.oppo_two)
                binding.ivThree.setImageResource(R.drawable.oppo_three)
                binding.ivFour.visibility = View.GONE
            }

            "vivo" -> {
                binding.ivOne.setImageResource(R.drawable.vivo_one)
                binding.ivTwo.setImageResource(R.drawable.vivo_two)
                binding.ivThree.visibility = View.GONE
                binding.ivFour.visibility = View.GONE
            }

            "huawei", "honor" -> {
                binding.ivOne.setImageResource(R.drawable.huawei_one)
                binding.ivTwo.setImageResource(R.drawable.huawei_two)
                binding.ivThree.visibility = View.GONE
                binding.ivFour.visibility = View.GONE
            }

            "xiaomi", "redmi" -> {
                binding.ivOne.setImageResource(R.drawable.xiaomi_one)
                binding.ivTwo.setImageResource(R.drawable.xiaomi_two)
                binding.ivThree.visibility = View.GONE
                binding.ivFour.visibility = View.GONE
            }

            "samsung" -> {
                binding.ivOne.setImageResource(R.drawable.samsung_one)
                binding.ivTwo.setImageResource(R.drawable.samsung_two)
                binding.ivThree.visibility = View.GONE
                binding.ivFour.visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_go -> {
                // The flag is written before leaving for settings so that onResume sees it when
                // the user returns.
                MMKVUtil.getInstance().putBoolean("GO_SETTING_PERMISSION", true)
                AppUtils.goSystemSettingPage(this)

            }

            R.id.tv_done -> {
                finish()
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after initView on first launch. A fresh screen therefore hides
        // tvDone unless an earlier visit already stored the flag.
        if (MMKVUtil.getInstance().getBoolean("GO_SETTING_PERMISSION", false)) {
            binding.tvDone.visibility = View.VISIBLE
        } else {
            binding.tvDone.visibility = View.GONE
        }
    }
}

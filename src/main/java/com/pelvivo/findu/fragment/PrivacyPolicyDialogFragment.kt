/*
 * Shows a privacy-consent dialog that cannot be cancelled. onStart sizes it to a fixed share of
 * the screen. After the view is created, two titles inside the body text become blue tappable
 * links that open web pages under BaseHost.webHost(). Agreeing stores a true flag in MMKV and
 * notifies callback. Disagreeing only notifies callback. Every click on either button dismisses
 * the dialog.
 */
package com.pelvivo.findu.fragment

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.pelvivo.findu.R
import com.pelvivo.findu.constants.BaseHost
import com.pelvivo.findu.databinding.DialogPrivacyPolicyBinding
import com.pelvivo.findu.utils.Dimensions
import com.pelvivo.findu.utils.MMKVUtil
import com.pelvivo.findu.utils.WebRouter

class PrivacyPolicyDialogFragment: DialogFragment(), View.OnClickListener {

    interface PrivacyPolicyCallback {
        fun onAgress()
        fun onDisgree()
    }

    private var _binding: DialogPrivacyPolicyBinding? = null
    private val binding get() = _binding!!
    /**
     * Set by the caller before showing. If it is null, a click still stores the flag on agree and
     * still dismisses.
     */
    var callback: PrivacyPolicyCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogPrivacyPolicyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPrivacyContentStyle()
        binding.tvAgree.setOnClickListener(this)
        binding.tvDisagree.setOnClickListener(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.public_dialog).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            val params = it.attributes
            // Recomputed on each start from the current screen size. For example, a 1080×2400
            // screen gives 788 (788.4 truncated) by 1440.
            params.width = (Dimensions.getScreenWidth(requireContext()) * 0.73).toInt()
            params.height = (Dimensions.getScreenHeight(requireContext()) * 0.6).toInt()
            it.attributes = params
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_agree -> {
                // The flag is written before the callback runs, so the callback can already read
                // it.
                MMKVUtil.getInstance().putBoolean("AGREE_PRIVACY_POLICY", true)
                callback?.onAgress()
            }
            R.id.tv_disagree -> {
                callback?.onDisgree()
            }
        }
        // Runs after either callback, for every click this listener receives.
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any access through binding throws until the view is inflated again.
        _binding = null
    }

    private fun initPrivacyContentStyle() {
        val privacySpan = binding.tvPrivacyContent.text
        val protocol = getString(R.string.user_protocol)
        val policy = getString(R.string.privacy_policy_agreement)
        // indexOf gives the first occurrence of each title. If either title is absent, the method
        // returns early and the text keeps no links.
        val protocolStartIndex = privacySpan.toString().indexOf(protocol)
        val policyStartIndex = privacySpan.toString().indexOf(policy)
        if (protocolStartIndex == -1 || policyStartIndex == -1) return
        val spanned = SpannableString(privacySpan)

        // 第一个可点击部分（《用户协议》）
        spanned.setSpan(ForegroundColorSpan(Color.BLUE), protocolStartIndex - 1, protocolStartIndex + protocol.length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Each range starts one character before the title and ends one character after it, taking
        // in the surrounding marks. For example, a 4-character title at index 10 gets the span
        // 9..15. A title at index 0 would give a start of -1.
        spanned.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebRouter.startWebView(requireContext(), getString(R.string.user_protocol), "${BaseHost.webHost()}/userAgreement")
            }

            // Forces the link color to blue, matching the ForegroundColorSpan set just above.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.BLUE
                ds.isUnderlineText = false // 去掉下划线
            }
        }, protocolStartIndex - 1, protocolStartIndex + protocol.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 第二个可点击部分（《隐私协议》）
        spanned.setSpan(ForegroundColorSpan(Color.BLUE), policyStartIndex - 1, policyStartIndex + policy.length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // The page title uses privacy_policy, while the text searched for is
        // privacy_policy_agreement.
        spanned.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebRouter.startWebView(requireContext(), getString(R.string.privacy_policy), "${BaseHost.webHost()}/privacyPolicy")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.BLUE
                ds.isUnderlineText = false // 去掉下划线
            }
        }, policyStartIndex - 1, policyStartIndex + policy.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 设置文本，开启链接移动
        binding.tvPrivacyContent.apply {
            text = spanned
            // Without LinkMovementMethod, taps on the text never reach the ClickableSpan onClick
            // handlers.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}

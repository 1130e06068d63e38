/*
 * Shows a promotional dialog inflated from DialogVipBinding with the public_dialog style. Tapping
 * either the root view or the iv_get_now image dismisses it. It takes no arguments and holds no
 * state beyond the binding.
 */
package com.pelvivo.findu.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.pelvivo.findu.R
import com.pelvivo.findu.databinding.DialogVipBinding

class VipDialogFragment : DialogFragment(), View.OnClickListener {

    // 使用 ViewBinding 管理
    private var _binding: DialogVipBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogVipBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.public_dialog)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping anywhere on the root layout closes the dialog. Clicks on child views with their
        // own listeners, such as iv_get_now, go to those listeners instead.
        view.setOnClickListener {
            dismiss()
        }
        binding.ivGetNow.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // 立即领取
            R.id.iv_get_now -> {

                // 退出对话框
                dismiss()
            }
        }
    }

    companion object {

        /**
         * 静态方法，创建 Fragment 实例
         *
         * @return VipDialogFragment 实例
         */
        fun newInstance(): VipDialogFragment {
            return VipDialogFragment()
        }
    }
}

/*
 * A bottom sheet offering two ways to add a friend: share invite text through WeChat, or send an
 * entered mobile number to FriendViewModel. Button taps call the view model, and its LiveData
 * results come back to observers that show a toast and dismiss the sheet. The invite text is
 * stored in Constanst.FRIEND_STR, which every instance shares, so once it has been fetched later
 * taps share it without a request.
 */
package com.pelvivo.findu.fragment

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelvivo.findu.R
import com.pelvivo.findu.base.BaseBottomSheetDialogFrament
import com.pelvivo.findu.constants.BaseHost
import com.pelvivo.findu.constants.Constanst
import com.pelvivo.findu.databinding.DialogAddFriendBinding
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.ToastUtils
import com.pelvivo.findu.utils.WebRouter
import com.pelvivo.findu.utils.WechatUtils
import com.pelvivo.findu.viewmodels.FriendViewModel

class AddFriendDialogFragment : BaseBottomSheetDialogFrament(), View.OnClickListener {
    private var _binding: DialogAddFriendBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, where _binding is set and cleared;
     * reading it outside that span throws.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: FriendViewModel


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogAddFriendBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before the click listeners below can fire, so it is created
        // first.
        viewModel = ViewModelProvider(this).get(FriendViewModel::class.java)
        binding.rlAddFamily.setOnClickListener(this)
        binding.rlAddGoodFriend.setOnClickListener(this)
        binding.rlAddCp.setOnClickListener(this)
        binding.tvAdd.setOnClickListener(this)
        binding.tvPrivacyPolicyBracket.setOnClickListener(this)
        // The sheet is dismissed on every result, including errors, so after a failure the user
        // reopens the sheet to try again.
        viewModel.addFriendResult.observe(this) {
            dismiss()
            when (it) {
                is BaseResult.Success -> {
                    ToastUtils.show(getString(R.string.add_friend_invita))
                }
                is BaseResult.Error -> {
                    ToastUtils.show(it.message)
                }
                else -> {}
            }
        }
        // A Success whose data is null does nothing, leaving the cache empty so the next tap
        // requests the text again.
        viewModel.friendStrResult.observe(this) {
            when (it) {
                is BaseResult.Success -> it.data?.let {
                    Constanst.FRIEND_STR = it
                    shareToWeChat(it)
                }

                is BaseResult.Error ->
                    ToastUtils.show(it.message)

                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onClick(v: View) {
        when (v.id) {
            // All three rows run the same invite-sharing path; they differ only in the layout.
            R.id.rl_add_family, R.id.rl_add_good_friend, R.id.rl_add_cp -> {
                // Reuse the cached invite text, otherwise request it first
                if (!TextUtils.isEmpty(Constanst.FRIEND_STR)) {
                    shareToWeChat(Constanst.FRIEND_STR)
                } else {
                    viewModel.getUserStr()
                }
            }

            R.id.tv_add -> {
                // Trimming means input made only of spaces counts as empty and gets the
                // empty-phone message, not the format error.
                val mobile = binding.etMobile.text.toString().trim()
                if (TextUtils.isEmpty(mobile)) {
                    Toast.makeText(
                        context,
                        requireActivity().getString(R.string.phone_empty),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    return
                }
                if (!AppUtils.isValidPhoneNumber(mobile)) {
                    Toast.makeText(
                        context,
                        requireActivity().getString(R.string.phone_error),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    return
                }
                // The keyboard is hidden only after both checks pass, so it stays open while the
                // user corrects the number.
                AppUtils.hideKeyboardByOther(requireActivity())
                viewModel.addFriend(mobile)
            }

            R.id.tv_privacy_policy_bracket -> {
                WebRouter.startWebView(
                    requireContext(),
                    getString(R.string.privacy_policy),
                    BaseHost.webHost() + "/privacyPolicy"
                )
            }
        }
    }

    /**
     * The nickname and the invite string fill the add_friend_copy format. The sheet dismisses
     * right after handing the text to WeChat, without waiting for the share to finish.
     */
    private fun shareToWeChat(str: String) {
        val content = getString(
            R.string.add_friend_copy,
            UserManager.getInstance().userInfo.nickname, str
        )
        WechatUtils.getInstance(requireContext()).shareTextWechat(content)
        dismiss()
    }


}

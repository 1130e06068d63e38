package com.pelvivo.findu.fragment

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.pelvivo.findu.R
import com.pelvivo.findu.databinding.DialogRequestFriendBinding
import com.pelvivo.findu.enums.FriendHandleStatus
import com.pelvivo.findu.enums.FriendType
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.model.FriendHandleBean
import com.pelvivo.findu.model.FriendRequestBean
import com.pelvivo.findu.model.UpdateFriendDataEvent
import com.pelvivo.findu.utils.GlideUtil
import com.pelvivo.findu.utils.LiveDataHolder
import com.pelvivo.findu.utils.LoadingUtil
import com.pelvivo.findu.utils.RxBus
import com.pelvivo.findu.utils.ToastUtils
import com.pelvivo.findu.viewmodels.FriendViewModel

/**
 * 好友消息弹窗：
 * REQUEST 同意/拒绝好友申请；PASSED、REFUSE 仅提示；DELETE 对方已删除你，可同步删除对方。
 */
class FriendRequestDialogFragment : DialogFragment(), View.OnClickListener {

    private var _binding: DialogRequestFriendBinding? = null
    private val binding get() = _binding!!

    private lateinit var viewModel: FriendViewModel
    private var type = FriendType.REQUEST
    private var bean: FriendRequestBean? = null

    /**
     * 本次处理的状态（同意/拒绝），成功后随刷新事件发出
     */
    private var handleStatus = FriendHandleStatus.AGREE.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogRequestFriendBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.public_dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            type = FriendType.fromValue(it.getInt(KEY_TYPE))
            bean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(KEY_BEAN, FriendRequestBean::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(KEY_BEAN)
            }
        }
        viewModel = ViewModelProvider(this)[FriendViewModel::class.java]

        bean?.let {
            GlideUtil.loadCircle(requireContext(), it.avatar, binding.ivRequesterAvatar)
            binding.tvRequesterNickname.text = it.nickname
            binding.tvRequesterMobile.text = it.mobile
        }
        when (type) {
            FriendType.REQUEST -> {
                binding.tvTitle.text = getString(R.string.request_friend_one)
                binding.tvDesc.text = getString(R.string.request_friend_one_desc)
                binding.btnFirst.text = getString(R.string.agree)
                binding.btnSecond.text = getString(R.string.refuse)
            }

            FriendType.PASSED -> {
                binding.tvTitle.text = getString(R.string.request_friend_passed)
                binding.tvDesc.text = getString(R.string.request_friend_passed_desc)
                binding.btnFirst.text = getString(R.string.i_know)
                binding.btnSecond.visibility = View.GONE
            }

            FriendType.REFUSE -> {
                binding.tvTitle.text = getString(R.string.request_friend_refuse)
                binding.tvDesc.text = getString(R.string.request_friend_refuse_desc)
                binding.btnFirst.text = getString(R.string.i_know)
                binding.btnSecond.visibility = View.GONE
            }

            FriendType.DELETE -> {
                binding.tvTitle.text = getString(R.string.request_friend_delete)
                binding.tvDesc.text = getString(R.string.request_friend_delete_notic)
                binding.btnFirst.text = getString(R.string.del_friend)
                binding.btnSecond.text = getString(R.string.cancel)
            }
        }
        binding.btnFirst.setOnClickListener(this)
        binding.btnSecond.setOnClickListener(this)
        initObserver()
    }

    private fun initObserver() {
        viewModel.friendHandleResult.observe(viewLifecycleOwner) { result ->
            LoadingUtil.getInstance().dismiss()
            if (result is BaseResult.Success) {
                if (handleStatus == FriendHandleStatus.AGREE.value) {
                    ToastUtils.show(getString(R.string.request_friend_success))
                } else {
                    ToastUtils.show(getString(R.string.request_friend_refuseed))
                }
                // 与 BaseActivity 收到同意推送时一致：刷新首页好友列表与消息/好友管理列表
                val friendHandleBean = result.data ?: FriendHandleBean()
                friendHandleBean.status = handleStatus
                LiveDataHolder.updateFriendList.postValue(friendHandleBean)
                RxBus.send(UpdateFriendDataEvent(friendHandleBean))
                dismiss()
            } else if (result is BaseResult.Error) {
                ToastUtils.show(result.message)
            }
        }
        // 与好友资料设置页一致：检测通过后再删除（两者都会清理本地好友与轨迹数据）
        viewModel.friendCheckResult.observe(viewLifecycleOwner) { result ->
            if (result is BaseResult.Success) {
                viewModel.delFriend(friendId())
            } else if (result is BaseResult.Error) {
                LoadingUtil.getInstance().dismiss()
                ToastUtils.show(result.message)
            }
        }
        viewModel.delFriendResult.observe(viewLifecycleOwner) { result ->
            LoadingUtil.getInstance().dismiss()
            if (result is BaseResult.Success) {
                ToastUtils.show(getString(R.string.del_success))
                dismiss()
            } else if (result is BaseResult.Error) {
                ToastUtils.show(result.message)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_first -> when (type) {
                FriendType.REQUEST -> handleFriend(FriendHandleStatus.AGREE.value)
                FriendType.DELETE -> {
                    LoadingUtil.getInstance().show(requireContext())
                    viewModel.friendCheck(friendId())
                }

                else -> dismiss()
            }

            R.id.btn_second -> when (type) {
                FriendType.REQUEST -> handleFriend(FriendHandleStatus.DISAGREE.value)
                else -> dismiss()
            }
        }
    }

    /**
     * 处理好友申请，申请记录id为 request_id（推送消息由 BaseActivity 从 id 复制）
     */
    private fun handleFriend(status: Int) {
        val request = bean ?: return
        handleStatus = status
        LoadingUtil.getInstance().show(requireContext())
        viewModel.handleFriend(request.request_id, "", 0, status)
    }

    /**
     * 删除通知中的好友id：消息列表里为发送者，首页构造的消息只带 id
     */
    private fun friendId(): Int {
        val request = bean ?: return 0
        return if (request.sender_id != 0) request.sender_id else request.id
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val KEY_TYPE = "FRIEND_TYPE"
        private const val KEY_BEAN = "FRIEND_REQUEST_BEAN"

        fun newInstance(type: FriendType, bean: FriendRequestBean): FriendRequestDialogFragment {
            return FriendRequestDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_TYPE, type.value)
                    putParcelable(KEY_BEAN, bean)
                }
            }
        }
    }
}

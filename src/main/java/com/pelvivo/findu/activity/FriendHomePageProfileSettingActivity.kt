/*
 * Shows a friend's profile settings (avatar, masked phone, nickname, remark, share switch) and
 * lets the user edit the remark, delete the friend or toggle location sharing. The friend arrives
 * as a parcelable extra and is changed in place as the user acts; the same object is handed back
 * through setResult on back press or after a successful delete. Deleting goes through a confirm
 * dialog whose right button either checks the friend first or deletes directly, and a successful
 * check chains into the delete. Share changes call FriendHomePageViewModel.openShare, and its
 * observer flips the switch back on error.
 */
package com.pelvivo.findu.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.pelvivo.findu.R
import com.pelvivo.findu.base.BaseActivity
import com.pelvivo.findu.databinding.ActivityFriendHomePageProfileSettingBinding
import com.pelvivo.findu.db.FriendListBean
import com.pelvivo.findu.enums.FriendStatus
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.model.EditFriendInfoDataEvent
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.GlideUtil
import com.pelvivo.findu.utils.RxBus
import com.pelvivo.findu.viewmodels.FriendHomePageViewModel
import com.pelvivo.findu.viewmodels.FriendViewModel
import com.pelvivo.findu.views.dialog.CommonDialog

class FriendHomePageProfileSettingActivity :
    BaseActivity<ActivityFriendHomePageProfileSettingBinding>(), View.OnClickListener,
    CommonDialog.OnCommonDialogCallback, CompoundButton.OnCheckedChangeListener {
    private lateinit var dialog: CommonDialog
    private lateinit var viewModel: FriendViewModel
    private lateinit var friendHomePageViewModel: FriendHomePageViewModel
    /**
     * Stays null if the extra is missing, in which case the labels and switch keep their layout
     * defaults.
     */
    private var friendListBean: FriendListBean? = null
    /**
     * Values of open_share: the switch starts checked only when open_share equals SHARE_OPEN.
     */
    private val SHARE_CLOSE = 0
    private val SHARE_OPEN = 1
    override fun initViewBinding(inflater: LayoutInflater): ActivityFriendHomePageProfileSettingBinding {
        return ActivityFriendHomePageProfileSettingBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[FriendViewModel::class.java]
        friendHomePageViewModel = ViewModelProvider(this)[FriendHomePageViewModel::class.java]
        // Android 13 and later use the typed overload; older versions fall back to the untyped
        // call.
        friendListBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(INTENT_KEY_FRIEND, FriendListBean::class.java)
        } else {
            intent.getParcelableExtra(INTENT_KEY_FRIEND)
        }
        friendListBean?.let {
            GlideUtil.loadCircle(this, it.avatar, binding.ivFriendAvatar)
            binding.tvFriendPhoneNumber.text = AppUtils.hidePhoneNumber(it.mobile)
            binding.tvFriendNickname.text = getString(R.string.nick_name, it.nickname)
            binding.tvFriendRemarks.text = it.remark
            // A remark equal to the nickname counts as no custom remark, so only a hint is shown.
            if (it.remark == it.nickname) {
                binding.tvFriendRemarksModify.hint = getString(R.string.please_set_remark)
            } else {
                binding.tvFriendRemarksModify.text = it.remark
            }
            // Set before the checked listener is attached, so this first assignment does not reach
            // onCheckedChanged.
            binding.switchShareFriend.isChecked = it.open_share == SHARE_OPEN
        }
        initDialog()
        binding.rlGotoModifyRemarks.setOnClickListener(this)
        binding.tvDelFriend.setOnClickListener(this)
        binding.switchShareFriend.setOnCheckedChangeListener(this)
        // The switch has already toggled itself when this runs, so isChecked is the new state, and
        // onCheckedChanged has already copied it into open_share.
        binding.switchShareFriend.setOnClickListener {
            val userInfo = UserManager.getInstance().userInfo
            if (!userInfo.isVip) {
                // Non-VIP users cannot toggle sharing, so undo the click's toggle
                binding.switchShareFriend.isChecked = !binding.switchShareFriend.isChecked
                showToast(getString(R.string.non_vip_not_available))
                return@setOnClickListener
            }
            binding.switchShareFriend.isEnabled = true
            // Turning sharing off needs confirmation first; turning it on sends SHARE_OPEN at
            // once.
            if (!binding.switchShareFriend.isChecked) {
                showCloseShareDialog()
            } else {
                friendHomePageViewModel.openShare(
                    friendListBean!!.id,
                    SHARE_OPEN
                )
            }
        }
    }

    override fun initData() {
        // A successful friend check leads straight into the actual delete.
        viewModel.friendCheckResult.observe(this) { result: BaseResult<Any> ->
            if (result is BaseResult.Success) {
                viewModel.delFriend(friendListBean!!.id)
            } else if (result is BaseResult.Error) {
                showToast(result.message)
            }
        }
        viewModel.delFriendResult.observe(this) { result: BaseResult<Any> ->
            if (result is BaseResult.Success) {
                showToast(getString(R.string.del_success))
                // Marks the bean deleted so the caller that gets it back can tell.
                friendListBean?.let {
                    it.status = FriendStatus.HDELETED.value;
                }
                val intent = Intent()
                intent.putExtra(INTENT_KEY_FRIEND, friendListBean)
                setResult(RESULT_OK, intent)
                finish()
            } else if (result is BaseResult.Error) {
                showToast(result.message)
            }
        }
        friendHomePageViewModel.openShareResult.observe(
            this
        ) { result: BaseResult<Any?> ->
            if (result is BaseResult.Success) {
                if (binding.switchShareFriend.isChecked) {
                    showToast(getString(R.string.open_share_with_ta, friendListBean?.remark))
                } else {
                    showToast(
                        getString(
                            R.string.closed_share_title_with_ta,
                            friendListBean?.remark
                        )
                    )
                }
            } else if (result is BaseResult.Error) {
                // The flip back also resets open_share through onCheckedChanged.
                binding.switchShareFriend.isChecked = !binding.switchShareFriend.isChecked
                showToast(result.message)
            }
        }
    }

    private fun initDialog() {
        dialog = CommonDialog(this)
        dialog.setTitle(getString(R.string.delete_friend_sure))
            .setTvLeft(getString(R.string.delete_friend_cancel))
            .setTvRight(getString(R.string.delete_friend_ok))
        dialog.setOnCommonDialogCallback(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // An empty remark is passed when the remark only mirrors the nickname, so the edit
            // screen opens blank.
            R.id.rl_goto_modify_remarks -> friendListBean?.let {
                if(it.remark == it.nickname){
                    result.launch(SetRemarksActivity.start(this, it.id,""))
                }else{
                    result.launch(SetRemarksActivity.start(this, it.id,it.remark))
                }

            }
            R.id.tv_del_friend -> {
                dialog.setContent(getString(R.string.delete_friend_content, friendListBean?.nickname))
                dialog.show()
            }
            else -> {}
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, which the
     * result API requires.
     */
    private val result =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                // Without this extra the remark is still set to null and the event still sent, but
                // the labels below stay unchanged.
                val stringExtra = data?.getStringExtra("ORIGINAL_REMARKS")
                friendListBean?.let {
                    it.remark = stringExtra
                    RxBus.send(EditFriendInfoDataEvent(it))
                }

                if (stringExtra!=null) {
                    binding.tvFriendRemarks.text =friendListBean?.remark
                    binding.tvFriendRemarksModify.text = friendListBean?.remark
                }
            }
        }

    /**
     * Returns the bean with any remark or share change so the caller can refresh its copy.
     */
    override fun onBackPressedHandled() {
        val intent = Intent()
        intent.putExtra(INTENT_KEY_FRIEND, friendListBean)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Reached only from the delete dialog; the close-share dialog has its own callback. Only a
     * BDELETED friend is checked first; status -1 and every other status delete directly.
     */
    override fun onRightClick() {
        friendListBean?.let {
            if (it.status != -1) {
                if (it.status == FriendStatus.BDELETED.value) {
                    viewModel.friendCheck(it.id)
                } else {
                    viewModel.delFriend(it.id)
                }
            } else {
                viewModel.delFriend(it.id)
            }
        }
    }

    /**
     * Keeps open_share in step with every change of the switch, including the code's own reverts.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.switch_share_friend -> friendListBean?.open_share =
                if (isChecked) SHARE_OPEN else SHARE_CLOSE
        }
    }

    /**
     * A new dialog is built on each use. Cancel re-checks the switch (open_share goes back to 1
     * through onCheckedChanged); Close sends SHARE_CLOSE and leaves it off.
     */
    private fun showCloseShareDialog() {
        val dialog = CommonDialog(this)
        dialog.setContent(getString(R.string.close_share_desc_with_ta))
            .setTvLeft(getString(R.string.delete_friend_cancel))
            .setTvRight(getString(R.string.close)).show()
        dialog.setOnCommonDialogCallback(object : CommonDialog.OnCommonDialogCallback {
            override fun onLeftClick() {
                binding.switchShareFriend.isChecked = true
            }

            override fun onRightClick() {
                friendHomePageViewModel.openShare(friendListBean!!.id, SHARE_CLOSE)
                binding.switchShareFriend.isChecked = false
            }
        })
    }
    companion object{
        const val INTENT_KEY_FRIEND = "FRIEND_BEAN"
        /**
         * Builds the Intent only; the caller starts it, for example through a result launcher to
         * receive the edited bean.
         */
        fun startActivity(context: Context, friendListBean: FriendListBean): Intent {
            val intent = Intent(context, FriendHomePageProfileSettingActivity::class.java)
            intent.putExtra(INTENT_KEY_FRIEND,friendListBean);
            return intent
        }
    }
}

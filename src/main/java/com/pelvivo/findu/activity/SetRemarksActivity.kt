/*
 * Lets the user edit one friend's remark and sends the outcome back to the launching activity as a
 * result. start only builds the Intent carrying the friend id and the current remark, so the
 * caller must launch it for a result. Saving goes through FriendViewModel.editFriendRemark, and
 * the observer set up in initData finishes with RESULT_OK and the trimmed text on success or shows
 * a toast on error. Leaving with unchanged text returns RESULT_CANCELED, while leaving with
 * changed text opens a CommonDialog asking whether to save.
 */
package com.pelvivo.findu.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelvivo.findu.R
import com.pelvivo.findu.base.BaseActivity
import com.pelvivo.findu.databinding.ActivitySetRemarksBinding
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.utils.LoadingUtil
import com.pelvivo.findu.utils.ToastUtils
import com.pelvivo.findu.viewmodels.FriendViewModel
import com.pelvivo.findu.views.dialog.CommonDialog

class SetRemarksActivity : BaseActivity<ActivitySetRemarksBinding>(),
    View.OnClickListener,
    CommonDialog.OnCommonDialogCallback {
    companion object {

        /**
         * This key is public because the result Intent reuses it to carry the new remark back to
         * the caller.
         */
        const val INTENT_KEY_ORIGINAL_REMARKS = "ORIGINAL_REMARKS"
        private const val INTENT_KEY_FRIEND_ID = "FRIEND_ID"

        /**
         * Returns the Intent instead of starting it, so the caller can launch it for a result.
         */
        fun start(context: Context, friendId: Int, originalRemars: String?): Intent {
            val intent = Intent(context, SetRemarksActivity::class.java).apply {
                putExtra(INTENT_KEY_ORIGINAL_REMARKS,originalRemars)
                putExtra(INTENT_KEY_FRIEND_ID,friendId)
            }
            return intent
        }
    }

    private var originalRemars: String? = null

    /**
     * -1 marks that no friend id was passed, and that value is sent to editFriendRemark as is.
     */
    private var friendId = -1

    private lateinit var viewModel: FriendViewModel

    private lateinit var dialog: CommonDialog

    override fun initViewBinding(inflater: LayoutInflater): ActivitySetRemarksBinding {
        return ActivitySetRemarksBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[FriendViewModel::class.java]
        originalRemars = intent.getStringExtra(INTENT_KEY_ORIGINAL_REMARKS)
        friendId = intent.getIntExtra(INTENT_KEY_FRIEND_ID, -1)

        binding.tvSave.setOnClickListener(this)

        // A null or empty original remark shows the hint instead of prefilled text.
        if (TextUtils.isEmpty(originalRemars)) {
            binding.etInputRemarks.hint = this.getString(R.string.please_set_remark)
        } else {
            originalRemars?.run {
                binding.etInputRemarks.setText(this)
                // Places the cursor at the end of the prefilled remark.
                binding.etInputRemarks.setSelection(this.length)
            }
        }

        // The dialog is created once here and reused on every back press; its buttons call back
        // into onLeftClick and onRightClick.
        dialog = CommonDialog(this)
        dialog.setContent(this.getString(R.string.save_current_edit))
            .setContentSize(18f)
            .setTvLeft(this.getString(R.string.dont_save))
            .setTvRight(this.getString(R.string.save))
        dialog.setOnCommonDialogCallback(this)
    }

    override fun initData() {
        viewModel.editRemarkResult.observe(this) {
            // The loading indicator is dismissed for every emitted value, including states that
            // the when below ignores.
            LoadingUtil.getInstance().dismiss()
            when (it) {
                is BaseResult.Success -> {
                    val intent = Intent().apply {
                        // Returns the same trimmed text that was sent to editFriendRemark.
                        putExtra(INTENT_KEY_ORIGINAL_REMARKS,binding.etInputRemarks.text.toString().trim())
                    }
                    setResult(RESULT_OK,intent)
                    finish()
                }
                is BaseResult.Error -> {
                    ToastUtils.show(it.message)
                }
                else -> {}
            }
        }
    }

    override fun onBackPressedHandled() {
        // Compares the trimmed text with the original exactly as received. When no remark was
        // passed, originalRemars is null, so any text, even an empty field, counts as changed and
        // the dialog appears.
        if (binding.etInputRemarks.text.toString().trim() == originalRemars) {
            super.onBackPressedHandled()
        } else {
            dialog.show()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_save -> {
                val newRemarks = binding.etInputRemarks.text.toString().trim()
                // Unchanged text skips the request and returns RESULT_CANCELED; the same null rule
                // as in onBackPressedHandled applies here.
                if (newRemarks == originalRemars) {
                    cancelReturn()
                    return
                }
                // The initData observer dismisses this indicator when the result arrives.
                LoadingUtil.getInstance().show(this)
                viewModel.editFriendRemark(friendId,newRemarks)
            }

        }
    }

    /**
     * Choosing "save" in the dialog sends the trimmed text as an edit request.
     * The result is returned once the request succeeds.
     */
    override fun onRightClick() {
        LoadingUtil.getInstance().show(this)
        viewModel.editFriendRemark(friendId,binding.etInputRemarks.text.toString().trim())
    }


    /**
     * "Don't save" discards the edit and returns RESULT_CANCELED.
     */
    override fun onLeftClick() {
        cancelReturn()
    }

    private fun cancelReturn() {
        // RESULT_CANCELED is set without a data Intent, so the caller receives no remark text.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}

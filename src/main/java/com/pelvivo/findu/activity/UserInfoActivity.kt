package com.pelvivo.findu.activity

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.pelvivo.findu.R
import com.pelvivo.findu.base.BaseActivity
import com.pelvivo.findu.databinding.ActivityUserInfoBinding
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.model.UserInfoEditBean
import com.pelvivo.findu.oss.OssCallBack
import com.pelvivo.findu.utils.GlideEngine
import com.pelvivo.findu.utils.GlideUtil
import com.pelvivo.findu.utils.LoadingUtil
import com.pelvivo.findu.utils.PictureSelectorStyleUtil
import com.pelvivo.findu.utils.ToastUtils
import com.pelvivo.findu.viewmodels.UploadFileViewModel
import com.pelvivo.findu.viewmodels.UserInfoEditViewModel
import java.util.Calendar
import java.util.Locale

/**
 * 个人信息：头像、昵称、性别、生日。新用户登录后先到这里，保存或跳过后进入首页；
 * 从我的页面进入时保存后返回。
 */
class UserInfoActivity : BaseActivity<ActivityUserInfoBinding>(), View.OnClickListener {

    private lateinit var viewModel: UserInfoEditViewModel
    private lateinit var uploadFileViewModel: UploadFileViewModel

    /** 新上传的头像地址，保存时提交 */
    private var avatar = ""

    /** 1 男 2 女 */
    private var gender = 0
    private var birthday: String? = null

    override fun initViewBinding(inflater: LayoutInflater): ActivityUserInfoBinding =
        ActivityUserInfoBinding.inflate(inflater)

    override fun initView(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[UserInfoEditViewModel::class.java]
        uploadFileViewModel = ViewModelProvider(this)[UploadFileViewModel::class.java]
        val userInfo = UserManager.getInstance().userInfo
        GlideUtil.loadCircle(this, userInfo.avatar, binding.ivAvatar)
        binding.etNickName.setText(userInfo.nickname)
        binding.etNickName.setSelection(userInfo.nickname.length)
        setGender(userInfo.gender)
        birthday = userInfo.birthday
        if (!TextUtils.isEmpty(birthday)) {
            binding.tvBirthday.text = birthday
        } else {
            binding.tvBirthday.hint = getString(R.string.birthday_hint)
        }

        binding.ivAvatar.setOnClickListener(this)
        binding.llSexBoy.setOnClickListener(this)
        binding.llSexGirl.setOnClickListener(this)
        binding.rbSexBoy.setOnClickListener(this)
        binding.rbSexGirl.setOnClickListener(this)
        binding.rlBirthday.setOnClickListener(this)
        binding.tvSaveUserInfo.setOnClickListener(this)
    }

    override fun initData() {
        // The view model stores the edited user in UserManager and sends EditUserInfoDataEvent.
        viewModel.updateUserInfoResult.observe(this) {
            LoadingUtil.getInstance().dismiss()
            when (it) {
                is BaseResult.Success -> {
                    ToastUtils.show(getString(R.string.edit_success))
                    next()
                }

                is BaseResult.Error -> ToastUtils.show(it.message)
                else -> {}
            }
        }
        uploadFileViewModel.failed.observe(this) {
            LoadingUtil.getInstance().dismiss()
            ToastUtils.show(it.message)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_avatar -> pickAvatar()
            R.id.ll_sex_boy, R.id.rb_sex_boy -> setGender(GENDER_BOY)
            R.id.ll_sex_girl, R.id.rb_sex_girl -> setGender(GENDER_GIRL)
            R.id.rl_birthday -> showDatePicker()
            R.id.tv_save_user_info -> save()
        }
    }

    private fun pickAvatar() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine)
            .setSelectorUIStyle(PictureSelectorStyleUtil.initStyle(this))
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setMaxSelectNum(1)
            .forResult(REQUEST_AVATAR)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_AVATAR || resultCode != RESULT_OK) return
        val path = PictureSelector.obtainSelectorList(data).firstOrNull()?.realPath ?: return
        LoadingUtil.getInstance().show(this)
        uploadFileViewModel.getSignAndUploadFile(path, object : OssCallBack {
            override fun onSuccess(url: String) {
                runOnUiThread {
                    LoadingUtil.getInstance().dismiss()
                    avatar = url
                    GlideUtil.loadCircle(this@UserInfoActivity, url, binding.ivAvatar)
                }
            }

            override fun onFailuer(errorCode: Int, errorMsg: String?) {
                runOnUiThread {
                    LoadingUtil.getInstance().dismiss()
                    ToastUtils.show(errorMsg)
                }
            }
        })
    }

    private fun setGender(value: Int) {
        gender = value
        binding.rbSexBoy.isChecked = value == GENDER_BOY
        binding.rbSexGirl.isChecked = value == GENDER_GIRL
    }

    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        // 默认 2000-01-01，已有生日时从生日开始
        var year = 2000
        var month = 0
        var day = 1
        birthday?.split("-")?.takeIf { it.size == 3 }?.let {
            year = it[0].toIntOrNull() ?: year
            month = (it[1].toIntOrNull() ?: 1) - 1
            day = it[2].toIntOrNull() ?: day
        }
        val dialog = DatePickerDialog(this, { _, y, m, d ->
            birthday = String.format(Locale.getDefault(), "%04d-%02d-%02d", y, m + 1, d)
            binding.tvBirthday.text = birthday
        }, year, month, day)
        // 生日不能晚于今天
        dialog.datePicker.maxDate = calendar.timeInMillis
        dialog.show()
    }

    private fun save() {
        val nickname = binding.etNickName.text.toString().trim()
        if (TextUtils.isEmpty(nickname)) {
            showToast(getString(R.string.empty_nick_name))
            return
        }
        val bean = UserInfoEditBean()
        bean.nickname = nickname
        bean.avatar = avatar
        bean.gender = gender
        bean.birthday = birthday
        bean.age = ageOf(birthday)
        LoadingUtil.getInstance().show(this)
        viewModel.userEdit(bean)
    }

    /**
     * 按生日计算周岁，未设置生日时为 0（不提交）
     */
    private fun ageOf(birthday: String?): Int {
        val parts = birthday?.split("-")?.mapNotNull { it.toIntOrNull() } ?: return 0
        if (parts.size != 3) return 0
        val now = Calendar.getInstance()
        var age = now.get(Calendar.YEAR) - parts[0]
        val month = now.get(Calendar.MONTH) + 1
        if (month < parts[1] || (month == parts[1] && now.get(Calendar.DAY_OF_MONTH) < parts[2])) {
            age--
        }
        return if (age > 0) age else 0
    }

    /**
     * 新用户（isOld 不为 -1，见 LoginActivity 的跳转）进入首页，其余直接返回
     */
    private fun isNewUser(): Boolean = UserManager.getInstance().userInfo.isOld != -1

    private fun next() {
        if (isNewUser()) {
            MainActivity.start(this)
        }
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // 新用户可跳过完善资料
        if (isNewUser()) {
            menuInflater.inflate(R.menu.menu_skip, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_skip) {
            next()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * 新用户返回也进入首页（登录页已关闭）
     */
    override fun onBackPressedHandled() {
        if (isNewUser()) {
            next()
        } else {
            super.onBackPressedHandled()
        }
    }

    companion object {
        private const val GENDER_BOY = 1
        private const val GENDER_GIRL = 2
        private const val REQUEST_AVATAR = 1

        fun start(context: Context) {
            context.startActivity(Intent(context, UserInfoActivity::class.java))
        }
    }
}

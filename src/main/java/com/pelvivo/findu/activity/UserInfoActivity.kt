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
import com.pelvivo.findu.R
import com.pelvivo.findu.base.BaseActivity
import com.pelvivo.findu.databinding.ActivityUserInfoBinding
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.model.UserInfoEditBean
import com.pelvivo.findu.utils.GlideUtil
import com.pelvivo.findu.utils.LoadingUtil
import com.pelvivo.findu.utils.ToastUtils
import com.pelvivo.findu.viewmodels.UserInfoEditViewModel
import java.util.Calendar
import java.util.Locale

/**
 * 个人信息：昵称、性别、生日。新用户登录后先到这里，保存或跳过后进入首页；
 * 从我的页面进入时保存后返回。
 */
class UserInfoActivity : BaseActivity<ActivityUserInfoBinding>(), View.OnClickListener {

    private lateinit var viewModel: UserInfoEditViewModel

    /** 1 男 2 女 */
    private var gender = 0
    private var birthday: String? = null

    override fun initViewBinding(inflater: LayoutInflater): ActivityUserInfoBinding =
        ActivityUserInfoBinding.inflate(inflater)

    override fun initView(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[UserInfoEditViewModel::class.java]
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
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_sex_boy, R.id.rb_sex_boy -> setGender(GENDER_BOY)
            R.id.ll_sex_girl, R.id.rb_sex_girl -> setGender(GENDER_GIRL)
            R.id.rl_birthday -> showDatePicker()
            R.id.tv_save_user_info -> save()
        }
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

        fun start(context: Context) {
            context.startActivity(Intent(context, UserInfoActivity::class.java))
        }
    }
}

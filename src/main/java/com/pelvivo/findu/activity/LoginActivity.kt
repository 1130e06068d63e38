/*
 * Runs a phone-number and SMS-code login screen. onClick checks the input and asks LoginViewModel
 * to send a code or log in, and initData's LiveData observers react to the results. A 60-second
 * CountDownTimer held in a field locks the send-code button and is cancelled in onDestroy. On
 * login success, the observer optionally starts a foreground service, sets a push alias and
 * records the login. It then opens one of three screens and finishes. initProtocolStyle turns two
 * phrases in the agreement text into tappable links that open web pages.
 */
package com.pelvivo.findu.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import cn.jpush.android.api.JPushInterface
import com.pelvivo.findu.R
import com.pelvivo.findu.base.BaseActivity
import com.pelvivo.findu.constants.BaseHost
import com.pelvivo.findu.databinding.ActivityLoginBinding
import com.pelvivo.findu.enums.UserAction
import com.pelvivo.findu.manager.WebSocketManager
import com.pelvivo.findu.manager.WorkerManagerUtils
import com.pelvivo.findu.model.UserInfoBean
import com.pelvivo.findu.service.ZdnService
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.JPushAliasUtil
import com.pelvivo.findu.utils.LoadingUtil
import com.pelvivo.findu.utils.MMKVUtil
import com.pelvivo.findu.utils.PermissionUtils
import com.pelvivo.findu.utils.StatusBarUtil
import com.pelvivo.findu.utils.UploadDataUtils
import com.pelvivo.findu.utils.WebRouter
import com.pelvivo.findu.viewmodels.LoginViewModel

class LoginActivity : BaseActivity<ActivityLoginBinding>(), View.OnClickListener {

    /**
     * Created on the first code request and reused after that, so calling start() again restarts
     * the same countdown.
     */
    private var countDownTimer: CountDownTimer? = null
    private lateinit var loginViewModel: LoginViewModel

    override fun initViewBinding(inflater: LayoutInflater): ActivityLoginBinding =
        ActivityLoginBinding.inflate(inflater)

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setColorNoTranslucent(this, android.R.color.transparent)
        // Scoped to this activity, so the observers in initData and the calls in onClick share one
        // instance; it must be assigned before initData runs, or the lateinit access throws.
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        initProtocolStyle()
        binding.tvSendMsgCode.setOnClickListener(this)
        binding.tvLogin.setOnClickListener(this)
    }

    override fun initData() {
        loginViewModel.codeSendResult.observe(this) {
            // Because of the type check, only a true Boolean shows the toast; false or any other
            // value is ignored.
            if (it is Boolean && it) {
                showToast(getString(R.string.code_sended))
            }
        }

        loginViewModel.mLoginInfo.observe(this) {
            // Read once and used twice: to decide whether to start the service and to choose the
            // next screen.
            val isHasPermission = PermissionUtils.checkForegroundPermission(this)
            if (isHasPermission) {
                val intent = Intent(this, ZdnService::class.java)
                // ContextCompat calls startForegroundService on API 26 and above and startService
                // below that.
                ContextCompat.startForegroundService(this, intent)
            }
            setAlias(it)
            UploadDataUtils.recordWork(
                UserAction.LOGIN,
                "监测到此账号在${getDeviceModel()}上登录"
            )
            // Dismisses the loader that onClick shows before calling login().
            LoadingUtil.getInstance().dismiss()
            showToast(getString(R.string.login_success))
            WebSocketManager.setUserId()
            WorkerManagerUtils.enqueueUniquePeriodicWork()

            if (isHasPermission) {
                // With permission, isOld of -1 goes to MainActivity and any other value goes to
                // UserInfoActivity. Without permission, the guide screen opens whatever isOld
                // holds.
                if (it.isOld == -1) {
                    MainActivity.start(this)
                } else {
                    UserInfoActivity.start(this)
                }
            } else {
                PermissionGuideActivity.start(this)
            }
            // Finishing after starting the next screen removes login from the back stack.
            finish()
        }

        loginViewModel.failed.observe(this) {
            LoadingUtil.getInstance().dismiss()
            // A null failure value only dismisses the loader; no toast is shown.
            it?.let { ex->
                showToast(ex.message)
            }
        }
    }

    /**
     * Looks up Build.MODEL in a map parsed from the stored DEVICE_MODELS string. A model missing
     * from the map gives null, the cast to String throws, and runCatching turns that into null.
     * Null, empty or any parse error all fall back to the default label.
     */
    private fun getDeviceModel(): String {
        return kotlin.runCatching {
            val modelMap = AppUtils.parseMapString(MMKVUtil.getInstance().getString("DEVICE_MODELS"))
            modelMap[Build.MODEL] as String
        }.getOrNull()?.takeIf { it.isNotEmpty() } ?: "Android设备"
    }

    private fun setAlias(it: UserInfoBean) {
        // The alias text is the user id as a string, for example id 42 gives "42".
        val jpushTag = it.id.toString()
        JPushAliasUtil.setAlias(it.id, jpushTag)
    }

    override fun onClick(v: View) {
        // The predicate trims every character up to and including space, so leading and trailing
        // control characters are removed too.
        val phone = binding.etMobile.text.toString().trim { it <= ' ' }

        if (v.id == R.id.tv_login) {
            val msgCode = binding.etMsgCode.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(phone)) {
                showToast(getString(R.string.phone_empty))
                return
            }

            if (!AppUtils.isValidPhoneNumber(phone)) {
                showToast(getString(R.string.phone_error))
                return
            }

            // Only the length is checked, so any code of six or more characters passes on.
            if (msgCode.length < 6) {
                showToast(getString(R.string.code_error))
                return
            }

            if (!binding.cbAgreePrivacy.isChecked) {
                showToast(getString(R.string.un_agree_privacy))
                return
            }
            AppUtils.hideKeyboard(this)
            LoadingUtil.getInstance().show(this)
            // Passes the device's JPush registration ID along with the phone number and code.
            loginViewModel.login(phone, msgCode, JPushInterface.getRegistrationID(this))
        } else if (v.id == R.id.tv_send_msg_code) {
            if (TextUtils.isEmpty(phone)) {
                showToast(getString(R.string.phone_empty))
                return
            }

            if (!AppUtils.isValidPhoneNumber(phone)) {
                showToast(getString(R.string.phone_error))
                return
            }
            loginViewModel.codeSend(phone)
            // The countdown starts right after the request is made, before codeSendResult reports
            // back, so the button locks even if sending fails.
            initCountDown()
        }
    }

    private fun initCountDown() {
        if (countDownTimer == null) {
            // Runs for 60,000 ms in total and ticks every 1,000 ms.
            countDownTimer = object : CountDownTimer(1000 * 60, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Clickability is cleared on every tick, while the grey colour is written only
                    // when the current colour differs.
                    binding.tvSendMsgCode.isClickable = false
                    if (binding.tvSendMsgCode.currentTextColor != ContextCompat.getColor(
                            this@LoginActivity,
                            R.color.c_999999
                        )
                    ) {
                        binding.tvSendMsgCode.setTextColor(
                            ContextCompat.getColor(
                                this@LoginActivity,
                                R.color.c_999999
                            )
                        )
                    }
                    // Integer division floors the value: 59,400 ms left gives 59, and anything
                    // under 1,000 ms gives 0. A zero takes the else branch, which restores the
                    // send label and the blue colour.
                    val second = (millisUntilFinished / 1000).toInt()
                    if (second >= 1) {
                        binding.tvSendMsgCode.text =
                            getString(R.string.login_code_count_down, second)
                    } else {
                        binding.tvSendMsgCode.setTextColor(
                            ContextCompat.getColor(
                                this@LoginActivity,
                                R.color.app_theme_blue
                            )
                        )
                        binding.tvSendMsgCode.text = getString(R.string.login_send_msgcode)
                    }

                }

                override fun onFinish() {
                    // Restores clicking and the label. The text colour is reset only by onTick's
                    // zero branch.
                    binding.tvSendMsgCode.isClickable = true
                    binding.tvSendMsgCode.text = getString(R.string.login_send_msgcode)
                }
            }
        }
        countDownTimer?.start()
    }

    private fun initProtocolStyle() {
        val s = binding.tvAgreePrivacy.text
        val userProtocol = getString(R.string.user_protocol)
        val privacyPolicy = getString(R.string.privacy_policy)
        // Only the first occurrence of each phrase is styled. If either phrase is missing, the
        // text stays plain and shows no links.
        val userProtocolStart = s.toString().indexOf(userProtocol)
        val userProtocolEnd = userProtocolStart + userProtocol.length
        val privacyPolicyStart = s.toString().indexOf(privacyPolicy)
        val privacyPolicyEnd = privacyPolicyStart + privacyPolicy.length
        if (userProtocolStart != -1 && userProtocolEnd != -1 && privacyPolicyStart != -1 && privacyPolicyEnd != -1) {
            val spannableString = SpannableString(s)
            // The colour span is EXCLUSIVE_INCLUSIVE and the click span is EXCLUSIVE_EXCLUSIVE;
            // they differ only when text is inserted at the span's end.
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.app_theme_blue)),
                userProtocolStart,
                userProtocolEnd,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebRouter.startWebView(
                        this@LoginActivity,
                        userProtocol,
                        "${BaseHost.webHost()}/userAgreement"
                    )
                }

                // Overrides the default link drawing so the text stays theme blue and has no
                // underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(this@LoginActivity, R.color.app_theme_blue)
                    ds.isUnderlineText = false
                }
            }, userProtocolStart, userProtocolEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.app_theme_blue)),
                privacyPolicyStart,
                privacyPolicyEnd,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebRouter.startWebView(
                        this@LoginActivity,
                        privacyPolicy,
                        "${BaseHost.webHost()}/privacyPolicy"
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(this@LoginActivity, R.color.app_theme_blue)
                    ds.isUnderlineText = false
                }
            }, privacyPolicyStart, privacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvAgreePrivacy.text = spannableString
            // Without LinkMovementMethod, taps on the ClickableSpans are not delivered to their
            // onClick.
            binding.tvAgreePrivacy.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * The login screen shows no back button.
     */
    override fun isShowBack(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick and onFinish from touching the binding after the activity is
        // gone.
        countDownTimer?.cancel()
    }


    companion object {

        /**
         * 启动登陆界面
         * @param context 启动页面的上下文
         */
        @JvmStatic
        fun start(context: Context) {
            // CLEAR_TASK with NEW_TASK empties the current task so login becomes its only
            // activity; NEW_TASK also allows starting from a non-activity context.
            context.startActivity(
                Intent(context, LoginActivity::class.java).setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
            )
        }
    }
}

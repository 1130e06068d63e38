/*
 * Shows a friend's phone activity records for the current date in a list, and gates the content on
 * the signed-in user's VIP status. newInstance puts the friend id into the arguments, and onCreate
 * reads it back. initView then sets up the view model, adapter and click handlers, and initData
 * requests the records and observes the results. Results are dropped for non-VIP users, who see a
 * mask and are sent to a payment web page. Empty or no-permission results show a lazily inflated
 * message and image in place of the list, and onResume re-checks VIP status to toggle the mask.
 */
package com.pelvivo.findu.fragment

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.pelvivo.findu.R
import com.pelvivo.findu.activity.SensitiveBehaviorListActivity
import com.pelvivo.findu.adapter.FragmentSensitiveBehaviorAdapter
import com.pelvivo.findu.base.BaseFragment
import com.pelvivo.findu.constants.BaseHost
import com.pelvivo.findu.databinding.FragmentSensitiveBehaviorBinding
import com.pelvivo.findu.enums.ServerError
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.utils.StepCounterPersistence
import com.pelvivo.findu.utils.ToastUtils
import com.pelvivo.findu.utils.WebRouter
import com.pelvivo.findu.viewmodels.SensitiveBehaviorViewModel

class SensitiveBehaviorFragment: BaseFragment<FragmentSensitiveBehaviorBinding>() {

    /**
     * These three views stay null until showEmptyState first inflates the stub, so every ?. call
     * on them before that does nothing.
     */
    private var emptyStateView: View? = null
    private var emptyText: TextView? = null
    private var emptyPhImageView: ImageView? = null

    private lateinit var viewModel: SensitiveBehaviorViewModel

    private val sensitiveBehaviorAdapter by lazy { FragmentSensitiveBehaviorAdapter() }

    /**
     * Stays 0 if the fragment was created without arguments.
     */
    private var mFriendId = 0

    companion object {

        private const val INTENT_KEY_FRIEND_ID = "FRIEND_ID_KEY"

        fun newInstance(friendId: Int?): SensitiveBehaviorFragment {
            val fragment = SensitiveBehaviorFragment()
            val args = Bundle()
            // friendId must be non-null here, because the !! throws a NullPointerException
            // otherwise.
            args.putInt(INTENT_KEY_FRIEND_ID, friendId!!)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSensitiveBehaviorBinding {
        return FragmentSensitiveBehaviorBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 when the key is absent.
            mFriendId = it.getInt(INTENT_KEY_FRIEND_ID)
        }
    }

    override fun initView() {
        viewModel = ViewModelProvider(this).get(SensitiveBehaviorViewModel::class.java)
        binding.recycleView.adapter = sensitiveBehaviorAdapter

        // Only logged-in non-VIP users are diverted to payment, so logged-out users still open the
        // list screen.
        binding.root.setOnClickListener {
            // 跳转敏感行为详情页面
            if (UserManager.instance.isLogin() && !UserManager.instance.getUserInfo().isVip) {
                jumpToVipPage()
            } else {
                SensitiveBehaviorListActivity.start(requireContext(), mFriendId)
            }
        }

        binding.maskNoVip.setOnClickListener {
            jumpToVipPage()
        }
    }

    private fun jumpToVipPage() {
        // The payment page URL is the web host with "/payment" appended.
        WebRouter.startWebView(
            requireContext(),
            getString(R.string.payment_title),
            BaseHost.webHost() + "/payment",
            true
        )
    }

    override fun initData() {
        // Uses viewModel, which is assigned in initView, so initView must run before initData.
        viewModel.getPhoneWorks(StepCounterPersistence.getCurrentDate(), mFriendId)
        viewModel.phoneWorks.observe(this) { result ->
            val isVip = UserManager.instance.getUserInfo().isVip
            // Non-VIP results are dropped entirely, which leaves the mask shown by updateVipUi as
            // the only visible content.
            if (!isVip) return@observe
            when (result) {
                is BaseResult.Success -> {
                    val data = result.data
                    if (data.isNullOrEmpty()) {
                        showEmptyState(getString(R.string.empty_no_data), R.drawable.ph_empty_location_data)
                    } else {
                        emptyStateView?.visibility = View.GONE
                        binding.recycleView.visibility = View.VISIBLE
                        // Shows the records in reverse of the order received, so [a, b, c] is
                        // displayed as c, b, a.
                        sensitiveBehaviorAdapter.submitList(data.reversed())
                    }
                }

                is BaseResult.Error -> {
                    ToastUtils.show(result.message)
                }

                is BaseResult.ErrorAll -> {
                    result.errorAll?.let {
                        // Any other error code leaves the current UI unchanged.
                        if (it.code == ServerError.NO_PERMISSION.value || it.code == ServerError.NO_VIP.value) {
                            showEmptyState(it.message, R.drawable.empty_no_permission)
                        }
                    }
                }
            }
        }
    }

    private fun showEmptyState(message: String?, resId: Int) {
        // The stub can be inflated only once, so later calls reuse the cached views and only
        // update their text and image.
        if (emptyStateView == null) {
            emptyStateView = binding.emptyData.inflate()
            emptyText = emptyStateView?.findViewById(R.id.tv_no_data)
            emptyPhImageView = emptyStateView?.findViewById(R.id.ph_empty)
        }
        binding.recycleView.visibility = View.GONE
        emptyStateView?.visibility = View.VISIBLE
        emptyText?.text = message
        emptyPhImageView?.setImageResource(resId)
        // Every empty state gets the same fixed 120 × 80 dp image size.
        updateEmptyImageSize(120, 80)
    }

    private fun updateVipUi(isVip: Boolean) {
        if (!isVip) {
            binding.maskNoVip.visibility = View.VISIBLE
            // Hides any empty-state message so the mask is the only thing shown to non-VIP users.
            emptyStateView?.visibility = View.GONE
        } else {
            binding.maskNoVip.visibility = View.GONE
        }
    }

    // 返回当前界面重新获取会员状态
    override fun onResume() {
        super.onResume()
        updateVipUi(UserManager.instance.getUserInfo().isVip)
    }

    private fun updateEmptyImageSize(widthDp: Int, heightDp: Int) {
        emptyPhImageView?.let {
            val dm = resources.displayMetrics
            // Converts dp to pixels using the screen density. For example, at density 2.0, 120 ×
            // 80 dp becomes 240 × 160 px, and toInt truncates any fraction.
            val widthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp.toFloat(), dm).toInt()
            val heightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp.toFloat(), dm).toInt()
            val params = it.layoutParams
            // With no layout params the image keeps its original size.
            if (params != null) {
                params.width = widthPx
                params.height = heightPx
                it.layoutParams = params
            }
        }
    }

}

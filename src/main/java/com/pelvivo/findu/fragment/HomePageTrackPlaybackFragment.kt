package com.pelvivo.findu.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.baidu.mapapi.map.BaiduMapOptions
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.pelvivo.findu.R
import com.pelvivo.findu.activity.TrackPlaybackActivity
import com.pelvivo.findu.base.BaseFragment
import com.pelvivo.findu.constants.BaseHost
import com.pelvivo.findu.constants.Constanst
import com.pelvivo.findu.databinding.FragmentTrackPlaybackBinding
import com.pelvivo.findu.db.FriendListBean
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.Dimensions
import com.pelvivo.findu.utils.TimeUtils
import com.pelvivo.findu.utils.WebRouter
import com.pelvivo.findu.viewmodels.LoginViewModel
import com.pelvivo.findu.viewmodels.TrackPlaybackViewModel

/**
 * 首页-今日轨迹卡片（我的/好友主页），点击进入轨迹回放
 */
class HomePageTrackPlaybackFragment : BaseFragment<FragmentTrackPlaybackBinding>() {

    private var userId: Int = 0
    private var friendListBean: FriendListBean? = null
    private lateinit var viewModel: TrackPlaybackViewModel
    private val sharedLoginViewModel: LoginViewModel by lazy {
        ViewModelProvider(requireActivity())[LoginViewModel::class.java]
    }

    private var baiduMapView: TextureMapView? = null

    /** 当前绘制的路径与停留点 */
    private val overlays = mutableListOf<Overlay>()

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTrackPlaybackBinding = FragmentTrackPlaybackBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            friendListBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(KEY_FRIEND_BEAN, FriendListBean::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(KEY_FRIEND_BEAN)
            }
            // 好友卡片只传了好友bean，用好友id
            userId = it.getInt(KEY_INTENT_USER_ID, friendListBean?.id ?: 0)
        }
    }

    override fun initView() {
        viewModel = ViewModelProvider(this)[TrackPlaybackViewModel::class.java]
        val options = BaiduMapOptions()
        options.zoomControlsEnabled(false)
        options.scaleControlEnabled(false)
        baiduMapView = TextureMapView(requireContext(), options).also {
            it.onCreate(requireContext(), null)
            it.map.showMapPoi(true)
            binding.bdMapView.addView(it)
        }

        val openPlayback = View.OnClickListener {
            // 已登录且非VIP，跳转到购买页面
            if (UserManager.getInstance().isLogin && !UserManager.getInstance().userInfo.isVip) {
                jumpToVipPage()
            } else if (userId == UserManager.getInstance().userId) {
                TrackPlaybackActivity.start(requireContext(), userId)
            } else {
                friendListBean?.let { TrackPlaybackActivity.start(requireContext(), it) }
            }
        }
        binding.root.setOnClickListener(openPlayback)
        binding.vMapClickMask.setOnClickListener(openPlayback)
        binding.ivMapFullScreen.setOnClickListener(openPlayback)

        // 仅非会员显示
        binding.maskNoVip.setOnClickListener {
            jumpToVipPage()
        }
    }

    override fun initData() {
        // 今日的起止时间（秒）
        val today = TimeUtils.getDateList(1)[0]
        viewModel.getLocGcs(TimeUtils.dateymd(today.startTimeInMillis * 1000), userId)
        viewModel.requestTrack(today.startTimeInMillis, today.endTimeInMillis, userId)

        viewModel.friedsLocGcsBean.observe(viewLifecycleOwner) { result ->
            if (result is BaseResult.Success) {
                val locGcsBean = result.data
                binding.tvStepCount.text = locGcsBean?.step?.toString() ?: "0"
                binding.tvCalorie.text = locGcsBean?.calorie?.toString() ?: "0"
            }
        }
        viewModel._trackPlaybackData.observe(viewLifecycleOwner) { result ->
            if (result is BaseResult.Success) {
                binding.tvTotalDistance.text = result.data.totalDistanceFormat
                binding.tvStopOver.text = result.data.stopsData.size.toString()
                drawTrack(result.data.linesData, result.data.stopsData)
            }
        }

        initVipStatusObserver()
    }

    /**
     * 绘制路径与停留点，并把视野调整到轨迹范围
     */
    private fun drawTrack(lineList: List<LatLng>, stopList: List<LatLng>) {
        val map = baiduMapView?.map ?: return
        overlays.forEach { it.remove() }
        overlays.clear()
        // 至少两个点才绘制路径
        if (lineList.size >= 2) {
            val options = PolylineOptions()
                .zIndex(Int.MAX_VALUE - 3)
                .width(Constanst.POLYLINE_WIDHT)
                .dottedLine(true)
                .points(lineList)
                .customTextureList(listOf(BitmapDescriptorFactory.fromResource(R.mipmap.bg_polyline_texture)))
                .textureIndex(listOf(0))
            overlays.add(map.addOverlay(options))
        }
        stopList.forEachIndexed { index, latLng ->
            val view = View.inflate(requireContext(), R.layout.stop_marker, null)
            view.findViewById<TextView>(R.id.tv_stop_position).text = (index + 1).toString()
            val option = MarkerOptions()
                .position(latLng)
                .perspective(false)
                .zIndex(Int.MAX_VALUE - 2)
                .icon(BitmapDescriptorFactory.fromView(view))
            overlays.add(map.addOverlay(option))
        }
        val bounds = if (lineList.size + stopList.size > 1) AppUtils.calculateBoundsBaidu(lineList + stopList) else null
        if (bounds != null) {
            val padding = Dimensions.dip2px(20f)
            map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds, padding, padding, padding, padding))
        } else if (stopList.size == 1) {
            map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(stopList[0], 18f))
        }
    }

    private fun initVipStatusObserver() {
        // 自己的卡片跟随共享的登录信息，好友卡片在 onResume 中刷新
        sharedLoginViewModel.mUserInfo.observe(viewLifecycleOwner) { userInfo ->
            userInfo ?: return@observe
            if (userId == UserManager.getInstance().userId) {
                updateVipUi(userInfo.isVip)
            }
        }
    }

    /**
     * 跳转到 Vip 购买页面
     */
    private fun jumpToVipPage() {
        WebRouter.startWebView(
            requireContext(),
            getString(R.string.payment_title),
            BaseHost.webHost() + "/payment",
            true
        )
    }

    /**
     * 根据 VIP 状态显示或隐藏遮罩
     */
    private fun updateVipUi(isVip: Boolean) {
        binding.maskNoVip.visibility = if (isVip) View.GONE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        baiduMapView?.onResume()
        // For a friend, the mask follows the logged-in user's own VIP flag.
        if (userId != UserManager.getInstance().userId) {
            updateVipUi(UserManager.getInstance().userInfo.isVip)
        }
    }

    override fun onPause() {
        super.onPause()
        baiduMapView?.onPause()
    }

    override fun onDestroyView() {
        overlays.clear()
        baiduMapView?.onDestroy()
        baiduMapView = null
        super.onDestroyView()
    }

    companion object {
        private const val KEY_INTENT_USER_ID = "TRACK_PLAYBACK_USER_ID"
        private const val KEY_FRIEND_BEAN = "FRIEND_BEAN"

        /**
         * 自己的轨迹卡片
         */
        fun newInstance(userId: Int): HomePageTrackPlaybackFragment {
            return HomePageTrackPlaybackFragment().apply {
                arguments = Bundle().apply { putInt(KEY_INTENT_USER_ID, userId) }
            }
        }

        /**
         * 好友的轨迹卡片
         */
        fun newInstance(friendListBean: FriendListBean?): HomePageTrackPlaybackFragment {
            return HomePageTrackPlaybackFragment().apply {
                arguments = Bundle().apply { putParcelable(KEY_FRIEND_BEAN, friendListBean) }
            }
        }
    }
}

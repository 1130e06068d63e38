/*
 * Shows one date range's trips for a chosen user in a list and sends that user's route and stop
 * points to the host activity through OnDataSendListener. A friend selection from LiveDataHolder
 * sets userId, and checkAndLoadData starts a load only while the fragment is resumed and the
 * MainActivity bottom sheet is expanded. The load goes through loadDataFromNetwork to
 * GetTripViewModel, and the tripList observer fills the adapter, toggles the empty and activate
 * layers, and calls sendData or sendEmpty. The isLoading and isDataLoaded flags stop duplicate
 * requests, and the host must implement OnDataSendListener or onAttach throws.
 */
package com.pelvivo.findu.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvivo.findu.R
import com.pelvivo.findu.activity.MainActivity
import com.pelvivo.findu.adapter.TripAdapter
import com.pelvivo.findu.base.BaseFragment
import com.pelvivo.findu.constants.BaseHost
import com.pelvivo.findu.databinding.FragmentHomeTripBinding
import com.pelvivo.findu.db.FriendListBean
import com.pelvivo.findu.db.TripBean
import com.pelvivo.findu.enums.ServerError
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.model.BaseEvent
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.model.DateBean
import com.pelvivo.findu.model.MyLatLng
import com.pelvivo.findu.model.PositionsBean
import com.pelvivo.findu.model.UserLogoutEvent
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.LiveDataHolder
import com.pelvivo.findu.utils.LoadingUtil
import com.pelvivo.findu.utils.ReverseGeocodeUtil
import com.pelvivo.findu.utils.RxBus
import com.pelvivo.findu.utils.WebRouter
import com.pelvivo.findu.viewmodels.GetTripViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class HomeTripFragment : BaseFragment<FragmentHomeTripBinding>(), View.OnClickListener,
    TripAdapter.OnStopItemClick {

    private var userId = 0
    /**
     * Read from the arguments in onCreate, so the fragment must be built with newInstance; without
     * a KEY_DATE_BEAN argument this lateinit field stays unset and the first read throws.
     */
    private lateinit var dateBean: DateBean
    /**
     * True after a successful result; reset on a friend change and in onDestroyView so that
     * lazyLoadData fetches again.
     */
    private var isDataLoaded = false
    private var isLoading = false
    /**
     * Holds the last successful list in reverse order and is the source for sendData; the adapter
     * gets a copy in the original order.
     */
    private var drawTripList: MutableList<TripBean>? = null
    /**
     * Number of type 0 (stop) entries in the last successful list, passed on to the adapter.
     */
    private var typeStopCount = 0
    var adapter: TripAdapter? = null
    private var friendListBean: FriendListBean? = null
    private lateinit var viewModel: GetTripViewModel
    private var listener: OnDataSendListener? = null
    private var emptyView: View? = null
    private var emptyText: TextView? = null
    private val reverseGeocodeUtil = ReverseGeocodeUtil()
    private val disposables = CompositeDisposable()
    /**
     * False only when the selected friend's id differs from the logged-in user's id;
     * loadDataFromNetwork uses it to decide whether friend_open_share may block loading.
     */
    private var isMyself = true

    /**
     * The host receives map data through onDataReceived (all route points, then stop marker
     * points) and stop taps through onStopClick.
     */
    interface OnDataSendListener {
        fun onDataReceived(
            userId: Int,
            sTime: Long,
            sStr: String?,
            points: List<MyLatLng>?,
            stopPosition: List<MyLatLng>?
        )

        fun onStopClick(tripBean: TripBean?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                dateBean = it.getParcelable(KEY_DATE_BEAN, DateBean::class.java)!!
            } else {
                dateBean = it.getParcelable(KEY_DATE_BEAN)!!
            }
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeTripBinding {
        return FragmentHomeTripBinding.inflate(inflater)
    }

    override fun initView() {
        drawTripList = ArrayList()
        viewModel = ViewModelProvider(this)[GetTripViewModel::class.java]
        adapter = TripAdapter(emptyList(), this)

        emptyView = binding.emptyView.inflate()
        emptyText = emptyView?.findViewById(R.id.tv_no_data)

        binding.refreshLayout.setEnableLoadMore(false)

        val nowTime = System.currentTimeMillis() / 1000
        // nowTime is in seconds, so the bean's bounds are compared as seconds here;
        // pull-to-refresh is enabled only when start <= now <= end, so past or future ranges
        // cannot be refreshed.
        if (nowTime > dateBean.endTimeInMillis || dateBean.startTimeInMillis > nowTime) {
            binding.refreshLayout.setEnableRefresh(false)
        } else {
            binding.refreshLayout.setEnableRefresh(true)
        }

        binding.recycleView.setLayoutManager(LinearLayoutManager(requireActivity()))
        binding.recycleView.setAdapter(adapter)
        emptyText?.setText(getString(R.string.empty_location_data))
        emptyView?.setVisibility(View.GONE)

        val decorView = this.requireActivity().window.decorView
        val rootView = decorView.findViewById<ViewGroup>(android.R.id.content)
        val windowBackground = decorView.background
        // The blur layer behind the activate prompt draws the activity's content view and uses the
        // window background to clear each frame.
        binding.includeLayerActivateNow.blurView.setupWith(rootView)
            .setFrameClearDrawable(windowBackground).setBlurRadius(7f)
        initBus()
        initRefresh()
        initListener()
    }

    override fun initData() {
        // A null selection only zeroes userId; the same id arriving again is ignored, so only a
        // real change of user clears isDataLoaded and tries to load.
        LiveDataHolder.friendListBean.observe(this) { friendList: FriendListBean? ->
            this.friendListBean = friendList
            if (friendList == null) {
                setUid(0)
            } else {
                if (userId != friendList.id) {
                    userId = friendList.id
                    // Comparing with the logged-in user's id decides whether the friend's share
                    // setting is checked later.
                    if (UserManager.getInstance().userId == userId) {
                        isMyself = true
                    } else {
                        isMyself = false
                    }
                    isDataLoaded = false
                    checkAndLoadData()
                }
            }
        }

        viewModelObsver()
    }

    fun setUid(uid: Int) {
        this.userId = uid
    }

    private fun initBus() {
        // On logout the user id is zeroed so later loads and refreshes stop until a new id
        // arrives; the subscription is disposed in onDestroyView.
        val busDisposable = RxBus.toObservable(BaseEvent::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                if (event != null) {
                    when (event) {
                        is UserLogoutEvent -> {
                            userId = 0
                            drawTripList?.clear()
                        }
                    }
                }
            }
        disposables.add(busDisposable)
    }

    private fun initRefresh() {
        binding.refreshLayout.setOnRefreshListener {
            // With no selected user, a manual refresh falls back to the logged-in user's id; if
            // that is still not positive the spinner is closed at once.
            if (userId == 0) {
                userId = UserManager.getInstance().userId
            }
            if (userId > 0) {
                loadDataFromNetwork()
            } else {
                binding.refreshLayout.finishRefresh()
            }
        }
    }

    private fun initListener() {
        binding.includeLayerActivateNow.btnActivateNow.setOnClickListener(this)
    }

    override fun onStopItemClick(tripBean: TripBean?) {
        // Sends null before the bean, so the listener sees a clear before every selection, even
        // when the same stop is tapped twice.
        if (tripBean != null) {
            listener?.onStopClick(null)
            listener?.onStopClick(tripBean)
        }
    }

    /**
     * Counts entries whose type is 0; for types [1, 0, 1, 0] typeStopCount becomes 2.
     */
    private fun calculateTotalType0Count(list: List<TripBean>) {
        typeStopCount = 0
        for (tripBean in list) {
            if (tripBean.type == 0) {
                typeStopCount++
            }
        }
    }

    private fun viewModelObsver() {
        // Every result, success or error, dismisses the loading dialog, clears isLoading and ends
        // the refresh spinner before the case is handled.
        viewModel.tripList.observe(this) { tripResult ->
            LoadingUtil.getInstance().dismiss()
            isLoading = false
            binding.refreshLayout.finishRefresh()
            if (tripResult is BaseResult.Success) {
                isDataLoaded = true
                val list = tripResult.data
                // A null or empty list clears the adapter, shows the empty text and sends empty
                // point lists, so the map is cleared as well.
                if (list == null || list.isEmpty()) {
                    binding.includeLayerActivateNow.activateNow.visibility = View.GONE
                    emptyText?.text = getString(R.string.empty_location_data)
                    adapter?.submitList(ArrayList<TripBean>())
                    adapter?.items = emptyList()
                    binding.recycleView.getAdapter()?.notifyDataSetChanged()
                    emptyView?.visibility = View.VISIBLE
                    binding.recycleView.setVisibility(View.GONE)
                    sendEmpty()
                } else {
                    binding.includeLayerActivateNow.activateNow.visibility = View.GONE

                    // 计算停靠点数量
                    calculateTotalType0Count(list)
                    drawTripList?.clear()
                    drawTripList?.addAll(list)
                    // Reversing affects only the map data order built in sendData; the adapter
                    // list keeps the server order.
                    drawTripList?.reverse()
                    adapter?.calculateTotalType0Count(typeStopCount)
                    emptyView?.visibility = View.GONE
                    binding.recycleView.visibility = View.VISIBLE

                    // 创建新的列表对象，引起RecyclerView重新布局
                    val newList = ArrayList(list)
                    adapter?.submitList(newList)
                    sendData()
                    // 检查并解析地址
                    resolveAddress(list)
                }
            } else if (tripResult is BaseResult.ErrorAll) {
                if (tripResult.errorAll != null) {
                    // NO_VIP only shows the activate prompt and leaves the list as it was;
                    // NO_PERMISSION clears the list and shows the server's message; any other
                    // error code changes nothing after the spinner stops.
                    if (tripResult.errorAll.code == ServerError.NO_VIP.value) {
                        binding.includeLayerActivateNow.activateNow.visibility = View.VISIBLE
                    } else if (tripResult.errorAll.code == ServerError.NO_PERMISSION.value) {
                        binding.includeLayerActivateNow.activateNow.visibility = View.GONE
                        adapter?.submitList(ArrayList<TripBean>())
                        adapter?.items = emptyList()
                        binding.recycleView.getAdapter()?.notifyDataSetChanged()
                        emptyText?.text = tripResult.errorAll.message
                        emptyView?.visibility = View.VISIBLE
                        binding.recycleView.visibility = View.GONE
                        sendEmpty()
                    }
                }
            }
        }
    }

    /**
     * For each stop with no address and at least one position, asks for an address at its first
     * point and writes the answer back into the bean. tripIndex matches the adapter position
     * because the adapter got a copy of this same list in the same order, and that copy holds the
     * same bean objects.
     */
    private fun resolveAddress(data: List<TripBean>) {
        for ((tripIndex, tripBean) in data.withIndex()) {
            if (tripBean.type == 0) {
                val positions = tripBean.positions
                val address = tripBean.address
                if (address.length == 0 && positions.size >= 1) {
                    // 使用第一个坐标点进行反地址解析
                    val latitude = positions[0].latitude
                    val longitude = positions[0].longitude
                    reverseGeocodeUtil.requestAddress(
                        latitude,
                        longitude,
                        object : ReverseGeocodeUtil.OnAddressListener {
                            override fun onAddressResult(resolvedAddress: String) {
                                // An empty result falls back to the formatted coordinates, so a
                                // resolved stop never keeps an empty address. After onDestroyView
                                // the adapter is null, so a late answer only updates the bean.
                                tripBean.address =
                                    if (TextUtils.isEmpty(resolvedAddress)
                                    ) AppUtils.formatCoordinates(latitude, longitude) else resolvedAddress!!
                                // 更新Adapter中对应位置的Item
                                adapter?.notifyItemChanged(tripIndex)
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // The only handled click opens the payment web page in a web view.
        if (id == R.id.btn_activate_now) {
            WebRouter.startWebView(
                requireActivity(), getString(R.string.payment_title), BaseHost.webHost() + "/payment",
                true
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OnDataSendListener; any other context fails at attach
        // time with a RuntimeException.
        if (context is OnDataSendListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnDataSendListener")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun sendData() {
        val latLngs: MutableList<MyLatLng> = ArrayList()
        val startEndPositions: MutableList<MyLatLng> = ArrayList()
        if (drawTripList != null) {
            for (tripBean in drawTripList!!) {
                val positions: List<PositionsBean> = tripBean.positions
                if (tripBean.type == 0) {
                    // 停靠的点
                    if (positions.isNotEmpty()) {
                        // A stop with no positions adds nothing to either list.
                        if (positions.size > 1) {
                            if (positions.size <= 5) {
                                // 点数较少时只取第一个点
                                val positionsBean = positions[0]
                                val latLng = MyLatLng()
                                latLng.setLatitude(positionsBean.latitude)
                                latLng.setLongitude(positionsBean.longitude)
                                startEndPositions.add(latLng)
                            } else {
                                for (k in positions.indices) {
                                    val latLng = MyLatLng()
                                    latLng.setLatitude(positions[k].latitude)
                                    latLng.setLongitude(positions[k].longitude)
                                    latLngs.add(latLng)
                                    if (k == 0) {
                                        startEndPositions.add(latLng)
                                    }
                                }
                            }
                        } else if (positions.size == 1) {
                            val positionsBean = positions[0]
                            val latLng = MyLatLng()
                            latLng.setLatitude(positionsBean.latitude)
                            latLng.setLongitude(positionsBean.longitude)
                            startEndPositions.add(latLng)
                        }
                    }
                } else {
                    //移动的点
                    for (positionsBean2 in positions) {
                        val latLng = MyLatLng()
                        latLng.setLatitude(positionsBean2.latitude)
                        latLng.setLongitude(positionsBean2.longitude)
                        latLngs.add(latLng)
                    }
                }
            }
        }
        // The date's start value is passed as sTime together with its display string.
        listener?.onDataReceived(userId, dateBean.startTimeInMillis, dateBean.dateStr, latLngs, startEndPositions)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun sendEmpty() {
        // Sends empty lists with the same user and date, so the host clears what it drew for this
        // page.
        listener?.onDataReceived(userId, dateBean.startTimeInMillis, dateBean.dateStr, ArrayList(), ArrayList())
    }

    /**
     * Does nothing without a user or while a request is running; otherwise it loads when forced or
     * when no successful result has arrived yet.
     */
    fun lazyLoadData(isRefresh: Boolean = false) {
        if (userId == 0) return
        if (isLoading) return
        if (isRefresh || !isDataLoaded) {
            loadDataFromNetwork()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadDataFromNetwork() {
        // A friend who has turned sharing off and is not the logged-in user gets a message instead
        // of a request; the map is cleared and isLoading stays false.
        if (friendListBean != null && friendListBean!!.friend_open_share == 0 && !isMyself) {
            adapter?.items = emptyList()
            emptyText?.text = getString(R.string.friend_close_share_no_viewing_trip)
            binding.recycleView.getAdapter()?.notifyDataSetChanged()
            binding.recycleView.setEmptyView(emptyView!!)
            sendEmpty() //刷新地图
            binding.refreshLayout.finishRefresh()
            return
        }
        // isLoading is set before the request so lazyLoadData ignores new calls until the tripList
        // observer clears it.
        isLoading = true
        LoadingUtil.getInstance().show(requireActivity())
        emptyView?.visibility = View.GONE
        viewModel.loadData(userId, dateBean.startTimeInMillis, dateBean.endTimeInMillis)
    }

    override fun onResume() {
        super.onResume()
        checkAndLoadData()
    }

    private fun checkAndLoadData() {
        // Loads only while resumed, with a user, inside MainActivity with an expanded bottom
        // sheet; in any other case nothing loads until the next resume or friend change.
        if (!isResumed) return
        if (userId == 0) return
        val activity = this.activity
        if (activity is MainActivity) {
            if (activity.isBottomSheetExpanded()) {
                lazyLoadData(false)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing isDataLoaded makes a recreated view fetch again, and clearing the disposables
        // ends the logout subscription made in initView.
        isDataLoaded = false
        disposables.clear()
        adapter?.removeOnItemChildClickListener(R.id.rl_desc)
        adapter = null
    }

    companion object {
        private const val KEY_DATE_BEAN = "KEY_DATE_BEAN"
        /**
         * Stores the DateBean as a Parcelable argument, which onCreate reads back and unwraps with
         * a non-null assertion.
         */
        fun newInstance(dateBean: DateBean): HomeTripFragment {
            val fragment = HomeTripFragment()
            val args = Bundle()
            args.putParcelable(KEY_DATE_BEAN, dateBean)
            fragment.arguments = args
            return fragment
        }
    }
}

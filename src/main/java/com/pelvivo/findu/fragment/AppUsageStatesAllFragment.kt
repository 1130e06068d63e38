package com.pelvivo.findu.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvivo.findu.R
import com.pelvivo.findu.adapter.AppUsageStateLongestAdapter
import com.pelvivo.findu.base.BaseFragment
import com.pelvivo.findu.databinding.FragmentAppUsageStateAllBinding
import com.pelvivo.findu.enums.DisplayMode
import com.pelvivo.findu.enums.ServerError
import com.pelvivo.findu.enums.SortType
import com.pelvivo.findu.model.AppUsageHourlyBean
import com.pelvivo.findu.model.AppUsageLongestOfDayResult
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.model.DateBean
import com.pelvivo.findu.utils.LoadingUtil
import com.pelvivo.findu.viewmodels.AppUsageStatesViewModel

/**
 * 某一天的全部App使用列表（按时长或次数排序）
 */
class AppUsageStatesAllFragment : BaseFragment<FragmentAppUsageStateAllBinding>(),
    View.OnClickListener {

    private lateinit var viewModel: AppUsageStatesViewModel
    private lateinit var allAdapter: AppUsageStateLongestAdapter

    private var emptyView: View? = null
    private var emptyText: TextView? = null
    private var emptyPhImageView: ImageView? = null

    private var mFriendId = 0
    private var mDateBean: DateBean? = null
    private var mList: List<AppUsageHourlyBean>? = null

    override fun initViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentAppUsageStateAllBinding = FragmentAppUsageStateAllBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mFriendId = it.getInt(KEY_FRIEND_ID)
            mDateBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(KEY_DATE_EBEAN, DateBean::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(KEY_DATE_EBEAN)
            }
        }
    }

    override fun initView() {
        viewModel = ViewModelProvider(this)[AppUsageStatesViewModel::class.java]
        emptyView = binding.zdnEmptyView.inflate()
        emptyText = emptyView?.findViewById(R.id.tv_empty_content)
        emptyText?.text = getString(R.string.empty_no_data)
        emptyPhImageView = emptyView?.findViewById(R.id.iv_empty)
        emptyPhImageView?.setImageResource(R.drawable.ph_empty_location_data)
        emptyView?.findViewById<TextView>(R.id.tv_go)?.visibility = View.GONE

        allAdapter = AppUsageStateLongestAdapter(DisplayMode.ALL)
        binding.longestUsedAppRv.layoutManager = LinearLayoutManager(requireContext())
        binding.longestUsedAppRv.adapter = allAdapter
        binding.longestUsedAppRv.setEmptyView(emptyView!!)

        binding.toggleCount.setOnClickListener(this)
        binding.toggleDuration.setOnClickListener(this)
    }

    /**
     * The two toggles act as a radio pair, as on the day's ranking page.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.toggle_count -> {
                binding.toggleDuration.isChecked = false
                allAdapter.setSortOrder(SortType.BY_LAUNCHCOUNT)
                submitSorted(mList) { group -> group.sumOf { it.pickup_count }.toLong() }
            }

            R.id.toggle_duration -> {
                binding.toggleCount.isChecked = false
                allAdapter.setSortOrder(SortType.BY_DURATION)
                submitSorted(mList) { group -> group.sumOf { it.duration.toLong() } }
            }
        }
    }

    override fun initData() {
        mDateBean?.let {
            LoadingUtil.getInstance().show(requireContext())
            viewModel.getPhoneAppRecord(it.startTimeInMillis, it.endTimeInMillis, mFriendId)
        }
        viewModel.appUsageHourlyBeanResult.observe(this) { result ->
            LoadingUtil.getInstance().dismiss()
            when (result) {
                is BaseResult.Success -> {
                    mList = result.data
                    emptyText?.text = getString(R.string.empty_no_data)
                    emptyPhImageView?.setImageResource(R.drawable.ph_empty_location_data)
                    if (binding.toggleCount.isChecked) {
                        submitSorted(result.data) { group -> group.sumOf { it.pickup_count }.toLong() }
                    } else {
                        submitSorted(result.data) { group -> group.sumOf { it.duration.toLong() } }
                    }
                }

                is BaseResult.ErrorAll -> {
                    val errorAll = result.errorAll ?: return@observe
                    // 无权限/非VIP：显示服务端提示
                    if (errorAll.code == ServerError.NO_PERMISSION.value || errorAll.code == ServerError.NO_VIP.value) {
                        mList = null
                        emptyText?.text = errorAll.message
                        emptyPhImageView?.setImageResource(R.drawable.empty_no_permission)
                        allAdapter.submitList(emptyList())
                        binding.longestUsedAppRv.setEmptyView(emptyView!!)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Groups the records by app name and submits one row per app, ordered by the given total
     * descending.
     */
    private fun submitSorted(
        usageRecords: List<AppUsageHourlyBean>?,
        total: (List<AppUsageHourlyBean>) -> Long
    ) {
        val sorted = usageRecords?.groupBy { it.app }?.values?.sortedByDescending(total)
        val appUsage = mutableListOf<AppUsageLongestOfDayResult>()
        sorted?.forEach { appRecords ->
            val appUsageOfDay = AppUsageLongestOfDayResult()
            appUsageOfDay.appName = appRecords.first().app.toString()
            appUsageOfDay.launchCount = appRecords.sumOf { it.pickup_count }
            appUsageOfDay.appPackageName = appRecords.first().package_name.toString()
            appUsageOfDay.totalTime = appRecords.sumOf { it.duration }
            appUsageOfDay.logo = appRecords.first().logo.toString()
            appUsage.add(appUsageOfDay)
        }
        allAdapter.submitList(appUsage)
        binding.longestUsedAppRv.setEmptyView(emptyView!!)
    }

    companion object {
        private const val KEY_FRIEND_ID: String = "FRIEND_ID"
        private const val KEY_DATE_EBEAN: String = "DATE_BEAN"

        fun newInstance(dateBean: DateBean, friendId: Int): AppUsageStatesAllFragment {
            val fragment = AppUsageStatesAllFragment()
            val args = Bundle()
            args.putParcelable(KEY_DATE_EBEAN, dateBean)
            args.putInt(KEY_FRIEND_ID, friendId)
            fragment.arguments = args
            return fragment
        }
    }
}

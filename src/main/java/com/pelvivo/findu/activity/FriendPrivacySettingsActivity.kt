/*
 * Shows four friend-sharing categories (location, mobile report, sensitive behavior, app usage),
 * each as a collapsible header over a horizontal list of friends set for that category. The full
 * friend list comes in as a parcelable intent extra from startActivity and is read in initView.
 * initData asks the view model for each category, and handleResult matches the returned ids
 * against that list to fill the category's FriendsAdapter. The select buttons open
 * FriendSelectDialogFragment with the shown ids preselected. onSelected sends the chosen changes
 * through setNB as a JSON map of id to NBStatus and replaces that adapter's list.
 */
package com.pelvivo.findu.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pelvivo.findu.R
import com.pelvivo.findu.adapter.FriendsAdapter
import com.pelvivo.findu.adapter.RemoveFriendLinstener
import com.pelvivo.findu.base.BaseActivity
import com.pelvivo.findu.databinding.ActivityFriendPrivacySettingsBinding
import com.pelvivo.findu.db.FriendListBean
import com.pelvivo.findu.enums.EnumNBType
import com.pelvivo.findu.enums.NBStatus
import com.pelvivo.findu.fragment.FriendSelectDialogFragment
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.model.FriendListItemUI
import com.pelvivo.findu.viewmodels.FriendPrivacySettingViewModel

class FriendPrivacySettingsActivity : BaseActivity<ActivityFriendPrivacySettingsBinding>(),
    View.OnClickListener, FriendSelectDialogFragment.OnSelectedListener {
    private var isExpandedByAppReport = false//是否展开 按应用 子列表
    private var isExpandedByAppUsaged = false//是否展开 应用使用 子列表
    private var isExpandedBySensitive = false//是否展开 敏感行为 子列表
    private var isExpandedByLocation = false//是否展开 位置信息 子列表
    /**
     * Length in milliseconds of each arrow rotation in rotateArrow.
     */
    private val ANIMATION_DURATION = 300L
    /**
     * Serves both to resolve ids from the view model and as the dialog's choices. It becomes null
     * if the intent has no KEY_FRIEND_LIST extra, after which handleResult only shows empty lists
     * and the select buttons do nothing.
     */
    private var mFriendList:ArrayList<FriendListBean>? = arrayListOf()
    /**
     * Shared by every setNB payload. Gson writes HashMap<Int, Any> keys as JSON property names, so
     * id 12 appears as "12".
     */
    private val gson by lazy { Gson() }
    private val viewModel by lazy {
        ViewModelProvider(this)[FriendPrivacySettingViewModel::class.java]
    }
    companion object {
        private const val KEY_FRIEND_LIST = "KEY_FRIEND_LIST"
        /**
         * Puts the list in the intent under KEY_FRIEND_LIST, the same key initView reads it back
         * from.
         */
        fun startActivity(context: Context, friendList: ArrayList<FriendListBean>) {
            val intent = Intent(context, FriendPrivacySettingsActivity::class.java).apply {
                putParcelableArrayListExtra(KEY_FRIEND_LIST, friendList)
            }
            context.startActivity(intent)
        }

    }
    /**
     * Each of the four adapters sends the same kind of one-entry request for its own EnumNBType.
     * For example, removing user 12 sends the JSON of {12: NBStatus.OPEN.status}. The adapter's
     * item list is not changed here.
     */
    private val locationFriendAdapter by lazy {
        FriendsAdapter(object : RemoveFriendLinstener {
            override fun onRemoveFriend(usrId: Int) {
                val map = HashMap<Int, Any>()
                map[usrId] = NBStatus.OPEN.status
                viewModel.setNB(EnumNBType.LOCATION,gson.toJson(map) )
            }

        }).apply {
            items = emptyList()
        }
    }
    private val sensitiveFriendAdapter by lazy {
        FriendsAdapter(object : RemoveFriendLinstener {
            override fun onRemoveFriend(usrId: Int) {
                val map = HashMap<Int, Any>()
                map[usrId] = NBStatus.OPEN.status
                viewModel.setNB(EnumNBType.SENSITIVE_BEHAVIOR,gson.toJson(map) )
            }

        }).apply {
            items = emptyList()
        }
    }
    private val appUsageFriendAdapter by lazy {
        FriendsAdapter(object : RemoveFriendLinstener {
            override fun onRemoveFriend(usrId: Int) {
                val map = HashMap<Int, Any>()
                map[usrId] = NBStatus.OPEN.status
                viewModel.setNB(EnumNBType.APP_USAGE_REPORT,gson.toJson(map) )
            }

        }).apply {
            items = emptyList()
        }
    }
    private val mobileReportFriendAdapter by lazy {
        FriendsAdapter(object : RemoveFriendLinstener {
            override fun onRemoveFriend(usrId: Int) {
                val map = HashMap<Int, Any>()
                map[usrId] = NBStatus.OPEN.status
                viewModel.setNB(EnumNBType.MOBILE_REPORT,gson.toJson(map) )
            }

        }).apply {
            items = emptyList()
        }
    }
    override fun initViewBinding(inflater: LayoutInflater): ActivityFriendPrivacySettingsBinding {
        return ActivityFriendPrivacySettingsBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The typed overload exists only from API 33 (TIRAMISU) on. Older releases use the untyped
        // overload, which relies on the extra's runtime type.
        mFriendList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra(KEY_FRIEND_LIST,FriendListBean::class.java)
        } else {
            intent.getParcelableArrayListExtra(KEY_FRIEND_LIST)
        }

        // Every category list scrolls horizontally. The first access to each lazy adapter below
        // creates it.
        binding.recycleviewFriendLocation.layoutManager = LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)
        binding.recycleviewFriendSensitive.layoutManager = LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)
        binding.recycleviewFriendAppusage.layoutManager = LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)
        binding.recycleviewFriendMobileReport.layoutManager = LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)
        binding.recycleviewFriendLocation.adapter = locationFriendAdapter
        binding.recycleviewFriendMobileReport.adapter = mobileReportFriendAdapter
        binding.recycleviewFriendSensitive.adapter = sensitiveFriendAdapter
        binding.recycleviewFriendAppusage.adapter = appUsageFriendAdapter
        // Listeners are attached only after the adapters are in place, so a tap on a select button
        // already finds its adapter.
        initListener()
    }

    /**
     * All four requests go out before the observers are attached. Each result is routed by which
     * view model result it comes from, not by the order in which results arrive.
     */
    override fun initData() {
        viewModel.getNB(EnumNBType.LOCATION)
        viewModel.getNB(EnumNBType.MOBILE_REPORT)
        viewModel.getNB(EnumNBType.SENSITIVE_BEHAVIOR)
        viewModel.getNB(EnumNBType.APP_USAGE_REPORT)

        viewModel.locationResult.observe(this) {
            handleResult(it,locationFriendAdapter)
        }
        viewModel.mobileReportResult.observe(this) {
            handleResult(it,mobileReportFriendAdapter)
        }
        viewModel.sensitiveResult.observe(this) {
            handleResult(it,sensitiveFriendAdapter)
        }
        viewModel.appUsageResult.observe(this) {
            handleResult(it,appUsageFriendAdapter)
        }
    }

    /**
     * Turns one category's result into its adapter list. For example, data [3.0, 7.0, "x"] gives
     * ids {3, 7}; with mFriendList ids 3, 5, 7 the adapter gets friends 3 and 7, in mFriendList
     * order, each marked selected. Ids not in mFriendList are dropped. Error shows its message as
     * a toast and leaves the list as it was; other result cases are ignored.
     */
    private fun handleResult(result: BaseResult<List<Any>>,adapter: FriendsAdapter) {
        when(result) {
            is BaseResult.Success -> {
                // ids arrive as Double after JSON parsing
                val friendIdMap = result.data.mapNotNull { (it as? Double)?.toInt() }.toSet()
                val friendList = mutableListOf<FriendListItemUI>()
                // If mFriendList is null, friendList stays empty and submitList clears the
                // adapter.
                mFriendList?.filter { it.id in friendIdMap }?.forEach {
                    friendList.add(FriendListItemUI(it).apply {
                        isSelected = true
                    })
                }
                adapter.submitList(friendList)
            }
            is BaseResult.Error -> {
                showToast(result.message)
            }
            else -> {}
        }
    }
    /**
     * Header rows toggle their sublist between VISIBLE and GONE and rotate their arrow. Select
     * buttons open the friend dialog for one category.
     */
    override fun onClick(v: View) {
        when(v.id) {
            R.id.rl_location-> {
                // The flag, not the view's visibility, decides the toggle, so each flag must
                // change together with its sublist.
                if (!isExpandedByLocation) {
                    binding.rlSubFriendLocation.visibility = View.VISIBLE
                    isExpandedByLocation = true
                } else {
                    binding.rlSubFriendLocation.visibility = View.GONE
                    isExpandedByLocation = false
                }
                rotateArrow(binding.ivLocationArrow)
            }
            R.id.rl_app_usage-> {
                if (!isExpandedByAppUsaged) {
                    binding.rlSubFriendAppusage.visibility = View.VISIBLE
                    isExpandedByAppUsaged = true
                } else {
                    binding.rlSubFriendAppusage.visibility = View.GONE
                    isExpandedByAppUsaged = false
                }
                rotateArrow(binding.ivAppusageArrow)
            }
            R.id.rl_mobile_report -> {
                if (!isExpandedByAppReport) {
                    binding.rlSubFriendMobileReport.visibility = View.VISIBLE
                    isExpandedByAppReport = true
                } else {
                    binding.rlSubFriendMobileReport.visibility = View.GONE
                    isExpandedByAppReport = false
                }
                rotateArrow(binding.ivAppReportArrow)
            }
            R.id.rl_sensitive -> {
                if (!isExpandedBySensitive) {
                    binding.rlSubFriendSensitive.visibility = View.VISIBLE
                    isExpandedBySensitive = true
                } else {
                    binding.rlSubFriendSensitive.visibility = View.GONE
                    isExpandedBySensitive = false
                }
                rotateArrow(binding.ivSensitiveArrow)
            }
            R.id.btn_select_friend_location -> {
                mFriendList?.let {
                    val selectedFriendIds = ArrayList<Int>()
                    // The ids of the adapter's current items become the dialog's preselected ids,
                    // so the dialog opens with what the list shows now.
                    locationFriendAdapter.items.forEach { mSelectedFriend ->
                        selectedFriendIds.add(mSelectedFriend.friendData.id)
                    }
                    // Each category uses its own fragment tag. The chosen refuseType comes back in
                    // onSelected, which decides which adapter gets the result.
                    FriendSelectDialogFragment.newInstance(
                        refuseType = EnumNBType.LOCATION,
                        title = binding.location.text.toString(),
                        allFriendList = it,
                        selectedFriendIds = selectedFriendIds
                    ).show(supportFragmentManager, "friendLocation")
                }
            }
            R.id.btn_select_friend_mobile_reprot -> {
                mFriendList?.let {
                    val selectedFriendIds = ArrayList<Int>()
                    mobileReportFriendAdapter.items.forEach { mSelectedFriend ->
                        selectedFriendIds.add(mSelectedFriend.friendData.id)
                    }
                    FriendSelectDialogFragment.newInstance(
                        refuseType = EnumNBType.MOBILE_REPORT,
                        title = binding.mobileReport.text.toString(),
                        allFriendList = it,
                        selectedFriendIds = selectedFriendIds
                    ).show(supportFragmentManager, "friendAppReport")
                }
            }
            R.id.btn_select_friend_sensitive -> {
                mFriendList?.let {
                    val selectedFriendIds = ArrayList<Int>()
                    sensitiveFriendAdapter.items.forEach { mSelectedFriend ->
                        selectedFriendIds.add(mSelectedFriend.friendData.id)
                    }
                    FriendSelectDialogFragment.newInstance(
                        refuseType = EnumNBType.SENSITIVE_BEHAVIOR,
                        title = binding.sensitive.text.toString(),
                        allFriendList = it,
                        selectedFriendIds = selectedFriendIds
                    ).show(supportFragmentManager, "friendSensitive")
                }
            }
            R.id.btn_select_friend_appusage -> {
                mFriendList?.let {
                    val selectedFriendIds = ArrayList<Int>()
                    appUsageFriendAdapter.items.forEach { mSelectedFriend ->
                        selectedFriendIds.add(mSelectedFriend.friendData.id)
                    }
                    FriendSelectDialogFragment.newInstance(
                        refuseType = EnumNBType.APP_USAGE_REPORT,
                        title = binding.appusage.text.toString(),
                        allFriendList = it,
                        selectedFriendIds = selectedFriendIds
                    ).show(supportFragmentManager, "friendAppUsaged")
                }

            }
        }
    }
    /**
     * All eight clickable views share the single onClick handler.
     */
    private fun initListener(){
        binding.rlLocation.setOnClickListener(this)
        binding.rlMobileReport.setOnClickListener(this)
        binding.rlSensitive.setOnClickListener(this)
        binding.rlAppUsage.setOnClickListener(this)
        binding.btnSelectFriendLocation.setOnClickListener(this)
        binding.btnSelectFriendMobileReprot.setOnClickListener(this)
        binding.btnSelectFriendSensitive.setOnClickListener(this)
        binding.btnSelectFriendAppusage.setOnClickListener(this)
    }

    /**
     * The target depends only on the arrow's current rotation, not on the expanded flags: 0 goes
     * to 90, 90 goes to 270, and 270 goes to 90. A tap during a running animation reads a partial
     * angle that is not exactly 90, so the arrow turns toward 90.
     */
    private fun rotateArrow(arrowImageView: ImageView) {
        val isExpanded = arrowImageView.rotation == 90f
        val toRotation = if (isExpanded) 270f else 90f

        val rotationAnimator = arrowImageView.animate()
            .rotation(toRotation)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(ANIMATION_DURATION)
        rotationAnimator.start()
    }

    /**
     * Receives the dialog's result. Selected ids map to CLOSE and unselected ids map to OPEN in
     * one JSON map. An id that appears in both lists ends up as OPEN, because unselected entries
     * are written last. A null refuseType throws at the !! before any request is sent or any list
     * is updated.
     */
    override fun onSelected(
        refuseType: EnumNBType?,
        friendList: List<FriendListItemUI>,
        unSelectedFriendList: List<FriendListItemUI>
    ) {
        val map = HashMap<Int, Any>()
        friendList.forEach {
            map[it.friendData.id] = NBStatus.CLOSE.status
        }
        unSelectedFriendList.forEach {
            map[it.friendData.id] = NBStatus.OPEN.status
        }
        viewModel.setNB(refuseType!!, gson.toJson(map))

        // The adapter is updated right away, without waiting for the setNB result. Only the four
        // known types update a list; any other type still reaches setNB but leaves every adapter
        // unchanged.
        when (refuseType) {
            EnumNBType.LOCATION-> {
                locationFriendAdapter.submitList(friendList)
            }
            EnumNBType.MOBILE_REPORT-> {
                mobileReportFriendAdapter.submitList(friendList)
            }
            EnumNBType.SENSITIVE_BEHAVIOR-> {
                sensitiveFriendAdapter.submitList(friendList)
            }
            EnumNBType.APP_USAGE_REPORT-> {
                appUsageFriendAdapter.submitList(friendList)
            }
            else -> {}
        }
    }
}

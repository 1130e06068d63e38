/*
 * Shows the user's friends in a horizontal list, with a count and buttons to manage friends, add a
 * friend and open privacy settings. initView wires the RecyclerView and click listeners. initData
 * asks the view model for the DB-cached friend list and observes friendResult. Each successful,
 * non-null result updates the count and is submitted to the shared adapter, whose current items
 * are later copied for the privacy screen.
 */
package com.pelvivo.findu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvivo.findu.R
import com.pelvivo.findu.activity.FriendHomePageActivity
import com.pelvivo.findu.activity.FriendManageActivity
import com.pelvivo.findu.activity.FriendPrivacySettingsActivity
import com.pelvivo.findu.adapter.MyPageFragmentFriendsAdapter
import com.pelvivo.findu.base.BaseFragment
import com.pelvivo.findu.databinding.FragmentMypageFriendsBinding
import com.pelvivo.findu.db.FriendListBean
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.viewmodels.MyPageFriendViewModel

class HomePageFriendsFragment : BaseFragment<FragmentMypageFriendsBinding>(), View.OnClickListener {

    private lateinit var viewModel: MyPageFriendViewModel
    /**
     * Created on first use and starts with an empty list, so the list has no items until the first
     * result is submitted.
     */
    private val adapter: MyPageFragmentFriendsAdapter by lazy {
        MyPageFragmentFriendsAdapter().also {
            it.items = emptyList()
        }
    }

    companion object {
        fun newInstance(

        ): HomePageFriendsFragment {
            return HomePageFriendsFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initData reads this lateinit field, so it is assigned ahead of super.onViewCreated.
        viewModel = ViewModelProvider(this)[MyPageFriendViewModel::class.java]
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMypageFriendsBinding {
        return FragmentMypageFriendsBinding.inflate(inflater)
    }


    override fun initView() {
        binding.rvFriends.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvFriends.adapter = adapter
        binding.rvFriends.setEmptyView(binding.emptyView.inflate())

        binding.btnGoToFriends.setOnClickListener(this)
        binding.btnAddFriend.setOnClickListener(this)
        binding.tvFriendsCount.setOnClickListener(this)
        binding.goPermissionSetting.setOnClickListener(this)
    }

    override fun initData() {
        viewModel.getFriendListByDBCached()

        // Only a Success with non-null data changes the screen; any other result leaves the count
        // and list as they were.
        viewModel.friendResult.observe(this) {
            if (it is BaseResult.Success) {
                val friendListBeans = it.data
                if (friendListBeans != null) {
                    binding.tvFriendsCount.text =
                        getString(R.string.friends_count, friendListBeans.size)
                    adapter.submitList(friendListBeans)
                }
            }
        }
        adapter.setOnItemClickListener { baseAdapter, _, position ->
            val friendListBean = baseAdapter.getItem(position)
            // getItem may yield null for the position, in which case the click does nothing.
            if (friendListBean != null) {
                FriendHomePageActivity.start(requireActivity(), friendListBean)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_add_friend -> {
                AddFriendDialogFragment().show(
                    requireActivity().supportFragmentManager,
                    "addFriendFragment"
                )
            }

            // The manage button and the count text lead to the same screen.
            R.id.btn_go_to_friends, R.id.tv_friends_count -> {
                FriendManageActivity.star(requireContext())
            }

            R.id.go_permission_setting -> {
                // Copies whatever the adapter holds at click time, so the settings screen gets the
                // list as currently shown.
                val list: ArrayList<FriendListBean> = ArrayList(adapter.items)
                FriendPrivacySettingsActivity.startActivity(requireActivity(), list)
            }
        }
    }
}

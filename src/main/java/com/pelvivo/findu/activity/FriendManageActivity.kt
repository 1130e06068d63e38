/*
 * Shows the friend list in a RecyclerView and lets each row open a per-friend settings screen
 * whose returned bean patches the list. initView creates the view model, adapter and empty view,
 * then initListener wires clicks and the list observer. initData shows a loading indicator and
 * requests the list, and the observer dismisses it and either submits the data or toasts the
 * error. Results from the settings screen flow through startForResult into updateItem, while an
 * UpdateFriendDataEvent reloads the whole list.
 */
package com.pelvivo.findu.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvivo.findu.R
import com.pelvivo.findu.adapter.FriendManageAdapter
import com.pelvivo.findu.base.BaseActivity
import com.pelvivo.findu.databinding.ActivityFriendManagerBinding
import com.pelvivo.findu.db.FriendListBean
import com.pelvivo.findu.enums.FriendStatus
import com.pelvivo.findu.model.BaseEvent
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.model.UpdateFriendDataEvent
import com.pelvivo.findu.utils.LoadingUtil
import com.pelvivo.findu.viewmodels.FriendViewModel

class FriendManageActivity : BaseActivity<ActivityFriendManagerBinding>() {

    private lateinit var viewModel: FriendViewModel
    private lateinit var adapter: FriendManageAdapter
    private var emptyView: View? = null

    companion object {
        fun star(context: Context) {
            context.startActivity(Intent(context, FriendManageActivity::class.java))
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which registerForActivityResult requires. Only a RESULT_OK result is read, and the bean
     * comes from the "FRIEND_BEAN" extra.
     */
    private val startForResult: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // API 33 and above use the typed overload, while older versions fall back to the
            // deprecated untyped call.
            val updatedData: FriendListBean? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.data?.getParcelableExtra("FRIEND_BEAN", FriendListBean::class.java)
            } else {
                @Suppress("DEPRECATION")
                result.data?.getParcelableExtra("FRIEND_BEAN")
            }
            // A missing extra or null intent leaves the list untouched.
            updatedData?.let { updateItem(it) }
        }
    }

    override fun initViewBinding(inflater: LayoutInflater): ActivityFriendManagerBinding {
        return ActivityFriendManagerBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(FriendViewModel::class.java)

        adapter = FriendManageAdapter()
        adapter.items = emptyList()

        // The inflated view is kept in emptyView so the observer can attach it again when a fetch
        // returns an empty list.
        emptyView = binding.zdnEmptyView.inflate()
        val emptyTextView = emptyView?.findViewById<TextView>(R.id.tv_empty_text)
        emptyTextView?.text = getString(R.string.empty_friend)

        binding.zdnRecycleView.layoutManager = LinearLayoutManager(this)
        binding.zdnRecycleView.adapter = adapter
        // The non-null assertion depends on inflate having returned a view.
        binding.zdnRecycleView.setEmptyView(emptyView!!)
        initListener()
    }

    override fun handleEvent(event: BaseEvent?) {
        super.handleEvent(event)
        if (event is UpdateFriendDataEvent) {
            // 重新获取好友列表
            viewModel.getFriendList()
        }
    }

    override fun initData() {
        // The observer dismisses this indicator on every result, both Success and Error.
        LoadingUtil.getInstance().show(this)
        viewModel.getFriendList()
    }

    private fun initListener() {
        // Launching through startForResult routes the edited bean back to updateItem instead of
        // refetching the list.
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position)
            item?.let { startForResult.launch(FriendHomePageProfileSettingActivity.startActivity(this , item))}
        }

        viewModel.friendListResult
            .observe(this) { baseResult ->
                LoadingUtil.getInstance().dismiss()
                if (baseResult is BaseResult.Success) {
                    // A Success carrying null data leaves the adapter unchanged.
                    baseResult.data?.let { data ->
                        adapter.submitList(data)
                        if (data.isEmpty()){
                            emptyView?.let { binding.zdnRecycleView.setEmptyView(it) }
                        }
                    }
                } else if (baseResult is BaseResult.Error) {
                    showToast(baseResult.message)
                }
            }
    }

    private fun updateItem(newItem: FriendListBean) {
        val currentList = adapter.items
        // Rows are matched by id, so a returned bean with no matching row gives index -1 and is
        // ignored.
        val index = currentList.indexOfFirst { it.id == newItem.id }
        if (index != -1) {
            // A status equal to FriendStatus.HDELETED.value drops the row instead of editing it.
            if (newItem.status == FriendStatus.HDELETED.value) {
                adapter.removeItemById(newItem.id)
            } else {
                // 直接在原始对象上修改，而不是创建一个新的对象
                currentList[index].apply {
                    // Only open_share and remark are copied, so any other field of the returned
                    // bean keeps its old value in the list.
                    open_share = newItem.open_share
                    remark = newItem.remark
                }
                // 只需通知适配器该位置的项已更改
                adapter.notifyItemChanged(index)
            }
        }
    }

}

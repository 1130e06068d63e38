/*
 * Shows a list of friend-request messages and lets the user open them and mark them read. initView
 * creates the view model and adapter and observes messageRequests. initData shows the loading
 * indicator and starts the first fetch. Each result dismisses the loading indicator and then
 * either fills the adapter, shows the empty view, or toasts the error. A tap on tv_go may report
 * the item read and opens a dialog chosen by its FriendType. The menu action marks every item read
 * locally before calling msgRead, and an UpdateFriendDataEvent fetches the list again.
 */
package com.pelvivo.findu.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.pelvivo.findu.R
import com.pelvivo.findu.adapter.MessageListAdapter
import com.pelvivo.findu.base.BaseActivity
import com.pelvivo.findu.databinding.ActivityMessageListBinding
import com.pelvivo.findu.enums.FriendType
import com.pelvivo.findu.model.BaseEvent
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.model.FriendRequestBean
import com.pelvivo.findu.model.UpdateFriendDataEvent
import com.pelvivo.findu.utils.LoadingUtil
import com.pelvivo.findu.viewmodels.MessageViewModel

class MessageListActivity : BaseActivity<ActivityMessageListBinding>() {
    private lateinit var viewModel: MessageViewModel

    private lateinit var adapter: MessageListAdapter

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, MessageListActivity::class.java))
        }
    }

    override fun initViewBinding(inflater: LayoutInflater): ActivityMessageListBinding {
        return ActivityMessageListBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // initData calls viewModel, so it relies on this assignment having already run.
        viewModel = ViewModelProvider(this)[MessageViewModel::class.java]
        adapter = MessageListAdapter()
        adapter.items = listOf()
        // The empty view is inflated once and kept in emptyView, so every later empty result
        // attaches the same view.
        val emptyView = binding.zdnEmptyView.inflate()
        emptyView.findViewById<TextView>(R.id.tv_empty_text).text = getString(R.string.empty_message)
        binding.zdnRecycleView.layoutManager = LinearLayoutManager(this)
        binding.zdnRecycleView.adapter = adapter
        viewModel.messageRequests.observe(this) {
            // This dismisses the loading indicator on every result, including the refetches from
            // updateData that never showed it.
            LoadingUtil.getInstance().dismiss()
            if (it is BaseResult.Success) {
                val data = it.data
                // A null or empty result clears the adapter, attaches the empty view and returns.
                if (data == null || data.isEmpty()) {
                    adapter.submitList(listOf())
                    binding.zdnRecycleView.setEmptyView(emptyView)
                    return@observe
                }
                adapter.submitList(it.data)
            } else if (it is BaseResult.Error) {
                showToast(it.message)
            }
        }
        // The lambda's adapter parameter shadows the field. getItem can return null for a stale
        // position, and that case is ignored.
        adapter.addOnItemChildClickListener(R.id.tv_go) { adapter: BaseQuickAdapter<FriendRequestBean, *>, _: View, position: Int ->
            val item = adapter.getItem(position)
            if (item != null) {
                // Only unread items (read == 0) trigger msgRead. The REQUEST branch does not set
                // read to 1 locally, so that row keeps its unread look until the list is fetched
                // again.
                if (item.read == 0) {
                    viewModel.msgRead(item.id)
                }
                // A type that matches none of the four branches reaches the empty else branch. The
                // tap then does nothing beyond the possible msgRead call.
                when (FriendType.fromValue(item.type)) {
                    FriendType.REQUEST -> // 查看申请
                        showFriendRequestDialog(FriendType.REQUEST, item)
                    FriendType.PASSED -> {
                        showFriendRequestDialog(FriendType.PASSED, item)
                        item.read = 1
                        adapter.notifyItemChanged(position)
                    }

                    FriendType.REFUSE -> {
                        showFriendRequestDialog(FriendType.REFUSE, item)
                        item.read = 1
                        adapter.notifyItemChanged(position)
                    }

                    FriendType.DELETE -> {
                        showFriendRequestDialog(FriendType.DELETE, item)
                        item.read = 1
                        adapter.notifyItemChanged(position)
                    }

                    else -> {}
                }
            }
        }
    }

    override fun initData() {
        LoadingUtil.getInstance().show(this)
        viewModel.getMessageList()
    }

    override fun handleEvent(event: BaseEvent?) {
        super.handleEvent(event)
        if (event is UpdateFriendDataEvent) {
            // 好友列表变化
            updateData()
        }
    }

    /**
     * This refetches without showing the loading indicator. The observer still handles the new
     * result.
     */
    private fun updateData() {
        // 刷新数据
        viewModel.getMessageList()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_one_click_read, menu)
        return true
    }

    /**
     * The local update runs first, so rows change at once whatever the view model call does.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // 这里判断是哪个按钮被按下
        return if (item.itemId == R.id.action_one_click) {
            // 本地标记全部已读
            oneClickRead()
            // 发送后台
            viewModel.msgRead(-1)
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * This changes the adapter's current items in place and redraws all rows. With an empty list
     * it does nothing.
     */
    private fun oneClickRead() {
        val data = adapter.items
        if (data.isNotEmpty()) {
            data.forEach {
                it.read = 1
            }
            adapter.notifyDataSetChanged()
        }
    }
}

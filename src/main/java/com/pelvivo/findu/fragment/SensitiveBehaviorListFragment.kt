/*
 * Shows one day's list of a friend's phone works records, filled from SensitiveBehaviorViewModel.
 * newInstance puts a DateBean and a friend id into the arguments, and onCreate reads them back.
 * initView creates the view model, the adapter and the shared empty view, which initData needs, so
 * initView must run first. initData shows the loading dialog, asks for that day's records and
 * observes the result, dismissing the dialog on every result.
 */
package com.pelvivo.findu.fragment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvivo.findu.R
import com.pelvivo.findu.adapter.SensitiveBehaviorAdapter
import com.pelvivo.findu.base.BaseFragment
import com.pelvivo.findu.databinding.FragmentSensitiveBehaviorListBinding
import com.pelvivo.findu.enums.ServerError
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.model.DateBean
import com.pelvivo.findu.utils.LoadingUtil
import com.pelvivo.findu.utils.TimeUtils
import com.pelvivo.findu.utils.ToastUtils
import com.pelvivo.findu.viewmodels.SensitiveBehaviorViewModel

class SensitiveBehaviorListFragment :
    BaseFragment<FragmentSensitiveBehaviorListBinding>() {
    private var dateBean: DateBean? = null
    /**
     * Stays 0 when the argument is missing, because Bundle.getInt returns 0 for an absent key.
     */
    private var friendId: Int = 0
    private lateinit var viewModel: SensitiveBehaviorViewModel
    private var emptyText: TextView? = null
    private var emptyView: View? = null
    private var emptyPhImageView: ImageView? = null
    private lateinit var sensitiveBehaviorAdapter: SensitiveBehaviorAdapter

    companion object {
        /**
         * newInstance writes with these keys and onCreate reads with the same ones, so renaming
         * one side breaks the handoff.
         */
        private const val KEY_DATE_EBEAN = "DATE_BEAN"
        private const val KEY_FRIEND_ID: String = "FRIEND_ID"
        fun newInstance(
            dateBean: DateBean,
            friendId: Int
        ) = SensitiveBehaviorListFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_DATE_EBEAN, dateBean)
                putInt(KEY_FRIEND_ID, friendId)
            }
        }
    }


    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSensitiveBehaviorListBinding {
        return FragmentSensitiveBehaviorListBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            friendId = it.getInt(KEY_FRIEND_ID)
            // From API 33 the typed getParcelable is used. Older versions use the deprecated call
            // with a safe cast, so a value of another type becomes null instead of throwing.
            dateBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(KEY_DATE_EBEAN, DateBean::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(KEY_DATE_EBEAN) as? DateBean
            }
        }
    }

    override fun initView() {
        viewModel = ViewModelProvider(this)[SensitiveBehaviorViewModel::class.java]
        sensitiveBehaviorAdapter = SensitiveBehaviorAdapter().apply {
            items = emptyList()
        }
        // This single empty view is reused by every empty-state branch in initData, which only
        // swaps its image and text.
        emptyView = binding.zdnEmptyView.inflate()
        emptyText = emptyView?.findViewById(R.id.tv_no_data)
        emptyPhImageView = emptyView?.findViewById(R.id.ph_empty)
        emptyPhImageView?.setImageResource(R.drawable.ph_empty_location_data)
        binding.zdnRecycleView.layoutManager =
            LinearLayoutManager(requireActivity())
        binding.zdnRecycleView.adapter = sensitiveBehaviorAdapter
        emptyText?.text = getString(R.string.empty_no_data)
        binding.zdnRecycleView.setEmptyView(emptyView!!)
    }
    override fun initData() {
        // With no DateBean, no request is sent and no loading dialog appears, but the observer
        // below is still registered.
        dateBean?.let {
            LoadingUtil.getInstance().show(requireContext())
            // The stored value is multiplied by 1000 before formatting, so 1700000000 becomes
            // 1700000000000 ms and is then formatted as the request date.
            val date = TimeUtils.dateymd(it.startTimeInMillis * 1000)
            viewModel.getPhoneWorks(date, friendId)
        }


        viewModel.phoneWorks.observe(this) { result ->
            LoadingUtil.getInstance().dismiss()
            if (result is BaseResult.Success) {
                val works = result.data
                // Only a non-null empty list takes this branch; null data falls through to
                // submitList as null.
                if (works?.isEmpty() == true) {
                    sensitiveBehaviorAdapter.items = emptyList()
                    emptyPhImageView?.setImageResource(R.drawable.ph_empty_location_data)
                    emptyText?.text = getString(R.string.empty_no_data)
                    binding.zdnRecycleView.adapter?.notifyDataSetChanged()
                    binding.zdnRecycleView.setEmptyView(emptyView!!)
                    return@observe
                }
                // Records are shown in the reverse of the order the server returned them.
                sensitiveBehaviorAdapter.submitList(works?.reversed())
            } else if (result is BaseResult.Error) {
                ToastUtils.show(result.message)
            } else if (result is BaseResult.ErrorAll) {
                val errorBean = result.errorAll
                if (errorBean != null) {
                    // Only no-permission and no-VIP codes are handled: the list is cleared and the
                    // server's message is shown with the permission image. Any other code changes
                    // nothing, and the previous list stays on screen.
                    when (errorBean.code) {
                        ServerError.NO_PERMISSION.value, ServerError.NO_VIP.value -> {
                            sensitiveBehaviorAdapter.items = emptyList()
                            emptyText?.text = errorBean.message
                            emptyPhImageView?.setImageResource(R.drawable.empty_no_permission)
                            binding.zdnRecycleView.adapter?.notifyDataSetChanged()
                            binding.zdnRecycleView.setEmptyView(emptyView!!)
                        }
                    }
                }
            }
        }
    }

}

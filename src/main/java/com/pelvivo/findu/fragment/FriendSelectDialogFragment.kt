/*
 * Shows a bottom sheet of friends as selectable rows, marks those whose ids were passed in as
 * selected, and reports the selected and unselected rows to the host context. newInstance packs
 * the type, title, full friend list and selected ids into the arguments bundle. onViewCreated
 * unpacks them, turns each bean into a row model and submits the rows to the adapter. Results
 * reach the host only if its context implements OnSelectedListener; the listener is captured in
 * onAttach and cleared in onDetach.
 */
package com.pelvivo.findu.fragment

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelvivo.findu.R
import com.pelvivo.findu.adapter.FriendsSelectAdapter
import com.pelvivo.findu.base.BaseBottomSheetDialogFrament
import com.pelvivo.findu.databinding.DialogFriendSelectBinding
import com.pelvivo.findu.db.FriendListBean
import com.pelvivo.findu.enums.EnumNBType
import com.pelvivo.findu.model.FriendListItemUI

class FriendSelectDialogFragment : BaseBottomSheetDialogFrament() {

    private var _binding: DialogFriendSelectBinding? = null
    /**
     * Throws if read outside the view's lifetime, because _binding is null before onCreateView and
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    private val adapter: FriendsSelectAdapter by lazy {
        FriendsSelectAdapter().apply {
            items = emptyList()
        }
    }

    private var listener: OnSelectedListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host context does not implement the interface, the cast fails and the
            // exception is only printed. The listener then stays null, so tapping OK just closes
            // the sheet.
            this.listener = context as OnSelectedListener
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogFriendSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getInt yields 0 when the key is absent but arguments exist, so type is null only when
        // there are no arguments at all.
        val type = arguments?.getInt(KEY_REFUSE_TYPE)?.let { EnumNBType.fromValue(it) }
        val title = arguments?.getString(KEY_TITLE, "")
        // The type-checked overload exists from API 33 on; the older call is deprecated, which is
        // why the warning is suppressed.
        val friends: ArrayList<FriendListBean>? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelableArrayList(KEY_FRIEND_LIST, FriendListBean::class.java)
            } else {
                arguments?.getParcelableArrayList(KEY_FRIEND_LIST)
            }
        val selectedIds = arguments?.getIntegerArrayList(KEY_FRIEND_SELECTED)

        //setup
        binding.tvTitle.text = title
        binding.recycleView.layoutManager = LinearLayoutManager(requireContext())
        binding.recycleView.adapter = adapter
        val newList = mutableListOf<FriendListItemUI>()
        friends?.forEach { bean ->
            var item = FriendListItemUI(bean)
            // Mark friends whose ids are in the preselected list
            selectedIds?.forEach {
                // For example, with selectedIds [3, 5], a bean with id 5 is marked selected and
                // one with id 4 keeps its default; a duplicate id just sets the flag again.
                if (bean.id == it) {
                    item.isSelected = true
                }
            }
            newList.add(item)
        }

        adapter.submitList(newList)

        binding.tvOk.setOnClickListener {
            // Both lists are taken from the adapter when OK is tapped and passed to the listener
            // along with the type decoded from the arguments.
            val selectedList = adapter.getSelectedItems()
            val uSelectedList = adapter.getUnSelectedItems()
            listener?.onSelected(type, selectedList, uSelectedList)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be released while the fragment instance
        // outlives it.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host reference so a detached fragment keeps no hold on it.
        this.listener = null
    }

    interface OnSelectedListener {
        fun onSelected(
            refuseType: EnumNBType?,
            friendList: List<FriendListItemUI>,
            unSelectedFriendList: List<FriendListItemUI>,
        )
    }

    companion object {
        private const val KEY_REFUSE_TYPE = "REFUSE_TYPE"
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_FRIEND_LIST = "KEY_FRIEND_LIST"
        private const val KEY_FRIEND_SELECTED = "KEY_FRIEND_SELECTED"

        fun newInstance(
            refuseType: EnumNBType,
            title: String,
            allFriendList: ArrayList<FriendListBean>,
            selectedFriendIds: ArrayList<Int>,
        ): FriendSelectDialogFragment {
            val fragment = FriendSelectDialogFragment()
            val args = Bundle()
            // Only the enum's numeric type is stored, and onViewCreated maps it back through
            // EnumNBType.fromValue.
            args.putInt(KEY_REFUSE_TYPE, refuseType.type)
            args.putString(KEY_TITLE, title)
            args.putParcelableArrayList(KEY_FRIEND_LIST, allFriendList)
            args.putIntegerArrayList(KEY_FRIEND_SELECTED, selectedFriendIds)
            fragment.arguments = args
            return fragment
        }
    }

}

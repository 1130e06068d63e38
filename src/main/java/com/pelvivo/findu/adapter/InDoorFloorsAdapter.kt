/*
 * Shows a list of floor names in which at most one row is highlighted, with the highlighted index
 * kept in selectedPos. A tap moves the highlight by rebinding the old and new rows. The listener
 * is called from binding, not from the tap itself, so it fires whenever the highlighted row is
 * bound.
 */
package com.pelvivo.findu.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.pelvivo.findu.R

class InDoorFloorsAdapter(context: Context, private val listener: OnItemClickAndSelected) : BaseQuickAdapter<String, QuickViewHolder>() {

    private val selectedTextColor = ContextCompat.getColor(context, R.color.white)
    private val unSelectedTextColor = ContextCompat.getColor(context, R.color.c_14141A)
    private val selectedBgColor = ContextCompat.getColor(context, R.color.c_2B4DFA)
    private val unSelectedBgColor = ContextCompat.getColor(context, android.R.color.transparent)

    /**
     * -1 means no row is highlighted until setDefaultPosition or a tap sets it.
     */
    private var selectedPos = -1
    private var curFloorName: String? = null

    /**
     * Only the given row is rebound, so a row that was highlighted before keeps its old colours
     * until it is bound again.
     */
    fun setDefaultPosition(position: Int) {
        selectedPos = position
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_in_door_floors, parent)
    }


    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        val isSelected = position == selectedPos

        item?.let {
            holder.setText(R.id.tv_floors, it)
                .setTextColor(R.id.tv_floors, if (isSelected) selectedTextColor else unSelectedTextColor)
                .setBackgroundColor(R.id.tv_floors, if (isSelected) selectedBgColor else unSelectedBgColor)
        }
        // This runs on every bind of the selected row, including rebinds after scrolling, so the
        // listener can receive the same floor more than once.
        if (isSelected) {
            listener.onItemClickAndSelected(item, position)
        }


        holder.itemView.setOnClickListener {
            // bindingAdapterPosition is read at tap time, so moves since binding are taken into
            // account, and tapping the already highlighted row does nothing.
            if (holder.bindingAdapterPosition == selectedPos) {
                return@setOnClickListener
            }
            val preSelected = selectedPos
            selectedPos = holder.bindingAdapterPosition

            notifyItemChanged(preSelected)
            notifyItemChanged(selectedPos)
        }
    }

    interface OnItemClickAndSelected {
        fun onItemClickAndSelected(floorName: String?, position: Int)
    }
}

/*
 * Binds TimeLineItem rows. A CONTENT_NODE row shows a horizontal RecyclerView filled from its
 * usagesItem through a new AppRecordUsagedHourlyAdapter. A tap on an hourly cell is passed to
 * onHourlyItemClick with the tapped view and its bean. Rows of any other type hide both the row
 * and the nested list.
 */
package com.pelvivo.findu.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.pelvivo.findu.R
import com.pelvivo.findu.model.AppUsageHourlyBean
import com.pelvivo.findu.model.TimeLineItem
import com.pelvivo.findu.model.TimeLineType

class AppUsageStatesRecordAdapter :
    BaseQuickAdapter<TimeLineItem,QuickViewHolder>(){

    /**
     * Set by the owner; while null, hourly taps are ignored.
     */
    var onHourlyItemClick: ((View,AppUsageHourlyBean)->Unit)? = null

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: TimeLineItem?) {

        val recyclerView = holder.getView<RecyclerView>(R.id.hourly_usaged_record_rv)
        item?.let {
            if(it.type == TimeLineType.CONTENT_NODE){
                holder.itemView.visibility =  View.VISIBLE
                recyclerView.visibility =  View.VISIBLE
                // A fresh adapter and layout manager are made on each bind, so the nested list's
                // scroll position is not kept across rebinds.
                val adapter = AppRecordUsagedHourlyAdapter()
                recyclerView.layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
                recyclerView.adapter = adapter
                // The lambda parameters shadow the outer adapter, and the item comes from the
                // clicked inner adapter.
                adapter.setOnItemClickListener { adapter, view, position ->
                    val item = adapter.getItem(position)
                    item?.let { it ->
                        onHourlyItemClick?.invoke(view,it)
                    }
                }
                adapter.submitList(it.usagesItem)
            }else {
                holder.itemView.visibility =  View.GONE
                recyclerView.visibility =  View.GONE
            }
        }
    }
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_app_usage_record, parent)
    }
}

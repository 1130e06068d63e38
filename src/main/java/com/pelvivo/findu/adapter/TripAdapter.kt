/*
 * Shows a trip as a RecyclerView list of stop rows and move rows, and picks the row kind from each
 * TripBean's type: 0 means a stop and any other value means a move. Two listeners registered on
 * the multi-item base adapter inflate and fill each kind through view-binding holders. Stop rows
 * number themselves counting down from a total that the caller must pass to
 * calculateTotalType0Count before binding. Move rows show distance, duration, average speed and a
 * mode icon, and hide parts of their timeline at the ends of the list. Taps on stop rows go to the
 * optional OnStopItemClick.
 */
package com.pelvivo.findu.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.pelvivo.findu.R
import com.pelvivo.findu.databinding.ItemTripMoveBinding
import com.pelvivo.findu.databinding.ItemTripStopBinding
import com.pelvivo.findu.db.TripBean
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.TimeUtils

class TripAdapter(
    tripList: List<TripBean>,
    onStopItemClick: OnStopItemClick?
) :
    BaseMultiItemAdapter<TripBean>(tripList) {
    /**
     * Receives the bound stop TripBean when its description area is tapped; only stop rows call
     * it, and move rows never do.
     */
    interface OnStopItemClick {
        fun onStopItemClick(tripBean: TripBean?)
    }

    companion object {
        /**
         * These are view-type ids for the base adapter and are separate from TripBean.type, which
         * onItemViewType maps onto them.
         */
        private const val ITEM_TYPE_STOP = 0
        private const val ITEM_TYPE_MOVE = 1
    }

    init {
        addItemType(
            ITEM_TYPE_STOP,
            object : OnMultiItemAdapterListener<TripBean, ItemStopViewHolder> {
                override fun onBind(
                    holder: ItemStopViewHolder,
                    position: Int,
                    item: TripBean?
                ) {
                    // The base adapter passes a nullable item; for a null item nothing in the row
                    // is set.
                    if (item == null) return
                    //判断地址是否为空
                    if (!TextUtils.isEmpty(item.address)) {
                        holder.viewBinding.tvStopTop.text = item.address
                        holder.viewBinding.tvStopBottom.text = item.address
                    } else if (item.positions.size >= 1) {
                        // Reached only when the address is null or empty and at least one position
                        // exists; if both are missing, neither text is set.
                        holder.viewBinding.tvStopTop.text =
                            AppUtils.formatCoordinates(item.positions[0].latitude, item.positions[0].longitude)
                        holder.viewBinding.tvStopBottom.text =
                            AppUtils.formatCoordinates(item.positions[0].latitude, item.positions[0].longitude)
                    }
                    //统计当前位置之前的停留点数量，停留点按倒序编号
                    var preStopItemNumber = 0
                    // Scans every earlier row on each bind, so the cost of a bind grows with the
                    // row's position.
                    for (i in 0..<position) {
                        // Uses the same data type 0 test that onItemViewType uses to pick stop
                        // rows.
                        if (items[i].type == 0) {
                            preStopItemNumber++
                        }
                    }
                    // With typeStopCount 3 and rows stop, move, stop, move, stop, the stops at
                    // positions 0, 2 and 4 have 0, 1 and 2 earlier stops and show 3, 2 and 1; if
                    // calculateTotalType0Count was never called, the count stays 0 and the labels
                    // come out as 0 or below.
                    val trueStopItemNumber = typeStopCount - preStopItemNumber
                    holder.viewBinding.tvTimeEnd.text = AppUtils.formatTime(item.startTime)
                    holder.viewBinding.tvTimeStart.text = AppUtils.formatTime(item.endTime)
                    holder.viewBinding.tvStopTime.text =
                        TimeUtils.formatDuration(item.startTime, item.endTime)
                    holder.viewBinding.tvStopPosition.text =
                        context.getString(R.string.stop, trueStopItemNumber)

                    // The listener is reattached on each bind so it captures the item this
                    // recycled holder shows now.
                    holder.viewBinding.rlDesc.setOnClickListener {
                        if (onStopItemClick != null) {
                            onStopItemClick.onStopItemClick(item)
                        }
                    }
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): ItemStopViewHolder {
                    // attachToParent is false because RecyclerView attaches the item view itself.
                    val stopBinder = ItemTripStopBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                    return ItemStopViewHolder(stopBinder)
                }
            })
            .addItemType(
                ITEM_TYPE_MOVE,
                object : OnMultiItemAdapterListener<TripBean, ItemMoveViewHolder> {
                    override fun onBind(
                        holder: ItemMoveViewHolder,
                        position: Int,
                        item: TripBean?
                    ) {
                        if (item == null) return
                        //只有移动轨迹
                        if (items.size == 1) {
                            // A lone move row shows tvTimeEnd and hides vBottomLine, since no row
                            // follows it.
                            holder.viewBinding.tvTimeEnd.visibility = View.VISIBLE
                            holder.viewBinding.vBottomLine.visibility = View.INVISIBLE
                        } else if (position == 0) {
                            // On the first of several rows, the line above and tvTimeEnd are
                            // hidden; position counts all rows, stops included.
                            holder.viewBinding.tvTimeEnd.visibility = View.INVISIBLE
                            holder.viewBinding.vHeadLine.visibility = View.INVISIBLE
                        } else if (position == items.size - 1) {
                            // On the last row, tvTimeEnd and the line above show, while
                            // tvTimeStart and the line below are hidden so the timeline ends here.
                            holder.viewBinding.tvTimeStart.visibility = View.INVISIBLE
                            holder.viewBinding.tvTimeEnd.visibility = View.VISIBLE
                            holder.viewBinding.vHeadLine.visibility = View.VISIBLE
                            holder.viewBinding.vBottomLine.visibility = View.INVISIBLE
                        } else {
                            // Middle rows hide both time labels and draw both lines, which joins
                            // them to the rows around them.
                            holder.viewBinding.tvTimeStart.visibility = View.INVISIBLE
                            holder.viewBinding.tvTimeEnd.visibility = View.INVISIBLE
                            holder.viewBinding.vHeadLine.visibility = View.VISIBLE
                            holder.viewBinding.vBottomLine.visibility = View.VISIBLE
                        }

                        // Each recorded position is converted with converterBdCoordinate before
                        // calculateTotalDistance sums the path; the result is narrowed with
                        // toFloat for the lowercase distance text.
                        val moveDistance = AppUtils.calculateTotalDistance(
                            item.positions.map { positionsBean ->
                                AppUtils.converterBdCoordinate(
                                    positionsBean.latitude,
                                    positionsBean.longitude
                                )
                            })
                        val formatMoveDistance =
                            AppUtils.formatDistanceLowercase(
                                moveDistance.toFloat()
                            )

                        val duration = TimeUtils.formatDuration(item.startTime, item.endTime)

                        // move_desc takes three arguments in this order: formatted distance,
                        // duration, and speedave turned into plain text.
                        holder.viewBinding.tvMoveDesc.text = context.getString(
                            R.string.move_desc,
                            formatMoveDistance,
                            duration,
                            item.speedave.toString()
                        )
                        holder.viewBinding.tvTimeEnd.text = AppUtils.formatTime(item.startTime)
                        holder.viewBinding.tvTimeStart.text = AppUtils.formatTime(item.endTime)

                        // Types 1, 3, 4, 5 and 6 each choose an icon and a label; any other value,
                        // such as 2, leaves both unchanged.
                        if (item.type == MoveTypes.TYPE_WALK.value) {
                            holder.viewBinding.ivMoveType.setImageResource(R.drawable.ic_type_walk)
                            holder.viewBinding.tvMoveType.text = context.getString(R.string.move_type_walk)
                        } else if (item.type == MoveTypes.TYPE_CYCLING.value) {
                            holder.viewBinding.ivMoveType.setImageResource(R.drawable.ic_type_moving)
                            holder.viewBinding.tvMoveType.text = context.getString(R.string.move_type_moving)
                        } else if (item.type == MoveTypes.TYPE_DRIVING.value) {
                            holder.viewBinding.ivMoveType.setImageResource(R.drawable.ic_type_driving)
                            holder.viewBinding.tvMoveType.text = context.getString(R.string.move_type_driving)
                        } else if (item.type == MoveTypes.TYPE_SPEED_RAIL.value) {
                            holder.viewBinding.ivMoveType.setImageResource(R.drawable.ic_type_high_speed_rail)
                            holder.viewBinding.tvMoveType.text = context.getString(R.string.move_type_high_rail)
                        } else if (item.type == MoveTypes.TYPE_ARIPORT.value) {
                            holder.viewBinding.ivMoveType.setImageResource(R.drawable.ic_type_airport)
                            holder.viewBinding.tvMoveType.text = context.getString(R.string.move_type_airport)
                        }
                    }

                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int
                    ): ItemMoveViewHolder {
                        val moveBinder = ItemTripMoveBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                        return ItemMoveViewHolder(moveBinder)
                    }
                })
            .onItemViewType { position: Int, list: List<TripBean> ->
                if (list[position].type == 0) ITEM_TYPE_STOP
                else ITEM_TYPE_MOVE
            }
    }

    /**
     * Total number of stop rows, set from outside; it defaults to 0 and is read on every stop
     * bind.
     */
    private var typeStopCount = 0

    /**
     * Only stores the count and does not notify the adapter, so rows already bound keep their old
     * numbers until they are bound again.
     */
    fun calculateTotalType0Count(stopCount: Int) {
        typeStopCount = stopCount
    }

    /**
     * Numeric TripBean.type values for move modes; value 2 has no entry.
     */
    enum class MoveTypes(val value: Int) {
        TYPE_WALK(1),
        TYPE_CYCLING(3),
        TYPE_DRIVING(4),
        TYPE_SPEED_RAIL(5),
        TYPE_ARIPORT(6)
    }

    /**
     * Keeps the stop-row binding and uses its root as the item view, so onBind can reach the child
     * views directly.
     */
    class ItemStopViewHolder(viewBinding: ItemTripStopBinding) : RecyclerView.ViewHolder(
        viewBinding.getRoot()
    ) {
        val viewBinding: ItemTripStopBinding

        init {
            this.viewBinding = viewBinding
        }
    }

    /**
     * Same pattern for move rows, wrapping the move-row binding.
     */
    class ItemMoveViewHolder(viewBinding: ItemTripMoveBinding) : RecyclerView.ViewHolder(
        viewBinding.getRoot()
    ) {
        val viewBinding: ItemTripMoveBinding

        init {
            this.viewBinding = viewBinding
        }
    }
}

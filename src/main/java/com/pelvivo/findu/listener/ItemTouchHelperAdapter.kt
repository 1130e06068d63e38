package com.pelvivo.findu.listener

/**
 * Implemented by an adapter whose rows can be dragged to a new position (see IItemMoveCallback).
 */
interface ItemTouchHelperAdapter {
    /**
     * A dragged row passed over another one; the adapter moves its item from fromPosition to
     * toPosition.
     */
    fun onItemMove(fromPosition: Int, toPosition: Int)

    /**
     * The drag has ended, so the final order can be saved.
     */
    fun clearView()
}

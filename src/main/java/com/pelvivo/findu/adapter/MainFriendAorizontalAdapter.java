/*
 * Shows a horizontal strip of friend avatars with one highlighted position, and supports
 * reordering by drag. setSelectedPosition redraws every row so the white background moves to the
 * new index and all other rows get grey. Drag steps arrive at onItemMove, which swaps entries in
 * the list returned by getItems. When the drag ends, clearView gives each item from index 1 on its
 * index as a sort value and saves them through DBUtils on an IO thread. Index 0 is never a move
 * target and is never saved.
 */
package com.pelvivo.findu.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.pelvivo.findu.R;
import com.pelvivo.findu.db.FriendListBean;
import com.pelvivo.findu.listener.ItemTouchHelperAdapter;
import com.pelvivo.findu.utils.DBUtils;
import com.pelvivo.findu.utils.GlideUtil;
import com.pelvivo.findu.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainFriendAorizontalAdapter extends BaseQuickAdapter<FriendListBean, QuickViewHolder> implements ItemTouchHelperAdapter {
    /**
     * Holds a position, not an id, and starts at the first item. Neither removal nor moving
     * updates it.
     */
    private int selectedPosition = 0;

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder quickViewHolder, int position, FriendListBean item) {
        if (item == null) return;
        ImageView ivAvatar = quickViewHolder.getView(R.id.iv_avatar);
        GlideUtil.Companion.loadCircle(getContext(), item.getAvatar(), ivAvatar);
        // Both branches set a background because a recycled holder keeps its previous drawable.
        if (position == selectedPosition) {
            quickViewHolder.itemView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_friend_avatar_white));
        } else {
            quickViewHolder.itemView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_friend_avatar_grey));
        }
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.item_friend_horizontal, viewGroup);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh is used because the previously highlighted index is not kept, so both the
        // old and new rows must be rebound.
        notifyDataSetChanged();
    }

    /**
     * Removes only the first item whose id matches; if none matches, the list is left unchanged.
     */
    public void removeItemById(int id) {
        List<FriendListBean> currentList = getItems();
        for (int i = 0; i < currentList.size(); i++) {
            if (currentList.get(i).getId() == id) {
                currentList.remove(i);
                notifyItemRemoved(i);
                // Rebinds the rows after the removed one so the position used for highlighting is
                // current. For example, removing index 2 of 5 leaves 4 items and rebinds indices 2
                // and 3 (count 4 - 2 = 2).
                notifyItemRangeChanged(i, currentList.size() - i);
                break;
            }
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // The first position is fixed and cannot be a move target
        if (toPosition == 0) return;
        // Reorders the list from getItems in place, then tells the view which row moved.
        Collections.swap(getItems(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void clearView() {
        // Runs when a drag ends and writes to the database off the main thread. With 4 items, the
        // items at indices 1, 2 and 3 get sort values 1, 2 and 3. With one item or none, nothing
        // is saved.
        ThreadUtils.doOnIOThread(() -> {
            if (getItems().size() > 1) {
                List<FriendListBean> friendListBeans = new ArrayList<>();
                for (int i = 1; i < getItems().size(); i++) {
                    FriendListBean friendListBean = getItems().get(i);
                    friendListBean.setSort(i);
                    friendListBeans.add(friendListBean);
                }
                DBUtils.Companion.insertFriendListData(friendListBeans);
            }
        });
    }
}

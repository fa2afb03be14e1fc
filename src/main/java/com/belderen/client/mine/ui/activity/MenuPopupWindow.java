/*
 * Shows a drop-down menu under a title-bar anchor. show inflates a list, feeds the menu entries to
 * PopupWindowMenuAdapter and opens a focusable popup. Clicking an entry first closes the popup,
 * then reports the position and entry to the listener. Closing for any reason, including a tap
 * outside, reaches the listener's onDismiss. The listener can be set before or after show, because
 * it is read when each event fires.
 */
package com.belderen.client.mine.ui.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.belderen.client.R;
import com.belderen.client.library.adapter.BaseRecyclerViewAdapter;
import com.belderen.client.mine.model.entity.PopupWindowMenuEntity;
import com.belderen.client.mine.ui.adapter.PopupWindowMenuAdapter;

import java.util.List;

/**
 * 标题栏右上角弹出的菜单：点一项后关闭菜单并回调这一项的位置
 */
public class MenuPopupWindow {

    /**
     * 菜单回调：点击的回调各页面按需覆盖其一（同一次点击三个都会收到），关闭时回调 onDismiss
     */
    public interface MenuItemListener {
        /**
         * The three click callbacks are default no-ops, so a screen overrides only the one it
         * uses; onDismiss must always be implemented.
         */
        default void onItemClick(int position, PopupWindowMenuEntity entity) {
        }

        default void onItemSelected(int position, PopupWindowMenuEntity entity) {
        }

        default void onMenuItemClick(int position, PopupWindowMenuEntity entity) {
        }

        void onDismiss();
    }

    /**
     * Replaced on every call to show; the item click handler dismisses whichever popup this field
     * holds at that moment.
     */
    private PopupWindow popupWindow;
    private MenuItemListener menuItemListener;

    public void setMenuItemListener(MenuItemListener listener) {
        this.menuItemListener = listener;
    }

    /**
     * 在 anchor（标题栏）右下方显示菜单
     */
    public void show(Activity activity, View anchor, final List<PopupWindowMenuEntity> menus) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_window_menu, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        PopupWindowMenuAdapter adapter = new PopupWindowMenuAdapter(activity);
        adapter.setData(menus);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Dismissing before the callbacks means a listener that opens another screen does
                // not leave the menu showing over it.
                popupWindow.dismiss();
                if (menuItemListener != null) {
                    // The entry is looked up in the list given to show, the same list the adapter
                    // displays, so positions match.
                    PopupWindowMenuEntity entity = menus.get(position);
                    // All three callbacks are called in this order for one click.
                    menuItemListener.onItemClick(position, entity);
                    menuItemListener.onItemSelected(position, entity);
                    menuItemListener.onMenuItemClick(position, entity);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // Focusable so that it takes key and touch events, letting back or an outside tap close
        // it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background is set so that setOutsideTouchable works and outside taps
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (menuItemListener != null) {
                    menuItemListener.onDismiss();
                }
            }
        });
        // Gravity.END lines the menu up with the anchor's end edge, with no extra offset.
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END);
    }
}

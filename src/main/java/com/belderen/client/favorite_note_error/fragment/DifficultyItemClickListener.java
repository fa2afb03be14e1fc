/*
 * Handles a tap in the favourite type drop-down. It stores the matching type code on the fragment,
 * shows the type name on the fragment's label and resets its arrow icon. It then shows loading and
 * asks the presenter for the first page of the current subject and type. It writes and reads
 * fragment fields directly.
 */
package com.belderen.client.favorite_note_error.fragment;

import android.view.View;

import com.belderen.client.R;
import com.belderen.client.favorite_note_error.activity.TypePopupWindow;
import com.belderen.client.library.adapter.BaseRecyclerAdapter;

/**
 * 收藏夹类型下拉框的选择：记下类型、显示类型名称、收起箭头并重新加载第一页
 */
public class DifficultyItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    private final FavoriteNoteExerciseFragment fragment;

    public DifficultyItemClickListener(FavoriteNoteExerciseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions outside TYPE_CODES are ignored. The names array is indexed by the same
        // position, so it must be in the same order and no shorter.
        if (position < 0 || position >= TypePopupWindow.TYPE_CODES.length) {
            return;
        }
        fragment.typeCode = TypePopupWindow.TYPE_CODES[position];
        String[] names = fragment.getResources().getStringArray(R.array.favorite_note_type_items);
        fragment.mTvType.setText(names[position]);
        // The arguments are left, top, right, bottom: only a right-hand arrow is set.
        fragment.mTvType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lower_blue, 0);
        fragment.showLoading();
        // Calls loadData, so the list goes back to page 1 of the newly chosen type.
        fragment.presenter.loadData(fragment.subjectCode, fragment.typeCode);
    }
}

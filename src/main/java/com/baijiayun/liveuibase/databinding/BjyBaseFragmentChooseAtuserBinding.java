/*
 * Looks up the layout's title, close, search and list views by id once, when bind wraps the root,
 * and keeps them in public fields for the screen to use. Each field holds whatever findViewById
 * returns under that root, so a root from another layout leaves fields null rather than failing
 * here.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.liveuibase.R;

/** Binding of layout bjy_base_fragment_choose_atuser. */
public class BjyBaseFragmentChooseAtuserBinding extends ViewDataBinding {

    public final LinearLayout titleContainer;
    public final TextView dialogTitleTv;
    public final FrameLayout dialogCloseContainer;
    public final LinearLayout userSearchContainer;
    public final EditText userSearchEt;
    public final ImageView closeIv;
    public final RecyclerView recyclerView;

    /**
     * Private, so bind is the only way in, and each bind call makes a new binding with fresh
     * lookups.
     */
    private BjyBaseFragmentChooseAtuserBinding(View root) {
        super(root);
        titleContainer = root.findViewById(R.id.title_container);
        dialogTitleTv = root.findViewById(R.id.dialog_title_tv);
        dialogCloseContainer = root.findViewById(R.id.dialog_close_container);
        userSearchContainer = root.findViewById(R.id.user_search_container);
        userSearchEt = root.findViewById(R.id.user_search_et);
        closeIv = root.findViewById(R.id.close_iv);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static BjyBaseFragmentChooseAtuserBinding bind(View view) {
        return new BjyBaseFragmentChooseAtuserBinding(view);
    }
}

/*
 * Lists the textbook used for each subject's practice. It sets the fragment's toolbar as the host
 * activity's action bar and fills a vertical list once, straight from the session's stored
 * practice materials, with no network call or loading state.
 */
package com.belderen.client.mine.ui.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.mine.ui.adapter.AllSubjectsAdapter;
import com.belderen.client.library.session.SessionManager;

/**
 * 全部科目：各科练习使用的教材
 */
public class AllSubjectsFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    public static AllSubjectsFragment newInstance() {
        AllSubjectsFragment fragment = new AllSubjectsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_common_list_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        AllSubjectsAdapter adapter = new AllSubjectsAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
        // The data is read from the session in one step when views are set up; changes to the
        // session later are not shown until the fragment is rebuilt.
        adapter.setData(SessionManager.getInstance().getPracticeMaterials());
    }
}

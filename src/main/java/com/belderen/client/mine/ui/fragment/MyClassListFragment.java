/*
 * Shows the signed-in user's classes in a vertical list and opens a class's detail screen when a
 * row is tapped. The injected presenter is started once the views are built, and again whenever an
 * event with code 756 arrives. It answers through showClassList, showEmptyClassList, showError or
 * showNetworkError. showClassList flattens the admin group, the teach groups and the private
 * groups into groupList, tagging each group with a type. Whether any private group exists is
 * written both to the session's user info and to shared preferences.
 */
package com.belderen.client.mine.ui.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.library.adapter.BaseRecyclerViewAdapter;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.utils.PrefKeys;
import com.belderen.client.mine.contract.MyClassListContract;
import com.belderen.client.mine.model.entity.MyClassListEntity;
import com.belderen.client.mine.ui.activity.ClassInfoActivity;
import com.belderen.client.mine.ui.adapter.MyClassListAdapter;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的班级列表
 */
public class MyClassListFragment extends BaseFragment implements BaseRecyclerViewAdapter.OnItemClickListener, MyClassListContract.View2 {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private MyClassListAdapter adapter;

    /**
     * Must be set through setPresenter before initViewsAndEvents runs, because that method calls
     * start on it without a null check.
     */
    private MyClassListContract.Presenter presenter;

    private MyClassListEntity classListEntity;
    /**
     * Rows in display order. It is cleared and refilled on every showClassList, and onItemClick
     * indexes it directly by adapter position.
     */
    private ArrayList<MyClassListEntity.GroupInfo> groupList = new ArrayList<>();

    public static MyClassListFragment newInstance() {
        return new MyClassListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment add items to the options menu of the toolbar that initViewsAndEvents
        // installs as the action bar.
        setHasOptionsMenu(true);
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return mRecyclerView;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_common_list_layout;
    }

    @Override
    protected boolean isBindEventBus() {
        // Opts this fragment into the base fragment's event bus binding, which the reload on code
        // 756 in onEventComing depends on.
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);

        // Rows stack vertically with default add and remove animations. Fixed size tells
        // RecyclerView that adapter changes do not resize the view itself.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter starts with no rows. Clicks come back to this fragment, which resolves them
        // against groupList.
        adapter = new MyClassListAdapter(mContext);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);

        // The loading state stays until showClassList calls hideLoading; start is the first
        // request for data.
        showLoading();
        presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null if setPresenter was never called, so it is checked before
        // unsubscribing.
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        int code = eventCenter.getEventCode();
        // Only code 756 is handled: it restarts the presenter to reload the list. Every other
        // event code is ignored.
        if (code == 756) {
            presenter.start();
        }
    }

    @Override
    public void showEmptyClassList(MyClassListEntity resultList) {
        // An empty result clears the private-group flag in both the session user info and
        // preferences, keeping both in step with the update in showClassList.
        mSessionManager.getUserInfo().setHasPrivateGroup(false);
        Prefs.putBoolean(PrefKeys.HAS_PRIVATE_GROUP, false);
        classListEntity = resultList;
        setEmptyViewVisible(true);
        toggleShowEmpty(true, R.drawable.ic_my_class_join_empty, getString(R.string.text_my_class_empty), null);
    }

    @Override
    public void showClassList(MyClassListEntity resultList) {
        // groupList is cleared first, so a repeated load (for example after event 756) replaces
        // the rows instead of appending duplicates.
        hideLoading();
        classListEntity = resultList;
        groupList.clear();
        // The admin group, when present, always comes first and is tagged with type 11.
        if (classListEntity.getData().getAdminGroup() != null) {
            MyClassListEntity.GroupInfo groupInfo = classListEntity.getData().getAdminGroup();
            groupInfo.setGroupType(11);
            groupList.add(groupInfo);
        } else {
            setEmptyViewVisible(false);
        }
        // Teach groups follow, tagged 22; a null list adds nothing.
        List<MyClassListEntity.GroupInfo> teachGroupList = classListEntity.getData().getNewTeachGroupList();
        if (teachGroupList != null) {
            for (MyClassListEntity.GroupInfo groupInfo : teachGroupList) {
                groupInfo.setGroupType(22);
                groupList.add(groupInfo);
            }
        }
        // Private groups come last, tagged 21. A null or empty list clears the flag; otherwise the
        // flag is set. For example, one admin group, two teach groups and one private group give
        // the types [11, 22, 22, 21], and the flag becomes true.
        List<MyClassListEntity.GroupInfo> privateGroupList = classListEntity.getData().getPrivateGroupList();
        if (privateGroupList != null && privateGroupList.size() != 0) {
            for (MyClassListEntity.GroupInfo groupInfo : privateGroupList) {
                groupInfo.setGroupType(21);
                groupList.add(groupInfo);
            }
            mSessionManager.getUserInfo().setHasPrivateGroup(true);
            Prefs.putBoolean(PrefKeys.HAS_PRIVATE_GROUP, true);
        } else {
            mSessionManager.getUserInfo().setHasPrivateGroup(false);
            Prefs.putBoolean(PrefKeys.HAS_PRIVATE_GROUP, false);
        }
        // onItemClick reads groupList at the clicked position, so the adapter must show rows in
        // groupList's order.
        adapter.setData(groupList);
    }

    @Override
    public void showError(int errorType, String errorMsg) {
        // 显示错误布局
        toggleShowError(true, errorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry shows loading again and calls loadClassList instead of start.
                showLoading();
                presenter.loadClassList();
            }
        });
    }

    @Override
    public void showNetworkError() {
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Network failure uses the same retry path as showError.
                showLoading();
                presenter.loadClassList();
            }
        });
    }

    @Override
    public void setPresenter(MyClassListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only the group's id is passed on, under the key groupId.
        MyClassListEntity.GroupInfo groupInfo = groupList.get(position);
        Bundle bundle = new Bundle();
        bundle.putLong("groupId", groupInfo.getGroupId());
        goToActivity(ClassInfoActivity.class, bundle);
    }

    private void setEmptyViewVisible(boolean flag) {
    }

}

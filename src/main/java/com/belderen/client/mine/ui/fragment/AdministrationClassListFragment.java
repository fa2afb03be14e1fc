/*
 * Shows a vertical list of classes the signed-in user can join and lets the user join one of them.
 * initViewsAndEvents sets up the toolbar and RecyclerView, shows the loading view and asks the
 * presenter for the list using fields of the application's UserInfo. The presenter answers through
 * showClassList, showLoadError or showRetryView, and the last two offer a tap that reloads.
 * Tapping a row opens a confirm dialog; confirming calls presenter.joinClass, and showJoinSuccess,
 * showJoinError or showNetworkError then closes the progress dialog. The presenter must be
 * supplied through setPresenter before initViewsAndEvents runs, because loadClassList uses it with
 * no null check.
 */
package com.belderen.client.mine.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.R;
import com.belderen.client.library.adapter.BaseRecyclerViewAdapter;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.toolbox.prefs.UserInfo;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.utils.PrefKeys;
import com.belderen.client.mine.contract.AdminClassListContract;
import com.belderen.client.mine.model.entity.AdminClassListEntity;
import com.belderen.client.mine.ui.activity.ClassInfoActivity;
import com.belderen.client.mine.ui.adapter.AdministrationClassListAdapter;
import com.pixplicity.easyprefs.library.Prefs;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 行政班级班级列表
 */

public class AdministrationClassListFragment extends BaseFragment implements AdminClassListContract.AdminClassListView, BaseRecyclerViewAdapter.OnItemClickListener {

    /**
     * Filled in by AdministrationClassListFragment_ViewBinding from the inflated layout and
     * cleared again on unbind.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created in initViewsAndEvents; its data list is what showJoinClassDialog indexes by the
     * tapped position.
     */
    private AdministrationClassListAdapter adapter;

    /**
     * Only set through setPresenter; onDestroy detaches it if it was ever set.
     */
    private AdminClassListContract.AdminClassListPresenter presenter;

    /**
     * Takes no arguments, because the request parameters come from mApplication's UserInfo at load
     * time.
     */
    public static AdministrationClassListFragment newInstance() {
        AdministrationClassListFragment fragment = new AdministrationClassListFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_common_list_layout;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    /**
     * Calls detach on the presenter once the fragment is destroyed; the null check covers a
     * fragment whose setPresenter never ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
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

    /**
     * Loading, error and retry views are shown in place of the recycler view.
     */
    @Override
    protected View getLoadingTargetView() {
        return mRecyclerView;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * The adapter and click listener are attached before showLoading and loadClassList, so a fast
     * reply from the presenter already has an adapter to fill.
     */
    @Override
    protected void initViewsAndEvents() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new AdministrationClassListAdapter(mContext);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        showLoading();
        loadClassList();
    }

    /**
     * Reads the user id, role, subject mode and school platform id from the cached UserInfo and
     * passes them to the presenter, with the literal 11 as the second argument as it stands.
     */
    private void loadClassList() {
        UserInfo userInfo = mApplication.getUserInfo();
        long userId = userInfo.getUserId();
        int roleId = userInfo.getRoleId();
        int subjectMode = userInfo.getSubjectMode();
        int schoolPlatformId = userInfo.getSchoolPlatformId();
        presenter.requestClassList(userId, 11, roleId, subjectMode, schoolPlatformId);
    }

    /**
     * Hides the loading view and replaces the adapter's whole list with the entity's data; the raw
     * List cast bypasses generic type checks.
     */
    @Override
    public void showClassList(AdminClassListEntity dataEntity) {
        hideLoading();
        adapter.setDataList((List) dataEntity.getData());
    }

    /**
     * Shows the server message in the error view; tapping it shows loading again and repeats the
     * same request.
     */
    @Override
    public void showLoadError(int code, String msg) {
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdministrationClassListFragment.this.showLoading();
                AdministrationClassListFragment.this.loadClassList();
            }
        });
    }

    /**
     * Network variant of the error view with the same retry path as showLoadError.
     */
    @Override
    public void showRetryView() {
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdministrationClassListFragment.this.showLoading();
                AdministrationClassListFragment.this.loadClassList();
            }
        });
    }

    /**
     * Marks the join both in the in-memory UserInfo and in Prefs, so the current session and later
     * launches see it, then opens ClassInfoActivity and finishes the host activity.
     */
    @Override
    public void showJoinSuccess(String msg) {
        dismissProgressDialog();
        mApplication.getUserInfo().setJoinedClass(true);
        Prefs.putBoolean(PrefKeys.HAS_JOINED_CLASS, true);
        openActivity(ClassInfoActivity.class);
        getActivity().finish();
        // tell other screens that the class membership changed
        EventBus.getDefault().post(new EventCenter(756));
    }

    /**
     * The progress dialog was opened by the dialog's confirm button, so it is dismissed before the
     * server message is toasted.
     */
    @Override
    public void showJoinError(int code, String msg) {
        dismissProgressDialog();
        showToast(msg);
    }

    @Override
    public void showNetworkError() {
        dismissProgressDialog();
        showToast(R.string.error_network);
    }

    @Override
    public void setPresenter(AdminClassListContract.AdminClassListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * groupId and classNo are read into finals before the dialog opens, so the confirm callback
     * sends the values of the row that was tapped. The message is formatted with the user's grade
     * name and the class number. Only the positive button has a callback; cancel just closes the
     * dialog.
     */
    private void showJoinClassDialog(int position) {
        final long tclassId = ((AdminClassListEntity) adapter.getDataList().get(position)).getGroupId();
        final int classNo = ((AdminClassListEntity) adapter.getDataList().get(position)).getClassNo();
        String message = getString(R.string.text_message_join_class, mApplication.getUserInfo().getGradeName(), classNo);
        new MaterialDialog.Builder(mContext)
                .content(message)
                .titleColor(ContextCompat.getColor(mContext, R.color.blue))
                .contentColor(ContextCompat.getColor(mContext, R.color.black_light))
                .positiveColor(ContextCompat.getColorStateList(mContext, R.color.primary_text_selector))
                .negativeColor(ContextCompat.getColorStateList(mContext, R.color.primary_text_selector))
                .positiveText(R.string.btn_ok)
                .negativeText(R.string.btn_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                        AdministrationClassListFragment.this.showProgressDialog();
                        AdministrationClassListFragment.this.presenter.joinClass(tclassId, classNo);
                    }
                })
                .show();
    }

    /**
     * Every row tap goes through the confirm dialog; nothing is joined without it.
     */
    @Override
    public void onItemClick(View view, int position) {
        showJoinClassDialog(position);
    }

}

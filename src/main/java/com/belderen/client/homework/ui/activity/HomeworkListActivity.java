package com.belderen.client.homework.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.R;
import com.belderen.client.homework.ui.fragment.ChildHomeworkListFragment;
import com.belderen.client.homework.ui.fragment.HomeworkListFragment;
import com.belderen.client.library.base.BaseActivity;

import java.util.ArrayList;

import butterknife.BindView;

/**
 * 某科目的作业：线上作业（未完成/已完成/已截止三页）与线下作业两栏，可切换科目
 */
public class HomeworkListActivity extends BaseActivity {

    /**
     * 线上作业与线下作业的作业类型
     */
    private static final int TYPE_ONLINE = 12;
    private static final int TYPE_OFFLINE = 11;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_online)
    TextView mTvOnline;
    @BindView(R.id.tv_offline)
    TextView mTvOffline;
    @BindView(R.id.tv_subject)
    TextView mTvSubject;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;

    private int subjectCode;
    private String subjectName;
    private ArrayList<Integer> subjectCodes;
    private ArrayList<String> subjectNames;
    private HomeworkListFragment onlineFragment;
    private ChildHomeworkListFragment offlineFragment;
    private boolean showingOnline = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_list;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected void readArguments(Bundle extras) {
        subjectCode = extras.getInt("subject_code");
        subjectName = extras.getString("subject_name");
        subjectCodes = extras.getIntegerArrayList("subject_codes");
        subjectNames = extras.getStringArrayList("subject_names");
    }

    @Override
    protected void initViews() {
        mTvSubject.setText(subjectName);
        onlineFragment = HomeworkListFragment.newInstance(subjectCode, subjectName);
        offlineFragment = ChildHomeworkListFragment.newInstance(subjectCode, subjectName, TYPE_OFFLINE, 0);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content, onlineFragment)
                .add(R.id.content, offlineFragment)
                .hide(offlineFragment)
                .commit();
        updateTabs();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_online:
                showOnline(true);
                break;
            case R.id.tv_offline:
                showOnline(false);
                break;
            case R.id.ll_subject:
                chooseSubject();
                break;
            default:
                break;
        }
    }

    private void showOnline(boolean online) {
        if (showingOnline == online) {
            return;
        }
        showingOnline = online;
        Fragment shown = online ? onlineFragment : offlineFragment;
        Fragment hidden = online ? offlineFragment : onlineFragment;
        getSupportFragmentManager().beginTransaction().show(shown).hide(hidden).commit();
        updateTabs();
    }

    private void updateTabs() {
        mTvOnline.setSelected(showingOnline);
        mTvOffline.setSelected(!showingOnline);
        mTvOnline.setTextColor(ContextCompat.getColor(this, showingOnline ? R.color.blue : R.color.gray));
        mTvOffline.setTextColor(ContextCompat.getColor(this, showingOnline ? R.color.gray : R.color.blue));
    }

    /**
     * 从作业首页带来的科目中选一个，两栏都换成该科目的作业
     */
    private void chooseSubject() {
        if (subjectNames == null || subjectNames.isEmpty()) {
            return;
        }
        mIvArrow.setRotation(180);
        new MaterialDialog.Builder(this)
                .title(R.string.text_choose_subject)
                .items(subjectNames)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        subjectCode = subjectCodes.get(position);
                        subjectName = subjectNames.get(position);
                        mTvSubject.setText(subjectName);
                        onlineFragment.updateSubject(subjectCode, subjectName);
                        offlineFragment.setSubject(subjectCode, subjectName);
                    }
                })
                .dismissListener(new android.content.DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(android.content.DialogInterface dialog) {
                        if (mIvArrow != null) {
                            mIvArrow.setRotation(0);
                        }
                    }
                })
                .show();
    }
}

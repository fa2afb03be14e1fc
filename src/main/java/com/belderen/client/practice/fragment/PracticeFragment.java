/*
 * Builds the practice home. The first time it is shown to the user, it fetches the student's
 * practice subjects and fills a ViewPager with one child fragment per subject, with tabs titled by
 * subject name. The request runs on an IO thread and its result is handled on the main thread. A
 * failed response, an empty list and a thrown error each switch the loading view to its own error,
 * empty or network state. The subscription lives in a CompositeDisposable that is cleared when the
 * view is destroyed.
 */
package com.belderen.client.practice.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.login.mvp.model.UserInfoEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.BaseParams;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 练习首页：每个科目一页（ChildPracticeFragment），科目及其练习教材由服务端下发
 */
public class PracticeFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * clear() in onDestroyView disposes the pending fetch but leaves this container usable, unlike
     * dispose(), so a rebuilt view can add a new fetch.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static PracticeFragment newInstance() {
        return new PracticeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_practice;
    }

    @Override
    protected View getLoadingTargetView() {
        return mViewPager;
    }

    @Override
    protected void initViews() {
        // The tabs take their titles from the pager adapter's getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onFirstUserVisible() {
        // Subjects are fetched when the base class reports the first user-visible moment, not when
        // the views are built.
        loadSubjects();
    }

    private void loadSubjects() {
        // Every call switches to loading first, including retries from the error and network
        // views.
        showLoading();
        // The request is sent with a new BaseParams. It runs on Schedulers.io() and delivers on
        // the Android main thread, so the view calls below run on the UI thread. A thrown error
        // shows the network view, whose click reruns loadSubjects.
        disposables.add(ApiUrls.createService(BeldeRenAPI.class).getPracticeMaterials(new BaseParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // The cases are checked in order. An unsuccessful response shows the server
                    // message with a retry that reruns loadSubjects. A null or empty list shows
                    // the empty text with no click action. Only in the remaining case is loading
                    // hidden and the pages built.
                    if (!entity.isSuccess()) {
                        toggleShowError(true, entity.getMsg(), v -> loadSubjects());
                    } else if (entity.getData() == null || entity.getData().isEmpty()) {
                        toggleShowEmpty(true, getString(R.string.text_no_practice_subject), null);
                    } else {
                        hideLoading();
                        showSubjects(entity.getData());
                    }
                }, throwable -> toggleNetworkError(true, v -> loadSubjects())));
    }

    /**
     * Reached only with a non-null, non-empty list, because loadSubjects handles those cases
     * itself.
     */
    private void showSubjects(List<UserInfoEntity.DataEntity.StudentInfoEntity.PracticeMaterialEntity> subjects) {
        // ChildPracticeFragment reads its material back from the session by its index.
        mSessionManager.setPracticeMaterials(subjects);
        // Keeps every subject page attached, so moving between tabs does not recreate the
        // children. Example: 4 subjects give a limit of 4, more than the 3 neighbours any page
        // has. With one subject the limit is 1, which is the pager's minimum anyway.
        mViewPager.setOffscreenPageLimit(subjects.size());
        mViewPager.setAdapter(new SubjectPagerAdapter(subjects));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes a fetch that is still pending, so a late response is not delivered to the
        // destroyed views.
        disposables.clear();
    }

    /**
     * An inner class so it can reach getChildFragmentManager, which makes every subject page a
     * child fragment of this fragment.
     */
    private class SubjectPagerAdapter extends FragmentPagerAdapter {

        private final List<UserInfoEntity.DataEntity.StudentInfoEntity.PracticeMaterialEntity> subjects;

        SubjectPagerAdapter(List<UserInfoEntity.DataEntity.StudentInfoEntity.PracticeMaterialEntity> subjects) {
            // FragmentPagerAdapter keeps the fragments it creates in this manager and finds them
            // again by position. getItem therefore runs only when no fragment exists yet for that
            // position.
            super(getChildFragmentManager());
            this.subjects = subjects;
        }

        @Override
        public Fragment getItem(int position) {
            UserInfoEntity.DataEntity.StudentInfoEntity.PracticeMaterialEntity subject = subjects.get(position);
            // The index passed here is the same position used to look the subject up in the stored
            // session list, so page order and stored order must stay aligned.
            return ChildPracticeFragment.newInstance(position, subject.getSubjectName(), subject.getSubjectCode());
        }

        @Override
        public int getCount() {
            return subjects.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return subjects.get(position).getSubjectName();
        }
    }
}

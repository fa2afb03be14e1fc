/*
 * Lets the user search for a class by keyword and shows the match's school and class name with
 * teacher and student counts. initViewsAndEvents constructs a SearchFictitiousClassPresenter with
 * this fragment, and the fragment keeps whatever presenter arrives through setPresenter. The
 * search button trims the input and calls searchClass only if text remains. Results come back
 * through showClassInfo and failures through showError or showNetworkError, and all three close
 * the progress dialog opened before the request.
 */
package com.belderen.client.mine.ui.fragment;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.session.SessionManager;
import com.belderen.client.toolbox.prefs.UserInfo;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.mine.contract.SearchFictitiousClassContract;
import com.belderen.client.mine.presenter.SearchFictitiousClassPresenter;
import com.belderen.client.mine.model.entity.ClassInfoEntity;

public class SearchFictitiousClassFragment extends BaseFragment implements SearchFictitiousClassContract.View2 {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rl_class)
    RelativeLayout mRlClass;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.tv_school_name)
    TextView mTvSchoolName;
    @BindView(R.id.tv_teacher_count)
    TextView mTvTeacherCount;
    @BindView(R.id.tv_student_count)
    TextView mTvStudentCount;

    private SearchFictitiousClassContract.Presenter presenter;

    /**
     * The last class found; replaced on each successful search.
     */
    private ClassInfoEntity classInfo;

    public static SearchFictitiousClassFragment newInstance() {
        return new SearchFictitiousClassFragment();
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
        return null;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_search_fictitious_class;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        // The new presenter is not assigned here, so presenter holds a value only once
        // setPresenter is called; onClick uses it without a null check.
        new SearchFictitiousClassPresenter(this);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public void setPresenter(SearchFictitiousClassContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // presenter is null if setPresenter was never called, so it is checked before
            // unsubscribing.
            presenter.unsubscribe();
        }
    }

    @OnClick({R.id.iv_search, R.id.tv_join})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // Whitespace is trimmed first, so input made only of spaces counts as empty and
                // shows the hint toast instead of searching.
                String searchKey = mEtSearch.getText().toString().trim();
                if (searchKey.length() != 0) {
                    showProgressDialog();
                    presenter.searchClass(searchKey);
                } else {
                    showToast(getString(R.string.hint_search_class_key));
                }
                break;
            case R.id.tv_join:
                showProgressDialog();
                break;
        }
    }

    @Override
    public void showClassInfo(ClassInfoEntity classInfo) {
        dismissProgressDialog();
        this.classInfo = classInfo;
        // A result shows the class card and hides the empty layout.
        mRlClass.setVisibility(View.VISIBLE);
        mLlEmpty.setVisibility(View.GONE);

        // The school name comes from the signed-in user's session, not from the search result;
        // only the group name comes from the result.
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        String schoolNameAndGroupName = mContext.getString(R.string.text_school_class_name, userInfo.getSchoolName(), classInfo.getData().getGroup().getGroupName());
        mTvSchoolName.setText(schoolNameAndGroupName);
        // The counts are the sizes of the returned teacher and student lists, so both lists must
        // be non-null.
        mTvTeacherCount.setText(mContext.getString(R.string.text_teacher_count, classInfo.getData().getTeacherList().size()));
        mTvStudentCount.setText(mContext.getString(R.string.text_student_count, classInfo.getData().getStudentList().size()));
    }

    @Override
    public void showError(int errorType, String errorMsg) {
        // Errors only close the dialog and show a toast; whatever card or empty view was visible
        // stays as it was.
        dismissProgressDialog();
        showToast(errorMsg);
    }

    @Override
    public void showNetworkError() {
        dismissProgressDialog();
        showToast(R.string.common_no_network);
    }
}

/*
 * Shows a date-grouped, paged list of exams filtered by a type choice and a time choice, acting as
 * the view side of a presenter. The first load, pull-to-refresh, load-more and each picker
 * selection all call the presenter with the current typeCode and timeCode, and the presenter
 * answers through the show, replace, append, error and empty callbacks. buildSections turns each
 * flat page of exams into date header rows plus exam rows, carrying the last shown date forward so
 * an appended page does not repeat a header. Tapping an exam row opens the report screen with the
 * exam's number, name and a filtered list of papers.
 */
package com.belderen.client.examination.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belderen.client.R;
import com.belderen.client.examination.contract.ExaminationContract;
import com.belderen.client.examination.presenter.ExaminationPresenter;
import com.belderen.client.examination.model.entity.ExaminationEntity;
import com.belderen.client.examination.model.entity.ExaminationSection;
import com.belderen.client.examination.model.entity.PaperInfoEntity;
import com.belderen.client.examination.ui.adapter.ExaminationAdapter;
import com.belderen.client.examination.ui.activity.ExaminationReportActivity;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.utils.DisplayUtils;
import com.belderen.client.toolbox.view.picker.DropdownPicker;
import com.belderen.client.toolbox.view.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class ExaminationFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ExaminationContract.View2 {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.iv_type_arrow)
    ImageView mIvTypeArrow;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_time_arrow)
    ImageView mIvTimeArrow;

    /**
     * typeCode and timeCode are the filter values sent with every presenter request; typeLabel and
     * timeLabel are the texts shown in the filter bar and handed to the pickers.
     */
    private ExaminationAdapter adapter;
    /**
     * Assigned only through setPresenter; initView builds the presenter but keeps no reference to
     * it itself.
     */
    private ExaminationContract.Presenter presenter;
    private int typeCode;
    private int timeCode;
    private String typeLabel;
    private String timeLabel;

    public static ExaminationFragment newInstance() {
        Bundle args = new Bundle();
        ExaminationFragment fragment = new ExaminationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter can still be null here if setPresenter never ran.
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    protected void requestData() {
        // Results arrive later through showExams, showEmptyView or showError, which end the
        // loading state.
        showLoading();
        presenter.loadExams(typeCode, timeCode);
    }

    @Override
    protected View getContentView() {
        return mSwipeRefreshLayout;
    }


    @Override
    protected void handleEvent(EventCenter eventCenter) {

    }

    @Override
    protected void initView() {
        // The new presenter is not stored here; this fragment's presenter field is filled only
        // when setPresenter is called.
        new ExaminationPresenter(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .drawable(R.drawable.blue_line_shape_divider).build());

        // The click position i is used directly as an index into adapter.getData(), where rows are
        // either date headers or exams.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                //跳过分组标题
                if (!adapter.getData().get(i).isHeader) {
                    // For a non-header row, t carries the exam entity the row was built from.
                    ExaminationEntity.ExamsInfoEntity examsInfo = adapter.getData().get(i).t;

                    Bundle mBundle = new Bundle();
                    String examNo = examsInfo.getExamNo();
                    String examName = examsInfo.getExamName();
                    List<PaperInfoEntity> paperInfo = examsInfo.getExamPapersInfo();
                    // An ArrayList is built because Bundle.putParcelableArrayList requires one;
                    // only papers whose status equals 71 are passed on.
                    ArrayList<PaperInfoEntity> papersInfo = new ArrayList<>();
                    for (PaperInfoEntity bean : paperInfo) {
                        if (bean.getExamPaperStatus() == 71) {
                            papersInfo.add(bean);
                        }
                    }
                    mBundle.putString("examNo", examNo);
                    mBundle.putString("examName", examName);
                    mBundle.putParcelableArrayList("papersInfo", papersInfo);
                    openActivity(ExaminationReportActivity.class, mBundle);
                }

            }
        });
        // The adapter starts with no data; rows arrive through setNewData or addData from the
        // presenter callbacks.
        adapter = new ExaminationAdapter(R.layout.item_examination_layout, R.layout.item_section_header, null);
        // Load-more is tied to the recycler view so scrolling near the end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        View spacerView = createSpacerView();
        // createSpacerView returns null when the fragment has no activity, in which case the list
        // simply has no top spacer.
        if (null != spacerView) {
            adapter.addHeaderView(spacerView);
        }
        mRecyclerView.setAdapter(adapter);

        // Initial filter state before any picker choice: type code 0 and time code 0, each with
        // its own label.
        typeCode = 0;
        typeLabel = getString(R.string.text_all);
        mTvType.setText(typeLabel);

        timeCode = 0;
        timeLabel = mContext.getResources().getString(R.string.text_current_term);
        mTvTime.setText(timeLabel);
    }

    @Override
    public void showExams(List<ExaminationEntity.ExamsInfoEntity> mList) {
        hideLoading();
        // Starting from an empty date means the first exam with a non-empty date always gets a
        // header row.
        List<ExaminationSection> listData = buildSections("", mList);
        adapter.setNewData(listData);
        // The null check covers a callback that arrives after the view binding has cleared this
        // field.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean isEnable) {
        // Whether more pages exist is decided by the presenter; this only switches the adapter's
        // load-more footer on or off.
        adapter.setEnableLoadMore(isEnable);
    }

    @Override
    public void showError(String errorMsg) {
        // The retry action reloads with whatever filters are current at the moment it is tapped,
        // not those of the failed request.
        toggleShowError(true, errorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.loadExams(typeCode, timeCode);
            }
        });

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void replaceExams(List<ExaminationEntity.ExamsInfoEntity> mList) {
        // Unlike showExams this does not call hideLoading; it swaps the whole list and stops the
        // refresh spinner.
        List<ExaminationSection> listData = buildSections("", mList);
        adapter.setNewData(listData);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showRefreshError(String errorMsg) {
        // A failed refresh leaves the current list in place and only shows a toast.
        showToast(errorMsg);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void appendMoreExams(List<ExaminationEntity.ExamsInfoEntity> mList) {
        // Requires the adapter to hold at least one row. The last row gives the date to continue
        // from: a header row carries it in header, while an exam row has an empty header, so the
        // exam's own group date is used. For example, if the list ends with an exam dated D, a new
        // page starting with D adds no header, and one starting with E first adds a header for E.
        int sectionsSize = adapter.getData().size();
        String lastDate = adapter.getData().get(sectionsSize - 1).header;
        if (TextUtils.isEmpty(lastDate)) {
            lastDate = adapter.getData().get(sectionsSize - 1).t.getExamGroupDate();
        }
        final List<ExaminationSection> listData = buildSections(lastDate, mList);
        adapter.addData((Collection) listData);
        // loadMoreComplete keeps load-more active for the next page, whereas appendLastExams uses
        // loadMoreEnd to show that no pages remain.
        adapter.loadMoreComplete();
    }

    @Override
    public void appendLastExams(List<ExaminationEntity.ExamsInfoEntity> mList) {
        int sectionsSize = adapter.getData().size();
        String lastDate = adapter.getData().get(sectionsSize - 1).header;
        if (TextUtils.isEmpty(lastDate)) {
            lastDate = adapter.getData().get(sectionsSize - 1).t.getExamGroupDate();
        }
        final List<ExaminationSection> listData = buildSections(lastDate, mList);
        adapter.addData((Collection) listData);
        adapter.loadMoreEnd();

    }

    @Override
    public void showLoadMoreFailed(String errorMsg) {
        // The adapter's load-more footer switches to its failed state so the user can retry the
        // page.
        adapter.loadMoreFail();
    }

    @Override
    public void showEmptyView(String emptyMsg) {
        // While the fragment is added, the fixed string resource is shown and emptyMsg is ignored;
        // emptyMsg is used only when isAdded is false.
        toggleShowEmpty(true, R.drawable.ic_blank_judge, isAdded() ? mContext.getString(R.string.blank_exam_offline) : emptyMsg, null);
    }

    @Override
    public void onRefresh() {
        // Refresh and load-more both reuse the current filter codes, so paging stays within the
        // chosen type and time.
        presenter.refreshExams(typeCode, timeCode);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMoreExams(typeCode, timeCode);
    }

    @Override
    protected boolean useEventBus() {
        // With the event bus off, handleEvent stays empty.
        return false;
    }


    /**
     * Builds rows for one page of exams, given the date of the row just before it. If the first
     * exam has no date or the same date as mDate, no leading header is added; otherwise its date
     * gets a header first. Each exam then goes through addExamSection, which adds a header
     * whenever the date changes. Example: mDate "" and dates A, A, B give header A, exam, exam,
     * header B, exam. A null or empty list gives an empty result.
     */
    public List<ExaminationSection> buildSections(String mDate, List<ExaminationEntity.ExamsInfoEntity> mList) {
        List<ExaminationSection> sections = new ArrayList<>();
        if (null != mList && mList.size() > 0) {
            if (mList.get(0).getExamGroupDate() == null || mList.get(0).getExamGroupDate().equals(mDate)) {//日期相同
                for (ExaminationEntity.ExamsInfoEntity bean : mList) {
                    mDate = addExamSection(mDate, bean, sections);
                }
            } else {//日期不同
                String groupDate = mList.get(0).getExamGroupDate();
                sections.add(new ExaminationSection(true, groupDate, false));
                for (ExaminationEntity.ExamsInfoEntity bean : mList) {
                    groupDate = addExamSection(groupDate, bean, sections);
                }
            }
        }
        return sections;
    }

    /**
     * 添加考试信息
     *
     * @param mDate       日期
     */
    private String addExamSection(String mDate, ExaminationEntity.ExamsInfoEntity bean, List<ExaminationSection> sectionList) {
        // Returns the date of the group the exam was placed in, which the caller passes on for the
        // next exam. An exam with a null group date adds no row at all and leaves the date
        // unchanged.
        if (bean.getExamGroupDate() != null) {
            if (bean.getExamGroupDate().equals(mDate)) {
                sectionList.add(new ExaminationSection(bean));
            } else {
                mDate = bean.getExamGroupDate();
                sectionList.add(new ExaminationSection(true, mDate, false));
                // The recursive call always takes the equal branch, because mDate was just set to
                // this exam's non-null date, so it goes only one level deep and adds the exam row
                // under the new header.
                addExamSection(mDate, bean, sectionList);
            }
        }
        return mDate;
    }

    @Override
    public void setPresenter(ExaminationContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @OnClick({R.id.ll_type, R.id.ll_time})
    public void onClick(View view) {
        // Both filter containers share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.ll_type:
                showTypePicker(view);
                break;
            case R.id.ll_time:
                showTimePicker(view);
                break;
        }
    }

    /**
     * 展示类型过滤框
     */
    private void showTypePicker(View view) {
        // The picker position is turned into a filter code by toExamType, so the order of the
        // exam_type array must match the cases there.
        List<String> typeList = Arrays.asList(mContext.getResources().getStringArray(R.array.exam_type));
        DropdownPicker dropdownPicker = new DropdownPicker();
        dropdownPicker.show(mContext, view, typeLabel, typeList);
        dropdownPicker.setOnItemSelectListener(new DropdownPicker.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position, String selectItem) {
                typeLabel = selectItem;
                // A selection replaces both label and code and reloads at once with the new type
                // and the unchanged time code.
                typeCode = toExamType(position);
                mTvType.setText(typeLabel);
                showLoading();
                presenter.loadExams(typeCode, timeCode);
            }

            @Override
            public void onDismiss() {
                // On dismiss the arrow rotates back; the null check covers a dismiss that happens
                // after the binding has been cleared.
                Animation operatingAnimTwo = AnimationUtils.loadAnimation(mContext, R.anim.rotation_down);
                LinearInterpolator linTwo = new LinearInterpolator();
                operatingAnimTwo.setInterpolator(linTwo);
                if (mIvTypeArrow != null) {
                    mIvTypeArrow.startAnimation(operatingAnimTwo);
                }
            }
        });
        // The arrow rotates up when the picker opens; it is not null-checked here because this
        // path starts from a click on the bound view.
        Animation operatingAnimTwo = AnimationUtils.loadAnimation(mContext, R.anim.rotation_up);
        LinearInterpolator linTwo = new LinearInterpolator();
        operatingAnimTwo.setInterpolator(linTwo);
        mIvTypeArrow.startAnimation(operatingAnimTwo);
    }

    /**
     * 展示时间过滤框
     */
    private void showTimePicker(View view) {
        // Same flow as the type picker, but the position goes through toTimeCode, so the exam_date
        // array order must match its cases.
        List<String> dateList = Arrays.asList(mContext.getResources().getStringArray(R.array.exam_date));
        DropdownPicker dropdownPicker = new DropdownPicker();
        dropdownPicker.show(mContext, view, timeLabel, dateList);
        dropdownPicker.setOnItemSelectListener(new DropdownPicker.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position, String selectItem) {
                timeLabel = selectItem;
                // A time selection keeps the current type code and reloads with the new time code.
                timeCode = toTimeCode(position);
                mTvTime.setText(timeLabel);
                showLoading();
                presenter.loadExams(typeCode, timeCode);
            }

            @Override
            public void onDismiss() {
                Animation operatingAnimTwo = AnimationUtils.loadAnimation(mContext, R.anim.rotation_down);
                LinearInterpolator linTwo = new LinearInterpolator();
                operatingAnimTwo.setInterpolator(linTwo);
                if (mIvTimeArrow != null) {
                    mIvTimeArrow.startAnimation(operatingAnimTwo);
                }
            }
        });
        Animation operatingAnimTwo = AnimationUtils.loadAnimation(mContext, R.anim.rotation_up);
        LinearInterpolator linTwo = new LinearInterpolator();
        operatingAnimTwo.setInterpolator(linTwo);
        // Opening the time picker rotates its arrow up, paired with the rotate-down on dismiss.
        mIvTimeArrow.startAnimation(operatingAnimTwo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_examination;
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    /**
     * 列表头部的间隔view，高16dp
     */
    private View createSpacerView() {
        // Without an activity there is no context for the view or for the dp conversion, so the
        // caller skips the spacer.
        if (getActivity() == null) {
            return null;
        }
        View view = new View(getActivity());
        // The height is 16 dp converted to pixels for the current screen, and the width fills the
        // list.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getActivity(), 16F));
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * item的位置转换成考试类型
     */
    private int toExamType(int position) {
        // Positions 1 to 5 map to the codes below, for example position 2 gives 3; position 0 and
        // any unlisted position give 0, the code initView starts with.
        int examType = 0;
        switch (position) {
            case 1:
                examType = 10;
                break;
            case 2:
                examType = 3;
                break;
            case 3:
                examType = 1;
                break;
            case 4:
                examType = 2;
                break;
            case 5:
                examType = 5;
                break;
            default:
                break;
        }
        return examType;
    }

    /**
     * item转换成时间的标签code
     */
    private int toTimeCode(int position) {
        // Positions 0, 1, 2 and 4 map to 1, 2, 3 and 6, for example position 4 gives 6; position 3
        // and any other position fall through to 0, the code initView starts with.
        int code = 0;
        switch (position) {
            case 0:
                code = 1;
                break;
            case 1:
                code = 2;
                break;
            case 2:
                code = 3;
                break;
            case 4:
                code = 6;
                break;
            default:
                break;
        }
        return code;
    }


}

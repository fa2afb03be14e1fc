/*
 * Shows a radar chart that compares a student's, the class's and the grade's average scores for
 * one subject along one of three dimensions: cognitive level, knowledge type or difficulty.
 * initViews sets up the toolbar, the type popup and the chart, then shows loading and enqueues a
 * Retrofit request for the subject read in readArguments; EvaluationInfoCallback receives the
 * response. refreshChart rebuilds the chart from evaluationEntity, selectedType and the three
 * selection flags, and returns early while evaluationEntity is null. Taps on the average rows flip
 * their flag and call refreshChart; onDestroy cancels the stored request.
 */
package com.belderen.client.discover.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.base.BaseEntity;
import com.belderen.client.discover.entity.CompetenceEvaluationEntity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.FetchEvaluationInfoParams;
import com.belderen.client.toolbox.view.RadarChart.DivergentRadarChart;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * <p/>
 * 功能：能力评测界面
 */
public class CompetenceEvaluationActivity extends BaseActivity {

    /**
     * 从图表显示类型的位置来区分xml资源文件，规定：cognitive_level-0，knowledge_type-1，Difficulty-2
     */
    private static final int COGNITIVE_TYPE = 0;
    /**
     * These values are positions in typeNameResIds and in the popup list, and refreshChart
     * switches on them, so all three must stay in the same order.
     */
    private static final int KNOWLEDGE_TYPE = 1;
    private static final int DIFFICULTY_TYPE = 2;
    @BindView(R.id.tv_radar_chart_type)
    TextView mTvRadarChartType;//用于显示图表类型（认知层次、知识类型、难度）
    /**
     * The title comes from getTitleForSubject(subjectCode) in initViews, before the toolbar
     * becomes the support action bar.
     */
    @BindView(R.id.tb_competence_evaluation)
    Toolbar mTbCompetenceEvaluation;
    /**
     * ListPopupWindow的锚点视图
     */
    @BindView(R.id.v_popup_window_pos)
    View mVPopupWindowPos;
    /**
     * Configured once in setupRadarChart; refreshChart and drawRadarChart then only replace its
     * data and rotation.
     */
    @BindView(R.id.drc_radar_chart)
    DivergentRadarChart mDrcRadarChart;
    @BindView(R.id.ll_my_average)
    LinearLayout mLlMyAverage;
    @BindView(R.id.iv_my_average_select)
    ImageView mIvMyAverageSelect;
    @BindView(R.id.iv_class_average_select)
    ImageView mIvClassAverageSelect;
    @BindView(R.id.tv_class_average)
    TextView mTvClassAverage;
    @BindView(R.id.ll_class_average)
    LinearLayout mLlClassAverage;
    @BindView(R.id.iv_grade_average_select)
    ImageView mIvGradeAverageSelect;
    @BindView(R.id.tv_grade_average)
    TextView mTvGradeAverage;
    @BindView(R.id.ll_grade_average)
    LinearLayout mLlGradeAverage;
    @BindView(R.id.ll_evaluation_info_container)
    LinearLayout mLlEvaluationInfoContainer;
    @BindView(R.id.tv_my_average)
    TextView mTvMyAverage;

    /**
     * Each color is used for both the line and the fill of its data set, but fill drawing is
     * turned off, so only the outline shows.
     */
    private final int classAverageColor = Color.rgb(248, 99, 96);
    private final int gradeAverageColor = Color.rgb(253, 158, 40);
    private final int myAverageColor = Color.rgb(68, 204, 205);
    /**
     * R中图表标签及它的字符串值的xml资源文件引用
     */
    private final int[] typeNameResIds = new int[]{
            R.string.cognitive_level,
            R.string.knowledge_type,
            R.string.difficulty
    };
    /**
     * 图表类型（能力评测）
     */
    private final String[] cognitiveLevelLabels = {"Lv1.记忆", "Lv2.理解", "Lv3.运用", "Lv4.分析", "Lv5.评价", "Lv6.创造"};
    /**
     * refreshChart reads nameLabels[i] for every index below the class list's size, so a type's
     * label array must have at least as many entries as the server returns for that type.
     */
    private final String[] difficultyLabels = {"Lv1", "Lv2", "Lv3", "Lv4", "Lv5"};
    /**
     * Four knowledge labels, five difficulty labels and six cognitive labels; only the six-label
     * case changes the chart rotation in drawRadarChart.
     */
    private final String[] knowledgeTypeLabels = {"Lv1.事实", "Lv2.原理", "Lv3.程序", "Lv4.分析"};
    /**
     * 默认选中，我的平均分
     */
    private boolean myAverageSelected = true;

    /**
     * 当期显示图表的类型
     */
    int selectedType;
    /**
     * 能力评测的实体对象
     */
    CompetenceEvaluationEntity evaluationEntity;
    /**
     * 班级平均分是否选中
     */
    private boolean classAverageSelected;
    /**
     * 年级平均分是否选中
     */
    private boolean gradeAverageSelected;
    /**
     * Set in readArguments, sent as the request parameter and used to choose the toolbar title.
     */
    private int subjectCode;
    /**
     * 雷达图的维度
     */
    private int dimensionCount;
    /**
     * 雷达图默认的转动角度
     */
    private float defaultRotationAngle;
    /**
     * Held so onDestroy can cancel a request that is still in flight.
     */
    private Call<BaseEntity<CompetenceEvaluationEntity>> fetchCall;

    @Override
    protected void onResume() {
        super.onResume();
        // Records an analytics event each time the screen resumes.
        MobclickAgent.onEvent(mContext, "10080");
    }

    /**
     * Feeds the chart type popup. The list has one row per entry of typeNameResIds, and getView
     * reads the outer selectedType each time it binds a row, so a rebound list marks the current
     * type.
     */
    private class TypeAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        @Override
        public Object getItem(int position) {
            // Returns the string resource id as a boxed Integer, not the text itself.
            return getTypeResId(position);
        }

        public TypeAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return typeNameResIds.length;
        }

        /**
         * 返回R.string.*，表示文本的位置
         *
         * @param position PopupWindow's ListView Item
         * @return R.string.* int类型
         */
        public Integer getTypeResId(int position) {
            return typeNameResIds[position];
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so item ids cannot tell rows apart; use the position
            // instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //复用convertView
            ViewHolder viewHolder;
            // Inflates a new row only when no recycled view is supplied, and stores its ViewHolder
            // in the tag so later binds skip the findViewById calls.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pop_list_option, null, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else
                viewHolder = (ViewHolder) convertView.getTag();
            //显示ListView's Item
            viewHolder.titleText.setText(typeNameResIds[position]);
            // The row for the current type shows the check icon and the primary color; every other
            // row hides the icon and uses dark gray.
            if (position == selectedType) {
                //显示文本,设置当前项的颜色,即显示被选中项
                viewHolder.selectedIcon.setVisibility(View.VISIBLE);
                viewHolder.titleText.setTextColor(getResources().getColor(R.color.sr_color_primary));
            } else {
                //隐藏对号,设置正常项文字的颜色
                viewHolder.selectedIcon.setVisibility(View.GONE);
                viewHolder.titleText.setTextColor(getResources().getColor(R.color.gray_dark));
            }

            return convertView;
        }

        private class ViewHolder {
            private TextView titleText;
            private View selectedIcon;

            public ViewHolder(View itemView) {
                titleText = (TextView) itemView.findViewById(R.id.tv_pop_list_option);
                selectedIcon = itemView.findViewById(R.id.iv_option_selected);
            }
        }

    }

    @Override
    protected void readArguments(Bundle bundle) {
        // If the key is missing the code defaults to 1, which getTitleForSubject maps to the
        // Chinese title.
        subjectCode = bundle.getInt("arg_subject_code", 1);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_competence_evaluation;
    }

    @Override
    protected void initEventCenter(EventCenter eventCenter) {

    }

    @Override
    protected View getContentView() {
        return mLlEvaluationInfoContainer;
    }

    @Override
    protected void initViews() {
        // Ordered so the toolbar, popup and chart are all configured before the fetch starts,
        // which means a later refreshChart finds the chart ready.
        mTbCompetenceEvaluation.setTitle(getTitleForSubject(subjectCode));
        //设置自定义的Toolbar
        setSupportActionBar(mTbCompetenceEvaluation);
        //图表类型标签不可点击
        mTvRadarChartType.setEnabled(false);
        //设置PopupWindow
        setupPopupWindow();
        //设置雷达图
        setupRadarChart();
        // Shows the loading state, then starts the asynchronous fetch; the result arrives later
        // through EvaluationInfoCallback.
        showLoading();
        fetchEvaluationInfo2();
    }

    protected void onEvent(NetUtils.NetType type) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected boolean useEventBus() {
        // Reports that this screen does not use the event bus, which matches the empty
        // initEventCenter and onEvent.
        return false;
    }

    @Override
    protected void onDestroy() {
        // fetchCall is null only if initViews never reached the fetch; otherwise the pending
        // request is cancelled before the base class tears down.
        if (fetchCall != null)
            fetchCall.cancel();
        super.onDestroy();
    }

    /**
     * 平均分选项的点击事件，切换对应数据在图表中的显示
     */
    @OnClick({R.id.ll_my_average, R.id.ll_class_average, R.id.ll_grade_average})
    public void onClick(View view) {
        // Each row flips its own flag and redraws. A flag flips even while data is missing or the
        // row shows no data; it then takes effect on the next refreshChart that draws that series.
        // For example, tapping the class row twice goes false, true, false.
        switch (view.getId()) {
            case R.id.ll_my_average:
                MobclickAgent.onEvent(mContext, "10087");
                myAverageSelected = !myAverageSelected;
                refreshChart();
                break;
            case R.id.ll_class_average:
                MobclickAgent.onEvent(mContext, "10085");
                classAverageSelected = !classAverageSelected;
                refreshChart();
                break;
            case R.id.ll_grade_average:
                MobclickAgent.onEvent(mContext, "10086");
                gradeAverageSelected = !gradeAverageSelected;
                refreshChart();
                break;
        }
    }

    /**
     * setup pop up list menu logic
     */
    private void setupPopupWindow() {
        // A full-width, modal dropdown anchored to mVPopupWindowPos. The item-click and dismiss
        // listeners receive this activity and the popup, and the listener on the type label
        // receives the popup as well.
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ListPopupWindow.MATCH_PARENT);
        listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setAnchorView(mVPopupWindowPos);
        listPopupWindow.setAdapter(new TypeAdapter(this));
        //左右fill_parent,上下wrap_content
        listPopupWindow.setModal(true);
        listPopupWindow.setDropDownGravity(Gravity.LEFT);
        listPopupWindow.setAnimationStyle(R.style.Animation_AppCompat_DropDownUp);
        listPopupWindow.setOnItemClickListener(new PopupItemClickListener(this, listPopupWindow));
        listPopupWindow.setOnDismissListener(new PopupDismissListener(this));
        mTvRadarChartType.setOnClickListener(new RadarTypeClickListener(this, listPopupWindow));
    }


    private void setupRadarChart() {

        // An empty description means no description text is drawn; the web lines share one gray at
        // width 1 in both rings.
        mDrcRadarChart.setDescription("");
        mDrcRadarChart.setWebColor(Color.rgb(201, 201, 201));
        mDrcRadarChart.setWebColorInner(Color.rgb(201, 201, 201));
        mDrcRadarChart.setWebLineWidth(1f);
        mDrcRadarChart.setWebLineWidthInner(1f);
        mDrcRadarChart.setWebAlpha(90);

        //隐藏图例
        Legend legend = mDrcRadarChart.getLegend();
        legend.setEnabled(false);

        mDrcRadarChart.setRotationEnabled(false);

        //labels axis
        XAxis xAxis = mDrcRadarChart.getXAxis();
        xAxis.setTextSize(12f);
        xAxis.setTextColor(Color.rgb(148, 148, 148));
        xAxis.setSpaceBetweenLabels(2);

        // Value labels are hidden, but refreshChart still sets this axis's 0–5 range, which scales
        // every series.
        mDrcRadarChart.getYAxis().setEnabled(false);

        // Records the chart's starting rotation before any data is set, so drawRadarChart can
        // restore it for charts that do not have six labels.
        defaultRotationAngle = mDrcRadarChart.getRotationAngle();
    }

    /**
     * update entrance
     */
    final void refreshChart() {
        // Returns without touching any view until the fetched entity has been stored.
        if (evaluationEntity == null)
            return;
        List<Integer> groupAverage = null, gradeAverage = null, studentAverage = null;

        // If selectedType is outside 0–2, all three lists stay null and the labels stay empty, so
        // an empty chart is drawn.
        String[] nameLabels = new String[]{};
        switch (selectedType) {
            case COGNITIVE_TYPE:
                groupAverage = evaluationEntity.getGroupAverage().getCognCapacity();
                gradeAverage = evaluationEntity.getGradeAverage().getCognCapacity();
                studentAverage = evaluationEntity.getStudentAverage().getCognCapacity();
                nameLabels = cognitiveLevelLabels;
                break;
            case KNOWLEDGE_TYPE:
                groupAverage = evaluationEntity.getGroupAverage().getKnowCapacity();
                gradeAverage = evaluationEntity.getGradeAverage().getKnowCapacity();
                studentAverage = evaluationEntity.getStudentAverage().getKnowCapacity();
                nameLabels = knowledgeTypeLabels;
                break;
            case DIFFICULTY_TYPE:
                groupAverage = evaluationEntity.getGroupAverage().getDiffCapacity();
                gradeAverage = evaluationEntity.getGradeAverage().getDiffCapacity();
                studentAverage = evaluationEntity.getStudentAverage().getDiffCapacity();
                nameLabels = difficultyLabels;
                break;
        }

        // The number of axes comes from the class list alone. The grade list is read at the same
        // indices without a bound check, so it must be at least as long. The student list is
        // bound-checked: with six class values and four student values, the student series gets
        // only entries 0 to 3.
        dimensionCount = groupAverage == null ? 0 : groupAverage.size();
        YAxis aAxis = mDrcRadarChart.getYAxis();
        // Scores are plotted on a fixed 0 to 5 scale; a value of 3 lands at three-fifths of the
        // radius.
        aAxis.setLabelCount(5, false);
        aAxis.setAxisMinValue(0f);
        aAxis.setAxisMaxValue(5f);

        ArrayList<Entry> entries1 = new ArrayList<>();
        ArrayList<Entry> entries2 = new ArrayList<>();
        ArrayList<Entry> entries3 = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        // A series counts as having data only if at least one value is non-zero; a series of all
        // zeros is treated as having no data.
        boolean groupDrawable = false, gradeDrawable = false, studentDrawable = false;
        for (int i = 0; i < dimensionCount; i++) {
            if (groupAverage != null && groupAverage.size() > 0) {
                Integer result1 = groupAverage.get(i);
                // Compares the boxed value with an autoboxed 0; a null element in the list would
                // throw here.
                if (!result1.equals(0))
                    groupDrawable = true;
                // Builds an Entry from the score and the axis index i, so entries line up with
                // labels.get(i).
                entries1.add(new Entry(result1, i));
            }
            if (gradeAverage != null && gradeAverage.size() > 0) {
                Integer result2 = gradeAverage.get(i);
                if (!result2.equals(0))
                    gradeDrawable = true;
                entries2.add(new Entry(result2, i));
            }
            //附带考虑,我的平均分出现数组越界的情况
            if (studentAverage != null && i < studentAverage.size()) {
                Integer result3 = studentAverage.get(i);
                if (!result3.equals(0))
                    studentDrawable = true;
                entries3.add(new Entry(result3, i));
            }

            labels.add(nameLabels[i]);
        }

        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        // The grade series gates everything: if it has no non-zero value, the chart is drawn with
        // its labels but no data sets, all three rows say no data and are disabled, and the method
        // returns.
        if (!gradeDrawable) {
            drawRadarChart(labels, sets);
            mTvClassAverage.setText(getString(R.string.class_average) + getString(R.string.no_data));
            mTvGradeAverage.setText(getString(R.string.grade_average) + getString(R.string.no_data));
            mTvMyAverage.setText(getString(R.string.my_average) + getString(R.string.no_data));
            mLlGradeAverage.setEnabled(false);
            mLlClassAverage.setEnabled(false);
            mLlMyAverage.setEnabled(false);
            mTvGradeAverage.setEnabled(false);
            mTvClassAverage.setEnabled(false);
            mTvMyAverage.setEnabled(false);
            mIvMyAverageSelect.setEnabled(false);
            return;
        } else {
            // Reached only when the grade series has data; the grade row is enabled and its series
            // is added only if it is selected, and gradeAverageSelected starts false.
            mLlGradeAverage.setEnabled(true);
            mTvGradeAverage.setEnabled(true);
            mTvGradeAverage.setText(getString(R.string.grade_average));
            if (gradeAverageSelected) {
                RadarDataSet s = new RadarDataSet(entries2, "GradeAverageSet");
                s.setColor(gradeAverageColor);
                s.setFillColor(gradeAverageColor);
                s.setLineWidth(1f);
                s.setDrawFilled(false);
                sets.add(s);
            }
            // Each icon's selected state copies its flag, so the icons stay in step with what the
            // chart shows.
            mIvGradeAverageSelect.setSelected(gradeAverageSelected);
            // Without class data, this branch also disables the my-average row, but the student
            // check below runs afterwards and re-enables that row if the student series has data.
            if (!groupDrawable) {
                mLlClassAverage.setEnabled(false);
                mLlMyAverage.setEnabled(false);
                mTvClassAverage.setEnabled(false);
                mTvMyAverage.setEnabled(false);
                mIvMyAverageSelect.setEnabled(false);
                mTvClassAverage.setText(getString(R.string.class_average) + getString(R.string.no_data));
                mTvMyAverage.setText(getString(R.string.my_average) + getString(R.string.no_data));
            } else {
                mLlClassAverage.setEnabled(true);
                mTvClassAverage.setEnabled(true);
                mTvClassAverage.setText(getString(R.string.class_average));
                if (classAverageSelected) {
                    RadarDataSet s = new RadarDataSet(entries1, "ClassAverageSet");
                    s.setColor(classAverageColor);
                    s.setFillColor(classAverageColor);
                    s.setLineWidth(1f);
                    s.setDrawFilled(false);
                    sets.add(s);
                }
                mIvClassAverageSelect.setSelected(classAverageSelected);
            }
            // Runs after the class check and overrides the my-average row state set there, so the
            // student row depends only on studentDrawable.
            if (!studentDrawable) {
                mLlMyAverage.setEnabled(false);
                mTvMyAverage.setEnabled(false);
                // Clears the icon but leaves myAverageSelected unchanged, so the series returns
                // selected once student data exists.
                mIvMyAverageSelect.setSelected(false);
                mTvMyAverage.setText(getString(R.string.my_average) + getString(R.string.no_data));
            } else {
                mLlMyAverage.setEnabled(true);
                mTvMyAverage.setEnabled(true);
                mTvMyAverage.setText(getString(R.string.my_average));
                mIvMyAverageSelect.setEnabled(true);
                if (myAverageSelected) {
                    RadarDataSet s = new RadarDataSet(entries3, "StudentSet");
                    s.setColor(myAverageColor);
                    s.setFillColor(myAverageColor);
                    s.setLineWidth(1f);
                    s.setDrawFilled(false);
                    sets.add(s);
                }
                mIvMyAverageSelect.setSelected(myAverageSelected);
            }
            // Data sets are added in grade, class, student order.
            drawRadarChart(labels, sets);
        }
    }

    private void drawRadarChart(ArrayList<String> labels, ArrayList<IRadarDataSet> sets) {
        float angle;
        //六个维度时旋转240度,否则保持默认旋转角度,即defaultRotationAngle
        if (labels != null && labels.size() == 6)
            angle = 240f;
        else
            angle = defaultRotationAngle;

        // Passing empty data sets still draws the axis labels and web, and replaces any series
        // drawn before.
        RadarData data = new RadarData(labels, sets);
        data.setDrawValues(false);
        data.setHighlightEnabled(false);
        mDrcRadarChart.setData(data);

        // Changes the rotation only when it differs; invalidate then redraws with the new data.
        if (angle != mDrcRadarChart.getRotationAngle()) {
            mDrcRadarChart.setRotationAngle(angle);
        }
        mDrcRadarChart.invalidate();
    }

    /**
     * 根据所选类型,刷新显示标签
     */
    final void updateTypeLabel() {
        // selectedType must be 0, 1 or 2, or the array index throws.
        mTvRadarChartType.setText(typeNameResIds[selectedType]);
    }

    /**
     * Codes 1, 2 and 3 map to Chinese, math and English; any other code falls back to the Chinese
     * title, the same as 1.
     */
    public String getTitleForSubject(int subjectCode) {
        String title;
        switch (subjectCode) {
            case 1:
                title = getString(R.string.text_chinese);
                break;
            case 2:
                title = getString(R.string.text_math);
                break;
            case 3:
                title = getString(R.string.text_english);
                break;
            default:
                title = getString(R.string.text_chinese);
                break;
        }
        return title;
    }

    private void fetchEvaluationInfo2() {
        final FetchEvaluationInfoParams params = new FetchEvaluationInfoParams();
        params.setSubjectCode(subjectCode);
        // A new call is built for each fetch and kept in fetchCall; enqueue runs it
        // asynchronously, and Retrofit on Android delivers the callback on the main thread.
        fetchCall = BeldeRenService.createService(BeldeRenAPI.class).fetchEvaluationInfo(params);
        fetchCall.enqueue(new EvaluationInfoCallback(this));
    }

}

/*
 * Shows an answer sheet as a five-column grid grouped by exercise type, and returns the position
 * of the tapped question to the calling screen. readArguments fills the ids. initViews then sets
 * up the presenter and the list, and loads data in one of two ways: by task (start) when a task id
 * is present, or by subject, knowledge point and time otherwise. Loaded entries come back through
 * showAnswerSheet, which turns them into header and item sections. The error callbacks retry the
 * same load, and tapping a non-header cell finishes with RESULT_OK and zero-based indices.
 */
package com.belderen.client.analysis.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belderen.client.R;
import com.belderen.client.library.session.SessionManager;
import com.belderen.client.analysis.adapter.AnswerSheetAdapter;
import com.belderen.client.analysis.contract.AnswerSheetContract;
import com.belderen.client.analysis.model.entity.AnalysisAnswerSheetEntity;
import com.belderen.client.analysis.model.entity.AnalysisAnswerSheetSection;
import com.belderen.client.analysis.presenter.AnswerSheetPresenterImpl;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;

import java.util.ArrayList;
import java.util.List;

public class AnalysisAnswerSheetActivity extends BaseActivity
        implements AnswerSheetContract.AnswerSheetView {

    @BindView(R.id.rv_answer_sheet)
    RecyclerView mRvAnswerSheet;

    private AnswerSheetAdapter adapter;

    // 任务ID
    private long taskId;

    // 学生ID
    private long studentId;

    /**
     * subjectCode, knowledgeId and createTime are only used for the knowledge-point load, which
     * runs when there is no task id.
     */
    private int subjectCode;

    private long knowledgeId;

    private long createTime;

    /**
     * An answerType of 2 makes the item click read the temp index fields instead of the regular
     * ones.
     */
    private int answerType;
    private AnswerSheetContract.AnswerSheetPresenter presenter;


    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onEventReceived(EventCenter eventCenter) {

    }

    @Override
    protected void readArguments(Bundle args) {
        // Bundle getters return 0 for missing keys, so a caller that leaves out arg_task_id
        // switches this screen to the knowledge-point load.
        taskId = args.getLong("arg_task_id");
        studentId = args.getLong("arg_student_id");
        subjectCode = args.getInt("subject_code");
        knowledgeId = args.getLong("knowledge_id");
        createTime = args.getLong("create_time");
        answerType = args.getInt("answer_type");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    private boolean hasTaskId() {
        // A task id of 0 means "no task". It selects the load path in initViews and in both retry
        // listeners, so these three places always agree.
        return taskId != 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_analysis_answer_sheet;
    }

    @Override
    protected void onNetworkChanged(NetUtils.NetType type) {

    }

    @Override
    protected void onReload() {

    }

    @Override
    protected View getContentView() {
        return mRvAnswerSheet;
    }

    @Override
    protected void initViews() {
        if (hasTaskId()) {
            if (studentId == 0) {
                // A studentId left at 0 is replaced with the id of the logged-in student from the
                // session before the task-based presenter is built.
                studentId = SessionManager.getInstance().getUserInfo().getStudentId();
            }
            // The presenter field is only assigned in setPresenter, so building the presenter here
            // must lead to that callback before presenter.start or loadKnowledgeAnswerSheet runs
            // below.
            new AnswerSheetPresenterImpl(taskId, studentId, answerType, this);
        } else {
            new AnswerSheetPresenterImpl(this);
        }
        mRvAnswerSheet.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        // The adapter starts with no data; showAnswerSheet fills it later through setNewData.
        adapter = new AnswerSheetAdapter(R.layout.item_answer_sheet_layout, R.layout.item_section_header, null);
        adapter.openLoadAnimation();
        mRvAnswerSheet.setAdapter(adapter);
        // 添加列表项点击事件
        mRvAnswerSheet.addOnItemTouchListener(new AnswerSheetItemClickListener());

        // showLoading runs before the request and is undone by hideLoading in showAnswerSheet; the
        // error callbacks replace it with an error view instead.
        showLoading();
        if (hasTaskId()) {
            presenter.start();
        } else {
            presenter.loadKnowledgeAnswerSheet(subjectCode, knowledgeId, createTime);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The bottom transition is applied after super.finish, so it also plays when the item
        // click finishes with a result.
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
    }

    @Override
    public void showAnswerSheet(List<AnalysisAnswerSheetEntity.AnswerCardEntity.ExerciseAnswerResultEntity> answerSheetList) {
        hideLoading();
        // A null or empty result hides the loader but leaves the adapter without data.
        if (answerSheetList != null && answerSheetList.size() > 0) {
            // Example: type names A, A, B become [header A, A1, A2, header B, B1], because the
            // first name differs from the passed-in typeName and so gets its own header.
            List<AnalysisAnswerSheetSection> datas = buildSections("", answerSheetList);
            adapter.setNewData(datas);
        }
    }

    @Override
    public void showLoadError(int retcode, String message) {
        // Retrying repeats whichever load initViews chose, based on hasTaskId.
        showError(true, 0, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasTaskId()) {
                    presenter.start();
                } else {
                    presenter.loadKnowledgeAnswerSheet(subjectCode, knowledgeId, createTime);
                }
            }
        });
    }

    @Override
    public void showNetError() {
        showNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasTaskId()) {
                    presenter.start();
                } else {
                    presenter.loadKnowledgeAnswerSheet(subjectCode, knowledgeId, createTime);
                }
            }
        });
    }

    @Override
    public void setPresenter(AnswerSheetContract.AnswerSheetPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 创建新的习题类型分组的完整数据结构
     *
     * @param typeName    习题类型名称
     * @param answerSheet 从服务器返回的答题卡列表
     */
    private List<AnalysisAnswerSheetSection> buildSections(String typeName,
            List<AnalysisAnswerSheetEntity.AnswerCardEntity.ExerciseAnswerResultEntity> answerSheet) {
        List<AnalysisAnswerSheetSection> datas = new ArrayList<>();

        // If the first entry's type name already equals typeName, no leading header is added and
        // appendSection handles every entry, starting headers only at later type changes.
        // Otherwise a header for the first type is added first.
        if (answerSheet.get(0).getExerciseTypeName().equals(typeName)) {
            for (int i = 0, size = answerSheet.size(); i < size; i++) {
                typeName = appendSection(typeName, answerSheet.get(i), datas);
            }
        } else {
            typeName = answerSheet.get(0).getExerciseTypeName();
            // 将第一项添加为组头
            datas.add(new AnalysisAnswerSheetSection(true, typeName, false));
            for (int i = 0, size = answerSheet.size(); i < size; i++) {
                typeName = appendSection(typeName, answerSheet.get(i), datas);
            }
        }
        return datas;
    }

    /**
     * 根据习题类型追加Section到数据结构中
     *
     * @param typeName 习题类型名称
     * @param result   添加的答题卡
     * @param datas    现有的数据结构
     * @return 当前的习题类型名称
     */
    private String appendSection(String typeName,
            AnalysisAnswerSheetEntity.AnswerCardEntity.ExerciseAnswerResultEntity result,
            List<AnalysisAnswerSheetSection> datas) {
        // After a type change, the recursive call receives the new name, so it always takes the
        // matching branch and the recursion is only one level deep. The returned name is passed to
        // the next entry, so a header is added only where the type name changes between
        // neighbouring entries.
        if (result.getExerciseTypeName().equals(typeName)) { // 添加相同类型的答题卡
            datas.add(new AnalysisAnswerSheetSection(result));
        } else {
            typeName = result.getExerciseTypeName();
            // 将每个新的分组的第一项添加为组头
            datas.add(new AnalysisAnswerSheetSection(true, typeName, false));
            // 然后添加该答题卡
            appendSection(typeName, result, datas);
        }
        return typeName;
    }


    class AnswerSheetItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            // position indexes the adapter data, which includes header rows, so taps on headers
            // are ignored.
            if (!((AnalysisAnswerSheetSection) AnalysisAnswerSheetActivity.this.adapter.getData().get(position)).isHeader) {
                AnalysisAnswerSheetEntity.AnswerCardEntity.ExerciseAnswerResultEntity answerResultEntity =
                        ((AnalysisAnswerSheetSection) AnalysisAnswerSheetActivity.this.adapter.getData().get(position)).t;
                Intent intent = new Intent();
                int positionInTask;
                int positionInExercise;
                // The server indices are 1-based. For example, task exercise index 3 and question
                // index 1 are returned as positionInTask 2 and positionInExercise 0.
                if (answerType == 2) {
                    positionInTask = answerResultEntity.getTempTaskExerciseIndex();
                    positionInExercise = answerResultEntity.getTempExerciseQuestionIndex();
                } else {
                    positionInTask = answerResultEntity.getTaskExerciseIndex();
                    positionInExercise = answerResultEntity.getExerciseQuestionIndex();
                }
                // 从0开始
                intent.putExtra("positionInTask", positionInTask - 1);
                intent.putExtra("positionInExercise", positionInExercise - 1);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}

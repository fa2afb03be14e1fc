/*
 * Builds an answer card from the answers held by ExerciseAnswerCardProvider, grouped under
 * exercise-type headers in a five-column grid. initViewsAndEvents passes the answer map through
 * collectAnswers into buildSections, which uses addEntrySection to insert a header each time the
 * type name changes. The resulting section list goes to the adapter. Tapping an answer posts an
 * EventCenter with code 866 carrying that answer and its group index; the submit button either
 * asks for confirmation or posts code 856 directly. Tapping and submitting both finish the host
 * activity when it is a SchoolWorkAnswerCardActivity. The visibility callbacks use
 * answerCardAdapter, so they rely on initViewsAndEvents having run first.
 */
package com.belderen.client.schoolwork.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.schoolwork.activity.SchoolWorkAnswerCardActivity;
import com.belderen.client.schoolwork.adapter.SchoolWorkAnswerCardAdapter;
import com.belderen.client.schoolwork.model.entity.ExerciseAnswerCardProvider;
import com.belderen.client.schoolwork.model.entity.SchoolWorkAnswerCardEntity;
import com.belderen.client.schoolwork.model.entity.SchoolWorkAnswerCardSection;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SchoolWorkAnswerCardFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    private SchoolWorkAnswerCardAdapter answerCardAdapter;
    private String taskName;

    public static SchoolWorkAnswerCardFragment newInstance(String taskName) {
        SchoolWorkAnswerCardFragment fragment = new SchoolWorkAnswerCardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("task_name", taskName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_schoolwork_answer_card;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onUserVisible() {
        //题目选项变化时刷新数据
        answerCardAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onUserInvisible() {
        // Like onUserVisible, this only redraws the section list built once in initViewsAndEvents.
        // It shows changes to the answer objects already in that list, but not answers added to
        // the provider later.
        answerCardAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        taskName = getArguments().getString("task_name");
        mTvTitle.setText(taskName);
        // Lays out cells five to a row, scrolling vertically.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        // 按题型分组生成答题卡数据
        List<SchoolWorkAnswerCardSection> sections = buildSections("", collectAnswers());
        // The adapter gets separate layouts for answer cells and for section headers, matching the
        // header-before-each-run list built above.
        answerCardAdapter = new SchoolWorkAnswerCardAdapter(R.layout.item_answer_card_layout, R.layout.item_section_header, sections);
        answerCardAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(answerCardAdapter);
        // Taps are caught by this touch listener on the whole list, not by click listeners on each
        // cell.
        mRecyclerView.addOnItemTouchListener(new AnswerCardItemClickListener());
        // throttleFirst passes the first tap and drops any others in the next 3000 ms, so a quick
        // double tap cannot open two dialogs or post 856 twice.
        com.jakewharton.rxbinding2.view.RxView.clicks(mBtnSubmit).throttleFirst(3000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The confirm dialog appears only when hasAnyAnswer finds an entry like that;
                // otherwise the card is submitted at once.
                if (hasAnyAnswer()) {
                    showSubmitConfirm();
                } else {
                    // Finishing before posting 856 closes a standalone answer-card activity; when
                    // the fragment is hosted elsewhere, only the event is sent.
                    if (getActivity() instanceof SchoolWorkAnswerCardActivity) {
                        getActivity().finish();
                        EventBus.getDefault().post(new EventCenter(856));
                    } else {
                        EventBus.getDefault().post(new EventCenter(856));
                    }
                }
            }
        });
    }

    /**
     * Returns the provider's answers in the map's own iteration order, which buildSections turns
     * straight into the card layout, so that order decides where headers fall.
     */
    public List<SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity> collectAnswers() {
        List<SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity> results = new ArrayList<>();
        Map<Integer, SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity> answers = ExerciseAnswerCardProvider.getInstances().getAnswers();
        for (Map.Entry<Integer, SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity> entrySet : answers.entrySet()) {
            results.add(entrySet.getValue());
        }
        return results;
    }

    /**
     * Returns an empty list for null or empty input, and a null type name on the first entry
     * throws at equals. Headers mark runs of equal consecutive type names, not distinct types.
     * Names A, A, B give [header A, A, A, header B, B], while A, B, A gives three headers.
     */
    private List<SchoolWorkAnswerCardSection> buildSections(String currTypeName, List<SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity> answerResults) {
        if (answerResults == null) {
            return new ArrayList<>();
        }
        List<SchoolWorkAnswerCardSection> list = new ArrayList<>();

        if (answerResults.size() > 0) {
            // If the first answer already matches currTypeName, it is added without a header.
            // Otherwise a header for its type is added first, after which that answer matches and
            // joins it.
            if (answerResults.get(0).getExerciseTypeName().equals(currTypeName)) {
                for (int i = 0, size = answerResults.size(); i < size; i++) {
                    SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity answerResult = answerResults.get(i);
                    currTypeName = addEntrySection(currTypeName, answerResult, list);
                }
            } else {
                currTypeName = answerResults.get(0).getExerciseTypeName();
                SchoolWorkAnswerCardSection answerCardSection = new SchoolWorkAnswerCardSection(true, currTypeName, false);
                list.add(answerCardSection);
                for (int i = 0, size = answerResults.size(); i < size; i++) {
                    SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity answerResult = answerResults.get(i);
                    currTypeName = addEntrySection(currTypeName, answerResult, list);
                }
            }
        }
        return list;
    }

    /**
     * Adds the answer under the current header, or first adds a header for its new type. It
     * returns the type that is now current, so the caller carries it to the next answer.
     */
    private String addEntrySection(String currTypeName, SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity answerResult, List<SchoolWorkAnswerCardSection> list) {

        if (answerResult.getExerciseTypeName().equals(currTypeName)) {
            list.add(new SchoolWorkAnswerCardSection(answerResult));
        } else {
            // After this assignment, the recursive call below finds equal names, so it goes one
            // level deep and just appends the answer.
            currTypeName = answerResult.getExerciseTypeName();
            SchoolWorkAnswerCardSection answerCardSection = new SchoolWorkAnswerCardSection(true, currTypeName, false);
            list.add(answerCardSection);
            //递归到答题组中
            addEntrySection(currTypeName, answerResult, list);
        }
        return currTypeName;
    }

    class AnswerCardItemClickListener extends OnItemClickListener {

        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (!((SchoolWorkAnswerCardSection) answerCardAdapter.getData().get(position)).isHeader) {

                SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity answerResultEntity = ((SchoolWorkAnswerCardSection) answerCardAdapter.getData().get(position)).t;

                // count is the number of headers at or before position, which is the section the
                // answer sits in. For [header A, a1, a2, header B, b1], tapping index 4 gives 2.
                int count = 0;
                for (int i = 0, size = answerCardAdapter.getItemCount(); i < size; i++) {
                    if (i <= position) {
                        if (((SchoolWorkAnswerCardSection) answerCardAdapter.getData().get(i)).isHeader) {
                            count++;
                        }
                    } else {
                        break;
                    }
                }

                // The group index is stored on the answer object itself before that object is
                // posted with code 866.
                answerResultEntity.setGroupIndex(count);
                EventBus.getDefault().post(new EventCenter(866, answerResultEntity));
                if (getActivity() instanceof SchoolWorkAnswerCardActivity) {
                    getActivity().finish();
                }
            }
        }
    }

    // true when some exercise has an empty answer list and no answer photo
    private boolean hasAnyAnswer() {
        // Reads the provider's map afresh at each submit rather than using the section list built
        // at setup.
        Map<Integer, SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity> answers = ExerciseAnswerCardProvider.getInstances().getAnswers();
        for (Map.Entry<Integer, SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity> entrySet : answers.entrySet()) {
            List<String> answerPhotos = entrySet.getValue().getAnswerPhoto();
            List<String> studentAnswers = entrySet.getValue().getStudentAnswer();
            // A null photo list counts as empty, but a null answer list does not make the entry
            // count.
            if ((answerPhotos == null || answerPhotos.size() == 0) && studentAnswers != null && studentAnswers.size() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Confirming runs the same finish-and-post-856 path as a direct submit; cancel has no
     * callback, so it sends nothing.
     */
    private void showSubmitConfirm() {
        new MaterialDialog.Builder(getActivity())
                .content(R.string.text_homework_alert)
                .titleColor(ContextCompat.getColor(mContext, R.color.blue))
                .contentColor(ContextCompat.getColor(mContext, R.color.black_light))
                .positiveColor(ContextCompat.getColorStateList(mContext, R.color.primary_text_selector))
                .negativeColor(ContextCompat.getColorStateList(mContext, R.color.primary_text_selector))
                .positiveText(R.string.btn_ok)
                .negativeText(R.string.btn_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (getActivity() instanceof SchoolWorkAnswerCardActivity) {
                            getActivity().finish();
                            EventBus.getDefault().post(new EventCenter(856));
                        } else {
                            EventBus.getDefault().post(new EventCenter(856));
                        }

                    }
                }).show();
    }
}

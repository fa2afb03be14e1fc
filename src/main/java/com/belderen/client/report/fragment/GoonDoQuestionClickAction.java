/*
 * Opens the school-work practice screen from the knowledge diagnosis fragment. It passes the
 * subject and a knowledge task type, plus the weak point's id and name when the fragment has one.
 */
package com.belderen.client.report.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.belderen.client.schoolwork.activity.SchoolWorkPracticeExerciseActivity;

import rx.functions.Action1;

/**
 * “继续做题”：练习第一个薄弱知识点（没有薄弱知识点时练习本学科）
 */
class GoonDoQuestionClickAction implements Action1<Void> {

    /**
     * 知识点练习的任务类型
     */
    private static final int TASK_TYPE_KNOWLEDGE = 15;

    private final KnowledgeDiagnosisFragment fragment;

    GoonDoQuestionClickAction(KnowledgeDiagnosisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Void aVoid) {
        // Returns without acting when the fragment has no activity, since the Intent needs it as
        // its context.
        if (fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), SchoolWorkPracticeExerciseActivity.class);
        intent.putExtra("subject_code", fragment.subjectCode);
        intent.putExtra("subject_name", fragment.subjectName);
        intent.putExtra("task_type_code", TASK_TYPE_KNOWLEDGE);
        if (fragment.hasWeakKnowledge) {
            intent.putExtra("knowledge_id", fragment.weakKnowledgeId);
        }
        // Example: with a weak point whose name is empty, the knowledge id is still sent, but the
        // task is titled with the subject name.
        intent.putExtra("task_name", fragment.hasWeakKnowledge && !TextUtils.isEmpty(fragment.weakKnowledgeName)
                ? fragment.weakKnowledgeName : fragment.subjectName);
        fragment.startActivity(intent);
    }
}

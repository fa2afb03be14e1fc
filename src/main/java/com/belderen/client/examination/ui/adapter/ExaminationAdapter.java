/*
 * Binds the exam list by sections: header items show their header text, and exam items show the
 * exam name and a line of subject names.
 */
package com.belderen.client.examination.ui.adapter;

import android.text.TextUtils;

import com.belderen.client.R;
import com.belderen.client.examination.model.entity.ExaminationEntity;
import com.belderen.client.examination.model.entity.ExaminationSection;
import com.belderen.client.examination.model.entity.PaperInfoEntity;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 考试列表：日期分组标题行 + 考试行（考试名称与各科目）
 */
public class ExaminationAdapter extends BaseSectionQuickAdapter<ExaminationSection, BaseViewHolder> {

    public ExaminationAdapter(int layoutResId, int sectionHeadResId, List<ExaminationSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ExaminationSection item) {
        helper.setText(R.id.section_text, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExaminationSection item) {
        ExaminationEntity.ExamsInfoEntity exam = item.t;
        helper.setText(R.id.tv_exam_name, exam.getExamName());
        StringBuilder subjects = new StringBuilder();
        // When the paper list is null, the subjects line is set to an empty string.
        if (exam.getExamPapersInfo() != null) {
            for (PaperInfoEntity paper : exam.getExamPapersInfo()) {
                // The short name is preferred and the full name is the fallback; a paper with
                // neither is skipped.
                String name = TextUtils.isEmpty(paper.getSubjectShortName()) ? paper.getSubjectName() : paper.getSubjectShortName();
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                // The two-space separator goes only between names; for example, "Math" and "Eng"
                // become "Math  Eng".
                if (subjects.length() > 0) {
                    subjects.append("  ");
                }
                subjects.append(name);
            }
        }
        helper.setText(R.id.tv_exam_subjects, subjects.toString());
    }
}

/*
 * Binds evaluation questions to rows that show a numbered question and an answer field, and writes
 * every edit straight into that row's EvaluationInfo, so getAnswers returns the typed answers
 * without reading any views. setReadOnly redraws every row so that each field's enabled state
 * follows the flag.
 */
package com.belderen.component.live.course.mvp.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.belderen.component.live.R;
import com.belderen.component.live.course.mvp.model.entity.EvaluationInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 评课的题目与回答：每行一道题和回答输入框，输入即写回该题的回答；只读时不能输入
 */
public class EvaluationAdapter extends BaseQuickAdapter<EvaluationInfo, BaseViewHolder> {

    private boolean readOnly;

    public EvaluationAdapter(List<EvaluationInfo> data) {
        super(R.layout.live_item_evaluation, data);
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        notifyDataSetChanged();
    }

    public void setData(List<EvaluationInfo> data) {
        setNewData(data);
    }

    /**
     * 各题及其当前回答，按题目顺序
     */
    public List<EvaluationInfo> getAnswers() {
        return getData();
    }

    @Override
    protected void convert(BaseViewHolder helper, final EvaluationInfo item) {
        // The number is the item's position plus one, found with indexOf; EvaluationInfo does not
        // override equals, so the match is by identity.
        helper.setText(R.id.tv_question, (getData().indexOf(item) + 1) + ". " + item.getQuestionContent());
        EditText answer = helper.getView(R.id.et_answer);
        // Rows are recycled, so the watcher bound to the previous item is kept in the view's tag
        // and removed first; otherwise setText below and any later typing would also overwrite
        // that earlier item's answer.
        Object oldWatcher = answer.getTag();
        if (oldWatcher instanceof TextWatcher) {
            answer.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        answer.setText(item.getAnswerContent());
        answer.setEnabled(!readOnly);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setAnswerContent(s.toString());
            }
        };
        answer.addTextChangedListener(watcher);
        answer.setTag(watcher);
    }
}

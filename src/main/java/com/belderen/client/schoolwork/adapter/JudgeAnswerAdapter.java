/*
 * Reuses the homework judge-question adapter unchanged. setStudentAnswers only forwards to
 * setUserAnswer, so this class adds a differently named entry point and nothing more.
 */
package com.belderen.client.schoolwork.adapter;

import android.support.annotation.Nullable;

import com.belderen.client.homework.ui.adapter.JudgeAdapter;

import java.util.List;

/**
 * 判断题的两个选项（"1" 正确、"0" 错误），标出学生的选择：与作业的判断题相同
 */
public class JudgeAnswerAdapter extends JudgeAdapter {

    public JudgeAnswerAdapter(@Nullable List<String> data) {
        super(data);
    }

    public void setStudentAnswers(List<String> studentAnswers) {
        setUserAnswer(studentAnswers);
    }
}

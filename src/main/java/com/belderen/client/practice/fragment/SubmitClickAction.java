/*
 * Forwards each emitted click on the submit control to the answer sheet fragment's submitAnswers2,
 * ignoring the Void value the click carries.
 */
package com.belderen.client.practice.fragment;

import rx.functions.Action1;

/**
 * 点击“交卷”
 */
class SubmitClickAction implements Action1<Void> {

    private final ExamsAnswerSheetFragment fragment;

    SubmitClickAction(ExamsAnswerSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Void click) {
        fragment.submitAnswers2();
    }
}

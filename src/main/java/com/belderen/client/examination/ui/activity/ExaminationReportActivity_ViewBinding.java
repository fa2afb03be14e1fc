/*
 * Connects ExaminationReportActivity to its layout. The constructor looks up the tab layout, the
 * pager and the analysis container by id and assigns them to the activity's fields. It also wires
 * both bottom buttons to the activity's single onClick. References to the two buttons are kept so
 * that unbind can detach their listeners and clear every binding exactly once.
 */
package com.belderen.client.examination.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.belderen.client.R;

public class ExaminationReportActivity_ViewBinding implements Unbinder {
    private ExaminationReportActivity target;

    private android.view.View viewOriginAnswerCard;
    private android.view.View viewQuestionAnalysis;

    @UiThread
    public ExaminationReportActivity_ViewBinding(final ExaminationReportActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has a different type;
        // the quoted text names the field in that error.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mLlAnalysisContainer = Utils.findRequiredViewAsType(source, R.id.ll_analysis_container, "field 'mLlAnalysisContainer'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_origin_answer_card, "method 'onClick'");
        viewOriginAnswerCard = view;
        // DebouncingOnClickListener drops clicks that arrive before the next main-loop pass after
        // a handled one, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_question_analysis, "method 'onClick'");
        viewQuestionAnalysis = view;
        // Both buttons route to the same onClick, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExaminationReportActivity target = this.target;
        // A second call fails here instead of touching fields that are already null; target is
        // cleared next so that this check trips on any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mLlAnalysisContainer = null;

        // Removing the listeners drops their references to the activity, so the button views no
        // longer hold it after unbind.
        viewOriginAnswerCard.setOnClickListener(null);
        viewOriginAnswerCard = null;
        viewQuestionAnalysis.setOnClickListener(null);
        viewQuestionAnalysis = null;
    }
}

/*
 * Keeps the report screen's toolbar back icon, toolbar title and web view, each found by id under
 * the root when bind builds the binding. The web view field has the StudyReportWebView type, so
 * the layout must use that class for the id, or the implied cast throws.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.StudyReportWebView;

/** Binding of layout fragment_layout_white_study_report_detail. */
public class FragmentLayoutWhiteStudyReportDetailBinding extends ViewDataBinding {

    public final ImageView toolbarBackIv;
    public final TextView toolbarTitleTv;
    public final StudyReportWebView detailWebView;

    private FragmentLayoutWhiteStudyReportDetailBinding(View root) {
        super(root);
        toolbarBackIv = root.findViewById(R.id.toolbar_back_iv);
        toolbarTitleTv = root.findViewById(R.id.toolbar_title_tv);
        detailWebView = root.findViewById(R.id.detail_web_view);
    }

    public static FragmentLayoutWhiteStudyReportDetailBinding bind(View view) {
        return new FragmentLayoutWhiteStudyReportDetailBinding(view);
    }
}

/*
 * Maps a layout name to the binding class that wraps a view inflated from that layout.
 * getDataBinder matches the name against the four layouts listed here and calls that binding's
 * bind on the root, so each call builds a new binding with fresh view lookups.
 */
package androidx.databinding;

import android.view.View;

import com.baijiayun.liveuibase.databinding.BjyBaseFragmentChooseAtuserBinding;
import com.baijiayun.liveuibase.databinding.BjyBaseLotteryCommandBubbleContainerBinding;
import com.baijiayun.liveuibase.databinding.FragmentLayoutWhiteStudyReportDetailBinding;
import com.baijiayun.liveuibase.databinding.UibaseFragmentErrorBinding;

/** The data-binding layouts of the build and their binding classes (what data binding generates here). */
final class DataBinderMapperImpl {

    private DataBinderMapperImpl() {
    }

    static ViewDataBinding getDataBinder(View root, String layout) {
        switch (layout) {
            case "uibase_fragment_error":
                return UibaseFragmentErrorBinding.bind(root);
            case "bjy_base_fragment_choose_atuser":
                return BjyBaseFragmentChooseAtuserBinding.bind(root);
            case "bjy_base_lottery_command_bubble_container":
                return BjyBaseLotteryCommandBubbleContainerBinding.bind(root);
            case "fragment_layout_white_study_report_detail":
                return FragmentLayoutWhiteStudyReportDetailBinding.bind(root);
            default:
                // A name outside the four yields null, so callers must allow for a layout with no
                // binding.
                return null;
        }
    }
}

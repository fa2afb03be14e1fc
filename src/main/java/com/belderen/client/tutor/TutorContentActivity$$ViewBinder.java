package com.belderen.client.tutor;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.belderen.client.R;

/**
 * 将注解的成员变量的值设置为findViewById的结果
 */
@SuppressWarnings("unchecked")
public class TutorContentActivity$$ViewBinder<T extends TutorContentActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Throws if the layout lacks the container id, so a missing view fails at bind time.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_tutor_content_container, "field 'mRlTutorContentContainer'");
        target.mRlTutorContentContainer = finder.castView(view, R.id.rl_tutor_content_container, "field 'mRlTutorContentContainer'");
    }

    @Override
    public void unbind(T target) {
        target.mRlTutorContentContainer = null;
    }
}

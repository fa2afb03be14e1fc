/*
 * Shows a screen that holds only a toolbar, inflated from fragment_tutor_introduce, and installs
 * that toolbar as the hosting activity's action bar. It loads no data, registers no listeners and
 * opts out of the event bus, so the remaining base-class hooks are empty or return null.
 */
package com.belderen.client.tutor.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;

public class TutorIntroduceFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Attaches an empty argument bundle, so getArguments() returns non-null for this fragment.
     */
    public static TutorIntroduceFragment newInstance() {
        TutorIntroduceFragment fragment = new TutorIntroduceFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * The cast requires the hosting activity to be an AppCompatActivity; any other host makes this
     * throw ClassCastException.
     */
    @Override
    protected void initView() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tutor_introduce;
    }

    @Override
    protected void onEventReceived(EventCenter eventCenter) {

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected View getLoadingView() {
        return null;
    }

}

/*
 * Shows one math formula screen. The title arrives in the fragment arguments, the toolbar becomes
 * the activity's action bar, and the presenter handed in through setPresenter is started to fetch
 * the formula. The presenter answers through showFormula, which renders the first content entry in
 * the rich text view, or through showError and showLoadError. Their retry buttons show the loading
 * state and start the presenter again. setPresenter must run before onViewReady, because setupView
 * calls presenter.start without a null check.
 */
package com.belderen.client.mine.ui.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ScrollView;

import butterknife.BindView;

import com.daquexian.flexiblerichtextview.FlexibleRichTextView;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.mine.contract.MathFormulaContract;
import com.belderen.client.mine.model.entity.MathFormulaEntity;

/**
 * @description: 查看数学公式
 */
public class MathFormulaFragment extends BaseFragment implements MathFormulaContract.View {
    /**
     * Set only in setupView, from the "title" argument, and shown on the toolbar.
     */
    private String title;
    /**
     * Null until setPresenter runs.
     */
    private MathFormulaContract.Presenter presenter;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tv_formula)
    FlexibleRichTextView mRichTextView;

    @BindView(R.id.sv_container)
    ScrollView mScrollView;

    /**
     * The title travels in the arguments under "title" so it survives fragment re-creation.
     * setupView reads it back with the same key.
     */
    public static MathFormulaFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        MathFormulaFragment fragment = new MathFormulaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_math_formula;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This opts the fragment into options-menu callbacks, because setupView makes its toolbar
        // the activity's action bar.
        setHasOptionsMenu(true);
    }

    @Override
    protected View getContentView() {
        return mScrollView;
    }

    @Override
    protected void onViewReady() {
        setupView();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void handleEvent(EventCenter event) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPauseView() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check lets a fragment that never received a presenter be destroyed without
        // error.
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

    @Override
    public void showFormula(MathFormulaEntity.DataEntity dataEntity) {
        // Clears the loading state that setupView or a retry turned on before the text appears.
        hideLoading();

        // Only the first entry of the content list is displayed. An empty list makes get(0) throw
        // IndexOutOfBoundsException.
        mRichTextView.setText(dataEntity.getContent().get(0));
    }

    @Override
    public void showError(int errorCode, String errorString) {
        // The retry repeats the first load from setupView: loading state first, then
        // presenter.start.
        toggleShowError(true, errorString, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                presenter.start();
            }
        });
    }

    @Override
    public void showLoadError() {
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                presenter.start();
            }
        });
    }

    private void setupView() {
        // The arguments come from newInstance. A fragment built without them would fail here with
        // a NullPointerException.
        title = getArguments().getString("title");
        mToolbar.setTitle(title);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);

        // Loading is shown before start so that showFormula or an error callback has a loading
        // state to replace.
        showLoading();
        presenter.start();
    }

    @Override
    public void setPresenter(MathFormulaContract.Presenter presenter) {
        this.presenter = presenter;
    }
}

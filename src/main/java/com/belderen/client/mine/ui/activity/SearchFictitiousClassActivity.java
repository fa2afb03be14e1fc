/*
 * Marked @Deprecated, this screen places a SearchFictitiousClassFragment in the shared content
 * container when none is there yet and attaches no presenter. Its event, network and loading-view
 * callbacks are empty, and onResume only defers to the superclass.
 */
package com.belderen.client.mine.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.mine.ui.fragment.SearchFictitiousClassFragment;
import com.belderen.client.toolbox.utils.FragmentUtils;

@Deprecated
public class SearchFictitiousClassActivity extends BaseActivity {

    @Override
    protected void onEventReceived(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType netType) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {

        // Checking R.id.content first means a fragment restored by the fragment manager is kept
        // rather than joined by a second copy.
        SearchFictitiousClassFragment mSearchFictitiousClassFragment = (SearchFictitiousClassFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content);

        if (mSearchFictitiousClassFragment == null) {

            mSearchFictitiousClassFragment = SearchFictitiousClassFragment.newInstance();

            FragmentUtils.addFragment(getSupportFragmentManager(), mSearchFictitiousClassFragment, R.id.content);
        }
    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    protected int getLayoutId() {
        // Uses the same single-container layout as the other screens here, so R.id.content must
        // exist in it.
        return R.layout.activity_common_layout;
    }

    @Override
    protected void handleBundleExtras(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}

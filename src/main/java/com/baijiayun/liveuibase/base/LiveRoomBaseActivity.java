package com.baijiayun.liveuibase.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.baijiayun.liveuibase.R;

/** A room screen: it hosts the live-room pieces, which reach it through its router listener. */
public abstract class LiveRoomBaseActivity extends FragmentActivity {

    public abstract RouterListener getRouterListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // the room's theme configuration (the base_theme_* colours the pieces read)
        getTheme().applyStyle(R.style.BJYBaseLiveRoomTheme, true);
        super.onCreate(savedInstanceState);
    }
}

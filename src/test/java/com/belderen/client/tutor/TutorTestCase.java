package com.belderen.client.tutor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderen.client.AppTestCase;
import com.belderen.client.R;
import com.belderen.client.login.ui.activity.HomeActivity;
import com.belderen.client.tutor.activity.TutorDetailActivity;
import com.belderen.client.tutor.fragment.TutorFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.annotation.Config;

/** The tutoring tab of the signed-in home screen; list rows answer taps (touches), not clicks. */
@Config(qualifiers = "w360dp-h900dp")
abstract class TutorTestCase extends AppTestCase {

    static HomeActivity tutorTab() {
        HomeActivity home = signedInHome();
        // the bottom bar is the pager's last sibling (the tabs' own pages reuse its id)
        ViewGroup frame = (ViewGroup) home.findViewById(R.id.view_pager).getParent();
        ((ViewGroup) frame.getChildAt(frame.getChildCount() - 1)).getChildAt(tabIndex(home, TutorFragment.class)).performClick();
        waitFor(() -> rows(tab(home), R.id.recycler_view) > 0);
        return home;
    }

    /** The tab's page: lookups go there, as other tabs reuse the ids. */
    static View tab(HomeActivity home) {
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof TutorFragment) return page.getView();
        }
        return null;
    }

    static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    /** The detail of a row of the tab (0: tutorial 3002, 1: 3001, newest answer first). */
    static TutorDetailActivity detailFromTab(int row) {
        HomeActivity home = tutorTab();
        tap(row(tab(home), R.id.recycler_view, row).findViewById(R.id.tv_exercise_content));
        TutorDetailActivity detail = follow(nextActivity(home));
        waitFor(() -> detail.findViewById(R.id.ll_bottom_bar).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** Data rows the list's adapter holds. */
    static int rows(View root, int listId) {
        RecyclerView list = root == null ? null : root.findViewById(listId);
        return list == null || list.getAdapter() == null ? 0 : ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    static View row(View root, int listId, int row) {
        return ((RecyclerView) root.findViewById(listId)).getChildAt(row);
    }

    /** A click, then what it posts (bound clicks are enabled again there). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Whether a shown text view holds the text. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}

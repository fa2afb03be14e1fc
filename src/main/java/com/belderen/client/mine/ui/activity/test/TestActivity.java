/*
 * Test screen that builds a SpannableTextView in code, fills it with repeated sample text carrying
 * inline images and a highlighted stretch, and adds it to the layout's RelativeLayout container.
 * Unlike the other activities it asks the base activity for the event bus, though its event
 * callbacks do nothing.
 */
package com.belderen.client.mine.ui.activity.test;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.handler.EventHandlerHost;
import com.belderen.client.library.eventbus.EventCenter;

/**
 * Desc: 测试界面
 */
public class TestActivity extends BaseActivity {

    /**
     * addSpannableTextView uses this container twice: first it is passed to the view's setLayout,
     * then it is the parent the view is added to.
     */
    @BindView(R.id.container)
    RelativeLayout mRelativeLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.test_layout;
    }

    @Override
    protected void onEventReceived(EventCenter event) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected View getLoadingView() {
        return null;
    }

    @Override
    protected void initView() {
        addSpannableTextView();
    }

    @Override
    protected void onEventPosted(EventHandlerHost.ActivityEvent mEvent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    private void addSpannableTextView() {
        SpannableTextView spannableTextView = new SpannableTextView(TestActivity.this);
        spannableTextView.setLayout(mRelativeLayout);
        spannableTextView.setBackgroundColor(Color.GREEN);

        String text = "这是测试，这是学习，这是演习 , 这是测试，这是学习，这是演习 , 这是测试，这是学习，这是演习, 这是测试，这是学习，这是演习";
        SpannableString span = new SpannableString(text);
        // 以随机步长插入图片
        for (int i = 0; i < text.length() - 2; i=i+((int)(Math.random()*5))) {
            // The step is an int from 0 to 4, so one index can get several image spans while other
            // stretches get none; each span replaces exactly one character, i to i + 1, and the
            // last two characters never get one.
            span.setSpan(new ImageSpan(TestActivity.this, R.drawable.ic_analysis_add_note), i, i + 1, 0);
        }
        // Highlights characters 10 to 19 in yellow; the exclusive flags keep the highlight from
        // spreading onto text inserted at either edge.
        span.setSpan(new BackgroundColorSpan(Color.YELLOW), 10, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableTextView.setMText(span);
        spannableTextView.setTextSize(15f);
        spannableTextView.setTextColor(Color.BLACK);
        spannableTextView.invalidate();
        mRelativeLayout.addView(spannableTextView);

    }
}

/*
 * Hosts a DrawingBoardFragment in the shared single-container layout, adding it only when the
 * fragment manager does not already hold one, and plays a bottom slide animation when closing.
 */
package com.belderen.client.practice.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.belderen.client.R;
import com.belderen.client.practice.fragment.DrawingBoardFragment;
import com.belderen.client.toolbox.utils.FragmentUtils;

public class DrawingBoardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_layout);

        DrawingBoardFragment drawingBoardFragment = (DrawingBoardFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        // After recreation the fragment manager restores the fragment itself, so adding
        // unconditionally would stack a second copy.
        if (null == drawingBoardFragment) {
            drawingBoardFragment = DrawingBoardFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), drawingBoardFragment, R.id.content);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Placed after super.finish so this exit transition replaces the default one.
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
    }
}

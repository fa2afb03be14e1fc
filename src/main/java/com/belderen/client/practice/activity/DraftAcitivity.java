/*
 * Provides a scratch drawing pad. A PaintView is created in code and placed inside a bound layout,
 * while four bound buttons switch to the eraser, undo, redo or clear the canvas. Clicks reach
 * onClick through the ButterKnife binding and are dispatched by view id to helpers that call the
 * PaintView and then refresh the undo and redo button backgrounds from canUndo and canRedo. A
 * PaintView callback updates the same buttons whenever a stroke is drawn. Undo and redo first
 * switch the painter from the eraser back to the pencil type held in mPenType.
 */
package com.belderen.client.practice.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.toolbox.view.paintpad.PaintView;
import com.belderen.client.toolbox.view.paintpad.interfaces.PaintViewCallBack;
import com.belderen.client.toolbox.view.paintpad.tools.ImageButtonTools;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * <b>Summary:</b>
 * 草稿本
 * </p>
 */
@SuppressWarnings("deprecation")
public class DraftAcitivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.btn_eraser)
    Button mBtnEraser;
    @BindView(R.id.btn_undo)
    Button mBtnUndo;
    @BindView(R.id.btn_redo)
    Button mBtnRedo;
    @BindView(R.id.btn_clear)
    Button mBtnClear;
    @BindView(R.id.paintViewLayout)
    LinearLayout mPaintViewLayout;
    //绘图的View
    private PaintView mPaintView;
    //画笔类型:1为铅笔
    private int mPenType = 1;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_draft;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // initPaintView has to run before initCallBack, because initCallBack registers the
        // callback on mPaintView, which would still be null otherwise.
        initButtons();
        initPaintView();
        initCallBack();

    }

    @Override
    protected void eventOnMainThread(EventCenter eventCenter) {

    }

    private void initCallBack() {
        mPaintView.setCallBack(new PaintViewCallBack() {
            @Override
            public void onTouchDown() {

            }

            // After each drawn stroke, undo is marked available and redo unavailable, without
            // asking the PaintView.
            @Override
            public void onHasDraw() {
                enableUndoButton();
                disableRedoButton();
            }
        });
    }

    /**
     * 画板初始化
     */
    private void initPaintView() {
        mPaintView = new PaintView(this);
        mPaintViewLayout.addView(mPaintView);
    }

    /**
     * 变为上一个画笔
     */
    private void setToLastPenTeype() {
        //若当前是橡皮擦(类型2),更改为铅笔
        if (mPaintView.getCurrentPainter() == 2) {
            mPaintView.setCurrentPainterType(mPenType);
        }
    }

    /**
     * 初始化所有按钮的背景和焦点变化效果
     */
    private void initButtons() {
        setBackGroundDrawable();

        List<Button> buttonList = initButtonList();

        for (Button button:buttonList) {
            // Each of the four buttons, the eraser included, gets the same focus-change handling.
            ImageButtonTools.setButtonFocusChanged(button);
        }

    }

    /**
     * 将所有button添加到容器中
     *
     * @return 按钮容器
     */
    private List<Button> initButtonList() {
        List<Button> buttonList = new ArrayList<>();
        buttonList.add(mBtnClear);
        buttonList.add(mBtnEraser);
        buttonList.add(mBtnUndo);
        buttonList.add(mBtnRedo);
        return buttonList;
    }

    /**
     * 设置所有button默认的背景图片
     */
    private void setBackGroundDrawable() {
        mBtnClear.setBackgroundResource(R.drawable.ic_clear_normal);
        mBtnRedo.setBackgroundResource(R.drawable.ic_redo_normal);
        mBtnUndo.setBackgroundResource(R.drawable.ic_undo_normal);
    }



    @Override
    @OnClick({R.id.btn_eraser, R.id.btn_undo, R.id.btn_redo, R.id.btn_clear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_eraser:
                onClickButtonEraser();
                break;
            case R.id.btn_undo:
                // Leaving the eraser before undo or redo means the next stroke after it is drawn
                // with the pencil again.
                setToLastPenTeype();
                onClickButtonUndo();
                break;
            case R.id.btn_redo:
                setToLastPenTeype();
                onClickButtonRedo();
                break;
            case R.id.btn_clear:
                onClickButtonClear();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 重做点击事件
     */
    private void onClickButtonRedo() {
        mPaintView.redo();
        upDateUndoRedo();
    }

    /**
     * 撤销点击事件
     */
    private void onClickButtonUndo() {
        mPaintView.undo();
        upDateUndoRedo();
    }

    /**
     * 更新撤销和重做按钮的状态
     */
    private void upDateUndoRedo() {
        // Button state is read back from the PaintView after each change rather than tracked here,
        // so it follows whatever history the view keeps.
        if (mPaintView.canUndo()) {
            enableUndoButton();
        } else {
            disableUndoButton();
        }

        if (mPaintView.canRedo()) {
            enableRedoButton();
        } else {
            disableRedoButton();
        }
    }

    /**
     * 使得重做按钮可以使用
     */
    private void enableRedoButton() {
        mBtnRedo.setBackgroundResource(R.drawable.ic_redo_normal);
    }
    /**
     * 使得撤销按钮可以使用
     */
    private void enableUndoButton() {
        mBtnUndo.setBackgroundResource(R.drawable.ic_undo_normal);
    }
    /**
     * 使得撤销按钮不可用
     */
    private void disableUndoButton() {
        mBtnUndo.setBackgroundResource(R.drawable.ic_undo_normal);
    }
    private void disableRedoButton() {
        mBtnRedo.setBackgroundResource(R.drawable.ic_redo_normal);
    }
    /**
     * 橡皮擦更改
     */
    private void onClickButtonEraser() {
        mPaintView.setCurrentPainterType(2);
        // Type 2 matches the check in setToLastPenTeype, and the eraser width is set to a fixed 60
        // on every press.
        mPaintView.setEraserSize(60);
    }

    /**
     * 清空按钮
     */
    private void onClickButtonClear() {
        mPaintView.clearAll();
        // The state reset follows clearAll, and the buttons are refreshed last so that they
        // reflect the emptied canvas.
        mPaintView.resetState();
        upDateUndoRedo();
    }

    @Override
    public void finish() {
        super.finish();
        // This is called after super.finish so that closing uses the bottom_in and bottom_out
        // animations instead of the default transition.
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
    }
}

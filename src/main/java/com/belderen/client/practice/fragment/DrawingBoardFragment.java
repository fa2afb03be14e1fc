/*
 * Hosts a zoomable drawing canvas below the fragment's own toolbar, with undo, redo and clear in
 * the options menu. initView configures the DrawableView and registers this fragment as its
 * callback. After that, every drawing change and every menu action call updateMenuItems, which
 * enables each item from the view's canUndo, canRedo and canClear. While a PhotoTipsPrefs flag is
 * set, a full-screen tips dialog opens, and dismissing it clears the flag.
 */
package com.belderen.client.practice.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.prefs.PhotoTipsPrefs;
import com.belderen.client.toolbox.view.drawingboard.DrawableView;
import com.belderen.client.toolbox.view.drawingboard.DrawableViewConfig;

public class DrawingBoardFragment extends BaseFragment implements DrawableView.DrawableCallback {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.paintView)
    DrawableView mDrawableView;

    /**
     * A single config object that initView fills in and hands to the drawing view.
     */
    private DrawableViewConfig drawingConfig = new DrawableViewConfig();
    /**
     * These are null until onCreateOptionsMenu runs, so every use of them is null-checked.
     */
    private MenuItem undoItem;
    private MenuItem redoItem;
    private MenuItem clearItem;

    public DrawingBoardFragment() {

    }

    public static DrawingBoardFragment newInstance() {
        return new DrawingBoardFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment never receives onCreateOptionsMenu or
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_drawing_board, menu);

        undoItem = menu.findItem(R.id.action_undo);
        redoItem = menu.findItem(R.id.action_redo);
        clearItem = menu.findItem(R.id.action_clear);
        // All three items start disabled and are only turned on by updateMenuItems after a drawing
        // change or a menu action.
        if (undoItem != null) {
            undoItem.setEnabled(false);
        }
        if (redoItem != null) {
            redoItem.setEnabled(false);
        }
        if (clearItem != null) {
            clearItem.setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each edit action refreshes the menu afterwards, the home button finishes the host
        // activity, and any other id goes to the superclass.
        switch (item.getItemId()) {
            case R.id.action_undo:
                mDrawableView.undo();
                updateMenuItems();
                return true;
            case R.id.action_redo:
                mDrawableView.redo();
                updateMenuItems();
                return true;
            case R.id.action_clear:
                mDrawableView.clear();
                updateMenuItems();
                return true;
            case android.R.id.home:
                getActivity().finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected View createLoadingView() {
        return null;
    }

    @Override
    protected void initView() {
        ((AppCompatActivity) (getActivity())).setSupportActionBar(mToolbar);
        drawingConfig.setStrokeColor(ContextCompat.getColor(mContext, R.color.black));
        drawingConfig.setShowCanvasBounds(true);
        drawingConfig.setStrokeWidth(5.0f);
        drawingConfig.setMinZoom(1.0F);
        drawingConfig.setMaxZoom(3.0f);
        // The canvas is twice the screen size in each direction, so a 1080 × 1920 screen gives a
        // 2160 × 3840 canvas.
        drawingConfig.setCanvasWidth(mScreenWidth * 2);
        drawingConfig.setCanvasHeight(mScreenHeight * 2);
        // Sets the drawing configuration.
        mDrawableView.setConfig(drawingConfig);
        // Add a drawing view callback.
        mDrawableView.setCallBack(this);
        // Show guide tips dialog
        if (PhotoTipsPrefs.getInstance().isShowDrawingBoardTips()) {
            showTipsDialog();
        }
    }

    @Override
    protected void onEventCenter(EventCenter eventCenter) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onInitListener() {

    }

    @Override
    protected void onExtraInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_drawing_board;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    private void updateMenuItems() {
        if (undoItem != null) {
            // Each item mirrors its query on the drawing view, so the menu stays in step with the
            // view's history.
            if (mDrawableView.canUndo()) {
                undoItem.setEnabled(true);
            } else {
                undoItem.setEnabled(false);
            }
        }
        if (redoItem != null) {
            if (mDrawableView.canRedo()) {
                redoItem.setEnabled(true);
            } else {
                redoItem.setEnabled(false);
            }
        }

        if (clearItem != null) {
            if (mDrawableView.canClear()) {
                clearItem.setEnabled(true);
            } else {
                clearItem.setEnabled(false);
            }
        }
    }

    @Override
    public void onDrawingChanged() {
        // Called by DrawableView through the callback registered in initView.
        updateMenuItems();
    }

    private void showTipsDialog() {
        View guideView = LayoutInflater.from(mContext).inflate(R.layout.item_drawing_board_tips, null);
        Dialog tipsDialog = new Dialog(mContext, android.R.style.Theme_DeviceDefault_Light_DialogWhenLarge_NoActionBar);
        if (tipsDialog.getWindow() != null) {
            // Semi-transparent black behind the tips, so the canvas stays faintly visible.
            tipsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x60000000));
        }
        // Translucent status bar and full-screen layout on KitKat and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams lp = tipsDialog.getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            lp.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        }
        tipsDialog.setContentView(guideView);
        tipsDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Any dismissal, whether by tap or by back, clears the flag, so the tips appear only until
        // they are first closed.
        tipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PhotoTipsPrefs.getInstance().setShowDrawingBoardTips(false);
            }
        });
        tipsDialog.show();

        // set click dialog dismiss listener
        guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsDialog.dismiss();
            }
        });
    }
}

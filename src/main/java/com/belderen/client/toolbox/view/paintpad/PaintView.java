package com.belderen.client.toolbox.view.paintpad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belderen.client.toolbox.view.paintpad.interfaces.PaintViewCallBack;
import com.belderen.client.toolbox.view.paintpad.interfaces.UndoCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿本画板：手指书写，可切换铅笔（{@link #PAINTER_PEN}）与橡皮擦（{@link #PAINTER_ERASER}），
 * 支持撤销、重做与全部清除。
 */
public class PaintView extends View implements UndoCommand {

    public static final int PAINTER_PEN = 1;
    public static final int PAINTER_ERASER = 2;

    private static final float PEN_WIDTH_DP = 3f;

    private final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> redoStrokes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PorterDuffXfermode eraseMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private final float penWidth;

    private PaintViewCallBack callBack;
    private Stroke currentStroke;
    private int painterType = PAINTER_PEN;
    private int penColor = Color.BLACK;
    private float eraserWidth;

    public PaintView(Context context) {
        this(context, null);
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        penWidth = PEN_WIDTH_DP * density;
        eraserWidth = 20 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The eraser clears pixels, which needs an offscreen layer instead of the window itself.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setCallBack(PaintViewCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * @return 当前画笔类型：{@link #PAINTER_PEN} 或 {@link #PAINTER_ERASER}
     */
    public int getCurrentPainter() {
        return painterType;
    }

    public void setCurrentPainterType(int type) {
        painterType = type == PAINTER_ERASER ? PAINTER_ERASER : PAINTER_PEN;
    }

    /**
     * 橡皮擦宽度，单位 px。
     */
    public void setEraserSize(int size) {
        eraserWidth = Math.max(1, size);
    }

    @Override
    public void undo() {
        if (!strokes.isEmpty()) {
            redoStrokes.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    @Override
    public void redo() {
        if (!redoStrokes.isEmpty()) {
            strokes.add(redoStrokes.remove(redoStrokes.size() - 1));
            invalidate();
        }
    }

    @Override
    public boolean canUndo() {
        return !strokes.isEmpty();
    }

    @Override
    public boolean canRedo() {
        return !redoStrokes.isEmpty();
    }

    /**
     * 清除全部笔画（之后不能撤销）。
     */
    public void clearAll() {
        strokes.clear();
        redoStrokes.clear();
        currentStroke = null;
        invalidate();
    }

    /**
     * 回到初始状态：铅笔、无可重做的笔画。
     */
    public void resetState() {
        painterType = PAINTER_PEN;
        redoStrokes.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boolean eraser = painterType == PAINTER_ERASER;
                currentStroke = new Stroke(eraser, eraser ? eraserWidth : penWidth, penColor);
                currentStroke.path.moveTo(x, y);
                currentStroke.path.lineTo(x + 0.1f, y);
                if (callBack != null) {
                    callBack.onTouchDown();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke != null) {
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        currentStroke.path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    currentStroke.path.lineTo(x, y);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (currentStroke != null) {
                    currentStroke.path.lineTo(x, y);
                    strokes.add(currentStroke);
                    redoStrokes.clear();
                    currentStroke = null;
                    invalidate();
                    if (callBack != null) {
                        callBack.onHasDraw();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                currentStroke = null;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Stroke stroke : strokes) {
            stroke.draw(canvas);
        }
        if (currentStroke != null) {
            currentStroke.draw(canvas);
        }
    }

    /**
     * One pen or eraser stroke.
     */
    private class Stroke {
        final Path path = new Path();
        final boolean eraser;
        final float width;
        final int color;

        Stroke(boolean eraser, float width, int color) {
            this.eraser = eraser;
            this.width = width;
            this.color = color;
        }

        void draw(Canvas canvas) {
            paint.setXfermode(eraser ? eraseMode : null);
            paint.setColor(color);
            paint.setStrokeWidth(width);
            canvas.drawPath(path, paint);
            paint.setXfermode(null);
        }
    }
}

/*
 * Records single-finger strokes as paths in canvas coordinates and draws them through a
 * scale-then-translate matrix built from zoom, offsetX and offsetY. Each touch event goes first to
 * a ScaleGestureDetector, which changes the zoom. onTouchEvent then either extends the current
 * stroke or, once a second finger lands, pans the offsets by the movement of the fingers' average
 * position. Three lists hold the history: strokes is what is shown, redoStrokes holds undone
 * strokes, and clearedStrokes holds the last cleared set until a new stroke or undo consumes it.
 * Every change to these lists goes through changed(), so the callback sees each one.
 */
package com.belderen.client.toolbox.view.drawingboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 画板：单指书写，双指缩放和拖动画布（缩放范围见 {@link DrawableViewConfig}）。
 * 支持撤销、重做与清空；每次内容或可撤销状态改变时回调 {@link DrawableCallback#onDrawingChanged()}。
 * 清空后可以用撤销恢复。
 */
public class DrawableView extends View {

    /**
     * Drawn in order. The last stroke is drawn on top and is the first one undone.
     */
    private final List<Stroke> strokes = new ArrayList<>();
    /**
     * Redo stack whose last element is the most recently undone stroke. A new stroke or a clear
     * empties it.
     */
    private final List<Stroke> redoStrokes = new ArrayList<>();
    /**
     * The strokes a clear removed, kept so that undo can bring them back.
     */
    private List<Stroke> clearedStrokes;

    /**
     * Shared by all strokes. Stroke.draw sets the color and width before each path.
     */
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boundsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix viewMatrix = new Matrix();
    private final Matrix inverseMatrix = new Matrix();
    /**
     * Scratch buffer reused by mapToCanvas. After a call it holds the canvas x and y.
     */
    private final float[] point = new float[2];
    private final ScaleGestureDetector scaleDetector;

    private DrawableViewConfig config = new DrawableViewConfig();
    private DrawableCallback callback;
    private Stroke currentStroke;
    /**
     * Kept inside the config's range by setConfig and onScale.
     */
    private float zoom = 1f;
    /**
     * Offsets are view pixels where the canvas origin is drawn. clampOffsets keeps them at or
     * below 0.
     */
    private float offsetX;
    private float offsetY;
    private float lastFocusX;
    private float lastFocusY;
    /**
     * Set by a second finger and reset only by the next ACTION_DOWN. After one of two fingers
     * lifts it stays true, so the remaining finger keeps panning instead of drawing.
     */
    private boolean multiTouch;

    public DrawableView(Context context) {
        this(context, null);
    }

    public DrawableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        boundsPaint.setStyle(Paint.Style.STROKE);
        boundsPaint.setColor(Color.LTGRAY);
        boundsPaint.setStrokeWidth(2f);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    public void setConfig(DrawableViewConfig config) {
        // A null config restores the defaults. Zoom and offsets are clamped again because the new
        // range or canvas size may no longer allow the old values.
        this.config = config == null ? new DrawableViewConfig() : config;
        zoom = clampZoom(zoom);
        clampOffsets();
        invalidate();
    }

    public void setCallBack(DrawableCallback callback) {
        this.callback = callback;
    }

    public boolean canUndo() {
        // Undo is still possible after a clear with nothing on screen, because the cleared strokes
        // can be restored.
        return !strokes.isEmpty() || clearedStrokes != null;
    }

    public boolean canRedo() {
        return !redoStrokes.isEmpty();
    }

    public boolean canClear() {
        return !strokes.isEmpty();
    }

    /**
     * 撤销最后一笔；若上一步是清空，则恢复清空前的全部笔画。
     */
    public void undo() {
        if (clearedStrokes != null) {
            // strokes is always empty here. A clear empties it, and every way of adding a stroke
            // (drawing, undo, redo) first drops clearedStrokes, so this restores exactly the list
            // before the clear.
            strokes.addAll(clearedStrokes);
            clearedStrokes = null;
        } else if (!strokes.isEmpty()) {
            // The undone stroke moves to the redo stack.
            redoStrokes.add(strokes.remove(strokes.size() - 1));
        } else {
            return;
        }
        changed();
    }

    public void redo() {
        if (redoStrokes.isEmpty()) {
            return;
        }
        strokes.add(redoStrokes.remove(redoStrokes.size() - 1));
        clearedStrokes = null;
        changed();
    }

    public void clear() {
        if (strokes.isEmpty()) {
            return;
        }
        // Copies the list before emptying it. Redo history is dropped, so only undo can follow a
        // clear.
        clearedStrokes = new ArrayList<>(strokes);
        strokes.clear();
        redoStrokes.clear();
        changed();
    }

    private void changed() {
        invalidate();
        if (callback != null) {
            callback.onDrawingChanged();
        }
    }

    private int canvasWidth() {
        // A configured size of 0 or less means the canvas matches the view.
        return config.getCanvasWidth() > 0 ? config.getCanvasWidth() : getWidth();
    }

    private int canvasHeight() {
        return config.getCanvasHeight() > 0 ? config.getCanvasHeight() : getHeight();
    }

    private float clampZoom(float value) {
        // getMaxZoom is never below getMinZoom, so this range is never inverted.
        return Math.max(config.getMinZoom(), Math.min(config.getMaxZoom(), value));
    }

    /**
     * Keeps the canvas covering the view: it can be dragged only as far as its own edges.
     */
    private void clampOffsets() {
        float scaledWidth = canvasWidth() * zoom;
        float scaledHeight = canvasHeight() * zoom;
        // Example: view 1000 wide, canvas 1000, zoom 2 gives scaled width 2000 and offsetX limited
        // to [-1000, 0], so the canvas's right edge cannot move left of the view's right edge.
        offsetX = Math.min(0f, Math.max(getWidth() - scaledWidth, offsetX));
        offsetY = Math.min(0f, Math.max(getHeight() - scaledHeight, offsetY));
        // A canvas narrower or shorter than the view is pinned to the left or top edge, not
        // centred.
        if (scaledWidth < getWidth()) {
            offsetX = 0f;
        }
        if (scaledHeight < getHeight()) {
            offsetY = 0f;
        }
    }

    private void updateMatrix() {
        viewMatrix.reset();
        // Scale first, then translate, so view = canvas × zoom + offset. For example, at zoom 2
        // and offsetX -100, a touch at view x 300 maps back to canvas x 200.
        viewMatrix.postScale(zoom, zoom);
        viewMatrix.postTranslate(offsetX, offsetY);
    }

    private void mapToCanvas(MotionEvent event) {
        updateMatrix();
        viewMatrix.invert(inverseMatrix);
        point[0] = event.getX();
        point[1] = event.getY();
        inverseMatrix.mapPoints(point);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                multiTouch = false;
                mapToCanvas(event);
                currentStroke = new Stroke(config.getStrokeColor(), config.getStrokeWidth());
                currentStroke.path.moveTo(point[0], point[1]);
                // A tiny segment makes a tap with no movement still draw a dot, thanks to the
                // round cap.
                currentStroke.path.lineTo(point[0] + 0.1f, point[1]);
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger turns the gesture into zoom/drag; the unfinished stroke is dropped.
                multiTouch = true;
                currentStroke = null;
                // Focus is recorded now so the first two-finger move does not jump.
                lastFocusX = focusX(event);
                lastFocusY = focusY(event);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (multiTouch) {
                    float fx = focusX(event);
                    float fy = focusY(event);
                    // Pans by the change in focus in view pixels. Zoom was already changed by the
                    // scale detector before this switch ran.
                    offsetX += fx - lastFocusX;
                    offsetY += fy - lastFocusY;
                    lastFocusX = fx;
                    lastFocusY = fy;
                    clampOffsets();
                    invalidate();
                } else if (currentStroke != null) {
                    mapToCanvas(event);
                    currentStroke.path.lineTo(point[0], point[1]);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Focus is recomputed without the lifting finger, so panning with the remaining
                // finger continues without a jump.
                lastFocusX = focusX(event);
                lastFocusY = focusY(event);
                break;
            case MotionEvent.ACTION_UP:
                if (currentStroke != null) {
                    // A finished stroke drops the redo history and any pending undo of a clear.
                    strokes.add(currentStroke);
                    redoStrokes.clear();
                    clearedStrokes = null;
                    currentStroke = null;
                    changed();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture discards the unfinished stroke without recording it or
                // calling the callback.
                currentStroke = null;
                invalidate();
                break;
            default:
                break;
        }
        // Consumes every event so that later move and up events keep arriving.
        return true;
    }

    /**
     * Average position of the fingers still down (a finger being lifted is left out).
     */
    private static float focusX(MotionEvent event) {
        return focus(event, true);
    }

    private static float focusY(MotionEvent event) {
        return focus(event, false);
    }

    private static float focus(MotionEvent event, boolean x) {
        // During ACTION_POINTER_UP the lifting pointer is still in the event, so its index is
        // skipped. For example, with fingers at x 100 and 300 and the second lifting, the focus is
        // 100.
        int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sum = 0f;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skip) {
                continue;
            }
            sum += x ? event.getX(i) : event.getY(i);
            count++;
        }
        // Guards against dividing by zero when the event has no pointers left to count.
        return count == 0 ? 0f : sum / count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateMatrix();
        canvas.save();
        // Strokes are drawn through the same matrix whose inverse maps touches, so lines appear
        // under the finger.
        canvas.concat(viewMatrix);
        if (config.isShowCanvasBounds()) {
            canvas.drawRect(0, 0, canvasWidth(), canvasHeight(), boundsPaint);
        }
        // The bounds rectangle is drawn before the clip so its whole outline stays visible. Stroke
        // parts outside the canvas are hidden.
        canvas.clipRect(0, 0, canvasWidth(), canvasHeight());
        for (Stroke stroke : strokes) {
            stroke.draw(canvas, strokePaint);
        }
        if (currentStroke != null) {
            currentStroke.draw(canvas, strokePaint);
        }
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new view size can change the canvas size (when it follows the view) and the pan
        // limits.
        clampOffsets();
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // When zoom is already at a limit, factor is 1 and the offsets below stay put.
            float newZoom = clampZoom(zoom * detector.getScaleFactor());
            float factor = newZoom / zoom;
            // Zoom around the fingers' focus point.
            offsetX = detector.getFocusX() - (detector.getFocusX() - offsetX) * factor;
            offsetY = detector.getFocusY() - (detector.getFocusY() - offsetY) * factor;
            zoom = newZoom;
            clampOffsets();
            invalidate();
            return true;
        }
    }

    /**
     * One pen stroke in canvas coordinates.
     */
    private static class Stroke {
        final Path path = new Path();
        final int color;
        final float width;

        Stroke(int color, float width) {
            this.color = color;
            this.width = width;
        }

        /**
         * The paint is shared between strokes, so color and width are set again for each one.
         */
        void draw(Canvas canvas, Paint paint) {
            paint.setColor(color);
            paint.setStrokeWidth(width);
            canvas.drawPath(path, paint);
        }
    }

    /**
     * 画板内容或撤销/重做/清空的可用状态改变时回调。
     */
    public interface DrawableCallback {
        void onDrawingChanged();
    }
}

/*
 * Shows a bitmap scaled to fit and centred, with a crop box on top that the user moves by dragging
 * inside it or resizes by dragging a corner, and cuts the boxed region out of the bitmap at full
 * resolution. layoutImage keeps imageRect, the bitmap's place on screen, matched to the bitmap and
 * view size, and it resets cropRect whenever cropRectSet is false. A new bitmap, a rotation, a
 * view resize and clearCropRect all clear that flag first. onDraw paints from both rectangles, a
 * press picks touchMode, each move goes through dragBy, and getCroppedImage maps cropRect back to
 * bitmap pixels.
 */
package com.belderen.client.camera.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belderen.client.camera.CropperImage;
import com.belderen.client.camera.utils.BitmapRotator;

/**
 * 裁剪视图：居中显示图片，其上一个可拖动、可拉伸的裁剪框，取出框内的图片
 */
public class CropImageView extends View {

    /** 参考线：从不显示 */
    public static final int GUIDELINES_OFF = 0;
    /** 参考线：拖动时显示 */
    public static final int GUIDELINES_ON_TOUCH = 1;
    /** 参考线：一直显示 */
    public static final int GUIDELINES_ON = 2;

    /**
     * Fraction of the image width and height taken off each side when the crop box is placed; at
     * 0.1 the box covers the middle 80% in each direction.
     */
    private static final float INITIAL_INSET = 0.1f;
    /**
     * Smallest width or height, in view pixels, the crop box can be dragged down to; touchModeAt
     * also uses it as the grab distance around the corners.
     */
    private static final float MIN_CROP_SIZE = 40f;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Translucent layer laid over the parts of the image outside the crop box.
     */
    private final Paint shadePaint = new Paint();
    /**
     * Bitmap filtering smooths the bitmap when it is drawn scaled.
     */
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    private Bitmap bitmap;
    /**
     * Where the bitmap is drawn, in view coordinates; empty when there is no bitmap or the view
     * has no size yet.
     */
    private final RectF imageRect = new RectF();
    /**
     * Crop box in view coordinates; it starts inside imageRect and dragBy clamps every change to
     * stay within it.
     */
    private final RectF cropRect = new RectF();
    private int guidelines = GUIDELINES_ON_TOUCH;
    private boolean overlayShown = true;
    /**
     * False means the next layoutImage call resets cropRect to the inset default; true keeps the
     * box where the user left it.
     */
    private boolean cropRectSet;

    /**
     * One of the TOUCH_ constants, chosen on ACTION_DOWN and set back to TOUCH_NONE on release;
     * onDraw also reads it for GUIDELINES_ON_TOUCH.
     */
    private int touchMode;
    /**
     * Pointer position of the previous event, so each move applies only the distance travelled
     * since then.
     */
    private float lastX;
    private float lastY;
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_MOVE = 1;
    private static final int TOUCH_LEFT_TOP = 2;
    private static final int TOUCH_RIGHT_TOP = 3;
    private static final int TOUCH_LEFT_BOTTOM = 4;
    private static final int TOUCH_RIGHT_BOTTOM = 5;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3f);
        guidelinePaint.setStyle(Paint.Style.STROKE);
        guidelinePaint.setColor(0x99FFFFFF);
        guidelinePaint.setStrokeWidth(1f);
        shadePaint.setColor(0x88000000);
    }

    /**
     * If the view is not measured yet, layoutImage leaves imageRect empty, and onSizeChanged
     * places the image and the box once a size exists.
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        cropRectSet = false;
        layoutImage();
        invalidate();
    }

    public void setGuidelines(int guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /**
     * 顺时针旋转图片，裁剪框回到初始位置
     */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        // For 90 or 270 degrees the width and height swap, so the image is laid out again and the
        // box reset rather than kept at old coordinates.
        bitmap = BitmapRotator.rotate(bitmap, degrees);
        cropRectSet = false;
        layoutImage();
        invalidate();
    }

    public void showCropOverlay() {
        overlayShown = true;
        invalidate();
    }

    public void hideCropOverlay() {
        overlayShown = false;
        invalidate();
    }

    public void showCropWindow() {
        showCropOverlay();
    }

    /**
     * 移除图片
     */
    public void clearImage() {
        bitmap = null;
        imageRect.setEmpty();
        // With imageRect empty, onDraw draws nothing and onTouchEvent ignores touches until a new
        // bitmap is laid out.
        cropRect.setEmpty();
        cropRectSet = false;
        invalidate();
    }

    /**
     * 清除图片和裁剪框
     */
    public void resetCropView() {
        clearImage();
        hideCropOverlay();
    }

    /**
     * 裁剪框回到初始位置
     */
    public void clearCropRect() {
        cropRectSet = false;
        layoutImage();
        invalidate();
    }

    /**
     * 裁剪框内的图片（原图像素），没有图片时为null
     */
    public CropperImage getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        // Brings imageRect up to date with the current bitmap and view size; if a reset is
        // pending, the default box is placed before it is mapped.
        layoutImage();
        Rect source;
        // Before the view has a size there is no on-screen box to map, so the whole bitmap is
        // returned.
        if (imageRect.isEmpty()) {
            source = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        } else {
            // Bitmap pixels per view pixel; the aspect ratio is kept, so one factor serves both
            // axes. Example: a 2000-pixel-wide bitmap shown 500 wide gives 4, so a box edge 50
            // view pixels right of imageRect.left maps to bitmap column 200.
            float scale = bitmap.getWidth() / imageRect.width();
            // Left and top stay at least one pixel inside the bitmap, and right and bottom at
            // least one past them, so the region is never empty and its width and height are at
            // least 1.
            int left = clamp(Math.round((cropRect.left - imageRect.left) * scale), 0, bitmap.getWidth() - 1);
            int top = clamp(Math.round((cropRect.top - imageRect.top) * scale), 0, bitmap.getHeight() - 1);
            int right = clamp(Math.round((cropRect.right - imageRect.left) * scale), left + 1, bitmap.getWidth());
            int bottom = clamp(Math.round((cropRect.bottom - imageRect.top) * scale), top + 1, bitmap.getHeight());
            source = new Rect(left, top, right, bottom);
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, source.left, source.top, source.width(), source.height());
        return new CropperImage(cropped);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A new view size moves imageRect, so any box the user placed is dropped and the default
        // box is placed for the new layout.
        super.onSizeChanged(w, h, oldw, oldh);
        cropRectSet = false;
        layoutImage();
    }

    /**
     * 图片按比例缩放居中，尚未放置的裁剪框取图片区域内缩10%
     */
    private void layoutImage() {
        // Without a bitmap or before measurement imageRect is emptied, and onDraw, onTouchEvent
        // and getCroppedImage each test for that.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            imageRect.setEmpty();
            return;
        }
        // The smaller axis ratio makes the whole bitmap fit. Example: a 1000x500 bitmap in a
        // 400x400 view gives min(0.4, 0.8) = 0.4, an image of 400x200 placed at top 100, leaving
        // 100-pixel bands above and below.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        if (!cropRectSet) {
            cropRect.set(imageRect);
            // Continuing the example, insets of 40 and 20 give a box from (40, 120) to (360, 280).
            cropRect.inset(imageRect.width() * INITIAL_INSET, imageRect.height() * INITIAL_INSET);
            cropRectSet = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || imageRect.isEmpty()) {
            return;
        }
        Matrix matrix = new Matrix();
        // FILL maps the bitmap exactly onto imageRect without distortion because imageRect already
        // has the bitmap's aspect ratio.
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), imageRect, Matrix.ScaleToFit.FILL);
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (!overlayShown) {
            return;
        }
        // The full-width strips above and below the box come first, then the left and right strips
        // level with it, so every part outside the box is shaded once.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect, borderPaint);
        if (guidelines == GUIDELINES_ON || (guidelines == GUIDELINES_ON_TOUCH && touchMode != TOUCH_NONE)) {
            // Two vertical and two horizontal lines split the box into thirds.
            float thirdW = cropRect.width() / 3;
            float thirdH = cropRect.height() / 3;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(cropRect.left + thirdW * i, cropRect.top, cropRect.left + thirdW * i, cropRect.bottom, guidelinePaint);
                canvas.drawLine(cropRect.left, cropRect.top + thirdH * i, cropRect.right, cropRect.top + thirdH * i, guidelinePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With the overlay hidden or nothing laid out, touches are not consumed and go on to the
        // parent.
        if (!overlayShown || bitmap == null || imageRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = touchModeAt(x, y);
                lastX = x;
                lastY = y;
                invalidate();
                // Returning false for a press away from the box and its corners declines the
                // gesture, so its later move and up events are not sent here.
                return touchMode != TOUCH_NONE;
            case MotionEvent.ACTION_MOVE:
                // The reference point then moves to this event, so the next move applies only the
                // new distance.
                dragBy(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending the gesture hides the guidelines again on the next draw when they are
                // shown only during touch.
                touchMode = TOUCH_NONE;
                invalidate();
                return true;
            default:
                return false;
        }
    }

    private int touchModeAt(float x, float y) {
        // Corners are tested before the interior, so a press within the slop of a corner on both
        // axes resizes rather than moves, and corner zones reach outside the box. Example: with
        // left and top at 100, a press at (130, 80) is 30 and 20 away, so it grabs the top-left
        // corner.
        float slop = MIN_CROP_SIZE;
        boolean nearLeft = Math.abs(x - cropRect.left) < slop;
        boolean nearRight = Math.abs(x - cropRect.right) < slop;
        boolean nearTop = Math.abs(y - cropRect.top) < slop;
        boolean nearBottom = Math.abs(y - cropRect.bottom) < slop;
        if (nearLeft && nearTop) return TOUCH_LEFT_TOP;
        if (nearRight && nearTop) return TOUCH_RIGHT_TOP;
        if (nearLeft && nearBottom) return TOUCH_LEFT_BOTTOM;
        if (nearRight && nearBottom) return TOUCH_RIGHT_BOTTOM;
        if (cropRect.contains(x, y)) return TOUCH_MOVE;
        return TOUCH_NONE;
    }

    private void dragBy(float dx, float dy) {
        switch (touchMode) {
            case TOUCH_MOVE:
                // The offset is clamped to the room left between the box and the image edges, so
                // the box slides up to an edge and stops without changing size. Example: 15 pixels
                // from imageRect.right, a drag of dx = 40 moves it only 15.
                dx = Math.max(imageRect.left - cropRect.left, Math.min(dx, imageRect.right - cropRect.right));
                dy = Math.max(imageRect.top - cropRect.top, Math.min(dy, imageRect.bottom - cropRect.bottom));
                cropRect.offset(dx, dy);
                break;
            case TOUCH_LEFT_TOP:
                // Each dragged edge is first kept MIN_CROP_SIZE from the opposite edge, then kept
                // inside imageRect, with the image bound applied last. Example: left 100, right
                // 200 and dx = 80 give min(180, 160) = 160, leaving a box 40 wide.
                cropRect.left = Math.max(imageRect.left, Math.min(cropRect.left + dx, cropRect.right - MIN_CROP_SIZE));
                cropRect.top = Math.max(imageRect.top, Math.min(cropRect.top + dy, cropRect.bottom - MIN_CROP_SIZE));
                break;
            case TOUCH_RIGHT_TOP:
                cropRect.right = Math.min(imageRect.right, Math.max(cropRect.right + dx, cropRect.left + MIN_CROP_SIZE));
                cropRect.top = Math.max(imageRect.top, Math.min(cropRect.top + dy, cropRect.bottom - MIN_CROP_SIZE));
                break;
            case TOUCH_LEFT_BOTTOM:
                cropRect.left = Math.max(imageRect.left, Math.min(cropRect.left + dx, cropRect.right - MIN_CROP_SIZE));
                cropRect.bottom = Math.min(imageRect.bottom, Math.max(cropRect.bottom + dy, cropRect.top + MIN_CROP_SIZE));
                break;
            case TOUCH_RIGHT_BOTTOM:
                cropRect.right = Math.min(imageRect.right, Math.max(cropRect.right + dx, cropRect.left + MIN_CROP_SIZE));
                cropRect.bottom = Math.min(imageRect.bottom, Math.max(cropRect.bottom + dy, cropRect.top + MIN_CROP_SIZE));
                break;
            default:
        }
    }

    private static int clamp(int value, int min, int max) {
        // Limits value to the range from min to max; if min exceeds max, min is returned.
        return Math.max(min, Math.min(value, max));
    }
}

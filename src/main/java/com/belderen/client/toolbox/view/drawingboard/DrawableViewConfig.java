/*
 * Holds the drawing board's settings, with public setters and package-private getters so only this
 * package reads them. Defaults are opaque black 5-pixel strokes, a canvas that follows the view's
 * size and a zoom fixed at 1. DrawableView reads the values when it needs them, but only setConfig
 * clamps zoom and offsets again after a change.
 */
package com.belderen.client.toolbox.view.drawingboard;

/**
 * {@link DrawableView} 的设置：笔的颜色与粗细、画布大小、缩放范围，以及是否画出画布边框。
 */
public class DrawableViewConfig {

    private int strokeColor = 0xFF000000;
    private float strokeWidth = 5f;
    private int canvasWidth;
    private int canvasHeight;
    private float minZoom = 1f;
    /**
     * With the maximum equal to the minimum, pinching does not zoom until maxZoom is raised.
     */
    private float maxZoom = 1f;
    private boolean showCanvasBounds;

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    /**
     * 笔画粗细，单位为画布像素。
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /**
     * 画布宽度（像素）；0 表示与视图同宽。
     */
    public void setCanvasWidth(int canvasWidth) {
        this.canvasWidth = canvasWidth;
    }

    /**
     * 画布高度（像素）；0 表示与视图同高。
     */
    public void setCanvasHeight(int canvasHeight) {
        this.canvasHeight = canvasHeight;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setShowCanvasBounds(boolean showCanvasBounds) {
        this.showCanvasBounds = showCanvasBounds;
    }

    int getStrokeColor() {
        return strokeColor;
    }

    float getStrokeWidth() {
        return strokeWidth;
    }

    int getCanvasWidth() {
        return canvasWidth;
    }

    int getCanvasHeight() {
        return canvasHeight;
    }

    float getMinZoom() {
        return minZoom;
    }

    float getMaxZoom() {
        // A maximum below the minimum is read as the minimum, so the clamp range never inverts.
        return Math.max(minZoom, maxZoom);
    }

    boolean isShowCanvasBounds() {
        return showCanvasBounds;
    }
}

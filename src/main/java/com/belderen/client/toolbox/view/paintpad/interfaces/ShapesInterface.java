package com.belderen.client.toolbox.view.paintpad.interfaces;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Implementations draw with the Paint the caller passes in.
 */
public interface ShapesInterface {
    /**
     * 根据所提供的Canvas和Paint对象绘制图形
     *
     * @param canvas 画布
     * @param paint 画笔
     */
    void draw(Canvas canvas, Paint paint);
}

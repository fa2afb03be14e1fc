package com.belderen.client.toolbox.view.paintpad.interfaces;

import android.graphics.Canvas;

/**
 * 绘制图形的工具
 */
public interface ToolInterface {

    /**
     * 根据所提供的Canvas对象绘制工具所绘制的图形
     *
     * @param canvas 画布
     */
    void draw(Canvas canvas);

    /**
     * 处理按下事件
     *
     * @param x 触摸事件发生的X坐标值
     * @param y 触摸事件发生的Y坐标值
     */
    void touchDown(float x, float y);

    /**
     * 处理移动事件
     *
     * @param x 触摸事件发生的X坐标值
     * @param y 触摸事件发生的Y坐标值
     */
    void touchMove(float x, float y);

    /**
     * 处理抬起事件
     *
     * @param x 触摸事件发生的X坐标值
     * @param y 触摸事件发生的Y坐标值
     */
    void touchUp(float x, float y);

    /**
     * Reports whether this tool has drawn anything. The touch methods arrive as down, then moves,
     * then up.
     */
    boolean hasDraw();
}

/*
 * Listener with two hooks: one for touch-down and one for content having been drawn.
 */
package com.belderen.client.toolbox.view.paintpad.interfaces;

public interface PaintViewCallBack {
    void onTouchDown();
    void onHasDraw();
}

package com.belderen.client.toolbox.view.paintpad.tools;

/**
 * Mutable holder for a start point and a current point, all starting at zero.
 */
public class FirstCurrentPosition {
    public float firstX = 0;
    public float firstY = 0;
    public float currentX = 0;
    public float currentY = 0;
}

/*
 * Pair of a list position and elapsed seconds; both fields are public and non-final, so receivers
 * can reassign them.
 */
package com.belderen.client.analysis.event;

/**
 * 计时时间变化：列表中的位置与已用时间（秒）
 */
public class UsedTimeChangeEvent {
    public int position;
    public int usedTime;

    public UsedTimeChangeEvent(int position, int usedTime) {
        this.position = position;
        this.usedTime = usedTime;
    }
}

/*
 * Immutable pair of a list position and elapsed seconds, fixed once at construction so receivers
 * cannot change it.
 */
package com.belderen.client.analysis.event;

/**
 * 练习保存后通知列表：列表中的位置与已用时间（秒）
 */
public class TaskUsedTimeEvent {
    public final int position;
    public final int usedTime;

    public TaskUsedTimeEvent(int position, int usedTime) {
        this.position = position;
        this.usedTime = usedTime;
    }
}

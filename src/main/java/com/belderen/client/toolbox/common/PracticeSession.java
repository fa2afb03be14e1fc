/*
 * A single shared instance keeps the selected practice subject position in memory only. It is not
 * stored on disk, so it starts at 0 again whenever the process restarts.
 */
package com.belderen.client.toolbox.common;

/**
 * Desc 练习页的会话状态：当前选中的练习科目在练习教材列表中的位置
 */
public class PracticeSession {

    private static final PracticeSession INSTANCE = new PracticeSession();

    private int currentPracticePosition;

    public static PracticeSession getInstance() {
        return INSTANCE;
    }

    /**
     * 当前练习科目的位置，未设置时为 0（第一个科目）
     */
    public int getCurrentPracticePosition() {
        return currentPracticePosition;
    }

    /**
     * 练习页切换科目时记录位置
     */
    public void setCurrentPracticePosition(int currentPracticePosition) {
        this.currentPracticePosition = currentPracticePosition;
    }
}

/*
 * Error types offered when reporting an exercise error. Each type maps a drop-down position to a
 * submitted code one higher; for example, TYPE_2 has index 2 and value 3.
 */
package com.belderen.client.favorite_note_error.model.entity;

/**
 * 习题纠错的错误类型：index 为下拉框位置，value 为提交的错误类型码
 */
public enum FeedbackMenu {

    /**
     * The first drop-down entry, position 0, is submitted as code 1.
     */
    TYPE_0(0, 1),
    TYPE_1(1, 2),
    TYPE_2(2, 3),
    TYPE_3(3, 4),
    TYPE_4(4, 5),
    TYPE_5(5, 6);

    private final int index;
    private final int value;

    FeedbackMenu(int index, int value) {
        this.index = index;
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public int getValue() {
        return value;
    }
}

/*
 * Immutable holder pairing a list position with note text; both fields are fixed at construction.
 */
package com.belderen.client.analysis.event;

/**
 * 笔记已修改：列表中的位置与新的笔记内容（可能为空）
 */
public class NoteChangedEvent {
    public final int position;
    public final String note;

    public NoteChangedEvent(int position, String note) {
        this.position = position;
        this.note = note;
    }
}

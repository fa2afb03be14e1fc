package com.belderen.client.toolbox.view.paintpad.interfaces;

/**
 * <p>以命令模式实现的`Undo`和`Redo`命令。</p>
 */
public interface UndoCommand {
    /**
     * 撤销上一个绘制动作
     */
    void undo();

    /**
     * 重做上一个撤销动作
     */
    void redo();

    /**
     * 是否能撤销
     *
     * @return 是否能撤销
     */
    boolean canUndo();

    /**
     * 是否有可恢复的动作
     *
     * @return 是否能恢复动作
     */
    boolean canRedo();
}

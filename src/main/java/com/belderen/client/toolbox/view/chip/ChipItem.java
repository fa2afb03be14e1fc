package com.belderen.client.toolbox.view.chip;

/**
 * {@link ChipView} 中的一个标签。
 */
public interface ChipItem {

    /**
     * 标签上显示的文字。
     */
    String getText();
}

/*
 * Wraps one knowledge-point name as a chip item. getText returns the stored string unchanged,
 * including null.
 */
package com.belderen.client.toolbox.view.chip;

/**
 * 知识点标签，显示知识点名称。
 */
public class KnowledgeChip implements ChipItem {

    private final String knowledge;

    public KnowledgeChip(String knowledge) {
        this.knowledge = knowledge;
    }

    @Override
    public String getText() {
        return knowledge;
    }
}

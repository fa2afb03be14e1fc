/*
 * Response wrapper whose DataEntity carries the formula content as a list of strings, read only
 * through getContent.
 */
package com.belderen.client.mine.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 数学公式内容
 */
public class MathFormulaEntity extends BaseEntity<MathFormulaEntity.DataEntity> {

    public static class DataEntity {

        private List<String> content;

        public List<String> getContent() {
            return content;
        }
    }
}

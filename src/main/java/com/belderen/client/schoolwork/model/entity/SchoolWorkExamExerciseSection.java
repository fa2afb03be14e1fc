/*
 * Row item for a sectioned exercise list: a header with a title string or a content row wrapping
 * one ResultEntity, both passed straight to SectionEntity.
 */
package com.belderen.client.schoolwork.model.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SchoolWorkExamExerciseSection extends SectionEntity<SchoolWorkExerciseEntity.ResultEntity> {

    public SchoolWorkExamExerciseSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SchoolWorkExamExerciseSection(SchoolWorkExerciseEntity.ResultEntity resultEntity) {
        super(resultEntity);
    }
}

/*
 * Shows tutored-list rows through the shared exercise-row binding, with the tutored-list result
 * entity as the row type.
 */
package com.belderen.client.tutor.adapter;

import com.belderen.client.tutor.model.entity.TutorListEntity;

import java.util.List;

/**
 * 已辅导列表（按学科、年级）
 */
public class TutoredListAdapter extends TutorExerciseAdapter<TutorListEntity.DataEntity.ResultEntity> {

    public TutoredListAdapter(List<TutorListEntity.DataEntity.ResultEntity> data) {
        super(data);
    }
}

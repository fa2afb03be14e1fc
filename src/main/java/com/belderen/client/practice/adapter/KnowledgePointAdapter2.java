/*
 * Binds a flat list of diagnosed knowledge points into one fixed card layout. Each card shows the
 * point's name and its score rate.
 */
package com.belderen.client.practice.adapter;

import com.belderen.client.R;
import com.belderen.client.practice.model.entity.KnowledgeDiagnosisEntity;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 知识诊断推荐练习的知识点卡片：知识点名称与得分率
 */
public class KnowledgePointAdapter2 extends BaseQuickAdapter<KnowledgeDiagnosisEntity.DataEntity.KnowledgePointsEntity, BaseViewHolder> {

    public KnowledgePointAdapter2(List<KnowledgeDiagnosisEntity.DataEntity.KnowledgePointsEntity> data) {
        super(R.layout.item_diagnosis_knowledge_point, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnowledgeDiagnosisEntity.DataEntity.KnowledgePointsEntity item) {
        helper.setText(R.id.tv_knowledge_name, item.getKnowledgeName());
        // The raw rate is turned into text by ImageUrlUtils.formatRate and then passed as the
        // single argument of the text_report_score_rate format string.
        helper.setText(R.id.tv_rate, mContext.getString(R.string.text_report_score_rate, ImageUrlUtils.formatRate(item.getRate())));
    }
}

package com.belderen.client.practice.model;

import com.belderen.client.practice.model.entity.ChaptersEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.ChapterParams;

import e.a.b.a_2;
import e.bg;
import e.i.h;

public class ChapterModel
{
    /**
     * 查询章节
     */
    public static bg<ChaptersEntity> getChapter(int subjectCode, long materialId)
    {
        // Both filters are sent as given without range checks, so a zero or negative material id
        // reaches the request unchanged.
        ChapterParams params = new ChapterParams();
        params.setSubjectCode(subjectCode);
        params.setMaterialId(materialId);
        return BeldeRenService.createService(BeldeRenAPI.class)
                .getChapter(params)
                .d(h.e())
                .a(a_2.a());
    }
}

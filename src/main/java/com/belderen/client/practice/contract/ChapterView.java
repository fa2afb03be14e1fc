/*
 * Screen side of the chapter list. It shows a titled list, a coded failure or an empty state, and
 * also receives group taps with the tapped view and position.
 */
package com.belderen.client.practice.contract;

import android.view.View;

import com.belderen.client.practice.model.entity.ChaptersEntity;

import java.util.List;

/**
 * 章节页面
 */
public interface ChapterView {
    void showChapters(String title, List<ChaptersEntity.DataEntity.ChapterEntity> items);

    void onLoadFailed(int errorCode, String messageError);

    void showEmptyView();

    void onGroupClick(View view, int groupPosition);

    void setPresenter(ChapterPresenter presenter);
}

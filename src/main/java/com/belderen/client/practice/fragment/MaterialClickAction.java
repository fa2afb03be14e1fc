/*
 * Runs for each title click. It opens MaterialsActivity through the fragment's
 * startActivityForResult, so the choice returns to the fragment, and passes the subject code and
 * the current material id as extras.
 */
package com.belderen.client.practice.fragment;

import android.content.Intent;

import com.belderen.client.practice.activity.MaterialsActivity;

import rx.functions.Action1;

/**
 * 点击教材名：打开教材选择（请求码 100，选定后以结果码 100 返回 material_id 与 material_name）
 */
class MaterialClickAction implements Action1<Void> {

    private final ChaptersFragment fragment;

    MaterialClickAction(ChaptersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Void click) {
        Intent intent = new Intent(fragment.getActivity(), MaterialsActivity.class);
        intent.putExtra("subject_code", fragment.subjectCode);
        intent.putExtra("material_id", fragment.materialId);
        fragment.startActivityForResult(intent, 100);
    }
}

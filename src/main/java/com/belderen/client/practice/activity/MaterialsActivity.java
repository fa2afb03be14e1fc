/*
 * Lets the user pick the textbook for one subject. It loads the choices from the materials model
 * and marks the current one. On a tap it saves the choice on the server first, and only after that
 * succeeds does it finish with result code 100 and the chosen id and name. Load failures show
 * error, empty or network states that retry the whole load.
 */
package com.belderen.client.practice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.adapter.BaseRecyclerAdapter;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.practice.adapter.MaterialsAdapter;
import com.belderen.client.practice.model.MaterialsModel;
import com.belderen.client.practice.model.entity.MaterialsEntity;

import java.util.List;

/**
 * 选择教材：列出某科可选的教材，选中后保存并以结果码 100 带回 material_id 与 material_name
 */
public class MaterialsActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener {

    /**
     * A custom result code, not RESULT_OK, so callers must check for 100.
     */
    private static final int RESULT_MATERIAL_CHOSEN = 100;

    private int subjectCode;
    /**
     * Marks the current textbook in the list. With neither key present it is 0.
     */
    private long materialId;
    private RecyclerView mRecyclerView;
    private MaterialsAdapter adapter;
    private List<MaterialsEntity.DataEntity.MaterialListEntity> materials;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_materials;
    }

    @Override
    protected void parseArguments(Bundle extras) {
        subjectCode = extras.getInt("subject_code");
        // The palettes send "material_Id", the chapter screen "material_id".
        materialId = extras.getLong("material_id", extras.getLong("material_Id"));
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.recycler_view);
    }

    @Override
    protected void initViews() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MaterialsAdapter(this);
        // The selected id must be set before the adapter is attached, so the first bind already
        // marks it.
        adapter.setSelectedMaterialId(materialId);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadMaterials();
    }

    private void loadMaterials() {
        showLoading();
        // Each retry calls this method again, which shows loading again before the request.
        MaterialsModel.getMaterials(subjectCode).subscribe(entity -> {
            if (!entity.isSuccess()) {
                // A response the server marks as failed shows its message with a retry, and the
                // list keeps its old rows.
                toggleShowError(true, entity.getMsg(), v -> loadMaterials());
            } else if (entity.getData() == null || entity.getData().getMaterialList() == null
                    || entity.getData().getMaterialList().isEmpty()) {
                // A null payload, a null list and an empty list all count as no textbooks.
                toggleShowEmpty(true, getString(R.string.text_no_material), null);
            } else {
                hideLoading();
                // The list is kept so that a tapped position can be turned into a textbook.
                materials = entity.getData().getMaterialList();
                adapter.setData(materials);
                adapter.notifyDataSetChanged();
            }
        }, throwable -> toggleNetworkError(true, v -> loadMaterials()));
    }

    @Override
    public void onItemClick(View view, final int position) {
        final MaterialsEntity.DataEntity.MaterialListEntity material = materials.get(position);
        // Nothing is returned to the caller until the server accepts the choice; a rejection or
        // network error only shows a toast and keeps the screen open.
        MaterialsModel.saveMaterial(subjectCode, material.getMaterialId()).subscribe(entity -> {
            if (!entity.isSuccess()) {
                showToast(entity.getMsg());
                return;
            }
            Intent data = new Intent();
            data.putExtra("material_id", material.getMaterialId());
            data.putExtra("material_name", material.getMaterialName());
            setResult(RESULT_MATERIAL_CHOSEN, data);
            finish();
        }, throwable -> showToast(R.string.network_error));
    }
}

/*
 * Starts ExerciseActivity for a tapped chapter node that has no children. It passes the fragment's
 * subject and task type codes together with the node's id and title. Taps on nodes that have
 * children do nothing here.
 */
package com.belderen.client.practice.fragment;

import android.content.Intent;

import com.belderen.client.practice.activity.ExerciseActivity;
import com.belderen.client.practice.adapter.ChapterTreeNodeHolder;
import com.belderen.client.toolbox.view.treeview.model.TreeNode;
import com.belderen.client.toolbox.view.treeview.view.OnNodeClickListener;

/**
 * 点击没有下级的章节：按该章节开始练习
 */
class TreeNodeClickListener implements OnNodeClickListener {

    private final ChaptersFragment fragment;

    TreeNodeClickListener(ChaptersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(TreeNode node, Object value) {
        // Only leaf chapters start a practice.
        if (!node.getChildren().isEmpty()) {
            return;
        }
        // The node value must be a ChapterTreeNodeHolder.NodeData, or the cast throws
        // ClassCastException.
        ChapterTreeNodeHolder.NodeData data = (ChapterTreeNodeHolder.NodeData) value;
        Intent intent = new Intent(fragment.getActivity(), ExerciseActivity.class);
        intent.putExtra("subject_code", fragment.subjectCode);
        intent.putExtra("chapter_id", data.id);
        intent.putExtra("title", data.title);
        intent.putExtra("task_type_code", fragment.taskTypeCode);
        fragment.startActivity(intent);
    }
}

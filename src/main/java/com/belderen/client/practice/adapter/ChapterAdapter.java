/*
 * Feeds an animated expandable list in which each group is a chapter and its children are that
 * chapter's entries. Group and child rows are inflated once, then reuse a holder kept in the view
 * tag. Each bind sets the text, the state icons and fresh click listeners that capture the
 * adapter, the holder and the current positions. The chapter list and both listener fields are
 * supplied from outside through the setters.
 */
package com.belderen.client.practice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belderen.client.R;
import com.belderen.client.practice.model.entity.ChaptersEntity.DataEntity.ChapterEntity;
import com.belderen.client.practice.model.entity.ChaptersEntity.DataEntity.ChapterEntity.ChildrenEntity;
import com.belderen.client.toolbox.view.AnimatedExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChapterAdapter extends AnimatedExpandableListAdapter {

    private LayoutInflater inflater;
    /**
     * Starts as an empty list, so the group count is 0 until setChapters is called.
     */
    private List<ChapterEntity> chapters = new ArrayList<>();

    //点击监听接口
    OnChapterClickListener groupListener;
    /**
     * Both listener fields are package-visible and stay null until their setters run.
     */
    OnChildClickListener childListener;


    public ChapterAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildEntity(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are simply positions, so child 3 of any group has id 3; group ids likewise
        // equal the group position.
        return childPosition;
    }

    @Override
    public int getGroupChildrenCount(int groupPosition) {
        // Throws for an out-of-range group index, as List.get does. Each chapter must also have a
        // non-null children list.
        return chapters.get(groupPosition).getChildren().size();
    }

    @Override
    public View createChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChapterAdapter$ChildViewHolder childViewHolder;
        // Inflates and tags a holder only for a new row. A recycled row already carries its holder
        // in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_exercise_child_exercise, parent, false);
            childViewHolder = new ChapterAdapter$ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChapterAdapter$ChildViewHolder) convertView.getTag();
        }
        final ChildrenEntity childrenEntity = getChildEntity(groupPosition, childPosition);
        childViewHolder.tvContent.setText(childrenEntity.getName());
        // A new listener is made on every bind so that a recycled button carries this row's group
        // and child positions, not the ones it was first built for.
        childViewHolder.btnStart.setOnClickListener(new ChildStartClickListener(this, childViewHolder, groupPosition, childPosition));
        return convertView;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupEntity(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return chapters.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ChapterAdapter$ParentViewHolder parentViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_exercise_parent_exercise, parent, false);
            parentViewHolder = new ChapterAdapter$ParentViewHolder(convertView);
            convertView.setTag(parentViewHolder);
        } else {
            parentViewHolder = (ChapterAdapter$ParentViewHolder) convertView.getTag();
        }

        //隐藏第一个item的分割线(垂直)
        if (groupPosition == 0) {
            parentViewHolder.dividerLine.setVisibility(View.GONE);
        } else {
            parentViewHolder.dividerLine.setVisibility(View.VISIBLE);
        }

        final ChapterEntity chapterEntity = getGroupEntity(groupPosition);
        parentViewHolder.tvContent.setText(chapterEntity.getName());

        // A chapter with no children shows a right arrow whatever isExpanded says. Otherwise the
        // arrow points down when collapsed and up when expanded.
        if (chapterEntity.getChildren().size() == 0) {
            parentViewHolder.ivExpand.setImageResource(R.drawable.icon_arrow_right_l);
        } else {
            if (!isExpanded) {
                parentViewHolder.ivExpand.setImageResource(R.drawable.icon_arrow_expand_down);
            } else {
                parentViewHolder.ivExpand.setImageResource(R.drawable.icon_arrow_expand_up);
            }
        }
        // As with child rows, both listeners are rebuilt on each bind so they capture the current
        // group position.
        parentViewHolder.ivExpand.setOnClickListener(new GroupExpandClickListener(this, parentViewHolder, groupPosition));
        parentViewHolder.btnStart.setOnClickListener(new GroupStartClickListener(this, parentViewHolder, groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true marks every child row as selectable, so the list can report clicks on any
        // of them.
        return true;
    }


    /**
     * 根据groupPosition获取组名(章节名称)
     */
    public ChapterEntity getGroupEntity(int groupPosition) {
        return chapters.get(groupPosition);
    }

    /**
     * 根据groupPosition和childPosition获取子目录Entity
     *
     * @param groupPosition 组索引位置
     * @param childPosition 组所含项目索引位置
     */
    public ChildrenEntity getChildEntity(int groupPosition, int childPosition) {
        // Indexes both levels directly, so both positions must be in range.
        return chapters.get(groupPosition).getChildren().get(childPosition);
    }


    public void setOnExpandClickListener(OnChapterClickListener onExpandClickListener) {
        // The expand setter fills groupListener and the start setter fills childListener. Each
        // call replaces the previous listener.
        this.groupListener = onExpandClickListener;
    }

    public void setOnStartClickListener(OnChildClickListener onStartClickListener) {
        this.childListener = onStartClickListener;
    }


    public void setChapters(List<ChapterEntity> chapters) {
        // Stores the given list itself rather than a copy, so later changes to that list are what
        // the adapter reads. The list must not be null, because getGroupCount calls size on it.
        this.chapters = chapters;
    }

}

/*
 * Binds each lesson from the base adapter's data list into a row showing book, name and status,
 * inflating item_lesson_progress for every view type. LessonViewHolder holds the three text views
 * and is reused by LessonProgressEditAdapter, so its bind method is the one place the row format
 * is set.
 */
package com.belderen.client.discover.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderen.client.R;
import com.belderen.client.discover.entity.GetLessonProgressEntity.DataEntity.LessonsEntity;
import com.belderen.client.library.adapter.BaseRecyclerViewAdapter;

/**
 * 课程学习进度：每行一课，课本、课名与学习状态
 */
public class LessonProgressAdapter extends BaseRecyclerViewAdapter<LessonsEntity> {

    public LessonProgressAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new LessonViewHolder(mLayoutInflater.inflate(R.layout.item_lesson_progress, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((LessonViewHolder) holder).bind(mContext, mDataList.get(position));
    }

    /**
     * Package-visible so the edit adapter can create and bind the same rows.
     */
    static class LessonViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvBook;
        private final TextView tvName;
        private final TextView tvStatus;

        LessonViewHolder(View itemView) {
            super(itemView);
            tvBook = (TextView) itemView.findViewById(R.id.tv_lesson_book);
            tvName = (TextView) itemView.findViewById(R.id.tv_lesson_name);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_lesson_status);
        }

        /**
         * 学习状态按 learnedStatus 取 R.array.status_items 中的文字
         */
        void bind(Context context, LessonsEntity lesson) {
            tvBook.setText(lesson.getBook());
            tvName.setText(lesson.getName());
            // The status array is read from resources on every bind.
            String[] statusItems = context.getResources().getStringArray(R.array.status_items);
            int status = lesson.getLearnedStatus();
            // A learnedStatus outside the array falls back to the server's status text. Example:
            // with three entries, status 1 shows the second entry and status 5 shows getStatus().
            tvStatus.setText(status >= 0 && status < statusItems.length ? statusItems[status] : lesson.getStatus());
        }
    }
}

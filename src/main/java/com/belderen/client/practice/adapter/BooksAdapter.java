/*
 * Lists the books of a single subject in a RecyclerView. Each row takes the book's name from its
 * item. The subject label and card background both come from the one subject code given to the
 * constructor, so they are the same on every row.
 */
package com.belderen.client.practice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belderen.client.R;
import com.belderen.client.library.adapter.BaseRecyclerAdapter;
import com.belderen.client.practice.model.entity.BooksEntity.DataEntity.BookEntity;

public class BooksAdapter extends BaseRecyclerAdapter<BookEntity> {

    private int subjectCode;

    public BooksAdapter(Context context, int subjectCode) {
        super(context);
        this.subjectCode = subjectCode;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows until data has been set.
        return (items == null) ? 0 : items.size();
    }

    /**
     * 获取科目名称
     *
     * @param subjectCode 学科编码
     * @return 科目名称
     */
    private String getSubjectName(int subjectCode) {
        String subjectName;
        // Codes 1, 2 and 3 select the math, chemistry and physics names. Any other code, for
        // example 7, falls back to the math name.
        switch (subjectCode) {
            case 1:
                subjectName = context.getString(R.string.subject_math);
                break;
            case 2:
                subjectName = context.getString(R.string.subject_chem);
                break;
            case 3:
                subjectName = context.getString(R.string.subject_phy);
                break;
            default:
                subjectName = context.getString(R.string.subject_math);
                break;
        }
        return subjectName;
    }

    /**
     * 获取书本背景
     *
     * @param subjectCode 学科编码
     * @return 背景图片
     */
    private int getSubjectBackground(int subjectCode) {
        int background;
        // Uses the same mapping as getSubjectName, so the label and background always match. For
        // example, code 2 gives bg_chem_book and code 0 gives bg_math_book.
        switch (subjectCode) {
            case 1:
                background = R.drawable.bg_math_book;
                break;
            case 2:
                background = R.drawable.bg_chem_book;
                break;
            case 3:
                background = R.drawable.bg_phy_book;
                break;
            default:
                background = R.drawable.bg_math_book;
                break;
        }
        return background;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_books, parent, false);
        return new BooksAdapter$ContentHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookEntity bookEntity = items.get(position);
        // The cast holds because onCreateViewHolder here only ever creates this holder type.
        BooksAdapter$ContentHolder contentHolder = (BooksAdapter$ContentHolder) holder;
        contentHolder.mTvSubject.setText(getSubjectName(subjectCode));
        // Places the subject icon to the left of the label, with no top, right or bottom drawable.
        contentHolder.mTvSubject.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_subject, 0, 0, 0);
        contentHolder.mTvName.setText(bookEntity.getBookName());
        contentHolder.mRlBook.setBackgroundResource(getSubjectBackground(subjectCode));
    }
}

/*
 * Lets a student send a tutoring request to a named teacher about one exercise, with free text and
 * up to six selectable difficulty categories. The category lists are cached in
 * TutorRequestType.sTypeMap by subject code; they are fetched from the server only when this
 * subject has no cached entries. A text watcher checks pasted or multi-character input and
 * restores the previous text when the input is forbidden, and it also keeps a length counter up to
 * date. Submitting first checks the input, then builds the request from the session, the extras
 * and the selected ids, and closes with RESULT_OK if the server accepts it.
 */
package com.belderen.client.tutor.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.base.BaseEntity;
import com.belderen.client.library.base.BaseParams;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.session.SessionManager;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.logger.AppLogger;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.TutorRequestAppParams;
import com.belderen.client.toolbox.utils.InputChecker;
import com.belderen.client.tutor.entities.TutorDifficult;
import com.belderen.client.tutor.entities.TutorRequestType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 提交辅导请求页面
 */
public class RequestTutorActivity extends BaseActivity{
    private static final String logTag = "RequestTutorActivity";

    private long exerciseId;
    private long teacherId;
    private int subjectCode;
    private String teacherName;

    /**
     * Ids of the categories the user has toggled on; the adapter reads it to draw the highlight,
     * and the request builder reads it to fill the category ids.
     */
    private Set<Integer> selectedDifficultIds;
    private TutorTypeAdapter typeAdapter;
    @BindView(R.id.et_request_content)
    EditText mETReqContent;
    @BindView(R.id.gv_request_difficult)
    GridView mGVReqPoints;
    private TextView lengthCounter;

    private static final String[] presetLabels = new String[] {
            "调试1", "调试2", "调试3", "调试4", "调试5", "调试6", "调试7"
    };

    /**
     * Cursor end and text captured before each change, so that forbidden input can be undone.
     */
    private int selectionEnd;
    private String previousText;
    /**
     * Set while the watcher itself rewrites the text, so that its own callbacks are skipped.
     */
    private boolean suppressWatch;
    private TextView submitView;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_request_tutor_layout;
    }

    @Override
    protected void getBundleExtras(Bundle savedInstanceState) {
        // These extras pick the exercise, the teacher and the subject for the request; the teacher
        // name only fills the hint.
        exerciseId = savedInstanceState.getLong("exercise_id");
        teacherId = savedInstanceState.getLong("teacher_id");
        subjectCode = savedInstanceState.getInt("subject_code");
        teacherName = savedInstanceState.getString("teacher_name");
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {

        mETReqContent.setHint(getString(R.string.request_hint_msg, teacherName));

        typeAdapter = new TutorTypeAdapter();
        mGVReqPoints.setAdapter(typeAdapter);
        selectedDifficultIds = new HashSet<>();
        lengthCounter = (TextView) findViewById(R.id.tv_request_text_length);
        lengthCounter.setText("0");
        // Limits the request text to 50 characters.
        mETReqContent.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(50)
        });
        mETReqContent.addTextChangedListener(textWatcher);

        submitView = (TextView) findViewById(R.id.tv_request_tutor_act_submit);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInput()) {
                    submitRequest();
                }
            }
        });

        // A cache hit for this subject is used directly; a missing or empty list triggers a
        // network load that refills the whole cache.
        if (TutorRequestType.sTypeMap.get(subjectCode) == null
                || TutorRequestType.sTypeMap.get(subjectCode).size() == 0) {
            loadDifficultList();
        } else {
            typeAdapter.setCategories(TutorRequestType.sTypeMap.get(subjectCode));
        }

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!suppressWatch) {
                // The previous state is recorded only for real user edits, not for the watcher's
                // own restore.
                selectionEnd = mETReqContent.getSelectionEnd();
                previousText = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!suppressWatch) {
                // Changes of fewer than two characters, such as single keystrokes and deletions,
                // are not checked.
                if (count < 2) return;
                // 一次插入的多字符文本被拦截时，恢复为修改前的内容
                if (start < s.length() && start + count <= s.length()) {
                    CharSequence multiText = s.subSequence(start,
                            start + count);
                    if (InputChecker.isForbidden(multiText.toString())) {
                        // The flag is raised before setText, because setText calls back into this
                        // watcher.
                        suppressWatch = true;
                        mETReqContent.setText(previousText);
                        Editable editable = mETReqContent.getText();
                        if (editable != null) Selection.setSelection((Spannable) editable, editable.length());
                    }
                }
            }
            else {
                // This branch runs during the watcher's own setText and lowers the flag, so the
                // next user edit is checked again.
                suppressWatch = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The counter shows the current length after every change, including after a restore.
            lengthCounter.setText(String.valueOf(mETReqContent.getText().length()));
        }
    };

    public void loadDifficultList() {
        // The call is asynchronous; on failure, or on an unsuccessful response, the error is only
        // logged and the grid stays as it was.
        ApiUrls.createService(BeldeRenAPI.class).getTutorDifficult(new BaseParams()).enqueue(new Callback<TutorDifficult>() {
            @Override
            public void onResponse(Call<TutorDifficult> call, Response<TutorDifficult> response) {
                if (response.isSuccessful()) {
                    applyDifficultList(response.body());
                } else {
                    AppLogger.logError(logTag, "get difficult list error");
                }
            }

            @Override
            public void onFailure(Call<TutorDifficult> call, Throwable t) {
                AppLogger.logError(logTag, "get difficult list error, " + t.getMessage());
            }
        });
    }

    public void submitRequest() {
        showProgressDialog();
        // Success needs both a successful HTTP status and a body that reports success; otherwise
        // the server's message is shown, or a generic failure message when there is no body.
        ApiUrls.createService(BeldeRenAPI.class).addTutorRequest(buildRequestParams()).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                dismissProgressDialog();
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                } else if (response.body() != null) {
                    showToast(response.body().getMsg());
                } else {
                    showToast(R.string.request_tutor_failed);
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                dismissProgressDialog();
                showToast(R.string.request_tutor_failed);
                AppLogger.logError(logTag, "submit tutor error: " + t.getMessage());
            }
        });
    }

    private TutorRequestAppParams buildRequestParams() {
        TutorRequestAppParams params = new TutorRequestAppParams();
        // The class id comes from the session's user info, while the other ids come from the
        // launch extras.
        params.setClassId(SessionManager.getInstance().getUserInfo().getClassId());
        params.setSubjectId(subjectCode);
        params.setExerciseId(exerciseId);
        params.setTeacherId(teacherId);
        params.setContent(mETReqContent.getText().toString().trim());
        if (selectedDifficultIds.size() > 0) {
            // The set is copied into a plain int array; iterating a HashSet gives no fixed order,
            // so the order of the ids is not defined.
            int[] ids = new int[selectedDifficultIds.size()];
            int i = 0;
            for (Integer number : selectedDifficultIds) {
                ids[i] = number;
                i++;
            }
            params.setCategoryTypes(ids);
        }
        return params;
    }

    private boolean validateInput() {
        // Whitespace-only text counts as empty, and at least one difficulty must be selected.
        if (TextUtils.isEmpty(mETReqContent.getText().toString().trim())) {
            showToast(R.string.text_tutor_question);
            return false;
        }
        if (selectedDifficultIds.size() == 0) {
            showToast(R.string.text_tutor_difficult);
            return false;
        }
        return true;
    }

    private void applyDifficultList(TutorDifficult tutorDifficults) {
        // The data is used only when the status is 0 and the list is non-empty; anything else
        // leaves the cache and the grid unchanged.
        if (tutorDifficults != null
                && tutorDifficults.getStatus() == 0
                && tutorDifficults.getData() != null
                && tutorDifficults.getData().size() > 0) {
            TutorRequestType.sTypeMap.clear();
            // The cache is rebuilt grouped by subject id: categories with subject ids 1, 1 and 2
            // become {1: [first, second], 2: [third]}.
            for (TutorDifficult.CategoryType category : tutorDifficults.getData()) {
                List<TutorDifficult.CategoryType> categoryList
                        = TutorRequestType.sTypeMap.get(category.getSubjectid());
                if (categoryList == null) {
                    categoryList = new ArrayList<>();
                }
                categoryList.add(category);
                TutorRequestType.sTypeMap.put(category.getSubjectid(), categoryList);
            }
            typeAdapter.setCategories(TutorRequestType.sTypeMap.get(subjectCode));
        }
    }

    private class TutorTypeAdapter extends BaseAdapter {
        private List<TutorDifficult.CategoryType> items = new ArrayList<>();
        @Override
        public int getCount() {
            // At most six categories are shown; with eight loaded, only the first six appear.
            return items.size() <= 6 ? items.size() : 6;
        }

        public TutorDifficult.CategoryType getCategoryAt(int index) {
            // Gives null for an index past the end, and getView then leaves that cell unfilled.
            return index < items.size() ? items.get(index) : null;
        }

        @Override
        public Object getItem(int position) {
            return getCategoryAt(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                // A recycled cell is reused, and only a new cell is inflated; the text, colours
                // and listener are then reset for every position.
                view = LayoutInflater.from(RequestTutorActivity.this)
                        .inflate(R.layout.item_request_tutor_difficult, parent, false);
            }

            final TutorDifficult.CategoryType category = getCategoryAt(position);
            if (category != null) {
                TextView difficultText = (TextView) view.findViewById(R.id.tv_difficult_content);
                difficultText.setText(category.getName());

                if (selectedDifficultIds.contains(category.getId())) {
                    difficultText.setTextColor(getResources().getColor(R.color.white));
                    difficultText.setBackgroundResource(R.drawable.bg_request_tutor_difficult_selected);
                } else {
                    difficultText.setTextColor(getResources().getColor(R.color.gray_dark));
                    difficultText.setBackgroundResource(R.drawable.bg_request_tutor_difficult);
                }

                difficultText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap toggles the id in or out of the selection and redraws the grid so
                        // the highlight follows.
                        if (selectedDifficultIds.contains(category.getId())) {
                            selectedDifficultIds.remove(category.getId());
                        } else {
                            selectedDifficultIds.add(category.getId());
                        }
                        notifyDataSetChanged();
                    }
                });
            }
            return view;
        }

        private void setCategories(List<TutorDifficult.CategoryType> categories) {
            // A null list is ignored; otherwise the new list replaces the current items, and the
            // previously held list is cleared.
            if (categories != null) {
                List<TutorDifficult.CategoryType> previous = this.items;
                this.items = categories;
                previous.clear();
                notifyDataSetChanged();
            }
        }
    }
}

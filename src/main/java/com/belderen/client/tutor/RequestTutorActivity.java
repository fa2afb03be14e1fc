/*
 * Screen for requesting tutoring on one exercise: it reads the exercise, teacher and subject ids
 * from the launching intent, lets the user type a short note and pick difficulty categories from a
 * grid, then posts all of it to the server. The note is capped at MAX_CONTENT_LENGTH characters,
 * and a text watcher undoes any multi-character insertion that contains an emoji while keeping a
 * live length counter. Categories come from the static TutorRequestType.sTypeMap, keyed by subject
 * id; when the current subject has no entry they are fetched, grouped by subject into that map,
 * and handed to the grid adapter. The ids of the chosen categories live in mSelectedSet, which the
 * adapter reads for highlighting and getSubmitParam reads for the request.
 */
package com.belderen.client.tutor;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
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
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.base.BaseEntity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.logger.Logger;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.BaseParams;
import com.belderen.client.rest.params.TutorRequestAppParams;
import com.belderen.client.toolbox.prefs.UserInfo;
import com.belderen.client.toolbox.prefs.UserInfoPrefs;
import com.belderen.client.toolbox.utils.EmojiFilter;
import com.belderen.client.tutor.entities.TutorDifficult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class RequestTutorActivity extends BaseActivity {

    /**
     * Intent extra keys read in onCreate; the exercise and teacher ids are required, and the
     * subject id defaults to 1.
     */
    public static final String ARG_TEACHER_ID = "teacherid";
    public static final String ARG_EXERCISE_ID = "exerciseid";
    public static final String ARG_SUBJECT_ID = "subjectid";
    private static final String TAG = RequestTutorActivity.class.getSimpleName();
    /**
     * Sample category labels that getDebugData turns into categories with ids 0 to 6 in array
     * order.
     */
    private static final String[] DEBUG_DATA = {
            "调试1",
            "调试2",
            "调试3",
            "调试4",
            "调试5",
            "调试6",
            "调试7"
    };
    /**
     * 文本输入内容最大字数
     */
    private static final int MAX_CONTENT_LENGTH = 50;
    private long mExerciseId;
    private long mTeacherId;
    private Integer mSubjectId;
    private DifficultListAdapter mListAdapter;
    private TextView mTvContentLength, mTvSubmit;
    @BindView(R.id.et_request_content)
    EditText mETReqContent;
    @BindView(R.id.gv_request_difficult)
    GridView mGVReqPoints;
    /**
     * Ids of the categories the user has toggled on; a set, so each id appears at most once.
     */
    private Set<Integer> mSelectedSet;
    /**
     * Caret end captured before each edit.
     */
    private int cursorPos;
    /**
     * Text before the current edit, restored when an emoji is inserted.
     */
    private String inputAfterText;
    /**
     * Set just before the watcher calls setText itself, so that the nested callbacks neither
     * overwrite the snapshot nor filter the restored text again.
     */
    private boolean resetText;
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Skipped during the restore, because this callback fires again from setText and would
            // otherwise capture the emoji-free text being restored.
            if (!resetText) {
                cursorPos = mETReqContent.getSelectionEnd();
                // 这里用s.toString()而不直接用s是因为如果用s，
                // 那么，inputAfterText和s在内存中指向的是同一个地址，s改变了，
                // inputAfterText也就改变了，那么表情过滤就失败了
                inputAfterText = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // On the nested call raised by setText, the else branch clears the flag so the next
            // real edit is filtered again.
            if (!resetText) {
                if (count >= 2) {//表情符号的字符长度最小为2
                    // The inserted range must fit inside the new text. For example, start 3 with
                    // count 2 needs a length of at least 5.
                    if (start < s.length() && start + count <= s.length()) {
                        CharSequence input = s.subSequence(start, start + count);
                        if (EmojiFilter.containsEmoji(input.toString())) {
                            resetText = true;
                            //是表情符号就将文本还原为输入表情符号之前的内容
                            mETReqContent.setText(inputAfterText);
                            CharSequence text = mETReqContent.getText();
                            if (text instanceof Spannable) {
                                Spannable spanText = (Spannable) text;
                                // setText leaves the caret at the start, so it is moved to the end
                                // of the restored text.
                                Selection.setSelection(spanText, text.length());
                            }

                        }
                    }
                }
            } else {
                resetText = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the current length in UTF-16 units, so it stays between 0 and 50 under the
            // length filter; it also runs after the restoring setText, so the count matches the
            // reverted text.
            mTvContentLength.setText(mETReqContent.getText().length() + "");
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_request_tutor_layout;
    }

    /**
     * Nothing is read here; the intent extras are read directly in onCreate.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 marks a missing id. For example, a launch without ARG_TEACHER_ID makes mTeacherId -1
        // and triggers finish below.
        mExerciseId = getIntent().getLongExtra(ARG_EXERCISE_ID, -1);
        mTeacherId = getIntent().getLongExtra(ARG_TEACHER_ID, -1);
        mSubjectId = getIntent().getIntExtra(ARG_SUBJECT_ID, 1);

        if (mExerciseId < 0 || mTeacherId < 0) {
            // finish only schedules closing the screen, so the setup below still runs in this
            // call.
            finish();
        }

        mListAdapter = new DifficultListAdapter();
        mGVReqPoints.setAdapter(mListAdapter);
        mSelectedSet = new HashSet<>();
        mTvContentLength = (TextView) findViewById(R.id.tv_request_text_length);
        // Starts at zero because the watcher only updates the counter after the first edit.
        mTvContentLength.setText("0");

        //设置输入框的最大长度
        mETReqContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_CONTENT_LENGTH)});
        // Added after mTvContentLength is assigned, because afterTextChanged writes to it.
        mETReqContent.addTextChangedListener(mTextWatcher);

        mTvSubmit = (TextView) findViewById(R.id.tv_request_tutor_act_submit);
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                asyncSubmit();
            }
        });

        // Uses the cached categories for this subject when there are any, and fetches from the
        // server only when the entry is missing or empty.
        if (TutorRequestType.sTypeMap.get(mSubjectId) == null || TutorRequestType.sTypeMap.get(mSubjectId).size() == 0) {
            asyncGetDifficultList();
        } else {
            mListAdapter.updateDifficultList(TutorRequestType.sTypeMap.get(mSubjectId));
        }

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void eventOnMainThread(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Fetches the full category list for all subjects; an HTTP error or a network failure is only
     * logged, so the grid stays empty.
     */
    public void asyncGetDifficultList() {

        BeldeRenAPI api = BeldeRenService.createTutorService(BeldeRenAPI.class);
        Call<TutorDifficult> call = api.getTutorDifficult(new BaseParams());
        call.enqueue(new Callback<TutorDifficult>() {
            @Override
            public void onResponse(Response<TutorDifficult> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    onGetTutorDifficult(response.body());
                } else {
                    Logger.d(TAG, "get difficult list error");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Logger.d(TAG, "get difficult list error, " + t.getMessage());
            }
        });
    }

    /**
     * Shows a progress dialog that both callbacks dismiss, whether the request succeeds or fails.
     */
    public void asyncSubmit() {
        showProgressDialog();

        BeldeRenAPI api = ApiUrls.createService(BeldeRenAPI.class);
        retrofit2.Call<BaseEntity> call = api.addTutorRequest(getSubmitParam());
        call.enqueue(new retrofit2.Callback<BaseEntity>() {
            @Override
            public void onResponse(retrofit2.Call<BaseEntity> c, retrofit2.Response<BaseEntity> response) {
                dismissProgressDialog();
                // Success needs an HTTP success status, a body, and a positive status inside that
                // body; the caller then receives RESULT_OK.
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
            public void onFailure(retrofit2.Call<BaseEntity> c, Throwable t) {
                dismissProgressDialog();
                showToast(R.string.request_tutor_failed);
                Logger.d(TAG, "submit tutor error: " + t.getMessage());
            }
        });

    }


    /**
     * The class id comes from the stored user info, and the note is trimmed. Category types are
     * set only when at least one is selected, in HashSet iteration order rather than click order;
     * for example, selecting 4 and then 2 gives a two-element array in whichever order the set
     * yields.
     */
    private TutorRequestAppParams getSubmitParam() {
        TutorRequestAppParams param = new TutorRequestAppParams();
        UserInfo userInfo = UserInfoPrefs.getInstance().getUserInfo();
        param.setClassId(userInfo.getClassId());
        param.setSubjectId(mSubjectId);
        param.setExerciseId(mExerciseId);
        param.setTeacherId(mTeacherId);
        param.setContent(mETReqContent.getText().toString().trim());
        if (mSelectedSet.size() > 0) {
            int[] categoryTypes = new int[mSelectedSet.size()];
            int i = 0;
            for (Integer item : mSelectedSet) {
                categoryTypes[i] = item;
                i++;
            }
            param.setCategoryTypes(categoryTypes);
        }
        return param;
    }

    private void onGetTutorDifficult(TutorDifficult response) {
        // Accepts only a response with status 0 and a non-empty data list; any other response
        // leaves the cache and the grid unchanged.
        if (response != null && response.getStatus() == 0 && response.getData() != null && response.getData().size() > 0) {
            // Clears every subject's entry before refilling, so the map always mirrors the latest
            // response. For example, items for subjects 1, 2, 1 produce {1: [first, third], 2:
            // [second]}.
            TutorRequestType.sTypeMap.clear();
            for (TutorDifficult.CategoryType item : response.getData()) {
                List<TutorDifficult.CategoryType> subjectList = TutorRequestType.sTypeMap.get(item.getSubjectid());
                if (subjectList == null) {
                    subjectList = new ArrayList<>();
                }
                subjectList.add(item);
                TutorRequestType.sTypeMap.put(item.getSubjectid(), subjectList);
            }
            // If the response has no entry for the current subject, this passes null, and
            // updateDifficultList ignores it.
            mListAdapter.updateDifficultList(TutorRequestType.sTypeMap.get(mSubjectId));

        }
    }

    /**
     * Grid adapter for the categories; it draws the selected ones highlighted and toggles their
     * ids in mSelectedSet on tap.
     */
    private class DifficultListAdapter extends BaseAdapter {

        private static final int MAX_ITEM_COUNT = 6;
        private List<TutorDifficult.CategoryType> mDifficultList;

        public DifficultListAdapter() {
            mDifficultList = new ArrayList<>();
        }

        @Override
        public int getCount() {
            // Shows at most MAX_ITEM_COUNT cells; with 9 categories, only the first 6 appear.
            return mDifficultList.size() <= MAX_ITEM_COUNT ? mDifficultList.size() : MAX_ITEM_COUNT;
        }

        @Override
        public TutorDifficult.CategoryType getItem(int position) {
            // Returns null past the end of the list, and getView then leaves that cell unfilled.
            return position >= mDifficultList.size() ? null : mDifficultList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates a new cell only when no recycled view is offered; a recycled cell gets
                // its text, colors and listener reset below.
                convertView = LayoutInflater.from(RequestTutorActivity.this).inflate(R.layout.item_request_tutor_difficult, parent, false);
            }

            final TutorDifficult.CategoryType item = getItem(position);

            if (item != null) {
                TextView tvContent = (TextView) convertView.findViewById(R.id.tv_difficult_content);
                tvContent.setText(item.getName());

                if (mSelectedSet.contains(item.getId())) {
                    tvContent.setTextColor(getResources().getColor(R.color.white));
                    tvContent.setBackgroundResource(R.drawable.bg_request_tutor_difficult_selected);
                } else {
                    tvContent.setTextColor(getResources().getColor(R.color.text_color_2));
                    tvContent.setBackgroundResource(R.drawable.bg_request_tutor_difficult);
                }

                // The listener is replaced on every bind, so a recycled cell toggles the item it
                // currently shows and not an earlier one.
                tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSelectedSet.contains(item.getId())) {
                            mSelectedSet.remove(item.getId());
                        } else {
                            mSelectedSet.add(item.getId());
                        }
                        // Redraws every cell so the tapped cell's colors reflect the new
                        // selection.
                        notifyDataSetChanged();
                    }
                });
            }

            return convertView;
        }

        /**
         * Adopts the given list object without copying it, so the adapter and sTypeMap share it.
         * The previous list is then cleared; a null argument changes nothing.
         */
        public void updateDifficultList(List<TutorDifficult.CategoryType> list) {
            if (list != null) {
                List<TutorDifficult.CategoryType> temp = mDifficultList;
                mDifficultList = list;
                temp.clear();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds sample categories from DEBUG_DATA, with ids numbered from 0 in array order and no
     * subject set.
     */
    private ArrayList<TutorDifficult.CategoryType> getDebugData() {

        ArrayList<TutorDifficult.CategoryType> list = new ArrayList();
        int index = 0;
        for (String name : DEBUG_DATA) {
            TutorDifficult.CategoryType categoryType = new TutorDifficult.CategoryType();
            categoryType.setId(index++);
            categoryType.setName(name);
            list.add(categoryType);
        }
        return list;
    }
}

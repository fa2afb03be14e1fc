/*
 * Builds the courseware manager panel, a tabbed list of room documents, cloud files and homework
 * with search, paging, uploads and downloads. onCreateView inflates the layout, asks the subclass
 * for the presenter, its extra data and the view listener, wires the tabs, search box, list and
 * buttons, then shows either the teacher/assistant tab set or a homework-only view. The shared
 * tabState field decides where each refresh, search, page load, upload and image pick goes, and
 * updateTabView switches it and refreshes the views that depend on it. Presenter and live-room
 * callbacks push lists into the adapter, after which showContent swaps between a spinning loading
 * indicator, an empty hint and the list. Upload, translate and download callbacks post their
 * adapter updates through contentView.post.
 */
package com.baijiayun.liveuibase.widgets.courseware;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiahulian.common.cropperv2.BJCommonImageCropHelper;
import com.baijiahulian.common.cropperv2.ThemeConfig;
import com.baijiahulian.common.cropperv2.model.PhotoInfo;
import com.baijiahulian.common.networkv2.BJNetCallback;
import com.baijiahulian.common.networkv2.BJResponse;
import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.common.permission.AppPermissions;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPDocTranslateProgressModel;
import com.baijiayun.livecore.models.LPUploadingDocumentModel;
import com.baijiayun.livecore.models.courseware.LPMediaCoursewareModel;
import com.baijiayun.livecore.models.file.cloudfile.LPCloudFileModel;
import com.baijiayun.livecore.models.file.homework.LPResHomeworkAllModel;
import com.baijiayun.livecore.network.request.DownLoadManager;
import com.baijiayun.livecore.utils.DisplayUtils;
import com.baijiayun.livecore.viewmodels.impl.LPDocListViewModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.BaseUIConstant;
import com.baijiayun.liveuibase.utils.BaseUIUtils;
import com.baijiayun.liveuibase.utils.ExtensionKt;
import com.baijiayun.liveuibase.utils.FileUtil;
import com.baijiayun.liveuibase.utils.ThemeDataUtil;
import com.baijiayun.liveuibase.utils.ToastUtil;
import com.baijiayun.liveuibase.utils.drawable.DrawableBuilder;
import com.baijiayun.liveuibase.utils.drawable.StateListDrawableBuilder;
import com.baijiayun.liveuibase.widgets.common.DirRecordTextView;
import com.baijiayun.liveuibase.widgets.courseware.models.TabState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.baijiayun.liveuibase.widgets.courseware.models.TabState.CloudFile;
import static com.baijiayun.liveuibase.widgets.courseware.models.TabState.DocFile;
import static com.baijiayun.liveuibase.widgets.courseware.models.TabState.HomeworkFile;

/**
 * Subclasses supply the live room, presenter, view listener and extra setup. The class is also the
 * touch listener of its root view, so touches outside the search box dismiss the keyboard.
 */
public abstract class BaseCourseWareFragment extends Fragment implements BaseCourseWareContract.BaseCourseWareView, View.OnTouchListener {

    public static final int REQUEST_CODE_PERMISSION_WRITE = 12345;

    protected Context context;
    /**
     * Starts on the document tab, which matches tabDocTab being marked selected in onCreateView.
     */
    public TabState tabState = DocFile;

    /**
     * Holds the last answer given to updateHomeworkSupport. While it is true, entering the
     * homework tab sends a fresh support query instead of reminding at once.
     */
    protected boolean allIsSupportHomework = true;
    protected View contentView;

    protected ICourseWareViewListener courseWareViewListener;
    protected BaseCourseWareContract.BaseCourseWarePresenter presenter;
    protected BaseCourseWareFileAdapter courseWareAdapter;

    protected CheckBox cbEnableStudentUpload;
    protected RecyclerView rlCourseware;
    protected SmartRefreshLayout smartRefreshLayout;
    protected EditText etSearcher;

    View tabCloudTab, tabDocTab, tabHomeWork;

    protected BaseCourseWareUploadDialog uploadDialog;
    DirRecordTextView tvDirRecordMore;

    /**
     * True while the search box holds any text. It is set in afterTextChanged and chooses the
     * keyword sent by load-more and the wording of the empty hint.
     */
    protected boolean isOnSearching;

    /**
     * Folder trail of the cloud file browser as last given to updateCloudDirRecord. An empty list
     * hides the trail views and brings back the upload buttons.
     */
    protected List<LPCloudFileModel> dirRecordList = new ArrayList<>();

    protected abstract LiveRoom getLiveRoom();

    protected abstract BaseCourseWareContract.BaseCourseWarePresenter initPresenter();

    protected abstract ICourseWareViewListener initCourseWareViewListener();

    /**
     * Screen orientation handed to the image picker theme in selectImage; 0 unless a subclass
     * changes it.
     */
    protected int defaultPickImageOrientation = 0;

    protected abstract void initChildData();

    /**
     * Drives the homework-support reminder. WAITING_FOR_RST is set when a support query is sent on
     * entering the homework tab, and updateHomeworkSupport moves it to HAS_SHOW_RST after
     * reminding if the answer was false.
     */
    public enum HomeworkRemindStatus {
        DO_NOT_REMIND,
        WAITING_FOR_RST,
        HAS_SHOW_RST,
    }

    /**
     * Starting at HAS_SHOW_RST means the first switch to the homework tab, with
     * allIsSupportHomework still true, sends a support query.
     */
    protected HomeworkRemindStatus homeworkRemindStatus = HomeworkRemindStatus.HAS_SHOW_RST;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getContext();
        contentView = LayoutInflater.from(context).inflate(R.layout.uibase_courseware_manage_layout, container, false);
        // The presenter must exist before initChildData and before the adapter is built in
        // initCoursewareContainer, which hands it to the adapter.
        presenter = initPresenter();
        initChildData();
        // Views are looked up here, so this must run before initTabView and
        // initCoursewareContainer, which use tabDocTab, rlCourseware and smartRefreshLayout.
        initViewId();

        // Assigned before initCoursewareContainer because the adapter is created with this
        // listener; swapping the order would give the adapter null.
        courseWareViewListener = initCourseWareViewListener();

        contentView.setOnTouchListener(this);
        contentView.findViewById(R.id.base_courseware_container).setBackground(ThemeDataUtil.getCommonWindowBg(context));
        contentView
                .findViewById(R.id.window_course_ware_close)
                .setOnClickListener(v -> {
                    if (courseWareViewListener != null) {
                        courseWareViewListener.onClose();
                    }
                });
        initTabView(tabDocTab, DocFile);
        initTabView(tabCloudTab, CloudFile);

        initCoursewareContainer();
        // The homework tab is only wired when the partner config sets enableUseHomeWork to 1, and
        // it is hidden otherwise, including when there is no live room.
        if (isEnableHomework()) {
            initTabView(tabHomeWork, HomeworkFile);
        } else {
            tabHomeWork.setVisibility(View.GONE);
        }
        // Starts with student uploads allowed: the checkbox is checked and, for students, both
        // upload buttons are shown.
        updateAllowUpdateHomework(true);
        contentView
                .findViewById(R.id.window_course_ware_enable_student_upload_tv)
                .setOnClickListener(v -> cbEnableStudentUpload.performClick());
        cbEnableStudentUpload.setOnClickListener(v -> courseWareViewListener.onUpdateAllowUploadHomework(cbEnableStudentUpload.isChecked()));

        tabDocTab.setSelected(true);

        // Any editor action only drops focus and hides the keyboard; the search itself is driven
        // by the text watcher.
        etSearcher.setOnEditorActionListener((v, actionId, event) -> {
            clearEditFocus(etSearcher);
            return true;
        });
        contentView
                .findViewById(R.id.window_course_ware_search_clear)
                .setOnClickListener(v -> {
                    clearEditFocus(etSearcher);
                    // Emptying the field fires afterTextChanged with empty text, which ends the
                    // search state and restores the list.
                    etSearcher.setText("");
                });

        contentView.findViewById(R.id.window_course_ware_upload).setOnClickListener(v -> {
            // Assistants need the documentUpload admin right to upload; teachers and other user
            // types skip this check.
            if (getLiveRoom().getCurrentUser().getType() == LPConstants.LPUserType.Assistant) {
                if (!getLiveRoom().getAdminAuth().documentUpload) {
                    showToast(getString(R.string.base_ui_forbid_upload_ppt));
                    return;
                }
            }
            // Homework opens the system file manager straight away with the HomeWork type, while
            // the document and cloud tabs first ask for animated or static upload in the dialog.
            if (tabState == HomeworkFile) {
                ExtensionKt.openSystemFileManager(this, BaseUIConstant.UploadType.HomeWork.getValue(), false);
            } else {
                showUploadDialog();
            }
        });
        contentView.findViewById(R.id.window_course_ware_upload_image).setOnClickListener(v -> doUploadImage());

        contentView
                .findViewById(R.id.window_course_ware_refresh)
                .setOnClickListener(v -> onRefreshDocList());

        contentView
                .findViewById(R.id.window_course_ware_record_dir_root)
                .setOnClickListener(v -> {
                    // The trail's root entry reloads the whole cloud file list, shows the spinner
                    // and clears any search.
                    getLiveRoom().getCloudFileVM().requestCloudFileAll();
                    showContent(BaseUIConstant.ListState.Requesting);
                    clearEditFocus(etSearcher);
                    etSearcher.setText("");
                });
        // Runs last because for students it calls updateTabView, which needs the adapter, the
        // search box and every tab view already set up.
        showAsUserType();
        return contentView;
    }

    /**
     * Builds the tab backgrounds: selected is filled with the theme product color, unselected is a
     * 0.5dp stroke, and both round two corners by 2dp and leave the other two square. A click
     * routes through updateTabView with the tab this view stands for.
     */
    private void initTabView(View view, TabState tabState) {
        Drawable enableDrawable =
                new DrawableBuilder()
                        .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
                        .cornerRadii(DisplayUtils.dip2px(context, 2), DisplayUtils.dip2px(context, 2),
                                0, 0)
                        .build();
        Drawable disableDrawable =
                new DrawableBuilder()
                        .strokeWidth(DisplayUtils.dip2px(context, 0.5f))
                        .strokeColor(ContextCompat.getColor(context, R.color.base_bg_stroke))
                        .cornerRadii(DisplayUtils.dip2px(context, 2), DisplayUtils.dip2px(context, 2), 0, 0)
                        .build();
        view.setOnClickListener(v -> updateTabView(tabState));
        view.setBackground(
                new StateListDrawableBuilder()
                        .normal(disableDrawable)
                        .selected(enableDrawable)
                        .build());
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void initCoursewareContainer() {
        // listener to hide keyboard
        rlCourseware.addOnItemTouchListener(
                new RecyclerView.OnItemTouchListener() {
                    // Returns false so rows still get their touches; only ACTION_DOWN on the list
                    // dismisses the keyboard.
                    @Override
                    public boolean onInterceptTouchEvent(
                            @NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            clearEditFocus(etSearcher);
                        }
                        return false;
                    }

                    @Override
                    public void onTouchEvent(
                            @NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
                    }

                    @Override
                    public void onRequestDisallowInterceptTouchEvent(boolean b) {
                    }
                });
        rlCourseware.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets the teacher/assistant flag once at creation, so it keeps that role for
        // its lifetime.
        courseWareAdapter = new BaseCourseWareFileAdapter(courseWareViewListener, isTeacherOrAssistant(), context);
        courseWareAdapter.setPresenter(presenter);
        rlCourseware.setAdapter(courseWareAdapter);


        // Pull-to-refresh is off; only the load-more footer is used, and full reloads go through
        // the refresh button and onRefreshDocList.
        smartRefreshLayout.setEnableRefresh(false);
        ClassicsFooter classicsFooter = contentView.findViewById(R.id.window_course_ware_file_refresh_footer);
        classicsFooter.setAccentColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_assistant_text_color));

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The document tab makes no paged request and calls finishLoadMore() straight away. The other tabs
            // pass the keyword only while a search is active, so paging after a search continues
            // the search results.
            if (tabState == DocFile) {
                smartRefreshLayout.finishLoadMore();
            } else {
                String search = isOnSearching ? etSearcher.getText().toString() : "";
                if (tabState == HomeworkFile) {
                    courseWareViewListener.requestLoadNextPage(search);
                } else {
                    getLiveRoom().getCloudFileVM().loadNextPage(search);
                }
                // Closes the footer after 2000 ms as a fallback; updateAllHomework,
                // updateAllCloudFile and updateHomeworkSearchRst close it sooner when data
                // arrives.
                smartRefreshLayout.finishLoadMore(2 * 1000);
            }
        });

        smartRefreshLayout.setScrollBoundaryDecider(
                new ScrollBoundaryDecider() {
                    @Override
                    public boolean canRefresh(View content) {
                        return true;
                    }

                    // Allows load-more only at the bottom of a list that overflows the view. For
                    // example range 1200, extent 600: offset 600 gives 1200 <= 1200 and allows it,
                    // offset 500 does not. A list shorter than the view (height above range) never
                    // pages.
                    @Override
                    public boolean canLoadMore(View content) {
                        if (rlCourseware == null) {
                            return false;
                        }
                        int recyclerViewHeight = rlCourseware.getHeight();
                        int computeVerticalScrollRange = rlCourseware.computeVerticalScrollRange();
                        int computeVerticalScrollOffset = rlCourseware.computeVerticalScrollOffset();
                        int computeVerticalScrollExtent = rlCourseware.computeVerticalScrollExtent();
                        if (rlCourseware.getHeight() > computeVerticalScrollRange) {
                            return false;
                        }
                        return computeVerticalScrollRange <= computeVerticalScrollOffset + computeVerticalScrollExtent;
                    }
                });
    }

    /**
     * Looks up the three tabs and the folder trail; a tap on a trail item is routed to
     * changeDirPosition with its index.
     */
    protected void initTabsAndDirTextView() {
        tabHomeWork = contentView.findViewById(R.id.window_course_ware_homework_tab);
        tabDocTab = contentView.findViewById(R.id.window_course_ware_class_files_tab);
        tabCloudTab = contentView.findViewById(R.id.window_course_ware_cloud_files_tab);
        tvDirRecordMore = contentView.findViewById(R.id.window_course_ware_record_dir_more);
        tvDirRecordMore.setOnItemClickListener(this::changeDirPosition);
    }

    /**
     * Must run before anything touches cbEnableStudentUpload, rlCourseware, smartRefreshLayout or
     * etSearcher, since it is the only place they are assigned.
     */
    protected void initViewId() {
        initTabsAndDirTextView();
        cbEnableStudentUpload = contentView.findViewById(R.id.window_course_ware_enable_student_upload_check_box);
        rlCourseware = contentView.findViewById(R.id.window_course_ware_file_list_rl);
        smartRefreshLayout = contentView.findViewById(R.id.window_course_ware_file_refresh_layout);
        etSearcher = contentView.findViewById(R.id.window_course_ware_searcher);

        etSearcher.addTextChangedListener(new TextWatcher() {
            // Records whether the edit replaced or inserted any characters. setText("") on a field
            // that is already empty gives before 0 and count 0, so hasChange stays false.
            boolean hasChange = false;

            @Override
            public void beforeTextChanged(
                    CharSequence charSequence, int start, int before, int count) {
                hasChange = before + count > 0;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                isOnSearching = !TextUtils.isEmpty(editable);
                courseWareAdapter.setOnSearching(isOnSearching);
                // Cancels all three pending debounced searches, so only the text left after 500 ms
                // without typing gets searched, whichever tab posted it.
                etSearcher.removeCallbacks(homeworkSearchRunnable);
                etSearcher.removeCallbacks(cloudSearchRunnable);
                etSearcher.removeCallbacks(docSearchRunnable);
                // Non-empty text shows the spinner until the result arrives; empty text shows the
                // list or the empty hint from the adapter's current item count.
                if (isOnSearching) {
                    showContent(BaseUIConstant.ListState.Requesting);
                } else {
                    showContent(getNowAdapterState());
                }

                // Homework results are cleared first, so stale results never show; a new search is
                // only scheduled for non-empty text.
                if (tabState == HomeworkFile) {
                    courseWareAdapter.updateHomeworkSearchRst(null);
                    if (isOnSearching) {
                        etSearcher.postDelayed(homeworkSearchRunnable, 500);
                    }
                } else if (tabState == CloudFile) {
                    // The cloud tab reacts only to real edits. Emptying the box sends an
                    // empty-keyword search at once, with no 500 ms wait, to bring back the
                    // unfiltered list.
                    if (hasChange) {
                        if (isOnSearching) {
                            etSearcher.postDelayed(cloudSearchRunnable, 500);
                        } else {
                            getLiveRoom().getCloudFileVM().requestSearchFile(etSearcher.getText().toString(), true);
                        }
                    }
                } else {
                    // On the document tab the filter is applied locally by the adapter after the
                    // delay, with no network request.
                    if (isOnSearching) {
                        etSearcher.postDelayed(docSearchRunnable, 500);
                    }
                }
                setVisibility(R.id.window_course_ware_search_clear, isOnSearching);
            }
        });
    }

    /**
     * Reads the text when it runs, not when it was posted, so it always searches the latest text.
     */
    Runnable homeworkSearchRunnable = () -> presenter.requestSearchHomework(etSearcher.getText().toString());

    /**
     * Skipped when the live room is gone.
     */
    Runnable cloudSearchRunnable = () -> {
        if (getLiveRoom() != null) {
            getLiveRoom().getCloudFileVM().requestSearchFile(etSearcher.getText().toString(), true);

        }
    };

    /**
     * Document search filters inside the adapter and has no callback, so the list state is
     * refreshed right here.
     */
    Runnable docSearchRunnable = () -> {
        courseWareAdapter.updateDocSearchKeyword(etSearcher.getText().toString());
        showContent(getNowAdapterState());
    };

    /**
     * Only EditText views also close the keyboard, through the input method service taken from
     * contentView's context.
     */
    protected void clearEditFocus(View view) {
        view.clearFocus();
        if (view instanceof EditText) {
            InputMethodManager imm =
                    (InputMethodManager)
                            contentView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops all downloads before the presenter and adapter are torn down; the spinner is
        // stopped and the listener dropped so the close button's null check stops calling the
        // host.
        DownLoadManager.getInstance(context).releaseAll();
        presenter.destroy();
        courseWareAdapter.destroy();
        stopLoadingAnim();
        courseWareViewListener = null;
    }

    /**
     * 刷新列表
     */
    public void onRefreshDocList() {
        if (getLiveRoom() == null) {
            return;
        }
        // Shows the spinner first; each tab's data comes back through the matching update
        // callback, which calls showContent again.
        showContent(BaseUIConstant.ListState.Requesting);
        switch (tabState) {
            case DocFile:
                getLiveRoom().getDocListVM().requestDocAllReq();
                break;
            case CloudFile:
                getLiveRoom().getCloudFileVM().onRefresh();
                break;
            case HomeworkFile:
                if (getLiveRoom().isTeacherOrAssistant()) {
                    // For teachers and assistants the callback restores the list state on both
                    // success and failure, so the spinner does not stay up after a failed request.
                    getLiveRoom().getDocListVM().requestRefreshDocList(this, new BJNetCallback() {
                        @Override
                        public void onResponse(BJResponse response) {
                            // post moves the view update onto the view's thread.
                            contentView.post(() -> showContent(getNowAdapterState()));
                        }

                        @Override
                        public void onFailure(HttpException e) {
                            contentView.post(() -> showContent(getNowAdapterState()));
                        }
                    });
                } else {
                    // Other users reload the homework list with an empty keyword.
                    getLiveRoom().getDocListVM().requestHomeworkAllList("");
                }
            default:
                break;
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on the root view; only touches not on the search box
        // clear its focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && v.getId() != R.id.window_course_ware_searcher) {
            clearEditFocus(etSearcher);
        }
        return true;
    }

    @Override
    public boolean addUploadModel(LPUploadingDocumentModel uploadingDocModel) {
        // The row is added before the size check, so an oversized file still appears in the list,
        // marked as failed.
        courseWareAdapter.addUploadModel(uploadingDocModel);
        showContent(getNowAdapterState());
        if (!checkUploadFileSize(uploadingDocModel.getFilePath())) {
            String message = String.format(context.getResources().getString(R.string.base_tip_upload_file_over_size), getDocumentMaxSize());
            // Oversized files get code -1 with the limit formatted into the message, and the false
            // result tells the caller the upload was rejected.
            LPDocTranslateProgressModel errorModel = new LPDocTranslateProgressModel(-1, message);
            courseWareAdapter.updateUploadState(uploadingDocModel, BaseUIConstant.FileUploadState.UploadFailed, errorModel);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void uploadProgress(String s, int i) {

    }

    @Override
    public void startTranslate(LPUploadingDocumentModel uploadProgressListener) {
        // Translate, failure and removal callbacks all post their adapter changes onto the view's
        // thread.
        contentView.post(
                () -> courseWareAdapter.updateUploadState(uploadProgressListener, BaseUIConstant.FileUploadState.Translating, null)
        );
    }

    @Override
    public void translateProgress(String s, int i) {

    }

    @Override
    public void translateFailure(LPUploadingDocumentModel uploadProgressListener, LPDocTranslateProgressModel docTranslateProgressModel) {
        contentView.post(
                () -> courseWareAdapter.updateUploadState(uploadProgressListener, BaseUIConstant.FileUploadState.TranslateFailed, docTranslateProgressModel)
        );
    }

    @Override
    public void uploadFailure(LPUploadingDocumentModel uploadProgressListener, String s) {
        contentView.post(
                () -> {
                    LPDocTranslateProgressModel errorModel = new LPDocTranslateProgressModel(-1, s);
                    courseWareAdapter.updateUploadState(uploadProgressListener, BaseUIConstant.FileUploadState.UploadFailed, errorModel);
                }
        );
    }

    @Override
    public void removeUploadDocument(String s) {
        contentView.post(
                () -> {
                    courseWareAdapter.removeUpload(s);
                }
        );
    }

    private void selectImage() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setScreenOrientation(defaultPickImageOrientation)
                .setMainElementsColor(ContextCompat.getColor(context, R.color.base_product_color_50_press));
        // Lets the user pick up to 20 images. Each path is sent according to the tab open when the
        // picker returns: document tab as an image shape, cloud tab as a cloud file flagged as an
        // image, homework tab as image homework.
        BJCommonImageCropHelper.openImageMulti(context, 20, builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {

                switch (tabState) {
                    case DocFile:
                        for (PhotoInfo photoInfo : resultList) {
                            presenter.sendImageShape(photoInfo.getPhotoPath(), false);
                        }
                        break;
                    case CloudFile:
                        for (PhotoInfo photoInfo : resultList) {
                            presenter.sendPPTCloudFile(photoInfo.getPhotoPath(), false, true);
                        }
                        break;
                    case HomeworkFile:
                        for (PhotoInfo photoInfo : resultList) {
                            presenter.sendHomeWork(photoInfo.getPhotoPath(), true);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onHandlerFailure(String fail) {
                // Picker failures are shown to the user as a toast with the picker's own message.
                showToast(fail);
            }
        });
    }

    protected void doUploadImage() {
        // On Android 13 (TIRAMISU) and later the picker opens without asking for
        // READ_EXTERNAL_STORAGE; older versions ask first and show a toast if it is denied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            selectImage();
        } else {
            AppPermissions.newPermissions(getActivity())
                    .request(
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(
                            b -> {
                                if (b) {
                                    selectImage();
                                } else {
                                    showToast(getString(R.string.base_request_permission_fail));
                                }
                            });
        }
    }

    protected void setVisibility(int resId, boolean visibility) {
        // Ids absent from the inflated layout are ignored, so subclass layouts can leave some of
        // these views out.
        View view = contentView.findViewById(resId);
        if (view != null) {
            view.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void updateAllDocList(List<LPDocListViewModel.DocModel> docModelList) {
        courseWareAdapter.updateAllDocList(docModelList);
        showContent(getNowAdapterState());
    }

    @Override
    public void updateAllowUpdateHomework(boolean allow) {
        cbEnableStudentUpload.setChecked(allow);
        // For teachers and assistants only the checkbox follows the setting; for students it also
        // shows or hides both upload buttons.
        if (!isTeacherOrAssistant()) {
            int visibility = allow ? View.VISIBLE : View.GONE;
            contentView.findViewById(R.id.window_course_ware_upload).setVisibility(visibility);
            contentView.findViewById(R.id.window_course_ware_upload_image).setVisibility(visibility);
        }
    }

    @Override
    public void updateAllHomework(LPResHomeworkAllModel lpResHomeworkAllModel) {
        courseWareAdapter.updateAllHomework(lpResHomeworkAllModel);
        showContent(getNowAdapterState());
        // Closes the load-more footer as soon as a page arrives, without waiting for the 2000 ms
        // fallback.
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void updateCloudDirRecord(List<LPCloudFileModel> lpResHomeworkAllModel) {
        // Stored and the trail visibility updated before the empty check, so an empty record hides
        // the trail.
        dirRecordList = lpResHomeworkAllModel;
        updateFinderRecordView();
        if (lpResHomeworkAllModel.size() == 0) {
            return;
        }
        // Collects folder names in order until the first entry with a search key, which is added
        // in place of its name and ends the list. For example A, B (search key "x"), C gives "A",
        // "x".
        List<String> nameList = new ArrayList<>();
        for (LPCloudFileModel lpCloudFileModel : lpResHomeworkAllModel) {
            if (!TextUtils.isEmpty(lpCloudFileModel.getSearchKey())) {
                nameList.add(lpCloudFileModel.getSearchKey());
                break;
            }
            nameList.add(lpCloudFileModel.getName());
        }
        tvDirRecordMore.updateItems(nameList);
    }

    private void changeDirPosition(int position) {
        // Only indexes 0 to size-2 go back; the last entry is ignored. With three records, taps on
        // 0 or 1 request a return to that folder.
        if (position < 0 || position >= dirRecordList.size() - 1) {
            return;
        }
        getLiveRoom().getCloudFileVM().requestBackDirRecord(position);
    }

    protected void updateFinderRecordView() {
        // hide is true on any tab but cloud, or when the trail is empty. Then the upload buttons
        // are shown and the trail is hidden; inside a cloud folder it is the other way round.
        boolean hide = tabState != CloudFile || dirRecordList.size() == 0 ? true : false;
        setVisibility(R.id.window_course_ware_upload, hide);
        setVisibility(R.id.window_course_ware_upload_image, hide);
        setVisibility(R.id.window_course_ware_record_dir_root, !hide);
        setVisibility(R.id.window_course_ware_record_dir_more, !hide);
    }

    @Override
    public void updateAllCloudFile(List<LPCloudFileModel> lpCloudFileModels) {
        courseWareAdapter.updateAllCloudFile(lpCloudFileModels);
        showContent(getNowAdapterState());
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void updateHomeworkSearchRst(LPResHomeworkAllModel lpResHomeworkAllModel) {
        courseWareAdapter.updateHomeworkSearchRst(lpResHomeworkAllModel);
        showContent(getNowAdapterState());
        smartRefreshLayout.finishLoadMore();
    }


    @Override
    public void updateMediaCoursewareList(List<LPMediaCoursewareModel> lpMediaCoursewareModels) {
        courseWareAdapter.updateMediaCoursewareList(lpMediaCoursewareModels);
        showContent(getNowAdapterState());
    }

    @Override
    public void updateHomeworkSupport(boolean allIsSupport) {
        allIsSupportHomework = allIsSupport;
        // A reminder fires only for the query sent by updateTabView; answers that arrive in any
        // other state just update the flag.
        if (homeworkRemindStatus == HomeworkRemindStatus.WAITING_FOR_RST) {
            if (!allIsSupport) {
                courseWareViewListener.onRemindHomeworkSupport();
            }
            homeworkRemindStatus = HomeworkRemindStatus.HAS_SHOW_RST;
        }
    }

    protected void updateHomeworkHintVisibility() {
        // The homework hint, its icon and the student-upload checkbox with its label are visible
        // only on the homework tab.
        setVisibility(R.id.window_course_ware_tab_hint, tabState == HomeworkFile);
        setVisibility(R.id.window_course_ware_tab_hint_icon, tabState == HomeworkFile);
        setVisibility(R.id.window_course_ware_enable_student_upload_check_box, tabState == HomeworkFile);
        setVisibility(R.id.window_course_ware_enable_student_upload_tv, tabState == HomeworkFile);
    }

    protected void showUploadDialog() {
        // The dialog is created once and reused; its upload type depends on tabState when the user
        // picks, not when it was created.
        if (uploadDialog == null) {
            uploadDialog = new BaseCourseWareUploadDialog(context, new BaseCourseWareUploadDialog.IOnChooseUploadTypeListener() {
                @Override
                public void onChooseAnim() {
                    ExtensionKt.openSystemFileManager(BaseCourseWareFragment.this, (tabState == CloudFile ? BaseUIConstant.UploadType.AnimCloudFile : BaseUIConstant.UploadType.AnimDoc).getValue(), false);
                }

                @Override
                public void onChooseStatic() {
                    ExtensionKt.openSystemFileManager(BaseCourseWareFragment.this, (tabState == CloudFile ? BaseUIConstant.UploadType.StaticCloudFile : BaseUIConstant.UploadType.StaticDoc).getValue(), false);
                }
            });
        }
        if (!uploadDialog.isShowing()) uploadDialog.show();
    }

    private boolean checkUploadFileSize(String path) {
        File file = new File(path);
        // Compares whole megabytes after integer division: a 20.9 MB file counts as 20 and passes
        // a limit of 20, while a missing file always fails.
        return file.exists() && file.length() / 1024 / 1024 <= getDocumentMaxSize();
    }

    private int getDocumentMaxSize() {
        // With no live room the limit is 0, so only files under 1 MB pass.
        return getLiveRoom() == null ? 0 : getLiveRoom().getPartnerConfig().documentMaxSize;
    }

    protected void updateTabSelected() {
        tabDocTab.setSelected(tabState == DocFile);
        tabCloudTab.setSelected(tabState == CloudFile);
        tabHomeWork.setSelected(tabState == HomeworkFile);
    }

    protected void updateTabView(TabState newTabState) {
        // Support checks and the cloud refresh only run on a real tab change. The shared reset
        // below always runs, so reselecting the current tab still clears the search and redraws.
        if (tabState != newTabState) {
            if (newTabState == HomeworkFile && isTeacherOrAssistant()) {
                // With every file supporting homework and reminders not turned off, a support
                // query is sent and its answer is awaited. Otherwise the reminder is shown at
                // once, but only after an earlier answer was shown.
                if (allIsSupportHomework && homeworkRemindStatus != HomeworkRemindStatus.DO_NOT_REMIND) {
                    homeworkRemindStatus = HomeworkRemindStatus.WAITING_FOR_RST;
                    presenter.requestHomeworkSupport();
                } else {
                    if (homeworkRemindStatus == HomeworkRemindStatus.HAS_SHOW_RST) {
                        courseWareViewListener.onRemindHomeworkSupport();
                    }
                }
            }
            if (newTabState == CloudFile) {
                getLiveRoom().getCloudFileVM().onRefresh();
                showContent(BaseUIConstant.ListState.Requesting);
            }
        }

        // tabState must change before setText("") below, because the text watcher branches on it
        // and must act for the new tab.
        tabState = newTabState;
        courseWareAdapter.updateTabState(newTabState);
        updateTabSelected();
        etSearcher.setText("");
        etSearcher.setHint(newTabState == HomeworkFile ?
                R.string.base_course_manage_homework_search_hint : R.string.base_course_manage_search_hint);

        updateUploadText();
        clearEditFocus(etSearcher);
        updateHomeworkHintVisibility();
        updateFinderRecordView();
        // Final list state comes from the adapter's item count after the tab switch.
        showContent(getNowAdapterState());
    }

    protected void updateUploadText() {
        ((TextView) contentView.findViewById(R.id.window_course_ware_upload_name))
                .setText(tabState == HomeworkFile ? R.string.base_course_manage_upload_homework_file : R.string.base_course_manage_upload_file);
    }

    private boolean isEnableHomework() {
        if (getLiveRoom() == null) {
            return false;
        } else {
            return getLiveRoom().getPartnerConfig().enableUseHomeWork == 1;
        }
    }

    private boolean isOrganizationUser() {
        // Both role checks report false when there is no live room.
        return getLiveRoom() == null ? false : getLiveRoom().isOrganizationUser();
    }

    protected boolean isTeacherOrAssistant() {
        return getLiveRoom() == null ? false : getLiveRoom().isTeacherOrAssistant();
    }

    private void showAsUserType() {
        // Users who are not teacher or assistant are locked to the homework tab: the tab row, the
        // checkbox with its label and the search box are hidden, and the title becomes the
        // homework title.
        if (!isTeacherOrAssistant()) {
            updateTabView(HomeworkFile);
            setVisibility(R.id.window_course_ware_tab_container, false);
            ((TextView) contentView.findViewById(R.id.base_course_ware_title)).setText(R.string.base_course_manage_homework_tab);
            cbEnableStudentUpload.setVisibility(View.GONE);
            setVisibility(R.id.window_course_ware_enable_student_upload_tv, false);
            setVisibility(R.id.window_course_ware_search_container, false);
        } else {
            // Teachers and assistants only see the cloud tab when they are organization users.
            if (!isOrganizationUser()) {
                tabCloudTab.setVisibility(View.GONE);
            }
        }
    }

    private BaseUIConstant.ListState getNowAdapterState() {
        // Anything in the adapter counts as content; zero items means the empty hint.
        return courseWareAdapter.getItemCount() == 0 ? BaseUIConstant.ListState.Empty : BaseUIConstant.ListState.NotEmpty;
    }

    private void startLoadingAnim() {
        // An animation already attached means the spinner is running, so it is not restarted.
        if (contentView.findViewById(R.id.window_course_ware_loading).getAnimation() != null)
            return;
        // One full turn around the view's center every 2000 ms with a linear rate, repeating until
        // clearAnimation is called.
        RotateAnimation rotateAnimation =
                new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        contentView.findViewById(R.id.window_course_ware_loading).setAnimation(rotateAnimation);
        rotateAnimation.start();
    }

    private void stopLoadingAnim() {
        contentView.findViewById(R.id.window_course_ware_loading).clearAnimation();
    }

    /**
     * Switches among loading, empty hint and list, starting or stopping the spinner to match.
     */
    private void showContent(BaseUIConstant.ListState state) {
        switch (state) {
            case Requesting:
                setVisibility(R.id.window_course_ware_empty_file_container, false);
                setVisibility(R.id.window_course_ware_loading, true);
                setVisibility(R.id.window_course_ware_file_refresh_layout, false);
                startLoadingAnim();
                break;
            case Empty:
                setVisibility(R.id.window_course_ware_empty_file_container, true);
                setVisibility(R.id.window_course_ware_loading, false);

                // Four empty hints, chosen by whether a search is active and whether the homework
                // tab is open.
                String noFileHint = isOnSearching ?
                        context.getString(tabState == HomeworkFile ? R.string.base_course_manage_no_search_homework_file : R.string.base_course_manage_no_search_file)
                        : context.getString(tabState == HomeworkFile ? R.string.base_course_manage_no_homework_file : R.string.base_course_manage_no_file);
                ((TextView) contentView.findViewById(R.id.window_course_ware_empty_file_des)).setText(noFileHint);

                setVisibility(R.id.window_course_ware_file_refresh_layout, false);
                stopLoadingAnim();
                break;
            case NotEmpty:
                setVisibility(R.id.window_course_ware_empty_file_container, false);
                setVisibility(R.id.window_course_ware_loading, false);
                setVisibility(R.id.window_course_ware_file_refresh_layout, true);
                stopLoadingAnim();
                break;
        }
    }

    protected void showToast(String message) {
        new ToastUtil(context).setText(message).create().show();
    }

    @Override
    public void onDownloadProgress(String downloadId, float progress) {
        contentView.post(() -> courseWareAdapter.updateDownloadState(downloadId, BaseUIConstant.HomeworkDownloadState.Downloading, progress));
    }

    @Override
    public void onDownloadSuccess(String downloadId) {
        contentView.post(() -> courseWareAdapter.updateDownloadState(downloadId, BaseUIConstant.HomeworkDownloadState.HasDownload, 1.0f));
    }

    @Override
    public void onDownloadFailed(String downloadId, String errorMessage) {
        contentView.post(() -> {

            // A message containing "cancel" in any letter case counts as a user cancel and removes
            // the download; other messages mark the row failed; a null message only shows a
            // generic toast and leaves the row as it was.
            if (errorMessage != null && errorMessage.toLowerCase().contains("cancel")) {
                showToast(context.getResources().getString(R.string.base_course_manage_cancel_download));
                courseWareAdapter.cancelDownload(downloadId);
            } else if (errorMessage != null) {
                showToast(errorMessage);
                courseWareAdapter.updateDownloadState(downloadId, BaseUIConstant.HomeworkDownloadState.DownloadFailed, 0);
            } else {
                String message = context.getResources().getString(R.string.base_course_manage_download_failed);
                showToast(message);
            }
        });
    }

    public void onUpload(Map<BaseUIConstant.UploadType, String> mapPathString) {
        // Entries are handled in map order. A key that is not an UploadType, or a path ending in
        // ".bds", ends the whole loop, so later entries are not uploaded.
        for (Object s : mapPathString.keySet()) {
            if (!(s instanceof BaseUIConstant.UploadType)) {
                return;
            }
            BaseUIConstant.UploadType uploadType = (BaseUIConstant.UploadType) s;
            String path = mapPathString.get(s);
            if (path.endsWith(".bds")) {
                showToast(context.getString(R.string.base_tip_file_type_is_not_support));
                return;
            }
            switch (uploadType) {
                case StaticDoc:
                    // Static document uploads go as an image shape when the path is an image, and
                    // as a static PPT document otherwise.
                    if (FileUtil.checkStaticFilePathValid(path)) {
                        if (BaseUIUtils.isImageFile(path)) {
                            presenter.sendImageShape(path, false);
                        } else {
                            presenter.sendPPTDocument(path, false);
                        }
                    } else {
                        showToast(context.getString(R.string.base_tip_file_type_is_not_support));
                    }
                    break;
                case AnimDoc:
                    // Animated uploads must pass the animated file check, or a toast asks for a
                    // PPT or PPTX file.
                    if (FileUtil.checkAnimFilePathValid(path)) {
                        presenter.sendPPTDocument(path, true);
                    } else {
                        showToast(context.getString(R.string.base_tip_please_upload_ppt_or_pptx));
                    }
                    break;
                case StaticCloudFile:
                    if (FileUtil.checkStaticFilePathValid(path)) {
                        // Static cloud uploads pass the image check as the third argument, while
                        // animated cloud uploads always pass false.
                        presenter.sendPPTCloudFile(path, false, BaseUIUtils.isImageFile(path));
                    } else {
                        showToast(context.getString(R.string.base_tip_file_type_is_not_support));
                    }
                    break;
                case AnimCloudFile:
                    if (FileUtil.checkAnimFilePathValid(path)) {
                        presenter.sendPPTCloudFile(path, true, false);
                    } else {
                        showToast(context.getString(R.string.base_tip_please_upload_ppt_or_pptx));
                    }
                    break;
                case HomeWork:
                    if (FileUtil.checkStaticFilePathValid(path)) {
                        presenter.sendHomeWork(path, BaseUIUtils.isImageFile(path));
                    } else {
                        showToast(context.getString(R.string.base_tip_file_type_is_not_support));
                    }
                    break;
                case TransferFromChatImg:
                    // Chat images forwarded here go to the presenter as chat image shapes after
                    // the same static path check.
                    if (FileUtil.checkStaticFilePathValid(path)) {
                        presenter.sendChatImageShape(path);
                    } else {
                        showToast(context.getString(R.string.base_tip_file_type_is_not_support));
                    }
                    break;
            }
        }
    }
}

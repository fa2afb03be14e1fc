/*
 * Builds the English practice menu for one subject and sends each tap to the matching practice,
 * exam or history screen, with subject and material details in a Bundle. newInstance stores the
 * subject index, name and code as arguments, and readArguments copies them into fields. Each
 * onResume reads the current material from the session's practice material list at subjectIndex.
 * The three material-bound practices (task codes 12, 16 and 11) first call ensureMaterialSelected.
 * When materialId is negative, the material picker opens for a result and pendingTaskType records
 * which practice to continue, which onActivityResult opens once the chosen material is stored.
 */
package com.belderen.client.practice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.session.SessionManager;
import com.belderen.client.login.mvp.model.UserInfoEntity;
import com.belderen.client.practice.activity.ChapterActivity;
import com.belderen.client.practice.activity.ExamsListActivity;
import com.belderen.client.practice.activity.ExerciseActivity;
import com.belderen.client.practice.activity.HistoryActivity;
import com.belderen.client.practice.activity.KnowledgePointActivity;
import com.belderen.client.practice.activity.MaterialsActivity;
import com.belderen.client.practice.activity.PracticeTipsActivity;
import com.belderen.client.toolbox.prefs.PracticeSettings;
import com.belderen.client.toolbox.prefs.UserInfoLoader;
import com.umeng.analytics.MobclickAgent;

/**
 * 语文练习面板
 */
public class ChinesePracticePaletteFragment extends BaseFragment {


    /**
     * 科目编码
     */
    public static final String SUBJECT_CODE = "subject_code";
    /**
     * 科目名称
     */
    public static final String SUBJECT_NAME = "subject_name";
    /**
     * 所选科目在用户名下属于哪一项
     */
    public static final String SUBJECT_INDEX = "subject_index";
    /**
     * 科目标识
     */
    private int subjectIndex;
    /**
     * 科目类型码
     */
    private int subjectCode;
    /**
     * 科目名称
     */
    private String subjectName;

    /**
     * 教材id
     */
    private long materialId;
    /**
     * 教材名称
     */
    private String materialName;

    /**
     * Arguments go into a Bundle rather than constructor fields so the system can restore them
     * when it recreates the fragment; readArguments reads back the same three keys.
     */
    public static ChinesePracticePaletteFragment newInstance(int subjectIndex, String subjectName, int subjectCode) {
        ChinesePracticePaletteFragment fragment = new ChinesePracticePaletteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SUBJECT_INDEX, subjectIndex);
        bundle.putString(SUBJECT_NAME, subjectName);
        bundle.putInt(SUBJECT_CODE, subjectCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chinese_practice_palette;
    }

    @Override
    protected View getTargetView() {
        return null;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // No event bus subscription is made, which is why onEventReceived has no body.
        return false;
    }

    @Override
    protected void readArguments() {
        // Precondition: the fragment was created through newInstance, since getArguments returns
        // null when no arguments were set.
        Bundle bundle = getArguments();
        subjectIndex = bundle.getInt(SUBJECT_INDEX);
        subjectName = bundle.getString(SUBJECT_NAME);
        subjectCode = bundle.getInt(SUBJECT_CODE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the session has no material list yet, user info is reloaded before the lookup
        // below.
        if (SessionManager.getInstance().getPracticeMaterials() == null) {
            UserInfoLoader.loadUserInfo();
        }
        // subjectIndex selects this subject's entry in the session list; for example, index 0
        // reads the first entry. The material is re-read on every resume, so a material chosen
        // elsewhere shows up on return.
        UserInfoEntity.DataEntity.StudentInfoEntity.PracticeMaterialEntity practiceMaterialEntity = SessionManager.getInstance().getPracticeMaterials().get(subjectIndex);
        // A negative id stored here is what ensureMaterialSelected treats as no material chosen.
        materialId = practiceMaterialEntity.getMaterialId();
        materialName = practiceMaterialEntity.getMaterialName();
    }

    @Override
    protected void onEventReceived(EventCenter eventCenter) {

    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void onVisible() {

    }

    /**
     * A single handler serves all seven menu entries; the view id picks the target screen and the
     * task type code sent with it.
     */
    @OnClick({R.id.tv_practice_intelligent, R.id.tv_practice_sync, R.id.tv_practice_special, R.id.tv_practice_wrong, R.id.tv_special_exam, R.id.tv_integration_exam, R.id.tv_history})
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.tv_practice_intelligent:
                //智能提分练习
                pendingTaskType = 12;//智能提分
                // pendingTaskType is set before the check, so if the picker opens instead,
                // onActivityResult knows to continue with intelligent practice (12).
                if (!ensureMaterialSelected()) {
                    openIntelligentPractice();
                }
                break;
            case R.id.tv_practice_sync:
                //同步章节练习
                pendingTaskType = 16;//同步练习
                // This is the same pattern with code 16: the chapter list opens now, or after a
                // material is picked.
                if (!ensureMaterialSelected()) {
                    openChapters();
                }
                break;
            case R.id.tv_practice_special:
                //专题练习
                pendingTaskType = 11;//专项练习
                // This is the same pattern with code 11 for the knowledge point list.
                if (!ensureMaterialSelected()) {
                    openKnowledgePoints();
                }
                break;
            case R.id.tv_practice_wrong:
                //错题重练
                MobclickAgent.onEvent(context, "20038");
                // A settings flag decides whether the tips screen comes before the exercise. Both
                // branches send task code 17 and the wrong-question title.
                if (PracticeSettings.getInstance().shouldShowWrongTips()) {
                    //需要显示练习须知
                    bundle = new Bundle();
                    bundle.putInt("subject_code", subjectCode);
                    bundle.putString("subject_name", subjectName);
                    bundle.putLong("material_id", materialId);
                    bundle.putInt("task_type_code", 17);//错题重练
                    bundle.putString("task_name", context.getResources().getString(R.string.text_practice_wrong));
                    openActivity(PracticeTipsActivity.class, bundle);
                } else {
                    //不需要显示练习须知
                    bundle = new Bundle();
                    // The direct path to ExerciseActivity carries subject and task fields but no
                    // material id.
                    bundle.putInt("subject_code", subjectCode);
                    bundle.putString("subject_name", subjectName);
                    bundle.putInt("task_type_code", 17);//错题重练
                    bundle.putString("task_name", context.getResources().getString(R.string.text_practice_wrong));
                    openActivity(ExerciseActivity.class, bundle);
                }
                break;
            case R.id.tv_special_exam:
                //专项考试
                MobclickAgent.onEvent(context, "20032");
                // Exams do not pass through the material check. The two exam entries differ only
                // in task code, 18 here and 19 below, and both open the same list screen.
                bundle = new Bundle();
                bundle.putInt(SUBJECT_CODE, subjectCode);
                bundle.putString(SUBJECT_NAME, subjectName);
                bundle.putInt("task_type_code", 18);
                openActivity(ExamsListActivity.class, bundle);//专项考试的列表
                break;
            case R.id.tv_integration_exam:
                //综合考试
                MobclickAgent.onEvent(context, "20035");
                bundle = new Bundle();
                bundle.putInt(SUBJECT_CODE, subjectCode);
                bundle.putString(SUBJECT_NAME, subjectName);
                bundle.putInt("task_type_code", 19);
                openActivity(ExamsListActivity.class, bundle);
                break;
            case R.id.tv_history:
                //做题历史
                MobclickAgent.onEvent(context, "20039");
                // History is keyed by subject alone and sends no task code.
                bundle = new Bundle();
                bundle.putInt(SUBJECT_CODE, subjectCode);
                bundle.putString(SUBJECT_NAME, subjectName);
                openActivity(HistoryActivity.class, bundle);
                break;
        }
    }

    /**
     * 打开知识点练习
     */
    private void openKnowledgePoints() {
        Bundle bundle;
        //专项练习
        MobclickAgent.onEvent(context, "20024");
        // This is reached directly from onClick or after the picker returns, so materialId and
        // materialName come from onResume or from the picker result.
        bundle = new Bundle();
        bundle.putInt("subject_code", subjectCode);
        bundle.putString("subject_name", subjectName);
        bundle.putLong("material_id", materialId);
        bundle.putString("material_name", materialName);
        bundle.putInt("task_type_code", 11);//专项练习
        bundle.putString("task_name", context.getResources().getString(R.string.text_practice_sync));
        openActivity(KnowledgePointActivity.class, bundle);//知识点选取列表
    }

    /**
     * 打开同步章节练习
     */
    private void openChapters() {
        Bundle bundle;
        //同步章节
        MobclickAgent.onEvent(context, "20021");
        // The chapter list gets subject, material id and name, plus task code 16, the same value
        // stored in pendingTaskType for this entry.
        bundle = new Bundle();
        bundle.putInt("subject_code", subjectCode);
        bundle.putString("subject_name", subjectName);
        bundle.putLong("material_id", materialId);
        bundle.putString("material_name", materialName);
        bundle.putInt("task_type_code", 16);//同步练习
        bundle.putString("task_name", context.getResources().getString(R.string.text_practice_sync));
        openActivity(ChapterActivity.class, bundle);
    }

    /**
     * 进入智能提分
     */
    private void openIntelligentPractice() {
        Bundle bundle;
        //智能提分
        MobclickAgent.onEvent(context, "20020");
        // When the setting asks for tips, PracticeTipsActivity opens first; otherwise
        // ExerciseActivity opens directly. Both carry code 12 and identical fields.
        if (PracticeSettings.getInstance().shouldShowIntelligentTips()) {
            //需要显示练习须知
            bundle = new Bundle();
            bundle.putInt("subject_code", subjectCode);
            bundle.putString("subject_name", subjectName);
            bundle.putLong("material_id", materialId);
            bundle.putInt("task_type_code", 12);//智能提分
            bundle.putString("task_name", context.getResources().getString(R.string.text_practice_intelligent));
            openActivity(PracticeTipsActivity.class, bundle);
        } else {
            //不需要显示练习须知
            bundle = new Bundle();
            bundle.putInt("subject_code", subjectCode);
            bundle.putString("subject_name", subjectName);
            bundle.putLong("material_id", materialId);
            bundle.putInt("task_type_code", 12);//智能提分
            bundle.putString("task_name", context.getResources().getString(R.string.text_practice_intelligent));
            openActivity(ExerciseActivity.class, bundle);
        }
    }


    /**
     * 等待处理的任务类型
     */
    private int pendingTaskType;


    /**
     * 判断是否进行教材选取
     *
     * @return 返回为true，则说明尚未选择教材，已打开教材选择页面；返回false，则可直接办理具体的任务
     */
    private boolean ensureMaterialSelected() {
        // Returns true when the picker was opened, so the caller must stop; the pending task then
        // continues in onActivityResult.
        boolean selected = false;
        //若没有获取到
        if (materialId < 0) {
            openMaterialPicker();
            selected = true;
        }
        return selected;
    }

    /**
     * 标识码
     */
    private static final int REQUEST_MATERIALS = 110;

    private void openMaterialPicker() {
        Bundle bundle = new Bundle();
        bundle.putInt("subject_code", subjectCode);
        bundle.putLong("material_Id", materialId);
        // REQUEST_MATERIALS lets onActivityResult tell this picker's reply apart from other
        // results.
        openActivityForResult(MaterialsActivity.class, REQUEST_MATERIALS, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with result code 100 is handled. Any other result, such as a
        // cancel, leaves the pending task unopened.
        if (requestCode == REQUEST_MATERIALS && resultCode == 100) {
            // If the extra is missing, this defaults to 0, which ensureMaterialSelected treats as
            // selected on later taps.
            materialId = data.getLongExtra("material_id", 0);
            materialName = data.getStringExtra("material_name");
            // Example: tapping sync practice with no material sets pendingTaskType to 16, the
            // picker returns 100, and openChapters runs with the new material.
            if (pendingTaskType == 12) {//智能提分
                openIntelligentPractice();
            } else if (pendingTaskType == 16) {//同步练习
                openChapters();
            } else if (pendingTaskType == 11) {//专项练习
                openKnowledgePoints();
            }
        }
    }

}

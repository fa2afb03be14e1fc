package com.baijiayun.liveuibase.widgets.setting.fragment

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton

import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.ppt.PPTView
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.RxUtils
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class SettingPPTFragment : BaseSettingFragment() {
    private var subscriptionOfChangePPT: Disposable? = null
    override fun getLayoutId(): Int {
        return R.layout.bjy_base_layout_setting_ppt
    }

    /**
     * 隐藏学生预览开关
     */
    private fun hidePPTChangeMenu() {
        `$`.id(R.id.bjy_base_setting_student_preview_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_student_preview_switch).visibility(View.GONE)
    }

    private fun hidePPTMenu() {
        `$`.id(R.id.bjy_base_setting_ppt_view_type_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_ppt_view_type_switch).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_ppt_remark_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_ppt_remark_switch).visibility(View.GONE)
    }

    private var mRemarksEnable = false
    private fun initPPTContainer() {
        `$`.clearRefCache()
        //初始状态PPT选项
        if (isClassStart) {
            setRemarkSettingEnable(true)
            setPPTShowWayEnable(true)
            setPPTViewTypeEnable(true)
            setChangePPTEnable(true)
        }
        if (routerViewModel.liveRoom.isBroadcasting || !isClassStart) { //转播中或未上课时，按钮都不可用
            setRemarkSettingEnable(false)
            setPPTShowWayEnable(false)
            setPPTViewTypeEnable(false)
            setChangePPTEnable(false)
        }
        //非老师无PPT选项
        if (!isTeacherOrAssistant) {
            hidePPTMenu()
        }
        //非老师无PPT切换选项；视频模板不显示
        if (!isTeacherOrAssistant || getTemplateType() === LPConstants.TemplateType.VIDEO) {
            hidePPTChangeMenu()
        }
        val pptView: PPTView? = routerViewModel.pptViewData.value as PPTView?
        if (pptView != null) {
            if (pptView.isHavePPT) {
                if (pptView.didRoomContainsAnimPPT()) { //如果包含动画PPT
                    if (pptView.didRoomContainsH5PPT()) {
                        setAnimPPTChecked(true)
                        setPPTViewTypeEnable(false) //如果有H5课件，选中动画PPT选项且不可更改
                    } else {
                        setAnimPPTChecked(pptView.isAnimPPTEnable) //否则根据当前激活的类型确定显示PPT还是动画PPT
                    }
                } else {
                    setAnimPPTChecked(false)
                    setPPTViewTypeEnable(false) //如果没有动画PPT，Disable静态PPT和动画PPT选项
                }
            } else {
                setAnimPPTChecked(false)
                setPPTViewTypeEnable(false) //如果没有课件，Disable静态PPT和动画PPT选项,不支持切换
            }
            mRemarksEnable = pptView.isRemarksEnable
            `$`.id(R.id.bjy_base_setting_ppt_remark_switch).check(mRemarksEnable) //备注
            `$`.id(R.id.bjy_base_setting_ppt_show_way_switch).check(pptView.pptShowWay == LPConstants.LPPPTShowWay.SHOW_FULL_SCREEN)
        }
        setPPTPreviewEnable( //学生预览开关和切换课件关联
                !studentSwitchPPTState)
        if (partnerConfig.PPTAnimationDisable == 1) { //不支持自定义动画PPT，默认显示静态PPT
            `$`.id(R.id.bjy_base_setting_ppt_view_type_switch).check(false)
            setPPTViewTypeEnable(false) //屏蔽静态PPT和动画PPT选项
        }

        //切换备注
        `$`.id(R.id.bjy_base_setting_ppt_remark_switch).setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Int ->
            setRemarksEnable(!mRemarksEnable)
            mRemarksEnable = !mRemarksEnable
            `$`.id(R.id.bjy_base_setting_ppt_remark_switch).check(mRemarksEnable)
        }
        //切换PPT类型
        `$`.id(R.id.bjy_base_setting_ppt_view_type_switch).setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Int ->
            if (checkClickable(getString(R.string.bjy_base_frequent_error_switch_ppt))) {
                if (isChecked == 0) {
                    val pptView: PPTView? = routerViewModel.pptViewData.value as PPTView?
                    if (pptView == null || !pptView.setAnimPPTEnable(true)) {
                        showSwitchPPTFail()
                    }
                } else {
                    val pptView: PPTView? = routerViewModel.pptViewData.value as PPTView?
                    if (pptView == null || !pptView.setAnimPPTEnable(false)) {
                        showSwitchPPTFail()
                    }
                }
            }
        }
        //学生预览
        `$`.id(R.id.bjy_base_setting_student_preview_switch).setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Int -> switchChangePPTEnable(isChecked) }

        //PPT展示方式切换
        `$`.id(R.id.bjy_base_setting_ppt_show_way_switch).setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Int ->
            val pptView: PPTView? = routerViewModel.pptViewData.value as PPTView?
            if (pptView != null) {
                pptView!!.setPPTShowWay(if (isChecked == 0) LPConstants.LPPPTShowWay.SHOW_FULL_SCREEN else LPConstants.LPPPTShowWay.SHOW_COVERED)
            }
        }
        subscriptionOfChangePPT = routerViewModel.liveRoom.observableOfForbidStudentSwitchPPT.observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer { isForbid: Boolean -> setPPTPreviewEnable(!isForbid) }) //老师禁止学生切换课件，学生页自己Disable上课前上课后预览开关跟着老师禁止切换课件的开关开
    }

    private fun setAnimPPTChecked(isAnimPPTEnable: Boolean) {
        `$`.id(R.id.bjy_base_setting_ppt_view_type_switch).check(isAnimPPTEnable)
    }

    private fun setPPTPreviewEnable(enable: Boolean) {
        `$`.id(R.id.bjy_base_setting_student_preview_switch).check(enable)
    }

    private fun setPPTShowWayEnable(enable: Boolean) {
        `$`.id(R.id.bjy_base_setting_ppt_show_way_switch).enable(enable)
    }

    private fun setPPTViewTypeEnable(enable: Boolean) {
        `$`.id(R.id.bjy_base_setting_ppt_view_type_switch).enable(enable)
    }

    private fun setRemarkSettingEnable(enable: Boolean) {
        `$`.id(R.id.bjy_base_setting_ppt_remark_switch).enable(enable)
    }

    private fun showSwitchPPTFail() {
        showToastMessage(getString(R.string.bjy_base_ppt_from_teacher_tip))
    }

    override fun dispose() {
        RxUtils.dispose(subscriptionOfChangePPT)
    }

    override fun init(savedInstanceState: Bundle?) {
        initPPTContainer()
    }

    fun setChangePPTEnable(enable: Boolean) {
        `$`.id(R.id.bjy_base_setting_student_preview_switch).enable(enable)
    }
}

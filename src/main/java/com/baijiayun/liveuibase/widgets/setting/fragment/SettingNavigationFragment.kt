package com.baijiayun.liveuibase.widgets.setting.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment

import listener.Navigation2OtherFragmentListener

class SettingNavigationFragment(private val navigation2OtherFragmentListener: Navigation2OtherFragmentListener) : BaseSettingFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_setting_navigation
    }

    override fun dispose() {
    }

    private var lastSelectedView: TextView? = null

    private fun changeSelectStatusWhenLand(clickedView: TextView) {
        if (!isPortrait) {
            //之前有选中的选项
            lastSelectedView?.let {
                if (clickedView != it) {
                    it.setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color))
                    it.isSelected = false
                }
            }
            clickedView.setTextColor(Color.WHITE)
            clickedView.isSelected = true
            lastSelectedView = clickedView
        }
    }

    private fun updateBeautyVisible() {
        if (webrtcType >= 3) {
            `$`.id(R.id.bjy_base_setting_type_beauty).visible()
        } else {
            `$`.id(R.id.bjy_base_setting_type_beauty).gone()
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        `$`.id(R.id.bjy_base_setting_type_camera).clicked {
            navigation2OtherFragmentListener.toCamera()
            changeSelectStatusWhenLand(it as TextView)
        }
        `$`.id(R.id.bjy_base_setting_type_mic).clicked {
            navigation2OtherFragmentListener.toMic()
            changeSelectStatusWhenLand(it as TextView)
        }
        `$`.id(R.id.bjy_base_setting_type_room_control).clicked {
            navigation2OtherFragmentListener.toRoomControl()
            changeSelectStatusWhenLand(it as TextView)
        }
        `$`.id(R.id.bjy_base_setting_type_ppt).clicked {
            navigation2OtherFragmentListener.toCoursewareRelated()
            changeSelectStatusWhenLand(it as TextView)
        }
        `$`.id(R.id.bjy_base_setting_type_beauty).clicked {
            navigation2OtherFragmentListener.toRoomBeauty()
            changeSelectStatusWhenLand(it as TextView)
        }
        `$`.id(R.id.bjy_base_setting_type_other).clicked {
            navigation2OtherFragmentListener.toOther()
            changeSelectStatusWhenLand(it as TextView)
        }
        updateBeautyVisible()
        if (!routerViewModel.liveRoom.partnerConfig.liveEnableUseHandWritingBoard && !enableMusicMode()) {
            //没有板书功能也没有音乐模式，直接隐藏其他选项
            `$`.id(R.id.bjy_base_setting_type_other).visibility(View.GONE)
        }
        val liveRoomType: LPConstants.LPRoomType = routerViewModel.liveRoom.roomInfo.roomType
        if (liveRoomType === LPConstants.LPRoomType.NewSmallGroup) {
            `$`.id(R.id.bjy_base_setting_type_mic).visibility(View.GONE)
            if (!routerViewModel.liveRoom.isTeacherOrAssistant && !routerViewModel.liveRoom.partnerConfig.enableHideOtherStudentVideo) {
                //非老师和助教，且不支持隐藏其他同学视频，则不显示房间控制
                `$`.id(R.id.bjy_base_setting_type_room_control).visibility(View.GONE)
            }
        }
        //进入界面，默认展示摄像头
        if (!isPortrait) {
            navigation2OtherFragmentListener.toCamera()
            changeSelectStatusWhenLand(`$`.id(R.id.bjy_base_setting_type_camera).view() as TextView)
        }
    }
}

package com.baijiayun.liveuibase.widgets.setting.fragment

import android.os.Bundle
import android.widget.CompoundButton
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment

/** The setting page of hiding the other students' video: one switch on the room's state. */
class SettingRoomControlFragment : BaseSettingFragment() {
    override fun getLayoutId(): Int {
        return R.layout.bjy_base_layout_setting_switch
    }

    override fun init(savedInstanceState: Bundle?) {
        `$`.id(R.id.bjy_base_setting_switch_text).text(getString(R.string.bjy_base_setting_room_control_switch))
        `$`.id(R.id.bjy_base_setting_switch).check(routerViewModel.liveRoom.hideOtherStudentVideo)
        `$`.id(R.id.bjy_base_setting_switch).setOnCheckedChangeListener { _: CompoundButton?, isChecked: Int ->
            routerViewModel.liveRoom.hideOtherStudentVideo = isChecked == 0
        }
    }

    override fun dispose() {
    }
}

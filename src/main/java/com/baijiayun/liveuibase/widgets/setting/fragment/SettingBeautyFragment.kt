package com.baijiayun.liveuibase.widgets.setting.fragment

import android.os.Bundle
import android.widget.CompoundButton
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment

/** The setting page of the beauty filter: one switch on the room's state. */
class SettingBeautyFragment : BaseSettingFragment() {
    override fun getLayoutId(): Int {
        return R.layout.bjy_base_layout_setting_switch
    }

    override fun init(savedInstanceState: Bundle?) {
        `$`.id(R.id.bjy_base_setting_switch_text).text(getString(R.string.bjy_base_setting_beauty_switch))
        `$`.id(R.id.bjy_base_setting_switch).check(routerViewModel.liveRoom.recorder.beautyOn)
        `$`.id(R.id.bjy_base_setting_switch).setOnCheckedChangeListener { _: CompoundButton?, isChecked: Int ->
            routerViewModel.liveRoom.recorder.beautyOn = isChecked == 0
        }
    }

    override fun dispose() {
    }
}

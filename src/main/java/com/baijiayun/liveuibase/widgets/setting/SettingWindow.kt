package com.baijiayun.liveuibase.widgets.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseComplexWindow
import com.baijiayun.liveuibase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingBeautyFragment
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingCameraFragment
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingMicFragment
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingNavigationFragment
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingOtherFragment
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingPPTFragment
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingRoomControlFragment
import listener.Navigation2OtherFragmentListener

class SettingWindow(context: Context, fragmentManager: FragmentManager) : BaseComplexWindow(context, fragmentManager), Navigation2OtherFragmentListener {
    private lateinit var settingMicFragment: SettingMicFragment
    private lateinit var settingCameraFragment: SettingCameraFragment
    private lateinit var settingNavigationFragment: SettingNavigationFragment
    private lateinit var settingRoomControlFragment: SettingRoomControlFragment
    private lateinit var settingPPTFragment: SettingPPTFragment
    private lateinit var settingBeautyFragment: SettingBeautyFragment
    private lateinit var settingOtherFragment: SettingOtherFragment
    private var lastFragment: Fragment? = null


    private fun initFragment() {
        settingNavigationFragment = SettingNavigationFragment(this)
        settingNavigationFragment.routerViewModel = mRouterViewModel
        settingCameraFragment = SettingCameraFragment()
        settingCameraFragment.routerViewModel = mRouterViewModel
        settingMicFragment = SettingMicFragment()
        settingMicFragment.routerViewModel = mRouterViewModel
        settingRoomControlFragment = SettingRoomControlFragment()
        settingRoomControlFragment.routerViewModel = mRouterViewModel
        settingPPTFragment = SettingPPTFragment()
        settingPPTFragment.routerViewModel = mRouterViewModel
        settingBeautyFragment = SettingBeautyFragment()
        settingBeautyFragment.routerViewModel = mRouterViewModel
        settingOtherFragment = SettingOtherFragment()
        settingOtherFragment.routerViewModel = mRouterViewModel
    }


    /**
     * 选择【相机】
     */
    override fun toCamera() {
        showContainer(settingCameraFragment, R.string.bjy_base_setting_type_camera)
    }

    /**
     * 选择【课件相关】
     */
    override fun toCoursewareRelated() {
        showContainer(settingPPTFragment, R.string.bjy_base_setting_type_courseware_related)
    }

    /**
     * 选择【声音】
     */
    override fun toMic() {
        showContainer(settingMicFragment, R.string.bjy_base_setting_type_mic)
    }

    /**
     * 选择【其他】
     */
    override fun toOther() {
        showContainer(settingOtherFragment, R.string.bjy_base_setting_type_other)
    }

    override fun toRoomBeauty() {
        showContainer(settingBeautyFragment, R.string.bjy_base_setting_type_room_beauty)
    }

    override fun toRoomControl() {
        showContainer(settingRoomControlFragment, R.string.bjy_base_setting_type_room_control)
    }

    private fun showContainer(fragment: Fragment, @StringRes titleRes: Int) {
        if (isLiveEE) {
            //ee直播切换时隐藏一级页面
            `$`.id(R.id.bjy_base_setting_type_container).visibility(View.GONE)
        }
        `$`.id(R.id.bjy_base_setting_container).visibility(View.VISIBLE)
        showFragment(fragment)
        setBackBtnVisibility(View.VISIBLE)
        setTitle(titleRes)
        lastFragment = fragment
    }

    private fun showNavigationFragment() {
        val transaction = mFragmentManager.beginTransaction()
        if (isLiveEE?.not() == true && isPortrait?.not() == true) {
           transaction.replace(R.id.fl_navigation_container, settingNavigationFragment).commit()
        } else {
            transaction.replace(R.id.fl_setting_container, settingNavigationFragment).commit()
        }
    }

    override fun initView() {
        initFragment()
        clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        showNavigationFragment()
        val textView =
            `$`.id(R.id.bjy_base_setting_room_id_textview).view() as TextView
        textView.text = context.resources.getString(
            R.string.bjy_base_setting_class_id, getRoomId()
        )

        `$`.id(R.id.bjy_base_setting_copy_room_id).clicked {
            val mClipData = ClipData.newPlainText("roomId", textView.text.toString())
            clipboardManager.setPrimaryClip(mClipData)
            showToastMessage(context.resources.getString(R.string.bjy_base_setting_copy_class_id))
        }
    }

    override fun onCreateContainerView(context: Context) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.uibase_setting_fragment, complexContainer)
        if (isLiveEE) {
            inflate.background = ThemeDataUtil.getBiggerHalfCornerWindowBg(context)
        }
        allowTouch = false
    }

    override fun removeFragment(fragment: Fragment?) {
        if (fragment == null) {
            return
        }
        val transaction = mFragmentManager.beginTransaction()
        transaction.remove(fragment)
        transaction.commitAllowingStateLoss()
    }

    override fun showFragment(fragment: Fragment?) {
        val transaction = mFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_setting_container, fragment!!).commit()
    }

    fun toNavigation() {
        if (isLiveEE || isPortrait == true) {
            showNavigationFragment()
        }
        setBackBtnVisibility(View.GONE)
        setTitle(R.string.bjy_base_setting_title)
        removeFragment(lastFragment)
    }

    override fun isShowBackBtn(): Boolean {
        return false
    }

    override fun isShowRefreshBtn(): Boolean {
        return false
    }

    override fun setBackListener() {
        `$`.id(R.id.iv_complex_window_back).clicked {
            toNavigation()
        }
    }

    override fun setExitListener() {
        `$`.id(R.id.iv_complex_window_exit).clicked {
            routerListener.onDismissSetting()
        }
    }

    private fun getRoomId(): String {
        return mRouterViewModel.liveRoom.roomInfo.roomId.toString()
    }

    fun setMusicModeChangeListener(musicModeChangeListener: SettingOtherFragment.MusicModeChangeListener) {
        settingOtherFragment.setMusicModeChangeListener(musicModeChangeListener)
    }

    private lateinit var clipboardManager: ClipboardManager

    override fun getDefaultWindowTitle(): String {
       return getString(R.string.bjy_base_setting_title)
    }
}

package com.baijiayun.liveuibase.widgets.setting.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton

import device.StreamRenderer

import com.baijiahulian.common.networkv2_ws.common.BJNetworkClientType
import com.baijiahulian.common.permission.AppPermissions
import com.baijiayun.livecore.models.LPBleDevice
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment

class SettingOtherFragment : BaseSettingFragment() {
    private var musicModeChangeListener: MusicModeChangeListener? = null

    override fun getLayoutId(): Int {
        return R.layout.bjy_base_layout_setting_other
    }

    @SuppressLint("MissingPermission")
    private fun initOtherContainer() { //注意：横屏和竖屏的板书选项，某些情况竖屏要隐藏，但是同时横屏要显示
        `$`.clearRefCache()
        if (partnerConfig.liveEnableUseHandWritingBoard && !routerViewModel.isLiveEE()) {
            setWritingBoardVisible(View.VISIBLE)
            val recentDevices = getRecentBleDevices()
            if (recentDevices.isNotEmpty()) {
                `$`.id(R.id.bjy_base_setting_connected_device_tv).text(recentDevices[0].name)
                if (getConnectedDevice() == null) {
                    `$`.id(R.id.bjy_base_setting_connected_device_tv).textColor(R.color.base_live_bluetooth_gray)
                    `$`.id(R.id.bjy_base_setting_connected_checkbox).visibility(View.GONE)
                } else {
                    `$`.id(R.id.bjy_base_setting_connected_device_tv).setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color))
                    `$`.id(R.id.bjy_base_setting_connected_checkbox).visibility(View.VISIBLE)
                }
            } else {
                `$`.id(R.id.bjy_base_setting_connected_device_tv).visibility(View.GONE)
                `$`.id(R.id.bjy_base_setting_connected_checkbox).visibility(View.GONE)
            }
            `$`.id(R.id.bjy_base_setting_connect_tv).view().isSelected = true
            `$`.id(R.id.bjy_base_setting_connect_tv).enable(true)
            `$`.id(R.id.bjy_base_setting_connect_tv).clicked {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
                    if (bluetoothAdapter != null) {
                        if (!bluetoothAdapter.isEnabled) {
                            //未开启蓝牙，申请蓝牙权限并开启蓝牙
                            AppPermissions.newPermissions(activity).request(Manifest.permission.BLUETOOTH_CONNECT).subscribe {
                                if (it) {
                                    startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestBluetoothCode)
                                }
                            }
                        } else {
                            //开启蓝牙，列出附近蓝牙设备列表
                            showBleDialog()
                        }
                    }
                } else {
                    showBleDialog()
                }
            }
        } else {
            setWritingBoardVisible(View.GONE)
        }

        //音乐模式
        if (enableMusicMode()) {
            setMusicModeVisible(View.VISIBLE)
            `$`.id(R.id.bjy_base_setting_music_mode_debug_tv).visibility(View.GONE)
            `$`.id(R.id.bjy_base_setting_music_mode_switch).check(isMusicModeOn)
            `$`.id(R.id.bjy_base_setting_music_mode_switch).setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Int ->
                if (checkClickable(requireContext().getString(R.string.bjy_base_frequent_music_mode))) {
                    changeMusicMode(!isMusicModeOn)
                    if (musicModeChangeListener != null) {
                        musicModeChangeListener!!.onMusicModeChange(isMusicModeOn)
                    }
                }
                `$`.id(R.id.bjy_base_setting_music_mode_switch).check(isMusicModeOn)
            }
        } else {
            setMusicModeVisible(View.GONE)
        }

        //KCP调试开关，默认隐藏，如有需要可放开显示
        setKcpDebugVisible(View.GONE)
    }

    private fun setKcpDebugVisible(visibility: Int) {
        `$`.id(R.id.bjy_base_setting_kcp_debug_text).visibility(visibility)
        `$`.id(R.id.bjy_base_setting_kcp_debug_switch).visibility(visibility)
        if (visibility == View.VISIBLE) {
            `$`.id(R.id.bjy_base_setting_kcp_debug_switch).check(BJNetworkClientType.KCP == routerViewModel.liveRoom.roomServerConnectType)
            `$`.id(R.id.bjy_base_setting_kcp_debug_switch).enable(BJNetworkClientType.KCP == routerViewModel.liveRoom.roomServerConnectType)
            `$`.id(R.id.bjy_base_setting_kcp_debug_switch).setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Int ->
                routerViewModel.liveRoom.switchToWS()
                if (`$` != null) {
                    `$`.id(R.id.bjy_base_setting_kcp_debug_switch).check(false)
                    `$`.id(R.id.bjy_base_setting_kcp_debug_switch).enable(false)
                }
            }
        }
    }

    /**
     * 设置音乐模式相关组件是否可见
     * @param visibility View.GONE / View.VISIBLE
     */
    private fun setMusicModeVisible(visibility: Int) {
        `$`.id(R.id.bjy_base_setting_music_mode_text).visibility(visibility)
        `$`.id(R.id.bjy_base_setting_music_mode_debug_tv).visibility(visibility)
        `$`.id(R.id.bjy_base_setting_music_mode_switch).visibility(visibility)
    }

    private fun setWritingBoardVisible(visibility: Int) {
        `$`.id(R.id.bjy_base_setting_connected_device_tv).visibility(visibility)
        `$`.id(R.id.bjy_base_setting_connected_checkbox).visibility(visibility)
        `$`.id(R.id.bjy_base_setting_bluetooth_text).visibility(if (isPortrait) View.GONE else visibility)
        `$`.id(R.id.bjy_base_setting_connect_tv).visibility(if (isPortrait) View.GONE else visibility)
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        initOtherContainer()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == requestBluetoothCode) { //用户选择开启蓝牙，开启成功后回调
            showBleDialog()
        }
    }

    private fun getConnectedDevice(): StreamRenderer? {
        return routerViewModel.liveRoom.zxybvm.connectedDevice
    }

    private fun getRecentBleDevices(): List<LPBleDevice> {
        return routerViewModel.liveRoom.zxybvm.recentBleDevices
    }

    override fun dispose() {
        musicModeChangeListener = null
    }

    fun setMusicModeChangeListener(musicModeChangeListener: MusicModeChangeListener) {
        this.musicModeChangeListener = musicModeChangeListener
    }

    private val requestBluetoothCode = 1001

    interface MusicModeChangeListener {
        fun onMusicModeChange(open: Boolean)
    }
}

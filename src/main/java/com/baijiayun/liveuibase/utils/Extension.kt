/*
 * Kotlin extensions for activities and fragments. They show a toast that is skipped for empty text
 * or a dead activity, and open the system file picker once a read permission is granted. On
 * denial, a hint dialog is shown instead. openSystemFileManager asks for the permission and then
 * either starts an ACTION_GET_CONTENT picker or calls showSystemSettingDialog with AUTH_WRITE.
 * That dialog gets its text from mapType2String.
 */
package com.baijiayun.liveuibase.utils

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.baijiahulian.common.permission.AppPermissions
import com.baijiayun.livecore.utils.ToastCompat
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder

fun Activity.showToastMessage(message: String) {
    if (!TextUtils.isEmpty(message)) {
        // Posting to the UI thread lets background callers use this. The finishing and destroyed
        // check runs inside the posted block because the activity can die before the block runs.
        runOnUiThread {
            if (!this.isFinishing && !this.isDestroyed) {
                ToastCompat.showToastCenter(applicationContext, message, Toast.LENGTH_SHORT)
            }
        }
    }
}

fun Activity.showToastMessage(stringRes: Int) {
    showToastMessage(resources.getString(stringRes))
}

/**
 * isCallByFragment picks whose onActivityResult gets the picked file: the fragment's when true,
 * otherwise the host activity's.
 */
fun Fragment.openSystemFileManager(requestCode: Int, isCallByFragment: Boolean = false) {
    AppPermissions.newPermissions(this.activity)
            .request(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Manifest.permission.READ_MEDIA_IMAGES
                } else {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                }
            )
            .subscribe { granted ->
                if (granted) {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "*/*"
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    try {
                        if (isCallByFragment) {
                            startActivityForResult(intent, requestCode)
                        } else {
                            activity?.startActivityForResult(intent, requestCode)
                        }
                    } catch (ex: ActivityNotFoundException) {
                        activity?.showToastMessage("亲，木有文件管理器啊-_-!!")
                    }

                } else {
                    activity?.showSystemSettingDialog(AUTH_WRITE)
                }
            }
}

/**
 * The dialog has one button that only dismisses it. Nothing is shown while the activity is
 * finishing.
 */
fun Activity.showSystemSettingDialog(type: Int) {
    if (!isFinishing) {
        ThemeMaterialDialogBuilder(this)
            .title(getString(R.string.live_sweet_hint))
            .content(mapType2String(this, type))
            .positiveText(getString(R.string.live_quiz_dialog_confirm))
            .onPositive { materialDialog, _ -> materialDialog.dismiss() }
            .canceledOnTouchOutside(true)
            .build()
            .show()
    }
}

/**
 * AUTH_WRITE is the only type mapped. Any other type yields empty dialog content.
 */
private fun mapType2String(context: Context, type: Int): String {
    return when (type) {
        AUTH_WRITE -> context.getString(R.string.live_no_write_permission)
        else -> ""
    }
}

private const val AUTH_WRITE = 0x3039

package com.baijiayun.liveuibase.widgets.dialog

import android.content.Context
import com.baijia.bjydialog.MaterialDialog
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.ThemeDataUtil

/** A dialog builder in the room's theme: the window colour of the theme configuration. */
class ThemeMaterialDialogBuilder(context: Context) : MaterialDialog.Builder(context) {
    init {
        backgroundColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
    }
}

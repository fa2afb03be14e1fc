/*
 * Each call returns a new 24-hour "HH:mm" formatter using the device's default locale.
 */
package com.baijiayun.liveuibase.chat

import java.text.SimpleDateFormat
import java.util.Locale

internal object SimpleDateFormatFactory : () -> SimpleDateFormat {
    override fun invoke(): SimpleDateFormat {
        return SimpleDateFormat("HH:mm", Locale.getDefault())
    }
}

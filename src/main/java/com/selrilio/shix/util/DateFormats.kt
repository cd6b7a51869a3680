/*
 * Formats the current time in the default zone as month-day hour:minute text, with no year or
 * seconds.
 */
package com.selrilio.shix.util

import java.text.SimpleDateFormat
import java.util.Date

class DateFormats {
    companion object {
        fun formatNow(): String {
            return SimpleDateFormat(
                "MM-dd HH:mm"
            ).format(Date())
        }
    }
}

/*
 * Reads the current year and month from the default-locale calendar.
 */
package com.tellerel.core.utils.time

import java.util.Calendar

/**
 * Parts of today's date.
 */
object DateUtils {
    fun getYear(): Int = Calendar.getInstance().get(Calendar.YEAR)

    /**
     * Calendar months count from 0, so one is added: January gives 1.
     */
    fun getMonth(): Int = Calendar.getInstance().get(Calendar.MONTH) + 1
}

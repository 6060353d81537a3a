/*
 * Samples the calendar once per second on one background Timer and publishes a date string and a
 * date-time string through two LiveData fields. Each string is posted only when it differs from
 * the current value, so observers see a date change at most once per day and a time change at most
 * once per tick.
 */
package com.game.paint.manager

import androidx.lifecycle.MutableLiveData
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

object DateTimeManager {

    val timer: Timer by lazy { Timer() }
    val timerTask: CallbackTimerTask by lazy {
        CallbackTimerTask(object : CallbackTimerTask.Callback {
            override fun onTick() {
                val calendar = Calendar.getInstance()
                // Date
                val year: Int = calendar[Calendar.YEAR]
                // Calendar.MONTH counts from 0, so the 5th of March gives year_2_5.
                val month = calendar[Calendar.MONTH]
                val day = calendar[Calendar.DAY_OF_MONTH]
                val dateStr = "${year}_${month}_${day}"
                if (dateStr != dateLiveData.value) {
                    dateLiveData.postValue(dateStr)
                }
                // Time
                val hour = calendar[Calendar.HOUR_OF_DAY]
                val minute = calendar[Calendar.MINUTE]
                val second = calendar[Calendar.SECOND]
                // Fields are not zero-padded: 9:05:03 becomes "9:5:3".
                val timeStr = "$year" + "_" + month + "_" + day + " " + hour + ":" + minute + ":" + second
                if (timeStr != timeLiveData.value) {
                    timeLiveData.postValue(timeStr)
                }

            }
        })
    }

    val dateLiveData = MutableLiveData<String>()
    val timeLiveData = MutableLiveData<String>()

    /**
     * Placed after the LiveData fields so they exist before the first tick, which runs with no
     * delay.
     */
    init {
        timer.schedule(timerTask, 0, 1000)
    }

    class CallbackTimerTask(val cb: Callback) : TimerTask() {
        override fun run() {
            cb.onTick()
        }

        interface Callback {
            fun onTick()
        }
    }
}

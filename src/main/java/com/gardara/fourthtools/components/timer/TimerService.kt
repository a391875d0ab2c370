/*
 * Counts up from a start value taken from the intent and broadcasts each new value as TIME_EXTRA
 * under the TIMER_UPDATED action. onStartCommand starts the Timer, and onDestroy cancels it.
 */
package com.gardara.fourthtools.components.timer

import android.app.Service
import android.content.Intent
import android.os.IBinder
import java.util.Timer
import java.util.TimerTask

class TimerService : Service() {

    companion object {
        const val TIMER_UPDATED = "timerUpdated"
        const val TIME_EXTRA = "timeExtra"
    }

    private lateinit var timer: Timer

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val time = intent.getDoubleExtra(TIME_EXTRA, 0.0)
        timer = Timer()
        // No delay, 1 ms period: each tick adds 1, so a start of 1500.0 becomes 1501.0 after one
        // tick.
        timer.scheduleAtFixedRate(TimeTask(time), 0, 1)
        // The service is not recreated if the system kills it.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

    private inner class TimeTask(private var time: Double) : TimerTask() {
        override fun run() {
            val intent = Intent(TIMER_UPDATED)
            time++
            intent.putExtra(TIME_EXTRA, time)
            sendBroadcast(intent)
        }
    }
}

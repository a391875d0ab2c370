/*
 * Keeps elapsed time (starting at 0.0), the running flag and the recorded checks (starting empty)
 * in LiveData.
 */
package com.gardara.fourthtools.components.timer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class TimerViewModel(application: Application) : AndroidViewModel(application) {

    val time = MutableLiveData(0.0)
    val isRunning = MutableLiveData(false)
    val timeChecksList = MutableLiveData<MutableList<TimeCheck>>(arrayListOf())
}

/*
 * Holds the calculator expression, starting at "0", as observable data that survives view
 * recreation.
 */
package com.gardara.fourthtools.components.calculator

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class CalculatorViewModel(application: Application) : AndroidViewModel(application) {
    val expressionText = MutableLiveData("0")
}

/*
 * One recorded lap: its shown number, time text and optional note.
 */
package com.gardara.fourthtools.components.timer

data class TimeCheck(
    var number: Int,
    val time: String,
    var note: String? = null
)

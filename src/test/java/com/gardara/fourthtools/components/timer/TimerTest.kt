/*
 * Robolectric tests for the Timer tab, tab 1. The tab starts and stops TimerService and shows the
 * times it receives as TIMER_UPDATED broadcasts; tick() sends those broadcasts itself, so each
 * displayed value can be checked. Checks are rows of the timeChecksRV list and are read through
 * rows(), and answerLatestDialog() answers dialogs. The tests cover time formatting in both
 * precision modes, pause and resume, check numbering, notes and undo, confirmation before reset
 * and clear, and export to text or JPEG.
 */
package com.gardara.fourthtools.components.timer

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.gardara.fourthtools.MainActivity
import com.gardara.fourthtools.R
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TimerTest {
  /**
   * The Timer tab is selected while the instance is built, so every test starts on it with the
   * looper already idled.
   */
  private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
    it.findViewById<TabLayout>(R.id.tabsLayout).getTabAt(1)!!.select()
    idle()
  }
  private val timeText: TextView = activity.findViewById(R.id.timeText)
  private val checks: RecyclerView = activity.findViewById(R.id.timeChecksRV)

  private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

  private fun click(id: Int, root: View = activity.window.decorView) {
    root.findViewById<View>(id).performClick()
    idle()
  }

  /** Plays TimerService's part: a tick with this many milliseconds. */
  private fun tick(millis: Double): String {
    // TIME_EXTRA carries the elapsed time in milliseconds as a Double.
    activity.sendBroadcast(Intent(TimerService.TIMER_UPDATED).putExtra(TimerService.TIME_EXTRA, millis))
    idle()
    return timeText.text.toString()
  }

  /**
   * findViewHolderForAdapterPosition gives null for a row that is not laid out, and !! then fails
   * the test.
   */
  private fun row(position: Int) = checks.findViewHolderForAdapterPosition(position)!!.itemView

  private fun rows() = (0 until checks.adapter!!.itemCount).map {
    row(it).findViewById<TextView>(R.id.checkNumber).text.toString() + " " +
      row(it).findViewById<TextView>(R.id.checkTimeText).text
  }

  private fun answerLatestDialog(choice: Int? = null) {
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    // With no choice the dialog is only confirmed. Otherwise that list item is clicked first, so
    // the positive button acts on it.
    choice?.let { dialog.listView.performItemClick(null, it, it.toLong()) }
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    idle()
  }

  @Test
  fun runCountsThroughTheServiceAndPauseKeepsTheTime() {
    assertEquals("00:00:00", timeText.text.toString())
    click(R.id.startStopBtn)
    val started = shadowOf(activity).nextStartedService
    assertEquals(TimerService::class.java.name, started.component!!.className)
    assertEquals("PAUSE", activity.findViewById<TextView>(R.id.startStopBtn).text)

    // The real service runs briefly, polled every 20 ms for up to 100 tries, until the display
    // leaves zero. It is then destroyed, so later times come only from tick().
    val service = Robolectric.buildService(TimerService::class.java, started).create().startCommand(0, 1)
    for (attempt in 1..100) {
      Thread.sleep(20)
      if (idle().let { timeText.text.toString() } != "00:00:00") break
    }
    service.destroy()
    assertNotEquals("00:00:00", timeText.text.toString())

    // 61234 ms is 1 min, 1 s and 234 ms, shown as 01:01:23 with the milliseconds cut to
    // hundredths. 1050 ms gives 00:01:05, and 3600050 ms adds an hour field: 01:00:00:05.
    assertEquals("01:01:23", tick(61234.0))
    assertEquals("00:01:05", tick(1050.0))
    assertEquals("01:00:00:05", tick(3600050.0))
    PreferenceManager.getDefaultSharedPreferences(activity).edit()
      .putBoolean("timer_extended_precision_counter", true).commit()
    // With the extended setting the last field keeps all three millisecond digits, and the new
    // value takes effect on the next tick without a restart.
    assertEquals("01:01:234", tick(61234.0))
    assertEquals("00:01:050", tick(1050.0))
    assertEquals("01:01:200", tick(61200.0))

    click(R.id.startStopBtn)
    assertEquals("RUN", activity.findViewById<TextView>(R.id.startStopBtn).text)
    assertEquals(TimerService::class.java.name, shadowOf(activity).nextStoppedService.component!!.className)
    // While paused, a broadcast time does not change the display.
    assertEquals("01:01:200", tick(99999.0))

    click(R.id.startStopBtn)
    // Resuming sends the time held at pause, 61200 ms, to the service in TIME_EXTRA.
    assertEquals(61200.0, shadowOf(activity).nextStartedService.getDoubleExtra(TimerService.TIME_EXTRA, 0.0), 0.0)
  }

  @Test
  fun checksAreNumberedAndRemovingOneRenumbersTheRest() {
    click(R.id.startStopBtn)
    tick(1234.0)
    click(R.id.checkBtn)
    tick(2345.0)
    click(R.id.checkBtn)
    // Each check takes the time shown when it was pressed, so 1234 ms is recorded as 00:01:23.
    assertEquals(listOf("1. 00:01:23", "2. 00:02:34"), rows())

    val note = row(1).findViewById<EditText>(R.id.timeCheckNoteEdit)
    note.setText("second lap")
    click(R.id.expandTimeCheckNote, row(1))
    // The expand button toggles the note between 999 lines and 1.
    assertEquals(999, note.maxLines)
    click(R.id.expandTimeCheckNote, row(1))
    assertEquals(1, note.maxLines)

    // Removing the first check renumbers the rest, and a note stays with its own check.
    click(R.id.removeTimeCheck, row(0))
    assertEquals(listOf("1. 00:02:34"), rows())
    assertEquals("second lap", row(0).findViewById<EditText>(R.id.timeCheckNoteEdit).text.toString())

    val found = ArrayList<View>()
    activity.window.decorView.findViewsWithText(found, "RESTORE", View.FIND_VIEWS_WITH_TEXT)
    // RESTORE puts the removed check back in its old place and renumbers both.
    found.single().performClick()
    idle()
    assertEquals(listOf("1. 00:01:23", "2. 00:02:34"), rows())
  }

  @Test
  fun resetAndClearAskFirstAndOnlyWhenThereIsSomething() {
    // With no time and no checks, neither button opens a dialog.
    click(R.id.resetBtn)
    click(R.id.clearBtn)
    assertNull(ShadowDialog.getLatestDialog())

    click(R.id.startStopBtn)
    tick(5000.0)
    click(R.id.checkBtn)
    click(R.id.resetBtn)
    // Confirming reset zeroes the time and sets the button back to RUN. The checks remain, so
    // clear still has something to ask about.
    answerLatestDialog()
    assertEquals("00:00:00", timeText.text.toString())
    assertEquals("RUN", activity.findViewById<TextView>(R.id.startStopBtn).text)

    click(R.id.clearBtn)
    answerLatestDialog()
    assertEquals(0, checks.adapter!!.itemCount)
  }

  @Test
  fun exportWritesTheChecksAsTextOrAsAJpeg() {
    click(R.id.exportBtn)
    assertEquals("No checks to export", ShadowToast.getTextOfLatestToast())

    click(R.id.startStopBtn)
    tick(1234.0)
    click(R.id.checkBtn)
    row(0).findViewById<EditText>(R.id.timeCheckNoteEdit).setText("first")
    tick(2345.0)
    click(R.id.checkBtn)

    val text = File.createTempFile("checks", ".txt")
    export(1, text)
    val n = System.lineSeparator()
    // Text export writes a header line, the current time, and then each check as "- n. time" with
    // its note in quotes on the next line when one is set, each block ending with a blank line.
    assertEquals(
      "# Recorded with Timer!! by alexmorgan$n${n}Current time: 00:02:34$n$n" +
        "- 1. 00:01:23$n\"first\"$n$n- 2. 00:02:34$n$n",
      text.readText()
    )

    val image = File.createTempFile("checks", ".jpg")
    export(0, image)
    // A JPEG file begins with the bytes FF D8.
    assertArrayEquals(byteArrayOf(0xFF.toByte(), 0xD8.toByte()), image.readBytes().copyOf(2))
    // The watermark fills the strip added below the layout.
    val picture = BitmapFactory.decodeFile(image.path)
    // The pixel at (1, height - 2) falls inside that strip and must be strongly red.
    assertTrue(Color.red(picture.getPixel(1, picture.height - 2)) > 200)
    // The button row must be visible again once the export is done.
    assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.buttons).visibility)
  }

  /** Chooses an export type and answers the document picker with this file. */
  private fun export(choice: Int, file: File) {
    click(R.id.exportBtn)
    // In this list, choice 0 exports a JPEG and choice 1 exports text.
    answerLatestDialog(choice)
    val picker = shadowOf(activity).nextStartedActivityForResult
    assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.action)
    shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    idle()
  }
}

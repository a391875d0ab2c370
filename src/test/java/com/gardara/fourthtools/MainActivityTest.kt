/*
 * Robolectric tests that drive MainActivity and SettingsActivity through their real views: the tab
 * bar and first fragment at start, the preference screen and its write to default shared
 * preferences, and the About dialog with its three buttons. Each test builds its own activity with
 * setup(), which takes it to the resumed state. The tests then idle the main looper so that posted
 * fragment transactions and UI work have run before anything is checked.
 */
package com.gardara.fourthtools

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import com.gardara.fourthtools.components.calculator.Calculator
import com.google.android.material.tabs.TabLayout
import com.mikepenz.aboutlibraries.ui.LibsActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  @Test
  fun startShowsTheThreeTabsAndTheCalculator() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Fragment commits run later on the main looper, so without this idle the lookup by the
    // "currentTab" tag could find nothing.
    shadowOf(Looper.getMainLooper()).idle()

    val tabs = activity.findViewById<TabLayout>(R.id.tabsLayout)
    // Tabs are told apart by their content description, not by any visible text.
    assertEquals(
      listOf("Calculator", "Timer", "TempShare"),
      (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.contentDescription }
    )
    assertTrue(activity.supportFragmentManager.findFragmentByTag("currentTab") is Calculator)
    assertNotNull(activity.supportActionBar)
  }

  @Test
  fun settingsShowTheFourPreferencesAndSaveThemAsDefaults() {
    val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    val fragment = activity.supportFragmentManager.findFragmentById(R.id.settings)
      as SettingsActivity.SettingsFragment

    listOf("timer_extended_precision_counter", "temp_share_use_custom_url", "temp_share_custom_url")
      .forEach { assertNotNull(it, fragment.findPreference(it)) }
    val doubleClick = fragment.findPreference<SwitchPreferenceCompat>("calc_double_click_to_clear")!!
    // The switch starts checked, so one click turns it off and false is saved. The fallback of
    // true in getBoolean makes the assertion fail if no value was written at all.
    assertTrue(doubleClick.isChecked)
    doubleClick.performClick()
    assertFalse(
      PreferenceManager.getDefaultSharedPreferences(activity)
        .getBoolean("calc_double_click_to_clear", true)
    )
  }

  @Test
  fun aboutDialogShowsTheVersionAndItsButtonsWork() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Each call clicks the About menu item through the shadow and takes the newest dialog, so
    // every press acts on a freshly opened dialog rather than on one already dismissed.
    fun open(): Dialog {
      shadowOf(activity).clickMenuItem(R.id.menu_about)
      return ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
    }
    // Every About button is expected to dismiss the dialog as well as do its own job.
    fun Dialog.press(id: Int) {
      findViewById<View>(id).performClick()
      assertFalse(isShowing)
    }

    val dialog = open()
    assertEquals("Version 3.4.1", dialog.findViewById<TextView>(R.id.aboutVersion).text.toString())
    dialog.press(R.id.aboutClose)
    open().press(R.id.aboutSettings)
    // nextStartedActivity takes the start off the shadow's record, so later checks only see starts
    // made after this one.
    assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

    open().press(R.id.aboutAcknowledgements)
    // This start is read from the application's shadow rather than the activity's.
    val started = shadowOf(activity.application).nextStartedActivity
    assertEquals(LibsActivity::class.java.name, started.component!!.className)
    val libraries = Robolectric.buildActivity(LibsActivity::class.java, started).setup().get()
    val found = ArrayList<View>()
    // The library list may fill in later. Each try advances the looper by 100 ms and sleeps 50 ms,
    // and the loop stops once both names are found, so it waits about 7.5 s at most.
    for (attempt in 1..50) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
      found.clear()
      listOf("AboutLibraries", "Apache Commons IO").forEach {
        libraries.window.decorView.findViewsWithText(found, it, View.FIND_VIEWS_WITH_TEXT)
      }
      if (found.size >= 2) break
      Thread.sleep(50)
    }
    // One name can match more than one view, so the texts are deduplicated and sorted before they
    // are compared.
    assertEquals(listOf("AboutLibraries", "Apache Commons IO"), found.map { (it as TextView).text.toString() }.distinct().sorted())
  }
}

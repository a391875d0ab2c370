package com.gardara.fourthtools

import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import com.gardara.fourthtools.components.calculator.Calculator
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  @Test
  fun startShowsTheThreeTabsAndTheCalculator() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idle()

    val tabs = activity.findViewById<TabLayout>(R.id.tabsLayout)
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
    assertTrue(doubleClick.isChecked)
    doubleClick.performClick()
    assertFalse(
      PreferenceManager.getDefaultSharedPreferences(activity)
        .getBoolean("calc_double_click_to_clear", true)
    )
  }
}

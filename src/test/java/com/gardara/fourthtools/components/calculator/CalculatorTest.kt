/*
 * Robolectric tests for the calculator tab, which MainActivity shows first. They work only through
 * keypad buttons, found by their labels, and read the result from R.id.CalculatorResultText. They
 * cover building and evaluating expressions, the parentheses key, operators replacing each other,
 * how errors show, and the two behaviours of the clear key set by calc_double_click_to_clear.
 */
package com.gardara.fourthtools.components.calculator

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.gardara.fourthtools.MainActivity
import com.gardara.fourthtools.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalculatorTest {
  /**
   * JUnit makes a new instance for each test, so every test starts from a fresh activity and an
   * empty display.
   */
  private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    .also { shadowOf(Looper.getMainLooper()).idle() }
  private val display: TextView = activity.findViewById(R.id.CalculatorResultText)

  /** Clicks the keypad buttons showing these texts, as a user would. */
  private fun press(vararg keys: String): String {
    val found = ArrayList<View>()
    for (key in keys) {
      activity.window.decorView.findViewsWithText(found, key, View.FIND_VIEWS_WITH_TEXT)
      // findViewsWithText matches any view whose text contains the key, ignoring case, so labels
      // such as "C" can hit other views. Keeping only Buttons with exactly this text, and using
      // single(), fails the test if no button or more than one carries the label.
      found.filterIsInstance<Button>().single { it.text == key }.performClick()
      found.clear()
    }
    return display.text.toString()
  }

  @Test
  fun keypadBuildsAndEvaluatesTheExpression() {
    assertEquals("0", display.text.toString())
    assertEquals("12+3*4", press("1", "2", "+", "3", "*", "4"))
    assertEquals("24", press("="))
    // The expected 7.5 is 24/8*2.5, so the test needs the 9 not to count after R, and the dangling
    // + to be dropped when = is pressed.
    assertEquals("7.5", press("/", "9", "R", "8", "*", "2", ".", "5", "+", "="))
  }

  @Test
  fun parenthesesOpenAndCloseAndOperatorsReplaceEachOther() {
    // Two presses of () on an empty display leave only one open parenthesis.
    assertEquals("(2+", press("()", "()", "2", "+"))
    assertEquals("(2+-3)", press("-", "3", "()"))
    // * followed by / leaves only /, because an operator typed right after another one replaces
    // it.
    assertEquals("(2+-3)/", press("*", "/"))
    // (2+-3)/2 = -1/2 = -0.5.
    assertEquals("-0.5", press("2", "="))
  }

  @Test
  fun errorsShowInfinityUntilTheNextKey() {
    // Division by zero shows Infinity, and the next digit, 7, starts a new entry rather than being
    // appended.
    assertEquals("Infinity", press("1", "/", "0", "="))
    assertEquals("7", press("7"))
    // An expression with an unclosed parenthesis, "(1", also shows Infinity when evaluated.
    assertEquals("Infinity", press("C", "C", "()", "1", "="))
  }

  @Test
  fun clearNeedsASecondPressByDefault() {
    press("5", "6")
    // By default the first C is ignored, and a digit typed in between resets the count, so only
    // two C presses in a row clear the display.
    press("C")
    assertEquals("56", display.text.toString())
    press("7", "C")
    assertEquals("567", display.text.toString())
    assertEquals("0", press("C"))
  }

  @Test
  fun clearActsOnTheFirstPressWhenDoubleClickIsOff() {
    // commit() writes the value at once, so the very next key press reads the new setting.
    PreferenceManager.getDefaultSharedPreferences(activity).edit()
      .putBoolean("calc_double_click_to_clear", false).commit()
    assertEquals("0", press("5", "6", "C"))
  }
}

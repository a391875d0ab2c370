/*
 * Hosts a tabbed screen that swaps one fragment at a time into a container under the tag
 * "currentTab", and shows an about dialog from the options menu. onCreate inflates the binding,
 * sets the toolbar and gets three activity-scoped view models. It then calls initUI, which ties
 * tab selection to fragment replacement and selects the first tab so a fragment loads. The layout
 * click handlers find the fragment by that same tag and cast it to Calculator before forwarding
 * the click.
 */
package com.gardara.fourthtools

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.gardara.fourthtools.components.calculator.Calculator
import com.gardara.fourthtools.components.calculator.CalculatorViewModel
import com.gardara.fourthtools.components.tempshare.TempShare
import com.gardara.fourthtools.components.tempshare.TempShareViewModel
import com.gardara.fourthtools.components.timer.Timer
import com.gardara.fourthtools.components.timer.TimerViewModel
import com.gardara.fourthtools.databinding.ActivityMainBinding
import com.gardara.fourthtools.databinding.DialogAboutAppBinding
import com.mikepenz.aboutlibraries.LibsBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class MainActivity : AppCompatActivity() {
  private lateinit var binding: ActivityMainBinding
  private var calculatorViewModel: CalculatorViewModel? = null
  private var timerViewModel: TimerViewModel? = null
  private var tempShareViewModel: TempShareViewModel? = null
  /**
   * Finds whichever fragment switchTabFragment last committed under the shared tag; it is null
   * before the first commit has taken effect.
   */
  private val currentTab: Fragment?
    get() = supportFragmentManager.findFragmentByTag("currentTab")

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityMainBinding.inflate(layoutInflater)
    setSupportActionBar(binding.mainToolbar)
    setContentView(binding.root)
    // These come from the activity's ViewModelProvider, so the same instances survive
    // configuration changes, and fragments that ask with the activity as owner get them too.
    calculatorViewModel =
      ViewModelProvider(this).get(CalculatorViewModel::class.java)
    timerViewModel = ViewModelProvider(this).get(TimerViewModel::class.java)
    tempShareViewModel =
      ViewModelProvider(this).get(TempShareViewModel::class.java)
    // initUI has to run after binding is assigned, because it reads binding.tabsLayout.
    initUI()
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.main_menu, menu)
    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.menu_about -> {
        // A new non-cancelable dialog is built on each tap, so only its buttons close it.
        val dialog = Dialog(this)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.dialog_rounded)
        val dialogBinding =
          DialogAboutAppBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.aboutClose.setOnClickListener { dialog.dismiss() }
        dialogBinding.aboutSettings.setOnClickListener {
          dialog.dismiss()
          startActivity(
            Intent(
              applicationContext,
              SettingsActivity::class.java
            )
          )
        }
        dialogBinding.aboutAcknowledgements.setOnClickListener {
          dialog.dismiss()
          LibsBuilder().start(applicationContext)
        }
        // Appends the installed package's versionName after any text the version view already
        // holds.
        dialogBinding.aboutVersion.append(
          packageManager.getPackageInfo(
            packageName,
            0
          ).versionName
        )
        dialog.show()
      }
    }
    // Every item, including the about item, falls through to the superclass, and its return value
    // is what the menu sees.
    return super.onOptionsItemSelected(item)
  }

  /**
   * This client logs at BODY level. It is built once per activity instance.
   */
  val okHttpClient: OkHttpClient =
    OkHttpClient.Builder().addInterceptor(HttpLoggingInterceptor().apply {
      setLevel(HttpLoggingInterceptor.Level.BODY)
    }).build()

  private fun initUI() {
    binding.tabsLayout.addOnTabSelectedListener(object :
      TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab) {
        // Tabs are matched by content description, and each selection creates a new fragment
        // instance; a tab matching none of the three strings changes nothing.
        when (tab.contentDescription) {
          "Calculator" -> switchTabFragment(Calculator())
          "Timer" -> switchTabFragment(Timer())
          "TempShare" -> switchTabFragment(TempShare())
        }
      }

      override fun onTabReselected(tab: TabLayout.Tab) {
        // show the tab again if no fragment is currently displayed
        if (currentTab == null) {
          onTabSelected(tab)
        }
      }

      override fun onTabUnselected(tab: TabLayout.Tab) {}
    })
    // If tab 0 is already selected, this reaches onTabReselected rather than onTabSelected, and
    // that loads the fragment because nothing is tagged yet.
    binding.tabsLayout.selectTab(binding.tabsLayout.getTabAt(0))
  }

  /**
   * replace removes any fragment in the container and tags the new one "currentTab". commit is
   * asynchronous, so currentTab can still return the old fragment right after this call.
   */
  private fun switchTabFragment(fragment: Fragment) {
    val fragmentTransaction = supportFragmentManager.beginTransaction()
    fragmentTransaction.replace(
      R.id.fragmentsContainer,
      fragment,
      "currentTab"
    )
    fragmentTransaction.commit()
  }

  fun onCalculatorBtnClick(view: View) {
    (currentTab as Calculator).onBtnClick(view)
  }

  fun onCalculatorClearClick(view: View) {
    (currentTab as Calculator).onClearClick()
  }
}

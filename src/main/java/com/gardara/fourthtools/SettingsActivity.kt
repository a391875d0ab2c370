/*
 * Shows the app's settings screen: onCreate inflates the layout through view binding and, only on
 * a fresh start, puts a SettingsFragment into the R.id.settings container, whose preferences come
 * from the root_preferences XML resource.
 */
package com.gardara.fourthtools

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceFragmentCompat
import com.gardara.fourthtools.databinding.SettingsActivityBinding

class SettingsActivity : AppCompatActivity() {
  private lateinit var binding: SettingsActivityBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = SettingsActivityBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // After recreation the restored fragment keeps its place.
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction()
        .replace(R.id.settings, SettingsFragment())
        .commit()
    }
  }

  /**
   * Saves to the default shared preferences, where the tabs read them.
   */
  class SettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
      // Passing rootKey through means a non-null key shows only the preference screen under that
      // key; null shows the whole root.
      setPreferencesFromResource(R.xml.root_preferences, rootKey)
    }
  }
}

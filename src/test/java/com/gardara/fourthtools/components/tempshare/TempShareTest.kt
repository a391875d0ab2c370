/*
 * Robolectric tests for the TempShare tab, run against a MockWebServer on the loopback address
 * that plays the upload server. start() builds MainActivity and writes the server preferences
 * before it selects tab 2, so the tab reads them when it opens. pick() answers the file chooser,
 * and waitFor() polls for results that arrive off the main thread. The tests cover picking a file
 * and the size limit, the upload request, how answers and failures show, and which server URL is
 * used.
 */
package com.gardara.fourthtools.components.tempshare

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import com.gardara.fourthtools.MainActivity
import com.gardara.fourthtools.R
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.io.RandomAccessFile
import java.net.InetAddress
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TempShareTest {
  /**
   * Port 0 lets the system choose a free port, and customUrl is built from that port. The server
   * is started anew for each test instance and shut down in stopServer.
   */
  private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
  private val customUrl = "http://127.0.0.1:${server.port}/api"
  private lateinit var activity: MainActivity

  @After
  fun stopServer() = server.shutdown()

  /**
   * idleFor moves the looper clock forward by 100 ms, so tasks posted with a delay inside that
   * window also run, not only those due now.
   */
  private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

  /** Starts the app with these server settings and opens the TempShare tab. */
  private fun start(useCustomUrl: Boolean = true, url: String = customUrl) {
    activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    PreferenceManager.getDefaultSharedPreferences(activity).edit()
      .putBoolean("temp_share_use_custom_url", useCustomUrl)
      .putString("temp_share_custom_url", url)
      .commit()
    tab(2)
  }

  private fun tab(position: Int) {
    activity.findViewById<TabLayout>(R.id.tabsLayout).getTabAt(position)!!.select()
    idle()
  }

  private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

  private fun click(id: Int) {
    activity.findViewById<View>(id).performClick()
    idle()
  }

  /** Answers the file picker with this file. */
  private fun pick(file: File) {
    click(R.id.selectFileBtn)
    val picker = shadowOf(activity).nextStartedActivityForResult
    assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
    shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    idle()
  }

  private fun waitFor(check: () -> Boolean) {
    repeat(100) {
      // Up to 100 tries of a 50 ms sleep plus a looper idle, about 5 s, before the test fails.
      // Network replies are handled off the main thread, so one idle is not enough.
      if (check()) return
      Thread.sleep(50)
      idle()
    }
    fail("timed out")
  }

  @Test
  fun pickedFileShowsItsPathAndSizeAndTooLargeOnesAreRefused() {
    start()
    val file = File.createTempFile("picked file", ".bin").apply { writeBytes(ByteArray(2048)) }
    pick(file)
    assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tempShareLocalFileInfo).visibility)
    assertEquals("file://" + file.path, text(R.id.attachedFilePathText))
    // 2048 bytes are expected to show as "2 KB".
    assertEquals("2 KB", text(R.id.attachedFileSizeText))

    val large = File.createTempFile("large", ".bin")
    // setLength makes a 100 MiB file without writing its bytes. The tab must refuse it with a
    // toast and keep the earlier file's details.
    RandomAccessFile(large, "rw").use { it.setLength(100L * 1024 * 1024) }
    pick(large)
    large.delete()
    assertEquals("Too large file!", ShadowToast.getTextOfLatestToast())
    assertEquals("2 KB", text(R.id.attachedFileSizeText))
  }

  @Test
  fun uploadSendsTheFileAndShowsWhatTheServerReturns() {
    start()
    click(R.id.uploadFileBtn)
    // No response is queued yet, so no request is expected when nothing has been picked.
    assertEquals("No file to upload", ShadowToast.getTextOfLatestToast())

    server.enqueue(
      MockResponse().setBody(
        """{"id":"f1","password":"pw","delete_password":"dpw","download_url":"$customUrl/download/f1"}"""
      )
    )
    pick(File.createTempFile("upload", ".txt").apply { writeText("hello") })
    click(R.id.uploadFileBtn)
    // takeRequest returns null if nothing arrives within 5 s, and !! then fails the test.
    val request = server.takeRequest(5, TimeUnit.SECONDS)!!
    // "upload" is appended to the base path /api, and the request body is the raw file content,
    // "hello", with no form wrapping.
    assertEquals("POST /api/upload HTTP/1.1", request.requestLine)
    assertEquals("hello", request.body.readUtf8())
    waitFor { text(R.id.serverFileIDText) == "f1" }
    assertEquals(
      listOf("pw", "dpw", "$customUrl/download/f1"),
      listOf(R.id.serverFilePasswordText, R.id.serverFileDeletePasswordText, R.id.serverFileDownloadLinkText)
        .map { text(it) }
    )

    // A 500 status must surface as the "Uploading failed!" toast.
    server.enqueue(MockResponse().setResponseCode(500))
    click(R.id.uploadFileBtn)
    waitFor { ShadowToast.getTextOfLatestToast() == "Uploading failed!" }

    // A new pick drops the last upload's details, and leaving the tab cancels a running upload.
    pick(File.createTempFile("next", ".txt"))
    // The 300 ms header delay keeps the upload in flight while the tab is left. The 600 ms sleep
    // lets the late answer arrive, and no server details may show afterwards.
    server.enqueue(MockResponse().setHeadersDelay(300, TimeUnit.MILLISECONDS).setBody("""{"id":"f2"}"""))
    click(R.id.uploadFileBtn)
    server.takeRequest(5, TimeUnit.SECONDS)!!
    tab(0)
    Thread.sleep(600)
    idle()
    tab(2)
    assertEquals(View.GONE, activity.findViewById<View>(R.id.tempShareServerFileInfo).visibility)
  }

  @Test
  fun theCustomUrlIsUsedOnlyWhenOnAndValid() {
    start(useCustomUrl = false)
    // With the custom URL off, the default service URL is used with a trailing slash added. A
    // disclaimer dialog naming that URL is also shown.
    assertEquals("URL in use: https://tempfiles.ninja/api/", ShadowToast.getTextOfLatestToast())
    val disclaimer = ShadowDialog.getLatestDialog() as AlertDialog
    assertTrue(disclaimer.isShowing)
    assertTrue(disclaimer.findViewById<TextView>(android.R.id.message)!!.text.contains("https://tempfiles.ninja/api"))
    disclaimer.dismiss()

    // An invalid custom URL falls back to the default in the same way, disclaimer included.
    start(url = "not a url")
    assertEquals("URL in use: https://tempfiles.ninja/api/", ShadowToast.getTextOfLatestToast())
    assertTrue(ShadowDialog.getLatestDialog().isShowing)
    ShadowDialog.getLatestDialog().dismiss()

    start()
    // A valid custom URL is used with a trailing slash appended, and no disclaimer is left
    // showing.
    assertEquals("URL in use: $customUrl/", ShadowToast.getTextOfLatestToast())
    assertTrue(!ShadowDialog.getLatestDialog().isShowing)
  }
}

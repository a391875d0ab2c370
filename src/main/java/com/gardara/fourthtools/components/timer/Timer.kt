/*
 * A stopwatch screen that starts and pauses a background TimerService, receives elapsed
 * milliseconds from it by broadcast, and shows them as formatted text. Running state and the last
 * backed-up time live in an activity-scoped TimerViewModel, so a recreated view can reconnect to a
 * service that is already running without starting another one. The check button adds the
 * displayed time to the adapter's list, and reset and clear ask for confirmation first. Export
 * pauses the timer, asks for text or image, and opens a create-document dialog. onActivityResult
 * then writes the checks as text, or a JPEG of the layout with the activity's watermark below it.
 */
package com.gardara.fourthtools.components.timer

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.gardara.fourthtools.R
import com.gardara.fourthtools.databinding.FragmentTimerBinding

import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

import org.apache.commons.lang3.StringUtils

class Timer : Fragment() {

    companion object {
        /**
         * Request codes passed to startActivityForResult; onActivityResult compares requestCode
         * with them to decide whether to write text or an image.
         */
        const val RESULT_EXPORT_FILE = 6145
        const val RESULT_EXPORT_IMAGE = 15175

        /**
         * Labels shown in the export choice dialog; the Ok handler matches the picked label
         * against these same constants, so both stay in step when the text changes.
         */
        const val EXPORT_IMAGE = "Image file"
        const val EXPORT_FILE = "Text file"
    }
    
    /**
     * Set in onCreateView, so it is only usable from then on, including inside the broadcast
     * receiver.
     */
    private lateinit var binding: FragmentTimerBinding

    private lateinit var viewModel: TimerViewModel

    /**
     * Created in onCreate, acquired in onResume and released in onPause, so it is held only while
     * the screen is in the foreground.
     */
    private lateinit var wakeLock: PowerManager.WakeLock

    /**
     * One intent is reused for every start and stop; each start overwrites its time extra with the
     * saved value.
     */
    private lateinit var timerServiceIntent: Intent
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity rather than the fragment, so isRunning, time and the check list
        // outlive the fragment's view across rotation.
        viewModel = ViewModelProvider(requireActivity()).get(TimerViewModel::class.java)

        val powerManager = requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager
        // FULL_WAKE_LOCK keeps the screen and keyboard lit; the tag combines the app name and this
        // class name.
        wakeLock = powerManager.newWakeLock(
            PowerManager.FULL_WAKE_LOCK,
            getString(R.string.app_name) + ":" + this.javaClass.name
        )

        timerServiceIntent = Intent(requireContext(), TimerService::class.java)
    }

    override fun onResume() {
        super.onResume()

        // The timeout is 100 × 60 × 60 × 1000 = 360,000,000 ms, after which the system drops the
        // lock even if onPause has not run.
        wakeLock.acquire(100 * 60 * 60 * 1000L /*100 hours in millis*/)

        // Puts the buttons back if an image export left the list expanded, for example when the
        // save dialog was cancelled; it does nothing when the buttons are already visible.
        fullscreenChecksRV(false)

        // Before any broadcast arrives, shows the zero time, for example "00:00:00".
        if (binding.timeText.text.isNullOrBlank()) {
            binding.timeText.text = getTimeString(0.0)
        }

        // coming back to the foreground and receiving updates to service
        if (viewModel.isRunning.value!!) {
            // Registration while running is paired with the unregister in onPause under the same
            // condition, because unregistering a receiver that is not registered throws.
            requireContext().registerReceiver(updateTime, IntentFilter(TimerService.TIMER_UPDATED))
        }
    }

    override fun onPause() {
        super.onPause()

        // leaving view without pausing timer
        if (viewModel.isRunning.value!!) {
            requireContext().unregisterReceiver(updateTime)
        }

        wakeLock.release()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = FragmentTimerBinding.inflate(inflater, container, false)

        initUI()

        // coming back or rotating device with timer running
        if (viewModel.isRunning.value!!) {
            // With isResumed true, runPauseTimer takes the start branch: it registers the receiver
            // and shows the pause icon, but does not start a second service.
            runPauseTimer(true)
        }

        return binding.root
    }

    private val updateTime = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without the extra reads as 0.0 and shows the zero time.
            val time = intent.getDoubleExtra(TimerService.TIME_EXTRA, 0.0)
            binding.timeText.text = getTimeString(time)

            // request backup of current counter every 100 millisec
            if (time % 100 == 0.0) {
                // Only exact multiples of 100 ms are saved: 1200.0 is stored but 1234.0 is not. A
                // recreated view therefore restarts from the last such multiple.
                viewModel.time.value = time
            }
        }
    }

    private fun initUI() {
        // handle configuration changes and apply the saved timer value to ui
        if (viewModel.time.value!! > 0) {
            // A zero time is skipped here; onResume fills the blank text instead.
            binding.timeText.text = getTimeString(viewModel.time.value!!)
        }

        // init start/stop button
        binding.startStopBtn.setOnClickListener { runPauseTimer() }

        // init check button
        binding.checkBtn.setOnClickListener { checkTimer() }

        // init reset button
        binding.resetBtn.setOnClickListener { resetTimer() }

        // init export button
        binding.exportBtn.setOnClickListener { exportChecks() }

        // init clear button
        binding.clearBtn.setOnClickListener { clearChecks() }

        // count check items recycler view
        binding.timeChecksRV.layoutManager = LinearLayoutManager(context)
        // The adapter is built from the view model's check list; checkTimer, clearChecks and the
        // text export all read or change its checks.
        binding.timeChecksRV.adapter = TimeCheckAdapter(viewModel.timeChecksList.value!!)
        binding.timeChecksRV.setHasFixedSize(true)
    }

    /**
     * Toggles between running and paused based on isRunning; with isResumed true it always takes
     * the start branch, without calling startService.
     */
    private fun runPauseTimer(isResumed: Boolean = false) {
        if (/*not resuming*/!isResumed && viewModel.isRunning.value!!) {
            // pause counter
            requireContext().unregisterReceiver(updateTime)
            // The receiver is removed before the service stops, so late broadcasts no longer reach
            // the view.
            requireContext().stopService(timerServiceIntent)

            // update fab ui
            binding.startStopBtn.icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_baseline_play_arrow_24)
            binding.startStopBtn.text = "RUN"

            viewModel.isRunning.value = false
        } else {
            // start counter
            requireContext().registerReceiver(updateTime, IntentFilter(TimerService.TIMER_UPDATED))
            timerServiceIntent.putExtra(TimerService.TIME_EXTRA, viewModel.time.value)

            // if not resumed, start a new service
            if (!isResumed) requireContext().startService(timerServiceIntent)

            // update fab ui
            binding.startStopBtn.icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_baseline_pause_24)
            binding.startStopBtn.text = "PAUSE"

            // isRunning changes last; onResume, onPause, reset and export all read it to decide
            // whether to register, unregister or pause.
            viewModel.isRunning.value = true
        }
    }

    private fun checkTimer() {
        var checkList = (binding.timeChecksRV.adapter as TimeCheckAdapter).checks

        // Numbers follow the item count, so the first check is 1; after clearChecks the numbering
        // starts again at 1.
        var checkNumber: Int = (binding.timeChecksRV.adapter as TimeCheckAdapter).itemCount + 1
        // Stores the formatted display text, not raw milliseconds, so the check keeps the
        // precision setting in force when it was taken.
        val checkTimeText: String = binding.timeText.text.toString()

        // The new check goes at the end, so lastIndex is the position passed to
        // notifyItemInserted.
        checkList.add(TimeCheck(checkNumber, checkTimeText))

        (binding.timeChecksRV.adapter as TimeCheckAdapter).notifyItemInserted(
            (binding.timeChecksRV.adapter as TimeCheckAdapter).checks.lastIndex
        )
    }

    private fun resetTimer() {
        when (viewModel.time.value) {
            // When the saved time is exactly 0.0, no dialog is shown.
            0.0 -> return
            else -> {

                MaterialAlertDialogBuilder(requireContext())
                    .setTitle("Timer reset")
                    .setMessage("Are you sure you want to reset the timer?")
                    .setNegativeButton("No", null)
                    .setPositiveButton("Yes") {_, _ ->
                        // pause counter if running
                        if (viewModel.isRunning.value!!) {
                            // Pausing first stops the service, so no later broadcast overwrites
                            // the zeroed display.
                            runPauseTimer()
                        }

                        // set counter to 0
                        viewModel.time.value = 0.0
                        binding.timeText.text = getTimeString(viewModel.time.value!!)
                    }
                    .show()
            }
        }
    }

    private fun clearChecks() {
        // An empty list shows no dialog.
        if (binding.timeChecksRV.adapter!!.itemCount <= 0) return
        
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Clear all the checks")
            .setMessage("Are you sure you want to clear all the checks?")
            .setNegativeButton("No", null)
            .setPositiveButton("Yes") {_, _ ->
                // remove checkpoints data and update timer view
                (binding.timeChecksRV.adapter as TimeCheckAdapter).checks.clear()
                (binding.timeChecksRV.adapter as TimeCheckAdapter).notifyDataSetChanged()
            }
            .show()
    }

    private fun exportChecks() {
        // With no checks, a toast replaces the export dialog.
        if (binding.timeChecksRV.adapter!!.itemCount <= 0) {
            Toast.makeText(context, "No checks to export", Toast.LENGTH_SHORT).show()
            return
        }

        // check if timer is running and pause it
        if (viewModel.isRunning.value!!) {
            // Pausing fixes the displayed time, so the exported "Current time" and image match
            // what the user saw when choosing.
            runPauseTimer()
        }

        // dialog choice to export, .jpg or .txt file
        var chosenMethod: CharSequence? = null
        // The -1 means nothing is preselected; pressing Ok without choosing matches neither branch
        // and nothing is exported.
        var exportTypeList = arrayOf<CharSequence>(EXPORT_IMAGE, EXPORT_FILE)
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Choose checks export type")
            .setSingleChoiceItems(exportTypeList, -1) { _, which ->
                chosenMethod = exportTypeList[which]
            }
            .setNegativeButton("Cancel") { _, _ -> chosenMethod = null }
            .setPositiveButton("Ok")  {_, _ ->

                when (chosenMethod) {

                    EXPORT_IMAGE -> {
                        // expands checks list to fullscreen
                        fullscreenChecksRV(true)

                        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                            addCategory(Intent.CATEGORY_OPENABLE)
                            // The type is the wildcard, so the picker does not filter on MIME
                            // type; only the suggested name carries the extension.
                            type = "*/*"
                            putExtra(Intent.EXTRA_TITLE, "checks-image_" + System.currentTimeMillis() + ".jpg")
                        }
                        startActivityForResult(intent, RESULT_EXPORT_IMAGE)
                    }

                    EXPORT_FILE -> {
                        // open native save dialog
                        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                            addCategory(Intent.CATEGORY_OPENABLE)
                            type = "*/*"
                            putExtra(Intent.EXTRA_TITLE, "checks-file_" + System.currentTimeMillis() + ".txt")
                        }
                        startActivityForResult(intent, RESULT_EXPORT_FILE)
                    }
                }

                // Clears the choice after every Ok, so each opening of the dialog starts with no
                // selection.
                chosenMethod = null
            }
            .show()
    }

    /**
     * Acts only on RESULT_OK with a non-null uri; a cancelled save dialog writes nothing.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && data != null && data.data != null) {

            if (requestCode == RESULT_EXPORT_FILE) { // .txt file
                val uri = data.data!!

                // The uri is opened in "w" mode; both the descriptor and the stream are closed by
                // use, even if writing throws.
                requireContext().contentResolver.openFileDescriptor(uri, "w")!!.use { pfd -> FileOutputStream(pfd.fileDescriptor).use {
                    // write text
                    var text = "# Recorded with Timer!! by alexmorgan" + System.lineSeparator() + System.lineSeparator() +
                            "Current time: " + binding.timeText.text + System.lineSeparator() + System.lineSeparator() +
                            // iterate over checks list
                            (binding.timeChecksRV.adapter as TimeCheckAdapter).checks.map {
                                // Each check becomes "- 1. 00:01:23". A note that is not blank
                                // goes on the next line in double quotes, and every entry ends
                                // with a blank line.
                                var strText = "- " + it.number + ". " + it.time

                                if (!it.note.isNullOrBlank()) {
                                    strText += System.lineSeparator() + "\"" + it.note + "\""
                                }
                                strText += System.lineSeparator() + System.lineSeparator()

                                strText
                            }.joinToString(separator = "")
                    // toByteArray with no argument encodes the text as UTF-8.
                    it.write(text.toByteArray())
                }}
                Toast.makeText(context, "Export file successful", Toast.LENGTH_SHORT).show()

            } else if (requestCode == RESULT_EXPORT_IMAGE) { // .jpg file
                // take a screenshot of checks list + time counter and convert it to jpeg
                val watermarkText: TextView = requireActivity().findViewById(R.id.watermarkText)
                val snapWidth = binding.timerLayoutRoot.width
                // The bitmap is the layout's size plus the watermark's height; for example a 1080
                // × 1800 layout with a 60-pixel watermark gives 1080 × 1860.
                val snapHeight = binding.timerLayoutRoot.height + watermarkText.height
                val bitmap = Bitmap.createBitmap(snapWidth, snapHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)

                // Draws the current state of the layout, including the list expansion made before
                // the save dialog.
                binding.timerLayoutRoot.draw(canvas)
                // The watermark goes in the extra height below the layout.
                canvas.translate(0f, binding.timerLayoutRoot.height.toFloat())
                watermarkText.draw(canvas)

                // write jpeg
                val uri = data.data!!

                requireContext().contentResolver.openFileDescriptor(uri, "w")!!.use { pfd -> FileOutputStream(pfd.fileDescriptor).use {
                    // Writes the bitmap as JPEG at quality 90 into the chosen document.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
                }}

                // revert checks list from fullscreen
                fullscreenChecksRV(false)

                Toast.makeText(context, "Export image successful", Toast.LENGTH_SHORT).show()

            }
        }
    }

    /**
     * With true, hides the buttons and attaches the list's top to the bottom of timeText. With
     * false, it acts only if the buttons are hidden, then shows them and attaches the list below
     * the buttons.
     */
    private fun fullscreenChecksRV(expandChecks: Boolean) {
        val constraintSet = ConstraintSet()

        if (expandChecks) {
            binding.buttons.visibility = View.GONE

            constraintSet.clone(binding.timerLayoutRoot)
            constraintSet.connect(R.id.timeChecksRV, ConstraintSet.TOP, ConstraintSet.UNSET, ConstraintSet.BOTTOM)
            constraintSet.connect(R.id.timeChecksRV, ConstraintSet.TOP, R.id.timeText, ConstraintSet.BOTTOM)
            // The cloned constraints are applied back to the same root, so the list moves without
            // inflating a new layout.
            constraintSet.applyTo(binding.timerLayoutRoot)

        } else if (!expandChecks && binding.buttons.visibility == View.GONE) {
            binding.buttons.visibility = View.VISIBLE

            constraintSet.clone(binding.timerLayoutRoot)
            constraintSet.connect(R.id.timeChecksRV, ConstraintSet.TOP, ConstraintSet.UNSET, ConstraintSet.BOTTOM)
            constraintSet.connect(R.id.timeChecksRV, ConstraintSet.TOP, R.id.buttons, ConstraintSet.BOTTOM)
            constraintSet.applyTo(binding.timerLayoutRoot)
        }
    }

    // decode milliseconds as sensible date human time
    private fun getTimeString(time: Double): String {
        // get shared preferences
        val extendedPrecision = PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("timer_extended_precision_counter", false)

        // discriminate time counter granularity
        val timeParts = if (extendedPrecision) 3 else 2
        val timeUnit  = TimeUnit.MILLISECONDS

        // Hours are taken modulo 100 to stay two digits. The precision preference above is read on
        // every call, so a settings change shows at the next update. For example, 3,723,456.0
        // gives hours 1, min 2, sec 3 and millis 456.
        val hours = timeUnit.toHours(time.roundToLong()) % 100
        val min = timeUnit.toMinutes(time.roundToLong()) % 60
        val sec = timeUnit.toSeconds(time.roundToLong()) % 60
        // Below 1000 the value is kept whole, which equals what % 1000 gives for such values.
        val millis = if (time.roundToLong() >= 1000) { time.roundToLong() % 1000 } else { time.roundToLong() }

        // Without hours the format is MM:SS:ms. For example 1234.0 gives min 0, sec 1 and millis
        // 234; "234" cut to 2 characters gives 23, so the text is "00:01:23", or "00:01:234"
        // with extended precision. Millis are padded to three digits first, so 1050.0 gives "05",
        // or "050".
        val millisText = StringUtils.left( StringUtils.leftPad("${millis}", 3, '0'),timeParts )
        // Hours appear only when positive: 3,723,456.0 gives "01:02:03:45", or "01:02:03:456" with
        // extended precision.
        return when {
            hours > 0 -> String.format(
                "%02d:%02d:%02d:%s", hours, min, sec,
                millisText
            )
            else -> String.format(
                "%02d:%02d:%s", min, sec,
                millisText
            )
        }
    }
}

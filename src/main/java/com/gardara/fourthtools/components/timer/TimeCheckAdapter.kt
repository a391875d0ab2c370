/*
 * Shows a mutable list of TimeCheck rows in a RecyclerView and writes each note edit straight back
 * into its list item. Removing a row deletes it, rebuilds the list with fresh numbers, and offers
 * a Snackbar action that restores the list as it was before the removal. Each row's note field can
 * switch between one line and its full height.
 */
package com.gardara.fourthtools.components.timer

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.gardara.fourthtools.R
import com.gardara.fourthtools.databinding.TimeCheckRvBinding

class TimeCheckAdapter(
    val checks: MutableList<TimeCheck>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = TimeCheckRvBinding.inflate(layoutInflater, parent, false)
        return TimeCheckViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each bind adds a new TextWatcher without removing earlier ones, so holders are kept out
        // of recycling; a reused holder would otherwise also write into the notes of items it
        // showed before.
        holder.setIsRecyclable(false)
        (holder as TimeCheckViewHolder).initUI(checks[position], position)
    }

    override fun getItemCount(): Int {
        return checks.size
    }

    inner class TimeCheckViewHolder(private val binding: TimeCheckRvBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun initUI(timeCheck: TimeCheck, position: Int) {
            binding.apply {
                checkNumber.text = "${timeCheck.number}."
                checkTimeText.text = timeCheck.time

                if (timeCheck.note != null) {
                    timeCheckNoteEdit.setText(timeCheck.note)
                }
                // Every keystroke updates timeCheck.note, so the list always holds the current
                // text with no save step.
                timeCheckNoteEdit.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                        timeCheck.note = text.toString()
                    }
                    override fun afterTextChanged(s: Editable?) {}
                })

                // Uses the position captured at bind; the notifyDataSetChanged below rebinds every
                // row, so each listener then holds its new index.
                removeTimeCheck.setOnClickListener {
                    // The snapshot is taken before any change, so RESTORE brings back the same
                    // items with their old numbers and notes.
                    val oldChecks = checks.toList()

                    checks.removeAt(position)
                    notifyItemRemoved(position)

                    // Renumber the remaining checks from 1
                    val timesAndNotes = checks.map { Pair(it.time, it.note) }
                    checks.clear()
                    // itemCount is checks.size, which grows by one per add, so numbers run 1, 2,
                    // 3; removing check 2 of three leaves the times of checks 1 and 3, numbered 1
                    // and 2.
                    timesAndNotes.forEach { (time, note) ->
                        checks.add(TimeCheck(itemCount + 1, time, note))
                    }
                    // Every remaining row's number may have changed, so all rows are redrawn.
                    notifyDataSetChanged()

                    Snackbar
                        .make(
                            root,
                            "Check ${timeCheck.number} has been removed",
                            Snackbar.LENGTH_LONG
                        )
                        .setAction("RESTORE") {
                            // Replaces the renumbered list with the snapshot and redraws all rows.
                            checks.apply {
                                clear()
                                addAll(oldChecks)
                                notifyDataSetChanged()
                            }
                        }
                        .show()
                }

                expandTimeCheckNote.setOnClickListener {
                    with (it as ImageView) {
                        // maxLines of exactly 1 marks the collapsed state; any other value counts
                        // as expanded and collapses back to one line with a down arrow.
                        if (timeCheckNoteEdit.maxLines == 1) {
                            timeCheckNoteEdit.maxLines = 999
                            setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
                        } else {
                            timeCheckNoteEdit.maxLines = 1
                            setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
                        }
                    }
                }
            }
        }
    }
}

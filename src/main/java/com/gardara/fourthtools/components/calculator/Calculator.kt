/*
 * Runs a button-driven calculator whose only state is the text of one display view. Every edit of
 * that text is copied into an activity-scoped view model, so a recreated view starts from the last
 * expression. Button presses go through onBtnClick, which picks a branch by the button's label,
 * edits the text and, on "=", evaluates it with exp4j. Clearing goes through onClearClick, which
 * by default needs two taps in a row.
 */
package com.gardara.fourthtools.components.calculator

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.gardara.fourthtools.databinding.FragmentCalculatorBinding
import net.objecthunter.exp4j.ExpressionBuilder

@Suppress("NON_EXHAUSTIVE_WHEN_STATEMENT")
class Calculator : Fragment() {
    companion object {
        /**
         * Operator characters. A trailing one is removed before evaluating or replaced by the next
         * operator. Membership is a substring test, so "(" counts too.
         */
        const val OP_SYM = "/*+-^.("
    }

    private lateinit var binding: FragmentCalculatorBinding
    private lateinit var viewModel: CalculatorViewModel
    /**
     * Set by a first clear tap and reset by any other button, so only consecutive taps clear.
     */
    private var clearClicked: Boolean = false
    
    /**
     * Returns true when a clear tap should clear. That is always the case when
     * "calc_double_click_to_clear" (default true) is off; otherwise it needs an earlier tap.
     */
    private fun getClearClicked() : Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val doubleClickToClear = prefs.getBoolean("calc_double_click_to_clear", true)

        return if (doubleClickToClear) clearClicked else true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the expression outlives this fragment's view.
        viewModel = ViewModelProvider(requireActivity()).get(CalculatorViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentCalculatorBinding.inflate(inflater, container, false)
        // Input comes only from the buttons, never the soft keyboard.
        binding.CalculatorResultText.showSoftInputOnFocus = false
        binding.CalculatorResultText.movementMethod = ScrollingMovementMethod.getInstance()
        binding.CalculatorResultText.text = viewModel.expressionText.value.toString()

        binding.CalculatorResultText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Also fires on the programmatic text changes below, so the view model stays in
                // step.
                viewModel.expressionText.value = s.toString()
            }

        })

        return binding.root
    }

    fun onBtnClick(btn: View) {
        clearClicked = false
        // An earlier error display becomes 0 before any button is handled.
        binding.CalculatorResultText.text = binding.CalculatorResultText.text.replace("Infinity".toRegex(), "0")
        btn as Button
        
        when (btn.text) {
            "()" -> {
                if (binding.CalculatorResultText.text.toString() == "0") {
                    binding.CalculatorResultText.text = ""
                }
                val open_par = binding.CalculatorResultText.text.count { c -> c == '(' }
                val close_par = binding.CalculatorResultText.text.count { c -> c == ')' }
                // Opens a group when none is pending, otherwise closes it unless the last
                // character is "(". For example, "2*(3" gets ")" and "2*(" gets nothing.
                if (open_par <= close_par) {
                    binding.CalculatorResultText.append("(")
                } else if (binding.CalculatorResultText.text[binding.CalculatorResultText.text.lastIndex].toString() != "(") {
                    binding.CalculatorResultText.append(")")
                }
            }
            "R" -> del()
            "=" -> {
                // Strips trailing operators so exp4j gets a complete expression, e.g. "5+("
                // becomes "5". The loop stops at "0" because del leaves it unchanged.
                while (binding.CalculatorResultText.text[binding.CalculatorResultText.text.lastIndex].toString() in OP_SYM) {
                    del()
                }
                
                try {
                    val expression =
                        ExpressionBuilder(binding.CalculatorResultText.text.toString()).build()
                    var result = expression.evaluate().toString()
                    // evaluate returns a Double, so "6.0" is shown as "6".
                    if (result.endsWith(".0")) result = result.removeSuffix(".0")
                    binding.CalculatorResultText.text = result
                } catch (e: RuntimeException) {
                    when (e) {
                        is IllegalArgumentException, is ArithmeticException -> {
                            binding.CalculatorResultText.text = "Infinity"
                        }
                        else -> throw e
                    }
                } finally {
                    scrollCalculatorResultTextToTop()
                }
            }
            in OP_SYM.replace('-', '\u0000') -> {
                if (binding.CalculatorResultText.text.toString() == "0")
                    return

                // Replaces a trailing operator: "5+" then "*" gives "5*".
                if (binding.CalculatorResultText.text[binding.CalculatorResultText.text.lastIndex].toString() in OP_SYM) {
                    del()
                }
                binding.CalculatorResultText.append(btn.text)
            }
            else -> {
                if (binding.CalculatorResultText.text.toString() == "0") {
                    binding.CalculatorResultText.text = ""
                }
                binding.CalculatorResultText.append(btn.text)
            }
        }
    }

    fun onClearClick() {
        if (getClearClicked()) {
            binding.CalculatorResultText.text = "0"
            scrollCalculatorResultTextToTop()
            clearClicked = false
        } else {
            clearClicked = true
        }
    }

    /**
     * Removes the last character. A display left blank becomes "0", and "0" itself is left alone.
     */
    private fun del() {
        if (binding.CalculatorResultText.text.toString() != "0") {
            val last_char =
                binding.CalculatorResultText.text[binding.CalculatorResultText.text.lastIndex].toString()
            binding.CalculatorResultText.text =
                binding.CalculatorResultText.text.removeSuffix(last_char)
            if (binding.CalculatorResultText.text.isBlank()) {
                binding.CalculatorResultText.text = "0"
            }
        }
    }

    private fun scrollCalculatorResultTextToTop() {
        try {
            // getLineTop(lineCount) is the bottom of the last line. Scrolling by its excess over
            // the view height keeps the end of the text at the bottom edge; otherwise the view
            // returns to the top.
            val lineTop = binding.CalculatorResultText.layout.getLineTop(binding.CalculatorResultText.lineCount)
            val scrollAmount = lineTop - binding.CalculatorResultText.height
            if (scrollAmount > 0) {
                binding.CalculatorResultText.scrollTo(0, scrollAmount)
            } else {
                binding.CalculatorResultText.scrollTo(0,0)
            }
        } catch (e: NullPointerException) { /* layout is not ready yet */ }
    }
}

/*
 * Edits a numeric field's response through one text input, keeping the text shaped to the field's
 * integer and fraction digit counts. onCreateView inflates the views, reads the locale decimal
 * separator and installs a TextWatcher. Its onTextChanged detaches the watcher, rewrites the text
 * through formatNumericInput and reattaches it. Its afterTextChanged parses the final text and
 * saves it to the field in a coroutine, notifying the response listener only on success. bindField
 * sets the zero placeholder hint, the input filter and the starting text, and loadField handles an
 * out-of-range response by showing the range notice or asking for confirmation.
 */
package com.qualedex.aquila.controller.field

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ActionMode
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.controller.EventBusFacade
import app.event.LoggingEvent
import app.model.ResponseType
import app.navigation.createDecimalInputFilter
import app.navigation.createDefaultShape
import app.navigation.formatNumber
import app.navigation.hasLowerBound
import app.navigation.hasUpperBound
import app.navigation.launchAsync
import app.navigation.runCatchingSuspend
import app.resources.RichMessageDialog
import app.resources.StringResourceIds
import app.review.helpers.RtlUtils
import app.ui.binding.ScrollingNoticeBinding3
import app.ui.binding.StatRowBinding
import com.qualedex.aquila.controller.form.FormActivity
import form.field.NumericField
import java.text.DecimalFormatSymbols
import java.util.Arrays

class NumericFieldFragment : FieldFragment<NumericField>() {
    private var _binding: ScrollingNoticeBinding3? = null
    /**
     * Throws if read before onCreateView or after onDestroy, when the backing binding is null.
     */
    private val binding get() = _binding!!
    private var _includeBinding: StatRowBinding? = null
    private val includeBinding get() = _includeBinding!!
    /**
     * Starts as "." and is replaced in onCreateView with the default locale's separator; the hint,
     * the reformatting, the regex and parsing all use this one value so they agree.
     */
    private var decimalSeparator: String = "."
    /**
     * Held so onDestroyView can detach the same watcher instance that was added.
     */
    private var textWatcher: TextWatcher? = null

    override val requiredOverride: Boolean? get() {
        // The field is read only once loaded; the activity asks before the fragment has started.
        if (!isFieldLoaded) return null
        // There is no override until the field is loaded. After that, only an optional field that
        // is not visible gets one: true when it already holds a numeric response, false when that
        // response is empty.
        val field = this.field
        return if (isFieldLoaded && !field.isRequired && !field.isVisible) !field.numericResponse.isEmpty
        else null
    }

    override fun bindField(field: NumericField) {
        val integerPlaces = field.maximumInt
        val fractionPlaces = field.maximumFract
        // Appends one '0' per allowed integer digit, then the separator and one '0' per fraction
        // digit; with 3 integer places, 2 fraction places and a comma separator the hint reads
        // 000,00, and with 0 integer places it reads ,00.
        val placeholderBuilder = StringBuilder().apply {
            repeat(integerPlaces) { append('0') }
            if (fractionPlaces > 0) {
                append(decimalSeparator).also { repeat(fractionPlaces) { append('0') } }
            }
        }
        binding.commentInput.hint = placeholderBuilder

        binding.commentInput.filters = arrayOf(field.createDecimalInputFilter())
        val initialText = field.numericResponse
        // If the watcher is already attached, this text also goes through formatNumericInput as a
        // change starting at index 0.
        binding.commentInput.setText(field.formatNumericResponse(initialText, decimalSeparator))
    }

    override fun loadField(field: NumericField, listener: LoadListener) {
        val responseState = field.responseProblem

        // Only the two out-of-range states change how loading finishes; every other state reports
        // loaded at once.
        when (responseState) {
            // show the range notice and continue
            ResponseType.FatalResponseOutOfRange -> {
                (activity as? FormActivity)?.enableInput()
                // Reveals the notice that updateRangeNotice built invisible; the next edit hides
                // it again in onTextChanged.
                binding.labelText.isVisible = true
                listener.onLoaded()
            }

            // ask for confirmation before continuing
            ResponseType.NonFatalResponseOutOfRange ->
                (activity as? FormActivity)?.enableInput().also {
                // also runs on the nullable result of the safe call, so the dialog is shown
                // whether or not the activity is a FormActivity, and loading completes only when
                // the dialog calls back.
                showConfirmDialog(listener::onLoaded)
            }

            else -> listener.onLoaded()
        }
    }

    private fun showConfirmDialog(afterDismiss: () -> Unit) {
        // activity!! throws if the fragment is not attached. Only the negative button gets a
        // handler here, and it dismisses the dialog before running afterDismiss.
        RichMessageDialog(activity!!)
            .apply {
                setMessage(StringResourceIds.outOfRangeMessage)
                setTitle(StringResourceIds.outOfRangeTitle)
                setTextAlignment(5)
                setPositiveText(StringResourceIds.positiveButtonText)
                setNegativeText(StringResourceIds.negativeButtonText)
                setOnNegative {
                    this.dismiss()
                    afterDismiss()
                }
                create()
                show()
            }
    }

    /**
     * Rewrites the text after each change, with start, before and count as passed to
     * onTextChanged. Whole-number fields only get a length cap. A change starting at index 0, or a
     * field that allows negatives, only has '.' swapped for the locale separator. Other fraction
     * fields use calculator-style entry, where digits fill in from the right and the separator
     * stays fractionLength digits from the end.
     */
    private fun formatNumericInput(s: CharSequence, start: Int, before: Int, count: Int) {
        val maxLength = field.maximumInt
        val fractionLength = field.maximumFract

        if (fractionLength == 0 && s.length > maxLength) {
            //this is a whole units item, do not allow them to enter more than length
            val v: String = s.removeRange(s.lastIndex, s.lastIndex + 1).toString()
            binding.commentInput.setText(v)
            binding.commentInput.setSelection(v.length)
            return
        } else if (fractionLength == 0 || s.isEmpty()) {
            return
        } else if (start == 0 && s.length > 1) {

            // replace "." with the locale decimal separator
            val text = s.toString().replace(".", decimalSeparator)
            binding.commentInput.setText(text)
            // The separator is a single character, so the replace keeps the length and start +
            // count stays within the text.
            binding.commentInput.setSelection(start + count)
            return
        } else if (field.isAllowNegatives) {
            if (decimalSeparator != ".") {

                // replace "." with the locale decimal separator
                val text = s.toString().replace(".", decimalSeparator)
                binding.commentInput.setText(text)
                binding.commentInput.setSelection(start + count)
            }
            return
        }

        val shiftedStringBuilder = StringBuilder()
        val indexOfDecimalPoint = s.toString().indexOf(decimalSeparator, 0)
        // Index of the first digit to check: with no integer places the text starts with the
        // separator, so that digit sits at index 1.
        val textBuffIndicator =
            if (maxLength == 0) 1 else 0 /* to help if the field doesnt accept whole numbers but a decimal is the first input */
        if (indexOfDecimalPoint == -1 && s.length == 1) {
            /* no existing decimal, user enters a single character, move it to the correct decimal place */

            //add integer placeholder if needed
            if (maxLength > 0) {
                shiftedStringBuilder.append("0")
            }
            // add the decimal separator and fraction placeholders if needed
            shiftedStringBuilder.append(decimalSeparator)
            // With 3 integer places, 2 fraction places and '.' as separator, typing 5 gives "0" +
            // "." + "0" + "5" = "0.05"; with 0 integer places it gives ".05".
            val zeros = fractionLength - s.length
            if (zeros > 0) {
                val zeroArray: CharArray = CharArray(zeros)
                Arrays.fill(zeroArray, '0')
                shiftedStringBuilder.append(String(zeroArray))
            }
            shiftedStringBuilder.append(s)
            binding.commentInput.setText(shiftedStringBuilder.toString())
            binding.commentInput.setSelection(shiftedStringBuilder.length)
            return

        } else if (count > before && (s[textBuffIndicator] == '0' || indexOfDecimalPoint <= maxLength) && indexOfDecimalPoint != -1) {
            /* adding one or more characters to an existing decimal */

            // if the new character we are trying to insert is greater than the amount of integer spots available, we don't allow it
            shiftedStringBuilder.append(s)
            shiftedStringBuilder.replace(indexOfDecimalPoint, indexOfDecimalPoint + 1, "")
            shiftedStringBuilder.insert(shiftedStringBuilder.length - fractionLength, decimalSeparator)

            //getting rid of a leading zero
            if (shiftedStringBuilder[0] == '0') {
                shiftedStringBuilder.replace(0, 1, "")
            }

            binding.commentInput.setText(shiftedStringBuilder.toString())
            binding.commentInput.setSelection(shiftedStringBuilder.length)
            return
        } else if (count > before) {
            // we dont allow extra decimal places after building the original number
            return
        } else if (indexOfDecimalPoint == -1) {
            /* no existing decimal, user is entering > 1 character */

            shiftedStringBuilder.append(s)
            // Places the separator after maxLength characters, so with maxLength 2, "1234" becomes
            // "12.34"; insert requires maxLength to be at most the text length.
            shiftedStringBuilder.insert(maxLength, decimalSeparator)
            binding.commentInput.setText(shiftedStringBuilder.toString())
            binding.commentInput.setSelection(shiftedStringBuilder.length)
            return
        } else {
            /* removing one or more characters from an existing decimal */

            shiftedStringBuilder.append(s)
            shiftedStringBuilder.replace(indexOfDecimalPoint, indexOfDecimalPoint + 1, "")
            // Moves the separator back to the right. Deleting the last digit of "5.73" leaves
            // "5.7", which becomes "57" and then ".57", and the zero added below makes it "0.57".
            // When fewer digits than fractionLength remain, the separator goes to the front.
            val decimalShift =
                if (shiftedStringBuilder.length < fractionLength) shiftedStringBuilder.length else fractionLength
            shiftedStringBuilder.insert(
                shiftedStringBuilder.length - decimalShift,
                decimalSeparator
            )

            /*if nothing is one side of the decimal and the dec place is in the front, the user is entering a sub 1 number */
            if (indexOfDecimalPoint == 1) {
                shiftedStringBuilder.insert(0, "0")
            }

            // Should insert a single zero when whole numbers are not allowed by the field
            if (maxLength == 0) {
                // For a field with no integer places, deleting from ".57" leaves ".5", which
                // becomes "5", then ".5", then ".05" here.
                shiftedStringBuilder.insert(1, "0")
            }

            // A value made only of zeros around the decimal separator clears the input, so deleting
            // past the last digit leaves it empty rather than "0.00".
            val sep = Regex.escape(decimalSeparator)
            val endsInDecimal = shiftedStringBuilder.toString().matches("^0+${sep}0+$|^${sep}0+$".toRegex())
            if (endsInDecimal) {
                binding.commentInput.setText("")
                return
            }

            binding.commentInput.setText(shiftedStringBuilder.toString())
            binding.commentInput.setSelection(shiftedStringBuilder.length)
        }
    }

    /**
     * Writes the out-of-range title followed by the between, max or min format filled with the
     * formatted bounds. A field with neither bound gets empty text. The label is left invisible;
     * loadField shows it for a fatal out-of-range response.
     */
    private fun updateRangeNotice() {
        val field = this.field
        val lowerValue = if (field.lowerBound != null) formatNumber(field.lowerBound!!) else null
        val upperValue = if (field.upperBound != null) formatNumber(field.upperBound!!) else null

        when {
            field.hasLowerBound() && field.hasUpperBound() -> {
                binding.labelText.text = "${activity?.getString(StringResourceIds.outOfRangeTitle)}. ${
                    activity?.getString(
                        StringResourceIds.rangeBetweenFormat
                    )?.format(lowerValue, upperValue)
                }"
            }

            field.hasUpperBound() -> {
                binding.labelText.text = "${
                    activity?.getString(StringResourceIds.outOfRangeTitle)
                }. ${activity?.getString(StringResourceIds.rangeMaxFormat)?.format(upperValue)}"
            }

            field.hasLowerBound() -> {
                binding.labelText.text = "${
                    activity?.getString(StringResourceIds.outOfRangeTitle)
                }. ${activity?.getString(StringResourceIds.rangeMinFormat)?.format(lowerValue)}"
            }

            else -> {
                binding.labelText.text = ""
            }
        }
        // INVISIBLE hides the label but keeps its space in the layout.
        binding.labelText.visibility = View.INVISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ScrollingNoticeBinding3.inflate(inflater, container, false)
        // The row binding is bound to the same root view, so both bindings refer to one view tree;
        // its title and value views become primaryLabel and secondaryLabel.
        _includeBinding = StatRowBinding.bind(binding.rootView)
        val view = binding.rootView
        primaryLabel = includeBinding.titleText
        secondaryLabel = includeBinding.valueText
        setScrollingNotice(binding.noticeLayout)

        // Read before the watcher is added, so every reformat and parse uses the device locale's
        // separator.
        decimalSeparator = DecimalFormatSymbols.getInstance().decimalSeparator.toString()
        context?.run {
            includeBinding.container.background = createDefaultShape(this)
            binding.commentInput.background = createDefaultShape(this)
        }

        // user input listener - onTextChanged formats the input, afterTextChanged updates the response
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Edits are ignored until the field is loaded. The text is read from the view
                // rather than from s, so the saved value is the reformatted one.
                if (isFieldLoaded) {
                    val strValue = binding.commentInput.text.toString()
                    scope.launchAsync {
                        // store the parsed value in Field, or mark it missing when empty
                        if (strValue == "") {
                            // An empty input marks the response missing instead of being parsed.
                            field.markMissing()
                        } else {
                            val numbVal = field.parseStrictNumeric(strValue, decimalSeparator)
                            field.validateNumericResponse(numbVal)
                        }
                    }.runCatchingSuspend { _, e ->
                        // listener is notified only when the response was saved
                        if (e == null) {
                            notifyResponseListener()
                        } else {
                            EventBusFacade.post(
                                LoggingEvent("NumericFieldFragment", "Could not save response on user selection", e)
                            )
                        }
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
                // When negatives are not allowed, the cursor is moved to the end before each
                // change, so edits land where formatNumericInput's shifting expects digits to be
                // added or removed.
                if (!field.isAllowNegatives) {
                    binding.commentInput.text?.length?.let { binding.commentInput.setSelection(it) }
                }
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                if (s != null) {
                    // Detached while formatting so the setText calls inside formatNumericInput do
                    // not re-enter onTextChanged and reformat their own output.
                    binding.commentInput.removeTextChangedListener(this)
                    formatNumericInput(s, start, before, count)
                    binding.commentInput.addTextChangedListener(this)
                    binding.labelText.visibility = View.INVISIBLE
                }
            }
        }.also {
            binding.commentInput.addTextChangedListener(it)
        }

        // tweak for no actionBar options on text selection
        val cb = object : ActionMode.Callback {
            override fun onCreateActionMode(
                mode: ActionMode,
                menu: Menu,
            ): Boolean {
                return false
            }

            override fun onPrepareActionMode(
                mode: ActionMode,
                menu: Menu,
            ): Boolean {
                return false
            }

            override fun onActionItemClicked(
                mode: ActionMode,
                item: MenuItem,
            ): Boolean {
                return false
            }

            override fun onDestroyActionMode(mode: ActionMode) {
            }
        }
        binding.commentInput.customSelectionActionModeCallback = cb
        binding.commentInput.setLongClickable(false);
        binding.commentInput.setTextIsSelectable(false);
        // In right-to-left layouts the input's layout direction is overridden and its text
        // right-aligned.
        if (RtlUtils.isRtl()) {
            ViewCompat.setLayoutDirection(binding.commentInput, 0)
            binding.commentInput.gravity = Gravity.RIGHT
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Bindings are cleared here rather than in onDestroyView, which still needs binding to
        // detach the watcher; onDestroyView runs before onDestroy.
        _binding = null
        _includeBinding = null
    }

    override fun onDestroyView() {
        textWatcher?.let { binding.commentInput.removeTextChangedListener(it) }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The range notice is built once the view exists, since it writes to binding.labelText.
        updateRangeNotice()
    }

    companion object
}

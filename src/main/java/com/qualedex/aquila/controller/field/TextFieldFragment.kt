/*
 * Shows one editable text input for a TextField and saves each edit back to the field.
 * onCreateView inflates the layout, and onViewCreated wires the labels, the backgrounds and a
 * single TextWatcher; bindField then fills the input and applies the field's length limit. In the
 * watcher, onTextChanged drops invalid leading characters, updates the remaining-characters
 * message and its color, and opens a dialog when an emoji first appears. afterTextChanged writes
 * the text to the field in the background and notifies the response listener once the write
 * succeeds. onDestroyView detaches the watcher again.
 */
package com.qualedex.aquila.controller.field

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.qualedex.aquila.controller.form.FormViewModel
import app.resources.ColorIds
import app.resources.StringResourceIds
import app.ui.binding.NoticeFormBinding
import app.ui.binding.StatRowBinding
import app.controller.EventBusFacade
import app.event.LoggingEvent
import form.field.TextField
import app.navigation.createDefaultShape
import app.navigation.containsEmoji
import app.navigation.launchAsync
import app.navigation.runCatchingSuspend
import app.forms.isInvalidXmlChar

/**
 * Form Fragment object that provides text input.
 */
class TextFieldFragment : FieldFragment<TextField>() {
    companion object {}

    /**
     * Both bindings are set in onCreateView; their non-null getters throw if they are read before
     * that.
     */
    private var _binding: NoticeFormBinding? = null
    private val binding get() = _binding!!
    private var _footerBinding: StatRowBinding? = null
    private val footerBinding get() = _footerBinding!!
    private var textWatcher: TextWatcher? = null
    private var hadEmoji = false
    var editText: EditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = NoticeFormBinding.inflate(inflater, container, false)
        // The footer row is bound on the same root view, so both bindings share one view tree.
        _footerBinding = StatRowBinding.bind(binding.root)

        return binding.root
    }

    override fun onDestroyView() {
        // Detaching here stops the watcher from firing on an EditText whose view is being torn
        // down.
        textWatcher?.let { editText?.removeTextChangedListener(it) }
        textWatcher = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        primaryLabel = footerBinding.titleText
        secondaryLabel = footerBinding.valueText
        setScrollingNotice(binding.noticeLayout)
        editText = binding.inputField
        context?.let {
            footerBinding.container.background = createDefaultShape(it)
            binding.inputField.background = createDefaultShape(it)
        }
        // This must follow the editText assignment above, because addTextWatcher registers on
        // editText.
        addTextWatcher()
    }

    override fun bindField(field: TextField) {
        // setText fires the watcher, so onTextChanged runs here; the text is also saved back if
        // isFieldLoaded is already true.
        editText?.setText(field.storedValue)
        // Int.MAX_VALUE means no limit, and in that case the input keeps whatever filters it
        // already has.
        if (field.maxLength < Int.MAX_VALUE) {
            editText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(field.maxLength))
        }
    }

    private fun addTextWatcher() {
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Edits made before the field is loaded, such as the text set while binding, are
                // not written back.
                if (isFieldLoaded) {
                    scope.launchAsync {
                        // The text is saved as it stands in the input; onTextChanged rewrites the
                        // input only when it strips an invalid leading character.
                        field?.setResponse(editText?.text.toString())
                    }.runCatchingSuspend { _, error ->
                        if (error == null) {
                            notifyResponseListener()
                        } else {
                            val message = "Could not save response on user selection"
                            EventBusFacade.post(LoggingEvent("TextFieldFragment", message, error))
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // A missing field gives a limit of 0, which makes remainingChars zero or negative
                // and shows the zero message.
                val maxLength = field?.maxLength ?: 0

                // get user entered character
                val text = editText?.text?.trim()
                // returnString is the trimmed text, and the emoji check below also uses it.
                val returnString = text.toString()
                if (returnString.isNotEmpty()) {
                    // drop an invalid leading character, or an invalid leading pair of characters
                    if (returnString.first().toString().isInvalidXmlChar()) {
                        // setText runs this watcher again, so the shortened text is checked again
                        // on that pass.
                        editText?.setText(returnString.drop(1))
                    } else {
                        val leadingPair = returnString.take(2)
                        if (leadingPair.isInvalidXmlChar()) {
                            editText?.setText(returnString.drop(2))
                        }
                    }
                    // set the cursor position to at the end of text view
                    editText?.let {
                        // Puts the cursor after the last character of the rewritten text.
                        it.text?.length?.let(it::setSelection)
                    }
                }
                // For example, a limit of 50 with 46 characters typed gives 4.
                val remainingChars = maxLength - (editText?.text?.length ?: 0)

                context?.let {
                    val messageText: String
                    val color: Int
                    if (remainingChars > 0) {
                        color = when {
                            remainingChars == maxLength -> {
                                it.resources.getColor(ColorIds.charsLeftFull)
                            }
                            // With a limit of 50, 5 remaining gives 5/50 = 0.1 and the normal
                            // color, while 4 remaining gives 0.08 and the low color.
                            remainingChars / maxLength.toDouble() >= 0.1 -> {
                                it.resources.getColor(ColorIds.charsLeftNormal)
                            }
                            else -> it.resources.getColor(ColorIds.charsLeftLow)
                        }

                        // Exactly one remaining character uses its own singular string.
                        messageText = if (remainingChars == 1) {
                            getString(
                                StringResourceIds.oneCharLeft
                            )
                        } else {
                            getString(
                                StringResourceIds.charsLeft,
                                remainingChars.toString()
                            )
                        }
                    } else {
                        // At or past the limit the count shows 0 in the low color.
                        messageText = getString(StringResourceIds.charsLeft, "0")
                        color = it.resources.getColor(ColorIds.charsLeftLow)
                    }
                    binding.messageText.setTextColor(color)
                    // Strips one pair of enclosing parentheses when the message has them.
                    val messageForChars =
                        if (messageText.startsWith("(") && messageText.endsWith(")"))
                            messageText.removePrefix("(").removeSuffix(")")
                        else
                            messageText
                    val hasEmoji = returnString.containsEmoji()
                    // The dialog opens only on the change from no emoji to emoji, so typing more
                    // emoji does not reopen it; hadEmoji resets once the text has none.
                    val emojiAdded = hasEmoji && !hadEmoji
                    hadEmoji = hasEmoji
                    if (emojiAdded) {
                        activity?.let { activity ->
                            FormViewModel.createRetryDialog(activity)?.let { dialog ->
                                dialog.create()
                                dialog.show()
                                // The negative choice clears the whole input, which runs this
                                // watcher again.
                                dialog.setOnNegative {
                                    editText?.text?.clear()
                                }
                            }
                        }
                    }
                    binding.messageText?.text = messageForChars
                    binding.messageText?.text = binding.messageText.text.toString()
                        .replace('\uff08', '\u0000', true)
                    binding.messageText?.text = binding.messageText.text.toString()
                        .replace('\uff09', '\u0000', true)
                }
            }
        }
        editText?.addTextChangedListener(textWatcher)
    }

    /**
     * No loading work is needed, so the listener is told at once.
     */
    override fun loadField(field: TextField, listener: FieldFragment.LoadListener) {
        listener.onLoaded()
    }
}

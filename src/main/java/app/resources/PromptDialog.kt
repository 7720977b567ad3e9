/*
 * Shows a non-cancellable prompt dialog with a title, a message, two buttons and text input
 * fields, and reports what the user typed. Setters store the texts, and string resource ids are
 * resolved through the activity. populateViews writes them into the views on every show, after
 * create has loaded the layout. The positive button reads both the plain and the masked input
 * field and passes both strings to the confirm callback without closing the dialog. The negative
 * button runs its action and closes it.
 */
package app.resources

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import app.navigation.CornerType
import app.navigation.setCornerBackground
import app.navigation.setCornerBackground as setRoundedBackground
import com.google.android.material.textfield.TextInputEditText

class PromptDialog (private val activity: Activity) : Dialog(activity) {


    private var positiveText: String? = null
    private var negativeText: String? = null
    private var title: String? = null
    private var message: String? = null

    private var showInputBox: Boolean = false
    private var inputText: String? = null


    private var textAlignment : Int = TextView.TEXT_ALIGNMENT_CENTER // center alignment by default

    private var onConfirm: ((text: String, maskedText: String) -> Unit)? = null




    private var onNegative: ClickAction? = null



    fun setTitleText(title: String?) {
        this.title = title
    }

    override fun setTitle(titleId: Int) {
        this.title = activity?.getString(titleId)
    }


    fun setOnConfirm(callback: ((text: String, maskedText: String) -> Unit)?) {
        onConfirm = callback
    }


    fun setNegativeAction(action: ClickAction?) {
        onNegative = action
    }

    fun setPositiveText(positiveText: Int) {
        this.positiveText  = activity?.getString(positiveText)
    }


    fun setNegativeText(negativeText: Int) {
        this.negativeText  =  activity?.getString(negativeText)
    }

    /**
     * This works on the view directly, so it only has an effect once the first show has loaded the
     * layout. INVISIBLE keeps the hint's space in the layout.
     */
    fun setHintVisible(visible: Boolean) {
        findViewById<TextView>(ResourceIds.HINT_TEXT)?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }


    @SuppressLint("CutPasteId")
    private fun populateViews() {
        bindText(positiveText,ResourceIds.PROMPT_POSITIVE_BUTTON)
        bindText(negativeText,ResourceIds.PROMPT_NEGATIVE_BUTTON)
        bindText(message,ResourceIds.MESSAGE_TEXT)
        bindText(title,ResourceIds.TITLE_TEXT)
        // When preset text exists, it is written into the input field and the field is disabled,
        // so the user sees it but cannot edit it.
        inputText?.let {
            findViewById<TextInputEditText>(ResourceIds.INPUT_FIELD)?.apply {
                setText(it)
                isEnabled = false
            }
        }

        findViewById<View>(ResourceIds.ICON_VIEW)?.apply {
           visibility = if(showInputBox) View.VISIBLE else View.GONE
        }

        findViewById<View>(ResourceIds.PROMPT_CONTAINER)?.apply {
            setRoundedBackground(UiPalette.PANEL_COLOR, 5F)
        }

        findViewById<View>(ResourceIds.BUTTON_CONTAINER)?.apply {
            setCornerBackground(UiPalette.BACKGROUND_COLOR, 4F, CornerType.BOTTOM_CORNER)
        }

        findViewById<TextView>(ResourceIds.MESSAGE_TEXT)?.apply {
            this.textAlignment = this@PromptDialog.textAlignment
        }
        bindClickListeners()
    }

    private fun bindClickListeners() {
        findViewById<TextView>(ResourceIds.PROMPT_NEGATIVE_BUTTON)?.setOnClickListener(::onNegativeClick) // negative
        findViewById<TextView>(ResourceIds.PROMPT_POSITIVE_BUTTON)?.setOnClickListener(::onConfirmClick) // positive

    }



    private fun onNegativeClick(view: View){
        onNegative?.invoke()
        dismiss()
    }

    /**
     * Both fields are read with !!, so the layout must contain both ids or this throws. The dialog
     * stays open, so the callback must dismiss it if that is wanted.
     */
    private fun onConfirmClick(view: View) {
        val inputText = findViewById<TextInputEditText>(ResourceIds.INPUT_FIELD)!!.text.toString()
        val maskedInputText = findViewById<TextInputEditText>(ResourceIds.MASKED_INPUT_FIELD)!!.text.toString()
        onConfirm?.invoke(inputText, maskedInputText)
    }

    private fun bindText(text: String?, id: Int) {

        findViewById<TextView>(id)?.apply {
            if (text != null) {
                this.visibility = View.VISIBLE
                this.text = text
            } else {
                this.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Request a dialog without a title bar
        setCancelable(false)
        // Window features must be requested before setContentView, because the framework rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(GradientDrawable())
        // Set the layout for the dialog
        setContentView(ResourceIds2.promptLayout)

    }
    override   fun show() {
        // Views are filled on every show, so a setter called while the dialog is showing takes
        // effect only on the next show. create() sets the content view on the first show.
        create()
        populateViews()
        super.show()
    }
    /**
     * The framework dismiss is skipped when the dialog is not showing, so repeated dismisses do no
     * harm.
     */
    override fun dismiss() {
        if(isShowing) super.dismiss()
    }




}

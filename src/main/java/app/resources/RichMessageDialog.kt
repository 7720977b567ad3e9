/*
 * Shows a styled message dialog with a title, a plain or spanned message, positive and negative
 * buttons and an optional icon. Setters store the values, and string resource ids are resolved
 * through the activity's localized context when the activity is a BaseActivity. show runs create,
 * which calls onCreate once to configure the window and load the layout, and then populateViews
 * writes the stored values and attaches the listeners. Both buttons run their callback and then
 * close the dialog, while cancel runs the cancel callback. Window animations and outside-touch
 * cancelling are read only in onCreate, so they must be set before the first show.
 */
package app.resources

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.widget.TextView
import app.forms.isYiddish
import app.navigation.CornerType
import app.navigation.setCornerBackground
import app.navigation.setCornerBackground as setRoundedBackground
import com.qualedex.aquila.controller.BaseActivity

class RichMessageDialog (private val activity: Activity) : Dialog(activity) {

    var animationRes: Int? = null

    /** The window animation style (a style with windowEnterAnimation / windowExitAnimation). */
    fun setAnimationRes(styleRes: Int) {
        animationRes = styleRes
    }

    /** The dialog's style: its window animations. */
    fun setStyle(styleRes: Int) = setAnimationRes(styleRes)

    private var canceledOnTouchOutside: Boolean = false


    private var positiveText: String? = null
    private var negativeText: String? = null
    private var title: String? = null
    private var message: String? = null
    private var spannedMessage: Spanned? = null

    /**
     * The value is applied to the message view in populateViews on the next show.
     */
    fun setTextAlignment(aligment : Int){
        textAlignment = aligment
    }

    private  var iconVisible: Boolean = false
    private var textAlignment : Int = TextView.TEXT_ALIGNMENT_CENTER // center align

    private var onCancel: ClickAction? = null

    private var onPositive: ClickAction? = null
    private var onNegative: ClickAction? = null



    fun setTitleText(title: String?) {
        this.title = title
    }

    override fun setTitle(titleId: Int) {
        this.title =  resolveString(titleId)
    }

    fun setTouchOutsideCancelable(cancelable: Boolean) {
        canceledOnTouchOutside = cancelable
    }

    
    fun setMessage(messageId: Int) {
        this.message =  resolveString(messageId)
    }


    fun setMessageText(message: String?) {
        this.message = message
    }

    private fun resolveString(resourceId: Int): String? {
        // A BaseActivity resolves the id through its localizedContext(); any other activity uses
        // its own getString.
        return if (activity is BaseActivity) activity.localizedContext().getString(resourceId) else activity.getString(resourceId)
    }


    fun setOnPositive(callback: ClickAction?) {
        onPositive = callback
    }

    fun setOnNegative(callback: ClickAction?) {
        onNegative = callback
    }

    fun setOnCancel(callback: ClickAction?) {
        onCancel = callback
    }

    fun setPositiveText(positiveTextId: Int) =  setPositiveTextValue(resolveString(positiveTextId))
    fun setPositiveTextValue(positiveText: String?) {
        this.positiveText  = positiveText
    }

    fun setNegativeText(negativeTextId: Int) =  setNegativeTextValue(resolveString(negativeTextId))
    fun setNegativeTextValue(negativeText: String?) {
        this.negativeText  = negativeText
    }

    @SuppressLint("CutPasteId")
    private fun populateViews() {
        bindText(negativeText,ResourceIds.NEGATIVE_BUTTON)
        bindText(positiveText,ResourceIds.POSITIVE_BUTTON)

        // A non-null plain message wins over the spanned one. spannedMessage is bound only when
        // message is null, and if both are null the message view is hidden.
        message?.let {
            bindText(it,ResourceIds.MESSAGE_TEXT)
        } ?: run {
            bindSpannedText(spannedMessage,ResourceIds.MESSAGE_TEXT)
        }
        bindText(title,ResourceIds.TITLE_TEXT)


        findViewById<View>(ResourceIds.ICON_VIEW)?.apply {
            visibility = if(iconVisible) View.VISIBLE else View.GONE
        }

        findViewById<View>(ResourceIds.DIALOG_CONTAINER)?.apply {
            setRoundedBackground(UiPalette.PANEL_COLOR, 5F)
        }

        findViewById<View>(ResourceIds.BUTTON_BAR)?.apply {
            setCornerBackground(UiPalette.BACKGROUND_COLOR, 4F, CornerType.BOTTOM_CORNER)
        }

        findViewById<TextView>(ResourceIds.MESSAGE_TEXT)?.apply {
            this.textAlignment = this@RichMessageDialog.textAlignment
        }
        bindClickListeners()
    }

    private fun bindClickListeners() {
        findViewById<TextView>(ResourceIds.POSITIVE_BUTTON)?.setOnClickListener(::onPositiveClick) // positive
        findViewById<TextView>(ResourceIds.NEGATIVE_BUTTON)?.setOnClickListener(::onNegativeClick) // negative

    }



    private fun onPositiveClick(view: View){
        onPositive?.invoke()
        dismiss()
    }

    private fun onNegativeClick(view: View) {
        onNegative?.invoke()
        dismiss()
    }

    /**
     * LinkMovementMethod makes link spans in the text respond to taps. It is set even when the
     * text is null and the view is hidden.
     */
    private fun bindSpannedText(spannedText: Spanned?, id: Int) {
        val textView = findViewById<TextView>(id)
        textView?.apply {
            isClickable = true
            movementMethod = LinkMovementMethod.getInstance()
            if (spannedText != null) {
                visibility = View.VISIBLE
                setText(spannedText)
            } else {
                visibility = View.GONE
            }
        }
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

    /**
     * super.cancel already dismisses through the overridden dismiss, so the dismiss after the
     * callback finds the dialog not showing and does nothing.
     */
    override   fun cancel() {
        super.cancel()
        onCancel?.invoke()
          dismiss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Request a dialog without a title bar
        setCancelable(false)
        // Passing true also makes an Android Dialog cancelable again, which undoes the
        // setCancelable(false) above, so a back press can then cancel as well.
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(GradientDrawable())
        animationRes?.let {
            window!!.attributes.windowAnimations = it
        }
        // Set the layout for the dialog
        setContentView(ResourceIds2.richMessageLayout)

        // With a Yiddish locale the whole window layout is mirrored right-to-left.
        if(isYiddish())   window!!.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL

    }
    override   fun show() {
        // create() sets the content view on the first show, so the views are there to fill.
        create()
        populateViews()
        // If the dialog is already showing, it is dismissed first and shown again, so the newly
        // bound values appear through a fresh show.
        if(isShowing) dismiss()
        super.show()
    }
    override fun dismiss() {
        if(isShowing)   super.dismiss()
    }

    fun setSpannedMessage(spannedMessage: Spanned?) {
        this.spannedMessage = spannedMessage
    }
}

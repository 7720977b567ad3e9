/*
 * Shows a modal confirm dialog with a confirm button, a neutral button, a title and a message, all
 * set through setters before show. show calls create, which runs onCreate once to turn off
 * cancelling and load the layout. It then calls populateViews, which binds each text, styles the
 * panel and button-bar backgrounds and attaches the click listeners. A text left null hides its
 * view. Confirm runs its callback and then closes the dialog, while neutral only runs its
 * callback.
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
import app.forms.isYiddish
import app.navigation.CornerType
import app.navigation.setCornerBackground
import app.navigation.setCornerBackground as setRoundedBackground

class ConfirmDialog (private val activity: Activity) : Dialog(activity) {

    private var canceledOnTouchOutside: Boolean = false


    private var neutralText: String? = null
    private var confirmText: String? = null
    private var titleText: String? = null
    private var messageText: String? = null

    private var animationRes: Int? = null

    private var onConfirm: ClickAction? = null

    private var onNeutral: ClickAction? = null


    private val defaultVisibility = View.INVISIBLE

    fun setOnConfirm(callback: ClickAction?) {
        onConfirm = callback
    }

    fun setConfirmText(confirmText: String?) {
        this.confirmText  = confirmText
    }


    fun setOnNeutral(callback: ClickAction?) {
        onNeutral = callback
    }

    fun setNeutralText(neutralText: String?) {
        this.neutralText  = neutralText
    }

    fun setTitleText(title: String?) {
        titleText = title
    }

    fun setMessageText(message: String?) {
        messageText = message
    }

    // The dialog itself cannot be cancelled, so cancelling is the neutral button.
    fun setOnCancel(callback: ClickAction?) = setOnNeutral(callback)

    @SuppressLint("CutPasteId")
    private fun populateViews() {
        bindText(confirmText,ResourceIds.CONFIRM_BUTTON)
        bindText(neutralText,ResourceIds.NEUTRAL_BUTTON)
        bindText(titleText,ResourceIds.TITLE_TEXT)
        bindText(messageText,ResourceIds.MESSAGE_TEXT)

        findViewById<View>(ResourceIds.DIALOG_CONTAINER)?.apply {
            setRoundedBackground(UiPalette.PANEL_COLOR, 5F)
        }

        findViewById<View>(ResourceIds.BUTTON_CONTAINER)?.apply {
            setCornerBackground(UiPalette.BACKGROUND_COLOR, 4F, CornerType.BOTTOM_CORNER)
        }
        bindClickListeners()
    }

    private fun bindClickListeners() {
        findViewById<TextView>(ResourceIds.CONFIRM_BUTTON)?.setOnClickListener(::onConfirmClick) // confirm
        findViewById<TextView>(ResourceIds.NEUTRAL_BUTTON)?.setOnClickListener(::onNeutralClick) // neutral

    }



    /**
     * The callback runs before dismiss, so it still sees the dialog as showing.
     */
    private fun onConfirmClick(view: View){
        onConfirm?.invoke()
        dismiss()
    }

    // the neutral action leaves the dialog open
    private fun onNeutralClick(view: View) {
        onNeutral?.invoke()
    }

    /**
     * A null text hides the view with GONE, so it takes no space. A non-null text, even an empty
     * one, makes it visible. If the id is not in the layout, nothing happens.
     */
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
     * Window settings here are applied only once, on the first create(), so they must be in place
     * before the first show.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(GradientDrawable())

        animationRes?.let {
            window?.attributes?.windowAnimations = it
        }
        setContentView(ResourceIds2.confirmLayout)
        // With a Yiddish locale the whole window layout is mirrored right-to-left.
        if(isYiddish()) window?.decorView?.layoutDirection = View.LAYOUT_DIRECTION_RTL

    }


     override   fun show() {
        // Button labels are bound on every show, so label changes apply on the next show. create()
        // sets the content view on the first show.
        create()
        populateViews()
        super.show()
    }





      /**
       * The guard makes a second dismiss, or a dismiss before any show, do nothing.
       */
      override fun dismiss() {
        if(isShowing) super.dismiss()
    }


}

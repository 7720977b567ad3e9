package app.resources

import com.qualedex.aquila.R

/** Colour resources shared by the app's dialogs. */
object UiPalette {
    /** The dialog panel behind the title and message. */
    val PANEL_COLOR = R.color.dialogPanel

    /** The bar that holds the dialog buttons. */
    val BACKGROUND_COLOR = R.color.dialogButtonBar
}

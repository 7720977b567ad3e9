package app.resources

/** A button or event callback of the dialogs and views (also known as f6.ClickAction / actions.ClickAction). */
typealias ClickAction = () -> Unit

package app.editcheck

/**
 * The answer to a step request: whether the sequencer moved on, and whether branching conditions
 * wait to be processed for the form.
 */
data class FormAccess(val isAllowed: Boolean, val hasXfbConditions: Boolean)

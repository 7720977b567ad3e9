/*
 * Small BaseField helpers for status checks and display titles.
 */
package app.navigation

import app.model.ResponseType
import form.field.BaseField

fun BaseField.hasStatus(): Boolean {
    return this.responseProblem >= ResponseType.None
}

fun BaseField.buildTitle():String{
    return StringBuilder().apply {
        if(this@buildTitle.helpText.isNullOrEmpty().not()){
            append(this@buildTitle.helpText)
            append(' ')
        }
        // helpText "Required" with label "Name" gives "Required Name"; null or empty helpText
        // gives just the label.
        append(this@buildTitle.label)
    }.toString()
}

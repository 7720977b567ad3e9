/*
 * Holds labels for the even options 0 to 10, and optionLabels returns them in ascending order.
 */
package app.form.content

data class WongBakerContent(
    val option0Label: String,
    val option2Label: String,
    val option4Label: String,
    val option6Label: String,
    val option8Label: String,
    val option10Label: String,
) {
    val optionLabels get() = listOf(option0Label, option2Label, option4Label, option6Label, option8Label, option10Label)
}

/*
 * The bar's maximum is fixed at 100 on construction and setProgress clamps its input, so 130 shows
 * as 100 and -5 shows as 0.
 */
package progress

import android.widget.ProgressBar

/**
 * Shows how far the user is through the form, in percent, in the form screen's progress bar.
 */
class ProgressController(private val progressBar: ProgressBar) {

    init {
        progressBar.max = 100
    }

    fun setProgress(percent: Int) {
        progressBar.progress = percent.coerceIn(0, 100)
    }

    fun complete() {
        setProgress(100)
    }
}

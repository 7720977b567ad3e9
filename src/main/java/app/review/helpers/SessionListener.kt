/*
 * Lets screens ask their host to show and hide a loading dialog.
 */
package app.review.helpers

/**
 * An activity that shows a loading dialog while its screens wait for work to finish.
 */
interface SessionListener {
    fun showLoading()

    fun hideLoading()
}

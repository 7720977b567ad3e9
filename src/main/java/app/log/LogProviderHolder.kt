/*
 * Keeps a single provider; a new one replaces it only when its level is lower, so level 1 replaces
 * DefaultLogProvider's 2.
 */
package app.log

object LogProviderHolder {
    lateinit var provider: LoggingProfileSource
        private set

    val isProviderSet: Boolean
        get() = ::provider.isInitialized

    fun setProvider(logInfoProvider: LoggingProfileSource) {
        if (!isProviderSet || provider.level > logInfoProvider.level) {
            this.provider = logInfoProvider
        }
    }
}

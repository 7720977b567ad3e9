/*
 * Lets a line through when its level is at least minLevel, inclusive.
 */
package app.log

open class LevelFilter(open var minLevel: Int) : LogFilter {

    override fun shouldLog(level: Int, tag: String, message: String, throwable: Throwable?): Boolean {
        return level >= minLevel
    }
}

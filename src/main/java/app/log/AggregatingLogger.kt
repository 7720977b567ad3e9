/*
 * Checks each log line against the current filter and, when a report sink was supplied, turns it
 * into an entry through the template handler and stores it there. The public constructors set
 * either neither collaborator or both. The filter field is volatile, so a filter set on one thread
 * is seen by println on others.
 */
package app.log

abstract class AggregatingLogger private constructor(
    private val template: LogHandler?,
    val aggregator: ReportSink?,
    filter: LogFilter
) : LogWriter {
    @Volatile
    var filter: LogFilter = filter
        private set

    constructor(filter: LogFilter) : this(null, null, filter)
    constructor(filter: LogFilter, template: LogHandler,
                aggregator: ReportSink): this(template, aggregator, filter)

    override fun println(level: Int, tag: String, message: String, throwable: Throwable?) {
        if (filter.shouldLog(level, tag, message, throwable)) {
            val aggregator = this.aggregator
            // Without an aggregator the entry is silently dropped
            if (aggregator != null) {
                val template = this.template
                // This also throws when the template's log returns null, not only when no template
                // is set.
                val entry = template?.log(level, tag, message, throwable)
                    ?: throw IllegalStateException("A [Template] instance is must be set with the current [Aggregator]")
                aggregator.store(entry)
            }
        }
    }
}

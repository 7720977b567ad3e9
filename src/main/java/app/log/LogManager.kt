/*
 * Read-only view of a log pipeline's aggregator and its started state.
 */
package app.log

/**
 * A log pipeline: the aggregator that stores its lines, and whether it has been started.
 */
interface LogManager {
    val aggregator: LogConfigurator

    val isEnabled: Boolean
}

package network

/**
 * Outcome of a request; being sealed lets callers match each subtype in a when.
 */
sealed class Result

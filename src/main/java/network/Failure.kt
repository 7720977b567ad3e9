package network

/**
 * A request that got no usable answer: code is the HTTP status (0 with none), state tells which
 * step failed.
 */
data class Failure(val code: Int, val state: NetworkResult) : Result()

/*
 * An HTTP status code with the payload of a successful request.
 */
package network

data class Success(val code: Int, val result: Any?) : Result()

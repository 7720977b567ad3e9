package network

/**
 * Why a request failed: DefaultState for a failed request, EmptyState for a failed key exchange.
 */
abstract class NetworkResult(val message: String?)

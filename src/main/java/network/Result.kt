package network

/**
 * Outcome of a request; callers match each subtype in a when. Java subtypes pass null as detail.
 */
abstract class Result(detail: Any? = null)

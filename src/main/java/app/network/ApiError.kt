package app.network

/**
 * A fatal error of the SDK (for example a database that cannot be migrated), handed to the form
 * manager through Mitosis.handleFatalError.
 */
class ApiError(message: String) : Exception(message)

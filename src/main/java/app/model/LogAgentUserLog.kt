/*
 * Stores an event name, its attributes and a user UUID, with the creation time kept as a string.
 */
package app.model

data class LogAgentUserLog(val id: Int, val eventName: String, val eventAttributes: String, val userUUID: String, val createdAt: String)

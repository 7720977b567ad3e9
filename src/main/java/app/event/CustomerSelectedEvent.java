/*
 * Marker event; its only data is the inherited creation timestamp.
 */
package app.event;

public final class CustomerSelectedEvent extends TimestampedEvent {}

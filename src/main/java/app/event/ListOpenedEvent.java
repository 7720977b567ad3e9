/*
 * Marker event holding only the timestamp set when it is constructed.
 */
package app.event;

public final class ListOpenedEvent extends TimestampedEvent {}

/*
 * IdentifiedEvent subtype with no payload; it carries only the inherited timestamp.
 */
package app.event;

public final class SyncCompletedEvent extends IdentifiedEvent {}

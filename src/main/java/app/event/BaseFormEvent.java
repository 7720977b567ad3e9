/*
 * Abstract TimestampedEvent subtype that declares no members, so it only adds a type.
 */
package app.event;

public abstract class BaseFormEvent extends TimestampedEvent {}

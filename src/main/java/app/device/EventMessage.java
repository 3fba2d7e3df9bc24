/*
 * Empty abstract base type that event classes can extend, with no members.
 */
package app.device;

public abstract class EventMessage {}

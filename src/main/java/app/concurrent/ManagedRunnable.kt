/*
 * Abstract Runnable with no members of its own; subclasses supply run.
 */
package app.concurrent

abstract class ManagedRunnable : Runnable

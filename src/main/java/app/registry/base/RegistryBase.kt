/*
 * Declares an empty abstract base class with no members.
 */
package app.registry.base

abstract class RegistryBase

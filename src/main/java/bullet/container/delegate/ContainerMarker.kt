package bullet.container.delegate

/**
 * Marks container types; it has no members.
 */
interface ContainerMarker

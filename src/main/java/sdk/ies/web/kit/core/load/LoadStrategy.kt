package sdk.ies.web.kit.core.load

/**
 * How a web container loads its pages' resources; a strategy that also hosts offline settings
 * gives the page an offline loader.
 */
interface LoadStrategy

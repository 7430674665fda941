package app.routing

/**
 * Makes the web container's prefetch requests; an environment with none leaves them unresolved.
 */
interface RouteResolver

package app.routing

/**
 * Makes the requests of a web container's prefetch from a page's routes; an environment without
 * one resolves no routes.
 */
interface RouteResolver

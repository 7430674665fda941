/*
 * Declares an empty interface with no members, usable only as a marker.
 */
package app.video.api

interface Downloadable

/*
 * Member-less marker type that bounds what a BridgeCallback can deliver.
 */
package app.bridge

interface BridgeParams

package app.ugc.aweme.upgrade.manager

/** A screen that an upgrade prompt can be shown over, while it is registered with UpgradeManager. */
interface UpgradeHost

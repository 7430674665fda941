/*
 * Returns a FlavorItem for PermissionCheck.create, described as a temporary A/B strategy.
 */
package app.flavor2

import app.config.network.PermissionCheck

object TemporaryAbStrategyIssue : () -> FlavorItem {
    override fun invoke(): FlavorItem = FlavorItem(
                "临时Ab策略",
            PermissionCheck::class.java.name,
            "create"
        )
}

/*
 * Each call logs, then builds a new PlayerSelector wired to a fresh PlayerEventListener.
 */
package app.flow.reducer

import com.bytedance.common.utility.Logger

object PlayerListenerFactory : () -> PlayerSelector {
	override fun invoke(): PlayerSelector {
		Logger.i("VideoPlayFlow", "PlayerSelector setCallback()")
		return PlayerSelector(PlayerEventListener())
	}
}

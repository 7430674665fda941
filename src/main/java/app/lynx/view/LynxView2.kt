/*
 * Builder whose build() always returns the same LynxViewConfig instance created at construction.
 */
package app.lynx.view

import app.param.ValueDispatcher

class LynxView2 : LynxUriBuilder<LynxView2, LynxViewConfig>() {
    val config = LynxViewConfig()

    override fun build(): LynxViewConfig = config
}

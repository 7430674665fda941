/*
 * Base for builders whose URI starts from a fresh Uri.Builder with scheme lynxview.
 */
package app.lynx.view

import android.net.Uri

import app.statusbar.style.AbstractUriBuilder

abstract class LynxUriBuilder<T : LynxUriBuilder<T, S>, S : LynxViewConfig> :
    AbstractUriBuilder<T, S>(Uri.Builder().scheme("lynxview"))

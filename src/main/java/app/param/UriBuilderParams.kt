package app.param

import android.net.Uri

abstract class UriBuilderParams<T:UriBuilderParams<T, S>, S : ValueDispatcher>(uriBuilder: Uri.Builder): BaseParam<T, S, Uri.Builder>(uriBuilder) {
    // Runs the held builder through every listener of the dispatcher
    override fun get(): Uri.Builder {
        // Asks the base class for the value typed as Uri.Builder.
        return getTypedValue(Uri.Builder::class.java)
    }
}

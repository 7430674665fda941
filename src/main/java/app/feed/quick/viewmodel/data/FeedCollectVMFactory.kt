/*
 * Builds the two collect view models by exact class match. Any other class, including a subclass,
 * throws IllegalArgumentException.
 */
package app.feed.quick.viewmodel.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feed.quick.viewmodel.collect.FeedCollectDataVM

/**
 * Factory for the feed collect view models
 */
class FeedCollectVMFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == FeedCollectViewModel::class.java) {
            // The cast holds because modelClass equals this exact type.
            @Suppress("UNCHECKED_CAST")
            return FeedCollectViewModel() as T
        } else if (modelClass == FeedCollectDataVM::class.java) {
            @Suppress("UNCHECKED_CAST")
            return FeedCollectDataVM() as T
        }

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

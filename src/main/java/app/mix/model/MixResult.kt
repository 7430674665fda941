/*
 * Holds a loading state, a success with a MediaMixList, or an error with its exception.
 */
package app.mix.model

sealed class MixResult {
    object Loading : MixResult()

    data class Success(val data: MediaMixList) : MixResult()

    data class Error(val exception: Exception) : MixResult()
}

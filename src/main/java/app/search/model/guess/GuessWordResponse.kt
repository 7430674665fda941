package app.search.model.guess

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

/**
 * The "you may be looking for" words shown under the search history.
 */
class GuessWordResponse : BaseResponse() {
    @SerializedName("words")
    var words: List<String>? = null
}

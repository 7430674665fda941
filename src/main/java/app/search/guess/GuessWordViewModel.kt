package app.search.guess

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.search.result.model.ResultWrapper

/**
 * Holds the guess words of the search page, one per activity, for the history header to show.
 */
class GuessWordViewModel : ViewModel() {
    val guessWordResult = MutableLiveData<ResultWrapper?>()

    companion object {
        @JvmStatic
        fun get(activity: FragmentActivity): GuessWordViewModel =
            ViewModelProvider(activity).get(GuessWordViewModel::class.java)
    }
}

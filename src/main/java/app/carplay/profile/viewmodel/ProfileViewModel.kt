package app.carplay.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.json.RetrofitFactory
import com.ss.android.ugc.aweme.carplay.profile.util.UserSettings
import com.ss.android.ugc.aweme.carplay.profile.util.UserSettingsApi
import java.util.concurrent.Executors

/**
 * The signed-in user's settings for the profile page, loaded off the main thread; a failed load
 * keeps the last value.
 */
class ProfileViewModel : ViewModel() {
    val userSettings: MutableLiveData<UserSettings>? = MutableLiveData()

    fun loadAsync() {
        LOADER.execute {
            try {
                userSettings?.postValue(api.getUserSettings().get())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        private val LOADER = Executors.newSingleThreadExecutor()
        private val api: UserSettingsApi by lazy {
            RetrofitFactory.createRetrofit("https://api.example").create(UserSettingsApi::class.java)
        }
    }
}

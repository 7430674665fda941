package app.shared.core.content.main.launch;

import android.content.Context;
import android.media.AudioManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.aweme.utils.AudioManagerHelper;

/**
 * The audio focus helper that AudioManagerHelper is given at start: it asks the system's audio
 * manager for focus and gives it back.
 */
public class GeneralSearchResult implements AudioManagerHelper.AudioFocusHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final AudioManager audioManager =
            (AudioManager) GlobalContext.getContext().getSystemService(Context.AUDIO_SERVICE);

    public int requestAudioFocus(AudioManager.OnAudioFocusChangeListener listener, int streamType, int durationHint) {
        return audioManager.requestAudioFocus(listener, streamType, durationHint);
    }
}

/*
 * Installs a GeneralSearchResult as the audio focus helper of the shared AudioManagerHelper during
 * the main startup phase, unless a patch replaces run.
 */
package app.startup.tasks;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.utils.AudioManagerHelper;

import app.flavor.FrescoInitComponent;
import app.flavor.StartupPhase;
import app.shared.core.content.main.launch.GeneralSearchResult;

public class AudioFocusInitTask extends FrescoInitComponent {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17469).isSupported) {
            AudioManagerHelper.getInstance().injectAudioFocusHelper(new GeneralSearchResult());
        }
    }

    @Override
    public StartupPhase getStage() {
        return StartupPhase.MAIN;
    }
}

/*
 * Base holder for Aweme rows. It extends BaseViewHolder and owns a BadgeCallback whose show and
 * hide callbacks only run the PatchProxy check, so they change no state.
 */
package app.feed.track.holder;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.view.badge.listener.BadgeCallback;

public abstract class AwemeViewHolder extends BaseViewHolder<Aweme> {


    /**
     * Created for each holder instance; whoever registers it gets a callback that has no effect.
     */
    public BadgeCallback pageListener = new BadgeCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onShow() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14487).isSupported) {
                return;
            }
            // Nothing to do when shown.
        }

        @Override
        public void onHide() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14486).isSupported) {
                return;
            }
            // Nothing to do when hidden.
        }
    };

    public AwemeViewHolder(View view) {
        super(view);
    }


}

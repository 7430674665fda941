package core.app.main.global;

import android.content.Context;

import com.ss.android.common.applog.GlobalContext;

/** The application context, for code that has no context of its own. */
public class AppContextProvider {
    public static Context getContext() {
        return GlobalContext.getContext();
    }
}

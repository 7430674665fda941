package app.sdk.download.impl.base.model;

import app.sdk.download.api.base.model.DownloadModel;
import app.sdk.download.api.base.model.QuickAppModel;

/** An ad's download, with its quick-app form and the state of the quick-app check. */
public class AdDownloadModel implements DownloadModel {
    public QuickAppModel quickAppModel;
    public int quickAppState;

    @Override
    public QuickAppModel getQuickAppModel() {
        return quickAppModel;
    }
}

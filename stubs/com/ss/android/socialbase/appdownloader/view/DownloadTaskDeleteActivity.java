/*
 * The download SDK's delete-task screen, written from the dialog listeners of
 * download.sdk.core.base.app.dialog: it asks whether to delete one download and deletes it
 * through the engine.
 */
package com.ss.android.socialbase.appdownloader.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import download.sdk.core.base.app.dialog.CancelFinishListener;
import download.sdk.core.base.app.dialog.DeleteConfirmListener;
import download.sdk.core.base.app.dialog.DeleteTaskClickListener;
import download.sdk.core.base.downloader.model.DownloadInfo;
import downloader.engine.DownloadFacade;

public class DownloadTaskDeleteActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int id = getIntent().getIntExtra("extra_click_download_ids", -1);
        boolean redownload = getIntent().getBooleanExtra("extra_redownload", false);
        DownloadInfo info = new DownloadInfo(id);
        new AlertDialog.Builder(this)
                .setPositiveButton(android.R.string.ok, new DeleteConfirmListener(this, redownload, info, id))
                .setNegativeButton(android.R.string.cancel, new DeleteTaskClickListener(this, false, info, id))
                .setOnCancelListener(new CancelFinishListener(this))
                .show();
    }

    public static void deleteTask(Context context, DownloadInfo info, int downloadId) {
        DownloadFacade.getInstance(context).removeTask(info != null ? info.getId() : downloadId);
    }
}

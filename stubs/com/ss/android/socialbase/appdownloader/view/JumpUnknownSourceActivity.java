/*
 * The download SDK's unknown-source guide screen, written from the dialog listeners of
 * download.sdk.core.base.app.dialog: it shows the guide dialog for one download and holds the
 * pending install intent, the download id and the guide's config that the listeners read.
 */
package com.ss.android.socialbase.appdownloader.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import download.sdk.core.base.app.dialog.UnknownSourceCancelListener;
import download.sdk.core.base.app.dialog.UnknownSourceClickListener;
import download.sdk.core.base.app.dialog.UnknownSourceConfirmListener;

import org.json.JSONObject;

public class JumpUnknownSourceActivity extends Activity {
    public Intent intent;
    public int downloadId;
    public JSONObject config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent from = getIntent();
        intent = from.getParcelableExtra("intent");
        downloadId = from.getIntExtra("id", -1);
        try {
            config = new JSONObject(String.valueOf(from.getStringExtra("config")));
        } catch (Exception e) {
            config = new JSONObject();
        }
        new AlertDialog.Builder(this)
                .setMessage(from.getStringExtra("message"))
                .setPositiveButton(android.R.string.ok, new UnknownSourceConfirmListener(this))
                .setNegativeButton(android.R.string.cancel, new UnknownSourceClickListener(this))
                .setOnCancelListener(new UnknownSourceCancelListener(this))
                .show();
    }
}

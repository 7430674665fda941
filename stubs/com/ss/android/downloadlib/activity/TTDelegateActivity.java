/*
 * The ad download SDK's delegate screen, written from its callers (AppLinkOpener,
 * MarketDialogListener): a plain screen that hosts an app-link or market prompt and is finished
 * once the prompt's outcome is reported.
 */
package com.ss.android.downloadlib.activity;

import android.app.Activity;

public class TTDelegateActivity extends Activity {
}

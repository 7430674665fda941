/*
 * Dispatcher handler that builds one string from the shared SDK context. The string starts with
 * the default input method's package and then adds the package of each installed input method not
 * already present. Each system query sits in its own try block, so a failure in one still leaves a
 * partial result.
 */
package device.info;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

import device.info2.Dispatcher;
import device.info2.SdkEnvironment;

public final class InputMethodProvider extends Dispatcher.Handler2 {
    @Override
    public Object handle(int event, long eventTime, String sourceIp, Object data) {
        Context context = SdkEnvironment.Holder.context;
        String result = null;
        try {
            // Without a context the handler returns null rather than a string.
            if (context == null) {
                result = null;
            } else {
                // Placeholder kept when the setting is empty. When reading the setting throws, the
                // exception message is appended to this placeholder.
                String defaultInputMethod = "null_";
                try {
                    String setting = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
                    if (!TextUtils.isEmpty(setting)) {
                        // The secure setting holds a flattened component name such as
                        // com.example.ime/.ImeService, and only the part before the slash,
                        // com.example.ime, is kept.
                        if (setting.contains("/")) {
                            defaultInputMethod = setting.split("/")[0];
                        } else {
                            defaultInputMethod = setting;
                        }
                    }
                } catch (Throwable t) {
                    try {
                        defaultInputMethod = "null_" + t.getMessage();
                    } catch (Throwable ignored) {
                    }
                }
                StringBuilder sb = new StringBuilder(defaultInputMethod);
                try {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    List<InputMethodInfo> inputMethods = imm.getInputMethodList();
                    for (InputMethodInfo info : inputMethods) {
                        String packageName = info.getPackageName();
                        if (!TextUtils.isEmpty(packageName)) {
                            // The substring check skips packages already in the builder, including
                            // the default one, so each package appears once. A name that is
                            // contained in an earlier entry is skipped too.
                            if (sb.indexOf(packageName) < 0) {
                                sb.append("");
                                sb.append(packageName);
                            }
                        }
                    }
                } catch (Throwable ignored) {
                }
                // Reached even if listing input methods failed, so the default-method part alone
                // is returned in that case.
                result = sb.toString();
            }
        } finally {
            // Returning from finally discards any throwable raised above, so callers get a string
            // or null and never an exception.
            return result;
        }
    }
}

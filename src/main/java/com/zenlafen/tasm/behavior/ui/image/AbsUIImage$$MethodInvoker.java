/*
 * Routes a bridge method name to one of two image element operations, passing the params map or
 * the callback. The base-type overload casts to ImageUI and delegates; the typed overload turns
 * the name into an index, runs it, and rethrows any exception wrapped with the method name.
 */
package com.zenlafen.tasm.behavior.ui.image;

import androidx.annotation.Keep;

import com.zenlafen.react.bridge.Callback;
import com.zenlafen.react.bridge.ReadableMap;

import app.common.text.util.StringHelper;
import app.ui.element.view.node.BaseUI;
import app.ui.element.view.node.image.ImageUI;

@Keep
public class AbsUIImage$$MethodInvoker {
    public void invoke(BaseUI ui, String method, ReadableMap params, Callback callback) {
        // The cast runs outside the try, so a non-ImageUI element throws an unwrapped cast error.
        this.invoke((ImageUI)ui, method, params, callback);
    }

    // Dispatches a UI method by name; unknown names are answered with code 3.
    public void invoke(ImageUI ui, String method, ReadableMap params, Callback callback) {
        try {
            byte index = -1;
            switch(method.hashCode()) {
                case -357431021:
                    if (method.equals("boundingClientRect")) {
                        index = 0;
                    }
                    break;
                case 1908871954:
                    if (method.equals("scrollIntoView")) {
                        index = 1;
                    }
            }

            switch(index) {
                case 0:
                    ui.boundingClientRect(callback);
                    break;
                case 1:
                    ui.scrollIntoView(params);
                    break;
                default:
                    // A null callback makes this call throw, and the catch below rethrows it
                    // wrapped.
                    callback.invoke(new Object[]{3});
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(StringHelper.wrap(e, StringHelper.join("invokeMethod error: ", method, "\n")));
        }
    }
}

/*
 * Routes a bridge method name to one of two element operations, handing over the params map or the
 * callback. The base-type overload casts and delegates; the typed overload maps the name to an
 * index, runs it, and rethrows any exception wrapped with the method name.
 */
package com.zenlafen.tasm.behavior.ui;

import androidx.annotation.Keep;

import com.zenlafen.react.bridge.Callback;
import com.zenlafen.react.bridge.ReadableMap;

import app.common.text.util.StringHelper;
import app.ui.element.view.node.BaseUI;
import app.ui.element.view.node.ApiConfig;

@Keep
public class LynxUI$$MethodInvoker {
    public void invoke(BaseUI ui, String method, ReadableMap params, Callback callback) {
        // An element that is not an ApiConfig fails this cast outside the try, so the error
        // surfaces unwrapped.
        this.invoke((ApiConfig)ui, method, params, callback);
    }

    // Dispatches a UI method by name; unknown names are answered with code 3.
    public void invoke(ApiConfig ui, String method, ReadableMap params, Callback callback) {
        try {
            byte index = -1;
            // The hash only narrows the choice; equals confirms it, so a colliding name keeps
            // index -1.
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
                    callback.invoke(new Object[]{3});
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(StringHelper.wrap(e, StringHelper.join("invokeMethod error: ", method, "\n")));
        }
    }
}

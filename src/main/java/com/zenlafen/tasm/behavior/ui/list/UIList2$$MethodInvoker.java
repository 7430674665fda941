/*
 * Routes a bridge method name to scrollToPosition, getVisibleCells, boundingClientRect or
 * scrollIntoView on a list element. The base-type overload casts and delegates; the typed overload
 * maps the name to an index, runs the branch, and rethrows failures wrapped with the method name.
 */
package com.zenlafen.tasm.behavior.ui.list;

import androidx.annotation.Keep;

import com.zenlafen.react.bridge.Callback;
import com.zenlafen.react.bridge.ReadableMap;

import app.common.text.util.StringHelper;
import app.ui.element.view.node.BaseUI;
import app.ui.element.view.node.list.ListUI;

@Keep
public class UIList2$$MethodInvoker {
    public void invoke(BaseUI ui, String method, ReadableMap params, Callback callback) {
        // Casting to ListUI happens outside the try, so a mismatch is not wrapped.
        this.invoke((ListUI)ui, method, params, callback);
    }

    // Dispatches a UI method by name; unknown names are answered with code 3.
    public void invoke(ListUI ui, String method, ReadableMap params, Callback callback) {
        try {
            byte index = -1;
            // The index only links the two switches, so each name's number must match its branch
            // below; their order here does not matter.
            switch(method) {
                case "scrollToPosition":
                    index = 0;
                    break;
                case "boundingClientRect":
                    index = 2;
                    break;
                case "getVisibleCells":
                    index = 1;
                    break;
                case "scrollIntoView":
                    index = 3;
                    break;
                default:
                    break;
            }

            switch(index) {
                case 0:
                    ui.scrollToPosition(params);
                    break;
                case 1:
                    // Skipped when callback is null; otherwise replies with 0 and the tracker's
                    // visible cells.
                    if (callback != null) {
                        callback.invoke(new Object[]{0, ui.visibleCellTracker.getVisibleCells()});
                    }
                    break;
                case 2:
                    ui.boundingClientRect(callback);
                    break;
                case 3:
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

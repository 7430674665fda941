/*
 * Sends one download event to every task in a shared table that maps task ids to tasks, calling
 * the task callback that matches the event type. Nothing happens unless the searching flag is set
 * and the table is non-null and has entries. The table is copied under its own lock and iterated
 * without holding that lock, so other threads can change it while callbacks run.
 */
package app.ipc.bridge;

import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import downloader.exception.Error;
import downloader.ipc.ClassicTask;
import downloader.ipc.DownloadModel;
import downloader.ipc.ServiceTask;
import downloader.model.Context2;

public class EventDispatcher {
    public static void dispatch(int type, SparseArray<DownloadModel> dataBase, boolean searching, Context2 context, Error error) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), dataBase, new Byte(searching ? (byte) 1 : (byte) 0), context, error}, null, changeQuickRedirect, true, 10360).isSupported) {
            return;
        }

        try {
            if (searching && null != dataBase && dataBase.size() > 0) {
                SparseArray<DownloadModel> onEventMethod;
                synchronized (dataBase) {
                    // SparseArray.clone makes a shallow copy: the task objects are shared, but
                    // adds and removes on the original after this point do not change the loop.
                    onEventMethod = dataBase.clone();
                }

                for (int vh = 0; vh < onEventMethod.size(); ++vh) {
                    int taskId = onEventMethod.keyAt(vh);
                    // Keys are task ids, and a null value is skipped.
                    DownloadModel task = (DownloadModel) onEventMethod.get(taskId);
                    if (task != null) {
                        // Each type maps to one callback. For example, -5 and -2 both call
                        // onPause, -1 passes the error to onFailed, and a type not listed, such as
                        // 3 or 8, calls nothing.
                        switch (type) {
                            // Types -7 and 11 reach only tasks of a particular subclass; other
                            // tasks ignore them.
                            case -7:
                                if (task instanceof ClassicTask) {
                                    ((ClassicTask) task).onAbandoned(context);
                                }
                                break;
                            case -6:
                                task.onFirstSuccess(context);
                                break;
                            case -5:
                            case -2:
                                task.onPause(context);
                                break;
                            case -4:
                                task.onCanceled(context);
                                break;
                            case -3:
                                task.onSuccess(context);
                                break;
                            case -1:
                                task.onFailed(context, error);
                                break;
                            case 1:
                                task.onPrepare(context);
                                break;
                            case 2:
                                task.onStart(context);
                                break;
                            case 4:
                                task.onProgress(context);
                                break;
                            case 5:
                                task.onRetry(context, error);
                                break;
                            case 6:
                                task.onFirstStart(context);
                                break;
                            case 7:
                                task.onRetryDelay(context, error);
                                break;
                            case 11:
                                if (task instanceof ServiceTask) {
                                    ((ServiceTask) task).onIntercept(context);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

        } catch (Throwable e) {
            // The try wraps the whole loop, so an exception from one task's callback is printed
            // and the remaining tasks in the copy get no call for this event.
            e.printStackTrace();
        }
    }

    public EventDispatcher() {
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}

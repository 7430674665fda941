package belvaren.common.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * A named handler thread; the handler is made once the thread has started.
 */
public class WorkerThread {
    public final HandlerThread handlerThread;
    public volatile Handler handler;

    public WorkerThread(String name) {
        handlerThread = new HandlerThread(name);
    }

    public boolean sendMessageDelayed(Message message, long delayMillis) {
        if (handler == null) {
            synchronized (this) {
                if (handler == null) {
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
        message.setTarget(handler);
        return handler.sendMessageDelayed(message, delayMillis);
    }
}

/*
 * Posts actions as messages to the handler of a worker thread, which is started in the
 * constructor. A shared instance is created lazily through the nested holder class.
 */
package belvaren.core;

import android.os.Message;

import java.util.concurrent.CopyOnWriteArraySet;

import belvaren.common.thread.WorkerThread;

/**
 * 异步事件管理器，将事件序列化到worker线程执行。
 */
public class AsyncEventManager {

    public WorkerThread thread;
    public volatile boolean running = true;

    public CopyOnWriteArraySet<Object> observers = new CopyOnWriteArraySet<>();
    public CopyOnWriteArraySet<Object> pendingObservers = new CopyOnWriteArraySet<>();

    /**
     * 单例
     */
    public static final class InstanceHolder {
        public static final AsyncEventManager instance = new AsyncEventManager(null);
    }

    public AsyncEventManager(StartToken token) {
        thread = new WorkerThread("AsyncEventManager-Thread");
        thread.handlerThread.start();
    }

    public void post(Runnable action) {
        // Message.obtain with a Runnable makes the handler run that action. While running is
        // false, actions are dropped rather than queued.
        if (running) {
            thread.sendMessageDelayed(Message.obtain(thread.handler, action), 0L);
        }
    }
}

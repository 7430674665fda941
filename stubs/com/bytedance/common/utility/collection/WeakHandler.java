/*
 * Stand-in for the SDK's weak handler (outside code that can't be had here): a Handler that
 * holds its receiver weakly and hands each message to its handleMsg while the receiver lives.
 */
package com.bytedance.common.utility.collection;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    public interface IHandler {
        void handleMsg(Message msg);
    }

    private final WeakReference<IHandler> receiver;

    public WeakHandler(IHandler receiver) {
        this(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper(), receiver);
    }

    public WeakHandler(Looper looper, IHandler receiver) {
        super(looper);
        this.receiver = new WeakReference<>(receiver);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler target = receiver.get();
        if (target != null && msg != null) {
            target.handleMsg(msg);
        }
    }
}

/*
 * Tags every observer with the version count at the time it registers and forwards only values set
 * after that, unless it was registered as sticky. i bumps version before calling the superclass. e
 * and observeInternal store one wrapper per observer in observerWrappers, and h finds and drops
 * that wrapper again. postValue queues i on the main looper.
 */
package app.livedata.event;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import androidx.lifecycle.LifecycleOwner;
import f.n.v;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

public class VersionedLiveData<T> extends v<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound to the main looper, so work posted through it runs on the main thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by the caller's own observer, so h can find the wrapper that the superclass actually
     * holds.
     */
    public Map<Observer, VersionedObserver<T>> observerWrappers = new HashMap();
    /**
     * Starts at -1 so the first value makes it 0; an observer registered before any value holds -1
     * and, since -1 < 0, receives that first value.
     */
    public int version = -1;

    public class VersionedObserver<R> implements Observer<R> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Observer<? super R> observer;
        public boolean sticky;
        public int version;

        public VersionedObserver(int version, Observer<? super R> observer, boolean sticky) {
            this.version = version;
            this.observer = observer;
            this.sticky = sticky;
        }

        // Forwards only values set after this observer was registered, unless it is sticky.
        @Override
        public void onChanged(R value) {
            // The test is strict less-than: an observer registered at version 3 skips a value
            // still at version 3 and gets the next one, at version 4.
            if (!PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 11235).isSupported && (this.sticky || this.version < VersionedLiveData.this.version)) {
                this.observer.onChanged(value);
            }
        }
    }

    @Override
    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        if (!PatchProxy.proxy(new Object[]{owner, observer}, this, changeQuickRedirect, false, 11239).isSupported) {
            observeInternal(owner, observer, false);
        }
    }

    @Override
    public void h(Observer<? super T> observer) {
        if (!PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 11237).isSupported) {
            // A plain observer is found by its key, and its wrapper is removed from the
            // superclass.
            VersionedObserver versionedObserver = (VersionedObserver) this.observerWrappers.remove(observer);
            if (versionedObserver != null) {
                super.h(versionedObserver);
                return;
            }
            // A wrapper passed in directly is matched by equals against the stored values, and its
            // entry is dropped by key once the loop ends.
            if (observer instanceof VersionedObserver) {
                Observer wrappedObserver = null;
                for (Map.Entry entry : this.observerWrappers.entrySet()) {
                    if (observer.equals(entry.getValue())) {
                        wrappedObserver = (Observer) entry.getKey();
                        super.h(observer);
                        break;
                    }
                }
                if (wrappedObserver != null) {
                    this.observerWrappers.remove(wrappedObserver);
                }
            }
        }
    }

    @Override
    public void i(T value) {
        if (!PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 11242).isSupported) {
            this.version++;
            super.i(value);
        }
    }

    public void observeInternal(LifecycleOwner owner, Observer<? super T> observer, boolean sticky) {
        // A repeat registration of the same observer is ignored, including its sticky flag, so one
        // observer never gets two wrappers.
        if (!PatchProxy.proxy(new Object[]{owner, observer, new Byte(sticky ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11240).isSupported && !this.observerWrappers.containsKey(observer)) {
            VersionedObserver versionedObserver = new VersionedObserver(this.version, observer, sticky);
            this.observerWrappers.put(observer, versionedObserver);
            super.e(owner, versionedObserver);
        }
    }

    public void postValue(final T value) {
        if (!PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 11238).isSupported) {
            // Each call posts its own runnable, and the handler runs them in posting order, so
            // every posted value goes through i in turn.
            mainHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11234).isSupported) {
                        VersionedLiveData.this.i(value);
                    }
                }
            });
        }
    }
}

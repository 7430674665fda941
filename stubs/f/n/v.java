/*
 * The obfuscated name of androidx's MutableLiveData (outside code), pointed at the real one:
 * e observes, h stops observing, i sets the value, d reads it; c counts the observers added by e.
 */
package f.n;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

public class v<T> extends MutableLiveData<T> {
    public int c;

    public v() {
        super();
    }

    public v(T value) {
        super(value);
    }

    public void e(LifecycleOwner owner, w<? super T> observer) {
        c++;
        observe(owner, observer);
    }

    public void h(w<? super T> observer) {
        if (c > 0) {
            c--;
        }
        removeObserver(observer);
    }

    public void i(T value) {
        setValue(value);
    }

    public T d() {
        return getValue();
    }
}

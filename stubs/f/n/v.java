/*
 * The obfuscated name of androidx's MutableLiveData (outside code), pointed at the real one:
 * e observes, h stops observing, i sets the value, d reads it; c counts the observers added by e.
 */
package f.n;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class v<T> extends MutableLiveData<T> {
    public int c;

    public v() {
        super();
    }

    public v(T value) {
        super(value);
    }

    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        c++;
        observe(owner, observer);
    }

    public void h(Observer<? super T> observer) {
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

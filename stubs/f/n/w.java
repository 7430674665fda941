/*
 * The obfuscated name of androidx's LiveData Observer (outside code), pointed at the real one:
 * H1 is onChanged, so a w observes any LiveData.
 */
package f.n;

import androidx.lifecycle.Observer;

public interface w<T> extends Observer<T> {
    void H1(T value);

    @Override
    default void onChanged(T value) {
        H1(value);
    }
}

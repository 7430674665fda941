/*
 * The obfuscated name of androidx's ViewModelProvider (outside code), pointed at the real one:
 * a gets the view model of a class, b is the factory.
 */
package f.n;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class f0 extends ViewModelProvider {
    public interface b extends ViewModelProvider.Factory {
    }

    public f0(ViewModelStoreOwner owner) {
        super(owner);
    }

    public f0(ViewModelStoreOwner owner, b factory) {
        super(owner, factory);
    }

    public <T extends ViewModel> T a(Class<T> modelClass) {
        return get(modelClass);
    }
}

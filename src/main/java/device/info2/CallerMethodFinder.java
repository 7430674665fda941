/*
 * Turns the throwable kept in the shared ThrowableHolder into Method objects for the code in its
 * stack frames 1 to 3. The throwable is read under the holder's lock. Each frame's class is then
 * loaded by name, and every declared method whose name equals the frame's method name is
 * collected, so all overloads appear. Null means no throwable is stored or its trace has fewer
 * than four frames. Any other failure, such as a class that cannot be loaded, is rethrown
 * unchecked through sneakyThrow.
 */
package device.info2;

import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class CallerMethodFinder extends Dispatcher.Handler2 {
    @Override
    public Object handle(int cmd, long flags, String arg, Object obj) {
        try {
            ThrowableHolder holder = ThrowableHolder.getInstance();
            Throwable throwable;
            synchronized (holder) {
                throwable = holder.throwable;
            }
            if (null == throwable) {
                return null;
            }
            StackTraceElement[] stackTrace = throwable.getStackTrace();
            if (stackTrace.length < 4) {
                return null;
            }
            ArrayList<Method> methods = new ArrayList<>();
            // Frame 0 is skipped, and the length check above guarantees that indexes 1 to 3 exist.
            for (int i = 1; i < 4; i++) {

                if (stackTrace[i] != null && !TextUtils.isEmpty(stackTrace[i].getClassName())) {
                    Class<?> className = Class.forName(stackTrace[i].getClassName());
                    String methodName = stackTrace[i].getMethodName();
                    ArrayList<Method> classMethods = new ArrayList<>();
                    if (!TextUtils.isEmpty(methodName)) {
                        for (Method method : className.getDeclaredMethods()) {
                            if (method != null && method.getName().equals(methodName)) {
                                classMethods.add(method);
                            }
                        }
                    }
                    methods.addAll(classMethods);
                }
            }
            return methods;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

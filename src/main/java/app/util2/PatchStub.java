/*
 * Holds only the static redirect field that PatchProxy hooks read, with no methods.
 */
package app.util2;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchStub {
    public static ChangeQuickRedirect changeQuickRedirect;
}

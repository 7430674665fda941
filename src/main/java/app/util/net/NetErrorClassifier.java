package app.util.net;

import com.meituan.robust.ChangeQuickRedirect;

/** The hot-patch hook of the mapping from a network failure to an error code. */
public class NetErrorClassifier {
    public static ChangeQuickRedirect changeQuickRedirect;
}

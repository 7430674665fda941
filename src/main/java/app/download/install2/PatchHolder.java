package app.download.install2;

import com.meituan.robust.ChangeQuickRedirect;

// Holds the Robust patch redirect for the auto-install checks run after a download finishes
public class PatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}

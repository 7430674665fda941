/*
 * Stand-in for the security SDK's report entry (obfuscated name): G takes the device's ids once
 * they are known, c the collect mode (290 before the privacy agreement, 99999 after); no risk
 * data is collected or sent.
 */
package d.k.b.a;

public final class m0 {
    public static volatile String deviceId;
    public static volatile String installId;
    public static volatile int mode;

    private m0() {
    }

    public static void G(String did, String iid) {
        deviceId = did;
        installId = iid;
    }

    public static void c(int collectMode) {
        mode = collectMode;
    }
}

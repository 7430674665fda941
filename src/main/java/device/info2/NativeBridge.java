package device.info2;

/**
 * The SDK's entry for its constant texts: code 16777217 answers the text a call site names.
 */
public class NativeBridge {
    public static Object a(int code, int arg, long value, String text, Object data) {
        return text;
    }
}

package appinfo;

/**
 * The app id, as a string, copied once at start.
 */
public class AidHolder {
    public static String aid;
}

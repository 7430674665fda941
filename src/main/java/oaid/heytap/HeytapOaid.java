package oaid.heytap;

/**
 * Whether the advertising id of Heytap devices may be read.
 */
public class HeytapOaid {
    public static volatile boolean enabled;
}

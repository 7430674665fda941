/*
 * Holds one static, mutable setting: a maximum attempt count that starts at four.
 */
package app.http.call;

public class Defaults {
    public static int maxAttempts = 4;
}

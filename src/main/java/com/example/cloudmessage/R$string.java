/*
 * Integer identifiers for four named string entries, grouped in one final class.
 */
package com.example.cloudmessage;

public final class R$string {
    public static final int app_name = 0x7f110076;
    public static final int hours_ago = 0x7f11024c;
    public static final int just_now = 0x7f110296;
    public static final int minutes_ago = 0x7f1102f6;
}

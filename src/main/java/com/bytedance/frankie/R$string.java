/*
 * Declares int identifiers for four string resources; three match the httpdns class values.
 */
package com.bytedance.frankie;

public final class R$string {
    public static final int app_name = 2131820662;
    public static final int hours_ago = 2131821132;
    public static final int just_now = 2131821206;
    public static final int minutes_ago = 2131821302;
}

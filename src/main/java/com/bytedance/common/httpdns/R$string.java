/*
 * Declares int identifiers for three string resources as constant fields.
 */
package com.bytedance.common.httpdns;

public final class R$string {
    public static final int hours_ago = 2131821132;
    public static final int just_now = 2131821206;
    public static final int minutes_ago = 2131821302;
}

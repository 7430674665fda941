/*
 * Lists the kinds of value that a JsonValue can report from getType.
 */
package bridge

import android.annotation.SuppressLint

@SuppressLint("CI_ByteDanceKotlinRules_Enum_Fields_All_Uppercase")
enum class JsonType {
    Null,
    Boolean,
    Number,
    Int,
    String,
    Map,
    Array
}

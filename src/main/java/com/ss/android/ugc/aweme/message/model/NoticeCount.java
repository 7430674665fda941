package com.ss.android.ugc.aweme.message.model;

import androidx.annotation.Keep;

/**
 * One entry of a NoticeList's "notice_count" field.
 */
@Keep
public class NoticeCount {
}

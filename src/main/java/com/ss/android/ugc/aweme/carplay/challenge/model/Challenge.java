package com.ss.android.ugc.aweme.carplay.challenge.model;

import java.io.Serializable;

/**
 * A challenge (hashtag) as the challenge detail response gives it under ch_info.
 */
public class Challenge implements Serializable {
}

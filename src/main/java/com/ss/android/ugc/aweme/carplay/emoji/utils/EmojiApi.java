/*
 * Declares a single GET call to the web emoji list endpoint, returning an ApiCall that yields an
 * OnlineEmojiResponse.
 */
package com.ss.android.ugc.aweme.carplay.emoji.utils;

import app.kit.base.concurrent.call.ApiCall;
import app.emoji.model.OnlineEmojiResponse;

import network.annotation.GetRequest;

public interface EmojiApi {
  @GetRequest("aweme/v1/web/emoji/list") ApiCall<OnlineEmojiResponse> getSmallEmojiResources();
}

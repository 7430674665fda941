/*
 * Holds one shared EmojiApi client, created when the class first loads by building a Retrofit
 * instance on a fixed base URL.
 */
package app.carplay.emoji;

import com.ss.android.ugc.aweme.carplay.emoji.utils.EmojiApi;

import app.net.json.RetrofitFactory;

public class EmojiApiProvider {
  public static EmojiApi api =
      RetrofitFactory.createBuilder("https://www.shortvideo.example/")
          .build()
          .create(EmojiApi.class);

}

/*
 * Gson model pairing a resource uri with its list of URLs.
 */
package app.profile.image;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UrlModel2 {
  @SerializedName("uri")
  public String uri;
  
  @SerializedName("url_list")
  public List<String> urlList;
}

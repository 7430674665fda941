package app.profile.image;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user's followers on one app: the app's name and package and how many fans there.
 */
@Keep
public class FollowerDetail implements Serializable {
    @SerializedName("app_name")
    public String appName;
    @SerializedName("package_name")
    public String packageName;
    @SerializedName("fans_count")
    public int fansCount;

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getFansCount() {
        return fansCount;
    }
}

package garrenex.session.connect;

/**
 * A third-party platform that an account can be bound to, and the state of that binding: the
 * session's own entries (WEIXIN, DOUYIN, mobileConnect) and those parsed from a profile.
 */
public class PlatformConnect {
    public static final PlatformConnect WEIXIN = new PlatformConnect("weixin", 0, 0);
    public static final PlatformConnect DOUYIN = new PlatformConnect("aweme", 0, 0);
    public static final PlatformConnect mobileConnect = new PlatformConnect("mobile", 0, 0);

    public final String name;
    public final int nameResId;
    public final int iconResId;
    public boolean bound;
    public boolean selected;
    public boolean publishSelected;
    public boolean showed;
    public long expiresIn;
    public long expiresAt;
    public long expireTime;
    public long refreshTime;
    public String platformUid;
    public String platformScreenName;
    public String profileImageUrl;

    public PlatformConnect(String name, int nameResId, int iconResId) {
        this.name = name;
        this.nameResId = nameResId;
        this.iconResId = iconResId;
    }
}

package app.passport;

/** The sign-in SDK's bridge to a region's account pages; this build has none. */
public interface PassportBridge {
}

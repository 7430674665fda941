package app.passport.session;

/** What the app gives the sign-in SDK to work in (see PassportHost). */
public interface HostProvider {
    /** The answer to one of the SDK's requests. */
    interface RequestCallback {
    }
}

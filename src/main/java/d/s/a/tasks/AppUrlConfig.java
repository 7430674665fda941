package d.s.a.tasks;

/**
 * The hosts the event log talks to: where devices register and where events go.
 */
public class AppUrlConfig {
    public static final AppUrlConfig DEFAULT = new AppUrlConfig(
            "https://log.service.example/service/2/device_register/",
            "https://log.service.example/service/2/app_log/");

    public final String registerUrl;
    public final String logUrl;

    public AppUrlConfig(String registerUrl, String logUrl) {
        this.registerUrl = registerUrl;
        this.logUrl = logUrl;
    }
}

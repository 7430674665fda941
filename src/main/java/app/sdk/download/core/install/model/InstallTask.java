package app.sdk.download.core.install.model;

/** A pending install, as the download SDK's message 200 carries it to the install handler. */
public class InstallTask {
}

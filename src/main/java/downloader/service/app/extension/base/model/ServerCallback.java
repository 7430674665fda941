package downloader.service.app.extension.base.model;

/** A task's settings as the engine keeps them. */
public interface ServerCallback {
}

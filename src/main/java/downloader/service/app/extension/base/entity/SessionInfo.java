package downloader.service.app.extension.base.entity;

/** A download task as the engine's service host holds it. */
public class SessionInfo {
}

package downloader.model;

/** One download task as the engine's events carry it. */
public class Context2 {
}

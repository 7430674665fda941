package downloader.service.app.extension.base.constants;

/** Which of a task's listener lists a listener goes in. */
public enum ThreadType {
    MAIN,
    SUB,
    NOTIFICATION
}

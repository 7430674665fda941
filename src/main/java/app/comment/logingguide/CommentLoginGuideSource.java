package app.comment.logingguide;

/** The comment login guide used when the settings give none: no titles, shown every 3 days. */
public class CommentLoginGuideSource {
    public CommentLoginGuideData get() {
        return new CommentLoginGuideData();
    }
}

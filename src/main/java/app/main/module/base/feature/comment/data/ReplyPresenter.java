package app.main.module.base.feature.comment.data;

import app.video.time.ReplyDataManager;

/**
 * Loads the replies of a comment for the comment screen's data source, into the reply cache that
 * the screen shares with it.
 */
public class ReplyPresenter {
    public ReplyDataManager replyDataManager;
}

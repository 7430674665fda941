package app.comment.publish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.comment.adapter.NewCommentViewHolder;
import com.ss.android.ugc.aweme.comment.ui.CommentLoadingLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import app.comment.adapter.CommentAdapter;
import app.comment.listener.CommentViewInternalListener;
import app.main.core.car.module.recycler.wrapper.WrapperAdapter;
import app.video.time.ReplyDataManager;
import carplay.comment.ui.CommentParam;
import carplay.commentkit.loader.CommentLoadCallback;
import carplay.commentkit.loader.CommentLoader;
import standin.StandInServerRule;

/**
 * A video's comment list, loaded from the comment host through the comment loader: a failed load
 * shows the error view that retries (not the empty text).
 */
@RunWith(RobolectricTestRunner.class)
public class CommentListPresenterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    private RecyclerView list;

    private CommentLoadingLayout load(String awemeId) throws Exception {
        CommentLoadingLayout layout = new CommentLoadingLayout(app, null);
        list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        CommentViewInternalListener rows = (CommentViewInternalListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CommentViewInternalListener.class}, (p, m, a) -> false);
        list.setAdapter(new WrapperAdapter(new CommentAdapter(new NewCommentViewHolder.Config(), e -> { }, rows, list, new CommentParam())));
        CommentListPresenter presenter = new CommentListPresenter(app, awemeId, layout, list, new ReplyDataManager());
        CommentLoader loader = new CommentLoader((CommentLoadCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CommentLoadCallback.class}, (p, m, a) -> m.invoke(presenter, a)));
        loader.refresh(awemeId, null);
        for (int i = 0; i < 250 && loader.loading; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return layout;
    }

    @Test
    public void aFailedLoadShowsTheErrorViewThatRetries() throws Exception {
        standIn.server.stop();
        System.setProperty("app.server", "http://127.0.0.1:1");
        CommentLoadingLayout failed = load("5001");
        assertEquals(View.VISIBLE, failed.errorView.getVisibility());
        assertEquals(View.GONE, failed.emptyView.getVisibility());
        standIn.server.listen();
    }
}

package carplay.comment.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.comment.ui.CommentLoadingLayout;
import com.ss.android.ugc.aweme.common.MobClick;
import com.ss.android.ugc.aweme.common.widget.WrapLinearLayoutManager;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;

import app.analytics.event.EventReporter;
import carplay.app.event.EventTypeMapper;
import app.theme.appearance.flavor.FlavorChecker;
import app.carplay.dialog.AutoPlayManager;
import app.video.control.ClickDataHolder;
import app.login.guide.LoginGuideStore;
import app.comment.logingguide.CommentLoginGuideData;
import app.login.guide2.CommentLoginGuideFragment;
import app.login.guide2.LoginGuideContract;
import app.comment.adapter.CommentAdapter;
import carplay.comment.ui.presenter.CommentListPresenter;
import carplay.commentkit.api.VideoApiListener;
import carplay.commentkit.decoration.CommentDividerDecoration;
import carplay.commentkit.event.CommentEvent;
import carplay.commentkit.listener.CommentCallback;
import carplay.commentkit.loader.CommentDataSource;
import carplay.commentkit.loader.CommentLoadCallback;
import carplay.commentkit.loader.CommentLoader;
import carplay.commentkit.loader.CommentRequest;
import carplay.commentkit.loader.ReplyLoader;
import carplay.commentkit.loader.ReplyRequest;
import app.comment.model.CommentItem;
import app.video.time.ReplyDataManager;
import app.analytics.event2.EventHelper;
import app.analytics.event2.RequestPresenter;
import app.feed.track.holder.BaseCardAdapter;
import app.main.core.car.module.common.callback.AwemeCallback;
import carplay.common.widget.CommentListView;
import app.util.count.CountFormatter;
import app.util2.DensityUtils;
import app.util2.ScreenUtils;
import app.util.errors.ErrorUtils;
import app.feed.event.IntHolder;
import app.feed.event.StringIntPair;
import app.feed.event.ValueCallback2;
import app.social.video.client.common.model.aweme.AwemeStatistics;
import app.guide.AttachToFragment;
import app.guide.ClickEventLogger;
import app.guide.EnterParams;
import app.guide.GuideType;
import app.guide.LoginHelper;
import app.qrlogin.monitor.QrLoginMonitor;
import app.network.monitor.NetworkMonitor;
import app.network.monitor.NetworkStateListener;
import app.location.NearbyCityUtils;
import app.net.ToastUtils;

import f.l.a.e_2;
import f.l.a.r;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bottom-sheet dialog for a video's comment list. It acts as the callback target for comment
 * loading, list adapter events, network changes and the login guide. The superclass is used as it
 * stands.
 */
public class CommentDialogFragment extends f.l.a.c implements AwemeCallback<CommentItem>, CommentLoadCallback, BaseCardAdapter.AdapterListener, ValueCallback2, CommentCallback, VideoApiListener, NetworkStateListener, LoginGuideContract {
    /**
     * Robust patch hook. It stays public and static so a hot patch can redirect methods; null
     * means no patch is applied.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so the last open time is shared by every instance in the process rather than reset
     * when a new dialog is created.
     */
    public static long lastOpenTimeMillis;
    public static int screenHeight;
    public static int screenWidth;
    /**
     * The screen sizes and visible height are static and shared across instances. They keep
     * whatever values were last written, so a stale size can carry over between dialogs.
     */
    public static int visibleHeight;

    /**
     * Opens the comments of the aweme over the activity, under the tag that the feed panels look
     * it up by; null when the activity can't host it.
     */
    public static CommentDialogFragment showCommentDialog(Activity activity, Aweme aweme, CommentParam param) {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return null;
        }
        CommentDialogFragment fragment = new CommentDialogFragment();
        fragment.aweme = aweme;
        fragment.commentParam = param;
        fragment.show(((FragmentActivity) activity).getSupportFragmentManager(), "comment_fragment_tag");
        return fragment;
    }

    public CommentAdapter commentAdapter;
    public Aweme aweme;
    /**
     * Created eagerly so callers can fill the parameters before the dialog is shown without a null
     * check.
     */
    public CommentParam commentParam = new CommentParam();
    public long resumeTimeMillis;
    public boolean isLoadMoreEnabled = true;
    public int scrollThreshold = 0;
    /**
     * A value of -1 means no load-more has been triggered yet, so the first threshold crossing at
     * any position counts.
     */
    public int lastLoadMorePosition = -1;
    public int accumulatedScroll = 0;
    /**
     * Together with hasMore, this gates paging. hasMore starts true so the first page may always
     * request more, and isLoadingMore starts false.
     */
    public boolean isLoadingMore;
    public boolean hasMore = true;
    public TextView titleView;
    public String extraText;
    public RecyclerView recyclerView;
    public boolean isDialogShown = false;
    /**
     * The map is keyed by a string id and maps to a list position. The initial capacity of 5
     * expects only a few pending entries, but the map grows past that if needed.
     */
    public final Map<String, Integer> pendingCommentPositions = new HashMap<>(5);
    public CommentLoader commentLoader;
    public User currentUser;
    public CommentLoadingLayout loadingLayout;
    public CommentLoginGuideFragment loginFragment;
    public ReplyLoader replyLoader;
    public ReplyDataManager replyDataManager;
    public CommentListPresenter commentListPresenter;
    public WrapperAdapterHolder.Placeholder unusedPlaceholder;

    public void hideLoginDialog() {
        if (loginFragment != null && loginFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().remove(loginFragment).commitAllowingStateLoss();
        }
        loginFragment = null;
    }
}

package testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.feed.adapter.VideoViewHolder;
import com.ss.android.ugc.aweme.feed.panel.BaseListFragmentPanel;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.depend.HostContextHolder;
import app.feed.recommend.RecommendFeedFragment;
import app.feed.recommend.TeenFeedFragment;
import app.flavor.ServiceLocator;
import app.patch4.TeaConfigFactory;
import carplay.comment.ui.CommentDialogFragment;
import d.s.a.tasks.ActivityUtils;

/** The screens as the tests open them: the main screen started and the privacy dialog agreed, or a page in a plain activity. */
public final class MainScreen {
    private MainScreen() {
    }

    /** Runs the main looper until done holds, for ten seconds at the most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper with its clock going on, 20 ms a step, until done holds, for twenty seconds at the most. */
    public static void awaitWithClock(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Opens the main screen and agrees to its privacy dialog. */
    public static CarPlayMainActivity open() {
        CarPlayMainActivity activity = Robolectric.buildActivity(CarPlayMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Signs in as the user uid, as a sign-in leaves UserManager; the test signs out with UserManager.inst().clearUser(). */
    public static User signIn(String uid) {
        User me = new User();
        me.setUid(uid);
        UserManager.inst().setCurUser(me);
        UserManager.inst().setLogin(true);
        return me;
    }

    /** Ends the boot and starts the event log (as agreeing to the privacy policy does), then waits for the start to hand the web container its host. */
    public static void startWebHost() throws InterruptedException {
        ServiceLocator.INSTANCE.onBootFinished();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityUtils.start(TeaConfigFactory.createTeaConfig());
        for (int i = 0; i < 100 && !HostContextHolder.INSTANCE.getInitialized(); i++) {
            Thread.sleep(50);
        }
    }

    /** Sends a voice command to the main screen as the car's assistant does (its "carplay_control" link). */
    public static void say(CarPlayMainActivity activity, String link) {
        activity.onNewIntent(new Intent(activity, CarPlayMainActivity.class).putExtra("carplay_control", link));
    }

    /** Taps the span of the shown video's description whose text is tag (its "#hashtag" or "@mention"), as a tap on the text does. */
    public static void tapDescription(CarPlayMainActivity activity, String tag) throws InterruptedException {
        await(() -> activity.findViewById(R.id.aweme_desc) != null);
        TextView desc = activity.findViewById(R.id.aweme_desc);
        Spanned text = (Spanned) desc.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (tag.equals(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())) {
                span.onClick(desc);
                return;
            }
        }
        throw new AssertionError("no " + tag + " to tap in " + text);
    }

    /** Opens the main screen, agrees, and opens the comment dialog from the first video's comment button. */
    public static CommentDialogFragment openComments() throws InterruptedException {
        CarPlayMainActivity activity = open();
        await(() -> activity.findViewById(R.id.comment_container) != null);
        activity.findViewById(R.id.comment_container).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("comment_fragment_tag") != null);
        return (CommentDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("comment_fragment_tag");
    }

    /** Shows the page in a plain activity's fragment container. */
    public static FragmentActivity show(Fragment page) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.fragment_container);
        activity.setContentView(container);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, page).commitNow();
        return activity;
    }

    /** Writes a preference file (its entries as the map's XML) for the program's start to read; the test's application starts lazily. */
    public static void storePrefs(String file, String entries) throws IOException {
        Path prefs = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.ss.android.ugc.aweme-dataDir").resolve("shared_prefs");
        Files.createDirectories(prefs);
        Files.write(prefs.resolve(file), ("<map>" + entries + "</map>").getBytes(StandardCharsets.UTF_8));
    }

    /** The privacy policy agreed before the start, as an earlier run left it. */
    public static void storeAgreed() throws IOException {
        storePrefs("aweme_iot_privacy_policy_status.xml", "<boolean name=\"privacy_policy_agreed\" value=\"true\" />");
    }

    /**
     * A start after an earlier one, on the data that one left: the privacy policy agreed, the app settings it
     * fetched from the settings host (what the stand-in answers now, kept as the settings SDK keeps its last
     * answer) and the swipe-up guide seen (its drag animation reposts itself on a clock that stands still here).
     * Opens the main screen and makes the first video's surface ready; the test's application starts lazily.
     */
    public static CarPlayMainActivity openAgain() throws Exception {
        String answer;
        try (InputStream in = new URL(System.getProperty("app.server") + "/service/settings/v3/").openStream()) {
            answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String settings = new JSONObject(answer).getJSONObject("data").getJSONObject("settings").toString();
        storePrefs("__settings_data.sp.xml", "<string name=\"settings_data_app\">"
                + settings.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;") + "</string>");
        storePrefs("MainTabPreferences.xml", "<boolean name=\"shouldShowSwipeUpGuide2\" value=\"false\" />");
        storeAgreed();
        CarPlayMainActivity activity = Robolectric.buildActivity(CarPlayMainActivity.class).setup().get();
        await(() -> activity.findViewById(R.id.aweme_desc) != null);
        surfaceReady(activity.findViewById(R.id.car_play_change_viewpager));
        return activity;
    }

    /** Makes the surface of the first video view under view ready, as drawing it does on a device. */
    public static void surfaceReady(View view) {
        Views.find(view, TextureView.class).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 960, 540);
    }

    /** The recommended feed page that the main screen shows, or null. */
    public static RecommendFeedFragment shownFeed(CarPlayMainActivity activity) {
        List<Fragment> pages = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i) instanceof RecommendFeedFragment && pages.get(i).isResumed()) {
                return (RecommendFeedFragment) pages.get(i);
            }
            if (pages.get(i).isAdded()) {
                pages.addAll(pages.get(i).getChildFragmentManager().getFragments());
            }
        }
        return null;
    }

    /** Shows the feed once its first page (four videos) is loaded, with the first video's surface ready (drawn on a device). */
    public static TeenFeedFragment openFeed() throws InterruptedException {
        TeenFeedFragment feed = new TeenFeedFragment();
        show(feed);
        awaitWithClock(() -> feed.panel.adapter.getItemCount() == 4);
        surfaceReady(feed.getView());
        return feed;
    }

    /** The feed's first video holder, once the pager lays it out. */
    public static VideoViewHolder firstHolder(BaseListFragmentPanel panel) throws InterruptedException {
        awaitWithClock(() -> ((RecyclerView) panel.mViewPager.getChildAt(0)).findViewHolderForAdapterPosition(0) instanceof VideoViewHolder);
        return (VideoViewHolder) ((RecyclerView) panel.mViewPager.getChildAt(0)).findViewHolderForAdapterPosition(0);
    }

    /** A view of the holder's panels, which their components add once inflated off the main thread. */
    public static View panelView(VideoViewHolder holder, int id) throws InterruptedException {
        await(() -> holder.itemView.findViewById(id) != null);
        return holder.itemView.findViewById(id);
    }

    /** Taps a view of the holder's panels once its component has bound the view's click listener. */
    public static void tapPanel(VideoViewHolder holder, int id) throws InterruptedException {
        View view = panelView(holder, id);
        await(view::hasOnClickListeners);
        view.performClick();
    }
}

/*
 * Runs the car-mode side menu. onCreateView inflates the menu and wires each entry to onClick.
 * onClick turns the entry into a tab type (1 feed, 7 discovery, 5 search, 0 profile, 4 settings)
 * and passes it to showTab. showTab finds that tab's fragment in fragmentCache, then in the
 * FragmentManager by tag, or creates it, and swaps it in by hiding the previous one. Voice
 * commands arrive as EventBus ClickData events and are replayed as clicks on the same entries, so
 * they go through the same login and reporting steps. The selected tab survives recreation through
 * onSaveInstanceState and onCreate, and most methods first let PatchProxy supply a replacement
 * result.
 */
package com.ss.android.ugc.aweme.carplay.main;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.concurrent.ActivityTracker;
import app.ugc.aweme.carplay.core.player.core.manager.PlayerManager;
import app.log.ErrorLogger;
import app.analytics.event.EventReporter;
import app.image.fresco.loader.RemoteImageLoader;
import app.main.core.module.feature.base.fragment.BaseFragment;
import app.carplay.dialog.HomeTabState;
import app.carplay.dialog.MenuBackClickListener;
import app.carplay.feed.ui.CarPlayBaseFragment;
import app.carplay.feed.ui.CarPlayFeedFragment;
import app.carplay.settings.CarplayGeneralSettingFragment;
import app.ui.error.ClickCounter;
import app.video.control.ClickData;
import app.video.control.VoiceCommandRouter;
import app.theme.appearance.flavor.FlavorChecker;
import app.theme.appearance.log.EventParams;
import app.main.core.module.feature.common.log.UserStateEvent;
import app.carplay.config.CarPlayMenu;
import app.discovery.channel.BaseChannelFragment;
import app.discovery.channel.DiscoverFragment;
import app.discovery.tabs.DiscoveryEventHelper;
import app.discovery.tabs.TabFragmentFactory;
import app.flavor.ServiceLocator;
import app.guide.LoginHelper;
import app.launch.DebugFlags;
import app.hotspot.OpenHotSpotVideoEvent;
import app.search.intermediate.ui.SearchHolder;
import app.splash.cache.AnimUtils;
import app.teen.mode.TeenModeFragmentFactory;
import app.teen.mode.TeenModeHelper;
import app.teen.mode.TeenModePrefs;
import app.teen.mode.util.TeenModeReporter;
import app.timelock.TimeLockHolder;
import app.main.core.util.coroutine.CoroutineUtils;
import crash.report.CrashReporter;
import common.ui.toast.ToastUtils;
import butterknife.BindDimen;
import com.bytedance.common.utility.Logger;
import com.bytedance.dux.badge.DuxBadgeView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.base.ui.AvatarImageView;
import com.ss.android.ugc.aweme.carplay.view.LeftMenuTextView;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.utils.AudioManagerHelper;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarplayMenuFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Passed to every PatchProxy.proxy call; when the returned result reports isSupported, the
     * method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String tag = "CarplayMenuFragment";
    public View rootView;
    public AvatarImageView avatarView;
    public View settingView;
    public View backView;
    public LeftMenuTextView feedText;
    public LeftMenuTextView discoveryText;
    public DuxBadgeView discoveryBadge;
    public LeftMenuTextView searchText;
    public LeftMenuTextView myText;
    public View teenagerEntrance;
    public View teenagerModeLogo;
    //用于缓存我的界面的头像，并判断是否发生了变化
    public UrlModel avatarUrl;
    /**
     * Width and height in pixels for the resized avatar loads in loadAvatar and showDefaultAvatar,
     * bound from a dimension resource.
     */
    @BindDimen(2022)
    public int size;
    /**
     * The tab fragment currently shown; showTab hides it before showing another, and it is updated
     * only after a successful commit.
     */
    public Fragment currentFragment;
    /**
     * Tab fragments keyed by tab type, so switching back to a tab reuses its instance instead of
     * recreating it.
     */
    public SparseArray<Fragment> fragmentCache = new SparseArray<>(5);
    // 各个tab的view
    public SparseArray<View> tabViews = new SparseArray<>(5);

    /**
     * Set in onCreateView; when true, the avatar block and the teen entrance are skipped, and tab
     * 0 gets a "from" argument when it is first added.
     */
    public boolean teenModeEnabled = false;

    /**
     * Tab type to show, starting at the feed (1); onCreate and onViewCreated may replace it before
     * the first showTab.
     */
    public int currentTab = 1;

    /**
     * Set in onViewCreated when the arguments ask for the profile or setting entry; onResume
     * performs the matching voice route once and clears the flag.
     */
    public boolean pendingProfileTab = false;
    public boolean pendingSettingTab = false;
    /**
     * Values of the "directly_show_tab_type" argument; TAB_SEARCH is also the default and equals
     * the feed tab type 1, while 2 and 3 are deferred to onResume.
     */
    private static final int TAB_SEARCH = 1;
    private static final int TAB_PROFILE = 2;
    private static final int TAB_SETTING = 3;

    /**
     * Switches the content area to the fragment for tabType and marks its menu entry selected.
     * Selection and currentTab change even when no fragment can be obtained.
     */
    public void showTab(int tabType) {
        if (PatchProxy.proxy(new Object[]{tabType}, this, changeQuickRedirect, false, 12691)
                .isSupported) {
            return;
        }

        // A second proxy call can replace the whole fragment lookup below.
        PatchProxyResult fragmentResult =
                PatchProxy.proxy(new Object[]{tabType}, this, changeQuickRedirect, false, 12695);
        Fragment fragment;
        if (fragmentResult.isSupported) {
            fragment = (Fragment) fragmentResult.result;
        } else {
            // A null from createFragment is cached too, but SparseArray.get returns null for it,
            // so the next call for that tab type tries the lookup again.
            fragment = fragmentCache.get(tabType);
            if (fragment == null) {
                // 内存缓存中没有时，先按tag从FragmentManager中查找
                try {
                    // Covers recreation: the FragmentManager may still hold a fragment with this
                    // tab's tag, and reusing it avoids adding a duplicate.
                    fragment = getFragmentManager().findFragmentByTag(getTabFragmentTag(tabType));
                } catch (Exception exception) {
                    Logger.throwException(exception);
                    CrashReporter.reportException(exception, "FragmentManager is null");
                }
                if (fragment == null) {
                    fragment = createFragment(tabType);
                }
                fragmentCache.put(tabType, fragment);
            }
        }

        currentTab = tabType;
        updateTabSelection(tabType);

        // Selecting the tab that is already current skips the transaction, so repeated clicks do
        // not re-add or re-show the fragment.
        if (fragment != null && fragment != currentFragment) {
            try {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                // The outgoing fragment is made invisible and hidden before the new one is added, so only
                // one tab fragment is active after commit.
                if (currentFragment != null) {
                    currentFragment.setUserVisibleHint(false);
                    ft.hide(currentFragment);
                }
                // The fragment is added only when it is not added yet and no fragment with this tab's tag
                // exists; otherwise it is shown instead.
                if (!fragment.isAdded() && getFragmentManager().findFragmentByTag(getTabFragmentTag(currentTab)) == null) {
                    // Only the profile tab (0) in teenModeEnabled mode gets arguments, and only
                    // before it is first added.
                    if (currentTab == 0 && teenModeEnabled) {
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "from_main");
                        fragment.setArguments(bundle);
                    }
                    ft.add(R.id.fragment_details, fragment, getTabFragmentTag(currentTab));
                } else {
                    ft.show(fragment);
                }
                ft.commit();
                currentFragment = fragment;
                fragment.setUserVisibleHint(true);
                // After the switch, the soft keyboard is hidden so that a keyboard opened on the
                // previous tab, such as search, does not stay up.
                final InputMethodManager inputManager =
                        (InputMethodManager) getActivity().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(
                        getActivity().getWindow().getDecorView().getWindowToken(), 0);
                // Clears Fresco's in-memory image cache on every actual tab change.
                Fresco.getImagePipeline().clearMemoryCaches();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds a new fragment for a tab type: 0 teen-mode profile, 1 feed, 7 discovery, 5 search, 4
     * settings. Any other type returns null.
     */
    private Fragment createFragment(int tabType) {
        PatchProxyResult result =
                PatchProxy.proxy(new Object[]{tabType}, this, changeQuickRedirect, false, 12697);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        Fragment fragment = null;
        ErrorLogger.logWithValue("createFragment: type:", tabType, tag);
        if (tabType == 0) {
            fragment = TeenModeFragmentFactory.INSTANCE.createModeFragment();
        } else if (tabType == 1) {
            fragment = new CarPlayFeedFragment();
        } else if (tabType == 7) {
            fragment = TeenModeFragmentFactory.INSTANCE.createDiscoveryFragment();
        } else if (tabType == 5) {
            // The search tab can start with a keyword passed in the fragment arguments, and falls
            // back to an empty keyword.
            String outsideKeyword = "";
            Bundle bundle = getArguments();
            if (bundle != null) {
                outsideKeyword = bundle.getString("outside_search_key_word", "");
                Logger.i(tag, "outsideKeyword : " + outsideKeyword);
            }
            fragment = SearchHolder.INSTANCE.createIntermediateFragment(outsideKeyword);
        } else if (tabType == 4) {
            fragment = new CarplayGeneralSettingFragment();
        }
        return fragment;
    }

    /**
     * Hides the menu while an ad's detail mask covers the screen.
     */
    public void hideForAdMask() {
        View view = getView();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the menu again when the ad's detail mask closes, and lets the feed play on.
     */
    public void resumePlay() {
        View view = getView();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        PlayerManager.setAdShowing(false);
    }

    /**
     * True only when the current fragment is a CarPlayBaseFragment that is still attached to an
     * activity and reports isInteract; any other fragment type gives false.
     */
    public boolean hasVisibleFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12681);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (currentFragment instanceof CarPlayBaseFragment) {
            FragmentActivity activity = currentFragment.getActivity();
            if (activity == null) {
                return false;
            }

            CarPlayBaseFragment currFragment = (CarPlayBaseFragment) currentFragment;
            return currFragment.isInteract();
        }
        return false;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12692).isSupported) {
            return;
        }
        // onViewCreated runs before onResume, so a tab requested through the arguments has already
        // set its pending flag here; profile takes precedence if both are set.
        super.onResume();
        if (pendingProfileTab) {
            VoiceCommandRouter.goToFollow();
            pendingProfileTab = false;
        } else if (pendingSettingTab) {
            VoiceCommandRouter.goToNearby();
            pendingSettingTab = false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 12688).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        // Read back in onCreate under the same key to restore the tab after recreation.
        outState.putInt("tab_position", currentTab);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 12687).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // When arguments exist, their tab type (default 1) replaces any tab restored in onCreate.
        // For example, a directly_show_tab_type of 2 shows the feed now and routes to follow in
        // onResume.
        if (bundle != null) {
            int directShowTab = bundle.getInt("directly_show_tab_type", TAB_SEARCH);
            ErrorLogger.logWithValue("showTab:", directShowTab, tag);
            currentTab = directShowTab;
            if (directShowTab == TAB_PROFILE) {
                pendingProfileTab = true;
                currentTab = 1;
            } else if (directShowTab == TAB_SETTING) {
                pendingSettingTab = true;
                currentTab = 1;
            }

        }
        showTab(currentTab);

        // Caches the current avatar so avatarListener can skip updates whose URI has not changed.
        avatarUrl = UserManager.inst().getCurUser().getAvatarThumb();
        UserManager.inst().addListener(avatarListener);
    }

    /**
     * Reloads the avatar only when the user has an avatar thumbnail whose URI differs from the
     * cached one, and then refreshes the cache first.
     */
    public final UserManager.UserInfoListener avatarListener = user -> {
        if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 12678).isSupported) {
            return;
        }
        if (user.getAvatarThumb() == null) {
            return;
        }

        if (avatarUrl != null && avatarUrl.getUri().equals(user.getAvatarThumb().getUri())) {
            return;
        }

        avatarUrl = user.getAvatarThumb();
        loadAvatar(user.getAvatarThumb());
    };

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12686).isSupported) {
            return;
        }
        // A menu click resets this shared static flag before any tab handling.
        AudioManagerHelper.pausedBeforeExit = false;
        Logger.d("dev_user", "onClick() called with: v = [" + v + "]");
        if (v.getId() == R.id.txt_feed) {
            // 秘密通道
            currentTab = TAB_SEARCH;
            // The feed entry sets the tab first, so the debug entrance check does not stop the
            // normal switch below.
            checkSecretEntrance();
        } else if (v.getId() == R.id.txt_discovery) {
            currentTab = 7;
            if (discoveryBadge != null) {
                if (discoveryBadge.getVisibility() == View.VISIBLE) {
                    discoveryBadge.setVisibility(View.GONE);
                    TabFragmentFactory.INSTANCE.clearDiscoveryHintShowState();
                }
            }
            // The discovery enter event is reported only when coming from outside discovery. It
            // runs before currentTabName is set to "discover", so the report still sees the
            // previous tab's name.
            if (!(currentFragment instanceof BaseChannelFragment || currentFragment instanceof DiscoverFragment)) {
                reportEnterHomepageDiscover();
            }
            CoroutineUtils.currentTabName = "discover";
        } else if (v.getId() == R.id.txt_search) {
            CoroutineUtils.currentTabName = "homepage_search";
            currentTab = 5;
        } else if (v.getId() == R.id.menu_avatar) {
            // Without a login the tab is not switched here; requireLogin is given
            // openMineTabAfterLogin to run later, which repeats the switch and the report.
            if (!UserManager.inst().isLogin()) {
                LoginHelper.requireLogin(getActivity().getClass(), this::openMineTabAfterLogin,
                        getActivity().getResources().getString(R.string.profile_login_title),
                        LoginHelper.Action.HOST_PROFILE, "click_personal_icon");
                return;
            }
            reportPersonalHomepageEnter("click_top_bar");
            CoroutineUtils.currentTabName = "homepage_mine";
            currentTab = 0;
        } else if (v.getId() == R.id.txt_my) {
            if (!UserManager.inst().isLogin()) {
                LoginHelper.requireLogin(getActivity().getClass(), this::openMyTabAfterLogin,
                        getActivity().getResources().getString(R.string.profile_login_title),
                        LoginHelper.Action.HOST_PROFILE, "click_personal_mine");
                return;
            }
            reportPersonalHomepageEnter("click_tab");
            CoroutineUtils.currentTabName = "homepage_mine";
            currentTab = 0;
        } else if (v.getId() == R.id.iv_setting) {
            CoroutineUtils.currentTabName = "homepage_setting";
            currentTab = 4;
        } else if (v.getId() == R.id.teenager_entrance) {
            if (TeenModePrefs.isTeenModeOn()) {
                // When teen mode was turned on at system level, the app only shows a toast and
                // does not quit the mode itself.
                if (TeenModePrefs.systemTeenModeOn) {
                    ToastUtils.fromResource(getContext(), R.string.teen_mode_sys_status_quit_tip).show();
                } else {
                    TimeLockHolder.INSTANCE.quitTeenModeIfTimeout();
                }
            } else {
                // ActivityManager.isUserAMonkey is true during automated monkey runs; those runs
                // cannot turn teen mode on unless debug is enabled.
                if (!DebugFlags.isDebugEnabled() && ActivityManager.isUserAMonkey()) {
                    return;
                }
                if (TeenModeHelper.INSTANCE.maybeShowEntrance(getContext())) {
                    Logger.d("CarplayMenuFragment", "show teen mode entrance");
                } else {
                    TeenModeHelper.INSTANCE.enableTeenMode(getActivity());
                }
            }
            return;
        }
        // Shared path for the tab entries; showTab selects the tab again, so this call only makes
        // the highlight change before the transaction.
        updateTabSelection(currentTab);
        showTab(currentTab);
    }

    // 连续点击推荐tab达到次数后进入调试页
    private void checkSecretEntrance() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12689).isSupported) {
            return;
        }
        // Threshold of 10 counted clicks on the feed entry.
        if (ClickCounter.hasReachedCount(feedText, 10)) {
            openDebugPage();
        }
    }

    private void openDebugPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12684).isSupported) {
            return;
        }
        DebugFlags.enterDebugMode(getActivity());
    }

    /**
     * The tag is built from the "menu_fragment_" prefix and the tab type, so each tab type has one
     * FragmentManager tag used for both lookup and add.
     */
    public final String getTabFragmentTag(int tabType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tabType}, this, changeQuickRedirect, false, 12696);
        return result.isSupported ? (String) result.result : ErrorLogger.buildString("menu_fragment_", tabType);
    }

    private void reportEnterHomepageDiscover() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12685).isSupported) {
            return;
        }
        String previousPage;
        // When leaving the feed, the source page comes from HomeTabState; otherwise it is the last
        // tab name recorded in CoroutineUtils.
        if (this.currentFragment instanceof CarPlayFeedFragment) {
            previousPage = HomeTabState.INSTANCE.getEnterFrom();
        } else {
            previousPage = CoroutineUtils.currentTabName;
        }
        DiscoveryEventHelper.INSTANCE.reportEnterEvent("enter_homepage_discover", previousPage, true, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12668).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so both onEvent handlers receive events
        // for the whole fragment lifetime.
        EventBus.getDefault().register(this);
        // The restore step has its own proxy; a stored -1 or a missing key keeps the default tab.
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12683).isSupported && savedInstanceState != null) {
            int tabPosition = savedInstanceState.getInt("tab_position", -1);
            if (tabPosition != -1) {
                currentTab = tabPosition;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void showRootView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12698).isSupported) {
            return;
        }
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
            // Fades from the view's current alpha up to fully opaque, so a partly faded menu
            // continues from where it is.
            AnimUtils.fadeAlpha(rootView, rootView.getAlpha(), 1.0f);
        }
    }

    /**
     * Login callback for the avatar entry. It re-checks login, since the callback alone does not
     * prove login succeeded, then reports with "click_top_bar" and opens tab 0.
     */
    public void openMineTabAfterLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12677).isSupported) {
            return;
        }
        if (UserManager.inst().isLogin()) {
            CoroutineUtils.currentTabName = "personal_homepage_mine";
            currentTab = 0;
            reportPersonalHomepageEnter("click_top_bar");
            updateTabSelection(currentTab);
            showTab(currentTab);
        }
    }

    @Override
    public int getPageType() {
        // Fixed page type reported to BaseFragment.
        return 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 12673);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Read once per view creation; it controls the avatar block here and the teen entrance
        // further down.
        teenModeEnabled = FlavorChecker.INSTANCE.isPortraitOrientation();
        rootView = ServiceLocator.getService(CarPlayMenu.class).obtainView(container.getContext(), R.layout.fragment_carplay_menu);
        if (!PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 12674).isSupported) {
            // The avatar block runs only when teenModeEnabled is false; otherwise avatarView stays
            // null and the avatar loaders do nothing.
            if (!PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 12680).isSupported && !teenModeEnabled) {
                avatarView = rootView.findViewById(R.id.iv_icon);

                if (avatarView != null) {
                    avatarView.setVisibility(View.VISIBLE);
                }
                ViewGroup menuAvatar = rootView.findViewById(R.id.menu_avatar);
                if (menuAvatar != null) {
                    menuAvatar.setOnClickListener(this);
                }

                // A logged-in user with a current user object shows the remote avatar; logged-out
                // users see the default avatar.
                if (UserManager.inst().isLogin()) {
                    if (UserManager.inst().getCurUser() != null) {
                        loadAvatar(UserManager.inst().getCurUser().getAvatarThumb());
                    }
                } else {
                    showDefaultAvatar();
                }
            }

            settingView = rootView.findViewById(R.id.iv_setting);
            feedText = rootView.findViewById(R.id.txt_feed);
            discoveryText = rootView.findViewById(R.id.txt_discovery);
            discoveryBadge = rootView.findViewById(R.id.discovery_badge);
            searchText = rootView.findViewById(R.id.txt_search);
            myText = rootView.findViewById(R.id.txt_my);
            teenagerEntrance = rootView.findViewById(R.id.teenager_entrance);
            teenagerModeLogo = rootView.findViewById(R.id.teenager_mode_on_logo);
            backView = rootView.findViewById(R.id.txt_back);

            if (backView != null) {
                backView.setOnClickListener(new MenuBackClickListener(this));
            }
            if (settingView != null) {
                settingView.setOnClickListener(this);
            }
            // The layout must provide txt_feed and txt_search, since these two views are used
            // without a null check.
            feedText.setOnClickListener(this);

            if (discoveryText != null) {
                // The discovery entry becomes visible and clickable only when the factory enables
                // discovery, and its badge shows only when a hint is pending.
                if (TabFragmentFactory.INSTANCE.getDiscoveryDisplay()) {
                    discoveryText.setVisibility(View.VISIBLE);
                    discoveryText.setOnClickListener(this);
                    if (discoveryBadge != null) {
                        if (TabFragmentFactory.INSTANCE.getDiscoveryHintShowState()) {
                            discoveryBadge.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // In teen mode the search entry is hidden and gets no click listener.
            if (TeenModePrefs.isTeenModeOn()) {
                searchText.setVisibility(View.GONE);
            } else {
                searchText.setOnClickListener(this);
            }
            // Keys are the same tab types used by createFragment and showTab, so
            // updateTabSelection can highlight the entry for the active tab.
            tabViews.append(1, feedText);
            tabViews.append(7, discoveryText);
            tabViews.append(5, searchText);
            tabViews.append(0, myText);
            tabViews.append(4, settingView);
            if (myText != null) {
                myText.setOnClickListener(this);
                // SparseArray.append with an existing key replaces the value, so this does not add
                // a second profile entry.
                tabViews.append(0, myText);
            }

            if (teenagerEntrance != null && teenagerModeLogo != null) {
                boolean support = isTeenEntranceSupported();
                // The teen entrance shows only on supported flavors with teenModeEnabled false;
                // the on-logo and the selected state follow the current teen-mode preference.
                if (support && !teenModeEnabled) {
                    teenagerEntrance.setVisibility(View.VISIBLE);
                    teenagerEntrance.setOnClickListener(this);
                    if (TeenModePrefs.isTeenModeOn()) {
                        teenagerEntrance.setSelected(true);
                        teenagerModeLogo.setVisibility(View.VISIBLE);
                    } else {
                        teenagerModeLogo.setVisibility(View.GONE);
                    }
                }
            }


        }
        return rootView;
    }

    private boolean isTeenEntranceSupported() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12676);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True when any one of the four flavor checks is true.
        return FlavorChecker.INSTANCE.isHomeSpeakerFlavor() ||
                FlavorChecker.INSTANCE.isPhoneAssistantFlavor() ||
                FlavorChecker.INSTANCE.isRetailFlavor() ||
                FlavorChecker.INSTANCE.isOnlineMallFlavor();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12671).isSupported) {
            return;
        }
        // Voice commands are handled by clicking menu views, so onClick applies the same login,
        // badge and reporting logic as a touch.
        String voiceCommand = data.target;
        switch (voiceCommand) {
            case "switch_tab":
                Map params = data.params;
                if (params != null) {
                    String tab = (String) params.get("tab");
                    if (tab == null) {
                        return;
                    }
                    int tabIndex = -1;
                    // Names map to indexes 0 to 3, then to views. For example, "profile" gives 2
                    // and clicks txt_my, which opens tab 0 if logged in. An unknown name stays -1
                    // and nothing is clicked.
                    switch (tab) {
                        case "main":
                            tabIndex = 0;
                            break;
                        case "search":
                            tabIndex = 1;
                            break;
                        case "profile":
                            tabIndex = 2;
                            break;
                        case "setting":
                            tabIndex = 3;
                            break;
                        default:
                            break;
                    }
                    switch (tabIndex) {
                        case 0:
                            getActivity().findViewById(R.id.txt_feed).performClick();
                            break;
                        case 1:
                            getActivity().findViewById(R.id.txt_search).performClick();
                            break;
                        case 2:
                            getActivity().findViewById(R.id.txt_my).performClick();
                            break;
                        case 3:
                            getActivity().findViewById(R.id.iv_setting).performClick();
                            break;
                    }
                }
                break;
            default:
                String type = data.target;
                // Any target starting with "open_my_" opens the profile entry, but only while
                // CarPlayMainActivity is the tracked current activity.
                if (type.startsWith("open_my_")) {
                    if (ActivityTracker.getCurrentActivity() instanceof CarPlayMainActivity) {
                        getActivity().findViewById(R.id.txt_my).performClick();
                    }
                } else {
                    switch (type) {
                        case "play_hot_spot_video":
                            if (ActivityTracker.getCurrentActivity() instanceof CarPlayMainActivity) {
                                getActivity().findViewById(R.id.txt_search).performClick();
                                // The search tab is opened first, then OpenHotSpotVideoEvent is posted
                                // sticky for the search page to pick up once its hot spots show.
                                EventBus.getDefault().postSticky(new OpenHotSpotVideoEvent(0));
                            }
                            break;
                        case "open_hot_spot_list":
                            if (ActivityTracker.getCurrentActivity() instanceof CarPlayMainActivity) {
                                getActivity().findViewById(R.id.txt_search).performClick();
                            }
                            break;
                    }
                }

                break;
        }
    }

    /**
     * Login callback for the "my" entry; same as openMineTabAfterLogin except that it reports
     * "click_tab".
     */
    public void openMyTabAfterLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12693).isSupported) {
            return;
        }
        if (UserManager.inst().isLogin()) {
            CoroutineUtils.currentTabName = "personal_homepage_mine";
            currentTab = 0;
            reportPersonalHomepageEnter("click_tab");
            updateTabSelection(currentTab);
            showTab(currentTab);
        }
    }

    public final void reportPersonalHomepageEnter(String enterMethod) {
        if (PatchProxy.proxy(new Object[]{enterMethod}, this, changeQuickRedirect, false, 12690).isSupported) {
            return;
        }
        // Adds teen-mode parameters to the enter_method map before the enter_personal_homepage
        // event is sent.
        Map<String, String> map = EventParams.create().put("enter_method", enterMethod).getParams();
        TeenModeReporter.INSTANCE.addTeenModeParamToMap(map);
        EventReporter.reportEventWithMap("enter_personal_homepage", map);
    }

    public void showDefaultAvatar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12670).isSupported) {
            return;
        }
        if (avatarView == null) return;
        // Teen mode uses a panda image resized to size, and otherwise the default car-mode avatar;
        // without avatarView nothing loads.
        if (TeenModePrefs.isTeenModeOn()) {
            RemoteImageLoader.loadResourceImageResized(avatarView, R.drawable.panda_avatar, size, size);
        } else {
            RemoteImageLoader.loadResourceImage(avatarView, R.drawable.icon_carplay_default_avatar);
        }
    }

    public final void updateTabSelection(int tabIndex) {
        if (PatchProxy.proxy(new Object[]{tabIndex}, this, changeQuickRedirect, false, 12679).isSupported) {
            return;
        }
        ErrorLogger.logWithValue("selectTab: ", tabIndex, tag);
        // Only the entry whose key equals tabIndex is selected, and every other entry is
        // deselected. For example, tabIndex 5 selects search only, while a type with no entry,
        // such as 2, leaves none selected.
        for (int i = 0; i < tabViews.size(); i++) {
            int key = tabViews.keyAt(i);
            View view = tabViews.get(key);
            if (view != null) {
                view.setSelected(key == tabIndex);
            }
        }
    }

    /**
     * Loads the remote avatar resized to size by size; it does nothing when the avatar block was
     * skipped in onCreateView.
     */
    public void loadAvatar(UrlModel uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 12675).isSupported) {
            return;
        }
        if (avatarView != null) {
            RemoteImageLoader.loadImageResized(avatarView, uri, size, size);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final UserStateEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 12682).isSupported) {
            return;
        }
        // A user-state change resets the avatar to the default only when the fragment is added and the event
        // is present.
        if (!isAdded() || event == null) {
            return;
        }
        // Always falls back to the default avatar, whatever the new login state.
        showDefaultAvatar();
    }

}

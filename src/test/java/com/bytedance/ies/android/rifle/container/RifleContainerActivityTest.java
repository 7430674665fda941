package com.bytedance.ies.android.rifle.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.container.loader.ActivityContainerLoader;
import app.rifle.bridge.UrlRouter;
import app.rifle.params.LoadParams;
import com.bytedance.ies.android.rifle.impl.core.R;
import com.bytedance.ies.bullet.ui.common.view.SSWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testing.Views;

@RunWith(RobolectricTestRunner.class)
public class RifleContainerActivityTest {
    @Test
    public void thePageOfTheIntentIsLoadedInTheContainersWebView() {
        RifleContainerActivity activity = open("https://pages.example/landing?id=7");

        SSWebView webView = Views.find(activity.findViewById(R.id.rifle_container_layout), SSWebView.class);
        assertEquals("https://pages.example/landing?id=7", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void anAppWebviewLinkOpensTheContainerOnItsDecodedUrl() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(UrlRouter.INSTANCE.openUrl(host,
                "sslocal://webview?url=" + Uri.encode("https://pages.example/a?b=1&c=2"), null));

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(RifleContainerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://pages.example/a?b=1&c=2", started.getDataString());
    }

    @Test
    public void theTitleBarsBackGoesBackThroughThePagesHistoryAndClosesAPageWithoutOne() {
        RifleContainerActivity browsed = open("https://pages.example/landing");
        SSWebView webView = Views.find(browsed.findViewById(R.id.rifle_container_layout), SSWebView.class);
        shadowOf(webView).pushEntryToHistory("https://pages.example/landing");
        shadowOf(webView).pushEntryToHistory("https://pages.example/a");
        browsed.findViewById(R.id.rifle_title_bar_back).performClick();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(browsed.isFinishing());

        RifleContainerActivity fresh = open("https://pages.example/landing");
        fresh.findViewById(R.id.rifle_title_bar_back).performClick();
        assertTrue(fresh.isFinishing());
    }

    @Test
    public void thePagesTitleIsShownInTheTitleBarOnlyWhenItsUrlAsksForTheWebTitleAndIsNotAnAddress() {
        RifleContainerActivity activity = load("https://pages.example/landing?use_web_title=1");
        SSWebView webView = Views.find(activity.findViewById(R.id.rifle_container_layout), SSWebView.class);
        TextView title = activity.findViewById(R.id.rifle_title_bar_title);
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Spring sale");
        assertEquals("Spring sale", title.getText().toString());
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "https://pages.example/landing");
        assertEquals("Spring sale", title.getText().toString());

        RifleContainerActivity plain = load("https://pages.example/landing");
        SSWebView plainView = Views.find(plain.findViewById(R.id.rifle_container_layout), SSWebView.class);
        shadowOf(plainView).getWebChromeClient().onReceivedTitle(plainView, "Spring sale");
        assertFalse("Spring sale".contentEquals(((TextView) plain.findViewById(R.id.rifle_title_bar_title)).getText()));
    }

    @Test
    public void aPagesLocationRequestIsPutToTheUserAndTheirChoiceIsRememberedOnlyWhenAllowed() {
        RifleContainerActivity activity = load("https://pages.example/map");
        SSWebView webView = Views.find(activity.findViewById(R.id.rifle_container_layout), SSWebView.class);
        List<String> answers = new ArrayList<>();
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> answers.add(origin + " " + allow + " " + retain);

        shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://pages.example", callback);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://pages.example", callback);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("https://pages.example true true", "https://pages.example false false"), answers);
    }

    @Test
    public void thePageHearsItsScreenAppearAndDisappearAndItsWebViewGoesWithTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RifleContainerActivity.class).setData(Uri.parse("https://pages.example/landing"));
        ActivityController<RifleContainerActivity> screen = Robolectric.buildActivity(RifleContainerActivity.class, intent).setup();
        SSWebView webView = Views.find(screen.get().findViewById(R.id.rifle_container_layout), SSWebView.class);
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"__event_id\":\"rifle_container_appear\""));

        screen.pause();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"__event_id\":\"rifle_container_disappear\""));
        screen.stop().destroy();
        assertTrue(shadowOf(webView).wasDestroyCalled());
        assertEquals(null, webView.getParent());
    }

    @Test
    public void aPageThatFailsToLoadShowsTheErrorViewWhoseRetryReloadsIt() {
        RifleContainerActivity activity = load("https://pages.example/offline");
        SSWebView webView = Views.find(activity.findViewById(R.id.rifle_container_layout), SSWebView.class);
        View error = activity.findViewById(R.id.rifle_error_view);
        assertNotEquals(View.VISIBLE, error.getVisibility());

        shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", "https://pages.example/offline");
        assertEquals(View.VISIBLE, error.getVisibility());
        ShadowLooper.idleMainLooper();
        ArrayList<View> retry = new ArrayList<>();
        error.findViewsWithText(retry, activity.getString(R.string.rifle_retry), View.FIND_VIEWS_WITH_TEXT);
        retry.get(0).performClick();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void theMoreMenuCopiesThePagesLinkRefreshesItAndOpensItInTheBrowser() {
        RifleContainerActivity activity = load("https://pages.example/deal?id=4");
        SSWebView webView = Views.find(activity.findViewById(R.id.rifle_container_layout), SSWebView.class);
        activity.findViewById(R.id.rifle_title_bar_more).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());

        menu.getContentView().findViewById(R.id.rifle_popup_copylink).performClick();
        assertFalse(menu.isShowing());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://pages.example/deal?id=4", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        menu.getContentView().findViewById(R.id.rifle_popup_refresh).performClick();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        menu.getContentView().findViewById(R.id.rifle_open_with_browser).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://pages.example/deal?id=4", browser.getDataString());
    }

    private static RifleContainerActivity load(String url) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ActivityContainerLoader().load(new LoadParams(url, new ContainerActivityStrategy() {
            @Override
            public Context getContext() {
                return host;
            }
        }));
        return Robolectric.buildActivity(RifleContainerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static RifleContainerActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RifleContainerActivity.class).setData(Uri.parse(url));
        return Robolectric.buildActivity(RifleContainerActivity.class, intent).setup().get();
    }
}

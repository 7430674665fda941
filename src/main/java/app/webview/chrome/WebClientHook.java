/*
 * Routes each WebView client callback through a chain of hooks registered for this client's
 * context, ahead of the default handling in BaseWebViewClient. An overridden callback asks
 * HookRegistry for the first Hook stored under the callback's name. With no hook, it runs the
 * superclass method directly. A Hook's default method looks for the next hook after itself. At the
 * end of the chain it calls the matching static callSuper entry point, which reaches the
 * superclass through a private helper. Only the outer dispatcher touches the frame stack, pushing
 * one null entry before the chain and popping it after.
 */
package app.webview.chrome;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.plugin.hook.HookHandle;
import app.web.extension.plugin.HookRegistry;
import app.scope.ThreadStacks;
import app.core.ext.web.view.client.base.BaseWebViewClient;

/**
 * Overloads that share a callback name also share one registry key. Both onReceivedError forms
 * look up "onReceivedError", both shouldInterceptRequest forms look up "shouldInterceptRequest",
 * and both shouldOverrideUrlLoading forms look up "shouldOverrideUrlLoading". One registered hook
 * therefore sees both forms, and the overload that WebView called decides which Hook method the
 * chain enters.
 */
public class WebClientHook extends BaseWebViewClient {
    // Entry points that let a hook chain fall through to the default client behaviour.
    public static boolean callSuperShouldOverrideUrlLoading(WebClientHook client, WebView view, String url) {
        // The client is passed in because a super call can only run inside an instance method of
        // this class. The private helper it reaches calls BaseWebViewClient, not the override
        // below, so reaching the end of the chain never starts a new registry lookup.
        return client.superShouldOverrideUrlLoading(view, url);
    }

    /**
     * This is the request-based counterpart of the URL form above. Its boolean is the superclass
     * decision, returned to the last hook in the chain and from there back up to the dispatcher.
     */
    public static boolean callSuperShouldOverrideUrlLoading(WebClientHook client, WebView view, WebResourceRequest request) {
        return client.superShouldOverrideUrlLoading(view, request);
    }

    /**
     * This ends the request-based error chain. The int-code form further down ends in a different
     * helper, although both chains search under the same "onReceivedError" key.
     */
    public static void callSuperOnReceivedError(WebClientHook client, WebView view, WebResourceRequest request, WebResourceError error) {
        client.superOnReceivedError(view, request, error);
    }

    public static void callSuperOnReceivedHttpError(WebClientHook client, WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        client.superOnReceivedHttpError(view, request, errorResponse);
    }

    public static void callSuperOnFormResubmission(WebClientHook client, WebView view, Message dontResend, Message resend) {
        client.superOnFormResubmission(view, dontResend, resend);
    }

    public static void callSuperDoUpdateVisitedHistory(WebClientHook client, WebView view, String url, boolean isReload) {
        client.superDoUpdateVisitedHistory(view, url, isReload);
    }

    /**
     * Neither this method nor its helper proceeds with or cancels the handler. Whatever
     * BaseWebViewClient does with it is what happens when no hook acts on it first.
     */
    public static void callSuperOnReceivedSslError(WebClientHook client, WebView view, SslErrorHandler handler, SslError error) {
        client.superOnReceivedSslError(view, handler, error);
    }

    public static void callSuperOnReceivedClientCertRequest(WebClientHook client, WebView view, ClientCertRequest request) {
        client.superOnReceivedClientCertRequest(view, request);
    }

    public static void callSuperOnReceivedHttpAuthRequest(WebClientHook client, WebView view, HttpAuthHandler handler, String host, String realm) {
        client.superOnReceivedHttpAuthRequest(view, handler, host, realm);
    }

    public static boolean callSuperShouldOverrideKeyEvent(WebClientHook client, WebView view, KeyEvent event) {
        return client.superShouldOverrideKeyEvent(view, event);
    }

    public static void callSuperOnUnhandledKeyEvent(WebClientHook client, WebView view, KeyEvent event) {
        client.superOnUnhandledKeyEvent(view, event);
    }

    public static void callSuperOnScaleChanged(WebClientHook client, WebView view, float oldScale, float newScale) {
        client.superOnScaleChanged(view, oldScale, newScale);
    }

    public static void callSuperOnPageStarted(WebClientHook client, WebView view, String url, Bitmap favicon) {
        client.superOnPageStarted(view, url, favicon);
    }

    public static void callSuperOnReceivedLoginRequest(WebClientHook client, WebView view, String realm, String account, String args) {
        client.superOnReceivedLoginRequest(view, realm, account, args);
    }

    /**
     * The superclass boolean travels back through each hook's onRenderProcessGone2 return and out
     * of onRenderProcessGone. No hook that forwards without changing it alters the value.
     */
    public static boolean callSuperOnRenderProcessGone(WebClientHook client, WebView view, RenderProcessGoneDetail detail) {
        return client.superOnRenderProcessGone(view, detail);
    }

    public static void callSuperOnSafeBrowsingHit(WebClientHook client, WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
        client.superOnSafeBrowsingHit(view, request, threatType, callback);
    }

    public static void callSuperOnPageFinished(WebClientHook client, WebView view, String url) {
        client.superOnPageFinished(view, url);
    }

    public static void callSuperOnLoadResource(WebClientHook client, WebView view, String url) {
        client.superOnLoadResource(view, url);
    }

    public static void callSuperOnPageCommitVisible(WebClientHook client, WebView view, String url) {
        client.superOnPageCommitVisible(view, url);
    }

    /**
     * A null response from the superclass flows back unchanged through every hook that forwards
     * rather than supplying its own response.
     */
    public static WebResourceResponse callSuperShouldInterceptRequest(WebClientHook client, WebView view, String url) {
        return client.superShouldInterceptRequest(view, url);
    }

    public static WebResourceResponse callSuperShouldInterceptRequest(WebClientHook client, WebView view, WebResourceRequest request) {
        return client.superShouldInterceptRequest(view, request);
    }

    public static void callSuperOnTooManyRedirects(WebClientHook client, WebView view, Message cancelMsg, Message continueMsg) {
        client.superOnTooManyRedirects(view, cancelMsg, continueMsg);
    }

    /**
     * This is the int-code error form, reached only from onReceivedErrorLegacy chains, never from
     * onReceivedError2.
     */
    public static void callSuperOnReceivedError(WebClientHook client, WebView view, int errorCode, String description, String failingUrl) {
        client.superOnReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // getExtendableContext() selects which set of hooks applies to this client. The name
        // string must match the key used by findNext in Hook.doUpdateVisitedHistory2, otherwise
        // the chain would continue under a different key than the one it started with.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "doUpdateVisitedHistory");
        // A null lookup result, or a handle of some other hook type, fails the instanceof test, so
        // the default runs. For example, a registry with no entry for "doUpdateVisitedHistory"
        // sends the call straight to super.doUpdateVisitedHistory.
        if (handle instanceof Hook) {
            // The null frame is pushed only on the hook path; the super path leaves the frame
            // stack as it was.
            ThreadStacks.frameStacks.get().pushNull();
            ((Hook)handle).doUpdateVisitedHistory2(view, url, isReload);
            // This removes the frame pushed above, one pop per push. The default Hook methods push
            // no frames of their own, so a chain of any length adds exactly one entry while it
            // runs.
            ThreadStacks.frameStacks.get().entries.pop();
        } else {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        // Both Message arguments go down the chain untouched. Whichever hook, or the superclass,
        // ends up handling the resubmission is the one that deals with them.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onFormResubmission");
        if (handle instanceof Hook) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Hook)handle).onFormResubmission2(view, dontResend, resend);
            ThreadStacks.frameStacks.get().entries.pop();
        } else {
            super.onFormResubmission(view, dontResend, resend);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // This runs for every resource the page loads, so the registry lookup is paid once per
        // resource whether or not a hook is registered.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onLoadResource");
        if (handle instanceof Hook) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Hook)handle).onLoadResource2(view, url);
            ThreadStacks.frameStacks.get().entries.pop();
        } else {
            super.onLoadResource(view, url);
        }
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        // This follows the same dispatch pattern as the other void callbacks. Only the key and the
        // Hook method differ, and both must stay matched with onPageCommitVisible2.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onPageCommitVisible");
        if (handle instanceof Hook) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Hook)handle).onPageCommitVisible2(view, url);
            ThreadStacks.frameStacks.get().entries.pop();
        } else {
            super.onPageCommitVisible(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The frame stays pushed for the whole chain, so any code reached from a hook during
        // onPageFinished runs with the null entry on top of the stack.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onPageFinished");
        if (handle instanceof Hook) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Hook)handle).onPageFinished2(view, url);
            ThreadStacks.frameStacks.get().entries.pop();
        } else {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The favicon is handed to the chain exactly as received, with no check here. Each hook
        // receives the same reference.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onPageStarted");
        if (handle instanceof Hook) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Hook)handle).onPageStarted2(view, url, favicon);
            ThreadStacks.frameStacks.get().entries.pop();
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        // The certificate request object is passed through as is. With no hook registered,
        // BaseWebViewClient's handling applies to it.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onReceivedClientCertRequest");
        if (handle instanceof Hook) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Hook)handle).onReceivedClientCertRequest2(view, request);
            ThreadStacks.frameStacks.get().entries.pop();
        } else {
            super.onReceivedClientCertRequest(view, request);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // This searches the same "onReceivedError" key as the request-based overload but enters
        // the chain through onReceivedErrorLegacy. A hook must override that method, not
        // onReceivedError2, to see this form.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onReceivedError");
        if (handle instanceof Hook) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Hook)handle).onReceivedErrorLegacy(view, errorCode, description, failingUrl);
            ThreadStacks.frameStacks.get().entries.pop();
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // The handler, host and realm pass down the chain unchanged. Responding to the handler is
        // left to whichever hook or superclass method handles the request.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onReceivedHttpAuthRequest");
        if (handle instanceof Hook) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Hook)handle).onReceivedHttpAuthRequest2(view, handler, host, realm);
            ThreadStacks.frameStacks.get().entries.pop();
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // This covers HTTP error responses, which use their own key and so their own chain,
        // separate from the "onReceivedError" chain.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onReceivedHttpError");
        if (handle instanceof Hook) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Hook)handle).onReceivedHttpError2(view, request, errorResponse);
            ThreadStacks.frameStacks.get().entries.pop();
        } else {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        // The realm, account and args strings pass through untouched. Nothing here inspects or
        // stores them.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onReceivedLoginRequest");
        if (handle instanceof Hook) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Hook)handle).onReceivedLoginRequest2(view, realm, account, args);
            ThreadStacks.frameStacks.get().entries.pop();
        } else {
            super.onReceivedLoginRequest(view, realm, account, args);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // A hook registered under "onReceivedSslError" receives the handler before
        // BaseWebViewClient does. The superclass sees the error only if the chain reaches its end.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onReceivedSslError");
        if (handle instanceof Hook) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Hook)handle).onReceivedSslError2(view, handler, error);
            ThreadStacks.frameStacks.get().entries.pop();
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onRenderProcessGone");
        if (handle instanceof Hook) {
            ThreadStacks.frameStacks.get().pushNull();
            // The result is held in rc so the frame can be popped before the boolean goes back to
            // WebView. Returning straight from the hook call would skip the pop.
            boolean rc = ((Hook)handle).onRenderProcessGone2(view, detail);
            ThreadStacks.frameStacks.get().entries.pop();
            return rc;
        } else {
            return super.onRenderProcessGone(view, detail);
        }
    }

    @Override
    public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
        // threatType is an int code passed through unchanged, and the SafeBrowsingResponse
        // callback is handed to whichever handler ends the chain.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onSafeBrowsingHit");
        if (handle instanceof Hook) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Hook)handle).onSafeBrowsingHit2(view, request, threatType, callback);
            ThreadStacks.frameStacks.get().entries.pop();
        } else {
            super.onSafeBrowsingHit(view, request, threatType, callback);
        }
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        // Both scale values are forwarded as received. No comparison or rounding happens at this
        // layer.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onScaleChanged");
        if (handle instanceof Hook) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Hook)handle).onScaleChanged2(view, oldScale, newScale);
            ThreadStacks.frameStacks.get().entries.pop();
        } else {
            super.onScaleChanged(view, oldScale, newScale);
        }
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        // Both Messages travel down the chain together, as in onFormResubmission.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onTooManyRedirects");
        if (handle instanceof Hook) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Hook)handle).onTooManyRedirects2(view, cancelMsg, continueMsg);
            ThreadStacks.frameStacks.get().entries.pop();
        } else {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        // This uses its own key, separate from "shouldOverrideKeyEvent", so the two key callbacks
        // can be hooked independently.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onUnhandledKeyEvent");
        if (handle instanceof Hook) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Hook)handle).onUnhandledKeyEvent2(view, event);
            ThreadStacks.frameStacks.get().entries.pop();
        } else {
            super.onUnhandledKeyEvent(view, event);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // This enters the chain through shouldInterceptRequestUrl rather than
        // shouldInterceptRequest2, although the key is shared with the request-based overload
        // below.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "shouldInterceptRequest");
        if (handle instanceof Hook) {
            ThreadStacks.frameStacks.get().pushNull();
            // Per the WebView contract, a null response lets WebView load the resource itself, and
            // any non-null response is served instead. Either way the value waits in rc until
            // after the pop.
            WebResourceResponse rc = ((Hook)handle).shouldInterceptRequestUrl(view, url);
            ThreadStacks.frameStacks.get().entries.pop();
            return rc;
        } else {
            return super.shouldInterceptRequest(view, url);
        }
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        // The boolean decides whether WebView treats the key event as consumed by the host. It is
        // taken from the chain after the frame is popped.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "shouldOverrideKeyEvent");
        if (handle instanceof Hook) {
            ThreadStacks.frameStacks.get().pushNull();
            boolean rc = ((Hook)handle).shouldOverrideKeyEvent2(view, event);
            ThreadStacks.frameStacks.get().entries.pop();
            return rc;
        } else {
            return super.shouldOverrideKeyEvent(view, event);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // This is the URL-string form, which enters the chain through shouldOverrideUrlLoadingUrl.
        // Its key is shared with the request-based form at the end of this class.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "shouldOverrideUrlLoading");
        if (handle instanceof Hook) {
            ThreadStacks.frameStacks.get().pushNull();
            // For example, a hook returning true without forwarding keeps the superclass out of
            // the decision entirely, and that true is what WebView receives.
            boolean rc = ((Hook)handle).shouldOverrideUrlLoadingUrl(view, url);
            ThreadStacks.frameStacks.get().entries.pop();
            return rc;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This is the request-based error form. It reuses the "onReceivedError" key but enters
        // through onReceivedError2, so a hook that overrides only onReceivedErrorLegacy forwards
        // this form untouched.
        HookHandle handle = HookRegistry.find(getExtendableContext(), "onReceivedError");
        if (handle instanceof Hook) {
            ThreadStacks.frameStacks.get().pushNull();
            ((Hook)handle).onReceivedError2(view, request, error);
            ThreadStacks.frameStacks.get().entries.pop();
        } else {
            super.onReceivedError(view, request, error);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        HookHandle handle = HookRegistry.find(getExtendableContext(), "shouldInterceptRequest");
        if (handle instanceof Hook) {
            ThreadStacks.frameStacks.get().pushNull();
            // Returning from the chain, rc may be null, meaning no hook or superclass supplied a
            // response. It is returned only after the frame is popped.
            WebResourceResponse rc = ((Hook)handle).shouldInterceptRequest2(view, request);
            ThreadStacks.frameStacks.get().entries.pop();
            return rc;
        } else {
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        HookHandle handle = HookRegistry.find(getExtendableContext(), "shouldOverrideUrlLoading");
        if (handle instanceof Hook) {
            ThreadStacks.frameStacks.get().pushNull();
            // The request-based form enters through shouldOverrideUrlLoading2. As with the other
            // boolean callbacks, the value is kept until the frame is removed.
            boolean rc = ((Hook)handle).shouldOverrideUrlLoading2(view, request);
            ThreadStacks.frameStacks.get().entries.pop();
            return rc;
        } else {
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    /**
     * This is the base for hooks. Each method's default passes the event to the next registered
     * hook after this one, and when there is none, to the owner's superclass behaviour. A subclass
     * overrides only the methods it needs and can call the inherited version to continue the
     * chain. Returning without calling it stops the event at that hook.
     */
    public static abstract class Hook extends HookHandle<WebClientHook> {
        public void doUpdateVisitedHistory2(WebView view, String url, boolean isReload) {
            // findNext is given this hook as the position marker, so the search resumes after it.
            // The key string must equal the one the dispatcher used, or the chain would jump to
            // another callback's hooks.
            HookHandle handle = HookRegistry.findNext(getContext(), this, "doUpdateVisitedHistory");
            if (handle instanceof Hook) {
                ((Hook)handle).doUpdateVisitedHistory2(view, url, isReload);
            } else {
                // getOwner() supplies the client whose superclass method runs. Going through
                // callSuper reaches BaseWebViewClient directly, so the event is not dispatched a
                // second time.
                WebClientHook.callSuperDoUpdateVisitedHistory(getOwner(), view, url, isReload);
            }
        }

        public void onFormResubmission2(WebView view, Message dontResend, Message resend) {
            // This follows the same forwarding pattern. The search key matches the dispatcher key
            // "onFormResubmission".
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onFormResubmission");
            if (handle instanceof Hook) {
                ((Hook)handle).onFormResubmission2(view, dontResend, resend);
            } else {
                WebClientHook.callSuperOnFormResubmission(getOwner(), view, dontResend, resend);
            }
        }

        public void onLoadResource2(WebView view, String url) {
            // The next hook is reached by calling its own onLoadResource2, so its override, if
            // any, runs before anything further along.
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onLoadResource");
            if (handle instanceof Hook) {
                ((Hook)handle).onLoadResource2(view, url);
            } else {
                WebClientHook.callSuperOnLoadResource(getOwner(), view, url);
            }
        }

        public void onPageCommitVisible2(WebView view, String url) {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onPageCommitVisible");
            if (handle instanceof Hook) {
                ((Hook)handle).onPageCommitVisible2(view, url);
            } else {
                WebClientHook.callSuperOnPageCommitVisible(getOwner(), view, url);
            }
        }

        public void onPageFinished2(WebView view, String url) {
            // For example, if hooks A and B are registered and A runs first, A's default finds B,
            // B's default finds nothing, and the call ends in callSuperOnPageFinished on the
            // owner.
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onPageFinished");
            if (handle instanceof Hook) {
                ((Hook)handle).onPageFinished2(view, url);
            } else {
                WebClientHook.callSuperOnPageFinished(getOwner(), view, url);
            }
        }

        public void onPageStarted2(WebView view, String url, Bitmap favicon) {
            // The favicon reference travels unchanged from hook to hook.
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onPageStarted");
            if (handle instanceof Hook) {
                ((Hook)handle).onPageStarted2(view, url, favicon);
            } else {
                WebClientHook.callSuperOnPageStarted(getOwner(), view, url, favicon);
            }
        }

        public void onReceivedClientCertRequest2(WebView view, ClientCertRequest request) {
            // The search key is the full callback name, matching the dispatcher lookup exactly.
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onReceivedClientCertRequest");
            if (handle instanceof Hook) {
                ((Hook)handle).onReceivedClientCertRequest2(view, request);
            } else {
                WebClientHook.callSuperOnReceivedClientCertRequest(getOwner(), view, request);
            }
        }

        public void onReceivedErrorLegacy(WebView view, int errorCode, String description, String failingUrl) {
            // This searches under "onReceivedError", the same key as onReceivedError2. The next
            // hook found is therefore entered through its own onReceivedErrorLegacy, keeping the
            // int-code form on its own path.
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onReceivedError");
            if (handle instanceof Hook) {
                ((Hook)handle).onReceivedErrorLegacy(view, errorCode, description, failingUrl);
            } else {
                // This calls the int-code callSuperOnReceivedError overload, chosen by its
                // argument types.
                WebClientHook.callSuperOnReceivedError(getOwner(), view, errorCode, description, failingUrl);
            }
        }

        public void onReceivedError2(WebView view, WebResourceRequest request, WebResourceError error) {
            // This uses the same key as onReceivedErrorLegacy but forwards the request and error
            // objects, ending in the request-based superclass call.
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onReceivedError");
            if (handle instanceof Hook) {
                ((Hook)handle).onReceivedError2(view, request, error);
            } else {
                WebClientHook.callSuperOnReceivedError(getOwner(), view, request, error);
            }
        }

        public void onReceivedHttpAuthRequest2(WebView view, HttpAuthHandler handler, String host, String realm) {
            // This forwards without responding to the handler itself.
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onReceivedHttpAuthRequest");
            if (handle instanceof Hook) {
                ((Hook)handle).onReceivedHttpAuthRequest2(view, handler, host, realm);
            } else {
                WebClientHook.callSuperOnReceivedHttpAuthRequest(getOwner(), view, handler, host, realm);
            }
        }

        public void onReceivedHttpError2(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onReceivedHttpError");
            if (handle instanceof Hook) {
                ((Hook)handle).onReceivedHttpError2(view, request, errorResponse);
            } else {
                WebClientHook.callSuperOnReceivedHttpError(getOwner(), view, request, errorResponse);
            }
        }

        public void onReceivedLoginRequest2(WebView view, String realm, String account, String args) {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onReceivedLoginRequest");
            if (handle instanceof Hook) {
                ((Hook)handle).onReceivedLoginRequest2(view, realm, account, args);
            } else {
                WebClientHook.callSuperOnReceivedLoginRequest(getOwner(), view, realm, account, args);
            }
        }

        public void onReceivedSslError2(WebView view, SslErrorHandler handler, SslError error) {
            // This forwards the handler to the next hook. If there is none, the superclass gets it
            // through callSuperOnReceivedSslError.
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onReceivedSslError");
            if (handle instanceof Hook) {
                ((Hook)handle).onReceivedSslError2(view, handler, error);
            } else {
                WebClientHook.callSuperOnReceivedSslError(getOwner(), view, handler, error);
            }
        }

        public boolean onRenderProcessGone2(WebView view, RenderProcessGoneDetail detail) {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onRenderProcessGone");
            if (handle instanceof Hook) {
                // The next hook's boolean is returned as is, so a true or false decided anywhere
                // further along comes back here unchanged.
                return ((Hook)handle).onRenderProcessGone2(view, detail);
            } else {
                return WebClientHook.callSuperOnRenderProcessGone(getOwner(), view, detail);
            }
        }

        public void onSafeBrowsingHit2(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
            // threatType and the callback reach each hook in order, ending at the superclass if no
            // hook stops the chain.
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onSafeBrowsingHit");
            if (handle instanceof Hook) {
                ((Hook)handle).onSafeBrowsingHit2(view, request, threatType, callback);
            } else {
                WebClientHook.callSuperOnSafeBrowsingHit(getOwner(), view, request, threatType, callback);
            }
        }

        public void onScaleChanged2(WebView view, float oldScale, float newScale) {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onScaleChanged");
            if (handle instanceof Hook) {
                ((Hook)handle).onScaleChanged2(view, oldScale, newScale);
            } else {
                WebClientHook.callSuperOnScaleChanged(getOwner(), view, oldScale, newScale);
            }
        }

        public void onTooManyRedirects2(WebView view, Message cancelMsg, Message continueMsg) {
            // The search key matches the dispatcher key "onTooManyRedirects".
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onTooManyRedirects");
            if (handle instanceof Hook) {
                ((Hook)handle).onTooManyRedirects2(view, cancelMsg, continueMsg);
            } else {
                WebClientHook.callSuperOnTooManyRedirects(getOwner(), view, cancelMsg, continueMsg);
            }
        }

        public void onUnhandledKeyEvent2(WebView view, KeyEvent event) {
            HookHandle handle = HookRegistry.findNext(getContext(), this, "onUnhandledKeyEvent");
            if (handle instanceof Hook) {
                ((Hook)handle).onUnhandledKeyEvent2(view, event);
            } else {
                WebClientHook.callSuperOnUnhandledKeyEvent(getOwner(), view, event);
            }
        }

        public WebResourceResponse shouldInterceptRequest2(WebView view, WebResourceRequest request) {
            // The key is shared with shouldInterceptRequestUrl, but this method only ever calls
            // the request-based method on the next hook and on the owner.
            HookHandle handle = HookRegistry.findNext(getContext(), this, "shouldInterceptRequest");
            if (handle instanceof Hook) {
                return ((Hook)handle).shouldInterceptRequest2(view, request);
            } else {
                // When no later hook exists, the superclass response, possibly null, is returned
                // up the chain.
                return WebClientHook.callSuperShouldInterceptRequest(getOwner(), view, request);
            }
        }

        public WebResourceResponse shouldInterceptRequestUrl(WebView view, String url) {
            // The key is the same as shouldInterceptRequest2, so a hook in this chain may override
            // either form or both.
            HookHandle handle = HookRegistry.findNext(getContext(), this, "shouldInterceptRequest");
            if (handle instanceof Hook) {
                return ((Hook)handle).shouldInterceptRequestUrl(view, url);
            } else {
                return WebClientHook.callSuperShouldInterceptRequest(getOwner(), view, url);
            }
        }

        public boolean shouldOverrideKeyEvent2(WebView view, KeyEvent event) {
            // The search key is "shouldOverrideKeyEvent", separate from the "onUnhandledKeyEvent"
            // chain.
            HookHandle handle = HookRegistry.findNext(getContext(), this, "shouldOverrideKeyEvent");
            if (handle instanceof Hook) {
                return ((Hook)handle).shouldOverrideKeyEvent2(view, event);
            } else {
                return WebClientHook.callSuperShouldOverrideKeyEvent(getOwner(), view, event);
            }
        }

        public boolean shouldOverrideUrlLoading2(WebView view, WebResourceRequest request) {
            // The request-based form stays on its own method when forwarding, even though the key
            // is shared.
            HookHandle handle = HookRegistry.findNext(getContext(), this, "shouldOverrideUrlLoading");
            if (handle instanceof Hook) {
                return ((Hook)handle).shouldOverrideUrlLoading2(view, request);
            } else {
                return WebClientHook.callSuperShouldOverrideUrlLoading(getOwner(), view, request);
            }
        }

        public boolean shouldOverrideUrlLoadingUrl(WebView view, String url) {
            // The URL-string form ends in the URL overload of callSuperShouldOverrideUrlLoading,
            // chosen by the String argument.
            HookHandle handle = HookRegistry.findNext(getContext(), this, "shouldOverrideUrlLoading");
            if (handle instanceof Hook) {
                return ((Hook)handle).shouldOverrideUrlLoadingUrl(view, url);
            } else {
                return WebClientHook.callSuperShouldOverrideUrlLoading(getOwner(), view, url);
            }
        }
    }

    /**
     * These private bridges reach BaseWebViewClient. A super call is only valid inside an instance
     * method of this class, so each static callSuper method goes through one of them to skip the
     * hook dispatch above.
     */
    private boolean superShouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * This is the request-based bridge. It calls the superclass overload, never this class's
     * shouldOverrideUrlLoading, so it cannot loop back into the registry.
     */
    private boolean superShouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }

    /**
     * This bridge serves only the onReceivedError2 chain.
     */
    private void superOnReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    private void superOnReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
    }

    private void superOnFormResubmission(WebView view, Message dontResend, Message resend) {
        super.onFormResubmission(view, dontResend, resend);
    }

    private void superDoUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    /**
     * This bridge returns nothing, so any outcome of the SSL decision lives in the handler, not in
     * a return value.
     */
    private void superOnReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    private void superOnReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        super.onReceivedClientCertRequest(view, request);
    }

    private void superOnReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    private boolean superShouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return super.shouldOverrideKeyEvent(view, event);
    }

    private void superOnUnhandledKeyEvent(WebView view, KeyEvent event) {
        super.onUnhandledKeyEvent(view, event);
    }

    private void superOnScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
    }

    private void superOnPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    private void superOnReceivedLoginRequest(WebView view, String realm, String account, String args) {
        super.onReceivedLoginRequest(view, realm, account, args);
    }

    /**
     * This is the only path by which the superclass verdict on a gone renderer reaches a hook
     * chain.
     */
    private boolean superOnRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        return super.onRenderProcessGone(view, detail);
    }

    private void superOnSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
        super.onSafeBrowsingHit(view, request, threatType, callback);
    }

    private void superOnPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    private void superOnLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    private void superOnPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
    }

    /**
     * This bridge serves the URL-string form of request interception, used by
     * shouldInterceptRequestUrl chains.
     */
    private WebResourceResponse superShouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * This bridge serves the request-based form of interception, used by shouldInterceptRequest2
     * chains.
     */
    private WebResourceResponse superShouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    private void superOnTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        super.onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    /**
     * This bridge serves the int-code error form, used by onReceivedErrorLegacy chains.
     */
    private void superOnReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}

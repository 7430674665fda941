/*
 * Routes one JavaScript bridge call to its registered handler after deciding which permission
 * group the calling page gets. dispatch fills in a missing page URL from the host and asks
 * checkPermission. It then runs a stateless method synchronously, hands a raw method to its legacy
 * handler, or creates a fresh stateful method from a factory. A null permission or an unknown name
 * is reported to the CallListener set as a rejection, and denied calls throw
 * CallRejectedException. Stateful calls stay in activeStatefulCalls until reset detaches them and
 * clears every registry. Most methods first offer the call to PatchProxy and return its result
 * when it reports isSupported.
 */
package app.web.hybrid.bridge.core;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ies.web.jsbridge2.TimeLineEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.web.hybrid.bridge.legacy.LegacyMessage;
import app.web.hybrid.prefetch.core.PrefetchListener;
import app.web.hybrid.prefetch.core.PrefetchProcess;
import app.web.hybrid.prefetch.core.ProcessListener;
import app.routing.Request;
import app.routing.Response;
import prefetch.PrefetchCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class CallDispatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Host host;
    public final ParamSerializer serializer;
    public final PermissionChecker permissionChecker;
    /**
     * Registered handlers keyed by method name. dispatch looks here before statefulFactories, so a
     * name present in both runs the stateless or raw entry.
     */
    public final Map<String, JsbMethod> methodsByName = new HashMap<>();
    /**
     * Factories for stateful methods; each call gets a new instance from create.
     */
    public final Map<String, StatefulMethod.StatefulFactory> statefulFactories = new HashMap<>();
    public final List<CallRequest> pendingCalls = new ArrayList<>();
    /**
     * Stateful instances started by invokeStateful; reset walks this set to detach and deactivate
     * them.
     */
    public final Set<StatefulMethod> activeStatefulCalls = new HashSet<>();
    /**
     * Same set object as BridgeConfig.listeners, so changes made through either are seen by the
     * other.
     */
    public final Set<CallListener> listeners;
    public final boolean permissionCheckEnabled;
    public final boolean disableAllPermissionCheck;

    /**
     * Outcome of dispatch. Stateless calls return success true with wrapped, serialized output.
     * Legacy and stateful calls return success false with empty data, because their reply goes
     * through callbacks instead.
     */
    public static final class CallResult {
        public boolean success;
        public String data;

        public CallResult(boolean success, String data) {
            this.success = success;
            this.data = data;
        }
    }

    /**
     * Copies settings out of config. The permission checker gets the safe-host and public-method
     * sets plus the validator, and starts with no auth listener.
     */
    public CallDispatcher(BridgeConfig config, Host host) {
        this.host = host;
        this.serializer = config.serializer;
        this.permissionChecker = new PermissionChecker(config.safeHosts, config.publicMethods);
        PatchProxy.proxy(new Object[]{this}, this.permissionChecker, PermissionChecker.changeQuickRedirect, false, 4776);
        this.permissionChecker.validator = config.permissionValidator;
        this.permissionChecker.authListener = null;
        this.listeners = config.listeners;
        this.permissionCheckEnabled = config.enablePermissionCheck;
        this.disableAllPermissionCheck = config.disableAllPermissionCheck;
        TimeLineEvent.b.b().c("config", false).a("label_create_call_handler", config.timeline);
    }

    /**
     * Tells every listener the call was rejected. It passes the url, the method name, a numeric
     * code (dispatch uses 1 for a permission refusal and 2 for an unregistered name), a reason
     * string, and a REJECTED CallResponse carrying the host name and the call's timeline.
     */
    public final void notifyListeners(String str, String str2, int i, String str3, List<TimeLineEvent> list) {
        if (PatchProxy.proxy(new Object[]{str, str2, Integer.valueOf(i), str3, list}, this, changeQuickRedirect, false, 4705).isSupported) {
            return;
        }
        for (CallListener listener : this.listeners) {
            listener.onCallFinished(str, str2, i, str3, new CallResponse(ResponseType.REJECTED, this.host.name, list));
        }
    }

    /**
     * Returns the permission group a page URL gets for a method, or null to refuse. The order
     * matters: the global disable switch wins, then a null host, then the safe-host list, then the
     * optional validator, then the configured check, and finally the public-method fallback. Each
     * step logs a timeline event, and most outcomes are also reported to the checker's auth
     * listener.
     */
    public final PermissionGroup checkPermission(String str, JsbMethod jsbMethod, List<TimeLineEvent> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, jsbMethod, list}, this, changeQuickRedirect, false, 4702);
        if (proxy.isSupported) {
            return (PermissionGroup) proxy.result;
        } else if (this.disableAllPermissionCheck) {
            TimeLineEvent.b.b().c("url", str).c("method_name", jsbMethod.name).c("method_class", jsbMethod.getClass().getSimpleName()).c("method_permission_group", jsbMethod.getPermissionGroup()).c("disable_all_permission_check", true).c("call_permission_group", PermissionGroup.PRIVATE.toString()).a("label_permission_checker", list);
            return PermissionGroup.PRIVATE;
        }
        PermissionChecker checker = this.permissionChecker;
        boolean enabled = this.permissionCheckEnabled;
        PermissionGroup group;
        // Holds the checker's monitor for the whole decision; the early returns below release it
        // as they leave the block.
        synchronized (checker) {
            PatchProxyResult checkerProxy = PatchProxy.proxy(new Object[]{Byte.valueOf(enabled ? (byte) 1 : 0), str, jsbMethod, list}, checker, PermissionChecker.changeQuickRedirect, false, 4774);
            if (checkerProxy.isSupported) {
                group = (PermissionGroup) checkerProxy.result;
            } else {
                TimeLineEvent.b.b().c("url", str).c("enable_permission_check", enabled).c("method_name", jsbMethod.name).c("method_class", jsbMethod.getClass().getSimpleName()).c("method_permission_group", jsbMethod.getPermissionGroup()).a("label_permission_checker", list);
                if (checker.authListener != null) {
                    checker.authListener.onCallStart(jsbMethod.name, str);
                }
                // A URL without an authority, such as about:blank, yields a null host here.
                Uri uri = Uri.parse(str);
                String urlHost = uri.getHost();
                boolean isPublic = checker.publicMethods.contains(jsbMethod.name);
                TimeLineEvent.b.b().c("call_permission_group", isPublic ? PermissionGroup.PUBLIC.toString() : "null").c("public_method_set", checker.publicMethods).a("label_permission_public_method", list);
                group = null;
                // With no host only public methods pass: a public name gets PUBLIC, any other name
                // gets null, and the listener hears the same yes or no.
                if (urlHost == null) {
                    TimeLineEvent.b.b().c("host", "null").a("label_permission_checker_null_host", list);
                    group = isPublic ? PermissionGroup.PUBLIC : null;
                    if (checker.authListener != null) {
                        checker.authListener.onAuthResult(isPublic, "jsb_auth", jsbMethod.name, str);
                    }
                } else {
                    // SECURE methods skip the safe-host shortcut and must get their group from the
                    // validator, the configured check or the public list.
                    if (jsbMethod.getPermissionGroup() != PermissionGroup.SECURE) {
                        for (String safeHost : checker.safeHosts) {
                            // A host matches when it equals the entry or ends in a dot plus the
                            // entry. With entry "b.c", hosts "b.c" and "a.b.c" match but "ab.c"
                            // does not, because the dot is required.
                            if (!uri.getHost().equals(safeHost) && !urlHost.endsWith("." + safeHost)) {
                                continue;
                            }
                            if (checker.authListener != null) {
                                checker.authListener.onAuthResult(true, "jsb_auth", jsbMethod.name, str);
                            }
                            TimeLineEvent.b.b().c("call_permission_group", PermissionGroup.PRIVATE.toString()).c("host", urlHost).c("safe_host_set", checker.safeHosts).a("label_permission_checker_safe_host", list);
                            return PermissionGroup.PRIVATE;
                        }
                        // No safe host matched, so the decision continues below.
                        TimeLineEvent.b.b().c("call_permission_group", "null").c("host", urlHost).c("safe_host_set", checker.safeHosts).a("label_permission_checker_safe_host", list);
                    }
                    // The validator acts only on URLs for which shouldCheck is true. A false check
                    // result returns PRIVATE at once and is reported under open_jsb_auth; a true
                    // result falls through to the steps below.
                    if (checker.validator != null && checker.validator.shouldCheck(str)) {
                        boolean checked = checker.validator.check(str, jsbMethod.name);
                        TimeLineEvent.b.b().c("call_permission_group", checked ? "null" : PermissionGroup.PRIVATE.toString()).c("validator_check", checked).a("label_permission_checker_validator", list);
                        if (!checked) {
                            if (checker.authListener != null) {
                                checker.authListener.onAuthResult(true, "open_jsb_auth", jsbMethod.name, str);
                            }
                            return PermissionGroup.PRIVATE;
                        }
                    }
                    // The configured check runs only when permission checking is enabled;
                    // otherwise group stays null unless the method is public.
                    if (enabled) {
                        group = checker.checkConfiguredPermission(str, jsbMethod, list);
                    }
                    // PUBLIC is used only when the configured check gave nothing, so any group it
                    // returned is kept.
                    if (group == null && isPublic) {
                        group = PermissionGroup.PUBLIC;
                    }
                    if (checker.authListener != null) {
                        checker.authListener.onAuthResult(group != null, "jsb_auth", jsbMethod.name, str);
                    }
                    TimeLineEvent.b.b().c("call_permission_group", group == null ? "null" : group.toString()).a("label_permission_checker_result", list);
                }
            }
        }
        // A null result means refused, and dispatch turns it into a rejection.
        return group;
    }

    /**
     * Parses the raw params string into the type that the method declares as the first type
     * argument of its generic superclass. For example, a method class whose base is parameterized
     * with JSONObject first gets new JSONObject(params), while a plain class type goes through the
     * JsonConverter. Any exception, checked ones included, propagates unchanged through
     * sneakyThrow.
     */
    public final Object parseParams(String str, JsbMethod jsbMethod) {
        try {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, jsbMethod}, this, changeQuickRedirect, false, 4697);
            if (proxy.isSupported) {
                return proxy.result;
            }
            ParamSerializer serializer = this.serializer;
            PatchProxyResult typeProxy = PatchProxy.proxy(new Object[]{jsbMethod}, null, changeQuickRedirect, true, 4701);
            Type[] typeArguments;
            if (typeProxy.isSupported) {
                typeArguments = (Type[]) typeProxy.result;
            } else {
                // Only the direct superclass is read, so the method class must extend the
                // parameterized base itself; a non-parameterized superclass fails the cast below
                // with ClassCastException.
                Type genericSuperclass = jsbMethod.getClass().getGenericSuperclass();
                if (genericSuperclass == null) {
                    throw new IllegalStateException("Method is not parameterized?!");
                }
                typeArguments = ((ParameterizedType) genericSuperclass).getActualTypeArguments();
            }
            Type type = typeArguments[0];
            PatchProxyResult parseProxy = PatchProxy.proxy(new Object[]{str, type}, serializer, ParamSerializer.changeQuickRedirect, false, 4709);
            Object params;
            if (parseProxy.isSupported) {
                params = parseProxy.result;
            } else {
                // Non-object text is rejected only in debug mode; otherwise parsing proceeds and
                // any failure comes from the parser or converter.
                ParamSerializer.validateJsonObject(str);
                // JSONObject or any subclass is built directly by org.json; every other type is
                // delegated to the converter.
                params = !type.equals(JSONObject.class)
                        && (!(type instanceof Class) || !JSONObject.class.isAssignableFrom((Class<?>) type))
                        ? serializer.converter.deserialize(str, type) : new JSONObject(str);
            }
            return params;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Resolves and runs one call. It returns null when the name is registered nowhere, throws
     * CallRejectedException(-1) when permission comes back null, and otherwise returns the chosen
     * invoke method's result. callContext is updated in place with the resolved URL and permission
     * group.
     */
    public CallResult dispatch(CallRequest callRequest, CallContext callContext) throws CallRejectedException {
        String str;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{callRequest, callContext}, this, changeQuickRedirect, false, 4698);
        if (proxy.isSupported) {
            return (CallResult) proxy.result;
        }
        JsbMethod jsbMethod = this.methodsByName.get(callRequest.methodName);
        // An empty or about:blank page URL is replaced by the host's current URL when that is
        // non-empty, so the permission check below sees the host's URL instead.
        if (TextUtils.isEmpty(callContext.url) || "about:blank".equals(callContext.url)) {
            String url = this.host.getUrl();
            if (!TextUtils.isEmpty(url)) {
                callContext.url = url;
                TimeLineEvent.b.b().c("url", url).a("label_call_new_url", callRequest.timeline);
            }
        }
        if (jsbMethod != null) {
            PermissionGroup checkPermission = checkPermission(callContext.url, jsbMethod, callRequest.timeline);
            callContext.permissionGroup = checkPermission;
            // Listeners get about_blank_1 when the URL is still empty or blank after the fallback,
            // and permission_empty_1 otherwise.
            if (checkPermission == null) {
                if (TextUtils.isEmpty(callContext.url) || "about:blank".equals(callContext.url)) {
                    str = "about_blank_1";
                } else {
                    str = "permission_empty_1";
                }
                TimeLineEvent.b.b().c("reason", "permission_empty_1").a("label_call_handler_reject", callRequest.timeline);
                notifyListeners(callContext.url, callRequest.methodName, 1, str, callRequest.timeline);
                JsLog.logInfo("Permission denied, call: " + callRequest);
                throw new CallRejectedException(-1);
            } else if (jsbMethod instanceof StatelessMethod) {
                JsLog.logInfo("Processing stateless call: " + callRequest);
                return invokeStateless(callRequest, (StatelessMethod) jsbMethod, callContext);
            } else if (jsbMethod instanceof RawMethod) {
                JsLog.logInfo("Processing raw call: " + callRequest);
                return invokeLegacy(callRequest, (RawMethod) jsbMethod, checkPermission);
            }
        }
        StatefulMethod.StatefulFactory statefulFactory = this.statefulFactories.get(callRequest.methodName);
        if (statefulFactory != null) {
            // A fresh instance is made per call and named after the request, so permission checks
            // and logs use the call name.
            StatefulMethod create = statefulFactory.create();
            create.name = callRequest.methodName;
            callContext.permissionGroup = checkPermission(callContext.url, create, callRequest.timeline);
            if (callContext.permissionGroup == null) {
                if (TextUtils.isEmpty(callContext.url) || "about:blank".equals(callContext.url)) {
                    str = "about_blank_2";
                } else {
                    str = "permission_empty_2";
                }
                TimeLineEvent.b.b().c("reason", "permission_empty_2").a("label_call_handler_reject", callRequest.timeline);
                notifyListeners(callContext.url, callRequest.methodName, 1, str, callRequest.timeline);
                JsLog.logInfo("Permission denied, call: " + callRequest);
                // The refused instance is marked inactive and is not added to activeStatefulCalls.
                create.active = false;
                throw new CallRejectedException(-1);
            }
            JsLog.logInfo("Processing stateful call: " + callRequest);
            return invokeStateful(callRequest, create, callContext);
        }
        // No handler or factory exists under this name, so listeners get code 2 and the caller
        // gets null instead of an exception.
        TimeLineEvent.b.b().c("reason", "not_registered_2").a("label_call_handler_reject", callRequest.timeline);
        notifyListeners(callContext.url, callRequest.methodName, 2, "not_registered_2", callRequest.timeline);
        JsLog.logWarning("Received call: " + callRequest + ", but not registered.");
        return null;
    }

    /**
     * Runs a raw method by building a LegacyMessage from the request and letting the wrapped
     * LegacyHandler fill a result JSONObject. The reply is delivered through an AsyncCall whose
     * callback forwards non-null text to host.sendResponse together with the original request.
     */
    public final CallResult invokeLegacy(CallRequest callRequest, RawMethod rawMethod, PermissionGroup permissionGroup) {
        try {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{callRequest, rawMethod, permissionGroup}, this, changeQuickRedirect, false, 4699);
            if (proxy.isSupported) {
                return (CallResult) proxy.result;
            }
            AsyncCall asyncCall = new AsyncCall(callRequest.methodName, permissionGroup, new AsyncCall.Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(String response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 4691).isSupported) {
                        return;
                    }
                    // A null response or a missing host drops the reply.
                    if (response != null) {
                        Host host = CallDispatcher.this.host;
                        if (host != null) {
                            host.sendResponse(response, callRequest);
                        }
                    }
                }
            });
            // This path handles only LegacyMethodCall instances; the cast requires it.
            LegacyMethodCall legacyMethodCall = (LegacyMethodCall) rawMethod;
            if (!PatchProxy.proxy(new Object[]{callRequest, asyncCall}, legacyMethodCall, LegacyMethodCall.changeQuickRedirect, false, 4729).isSupported) {
                LegacyMessage message = new LegacyMessage();
                message.func = callRequest.methodName;
                // params must be JSON object text; a JSONException here escapes through
                // sneakyThrow.
                message.params = new JSONObject(callRequest.params);
                message.callbackId = callRequest.callbackId;
                message.type = callRequest.type;
                message.version = 0;
                message.namespace = callRequest.namespace;
                message.frameUrl = callRequest.frameUrl;
                // Set before the handler runs, so the handler can clear it to suppress the reply.
                message.needCallback = true;
                PermissionGroup group = asyncCall.permissionGroup;
                if (group != null) {
                    message.permissionGroup = group.toString();
                }
                JSONObject result = new JSONObject();
                JsLog.logInfo("Invoking legacy method with: " + message.toString());
                try {
                    legacyMethodCall.legacyHandler.call(message, result);
                } catch (Exception e) {
                    // errors thrown by the legacy handler are ignored
                }
                // A handler that cleared needCallback gets no reply; otherwise result is sent even
                // if the handler threw part way through filling it.
                if (!message.needCallback) {
                    JsLog.logInfo("No need for callback: " + message.toString());
                } else {
                    String response = result.toString();
                    if (!PatchProxy.proxy(new Object[]{response}, asyncCall, AsyncCall.changeQuickRedirect, false, 4769).isSupported) {
                        // Finishing the same AsyncCall twice throws only in debug mode; otherwise
                        // the response is delivered again.
                        if (!PatchProxy.proxy(new Object[0], asyncCall, AsyncCall.changeQuickRedirect, false, 4770).isSupported
                                && !asyncCall.active) {
                            JsLog.throwIfDebug(new IllegalStateException("Jsb async call already finished: "
                                    + asyncCall.methodName + ", stub: " + asyncCall.hashCode()));
                        }
                        JsLog.logInfo("Jsb async call about to finish with response: " + asyncCall.methodName
                                + ", stub: " + asyncCall.hashCode());
                        asyncCall.callback.onResponse(response);
                        // Marked finished after delivery, which is the state the check above
                        // relies on.
                        asyncCall.active = false;
                    }
                    if (JsLog.debugEnabled) {
                        // A code of 1 in the handler's result is logged as success; any other or
                        // missing code is logged as an error.
                        if (result.optInt("code", 0) == 1) {
                            JsLog.logInfo("Method succeed with: " + message.toString());
                        } else {
                            JsLog.logInfo("No need for callback, but error occurred: " + message.toString());
                        }
                    }
                }
            }
            // Returns success false with empty data because the reply has already gone through the
            // callback.
            return new CallResult(false, "");
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Starts a stateful call, handled here as a prefetch request. The instance is tracked for
     * reset and its params are parsed. Its PrefetchListener delegate then dispatches a Request
     * built from those params through its factory, and keeps the resulting Response so reset can
     * detach from it later.
     */
    public final CallResult invokeStateful(CallRequest callRequest, StatefulMethod statefulMethod, CallContext callContext) {
        try {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{callRequest, statefulMethod, callContext}, this, changeQuickRedirect, false, 4696);
            if (proxy.isSupported) {
                return (CallResult) proxy.result;
            }
            // Added before parsing, so an instance whose params fail to parse still stays tracked
            // until reset.
            this.activeStatefulCalls.add(statefulMethod);
            Object params = parseParams(callRequest.params, statefulMethod);
            // This callback adds no overrides of its own; it is stored on the method before the
            // work starts.
            StatefulMethod.Callback callback = new StatefulMethod.Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;
            };
            if (!PatchProxy.proxy(new Object[]{params, callContext, callback}, statefulMethod, StatefulMethod.changeQuickRedirect, false, 4683).isSupported) {
                statefulMethod.callback = callback;
                // The stateful method must be a PrefetchCallback and its params a JSONObject for
                // these casts to succeed.
                PrefetchCallback prefetchCallback = (PrefetchCallback) statefulMethod;
                JSONObject jSONObject = (JSONObject) params;
                if (!PatchProxy.proxy(new Object[]{jSONObject, callContext}, prefetchCallback, PrefetchCallback.changeQuickRedirect, false, 3767).isSupported) {
                    PrefetchListener prefetchListener = prefetchCallback.delegate;
                    if (!PatchProxy.proxy(new Object[]{jSONObject}, prefetchListener, PrefetchListener.changeQuickRedirect, false, 3660).isSupported) {
                        Response response = prefetchListener.factory.dispatch(new Request(jSONObject), prefetchListener);
                        prefetchListener.response = response;
                        if (response != null && !PatchProxy.proxy(new Object[]{prefetchListener}, response, Response.changeQuickRedirect, false, 3673).isSupported) {
                            // If get() yields null the listener is not registered, but a result or
                            // error that is already present is still delivered below.
                            HashSet<ProcessListener> hashSet = response.listeners.get();
                            if (hashSet != null) {
                                hashSet.add(prefetchListener);
                            }
                            PrefetchProcess.Result result = response.result;
                            // A result or error already present on the Response is delivered
                            // immediately; if both are set, onResult runs first and then onError.
                            if (result != null) {
                                response.markDelivered();
                                prefetchListener.onResult(result);
                            }
                            Throwable th = response.error;
                            if (th != null) {
                                response.markDelivered();
                                prefetchListener.onError(th);
                            }
                        }
                    }
                }
            }
            // No data is returned synchronously; results reach the prefetch listener directly.
            return new CallResult(false, "");
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Runs a stateless method synchronously and returns its serialized output; a null output
     * becomes "{}" before ResultWrapper.wrap.
     */
    public final CallResult invokeStateless(CallRequest callRequest, StatelessMethod statelessMethod, CallContext callContext) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{callRequest, statelessMethod, callContext}, this, changeQuickRedirect, false, 4693);
        if (proxy.isSupported) {
            return (CallResult) proxy.result;
        }
        Object output = statelessMethod.handle(parseParams(callRequest.params, statelessMethod), callContext);
        return new CallResult(true, ResultWrapper.wrap(this.serializer.serialize(output)));
    }

    /**
     * Tears everything down. For each active stateful call, its prefetch listener is removed from
     * its Response's listener set and the call is marked inactive; then all registries are
     * emptied. Afterwards dispatch finds nothing and reports every name as not_registered_2 until
     * methods are added again.
     */
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4706).isSupported) {
            return;
        }
        for (StatefulMethod statefulMethod : this.activeStatefulCalls) {
            // When this hook reports isSupported, both the detach and the deactivation are skipped
            // for that call.
            if (PatchProxy.proxy(new Object[0], statefulMethod, StatefulMethod.changeQuickRedirect, false, 4678).isSupported) {
                continue;
            }
            PrefetchCallback prefetchCallback = (PrefetchCallback) statefulMethod;
            if (!PatchProxy.proxy(new Object[0], prefetchCallback, PrefetchCallback.changeQuickRedirect, false, 3764).isSupported) {
                PrefetchListener prefetchListener = prefetchCallback.delegate;
                if (!PatchProxy.proxy(new Object[0], prefetchListener, PrefetchListener.changeQuickRedirect, false, 3658).isSupported) {
                    Response response = prefetchListener.response;
                    if (response != null && !PatchProxy.proxy(new Object[]{prefetchListener}, response, Response.changeQuickRedirect, false, 3671).isSupported) {
                        HashSet<ProcessListener> hashSet = response.listeners.get();
                        if (hashSet != null) {
                            hashSet.remove(prefetchListener);
                        }
                    }
                }
            }
            statefulMethod.active = false;
        }
        // Cleared only after the loop, so the set is not modified while it is being iterated.
        this.activeStatefulCalls.clear();
        this.methodsByName.clear();
        this.statefulFactories.clear();
        PatchProxy.proxy(new Object[]{this}, this.permissionChecker, PermissionChecker.changeQuickRedirect, false, 4772);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(th) to end the
        // path for the compiler.
        throw (T) thrown;
    }
}

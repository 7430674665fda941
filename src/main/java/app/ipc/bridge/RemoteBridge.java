/*
 * Converts the download service's local callback and model objects to and from the interfaces that
 * cross the process boundary, in both directions. Each to* converter returns null for null input
 * and otherwise wraps its argument in an object that forwards every call. Wrappers around remote
 * objects catch RemoteException, print it and fall back to null, false or no effect; .Stub
 * wrappers around local objects call straight through. toSessionStub lets another process read a
 * local SessionInfo field by field, and toSessionInfo makes those reads in the other direction to
 * build a new SessionInfo. Every method, including those of the anonymous classes and posted
 * Runnables, first passes its arguments to PatchProxy.proxy and returns that result whenever it
 * reports isSupported.
 */
package app.ipc.bridge;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import downloader.engine.OffsetProvider;
import downloader.engine.TaskKeyResolver;
import downloader.exception.Error;
import downloader.ipc.Callable2;
import downloader.ipc.Callable3;
import downloader.ipc.Checker;
import downloader.ipc.ClientCallback;
import downloader.ipc.DownloadModel;
import downloader.ipc.Forwarder;
import downloader.ipc.IndexHolder;
import downloader.ipc.Listener;
import downloader.ipc.PermissionChecker2;
import downloader.ipc.ProgressCallback;
import downloader.ipc.Ready;
import downloader.ipc.RemoteCallback;
import downloader.ipc.RemoteOffsetProvider;
import downloader.ipc.RemoteSessionInfo;
import downloader.ipc.RemoteUriProvider;
import downloader.ipc.RequestCallback;
import downloader.ipc.Requester;
import downloader.ipc.Safe;
import downloader.ipc.Safe2;
import downloader.ipc.ScheduleCallback;
import downloader.ipc.Scheduler;
import downloader.ipc.ServiceTask;
import downloader.ipc.TaskHandle;
import downloader.model.Context2;
import downloader.service.app.extension.base.constants.ThreadType;
import downloader.service.app.extension.base.entity.SessionInfo;
import downloader.service.app.extension.base.model.RemotePermissionChecker;
import downloader.service.app.extension.base.model.ServerCallback;
import downloader.service.app.extension.base.model.TaskInfo;

/**
 * <p>
 * 转换类，用于本地和IPC模型转换
 */
public class RemoteBridge {
    /**
     * Passed to the PatchProxy.proxy calls in the static methods together with a per-method
     * integer id. When the returned PatchProxyResult reports isSupported, the method returns its
     * result (cast to the declared type) and its own body never runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once when the class loads, bound to the main looper, and shared by every handle from
     * toTaskHandle. Runnables posted without delay run one at a time on the main thread, in the
     * order they were posted, so async events keep their arrival order.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Wraps a remote ClientCallback as a local ServerCallback. toSessionInfo uses it for the
     * session's server callback.
     */
    public static ServerCallback toRemoteCallback(final ClientCallback cb) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cb}, null, changeQuickRedirect, true, 10594);
        if (proxyResult.isSupported) {
            return (ServerCallback) proxyResult.result;
        }
        // With no client callback, the SessionInfo field built from this result simply stays null.
        if (cb == null) return null;

        // Each method forwards to cb under the same name, except notifyResult, which maps to
        // onEvent with its arguments unchanged. A RemoteException from the cross-process call is
        // printed and swallowed, so notifyResult has no effect, getInfo yields null and resolve
        // yields false.
        return new ServerCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void notifyResult(int what, Context2 ctx, String extraJson, String description) {
                if (PatchProxy.proxy(new Object[]{new Integer(what), ctx, extraJson, description}, this, changeQuickRedirect, false, 10493).isSupported) {
                    return;
                }
                try {
                    cb.onEvent(what, ctx, extraJson, description);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public String getInfo() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10492);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
                String result = null;
                try {
                    result = cb.getInfo();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            public boolean resolve(boolean direct) {
                // Booleans are boxed as a Byte, 1 for true and 0 for false, in the proxy argument
                // array. Every boolean parameter in this class follows the same rule.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(direct ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10491);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                // This default stands when the remote call throws, so a failed resolve reads as
                // false to the caller.
                boolean result = false;
                try {
                    result = cb.resolve(direct);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return result;
            }
        };
    }

    /**
     * Inverse of toRemoteCallback: exposes a local ServerCallback as a ClientCallback.Stub so that
     * getClientCallback can hand it to another process. Calls go straight to cb, so nothing here
     * catches exceptions thrown by cb.
     */
    public static ClientCallback toLocalCallback(final ServerCallback cb) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cb}, null, changeQuickRedirect, true, 10589);
        if (proxyResult.isSupported) {
            return (ClientCallback) proxyResult.result;
        }
        if (cb == null) return null;

        return new ClientCallback.Stub() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onEvent(int type, Context2 ctx, String nfo, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(type), ctx, nfo, msg}, this, changeQuickRedirect, false, 10542).isSupported) {
                    return;
                }
                // The parameter names differ from ServerCallback's (what, extraJson, description),
                // but the four arguments keep the same order.
                cb.notifyResult(type, ctx, nfo, msg);
            }

            @Override
            public String getInfo() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10541);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
                return cb.getInfo();
            }

            @Override
            public boolean resolve(boolean result) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10540);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                // The incoming flag is passed to cb.resolve as the direct argument. Its answer
                // goes back to the caller unchanged.
                return cb.resolve(result);
            }
        };
    }

    /**
     * Builds a new local SessionInfo by pulling each field from a RemoteSessionInfo, normally one
     * made by toSessionStub in the other process. Each getter may be a separate cross-process
     * call, and each returned object is wrapped by the matching converter, which turns null into
     * null.
     */
    public static SessionInfo toSessionInfo(RemoteSessionInfo session) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{session}, null, changeQuickRedirect, true, 10581);
        if (proxyResult.isSupported) {
            return (SessionInfo) proxyResult.result;
        }
        if (session == null) return null;
        // A RemoteException anywhere in the block aborts the build and returns null. The partly
        // filled info is dropped rather than returned.
        try {
            Context2 ctx = session.getContext();
            SessionInfo info = new SessionInfo();
            info.context = ctx;
            // The converters wrap the remote objects rather than copy them, so later calls on
            // these fields still go through to the other process.
            info.taskKeyResolver = toIndex(session.getIndexHolder());
            info.serverCallback = toRemoteCallback(session.getClientCallback());
            info.ready = toChecker(session.getChecker());
            info.listener = toListener(session.getForwarder());
            // session.getConfig() returns a Callable3, so this picks the toConfig overload that
            // produces a Callable2 through VersionAdapter.
            info.config = toConfig(session.getConfig());
            info.requestCallback = toRequester(session.getRequester());
            info.scheduleCallback = toScheduler(session.getScheduler());
            info.taskInfo = toRemoteUriProvider(session.getUriProvider());
            info.permissionChecker = toRemotePermissionChecker(session.getPermissionChecker());
            info.offsetProvider = toOffsetProvider(session.getOffsetProvider());
            // Indices 0, 1 and 2 select the three single handles, stored through putMainListener,
            // putSubListener and putNotificationListener. Each is keyed by the hashCode of the
            // TaskHandle object itself, not by getListenerId. An index with no handle adds
            // nothing.
            TaskHandle taskHandle = session.getSingleHandle(0);
            if (taskHandle != null) {
                info.putMainListener(taskHandle.hashCode(), toTaskListener(taskHandle));
            }
            TaskHandle taskHandle1 = session.getSingleHandle(1);
            if (taskHandle1 != null) {
                info.putSubListener(taskHandle1.hashCode(), toTaskListener(taskHandle1));
            }
            TaskHandle taskHandle2 = session.getSingleHandle(2);
            if (taskHandle2 != null) {
                info.putNotificationListener(taskHandle2.hashCode(), toTaskListener(taskHandle2));
            }
            // The per-type handle lists are fetched one type at a time. Each handle costs at least
            // one round trip, plus one to read the count on each loop pass.
            addTasksOfType(info, session, ThreadType.MAIN);
            addTasksOfType(info, session, ThreadType.SUB);
            addTasksOfType(info, session, ThreadType.NOTIFICATION);
            // Safe entries are copied last. If any earlier step throws, none of them are added
            // because the method returns null.
            addSingleTasks(info, session);
            return info;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies each Safe from the remote session into info as a Safe2 through toWrapper. Null
     * entries are skipped: the stub's getSafe returns null for an index at or past the end.
     * getSafeCount is read again before every pass, so a list that shrinks while copying ends the
     * loop sooner.
     */
    public static void addSingleTasks(SessionInfo info, RemoteSessionInfo session) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{info, session}, null, changeQuickRedirect, true, 10572).isSupported) {
            return;
        }
        // A count of 0 skips the loop, and nothing is added.
        for (int i = 0; i < session.getSafeCount(); i++) {
            Safe safe = session.getSafe(i);
            if (safe == null) continue;
            info.addSafe(toWrapper(safe));
        }
    }

    /**
     * Collects one ThreadType's handles into a SparseArray keyed by getListenerId, wraps each with
     * toTaskListener, then merges the array into the matching listener map of info. The type
     * crosses as its ordinal and the stub side turns it back with ProcessUtils.toThreadType. A
     * later handle with an id already present replaces the earlier one: ids 7, 3, 7 leave two
     * entries, keys 3 and 7, and key 7 holds the third handle's wrapper.
     */
    public static void addTasksOfType(SessionInfo info, RemoteSessionInfo session, ThreadType to) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{info, session, to}, null, changeQuickRedirect, true, 10597).isSupported) {
            return;
        }
        SparseArray<DownloadModel> taskListenerSparseArray = new SparseArray<>();
        // getHandleCount is re-evaluated on every pass, each time with the same ordinal.
        for (int i = 0; i < session.getHandleCount(to.ordinal()); i++) {
            TaskHandle taskHandle = session.getHandle(to.ordinal(), i);
            if (taskHandle != null) {
                taskListenerSparseArray.put(taskHandle.getListenerId(), toTaskListener(taskHandle));
            }
        }
        // SessionInfo's own redirect, with id 9874, is consulted for the merge. If it reports
        // isSupported, nothing is merged here.
        if (!PatchProxy.proxy(new Object[]{taskListenerSparseArray, to}, info, SessionInfo.changeQuickRedirect, false, 9874).isSupported) {
            try {
                if (to == ThreadType.MAIN) {
                    // Each merge runs under the lock of its target map. getHandleCount and
                    // getHandle lock the map returned by getListeners, so readers there do not
                    // interleave with the merge.
                    synchronized (info.mainListeners) {
                        info.addListeners(info.mainListeners, taskListenerSparseArray);
                    }
                } else if (to == ThreadType.SUB) {
                    synchronized (info.subListeners) {
                        info.addListeners(info.subListeners, taskListenerSparseArray);
                    }
                } else if (to == ThreadType.NOTIFICATION) {
                    synchronized (info.notificationListeners) {
                        info.addListeners(info.notificationListeners, taskListenerSparseArray);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Exposes a local SessionInfo to another process as a RemoteSessionInfo.Stub. Nothing is
     * copied up front: each getter reads the current field on the call and wraps it afresh. Later
     * changes to session are therefore seen, and every call returns a new wrapper object.
     */
    public static RemoteSessionInfo toSessionStub(final SessionInfo session) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{session}, null, changeQuickRedirect, true, 10571);
        if (proxyResult.isSupported) {
            return (RemoteSessionInfo) proxyResult.result;
        }
        return new RemoteSessionInfo.Stub() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getSafeCount() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10471);
                if (proxyResult.isSupported) {
                    return ((Integer) proxyResult.result).intValue();
                }
                // Together with getSafe, this lets the other side walk the safe list by index, as
                // addSingleTasks does.
                return session.safeList.size();
            }

            @Override
            public int getHandleCount(int to) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(to)}, this, changeQuickRedirect, false, 10470);
                if (proxyResult.isSupported) {
                    return ((Integer) proxyResult.result).intValue();
                }
                int count = 0;
                // The int is turned back into a ThreadType. addTasksOfType sends ThreadType
                // ordinals here.
                ThreadType threadType = ProcessUtils.toThreadType(to);
                // SessionInfo redirect 9867 may supply the count. Otherwise the count is the size
                // of that type's listener map, read under the map's lock, and stays 0 when
                // getListeners returns null.
                PatchProxyResult countResult = PatchProxy.proxy(new Object[]{threadType}, session, SessionInfo.changeQuickRedirect, false, 9867);
                if (countResult.isSupported) {
                    count = (Integer) countResult.result;
                } else {
                    SparseArray<DownloadModel> listeners = session.getListeners(threadType);
                    if (listeners != null) {
                        synchronized (listeners) {
                            count = listeners.size();
                        }
                    }
                }
                return count;
            }

            @Override
            public PermissionChecker2 getPermissionChecker() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10477);
                if (proxyResult.isSupported) {
                    return (PermissionChecker2) proxyResult.result;
                }
                // This and the other converting getters below return null when the field is null,
                // because each converter maps null to null.
                return toPermissionChecker(session.permissionChecker);
            }

            @Override
            public RemoteOffsetProvider getOffsetProvider() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10469);
                if (proxyResult.isSupported) {
                    return (RemoteOffsetProvider) proxyResult.result;
                }
                return toRemoteOffsetProvider(session.offsetProvider);
            }

            @Override
            public Context2 getContext() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10479);
                if (proxyResult.isSupported) {
                    return (Context2) proxyResult.result;
                }
                // The context is returned as is, with no converter, as the callback methods also
                // pass Context2 through.
                return session.context;
            }

            @Override
            public Listener getForwarder() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10481);
                if (proxyResult.isSupported) {
                    return (Listener) proxyResult.result;
                }
                // session.listener is a local Forwarder; toForwarder exposes it through
                // CallbackForwarder.
                return toForwarder(session.listener);
            }

            @Override
            public Requester getRequester() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10468);
                if (proxyResult.isSupported) {
                    return (Requester) proxyResult.result;
                }
                // toRequestor turns the local RequestCallback into a Requester through
                // RequesterAdapter.
                return toRequestor(session.requestCallback);
            }

            @Override
            public ClientCallback getClientCallback() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10483);
                if (proxyResult.isSupported) {
                    return (ClientCallback) proxyResult.result;
                }
                // Same pairing as toSessionInfo, in reverse: the local ServerCallback goes out as
                // a ClientCallback.Stub.
                return toLocalCallback(session.serverCallback);
            }

            @Override
            public IndexHolder getIndexHolder() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10475);
                if (proxyResult.isSupported) {
                    return (IndexHolder) proxyResult.result;
                }
                // toTaskIndex wraps the local TaskKeyResolver in IndexAdapter.
                return toTaskIndex(session.taskKeyResolver);
            }

            @Override
            public Ready getChecker() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10476);
                if (proxyResult.isSupported) {
                    return (Ready) proxyResult.result;
                }
                // toReady wraps the local Checker in ReadyAdapter.
                return toReady(session.ready);
            }

            @Override
            public TaskHandle getHandle(int to, int index) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(to), new Integer(index)}, this, changeQuickRedirect, false, 10478);
                if (proxyResult.isSupported) {
                    return (TaskHandle) proxyResult.result;
                }
                // Resolves the type and picks the listener by position, not by key. SparseArray
                // keeps its keys in ascending order, so positions follow listener ids: with keys
                // {3, 7, 12}, index 1 gives keyAt(1) = 7 and that key's listener.
                ThreadType threadType = ProcessUtils.toThreadType(to);
                DownloadModel taskListener = null;
                // SessionInfo redirect 9925 may supply the listener instead of the lookup below.
                PatchProxyResult listenerResult = PatchProxy.proxy(new Object[]{threadType, new Integer(index)}, session, SessionInfo.changeQuickRedirect, false, 9925);
                if (listenerResult.isSupported) {
                    taskListener = (DownloadModel) listenerResult.result;
                } else {
                    SparseArray<DownloadModel> listeners = session.getListeners(threadType);
                    // A negative index, an index at or past the size, or a missing map leaves
                    // taskListener null. toTaskHandle then returns null.
                    if (listeners != null && index >= 0) {
                        synchronized (listeners) {
                            if (index < listeners.size()) {
                                taskListener = listeners.get(listeners.keyAt(index));
                            }
                        }
                    }
                }
                // Type 1 gets synchronous delivery on the calling binder thread, and every other
                // type posts to the main looper: to=0 gives async true, to=1 false and to=2 true.
                return toTaskHandle(taskListener, to != 1);
            }

            @Override
            public Safe getSafe(int index) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 10473);
                if (proxyResult.isSupported) {
                    return (Safe) proxyResult.result;
                }
                // SessionInfo redirect 9914 may supply the entry. Otherwise it is read under the
                // safeList lock.
                PatchProxyResult safeResult = PatchProxy.proxy(new Object[]{new Integer(index)}, session, SessionInfo.changeQuickRedirect, false, 9914);
                Safe2 safe;
                if (safeResult.isSupported) {
                    safe = (Safe2) safeResult.result;
                } else {
                    synchronized (session.safeList) {
                        // An index at or past the current size yields null, which toTask passes
                        // back as null. addSingleTasks skips such entries.
                        if (index < session.safeList.size()) {
                            safe = session.safeList.get(index);
                        } else {
                            safe = null;
                        }
                    }
                }
                return toTask(safe);
            }

            @Override
            public TaskHandle getSingleHandle(int type) {
                // async starts true and is cleared only for type 1, the same rule getHandle
                // applies through to != 1.
                boolean async = true;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 10472);
                if (proxyResult.isSupported) {
                    return (TaskHandle) proxyResult.result;
                }
                ThreadType threadType = ProcessUtils.toThreadType(type);
                if (type == 1) {
                    async = false;
                }
                // SessionInfo redirect 9923 may supply the single listener. Otherwise
                // singleListeners is looked up by the resolved ThreadType.
                PatchProxyResult listenerResult = PatchProxy.proxy(new Object[]{threadType}, session, SessionInfo.changeQuickRedirect, false, 9923);

                // A type with no single listener gives a null DownloadModel, so the caller gets a
                // null handle. toSessionInfo checks for that before storing.
                return toTaskHandle(listenerResult.isSupported ? (DownloadModel) listenerResult.result : session.singleListeners.get(threadType), async);
            }

            @Override
            public Callable3 getConfig() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10474);
                if (proxyResult.isSupported) {
                    return (Callable3) proxyResult.result;
                }
                // session.config is a Callable2, so overload resolution picks the toConfig that
                // returns a Callable3 through ConfigAdapter.
                return toConfig(session.config);
            }

            @Override
            public Scheduler getScheduler() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10482);
                if (proxyResult.isSupported) {
                    return (Scheduler) proxyResult.result;
                }
                // The parameter type picks the toScheduler overload: the local ScheduleCallback
                // goes out as a Scheduler through SchedulerAdapter.
                return toScheduler(session.scheduleCallback);
            }

            @Override
            public RemoteUriProvider getUriProvider() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10480);
                if (proxyResult.isSupported) {
                    return (RemoteUriProvider) proxyResult.result;
                }
                // The local TaskInfo goes out as a RemoteUriProvider.Stub that forwards getUri.
                return toUriProvider(session.taskInfo);
            }
        };
    }

    /**
     * Remote-to-local direction for offsets, used by toSessionInfo. toRemoteOffsetProvider below
     * is the reverse, used by getOffsetProvider.
     */
    private static OffsetProvider toOffsetProvider(final RemoteOffsetProvider check) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{check}, null, changeQuickRedirect, true, 10586);
        if (proxyResult.isSupported) {
            return (OffsetProvider) proxyResult.result;
        }
        if (check == null) return null;

        return new OffsetAdapter(check);
    }

    /**
     * Local-to-remote direction for offsets, wrapping the provider in RemoteOffsetAdapter.
     */
    private static RemoteOffsetProvider toRemoteOffsetProvider(final OffsetProvider provider) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{provider}, null, changeQuickRedirect, true, 10568);
        if (proxyResult.isSupported) {
            return (RemoteOffsetProvider) proxyResult.result;
        }
        if (provider == null) return null;

        return new RemoteOffsetAdapter(provider);
    }

    /**
     * Exposes a local RemotePermissionChecker as a PermissionChecker2.Stub for
     * getPermissionChecker. check, verify and validate each forward to the method of the same name
     * and return its answer unchanged.
     */
    public static PermissionChecker2 toPermissionChecker(final RemotePermissionChecker check) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{check}, null, changeQuickRedirect, true, 10575);
        if (proxyResult.isSupported) {
            return (PermissionChecker2) proxyResult.result;
        }
        if (check == null) return null;

        return new PermissionChecker2.Stub() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean check(Context2 ctx) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 10556);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return check.check(ctx);
            }

            @Override
            public boolean verify(Context2 ctx) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 10558);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return check.verify(ctx);
            }

            @Override
            public boolean validate(Context2 ctx) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 10557);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return check.validate(ctx);
            }
        };
    }

    /**
     * Wraps a remote PermissionChecker2 as a local RemotePermissionChecker for toSessionInfo. Each
     * of the three methods returns false when the remote call throws RemoteException, so a failed
     * call reads as a negative answer.
     */
    public static RemotePermissionChecker toRemotePermissionChecker(final PermissionChecker2 check) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{check}, null, changeQuickRedirect, true, 10587);
        if (proxyResult.isSupported) {
            return (RemotePermissionChecker) proxyResult.result;
        }
        if (check == null) return null;

        return new RemotePermissionChecker() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean check(Context2 ctx) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 10498);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                boolean result = false;
                try {
                    result = check.check(ctx);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            public boolean verify(Context2 ctx) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 10500);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                boolean result = false;
                try {
                    result = check.verify(ctx);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            public boolean validate(Context2 ctx) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 10499);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                boolean result = false;
                try {
                    result = check.validate(ctx);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return result;
            }
        };
    }

    /**
     * Wraps a remote RemoteUriProvider as a local TaskInfo, stored in SessionInfo.taskInfo. getUri
     * forwards host and path unchanged and returns null when the remote call throws.
     */
    public static TaskInfo toRemoteUriProvider(final RemoteUriProvider provider) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{provider}, null, changeQuickRedirect, true, 10592);
        if (proxyResult.isSupported) {
            return (TaskInfo) proxyResult.result;
        }
        if (provider == null) return null;

        return new TaskInfo() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Uri getUri(String host, String path) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{host, path}, this, changeQuickRedirect, false, 10543);
                if (proxyResult.isSupported) {
                    return (Uri) proxyResult.result;
                }
                Uri result = null;
                try {
                    result = provider.getUri(host, path);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return result;
            }
        };
    }

    /**
     * Inverse of toRemoteUriProvider, used by the stub's getUriProvider. Calls go straight to the
     * local provider.
     */
    public static RemoteUriProvider toUriProvider(final TaskInfo provider) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{provider}, null, changeQuickRedirect, true, 10577);
        if (proxyResult.isSupported) {
            return (RemoteUriProvider) proxyResult.result;
        }
        if (provider == null) return null;

        return new RemoteUriProvider.Stub() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Uri getUri(String host, String path) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{host, path}, this, changeQuickRedirect, false, 10561);
                if (proxyResult.isSupported) {
                    return (Uri) proxyResult.result;
                }
                return provider.getUri(host, path);
            }
        };
    }

    /**
     * Wraps a remote TaskHandle as a local ServiceTask. Events are renamed: onProgress to
     * onUpdate, onSuccess to onFinish, onFailed to onError, onFirstSuccess to onEnd, onRetryDelay
     * to onWarning, onCanceled to onCancel and onFirstStart to onBegin; the rest keep their names.
     * toTaskHandle applies the inverse mapping, so a round trip lands each event on the same
     * method. Every RemoteException is printed and swallowed.
     */
    public static DownloadModel toTaskListener(final TaskHandle listener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 10580);
        if (proxyResult.isSupported) {
            return (DownloadModel) proxyResult.result;
        }
        if (listener == null) return null;

        // Being a ServiceTask lets toTaskHandle forward onIntercept to these wrappers.
        return new ServiceTask() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(Context2 ctx) {
                if (PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 10545).isSupported) {
                    return;
                }
                try {
                    listener.onStart(ctx);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(Context2 ctx) {
                if (PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 10546).isSupported) {
                    return;
                }
                try {
                    listener.onUpdate(ctx);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPause(Context2 ctx) {
                if (PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 10547).isSupported) {
                    return;
                }
                try {
                    listener.onPause(ctx);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(Context2 ctx) {
                if (PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 10548).isSupported) {
                    return;
                }
                try {
                    listener.onFinish(ctx);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Context2 ctx, Error err) {
                if (PatchProxy.proxy(new Object[]{ctx, err}, this, changeQuickRedirect, false, 10551).isSupported) {
                    return;
                }
                try {
                    // The Error object is passed through unchanged alongside the context.
                    listener.onError(ctx, err);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFirstSuccess(Context2 ctx) {
                if (PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 10555).isSupported) {
                    return;
                }
                try {
                    listener.onEnd(ctx);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRetryDelay(Context2 ctx, Error err) {
                if (PatchProxy.proxy(new Object[]{ctx, err}, this, changeQuickRedirect, false, 10554).isSupported) {
                    return;
                }
                try {
                    // Retry-delay events go out as onWarning, carrying the same Error.
                    listener.onWarning(ctx, err);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCanceled(Context2 ctx) {
                if (PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 10550).isSupported) {
                    return;
                }
                try {
                    listener.onCancel(ctx);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onIntercept(Context2 ctx) {
                if (PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 10552).isSupported) {
                    return;
                }
                try {
                    // This wrapper forwards onIntercept directly. Handles made by toTaskHandle
                    // forward it only to ServiceTask listeners.
                    listener.onIntercept(ctx);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRetry(Context2 ctx, Error err) {
                if (PatchProxy.proxy(new Object[]{ctx, err}, this, changeQuickRedirect, false, 10549).isSupported) {
                    return;
                }
                try {
                    listener.onRetry(ctx, err);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFirstStart(Context2 ctx) {
                if (PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 10553).isSupported) {
                    return;
                }
                try {
                    listener.onBegin(ctx);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPrepare(Context2 ctx) {
                if (PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 10544).isSupported) {
                    return;
                }
                try {
                    listener.onPrepare(ctx);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Exposes a local DownloadModel as a TaskHandle.Stub. With async true, each event is posted to
     * mainHandler and runs on the main thread after the incoming call has returned. With async
     * false, it runs on the calling binder thread before the call returns. ctx and err are final
     * so the posted Runnables can capture them.
     */
    public static TaskHandle toTaskHandle(final DownloadModel listener, final boolean async) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listener, new Byte(async ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 10570);
        if (proxyResult.isSupported) {
            return (TaskHandle) proxyResult.result;
        }
        if (listener == null) return null;

        return new TaskHandle.Stub() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFinish(final Context2 ctx) {
                if (PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 10517).isSupported) {
                    return;
                }
                // For example, with async true, an onFinish followed by an onUpdate are queued in
                // that order and reach onSuccess and then onProgress on the main thread.
                if (async) mainHandler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10509).isSupported) {
                            return;
                        }
                        listener.onSuccess(ctx);
                    }
                });
                else listener.onSuccess(ctx);
            }

            @Override
            public void onIntercept(final Context2 ctx) {
                if (PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 10520).isSupported) {
                    return;
                }
                // Only a ServiceTask declares onIntercept here, so for any other DownloadModel the
                // event is dropped.
                if (listener instanceof ServiceTask) {
                    if (async) mainHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10505).isSupported) {
                                return;
                            }
                            ((ServiceTask) listener).onIntercept(ctx);
                        }
                    });
                    else((ServiceTask) listener).onIntercept(ctx);
                }
            }

            @Override
            public void onBegin(final Context2 ctx) {
                if (PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 10524).isSupported) {
                    return;
                }
                if (async) mainHandler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10506).isSupported) {
                            return;
                        }
                        listener.onFirstStart(ctx);
                    }
                });
                else listener.onFirstStart(ctx);
            }

            @Override
            public void onError(final Context2 ctx, final Error err) {
                if (PatchProxy.proxy(new Object[]{ctx, err}, this, changeQuickRedirect, false, 10523).isSupported) {
                    return;
                }
                // Failures keep their Error argument on the way to onFailed, in whichever delivery
                // mode applies.
                if (async) mainHandler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10504).isSupported) {
                            return;
                        }
                        listener.onFailed(ctx, err);
                    }
                });
                else listener.onFailed(ctx, err);
            }

            @Override
            public void onCancel(final Context2 ctx) {
                if (PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 10522).isSupported) {
                    return;
                }
                if (async) mainHandler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10511).isSupported) {
                            return;
                        }
                        listener.onCanceled(ctx);
                    }
                });
                else listener.onCanceled(ctx);
            }

            @Override
            public void onStart(final Context2 ctx) {
                if (PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 10515).isSupported) {
                    return;
                }
                if (async) mainHandler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10507).isSupported) {
                            return;
                        }
                        listener.onStart(ctx);
                    }
                });
                else listener.onStart(ctx);
            }

            @Override
            public void onPrepare(final Context2 ctx) {
                if (PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 10514).isSupported) {
                    return;
                }
                if (async) mainHandler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10502).isSupported) {
                            return;
                        }
                        listener.onPrepare(ctx);
                    }
                });
                else listener.onPrepare(ctx);
            }

            @Override
            public void onEnd(final Context2 ctx) {
                if (PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 10526).isSupported) {
                    return;
                }
                // onEnd arrives locally as onFirstSuccess, and onBegin above as onFirstStart,
                // matching the mapping in toTaskListener.
                if (async) mainHandler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10512).isSupported) {
                            return;
                        }
                        listener.onFirstSuccess(ctx);
                    }
                });
                else listener.onFirstSuccess(ctx);
            }

            @Override
            public void onRetry(final Context2 ctx, final Error err) {
                if (PatchProxy.proxy(new Object[]{ctx, err}, this, changeQuickRedirect, false, 10519).isSupported) {
                    return;
                }
                if (async) mainHandler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10510).isSupported) {
                            return;
                        }
                        listener.onRetry(ctx, err);
                    }
                });
                else listener.onRetry(ctx, err);
            }

            @Override
            public void onPause(final Context2 ctx) {
                if (PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 10521).isSupported) {
                    return;
                }
                if (async) mainHandler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10508).isSupported) {
                            return;
                        }
                        listener.onPause(ctx);
                    }
                });
                else listener.onPause(ctx);
            }

            @Override
            public void onUpdate(final Context2 ctx) {
                if (PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 10516).isSupported) {
                    return;
                }
                if (async) mainHandler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10513).isSupported) {
                            return;
                        }
                        listener.onProgress(ctx);
                    }
                });
                else listener.onProgress(ctx);
            }

            @Override
            public void onWarning(final Context2 ctx, final Error err) {
                if (PatchProxy.proxy(new Object[]{ctx, err}, this, changeQuickRedirect, false, 10525).isSupported) {
                    return;
                }
                // Warnings become onRetryDelay calls with the same Error.
                if (async) mainHandler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10503).isSupported) {
                            return;
                        }
                        listener.onRetryDelay(ctx, err);
                    }
                });
                else listener.onRetryDelay(ctx, err);
            }

            @Override
            public int getListenerId() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10518);
                if (proxyResult.isSupported) {
                    return ((Integer) proxyResult.result).intValue();
                }
                // addTasksOfType keys its SparseArray by this value. Two handles over the same
                // listener object therefore fill one slot, and the stub's getHandle orders
                // listeners by these keys.
                return listener.hashCode();
            }
        };
    }

    /**
     * Wraps a remote ProgressCallback as a local RemoteCallback. Both ints pass through unchanged,
     * and a RemoteException is printed and swallowed, so that update is lost.
     */
    public static RemoteCallback toRemoteProgressCallback(final ProgressCallback cb) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cb}, null, changeQuickRedirect, true, 10590);
        if (proxyResult.isSupported) {
            return (RemoteCallback) proxyResult.result;
        }
        if (cb == null) return null;

        return new RemoteCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onProgress(int pv, int cl) {
                if (PatchProxy.proxy(new Object[]{new Integer(pv), new Integer(cl)}, this, changeQuickRedirect, false, 10535).isSupported) {
                    return;
                }
                try {
                    cb.onProgress(pv, cl);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Inverse of toRemoteProgressCallback: exposes a local RemoteCallback as a
     * ProgressCallback.Stub. Calls go straight through with no exception handling.
     */
    public static ProgressCallback toProgressCallback(final RemoteCallback cb) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cb}, null, changeQuickRedirect, true, 10565);
        if (proxyResult.isSupported) {
            return (ProgressCallback) proxyResult.result;
        }
        if (cb == null) return null;

        return new ProgressCallback.Stub() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onProgress(int pv, int cl) {
                if (PatchProxy.proxy(new Object[]{new Integer(pv), new Integer(cl)}, this, changeQuickRedirect, false, 10534).isSupported) {
                    return;
                }

                cb.onProgress(pv, cl);
            }
        };
    }

    /**
     * Local Forwarder exposed to the other process through CallbackForwarder.
     */
    private static Listener toForwarder(final Forwarder listener) {
        // Follows the class rule: redirect first, then null in gives null out.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 10573);
        if (proxyResult.isSupported) {
            return (Listener) proxyResult.result;
        }
        if (listener == null) return null;

        return new CallbackForwarder(listener);
    }

    /**
     * Remote Listener wrapped as a local Forwarder through EventWrapper.
     */
    private static Forwarder toListener(final Listener forwarder) {
        // toSessionInfo stores this result as the session's listener.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{forwarder}, null, changeQuickRedirect, true, 10579);
        if (proxyResult.isSupported) {
            return (Forwarder) proxyResult.result;
        }
        if (forwarder == null) return null;

        return new EventWrapper(forwarder);
    }

    /**
     * Local Checker exposed as a remote Ready.
     */
    private static Ready toReady(final Checker check) {
        // Used by the stub's getChecker. A null Checker gives a null Ready to the other process.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{check}, null, changeQuickRedirect, true, 10566);
        if (proxyResult.isSupported) {
            return (Ready) proxyResult.result;
        }
        if (check == null) return null;

        return new ReadyAdapter(check);
    }

    /**
     * Remote Ready wrapped as a local Checker.
     */
    private static Checker toChecker(final Ready check) {
        // toSessionInfo stores this result in SessionInfo.ready.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{check}, null, changeQuickRedirect, true, 10584);
        if (proxyResult.isSupported) {
            return (Checker) proxyResult.result;
        }
        if (check == null) return null;

        return new ReadyWrapper(check);
    }

    /**
     * Local RequestCallback out to a Requester through RequesterAdapter, used by getRequester.
     * toRequester below does the reverse for toSessionInfo.
     */
    private static Requester toRequestor(final RequestCallback requestor) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestor}, null, changeQuickRedirect, true, 10574);
        if (proxyResult.isSupported) {
            return (Requester) proxyResult.result;
        }
        if (requestor == null) return null;

        return new RequesterAdapter(requestor);
    }

    /**
     * Remote Requester into a local RequestCallback through RequestWrapper.
     */
    private static RequestCallback toRequester(final Requester requestor) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestor}, null, changeQuickRedirect, true, 10582);
        if (proxyResult.isSupported) {
            return (RequestCallback) proxyResult.result;
        }
        if (requestor == null) return null;

        return new RequestWrapper(requestor);
    }

    /**
     * Two toScheduler overloads differ only in parameter type. This one turns a local
     * ScheduleCallback into a Scheduler through SchedulerAdapter.
     */
    private static Scheduler toScheduler(final ScheduleCallback scheduler) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{scheduler}, null, changeQuickRedirect, true, 10595);
        if (proxyResult.isSupported) {
            return (Scheduler) proxyResult.result;
        }
        if (scheduler == null) return null;

        return new SchedulerAdapter(scheduler);
    }

    /**
     * Remote Scheduler into a local ScheduleCallback through ScheduleWrapper, used by
     * toSessionInfo.
     */
    private static ScheduleCallback toScheduler(final Scheduler scheduler) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{scheduler}, null, changeQuickRedirect, true, 10588);
        if (proxyResult.isSupported) {
            return (ScheduleCallback) proxyResult.result;
        }
        if (scheduler == null) return null;

        return new ScheduleWrapper(scheduler);
    }

    /**
     * Callable3 from the other process becomes a local Callable2 through VersionAdapter.
     */
    private static Callable2 toConfig(final Callable3 config) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 10569);
        if (proxyResult.isSupported) {
            return (Callable2) proxyResult.result;
        }
        if (config == null) return null;

        return new VersionAdapter(config);
    }

    /**
     * Local Callable2 goes out as a Callable3 through ConfigAdapter, for getConfig.
     */
    private static Callable3 toConfig(final Callable2 config) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 10596);
        if (proxyResult.isSupported) {
            return (Callable3) proxyResult.result;
        }
        if (config == null) return null;

        return new ConfigAdapter(config);
    }

    /**
     * Local TaskKeyResolver goes out as an IndexHolder through IndexAdapter.
     */
    private static IndexHolder toTaskIndex(final TaskKeyResolver resolver) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resolver}, null, changeQuickRedirect, true, 10576);
        if (proxyResult.isSupported) {
            return (IndexHolder) proxyResult.result;
        }
        if (resolver == null) return null;

        return new IndexAdapter(resolver);
    }

    /**
     * Remote IndexHolder becomes the local TaskKeyResolver through IndexWrapper.
     */
    private static TaskKeyResolver toIndex(final IndexHolder type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, 10567);
        if (proxyResult.isSupported) {
            return (TaskKeyResolver) proxyResult.result;
        }
        if (type == null) return null;

        return new IndexWrapper(type);
    }

    /**
     * Local Safe2 goes out as a Safe through SafeAdapter. getSafe relies on the null case to
     * report an index past the end.
     */
    private static Safe toTask(final Safe2 task) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, null, changeQuickRedirect, true, 10578);
        if (proxyResult.isSupported) {
            return (Safe) proxyResult.result;
        }
        if (task == null) return null;

        return new SafeAdapter(task);
    }

    /**
     * Remote Safe becomes a local Safe2 through SafeWrapper. addSingleTasks already skips null
     * entries before calling this.
     */
    private static Safe2 toWrapper(final Safe task) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, null, changeQuickRedirect, true, 10585);
        if (proxyResult.isSupported) {
            return (Safe2) proxyResult.result;
        }
        if (task == null) return null;

        return new SafeWrapper(task);
    }
}

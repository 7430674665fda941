package app.soundbox.command;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.feed.source.FeedSourceHolder;

/** The sound box: once bound, the app's callback is registered with the launcher's service, and a command it sends reaches the feed. */
@RunWith(RobolectricTestRunner.class)
public class CommandServiceTest {
    @After
    public void tearDown() {
        FeedSourceHolder.FeedHandler.changeQuickRedirect = null;
    }

    @Test
    public void aCommandOfTheSoundBoxReachesTheFeed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the launcher's command service, which keeps the callback registered with it
        List<Object> registered = new ArrayList<>();
        Binder launcher = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.xiaomi.mi_soundbox_command_sdk.IMiCommandService");
                registered.add(data.readString());
                registered.add(data.readStrongBinder());
                reply.writeNoException();
                return true;
            }
        };
        Intent intent = new Intent("android.intent.action.MI_SOUND_BOX_COMMAND_SERVICE").setPackage("com.xiaomi.micolauncher");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.xiaomi.micolauncher", "CommandService"), launcher);
        // the feed handler takes the command (as a loaded patch would, so that no player is needed)
        List<Object[]> handled = new ArrayList<>();
        FeedSourceHolder.FeedHandler.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(String methodName, String paramsDesc, Object[] args, Object current, boolean isStatic, int methodNumber) {
                return methodNumber == 12753;
            }

            @Override
            public Object accessDispatch(String methodName, String paramsDesc, Object[] args, Object current, boolean isStatic, int methodNumber) {
                handled.add(args);
                return null;
            }
        };

        // bound as XiaoaiApplication binds it
        FeedSourceHolder holder = new FeedSourceHolder();
        CommandService service = new CommandService();
        holder.dataSource = service;
        service.packageName = app.getPackageName();
        service.context = app;
        app.bindService(intent, service.connection, Context.BIND_AUTO_CREATE);
        service.workerThread = new HandlerThread("SoundBoxCommandImpl");
        service.workerThread.start();
        service.handler = new Handler(service.workerThread.getLooper());
        service.mainHandler = new Handler(Looper.getMainLooper());
        service.receiver = holder.new FeedHandler();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getPackageName(), registered.get(0));
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.xiaomi.mi_soundbox_command_sdk.IMiCommandCallback");
        data.writeString("forward");
        data.writeString("{\"args\":{\"durationMillis\":\"5000\"}}");
        ((IBinder) registered.get(1)).transact(1, data, reply, 0);
        reply.readException();
        shadowOf(service.workerThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        service.workerThread.quit();

        assertEquals(1, handled.size());
        assertEquals("forward", handled.get(0)[0]);
        assertEquals("5000", ((CommandExtras) handled.get(0)[1]).getExtra("durationMillis"));
    }
}

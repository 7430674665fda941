/*
 * Chooses the executor for TaskManager, preferring the app's common thread pool and falling back
 * to TaskManager's own pool, then marks TaskManager as initialized.
 */
package app.startup.tasks;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.concurrent.AppExecutors2;
import app.flavor.FrescoInitComponent;
import app.flavor.StartupPhase;
import app.image.fresco.loader.TaskManager;

import java.util.concurrent.Executor;

public class ExecutorInitTask extends FrescoInitComponent {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17525).isSupported) {
            TaskManager.ExecutorHolder executorHolder = new TaskManager.ExecutorHolder();
            AppExecutors2 companion = AppExecutors2.INSTANCE;
            Executor commonPool = AppExecutors2.commonThreadPool;
            // A patch may return a complete holder, which replaces the one built above.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{commonPool}, executorHolder, TaskManager.ExecutorHolder.changeQuickRedirect, false, 11301);
            if (result.isSupported) {
                executorHolder = (TaskManager.ExecutorHolder) result.result;
            } else {
                // Falls back to the task manager's own pool
                executorHolder.executor = commonPool == null ? TaskManager.threadPool : commonPool;
            }
            TaskManager taskManager = TaskManager.getInstance();
            if (!PatchProxy.proxy(new Object[]{executorHolder}, taskManager, TaskManager.changeQuickRedirect, false, 11302).isSupported) {
                // The executor is assigned first and the initialized flag set afterwards, both
                // only when no patch takes over.
                taskManager.executor = executorHolder.executor;
                taskManager.initialized = true;
            }
        }
    }

    @Override
    public StartupPhase getStage() {
        return StartupPhase.MAIN;
    }
}

package app.flavor.task;

import android.content.Context;

import com.ss.android.common.applog.GlobalContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.flavor.FrescoInitComponent;
import app.flavor.StartupPhase;

/**
 * Runs the start-up tasks that a page adds once it is shown: MAIN tasks at once on the calling
 * thread, the others one after another on a background thread.
 */
public class TaskManager {
    private static TaskManager instance;
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private final List<FrescoInitComponent> tasks = new ArrayList<>();

    public static synchronized TaskManager getInstance() {
        if (instance == null) {
            instance = new TaskManager();
        }
        return instance;
    }

    public synchronized TaskManager addTask(FrescoInitComponent task) {
        tasks.add(task);
        return this;
    }

    /**
     * Runs and forgets the tasks added so far.
     */
    public void start() {
        List<FrescoInitComponent> added;
        synchronized (this) {
            added = new ArrayList<>(tasks);
            tasks.clear();
        }
        final Context context = GlobalContext.getContext();
        for (final FrescoInitComponent task : added) {
            if (task.getPhase() == StartupPhase.MAIN) {
                task.run(context);
            } else {
                background.execute(() -> task.run(context));
            }
        }
    }
}

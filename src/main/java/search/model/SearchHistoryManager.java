package search.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ss.android.common.applog.GlobalContext;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.search.event.HistoryAddEvent;
import app.search.event.HistoryClearEvent;

/**
 * The search history, newest first, kept in shared preferences so that it outlives the process.
 * Each change posts HistoryAddEvent or HistoryClearEvent for the history lists on screen.
 */
public class SearchHistoryManager {
    private static final String PREFS = "search_history";
    private static final String KEY = "history";
    private static final int MAX_SIZE = 20;
    private static SearchHistoryManager instance;

    private List<HistoryItem> items;

    public static synchronized SearchHistoryManager inst() {
        if (instance == null) {
            instance = new SearchHistoryManager();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return GlobalContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private synchronized List<HistoryItem> items() {
        if (items == null) {
            List<HistoryItem> saved = new Gson().fromJson(prefs().getString(KEY, "[]"),
                    new TypeToken<List<HistoryItem>>() {}.getType());
            items = saved != null ? saved : new ArrayList<>();
        }
        return items;
    }

    private void save() {
        prefs().edit().putString(KEY, new Gson().toJson(items())).apply();
    }

    public synchronized List<HistoryItem> getHistoryByType(int type) {
        List<HistoryItem> result = new ArrayList<>();
        for (HistoryItem item : items()) {
            if (item.type == type) {
                result.add(item);
            }
        }
        return result;
    }

    /** A keyword searched again moves to the front; the oldest entries beyond the limit go. */
    public void addHistory(HistoryItem item) {
        if (item == null || TextUtils.isEmpty(item.keyword)) {
            return;
        }
        synchronized (this) {
            removeSame(item);
            items().add(0, item);
            while (items().size() > MAX_SIZE) {
                items().remove(items().size() - 1);
            }
            save();
        }
        EventBus.getDefault().post(new HistoryAddEvent());
    }

    public void deleteHistory(HistoryItem item) {
        synchronized (this) {
            removeSame(item);
            save();
        }
        EventBus.getDefault().post(new HistoryClearEvent());
    }

    public void clearAll() {
        synchronized (this) {
            items().clear();
            save();
        }
        EventBus.getDefault().post(new HistoryClearEvent());
    }

    private void removeSame(HistoryItem item) {
        Iterator<HistoryItem> it = items().iterator();
        while (it.hasNext()) {
            HistoryItem old = it.next();
            if (old.type == item.type && TextUtils.equals(old.keyword, item.keyword)) {
                it.remove();
            }
        }
    }
}

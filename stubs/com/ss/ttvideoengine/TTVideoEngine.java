// Stand-in for the TT video engine (an outside native player that can't be had here). It decodes
// and draws nothing: it reads the video's own duration from the MP4 header at its URL and then
// reports prepared, render start, playback progress and completion on that clock, on the main
// looper. Its preloader fetches the first bytes of a URL and remembers how many it holds per key.
package com.ss.ttvideoengine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.ss.ttvideoengine.utils.Error;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class TTVideoEngine {
    /** Load states: not loaded, playable, stalled, failed. */
    public static final int LOAD_STATE_UNKNOWN = 0;
    public static final int LOAD_STATE_PLAYABLE = 1;
    public static final int LOAD_STATE_STALLED = 2;
    public static final int LOAD_STATE_ERROR = 3;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService IO = Executors.newCachedThreadPool();
    private static final Map<String, Long> CACHED = new ConcurrentHashMap<>();
    private static final Map<String, Future<?>> PRELOADS = new ConcurrentHashMap<>();
    private static volatile float speedBitsPerSecond = -1f;

    private final Map<Integer, Integer> options = new HashMap<>();
    private final Map<String, String> headers = new HashMap<>();
    private VideoEngineCallback callback;
    private VideoEngineInfoListener infoListener;
    private Surface surface;
    private String url;
    private String key;
    private int startTime;
    private int duration;
    private int position;
    private long playingSince = -1;
    private int loadState = LOAD_STATE_UNKNOWN;
    private boolean loading;
    private boolean prepared;
    private boolean playWhenPrepared;
    private boolean released;
    private int generation;
    private final Runnable completion = this::complete;

    public TTVideoEngine(Context context, int type) {
    }

    public void setIntOption(int key, int value) {
        options.put(key, value);
    }

    public void setVideoEngineCallback(VideoEngineCallback engineCallback) {
        callback = engineCallback;
    }

    public void setVideoEngineSimpleCallback(VideoEngineCallback engineCallback) {
        callback = engineCallback;
    }

    public void setVideoEngineInfoListener(VideoEngineInfoListener listener) {
        infoListener = listener;
    }

    public void setAsyncInit(boolean enable, int codecType) {
    }

    public void setCustomHeader(String name, String value) {
        if (value != null) {
            headers.put(name, value);
        }
    }

    /** A new source: the engine loads it again on the next play. */
    public void setDirectUrlUseDataLoader(String directUrl, String cacheKey) {
        pauseClock();
        url = directUrl;
        key = cacheKey;
        prepared = false;
        loading = false;
        position = 0;
        loadState = LOAD_STATE_UNKNOWN;
        generation++;
    }

    public void setStartTime(int startMs) {
        startTime = startMs;
    }

    public void setSurface(Surface videoSurface) {
        surface = videoSurface;
    }

    public void play() {
        if (released || url == null) {
            return;
        }
        if (!prepared) {
            playWhenPrepared = true;
            if (!loading) {
                load();
            }
            return;
        }
        if (position >= duration) {
            position = 0;
        }
        startClock();
    }

    public void pause() {
        playWhenPrepared = false;
        pauseClock();
    }

    public void stop() {
        playWhenPrepared = false;
        pauseClock();
        position = 0;
    }

    public void seekTo(int msec, SeekCompletionListener listener) {
        boolean wasPlaying = playingSince >= 0;
        pauseClock();
        position = Math.max(0, Math.min(msec, duration));
        if (wasPlaying) {
            startClock();
        }
        if (listener != null) {
            MAIN.post(() -> listener.onCompletion(prepared));
        }
    }

    public void releaseAsync() {
        released = true;
        pauseClock();
        callback = null;
        infoListener = null;
        generation++;
    }

    public int getCurrentPlaybackTime() {
        if (playingSince < 0) {
            return position;
        }
        return (int) Math.min(duration, position + SystemClock.uptimeMillis() - playingSince);
    }

    public int getDuration() {
        return duration;
    }

    public int getLoadState() {
        return loadState;
    }

    private void startClock() {
        if (playingSince >= 0) {
            return;
        }
        playingSince = SystemClock.uptimeMillis();
        MAIN.postDelayed(completion, Math.max(0, duration - position));
    }

    private void pauseClock() {
        if (playingSince >= 0) {
            position = getCurrentPlaybackTime();
            playingSince = -1;
        }
        MAIN.removeCallbacks(completion);
    }

    private void complete() {
        position = duration;
        playingSince = -1;
        TTVideoEngineLog.d("completion " + url);
        VideoEngineCallback current = callback;
        if (current != null) {
            current.onCompletion(this);
        }
    }

    private void load() {
        loading = true;
        final int loadGeneration = generation;
        final String source = url;
        final Map<String, String> requestHeaders = new HashMap<>(headers);
        TTVideoEngineLog.d("load " + source);
        IO.execute(() -> {
            int millis;
            Error error = null;
            try {
                millis = readDurationMs(source, requestHeaders);
            } catch (IOException e) {
                millis = 0;
                error = new Error("kTTVideoErrorDomainHTTPDNS", -9990, String.valueOf(e.getMessage()));
            }
            final int found = millis;
            final Error failure = error;
            MAIN.post(() -> onLoaded(loadGeneration, found, failure));
        });
    }

    private void onLoaded(int loadGeneration, int found, Error failure) {
        if (loadGeneration != generation || released) {
            return;
        }
        loading = false;
        VideoEngineCallback current = callback;
        if (failure != null) {
            loadState = LOAD_STATE_ERROR;
            if (current != null) {
                current.onError(failure);
            }
            return;
        }
        duration = found;
        position = Math.max(0, Math.min(startTime, duration));
        prepared = true;
        loadState = LOAD_STATE_PLAYABLE;
        if (current != null) {
            current.onPrepared(this);
        }
        Long cached = key == null ? null : CACHED.get(key);
        VideoEngineInfoListener listener = infoListener;
        if (listener != null) {
            listener.onVideoEngineInfos(new VideoEngineInfos("mdlhitcachesize", cached == null ? 0 : cached, key));
        }
        if (playWhenPrepared && callback != null) {
            startClock();
            callback.onRenderStart(this);
        }
    }

    /** Reads the movie header ('moov' > 'mvhd') of an MP4 and answers its duration in ms. */
    static int readDurationMs(String source, Map<String, String> requestHeaders) throws IOException {
        URLConnection connection = new URL(source).openConnection();
        for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        long start = SystemClock.elapsedRealtime();
        try (DataInputStream in = new DataInputStream(connection.getInputStream())) {
            long read = 0;
            while (true) {
                long size = in.readInt() & 0xffffffffL;
                int type = in.readInt();
                long header = 8;
                if (size == 1) {
                    size = in.readLong();
                    header = 16;
                }
                read += header;
                if (type == box("moov")) {
                    continue;
                }
                if (type == box("mvhd")) {
                    int version = in.readUnsignedByte();
                    skipFully(in, 3 + (version == 1 ? 16 : 8));
                    long timescale = in.readInt() & 0xffffffffL;
                    long units = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                    read += version == 1 ? 32 : 20;
                    measured(read, start);
                    if (timescale == 0) {
                        throw new IOException("mvhd without a timescale");
                    }
                    return (int) (units * 1000 / timescale);
                }
                if (size < header) {
                    throw new IOException("not an mp4 stream");
                }
                skipFully(in, size - header);
                read += size - header;
            }
        } catch (EOFException e) {
            throw new IOException("no movie header in " + source, e);
        }
    }

    private static int box(String name) {
        return (name.charAt(0) << 24) | (name.charAt(1) << 16) | (name.charAt(2) << 8) | name.charAt(3);
    }

    private static void skipFully(InputStream in, long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) {
                if (in.read() < 0) {
                    throw new EOFException();
                }
                skipped = 1;
            }
            count -= skipped;
        }
    }

    private static void measured(long bytes, long startMs) {
        long cost = SystemClock.elapsedRealtime() - startMs;
        speedBitsPerSecond = bytes * 8000f / Math.max(1, cost);
    }

    // region engine-wide settings and preloading

    public static void setTTDNSServerHost(String host) {
    }

    public static void setReportLogByEngine(boolean enable, Context context) {
    }

    public static void startIESSpeedPredictor(int algorithm) {
    }

    /** Bits per second of the last fetch, or -1 before any. */
    public static float getNetworkSpeedFromPredictor() {
        return speedBitsPerSecond;
    }

    /** Fetches the first preloadSize bytes of the item's URL and reports the result to its listener. */
    public static void addTask(PreloaderURLItem item) {
        if (item.urls == null || item.urls.length == 0 || PRELOADS.containsKey(item.key)) {
            return;
        }
        FutureTask<Void> task = new FutureTask<>(() -> {
            long start = SystemClock.elapsedRealtime();
            long got = 0;
            int result = PreLoaderItemCallBackInfo.KEY_IS_PRELOAD_END_SUCCEED;
            try (InputStream in = new URL(item.urls[0]).openConnection().getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while (got < item.preloadSize && (n = in.read(buffer)) >= 0) {
                    if (Thread.currentThread().isInterrupted()) {
                        result = PreLoaderItemCallBackInfo.KEY_IS_PRELOAD_END_CANCEL;
                        break;
                    }
                    got += n;
                }
                measured(got, start);
            } catch (IOException e) {
                result = PreLoaderItemCallBackInfo.KEY_IS_PRELOAD_END_FAIL;
            }
            PRELOADS.remove(item.key);
            if (result == PreLoaderItemCallBackInfo.KEY_IS_PRELOAD_END_SUCCEED) {
                CACHED.put(item.key, Math.min(got, item.preloadSize));
            }
            report(item, result, got);
            return null;
        });
        PRELOADS.put(item.key, task);
        IO.execute(task);
    }

    public static void cancelPreloadTask(String key) {
        Future<?> task = PRELOADS.remove(key);
        if (task != null) {
            task.cancel(true);
        }
    }

    private static void report(PreloaderURLItem item, int result, long got) {
        IPreLoaderItemCallBackListener listener = item.listener;
        if (listener == null) {
            return;
        }
        PreLoaderItemCallBackInfo info = new PreLoaderItemCallBackInfo(result);
        info.preloadDataInfo = new PreLoaderItemCallBackInfo.DataLoaderTaskProgressInfo();
        info.preloadDataInfo.mKey = item.key;
        info.preloadDataInfo.mCacheSizeFromZero = got;
        listener.preloadItemInfo(info);
    }

    // endregion

    public interface SeekCompletionListener {
        void onCompletion(boolean success);
    }
}

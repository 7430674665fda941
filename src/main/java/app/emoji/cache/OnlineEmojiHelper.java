/*
 * Keeps an in-memory map from emoji display names to image urls, filled either from a freshly
 * fetched server response or from its JSON copy cached on disk. saveCache fetches the resource
 * list, writes it as JSON to info.txt under emojiResDir while holding a file lock, then passes it
 * to applyResources. loadCache reads the same file under the same kind of lock and passes the
 * parsed response to applyResources. applyResources fills emojiMap and sets loaded, which getUrl
 * and loadCache depend on. Most methods first call PatchProxy with their own number and, when the
 * result is supported, return that result instead of running their body.
 */
package app.emoji.cache;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.AwemeApplication;

import app.helper.ErrorLogger;
import app.report.CrashReporter;
import app.launch.JsonUtils;
import app.emoji.model.OnlineEmoji;
import app.emoji.model.OnlineEmojiResponse;
import app.emoji.model.EmojiUrl;
import app.carplay.emoji.EmojiApiProvider;
import app.carplay.emoji.EmojiPrefs;
import app.carplay.emoji.FileRwHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;

public class OnlineEmojiHelper {
    /**
     * Built once at class initialisation from the application's cache directory, so the
     * application object must already exist when this class is first loaded.
     */
    public static String emojiResDir = AwemeApplication.getApplication().getCacheDir().getAbsolutePath() + "/small_emoji_res";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    public static volatile OnlineEmojiHelper instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A concurrent map lets getUrl read while applyResources adds entries, with no external
     * locking.
     */
    public Map<String, String> emojiMap = new ConcurrentHashMap<>();
    /**
     * Set to true only by applyResources after a non-empty list, and never reset.
     */
    public boolean loaded = false;

    public OnlineEmojiHelper() {
    }

    public static OnlineEmojiHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12534);
        if (result.isSupported) {
            return (OnlineEmojiHelper) result.result;
        }
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (OnlineEmojiHelper.class) {
                if (instance == null) {
                    instance = new OnlineEmojiHelper();
                }
            }
        }
        return instance;
    }

    public void saveCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12532).isSupported) {
            return;
        }
        // The refresh time is committed before the fetch, so it is recorded even when the request
        // or the file write fails.
        if (!PatchProxy.proxy(new Object[0], null, EmojiPrefs.changeQuickRedirect, true, 12557).isSupported) {
            EmojiPrefs.prefs.edit().putLong("refresh_online_emoji_time", System.currentTimeMillis()).commit();
        }
        FileWriter fileWriter = null;
        FileChannel channel = null;
        FileLock fileLock = null;
        RandomAccessFile randomAccessFile = null;
        try {
            // Blocks the calling thread until the request finishes; a failed request throws
            // ExecutionException, which is caught below before the file or the map is touched.
            OnlineEmojiResponse onlineEmojiResponse = (OnlineEmojiResponse) EmojiApiProvider.api.getSmallEmojiResources().get();
            String json = JsonUtils.toJson(onlineEmojiResponse);
            String str = emojiResDir;
            File file = new File(str);
            if (!file.exists()) {
                file.mkdirs();
            }
            File file2 = new File(str + "/info.txt");
            if (!file2.exists()) {
                file2.createNewFile();
            }
            // The RandomAccessFile only supplies a channel to lock; the JSON itself goes through
            // the separate FileWriter.
            randomAccessFile = new RandomAccessFile(str + "/info.txt", "rw");
            channel = randomAccessFile.getChannel();
            // Waits until the lock is free, so a loadCache that locks the same file does not read
            // a half-written JSON.
            fileLock = acquireLock(channel, null, "write");
            fileWriter = new FileWriter(file2);
            fileWriter.write(json);
            // The map is updated only after the write has succeeded, and while the lock is still
            // held.
            applyResources(onlineEmojiResponse);
        } catch (ExecutionException | InterruptedException | IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The writer is closed first so its data is flushed before the lock is released.
                if (fileWriter != null) {
                    fileWriter.close();
                }
                if (fileLock != null) {
                    fileLock.release();
                }
                if (channel != null) {
                    channel.close();
                }
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean loadCache() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12533);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Once resources are applied, later calls return at once without rereading the file.
        if (loaded) {
            return true;
        }
        if (!hasCacheFile()) {
            return false;
        }
        // When this second proxy call is supported, the whole read is skipped and the current
        // value of loaded is returned.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12537).isSupported) {
            String str = emojiResDir + "/info.txt";
            RandomAccessFile randomAccessFile = null;
            FileChannel channel = null;
            FileLock fileLock = null;
            String readFile;
            try {
                // Opened in "rw" mode because the exclusive tryLock in acquireLock needs a channel
                // that is open for writing.
                randomAccessFile = new RandomAccessFile(str, "rw");
                channel = randomAccessFile.getChannel();
                fileLock = acquireLock(channel, null, "read");
                readFile = FileRwHelper.readFile(new File(str));
            } catch (FileNotFoundException e) {
                CrashReporter.report(e, "load cache emoji error : FileNotFoundException");
                readFile = "";
            } finally {
                try {
                    if (fileLock != null) {
                        fileLock.release();
                    }
                    if (channel != null) {
                        channel.close();
                    }
                    if (randomAccessFile != null) {
                        randomAccessFile.close();
                    }
                } catch (IOException e2) {
                    CrashReporter.report(e2, "load cache emoji error");
                }
            }
            if (readFile.length() != 0) {
                try {
                    // A parse failure is reported and leaves loaded unchanged, so loadCache
                    // returns false.
                    applyResources(JsonUtils.fromJson(readFile, OnlineEmojiResponse.class));
                } catch (Exception e3) {
                    Logger.throwException(e3);
                    CrashReporter.report(e3, "load cache emoji error: json parse error");
                }
            }
        }
        return loaded;
    }

    public final void applyResources(OnlineEmojiResponse onlineEmojiResponse) {
        // A null response or an empty list returns before loaded is set; for example, a cached
        // file holding an empty emojiList makes loadCache return false.
        if (PatchProxy.proxy(new Object[]{onlineEmojiResponse}, this, changeQuickRedirect, false, 12530).isSupported || onlineEmojiResponse == null || onlineEmojiResponse.emojiList == null || onlineEmojiResponse.emojiList.size() == 0) {
            return;
        }
        Iterator<OnlineEmoji> it = onlineEmojiResponse.emojiList.iterator();
        while (it.hasNext()) {
            OnlineEmoji next = it.next();
            // Entries with an empty display name are dropped, because that name would be the map
            // key.
            if (next.displayName.length() != 0) {
                // An emoji without any url is skipped
                PatchProxyResult emptyResult = PatchProxy.proxy(new Object[0], next, OnlineEmoji.changeQuickRedirect, false, 12544);
                boolean isEmpty;
                if (emptyResult.isSupported) {
                    isEmpty = (Boolean) emptyResult.result;
                } else {
                    EmojiUrl emojiUrl = next.emojiUrl;
                    isEmpty = emojiUrl == null || emojiUrl.isEmpty();
                }
                // Entries with hide equal to 1 are left out of the map even when they have a url.
                if (!isEmpty && next.hide != 1) {
                    // The first url of the emoji is stored
                    PatchProxyResult urlResult = PatchProxy.proxy(new Object[0], next, OnlineEmoji.changeQuickRedirect, false, 12545);
                    String url;
                    if (urlResult.isSupported) {
                        url = (String) urlResult.result;
                    } else {
                        EmojiUrl emojiUrl = next.emojiUrl;
                        if (emojiUrl != null) {
                            // When the url object itself is proxied, its supported result replaces
                            // taking the first element of getUrlList.
                            PatchProxyResult firstResult = PatchProxy.proxy(new Object[0], emojiUrl, EmojiUrl.changeQuickRedirect, false, 12555);
                            if (firstResult.isSupported) {
                                url = (String) firstResult.result;
                            } else if (!emojiUrl.isEmpty()) {
                                url = emojiUrl.getUrlList().get(0);
                            } else {
                                url = null;
                            }
                        } else {
                            url = null;
                        }
                    }
                    // A later entry with the same display name overwrites an earlier one, and
                    // entries from an earlier response are never removed.
                    this.emojiMap.put(next.displayName, url);
                }
            }
        }
        // Set even if every entry was skipped, as long as the list was non-empty.
        this.loaded = true;
    }

    /**
     * The url of the emoji with this display name, or null when the resources have none.
     */
    public String getUrl(String displayName) {
        return emojiMap.get(displayName);
    }

    public boolean hasCacheFile() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12535);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only checks that the file exists; an empty or unparsable file still counts as a cache.
        return new File(emojiResDir + "/info.txt").exists();
    }

    public final FileLock acquireLock(FileChannel fileChannel, FileLock fileLock, String str) {
        Object[] objArr = {fileChannel, null, str};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 12531);
        if (proxy.isSupported) {
            return (FileLock) proxy.result;
        }
        // Retries every second until the lock is obtained
        while (true) {
            try {
                // tryLock returns null while another process holds the lock; if this JVM already
                // holds an overlapping lock it throws instead, and the catch below retries.
                FileLock tryLock = fileChannel.tryLock();
                if (tryLock != null) {
                    Logger.d("OnlineEmojiResHelper", "get the lock to " + str);
                    return tryLock;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                // The mode string is used only in these log messages; after logging, the loop
                // sleeps and tries again.
                ErrorLogger.log(str, " thread is block", "OnlineEmojiResHelper");
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e3) {
                    e3.printStackTrace();
                }
            }
        }
    }
}

package app.startup.tasks;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zaltano.statistics.FrescoMonitor;
import com.zaltano.statistics.FrescoTraceListener;
import com.ss.android.ugc.aweme.app.AwemeApplication;

import app.flavor.FrescoInitComponent;
import app.flavor.StartupPhase;
import app.image.fresco.ImagePipelineConfigProvider;
import app.image.fresco.ImageTraceListener;
import app.image.fresco.NetworkFetcherFactory;
import app.launch.FileUtils;
import app.monitor.core.EventBus;
import app.monitor.core.MemoryCacheParamsSupplier;
import app.nativelib.NativeLibraryUtils;

import d.i.c.a.b;
import d.i.c.d.k_2;
import d.i.i.g.j_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Fresco 初始化, 并设置 so 库加载器.
 */
public class FrescoInitTask extends FrescoInitComponent {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 加载 so 库; System.loadLibrary 失败时从 APK 中解压到本地后再加载.
     */
    public static void loadNativeLibrary(Context context, String str) {
        if (PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect, true, 17479).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{context, str}, null, NativeLibraryUtils.changeQuickRedirect, true, 16974).isSupported) {
            return;
        }
        if (context == null) {
            throw new IllegalArgumentException("Given context is null");
        }
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Given library is either null or empty");
        }
        try {
            System.loadLibrary(str);
        } catch (UnsatisfiedLinkError e) {
            // The fallback file lives at the path from getLibraryFile; if it already exists it is
            // loaded without re-extracting.
            File libraryFile = NativeLibraryUtils.getLibraryFile(context, str);
            if (!libraryFile.exists() && !PatchProxy.proxy(new Object[]{context, str}, null,
                    NativeLibraryUtils.changeQuickRedirect, true, 16970).isSupported) {
                ZipFile zipFile = null;
                try {
                    ApplicationInfo applicationInfo = context.getApplicationInfo();
                    // Opening the APK is tried up to 5 times; IOException on each attempt is
                    // swallowed, and zipFile stays null if all fail.
                    for (int attempt = 0; attempt < 5; attempt++) {
                        try {
                            zipFile = new ZipFile(new File(applicationInfo.sourceDir), ZipFile.OPEN_READ);
                            break;
                        } catch (IOException ignored) {
                        }
                    }
                    if (zipFile != null) {
                        // Extraction is retried up to 5 times; a failed create or copy starts the
                        // next attempt with a fresh delete.
                        for (int attempt = 0; attempt < 5; attempt++) {
                            ZipEntry entry = null;
                            // ABIs are scanned in Build.SUPPORTED_ABIS order, so the device's
                            // preferred ABI wins; e.g. "foo" maps to lib/<abi>/libfoo.so.
                            for (String abi : Build.SUPPORTED_ABIS) {
                                entry = zipFile.getEntry("lib/" + abi + "/" + System.mapLibraryName(str));
                                if (entry != null) {
                                    break;
                                }
                            }
                            // No matching entry for any ABI means retries are pointless, so the
                            // loop stops.
                            if (entry == null) {
                                break;
                            }
                            File outputFile = NativeLibraryUtils.getLibraryFile(context, str);
                            // Any partial file from an earlier attempt is removed before writing.
                            outputFile.delete();
                            try {
                                if (!outputFile.createNewFile()) {
                                    continue;
                                }
                            } catch (IOException ignored) {
                                continue;
                            }
                            InputStream inputStream = null;
                            FileOutputStream outputStream = null;
                            try {
                                inputStream = zipFile.getInputStream(entry);
                                outputStream = new FileOutputStream(outputFile);
                                NativeLibraryUtils.copy(inputStream, outputStream);
                            } catch (IOException ignored) {
                                continue;
                            } finally {
                                NativeLibraryUtils.closeQuietly(inputStream);
                                NativeLibraryUtils.closeQuietly(outputStream);
                            }
                            // World-readable and executable so the system loader can map the
                            // extracted library.
                            outputFile.setReadable(true, false);
                            outputFile.setExecutable(true, false);
                            outputFile.setWritable(true);
                            break;
                        }
                    }
                } finally {
                    if (zipFile != null) {
                        try {
                            zipFile.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
            // Runs even if extraction failed, in which case the load error propagates to the
            // caller.
            System.load(libraryFile.getAbsolutePath());
        }
    }

    @Override
    public StartupPhase getPriority() {
        return StartupPhase.BACKGROUND;
    }

    @Override
    public void run(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17480).isSupported) {
            return;
        }
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, ImagePipelineConfigProvider.changeQuickRedirect, true, 18043);
        // A patched provider supplies the config, and Fresco is not initialized here at all.
        if (result.isSupported) {
            j_2 patchedConfig = (j_2) result.result;
        } else if (!Fresco.hasBeenInitialized()) {
            FrescoMonitor.addImageTraceListener(new ImageTraceListener());
            HashSet<d.i.i.l.c> hashSet = new HashSet<>();
            hashSet.add(new FrescoTraceListener());
            ActivityManager activityManager = (ActivityManager) AwemeApplication.getApplication().getSystemService("activity");
            Application application = AwemeApplication.getApplication();
            d.i.b.b.c.b diskCacheBuilder = new d.i.b.b.c.b(application, null);
            File cacheDir = FileUtils.getCacheDirectory();
            diskCacheBuilder.c = new k_2(cacheDir);
            diskCacheBuilder.b = "fresco_cache";
            // The disk cache size is 10485760 bytes, i.e. 10 × 1024 × 1024 = 10 MB.
            diskCacheBuilder.d_4 = 10485760L;
            diskCacheBuilder.h = b.a();
            d.i.b.b.c diskCacheConfig = diskCacheBuilder.a();
            j_2.a pipelineBuilder = new j_2.a(AwemeApplication.getApplication(), null);
            pipelineBuilder.j = new d.i.l.b();
            pipelineBuilder.k = hashSet;
            pipelineBuilder.b = new MemoryCacheParamsSupplier(activityManager);
            pipelineBuilder.h = EventBus.getInstance();
            pipelineBuilder.g = diskCacheConfig;
            // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, halving decoded bitmap
            // memory but dropping alpha.
            pipelineBuilder.a = Bitmap.Config.RGB_565;
            pipelineBuilder.e = new NetworkFetcherFactory();
            pipelineBuilder.d = true;
            j_2 pipelineConfig = new j_2(pipelineBuilder, null);
            Fresco.initialize(AwemeApplication.getApplication(), pipelineConfig);
        }
        // Set on every run, even when initialization was skipped, so native libs load through the
        // APK-extracting fallback.
        d.i.j.b.b = libraryName -> loadNativeLibrary(context, libraryName);
    }
}

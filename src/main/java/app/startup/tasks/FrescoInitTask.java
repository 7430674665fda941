/*
 * Sets up the Fresco image pipeline in the background phase and gives Fresco's native loader a
 * fallback for shared libraries. If a patch supplies an ImagePipelineConfig, run uses it.
 * Otherwise run builds its own config: trace listeners, a 10 MiB disk cache under the app cache
 * directory, RGB_565 bitmaps, downsampling and a custom network fetcher. Fresco is initialized
 * only if it is not initialized yet. run then installs a NativeLoader delegate whose loads go
 * through loadNativeLibrary. That method tries System.loadLibrary and, on failure, extracts the
 * library from the installed APK into a local file and loads it by absolute path.
 */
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

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.disk.NoOpDiskTrimmableRegistry;
import com.facebook.common.internal.Suppliers;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.soloader.nativeloader.NativeLoader;
import com.facebook.soloader.nativeloader.NativeLoaderDelegate;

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
        // A patch on NativeLibraryUtils can also take over the whole load.
        if (PatchProxy.proxy(new Object[]{context, str}, null, NativeLibraryUtils.changeQuickRedirect, true, 16974).isSupported) {
            return;
        }
        // Both arguments are checked before any load attempt, so bad input fails fast with
        // IllegalArgumentException.
        if (context == null) {
            throw new IllegalArgumentException("Given context is null");
        }
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Given library is either null or empty");
        }
        try {
            System.loadLibrary(str);
        } catch (UnsatisfiedLinkError e) {
            // This is the same path that the loader delegate's getLibraryPath reports, so both
            // agree on where the file lives.
            File libraryFile = NativeLibraryUtils.getLibraryFile(context, str);
            // An existing file is loaded as it is, with no re-extraction and no check of its
            // contents. A patch may also replace the extraction step.
            if (!libraryFile.exists() && !PatchProxy.proxy(new Object[]{context, str}, null,
                    NativeLibraryUtils.changeQuickRedirect, true, 16970).isSupported) {
                ZipFile zipFile = null;
                try {
                    ApplicationInfo applicationInfo = context.getApplicationInfo();
                    // Opening the APK is tried up to five times and IOExceptions are swallowed. If
                    // every attempt fails, zipFile stays null and extraction is skipped.
                    for (int attempt = 0; attempt < 5; attempt++) {
                        try {
                            zipFile = new ZipFile(new File(applicationInfo.sourceDir), ZipFile.OPEN_READ);
                            break;
                        } catch (IOException ignored) {
                        }
                    }
                    if (zipFile != null) {
                        // Up to five extraction attempts. A failed file creation or copy moves on
                        // to the next try, while a successful copy or a missing entry ends the
                        // loop.
                        for (int attempt = 0; attempt < 5; attempt++) {
                            ZipEntry entry = null;
                            // ABIs are checked in the device's preference order. For a library
                            // named foo on a device that lists arm64-v8a first, the entry
                            // lib/arm64-v8a/libfoo.so is used when it exists.
                            for (String abi : Build.SUPPORTED_ABIS) {
                                entry = zipFile.getEntry("lib/" + abi + "/" + System.mapLibraryName(str));
                                if (entry != null) {
                                    break;
                                }
                            }
                            // No matching entry for any ABI means retrying cannot help, so the
                            // loop stops.
                            if (entry == null) {
                                break;
                            }
                            File outputFile = NativeLibraryUtils.getLibraryFile(context, str);
                            // Deleting first discards any partial copy from an earlier attempt and
                            // lets createNewFile report a fresh file.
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
                                // A failed copy leaves a partial file, which the next attempt
                                // deletes and rewrites.
                                continue;
                            } finally {
                                NativeLibraryUtils.closeQuietly(inputStream);
                                NativeLibraryUtils.closeQuietly(outputStream);
                            }
                            // Before loading, the file is made readable and executable for
                            // everyone and writable for its owner.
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
            // Runs whether or not extraction succeeded. If the file is still missing, System.load
            // throws UnsatisfiedLinkError to the caller.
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
        // A patched provider supplies the config, and Fresco is initialized with it.
        if (result.isSupported) {
            ImagePipelineConfig patchedConfig = (ImagePipelineConfig) result.result;
            // Fresco is initialized at most once; a later run leaves the existing pipeline in
            // place, whichever config built it.
            if (!Fresco.hasBeenInitialized()) {
                Fresco.initialize(AwemeApplication.getApplication(), patchedConfig);
            }
        } else if (!Fresco.hasBeenInitialized()) {
            FrescoMonitor.addImageTraceListener(new ImageTraceListener());
            HashSet<RequestListener> hashSet = new HashSet<>();
            // FrescoTraceListener becomes a request listener of the pipeline, while
            // ImageTraceListener is registered separately with FrescoMonitor.
            hashSet.add(new FrescoTraceListener());
            ActivityManager activityManager = (ActivityManager) AwemeApplication.getApplication().getSystemService("activity");
            Application application = AwemeApplication.getApplication();
            DiskCacheConfig.Builder diskCacheBuilder = DiskCacheConfig.newBuilder(application);
            File cacheDir = FileUtils.getCacheDirectory();
            diskCacheBuilder.setBaseDirectoryPathSupplier(Suppliers.of(cacheDir));
            diskCacheBuilder.setBaseDirectoryName("fresco_cache");
            // Main disk cache limit in bytes: 10485760 = 10 × 1024 × 1024, that is 10 MiB.
            diskCacheBuilder.setMaxCacheSize(10485760L);
            // With the no-op registry, system disk-trim events never shrink this cache.
            diskCacheBuilder.setDiskTrimmableRegistry(NoOpDiskTrimmableRegistry.getInstance());
            DiskCacheConfig diskCacheConfig = diskCacheBuilder.build();
            ImagePipelineConfig.Builder pipelineBuilder = ImagePipelineConfig.newBuilder(AwemeApplication.getApplication());
            pipelineBuilder.setRequestListeners(hashSet);
            // Memory cache sizing comes from the ActivityManager obtained above, and EventBus
            // serves as the registry for memory-trim events.
            pipelineBuilder.setBitmapMemoryCacheParamsSupplier(new MemoryCacheParamsSupplier(activityManager));
            pipelineBuilder.setMemoryTrimmableRegistry(EventBus.getInstance());
            pipelineBuilder.setMainDiskCacheConfig(diskCacheConfig);
            // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, which halves decoded
            // bitmap memory but drops alpha.
            pipelineBuilder.setBitmapsConfig(Bitmap.Config.RGB_565);
            pipelineBuilder.setNetworkFetcher(new NetworkFetcherFactory());
            pipelineBuilder.setDownsampleEnabled(true);
            ImagePipelineConfig pipelineConfig = pipelineBuilder.build();
            Fresco.initialize(AwemeApplication.getApplication(), pipelineConfig);
        }
        // Set on the first run, even when initialization was skipped, so native libs load through
        // the APK-extracting fallback.
        NativeLoader.initIfUninitialized(new NativeLoaderDelegate() {
            @Override
            public boolean loadLibrary(String libraryName, int flags) {
                // Each load goes through loadNativeLibrary with the context captured from run. It
                // reports success unconditionally because failures surface as thrown errors.
                loadNativeLibrary(context, libraryName);
                return true;
            }

            @Override
            public String getLibraryPath(String libraryName) {
                // Returns the extraction path even when no file has been extracted there.
                return NativeLibraryUtils.getLibraryFile(context, libraryName).getAbsolutePath();
            }

            @Override
            public int getSoSourcesVersion() {
                return 0;
            }
        });
    }
}

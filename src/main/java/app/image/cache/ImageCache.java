/*
 * Keeps keyframes images loaded from app assets in one shared LRU cache keyed by asset path. On a
 * hit, getImageAsync answers at once through the callback on the calling thread. On a miss it
 * queues an ImageLoadTask on MainExecutor, which loads the image, caches it and then posts the
 * callback. preloadImage only fills the cache. Both paths read images through loadKFImage, and a
 * null result from it means nothing is cached and no callback runs.
 */
package app.image.cache;

import android.content.Context;
import android.util.LruCache;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.AwemeApplication;

import com.facebook.keyframes.deserializers.KFImageDeserializer;
import com.facebook.keyframes.model.KFImage;
import app.launch.AssetKFImageLoader;
import base.utils.AdUtils;
import d.s.a.executor.MainExecutor;

import java.io.InputStream;

public class ImageCache {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 *kf的缓存大小自适应
	 */
	public LruCache<String, KFImage> cache = new LruCache<String, KFImage>(5 * 1024 * 1024) {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public int sizeOf(String key, KFImage value) {
			PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 10906);
			if (proxy.isSupported) {
				return ((Integer) proxy.result).intValue();
			}
			// Each entry weighs one plus the sum of its canvas size. An array of 2.5 and 3.0 gives
			// int(6.5) = 6, and a null or empty array gives 1. Negative sums are not guarded here.
			if (value != null && value.getCanvasSize() != null && value.getCanvasSize().length > 0) {
				float weight = 1.0F;
				for (float f : value.getCanvasSize()) {
					weight += f;
				}
				Logger.d("a", "sizeOf() called with: key = [" + key + "], value = [" + value + "]");
				return (int) weight;
			}
			return 1;
		}
	};


	public ImageCache() {
	}

	public static class ImageCacheHolder {
		public static ImageCache INSTANCE = new ImageCache();
	}

	public static ImageCache getInstance() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10914);
		if (proxy.isSupported) {
			return (ImageCache) proxy.result;
		}
		// The holder class is initialized only on first access, so the instance is created lazily
		// and exactly once, under JVM class-initialization locking.
		return ImageCacheHolder.INSTANCE;
	}

	public void getImageAsync(String key, ImageCallback cb) {
		if (PatchProxy.proxy(new Object[]{key, cb}, this, changeQuickRedirect, false, 10910).isSupported) {
			return;
		}
		loadImage(key, cb, true);
	}

	/**
	 * A hit calls back before this method returns. A miss calls back later, or never if loading
	 * fails. When cache is true, the task also stores the loaded image.
	 */
	private void loadImage(String key, ImageCallback cb, boolean cache) {
		if (PatchProxy.proxy(new Object[]{key, cb, new Byte(cache ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 10913).isSupported) {
			return;
		}
		KFImage kfImage = this.cache.get(key);
		if (kfImage != null) {
			Logger.d("a", "hit cache, key name is " + key);
			cb.onImageLoaded(kfImage, key);
		} else {
			MainExecutor.execute(new ImageLoadTask(this, key, cache, cb));
		}
	}


	public void preloadImage(final String key) {
		if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 10915).isSupported) {
			return;
		}
		// The start time is taken before queuing, so the logged cost includes the wait on
		// MainExecutor as well as the load itself.
		final long startLoadTime = System.currentTimeMillis();
		KFImage kfImage = this.cache.get(key);
		// A key already in the cache is not reloaded. A miss stores the loaded image and fires no
		// callback.
		if (kfImage != null) {
			return;
		}
		MainExecutor.execute(new Runnable() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public void run() {
			if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10907).isSupported) {
				return;
			}
			KFImage kfImage = ImageCache.loadKFImage(ImageCache.this, key);
			if (kfImage == null) {
				return;
			}
			ImageCache.this.cache.put(key, kfImage);
			Logger.d("a", "preload KFImage cost:" + (System.currentTimeMillis() - startLoadTime));
		}
	});
	}

	/**
	 * The method is static and takes the instance explicitly. Before loading, it checks three
	 * patch hooks in turn: its own, the instance method's, and the asset loader's.
	 */
	public static KFImage loadKFImage(ImageCache imageCache, String str) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imageCache, str}, null, changeQuickRedirect, true, 10916);
		if (proxy.isSupported) {
			return (KFImage) proxy.result;
		}
		PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{str}, imageCache, changeQuickRedirect, false, 10912);
		if (proxy2.isSupported) {
			return (KFImage) proxy2.result;
		}
		Context applicationContext = AwemeApplication.getApplication();
		PatchProxyResult proxy3 = PatchProxy.proxy(new Object[]{applicationContext, str}, null, AssetKFImageLoader.changeQuickRedirect, true, 22207);
		if (proxy3.isSupported) {
			return (KFImage) proxy3.result;
		}
		InputStream inputStream = null;
		if (applicationContext != null) {
			try {
				inputStream = applicationContext.getResources().getAssets().open(str);
				KFImage image = KFImageDeserializer.deserialize(inputStream);
				return image;
			} catch (Exception e) {
				Logger.e("KFImageUtils", "crash on getKFImage", e);
				return null;
			} finally {
				AdUtils.closeQuietly(inputStream);
			}
		}
		return null;
	}
}

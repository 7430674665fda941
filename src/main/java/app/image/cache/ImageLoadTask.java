/*
 * Runnable that loads one keyframes image for an ImageCache key. It stores the image in the
 * owner's cache when shouldCache is set, then posts the callback through MainExecutor.post. A
 * failed load returns early, so neither the cache nor the callback is touched.
 */
package app.image.cache;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.facebook.keyframes.model.KFImage;
import d.s.a.executor.MainExecutor;

public class ImageLoadTask implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final ImageCallback callback;
	public final ImageCache owner;
	public final String key;
	public final boolean shouldCache;

	public ImageLoadTask(ImageCache owner, String str, boolean z, ImageCallback imageCallback) {
		this.owner = owner;
		this.key = str;
		this.shouldCache = z;
		this.callback = imageCallback;
	}

	@Override
	public void run() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10909).isSupported) {
			return;
		}
		Logger.d("a", "load kfimage, key name is " + this.key);
		KFImage kfImage = ImageCache.loadKFImage(this.owner, this.key);
		if (kfImage == null) {
			return;
		}
		// The image is cached before the callback is posted, so a request for the same key made
		// inside the callback hits the cache unless the entry was evicted.
		if (this.shouldCache) {
			this.owner.cache.put(this.key, kfImage);
		}
		MainExecutor.post(new Runnable() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void run() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10908).isSupported) {
					return;
				}
				ImageLoadTask imageLoadTask = ImageLoadTask.this;
				imageLoadTask.callback.onImageLoaded(kfImage, imageLoadTask.key);
			}
		});
	}
}

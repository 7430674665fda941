/*
 * Image view that loads a UrlModel through the image pipeline and starts an animated image only
 * when three flags hold together: attached, animationReady and userVisible. bindUrlModel shows any
 * cached first-frame drawable as a placeholder, builds a controller from the model's requests and
 * routes its callbacks to controllerListener. That listener clears animationReady in three of its
 * callbacks. In b it sets the flag from whether an Animatable arrived, queues first-frame caching
 * for uncached animated images and may start playback. Callers drive setAttached and
 * setUserVisibleHint, then call tryStartAnimation or stopAnimation themselves.
 */
package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.animated.base.AnimatedImage;
import com.facebook.imagepipeline.animated.base.AnimatedImageFrame;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import com.facebook.drawee.drawable.ScalingUtils;
import d.i.i.k.f_2;

import app.image.fresco.loader.RemoteImageLoader;
import app.view.badge.listener.BadgeCallback;
import app.image.cache2.BitmapMemoryCache;
import app.image.cache.task.BitmapDecodeTask;
import app.image.cache.task.BitmapTaskManager;
import app.image.cache.task.CacheResultContinuation;
import app.image.cache.task.FixedSizeSerialExecutor;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;

public class AnimatedImageView extends RemoteImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held weakly so this view does not keep the callback alive; onShow fires only while the
     * callback is still reachable.
     */
    public WeakReference<BadgeCallback> animationListener;
    /**
     * Set true only in controllerListener.b when an Animatable arrives; every other callback of
     * that listener resets it to false.
     */
    public boolean animationReady;
    public boolean attached;
    /**
     * Handed to RemoteImageLoader.createControllerListener by bindUrlModel; each callback runs its
     * body only when the redirect hook does not handle it.
     */
    public d.i.f.c.e_2<f_2> controllerListener = new d.i.f.c.e_2<f_2>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void a(String str, Object obj) {
            if (!PatchProxy.proxy(new Object[]{str, (f_2) obj}, this, changeQuickRedirect, false, 11658).isSupported) {
                AnimatedImageView.this.animationReady = false;
            }
        }

        @Override
        public void b(String str, Object obj, Animatable animatable) {
            f_2 imageInfo = (f_2) obj;
            if (!PatchProxy.proxy(new Object[]{str, imageInfo, animatable}, this, changeQuickRedirect, false, 11656).isSupported) {
                // The finish listener is told first, before any caching or animation work, for
                // every result whether animated or still.
                ImageLoadFinishListener listener = AnimatedImageView.this.imageLoadFinishListener;
                if (listener != null) {
                    listener.onImageLoadFinished();
                }
                String url = AnimatedImageView.this.getUrl();
                // Decode and cache the first frame of an animated image that is not cached yet
                if (!TextUtils.isEmpty(url) && BitmapMemoryCache.getInstance().getCachedDrawable(url) == null && imageInfo != null && imageInfo.info instanceof CloseableAnimatedImage) {
                    BitmapTaskManager taskManager = BitmapTaskManager.INSTANCE;
                    CloseableAnimatedImage animatedImage = (CloseableAnimatedImage) imageInfo.info;
                    if (!PatchProxy.proxy(new Object[]{url, animatedImage}, taskManager, BitmapTaskManager.changeQuickRedirect, false, 16897).isSupported) {
                        if (!PatchProxy.proxy(new Object[0], taskManager, BitmapTaskManager.changeQuickRedirect, false, 16898).isSupported
                                && taskManager.executor == null) {
                            // The executor is built once, on the first animated result that
                            // reaches this point, and reused for later decodes; it wraps a
                            // single-thread executor.
                            taskManager.executor = new FixedSizeSerialExecutor(Executors.newSingleThreadExecutor(), 10);
                        }
                        if (url != null && animatedImage != null && animatedImage.getImageResult() != null) {
                            AnimatedImage image = animatedImage.getImageResult().getImage();
                            if (image != null) {
                                // Only frame 0 is decoded; a missing image or frame skips caching
                                // without affecting the animation flags set below.
                                AnimatedImageFrame frame = image.getFrame(0);
                                if (frame != null) {
                                    // A BitmapDecodeTask and a CacheResultContinuation that share
                                    // the same taskManager are passed to g.f_2.a together with the
                                    // manager's executor.
                                    g.f_2.a(new BitmapDecodeTask(taskManager, url, frame, animatedImage, image), taskManager.executor)
                                            .e(new CacheResultContinuation(taskManager), g.f_2.j, null);
                                }
                            }
                        }
                    }
                }
                if (animatable != null) {
                    AnimatedImageView view = AnimatedImageView.this;
                    view.animationReady = true;
                    // Playback starts here only if the view is attached; otherwise the ready flag
                    // waits for a later tryStartAnimation call, which also checks userVisible.
                    if (view.attached) {
                        view.tryStartAnimation();
                    }
                } else {
                    AnimatedImageView.this.animationReady = false;
                }
            }
        }

        @Override
        public void c(String str, Throwable th) {
            if (PatchProxy.proxy(new Object[]{str, th}, this, changeQuickRedirect, false, 11657).isSupported) {
                return;
            }
            AnimatedImageView.this.animationReady = false;
        }

        @Override
        public void d(String str) {
            if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 11655).isSupported) {
                return;
            }
            AnimatedImageView.this.animationReady = false;
        }
    };
    public ImageLoadFinishListener imageLoadFinishListener;
    /**
     * Defaults to false, so tryStartAnimation does nothing until setUserVisibleHint(true) has been
     * called.
     */
    public boolean userVisible;
    /**
     * Set only by bindUrlModel, and only when the model has a non-empty URL list; getUrl reads the
     * list's first entry.
     */
    public UrlModel urlModel;

    public interface ImageLoadFinishListener {
        void onImageLoadFinished();
    }

    /**
     * Overriding with an empty body means that no call to init on this view runs RemoteImageView's
     * own init.
     */
    @Override
    public void init() {
    }

    public void setAnimationListener(BadgeCallback badgeCallback) {
        if (PatchProxy.proxy(new Object[]{badgeCallback}, this, changeQuickRedirect, false, 11661).isSupported) {
            return;
        }
        this.animationListener = new WeakReference<>(badgeCallback);
    }

    public void setUserVisibleHint(boolean userVisible) {
        this.userVisible = userVisible;
    }

    public AnimatedImageView(Context context) {
        super(context);
        init();
    }

    public void setImageLoadFinishListener(ImageLoadFinishListener listener) {
        this.imageLoadFinishListener = listener;
    }

    public AnimatedImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public AnimatedImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    public void tryStartAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11660).isSupported) {
            return;
        }
        if (getController() != null) {
            // All three flags must hold; an animation that is already running is left alone, so
            // onShow fires once per actual start.
            if (this.attached && this.animationReady && this.userVisible) {
                Animatable animatable = getController().getAnimatable();
                if (animatable != null && !animatable.isRunning()) {
                    animatable.start();
                    if (this.animationListener != null && this.animationListener.get() != null) {
                        this.animationListener.get().onShow();
                    }
                }
            }
        }
    }

    public void stopAnimation() {
        // Unlike tryStartAnimation, this ignores the flags; a missing controller or Animatable
        // makes it a no-op.
        Animatable animatable = getController() == null ? null : getController().getAnimatable();
        if (animatable != null && animatable.isRunning()) {
            animatable.stop();
        }
    }

    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11662);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns the empty string for a missing model, a null list or an empty list; otherwise it
        // returns the first URL, so [a, b] gives a.
        if (this.urlModel == null || this.urlModel.getUrlList() == null || this.urlModel.getUrlList().size() == 0) {
            return "";
        } else {
            return this.urlModel.getUrlList().get(0);
        }
    }

    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    public void bindUrlModel(UrlModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 11663).isSupported) {
            return;
        }
        // A null model or an empty URL list leaves the view and its current controller untouched.
        if (model != null && model.getUrlList() != null && model.getUrlList().size() != 0) {
            this.urlModel = model;
            GenericDraweeHierarchy hierarchy = getHierarchy();
            Context context = null;
            // Clears the old placeholder first so a stale frame from a previous URL is not shown;
            // it is replaced only when the new URL has a cached drawable.
            hierarchy.setPlaceholderImage(null);
            BitmapDrawable cachedDrawable = BitmapMemoryCache.getInstance().getCachedDrawable(getUrl());
            if (cachedDrawable != null) {
                getHierarchy().setPlaceholderImage(cachedDrawable, ScalingUtils.ScaleType.CENTER_CROP);
            }
            d.i.i.r.c[] buildImageRequests = RemoteImageLoader.buildImageRequests(model, null, null);
            if (buildImageRequests != null && buildImageRequests.length != 0) {
                PipelineDraweeControllerBuilder newDraweeControllerBuilder = Fresco.newDraweeControllerBuilder();
                // Passing the old controller lets the builder reuse it instead of allocating a new
                // one on every bind.
                newDraweeControllerBuilder.setOldController(getController());
                // The requests are tried in order and the first available one is shown;
                // buildImageRequests[0] supplies the source URI given to the listener.
                newDraweeControllerBuilder.setFirstAvailableImageRequests(buildImageRequests);
                // Falls back to the null context when getContext() returns null.
                Context appContext = getContext() != null ? getContext().getApplicationContext() : context;
                newDraweeControllerBuilder.setControllerListener(RemoteImageLoader.createControllerListener(this.controllerListener, buildImageRequests[0].getSourceUri(), appContext, model));
                setController(newDraweeControllerBuilder.build());
            }
        }
    }
}

/*
 * Loads a remote image into a RemoteImageView through a Fresco drawee controller and works through
 * the model's URL list by index. load builds an ImageLoadTask that holds the view, model, size,
 * callback and a URL cursor. start then takes the next URL, builds or reuses one request array,
 * one builder and one controller, and sets that controller on the view. The listener starts an
 * Animatable it receives when autoplay is on. On an error it shows a retry image through the
 * callback and calls start again, and start stops once the cursor passes the end of the list.
 */
package ui.image.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;

import comment.adapter.CommentReplyViewBinder;

import common.util.AdUtils;

import d.i.f.c.e_2;
import com.facebook.drawee.drawable.ScalingUtils;
import d.i.i.k.f_2;

import java.util.List;

public class RemoteImageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Loads with no resize (width and height 0) and with autoplay on.
     */
    public static void load(RemoteImageView imageView, UrlModel urlModel, LoadCallback loadCallback) {
        if (PatchProxy.proxy(new Object[]{imageView, urlModel, loadCallback}, null, changeQuickRedirect, true, 15323).isSupported) {
            return;
        }
        load(imageView, urlModel, 0, 0, loadCallback, true);
    }

    /**
     * Per-load state: the URL cursor, the cached request array, the builder and controller reused
     * across start calls, and the listener that plays animations or retries.
     */
    public static final class ImageLoadTask {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Index of the URL the next start will try; getUrl reads it and then increments it.
         */
        public int attempt;
        public boolean autoPlay;
        public DraweeController controller;
        public PipelineDraweeControllerBuilder controllerBuilder;
        public LoadCallback callback;
        public UrlModel model;
        /**
         * Created in the constructor before the other fields are assigned; it reaches the task
         * through ImageLoadTask.this, so it reads view, callback and autoPlay when it is called.
         */
        public e_2<f_2> listener;
        public ImageRequest[] requests;
        public int width;
        public RemoteImageView view;
        public int height;

        public ImageLoadTask(RemoteImageView imageView, UrlModel urlModel, int width, int height, LoadCallback loadCallback) {
            this.attempt = 0;
            this.autoPlay = true;
            this.listener = new e_2() {
                public static ChangeQuickRedirect changeQuickRedirect;
                // True only after b receives a non-null Animatable; every other callback clears
                // it, and playAnimation does nothing while it is false.
                public boolean imageLoaded = false;

                @Override
                public void a(String str, Object obj) {
                    this.imageLoaded = false;
                }

                @Override
                public void b(String str, Object obj, Animatable animatable) {
                    if (PatchProxy.proxy(new Object[]{str, (f_2) obj, animatable}, this, changeQuickRedirect, false, 15318).isSupported) {
                        return;
                    }
                    if (animatable != null) {
                        this.imageLoaded = true;
                        playAnimation();
                    } else {
                        this.imageLoaded = false;
                    }
                }

                @Override
                public void c(final String str, final Throwable th) {
                    if (PatchProxy.proxy(new Object[]{str, th}, this, changeQuickRedirect, false, 15319).isSupported) {
                        return;
                    }
                    // Any non-null callback is cast to CommentReplyViewBinder, so a callback of
                    // another LoadCallback type would throw ClassCastException here.
                    if (ImageLoadTask.this.callback != null) {
                        CommentReplyViewBinder commentReplyViewBinder = (CommentReplyViewBinder) ImageLoadTask.this.callback;
                        if (!PatchProxy.proxy(new Object[0], commentReplyViewBinder, CommentReplyViewBinder.changeQuickRedirect, false, 13898).isSupported) {
                            // Shows the retry drawable centred inside the holder's view, decoded
                            // as ARGB_8888 and replacing the view's old controller, then records
                            // in the holder that retry is shown.
                            commentReplyViewBinder.holder.gifEmojiView.setBackgroundResource(R.color.BGTertiary);
                            commentReplyViewBinder.holder.gifEmojiView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
                            ImageDecodeOptionsBuilder decodeOptionsBuilder = ImageDecodeOptions.newBuilder();
                            decodeOptionsBuilder.setBitmapConfig(Bitmap.Config.ARGB_8888);
                            ImageDecodeOptions decodeOptions = decodeOptionsBuilder.build();
                            PipelineDraweeControllerBuilder newDraweeControllerBuilder = Fresco.newDraweeControllerBuilder();
                            newDraweeControllerBuilder.setOldController(commentReplyViewBinder.holder.gifEmojiView.getController());
                            ImageRequestBuilder requestForIdResource = ImageRequestBuilder.newBuilderWithResourceId(R.drawable.aweme_comment_img_comment_gif_emoji_retry);
                            requestForIdResource.setImageDecodeOptions(decodeOptions);
                            newDraweeControllerBuilder.setImageRequest(requestForIdResource.build());
                            commentReplyViewBinder.holder.gifEmojiView.setController(newDraweeControllerBuilder.build());
                            commentReplyViewBinder.holder.retryShown = true;
                        }
                    }
                    // Retries through start, which advances the URL index; once the list is used
                    // up, start returns without touching the view.
                    ImageLoadTask.this.start();
                    this.imageLoaded = false;
                }

                @Override
                public void d(String str) {
                    this.imageLoaded = false;
                }

                // Starts the loaded animation if it is not running yet and autoplay is on.
                private void playAnimation() {
                    // Requires the view to hold a controller and imageLoaded to be true; the cast
                    // assumes that controller is an AbstractDraweeController.
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15317).isSupported && ImageLoadTask.this.view.getController() != null && this.imageLoaded) {
                        Animatable animatable = ((AbstractDraweeController) ImageLoadTask.this.view.getController()).getAnimatable();
                        // An animation that is already running is left alone, and the autoPlay
                        // value set by load is honoured.
                        if (animatable != null && !animatable.isRunning() && ImageLoadTask.this.autoPlay) {
                            animatable.start();
                        }
                    }
                }

                @Override
                public void e(String str, Object obj) {
                }

                @Override
                public void f(String str, Throwable th) {
                }
            };
            this.view = imageView;
            this.model = urlModel;
            this.width = width;
            this.height = height;
            this.callback = loadCallback;
        }

        public void start() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15320).isSupported) {
                return;
            }
            String url = getUrl();
            // A null URL means the list is empty or the index has passed its end, so nothing is
            // loaded.
            if (url == null) {
                return;
            }
            ImageRequest[] imageRequests = getRequests(url);
            // The builder is made once, taking the view's current controller as the old one and
            // this task's listener; later starts reuse it.
            if (this.controllerBuilder == null) {
                PipelineDraweeControllerBuilder newDraweeControllerBuilder = Fresco.newDraweeControllerBuilder();
                newDraweeControllerBuilder.setAutoPlayAnimations(true);
                newDraweeControllerBuilder.setOldController(this.view.getController());
                newDraweeControllerBuilder.setFirstAvailableImageRequests(imageRequests);
                PipelineDraweeControllerBuilder pipelineBuilder = newDraweeControllerBuilder;
                pipelineBuilder.setControllerListener(this.listener);
                this.controllerBuilder = pipelineBuilder;
            }
            this.controllerBuilder.setFirstAvailableImageRequests(imageRequests);
            // The controller is built once, with tap-to-retry enabled; later starts set the same
            // controller on the view again.
            if (this.controller == null) {
                this.controllerBuilder.setTapToRetryEnabled(true);
                this.controller = this.controllerBuilder.build();
            }
            this.view.setController(this.controller);
        }

        private ImageRequest[] getRequests(String str) {
            PatchProxyResult fix = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 15321);
            if (fix.isSupported) {
                return (ImageRequest[]) fix.result;
            }
            // The array is built on the first call only; later calls return it whatever str is.
            if (this.requests == null) {
                ImageDecodeOptionsBuilder decodeOptionsBuilder = ImageDecodeOptions.newBuilder();
                decodeOptionsBuilder.setBitmapConfig(Bitmap.Config.ARGB_8888);
                decodeOptionsBuilder.setDecodeAllFrames(false);
                ImageDecodeOptions decodeOptions = decodeOptionsBuilder.build();
                ImageRequestBuilder imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(str));
                imageRequest.setImageDecodeOptions(decodeOptions);
                int h = this.height;
                // Resize options are added only when both sizes are positive; the public load
                // passes 0 and 0, so its requests get none.
                if (h > 0) {
                    int w = this.width;
                    if (w > 0) {
                        imageRequest.setResizeOptions(new ResizeOptions(w, h));
                    }
                }
                this.requests = new ImageRequest[]{imageRequest.build()};
            }
            return this.requests;
        }

        // Each call moves on to the next URL of the model.
        private String getUrl() {
            // Post-increment: with two URLs, the first start uses index 0, the second uses index
            // 1, and the third gets null and stops.
            return getSmartUrl(this.model.getUrlList(), this.attempt++);
        }

        private String getSmartUrl(List<String> list, int i) {
            PatchProxyResult fix = PatchProxy.proxy(new Object[]{list, new Integer(i)}, this, changeQuickRedirect, false, 15322);
            if (fix.isSupported) {
                return (String) fix.result;
            }
            // Returns null when AdUtils reports the list empty or when i is at or past its size,
            // for example i = 2 on a two-item list.
            if (AdUtils.isEmpty(list) || i >= list.size()) {
                return null;
            }
            return list.get(i);
        }
    }

    private static void load(RemoteImageView imageView, UrlModel urlModel, int w, int h, LoadCallback loadCallback, boolean autoPlayAnimation) {
        // Returns when a patch handled the call or when the model has neither URLs nor a URI; a
        // model with only a URI passes, but start then finds no URL.
        if (PatchProxy.proxy(new Object[]{imageView, urlModel, Integer.valueOf(w), Integer.valueOf(h), loadCallback, new Byte(autoPlayAnimation ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 15324).isSupported || (AdUtils.isEmpty(urlModel.getUrlList()) && TextUtils.isEmpty(urlModel.getUri()))) {
            return;
        }
        ImageLoadTask imageLoadTask = new ImageLoadTask(imageView, urlModel, w, h, loadCallback);
        // Overrides the constructor's default of true before start, so the listener sees the
        // caller's choice.
        imageLoadTask.autoPlay = autoPlayAnimation;
        imageLoadTask.start();
    }
}

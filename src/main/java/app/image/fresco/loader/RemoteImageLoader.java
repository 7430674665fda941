/*
 * Loads images into a RemoteImageView through the Fresco pipeline, from a resource id, a plain url
 * string or a UrlModel that holds several candidate urls. The UrlModel paths pass through
 * unwrapModel; then buildImageRequests makes one request for each url that AdUtils.shouldSkip lets
 * through, decoded as RGB_565 with a single frame. A drawee controller is then built from that
 * array with setFirstAvailableImageRequests and given the listener from createControllerListener.
 * Each loader passes the view's current controller as the old one, so Fresco can reuse it. Each
 * static method first offers the call to PatchProxy and skips its own body when the patch reports
 * isSupported.
 */
package app.image.fresco.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;

import d.s.a.executor.MainExecutor;

import app.util.AdUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class RemoteImageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds a resource-id request only to read its source uri and sets that uri on the view; a
     * null view is ignored.
     */
    public static void loadResourceImage(RemoteImageView remoteImageView, int resId) {
        if (PatchProxy.proxy(new Object[]{remoteImageView, Integer.valueOf(resId)}, null, changeQuickRedirect, true, 11278).isSupported) {
            return;
        }
        if (remoteImageView != null) {
            remoteImageView.setImageURI(ImageRequestBuilder.newBuilderWithResourceId(resId).build().getSourceUri());
        }
    }

    public static void loadResourceImageResized(RemoteImageView remoteImageView, int resId, int width, int height) {
        if (PatchProxy.proxy(new Object[]{remoteImageView, Integer.valueOf(resId), Integer.valueOf(width), Integer.valueOf(height)}, null, changeQuickRedirect, true, 11294).isSupported) {
            return;
        }
        if (remoteImageView != null) {
            ImageDecodeOptionsBuilder decodeOptionsBuilder = new ImageDecodeOptionsBuilder();
            decodeOptionsBuilder.setBitmapConfig(Bitmap.Config.RGB_565);
            decodeOptionsBuilder.setDecodeAllFrames(false);
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithResourceId(resId);
            requestBuilder.setImageDecodeOptions(decodeOptionsBuilder.build());
            // A width or height of zero or less means no resize, so (100, 0) decodes at full size
            // while (100, 80) is resized.
            ResizeOptions resizeOptions = (width <= 0 || height <= 0) ? null : new ResizeOptions(width, height);
            if (resizeOptions != null) {
                requestBuilder.setResizeOptions(resizeOptions);
            }
            PipelineDraweeControllerBuilder newDraweeControllerBuilder = Fresco.newDraweeControllerBuilder();
            newDraweeControllerBuilder.setOldController(remoteImageView.getController());
            newDraweeControllerBuilder.setImageRequest(requestBuilder.build());
            remoteImageView.setController(newDraweeControllerBuilder.build());
        }
    }

    /**
     * Passes -1 for both sizes, which means no resize and no postprocessor.
     */
    public static void loadImage(RemoteImageView remoteImageView, UrlModel urlModel) {
        if (PatchProxy.proxy(new Object[]{remoteImageView, urlModel}, null, changeQuickRedirect, true, 11279).isSupported) {
            return;
        }
        loadResizedImageWithListener(remoteImageView, urlModel, -1, -1, null);
    }

    public static void loadImageResized(RemoteImageView remoteImageView, UrlModel urlModel, int width, int height) {
        if (PatchProxy.proxy(new Object[]{remoteImageView, urlModel, Integer.valueOf(width), Integer.valueOf(height)}, null, changeQuickRedirect, true, 11287).isSupported) {
            return;
        }
        loadResizedImageWithListener(remoteImageView, urlModel, width, height, null);
    }

    /**
     * Does nothing when the view is null, the model unwraps to null or has no urls, its uri
     * contains .gif, or every url is skipped so that no request is built.
     */
    public static void loadResizedImageWithListener(RemoteImageView remoteImageView, UrlModel urlModel, int width, int height, Postprocessor postprocessor) {
        if (PatchProxy.proxy(new Object[]{remoteImageView, urlModel, Integer.valueOf(width), Integer.valueOf(height), postprocessor}, null, changeQuickRedirect, true, 11285).isSupported) {
            return;
        }
        UrlModel unwrapModel = unwrapModel(urlModel);
        if (remoteImageView != null && unwrapModel != null && unwrapModel.getUrlList() != null && unwrapModel.getUrlList().size() != 0) {
            // The gif test reads the model's uri, not the urls in its list, so a gif url in the
            // list is still loaded when the uri lacks .gif.
            if (unwrapModel.getUri().contains(".gif")) {
                Logger.d("GIF_IMAGE", "skip gif image process");
                return;
            }
            ResizeOptions resizeOptions = (width <= 0 || height <= 0) ? null : new ResizeOptions(width, height);
            d.i.i.r.c[] buildImageRequests = buildImageRequests(unwrapModel, resizeOptions, postprocessor);
            if (buildImageRequests != null && buildImageRequests.length != 0) {
                PipelineDraweeControllerBuilder newDraweeControllerBuilder = Fresco.newDraweeControllerBuilder();
                newDraweeControllerBuilder.setOldController(remoteImageView.getController());
                newDraweeControllerBuilder.setFirstAvailableImageRequests(buildImageRequests);
                // A view without a context passes null, and the listener later hands that null to
                // the network checks when a load fails.
                Context applicationContext = remoteImageView.getContext() != null ? remoteImageView.getContext().getApplicationContext() : null;
                // Failure reports always carry the first request's source uri, whichever request
                // in the array was being tried.
                newDraweeControllerBuilder.setControllerListener(createControllerListener(null, buildImageRequests[0].getSourceUri(), applicationContext, unwrapModel));
                remoteImageView.setController(newDraweeControllerBuilder.build());
            }
        }
    }

    /**
     * Same path as loadResizedImageWithListener but without resize or postprocessor; the caller's
     * listener is wrapped, so it still gets each callback while failures are also reported.
     */
    public static void loadImageWithControllerListener(RemoteImageView remoteImageView, UrlModel urlModel, d.i.f.c.e_2<d.i.i.k.f_2> controllerListener) {
        if (PatchProxy.proxy(new Object[]{remoteImageView, urlModel, controllerListener}, null, changeQuickRedirect, true, 11299).isSupported) {
            return;
        }
        UrlModel unwrapModel = unwrapModel(urlModel);
        if (remoteImageView != null && unwrapModel != null && unwrapModel.getUrlList() != null && unwrapModel.getUrlList().size() != 0) {
            if (unwrapModel.getUri().contains(".gif")) {
                Logger.d("GIF_IMAGE", "skip gif image process");
                return;
            }
            d.i.i.r.c[] buildImageRequests = buildImageRequests(unwrapModel, null, null);
            if (buildImageRequests != null && buildImageRequests.length != 0) {
                PipelineDraweeControllerBuilder newDraweeControllerBuilder = Fresco.newDraweeControllerBuilder();
                newDraweeControllerBuilder.setOldController(remoteImageView.getController());
                newDraweeControllerBuilder.setFirstAvailableImageRequests(buildImageRequests);
                Context applicationContext = remoteImageView.getContext() != null ? remoteImageView.getContext().getApplicationContext() : null;
                newDraweeControllerBuilder.setControllerListener(createControllerListener(controllerListener, buildImageRequests[0].getSourceUri(), applicationContext, unwrapModel));
                remoteImageView.setController(newDraweeControllerBuilder.build());
            }
        }
    }

    /**
     * Passes -1 for both sizes, meaning full size.
     */
    public static void loadImageFromUrl(RemoteImageView remoteImageView, String url) {
        if (PatchProxy.proxy(new Object[]{remoteImageView, url}, null, changeQuickRedirect, true, 11290).isSupported) {
            return;
        }
        loadResizedImageFromUrl(remoteImageView, url, -1, -1);
    }

    public static void loadResizedImageFromUrl(RemoteImageView remoteImageView, String url, int width, int height) {
        if (PatchProxy.proxy(new Object[]{remoteImageView, url, Integer.valueOf(width), Integer.valueOf(height)}, null, changeQuickRedirect, true, 11295).isSupported) {
            return;
        }
        if (remoteImageView != null) {
            // A hot patch may replace the url here.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 11286);
            if (result.isSupported) {
                url = (String) result.result;
            }
            // TextUtils.isEmpty is true for null as well as "", so either shows the default avatar
            // resource instead of a blank view.
            if (TextUtils.isEmpty(url)) {
                loadResourceImage(remoteImageView, R.drawable.ic_img_signin_defaultavatar);
                return;
            }
            // Here the gif test is on the raw url string, so it matches .gif anywhere in it,
            // including before a query string.
            if (url.contains(".gif")) {
                Logger.d("GIF_IMAGE", "skip gif image process");
                return;
            }
            ResizeOptions resizeOptions = (width <= 0 || height <= 0) ? null : new ResizeOptions(width, height);
            // Unlike the UrlModel paths, this builds one request with Fresco's default decode
            // options and attaches no controller listener.
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
            if (resizeOptions != null) {
                requestBuilder.setResizeOptions(resizeOptions);
            }
            com.facebook.imagepipeline.request.ImageRequest request = requestBuilder.build();
            PipelineDraweeControllerBuilder newDraweeControllerBuilder = Fresco.newDraweeControllerBuilder();
            newDraweeControllerBuilder.setOldController(remoteImageView.getController());
            newDraweeControllerBuilder.setImageRequest(request);
            remoteImageView.setController(newDraweeControllerBuilder.build());
        }
    }

    /**
     * The unpatched path returns an empty array, not null, when the model unwraps to null, has no
     * urls, or every url is skipped. Otherwise it returns one request per kept url in list order:
     * urls u1, u2, u3 with u2 skipped give two requests, for u1 and u3. A patch may return
     * anything, so callers still check for null.
     */
    public static d.i.i.r.c[] buildImageRequests(UrlModel urlModel, ResizeOptions resizeOptions, Postprocessor postprocessor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{urlModel, resizeOptions, postprocessor}, null, changeQuickRedirect, true, 11284);
        if (result.isSupported) {
            return (d.i.i.r.c[]) result.result;
        }
        UrlModel unwrapModel = unwrapModel(urlModel);
        if (unwrapModel == null || unwrapModel.getUrlList() == null || unwrapModel.getUrlList().size() == 0) {
            return new d.i.i.r.c[0];
        }
        ArrayList arrayList = new ArrayList();
        for (String url : unwrapModel.getUrlList()) {
            if (!AdUtils.shouldSkip(url)) {
                // Each url gets a fresh options builder; RGB_565 uses two bytes per pixel with no
                // alpha channel, and only the first frame is decoded.
                ImageDecodeOptionsBuilder decodeOptionsBuilder = new ImageDecodeOptionsBuilder();
                decodeOptionsBuilder.setBitmapConfig(Bitmap.Config.RGB_565);
                decodeOptionsBuilder.setDecodeAllFrames(false);
                ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
                requestBuilder.setImageDecodeOptions(decodeOptionsBuilder.build());
                if (postprocessor != null) {
                    requestBuilder.setPostprocessor(postprocessor);
                }
                if (resizeOptions != null) {
                    requestBuilder.setResizeOptions(resizeOptions);
                }
                arrayList.add(new d.i.i.r.c(requestBuilder));
            }
        }
        if (arrayList.size() == 0) {
            return new d.i.i.r.c[0];
        }
        return (d.i.i.r.c[]) arrayList.toArray(new d.i.i.r.c[arrayList.size()]);
    }

    /**
     * Wraps listener, which may be null, so that each callback is forwarded to it first. b then
     * queues FinalImageSetTask on MainExecutor, and c sends a failure log and a rate entry when
     * the network is available. uri and context are captured for that failure report, and urlModel
     * is stored by e.
     */
    public static d.i.f.c.e_2<d.i.i.k.f_2> createControllerListener(d.i.f.c.e_2<d.i.i.k.f_2> listener, Uri uri, Context context, UrlModel urlModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener, uri, context, urlModel}, null, changeQuickRedirect, true, 11281);
        if (result.isSupported) {
            return (d.i.f.c.e_2) result.result;
        }
        // Forwards every callback to the given listener and reports load failures.
        return new d.i.f.c.e_2() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public UrlModel model;
            public long startTime = System.currentTimeMillis();

            @Override
            public void e(String id, Object callerContext) {
                if (PatchProxy.proxy(new Object[]{id, callerContext}, this, changeQuickRedirect, false, 11267).isSupported) {
                    return;
                }
                // Each e call resets the start time and records the model, so a reused wrapper
                // times from its latest e.
                startTime = System.currentTimeMillis();
                model = urlModel;
                d.i.f.c.e_2 delegate = listener;
                if (delegate != null) {
                    delegate.e(id, callerContext);
                }
            }

            @Override
            public void a(String id, Object info) {
                // The info arrives as Object and is cast to f_2 before the patch check, so a value
                // of another type throws ClassCastException here.
                d.i.i.k.f_2 imageInfo = (d.i.i.k.f_2) info;
                if (!PatchProxy.proxy(new Object[]{id, imageInfo}, this, changeQuickRedirect, false, 11270).isSupported) {
                    d.i.f.c.e_2 delegate = listener;
                    if (delegate != null) {
                        delegate.a(id, imageInfo);
                    }
                }
            }

            @Override
            public void b(String id, Object info, Animatable animatable) {
                d.i.i.k.f_2 imageInfo = (d.i.i.k.f_2) info;
                if (!PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 11268).isSupported) {
                    d.i.f.c.e_2 delegate = listener;
                    if (delegate != null) {
                        delegate.b(id, imageInfo, animatable);
                    }
                    // Queued only after the delegate's b returns, so the caller's b runs before
                    // the success is counted.
                    MainExecutor.execute(new FinalImageSetTask(this));
                }
            }

            @Override
            public void c(String id, Throwable throwable) {
                if (!PatchProxy.proxy(new Object[]{id, throwable}, this, changeQuickRedirect, false, 11269).isSupported) {
                    d.i.f.c.e_2 delegate = listener;
                    if (delegate != null) {
                        delegate.c(id, throwable);
                    }
                    // With no network, failures are forwarded to the delegate but neither logged
                    // nor counted.
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        JSONObject jSONObject = new JSONObject();
                        // If building the JSON throws, the error is printed and the rate entry
                        // still goes out with whatever fields were put before the throw.
                        try {
                            jSONObject.put("errorDesc", throwable.toString());
                            jSONObject.put("url", uri.toString());
                            if (context != null) {
                                jSONObject.put("networkType", NetworkUtils.getNetworkAccessType(context));
                            }
                            TerminalMonitor.monitorCommonLog("aweme_image_load_log", "image_error", jSONObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The rate entry carries the same JSON object as the log, with status 1
                        // rather than the STATUS_SUCCESS that FinalImageSetTask sends.
                        TerminalMonitor.monitorStatusRate("aweme_image_load_error_rate", 1, jSONObject);
                    }
                }
            }

            @Override
            public void d(String id) {
                if (!PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 11265).isSupported) {
                    d.i.f.c.e_2 delegate = listener;
                    if (delegate != null) {
                        delegate.d(id);
                    }
                }
            }

            @Override
            public void f(String id, Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{id, throwable}, this, changeQuickRedirect, false, 11266).isSupported) {
                    return;
                }
                d.i.f.c.e_2 delegate = listener;
                if (delegate != null) {
                    delegate.f(id, throwable);
                }
            }
        };
    }

    /**
     * Fetches requests[index] as a full fetch and subscribes with CallerThreadExecutor, so
     * subscriber callbacks run on whichever thread delivers the result. Once index reaches the
     * array length it returns false without fetching; for example, index 2 on a two-request array
     * ends the fallback.
     */
    public static boolean startImageFetch(ImagePipeline pipeline, d.i.i.r.c[] requests, int index, DataSubscriber<CloseableReference<CloseableImage>> subscriber) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pipeline, requests, Integer.valueOf(index), subscriber}, null, changeQuickRedirect, true, 11297);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (index >= requests.length) {
            return false;
        } else {
            d.i.i.r.c request = requests[index];
            pipeline.fetchDecodedImage(request, null, com.facebook.imagepipeline.request.ImageRequest.RequestLevel.FULL_FETCH).subscribe(subscriber, CallerThreadExecutor.getInstance());
            return true;
        }
    }

    /**
     * Returns the model unchanged unless a patch supplies another, which may be null. Callers
     * unwrap before calling buildImageRequests, which then unwraps again.
     */
    public static UrlModel unwrapModel(UrlModel urlModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{urlModel}, null, changeQuickRedirect, true, 11283);
        return result.isSupported ? (UrlModel) result.result : urlModel;
    }

    /**
     * Declares no methods; ImageFetchSubscriber casts its instance to FeedImageListener to reach
     * the feed holder.
     */
    public interface FetchListener {
    }

    /**
     * Queued once a final image is set: the load counts as a success in the image load error rate,
     * beside the failures that the listener reports.
     */
    static final class FinalImageSetTask implements Runnable {
        final d.i.f.c.e_2 listener;

        FinalImageSetTask(d.i.f.c.e_2 listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            TerminalMonitor.monitorStatusRate(TerminalMonitor.SERVICE_IMAGE_LOAD_ERROR_RATE, TerminalMonitor.STATUS_SUCCESS, null);
        }
    }

    /** One image load to report on: its url model and when it started (0 when not set). */
    public static class ImageRequest {
        public UrlModel urlModel;
        public long startTime;
    }
}

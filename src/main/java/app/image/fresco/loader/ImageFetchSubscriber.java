/*
 * Follows Fresco data sources for an array of requests that are tried one after another. Each
 * failure fetches the next request into this same subscriber through
 * RemoteImageLoader.startImageFetch. A new result clears the background of the feed holder's image
 * view. The position to try next lives in nextIndex, so one instance tracks progress through one
 * array.
 */
package app.image.fresco.loader;

import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableImage;
import app.feed.holder2.FeedImageListener;

public final class ImageFetchSubscriber extends BaseDataSubscriber<CloseableReference<CloseableImage>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RemoteImageLoader.FetchListener listener;
    /**
     * Starts at 1, so the first failure asks for requests[1]. With three requests, failures fetch
     * indexes 1 and 2, and the third failure asks for index 3, which startImageFetch refuses.
     */
    public int nextIndex = 1;
    public final ImagePipeline imagePipeline;
    public final d.i.i.r.c[] requests;

    public ImageFetchSubscriber(RemoteImageLoader.FetchListener fetchListener, ImagePipeline pipeline, d.i.i.r.c[] imageRequests) {
        this.listener = fetchListener;
        this.imagePipeline = pipeline;
        this.requests = imageRequests;
    }

    @Override
    public void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        if (PatchProxy.proxy(new Object[]{dataSource}, this, changeQuickRedirect, false, 11275).isSupported) {
            return;
        }
        // FetchListener declares no methods, so the listener is cast to FeedImageListener to reach
        // its holder. The second patch check uses that class's own redirect; when it reports
        // isSupported, the background stays as it is.
        FeedImageListener feedListener = (FeedImageListener) this.listener;
        if (feedListener == null) {
            throw null;
        }
        if (!PatchProxy.proxy(new Object[]{dataSource}, feedListener, FeedImageListener.changeQuickRedirect, false, 15408).isSupported) {
            ImageView mCoverView = feedListener.holder.mImageView;
            if (mCoverView != null) {
                mCoverView.setBackground(null);
            }
        }
    }

    @Override
    public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        if (PatchProxy.proxy(new Object[]{dataSource}, this, changeQuickRedirect, false, 11274).isSupported) {
            return;
        }
        Throwable failure = dataSource.getFailureCause();
        ImagePipeline pipeline = this.imagePipeline;
        d.i.i.r.c[] imageRequests = this.requests;
        // The index is read and then advanced before the fetch starts, so a failure delivered for
        // the new fetch already sees the following slot.
        int index = this.nextIndex;
        this.nextIndex = index + 1;
        // Falls back to the next request; once none is left the failure ends here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pipeline, imageRequests, Integer.valueOf(index), this}, null,
                RemoteImageLoader.changeQuickRedirect, true, 11298);
        if (result.isSupported ? !((Boolean) result.result).booleanValue() : !RemoteImageLoader.startImageFetch(pipeline, imageRequests, index, this)) {
            RemoteImageLoader.FetchListener fetchListener = this.listener;
            new RuntimeException(failure);
            if ((FeedImageListener) fetchListener == null) {
                throw null;
            }
        }
    }
}

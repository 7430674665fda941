package ui.image.loader;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.util.List;


/** A comment's sticker image: the loader sets the view to load the model's first url; a model without urls leaves the view empty. */
@RunWith(RobolectricTestRunner.class)
public class RemoteImageLoaderTest {
    @Test
    public void theViewLoadsTheFirstUrlOfItsModel() {
        Application app = RuntimeEnvironment.getApplication();
        AwemeApplication.getInstance().getFrescoInitComponent().run(app);
        UrlModel sticker = new UrlModel();
        sticker.setUrlList(List.of("https://cdn.example/sticker/1.gif", "https://cdn.example/sticker/1b.gif"));
        RemoteImageView view = new RemoteImageView(app);
        RemoteImageLoader.load(view, sticker, null);
        assertTrue(String.valueOf(view.getController()).contains("https://cdn.example/sticker/1.gif"));

        RemoteImageView empty = new RemoteImageView(app);
        RemoteImageLoader.load(empty, new UrlModel(), null);
        assertNull(empty.getController());
    }
}

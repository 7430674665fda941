package player.codec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import app.settings.SettingsCenter;
import app.settings.core.model.SettingsData;
import codec.pool.CodecPoolImpl;
import codec.pool.CodecProxy;

/**
 * The codec choice: a decoder of a kind and size that the keep-codec settings list is kept in the
 * pool when its player lets it go and serves the next video of that size or smaller; any other is
 * released and the next video gets a new one.
 */
@RunWith(RobolectricTestRunner.class)
public class ProxyMediaCodecAdapterTest {
    private final Surface surface = new Surface(new SurfaceTexture(0));

    private MediaCodecAdapter.Configuration video(String mime, int width, int height) {
        MediaCodecInfo info = MediaCodecInfo.newInstance("decoder." + mime, mime, mime, null, true, false, true, false, false);
        Format format = new Format.Builder().setSampleMimeType(mime).setWidth(width).setHeight(height).build();
        return MediaCodecAdapter.Configuration.createForVideoDecoding(info, MediaFormat.createVideoFormat(mime, width, height), format, surface, null);
    }

    private static <T> T quiet(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> null));
    }

    @Test
    public void aListedCodecIsKeptAndReusedAnOtherIsReleased() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AwemeApplication.hostApplication = RuntimeEnvironment.getApplication();
        JSONObject keep = new JSONObject().put("codec_list", new JSONArray()
                .put(new JSONObject().put("type", MediaFormat.MIMETYPE_VIDEO_AVC).put("width", 1920).put("height", 1080)));
        SettingsCenter.obtainSettings(AwemeSettingsIncSDK.class)
                .updateSettings(new SettingsData(new JSONObject().put("keep_codec_video_info_settings", keep), null));
        MediaCodecRendererFactory renderers = new MediaCodecRendererFactory(context);
        renderers.createRenderers(new Handler(Looper.getMainLooper()), quiet(VideoRendererEventListener.class),
                quiet(AudioRendererEventListener.class), quiet(TextOutput.class), quiet(MetadataOutput.class));
        ProxyMediaCodecAdapter.AdapterFactory factory = new ProxyMediaCodecAdapter.AdapterFactory();
        try {
            MediaCodecAdapter first = factory.createAdapter(video(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080));
            MediaCodec kept = CodecProxy.INSTANCE.getCodec();
            first.release();
            factory.createAdapter(video(MediaFormat.MIMETYPE_VIDEO_AVC, 1280, 720));
            assertSame(kept, CodecProxy.INSTANCE.getCodec());
            assertTrue(CodecProxy.INSTANCE.getCurrentWrapper().getVideoCodecInfo().isReuse());

            MediaCodecAdapter other = factory.createAdapter(video(MediaFormat.MIMETYPE_VIDEO_HEVC, 1920, 1080));
            MediaCodec released = CodecProxy.INSTANCE.getCodec();
            other.release();
            factory.createAdapter(video(MediaFormat.MIMETYPE_VIDEO_HEVC, 1920, 1080));
            assertNotSame(released, CodecProxy.INSTANCE.getCodec());
            assertFalse(CodecProxy.INSTANCE.getCurrentWrapper().getVideoCodecInfo().isReuse());
        } finally {
            CodecPoolImpl.INSTANCE.releaseAll();
        }
    }
}

/*
 * The obfuscated name of Fresco's ControllerListener (outside code): a real ControllerListener
 * whose events go to a (submit), b (final image), c (failure), d (release), e (intermediate
 * image) and f (intermediate failure); image infos arrive as d.i.i.k.f_2.
 */
package d.i.f.c;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.ControllerListener;

import d.i.i.k.f_2;

public interface e_2<INFO> extends ControllerListener<Object> {
    void a(String id, Object callerContext);

    void b(String id, Object imageInfo, Animatable animatable);

    void c(String id, Throwable throwable);

    void d(String id);

    default void e(String id, Object imageInfo) {
    }

    default void f(String id, Throwable throwable) {
    }

    @Override
    default void onSubmit(String id, Object callerContext) {
        a(id, callerContext);
    }

    @Override
    default void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        b(id, f_2.of(imageInfo), animatable);
    }

    @Override
    default void onIntermediateImageSet(String id, Object imageInfo) {
        e(id, f_2.of(imageInfo));
    }

    @Override
    default void onIntermediateImageFailed(String id, Throwable throwable) {
        f(id, throwable);
    }

    @Override
    default void onFailure(String id, Throwable throwable) {
        c(id, throwable);
    }

    @Override
    default void onRelease(String id) {
        d(id);
    }
}

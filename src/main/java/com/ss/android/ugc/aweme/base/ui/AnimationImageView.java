/*
 * Lottie view that reads its images from the "images" asset folder by default. Its listener resets
 * the layer type to 0 (LAYER_TYPE_NONE) when playback ends or is cancelled. Detaching from the
 * window cancels any running animation.
 */
package com.ss.android.ugc.aweme.base.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AnimationImageView extends LottieAnimationView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void playAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11667).isSupported) {
            return;
        }
        super.playAnimation();
    }

    /**
     * Uses cancelAnimation, the same call that is made on detach.
     */
    public void stopAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11666).isSupported) {
            return;
        }
        super.cancelAnimation();
    }

    /**
     * Runs from both constructors. It sets the image folder and registers a listener whose end and
     * cancel callbacks both return the view to layer type 0, so whatever layer type was in force
     * during playback does not outlive it.
     */
    public final void setupAnimatorListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11669).isSupported) {
            return;
        }
        setImageFolder("images");
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 11665).isSupported) {
                    return;
                }
                super.onAnimationEnd(animator);
                AnimationImageView.this.setLayerType(0, null);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 11664).isSupported) {
                    return;
                }
                super.onAnimationCancel(animator);
                AnimationImageView.this.setLayerType(0, null);
            }
        };
        addAnimatorListener(listener);
    }

    public AnimationImageView(Context context) {
        super(context);
        setupAnimatorListener();
    }

    public AnimationImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupAnimatorListener();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11672).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Cancels after the superclass detach so an animation does not keep running while the view
        // is off-screen.
        cancelAnimation();
    }

    /**
     * Thin wrapper over setImageAssetsFolder; setupAnimatorListener calls it with "images", while
     * setAnimationWithFolder sets the folder directly.
     */
    public void setImageFolder(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 11671).isSupported) {
            return;
        }
        setImageAssetsFolder(str);
    }

    /**
     * A looping animation repeats until it is stopped; otherwise it plays once.
     */
    public void setLooping(boolean looping) {
        setRepeatCount(looping ? LottieDrawable.INFINITE : 0);
    }

    /**
     * Loads the animation named by str, points image assets at str2 and starts playback at once;
     * it calls super.playAnimation, so this class's playAnimation and its redirect check are
     * bypassed.
     */
    public void setAnimationWithFolder(String str, String str2) {
        if (PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 11670).isSupported) {
            return;
        }
        super.setAnimation(str);
        setImageAssetsFolder(str2);
        super.playAnimation();
    }
}

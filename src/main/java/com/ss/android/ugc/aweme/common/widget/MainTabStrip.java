/*
 * A horizontal tab bar for the home feed that turns taps on its follow, hot and teen labels into
 * page changes on a FlippableViewPager. setTabMode chooses which labels and dividers are shown and
 * stores the mode in tabMode. click then uses that mode to pick a page index for each label. Taps
 * do nothing until setTabOnClickListener has supplied a listener. selectTab asks that listener
 * whether a page is blocked, posts a TextHolder event and jumps to the page. setDefaultView uses
 * scaleTab to animate one label into the emphasized state and the others back to normal. Each
 * method first offers the call to PatchProxy and skips its own body when the result reports it as
 * handled.
 */
package com.ss.android.ugc.aweme.common.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

import app.feed.event.TextHolder;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import org.greenrobot.eventbus.EventBus;

public class MainTabStrip extends LinearLayout {
    /**
     * Shared hook passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public FlippableViewPager viewPager;
    @BindView(4239) public TextView mTvFollow;
    @BindView(4242) public TextView mTvHot;
    @BindView(3775) public View mLeftLine;
    @BindView(3996) public View mRightLine;
    @BindView(4240) public TextView mTvFresh;
    @BindView(4269) public TextView mTvTeen;
    @BindView(3777) public View mLeftTeenLine;
    /**
     * Holds the last value given to setTabMode. click reacts only to 5 through 8, so the default
     * of 0 ignores every tap.
     */
    public int tabMode;
    public OnTabClickListener tabClickListener;

    public interface OnTabClickListener {
        /**
         * Returning true makes selectTab skip both the event and the page change for that page
         * index.
         */
        boolean isTabBlocked(int position);
    }

    /**
     * Changed only through setShowDot, which invalidates the view so onDraw reads the new value.
     */
    public boolean showDot;

    protected MainTabStrip() {
        super(null);
    }

    public void setTabOnClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * Here position is a state flag, not a page index: 3 means selected and any other value means
     * unselected. For a selected label, scale rises from its current value to 1.25 and settles at
     * 1.125 over 300 ms, while alpha goes to 1.0 in 200 ms. For an unselected label, scale returns
     * to 1.0 in 200 ms. Every animator starts from the view's current values, so a new call picks
     * up wherever the previous animation left the view.
     */
    public final void scaleTab(TextView view, int position) {
        if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(position)}, this, changeQuickRedirect, false, 14648).isSupported) {
            return;
        }
        ObjectAnimator objectAnimator;
        ObjectAnimator objectAnimator2;
        float f = 1.0f;
        if (position == 3) {
            objectAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[]{view.getScaleX(), 1.25f, 1.125f}).setDuration(300);
            // Fast rise over the first third, then a slower settle
            objectAnimator.setInterpolator(new TimeInterpolator() {
                public float getInterpolation(float input) {
                    // Both branches give 0.5 at input 1/3 (1/3 × 1.5 and 1/3 × 0.75 + 0.25), so
                    // the curve has no jump. With three keyframes, a fraction of 0.5 is the 1.25
                    // peak, reached after 100 of the 300 ms. An input of 1 maps to 1.0, the 1.125
                    // end value.
                    if (input < 0.33333334f) {
                        return input * 1.5f;
                    }
                    return (input * 0.75f) + 0.25f;
                }
            });
            // The Y axis uses the same curve, so both axes stay in step.
            ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(view, "scaleY", new float[]{view.getScaleY(), 1.25f, 1.125f}).setDuration(300);
            objectAnimator3.setInterpolator(new TimeInterpolator() {
                public float getInterpolation(float input) {
                    if (input < 0.33333334f) {
                        return input * 1.5f;
                    }
                    return (input * 0.75f) + 0.25f;
                }
            });
            objectAnimator2 = objectAnimator3;
        } else {
            objectAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[]{view.getScaleX(), 1.0f}).setDuration(200);
            objectAnimator2 = ObjectAnimator.ofFloat(view, "scaleY", new float[]{view.getScaleY(), 1.0f}).setDuration(200);
            // Unselected labels fade to 0.6 instead of staying fully opaque.
            f = 0.6f;
        }
        // Alpha always runs for 200 ms, so a selected label is fully opaque before its scale has
        // settled.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{view.getAlpha(), f}).setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{alphaAnimator, objectAnimator, objectAnimator2});
        animatorSet.start();
    }

    public final void selectTab(String enterFrom, int position) {
        if (PatchProxy.proxy(new Object[]{enterFrom, Integer.valueOf(position)}, this, changeQuickRedirect, false, 14646).isSupported) {
            return;
        }
        // The listener must already be set; click checks this before calling. A blocked page or a
        // missing pager drops the tap entirely.
        if (!this.tabClickListener.isTabBlocked(position) && this.viewPager != null) {
            // enterFrom may be null, as it is for the teen label, and is still posted. The event
            // goes out before the page changes.
            EventBus.getDefault().post(new TextHolder(enterFrom));
            // Passing false jumps straight to the page without a scroll animation.
            this.viewPager.setCurrentItem(position, false);
        }
    }

    @OnClick({4239, 4242, 4240, 4269})
    public void click(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14644).isSupported) {
            return;
        }
        if (this.tabClickListener != null) {
            switch (this.tabMode) {
                // In modes 5 and 6, follow is page 0 and hot is page 1. The fresh label shown in
                // mode 6 is in the click list but maps to no page here.
                case 5:
                case 6:
                    switch (v.getId()) {
                        case R.id.tv_follow:
                            selectTab("homepage_follow", 0);
                            return;
                        case R.id.tv_hot:
                            selectTab("homepage_hot", 1);
                            return;
                        default:
                            return;
                    }
                // Mode 7 puts teen first, which shifts follow to page 1 and hot to page 2.
                case 7:
                    switch (v.getId()) {
                        case R.id.tv_follow:
                            selectTab("homepage_follow", 1);
                            return;
                        case R.id.tv_hot:
                            selectTab("homepage_hot", 2);
                            return;
                        case R.id.tv_teen:
                            selectTab(null, 0);
                            return;
                        default:
                            return;
                    }
                // Mode 8 shows only teen, so it is the only page.
                case 8:
                    if (v.getId() == R.id.tv_teen) {
                        selectTab(null, 0);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 14656).isSupported) {
            super.onDraw(canvas);
            // Drawing the dot is not supported and fails here
            if (this.showDot) {
                throw null;
            }
        }
    }

    /**
     * Emphasizes the label with the given id and returns the other two to normal, whether or not
     * they are visible. mTvFresh is never animated, and an unknown id leaves every label as it is.
     */
    public void setDefaultView(int viewId) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(viewId)}, this, changeQuickRedirect, false, 14647).isSupported) {
            if (viewId == R.id.tv_follow) {
                scaleTab(this.mTvFollow, 3);
                scaleTab(this.mTvHot, 4);
                scaleTab(this.mTvTeen, 4);
            } else if (viewId == R.id.tv_hot) {
                scaleTab(this.mTvFollow, 4);
                scaleTab(this.mTvHot, 3);
                scaleTab(this.mTvTeen, 4);
            } else if (viewId == R.id.tv_teen) {
                scaleTab(this.mTvTeen, 3);
                scaleTab(this.mTvHot, 4);
                scaleTab(this.mTvFollow, 4);
            }
        }
    }

    public void setShowDot(boolean showDot) {
        // Redraws only when the flag actually changes, so repeated calls with the same value do
        // nothing.
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(showDot ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14642).isSupported && showDot != this.showDot) {
            this.showDot = showDot;
            invalidate();
        }
    }

    /**
     * Visibility 0 is View.VISIBLE and 8 is View.GONE. Modes 5 to 7 only set the fresh and teen
     * groups and never touch follow, hot or the left divider, so those stay hidden after switching
     * away from mode 8. Mode 8 leaves mTvTeen as it was. Any other value changes no views but is
     * still stored. The bound views must exist before this is called.
     */
    public void setTabMode(int tabMode) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(tabMode)}, this, changeQuickRedirect, false, 14654).isSupported) {
            if (tabMode == 5) {
                this.mTvFresh.setVisibility(8);
                this.mRightLine.setVisibility(8);
                this.mTvTeen.setVisibility(8);
                this.mLeftTeenLine.setVisibility(8);
            } else if (tabMode == 6) {
                this.mTvFresh.setVisibility(0);
                this.mRightLine.setVisibility(0);
                this.mTvTeen.setVisibility(8);
                this.mLeftTeenLine.setVisibility(8);
            } else if (tabMode == 7) {
                this.mTvFresh.setVisibility(8);
                this.mRightLine.setVisibility(8);
                this.mTvTeen.setVisibility(0);
                this.mLeftTeenLine.setVisibility(0);
            } else if (tabMode == 8) {
                this.mLeftTeenLine.setVisibility(8);
                this.mTvFollow.setVisibility(8);
                this.mLeftLine.setVisibility(8);
                this.mTvHot.setVisibility(8);
                this.mRightLine.setVisibility(8);
                this.mTvFresh.setVisibility(8);
            }
            this.tabMode = tabMode;
        }
    }

    public void setTitle(String[] titles) {
        if (!PatchProxy.proxy(new Object[]{titles}, this, changeQuickRedirect, false, 14652).isSupported && titles != null && titles.length == 0) {}
    }

    /**
     * Stores the pager that selectTab drives and attaches a page-change listener whose callbacks
     * are all empty.
     */
    public void setViewPager(FlippableViewPager viewPager) {
        if (!PatchProxy.proxy(new Object[]{viewPager}, this, changeQuickRedirect, false, 14653).isSupported) {
            this.viewPager = viewPager;
            this.viewPager.addOnPageChangeListener(new OnPageChangeListener() {
                public void onPageScrolled(int i, float f, int i1) {
                }

                public void onPageSelected(int i) {
                }

                public void onPageScrollStateChanged(int i) {
                }
            });
        }
    }
}

/*
 * A FrameLayout that takes touches only while inDisfollowMode is set, and keeps a list of
 * dis-follow options as ValueHolder entries. setCancelDisFollowOptions removes the value-6 option
 * for a taxi feed and otherwise puts one at the front while the list holds fewer than three
 * entries.
 */
package com.ss.android.ugc.aweme.feed.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;

import app.feed.common.ValueHolder;
import lib.text.util.builder.ErrorLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DisFollowAwemeLayout extends FrameLayout {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Starts empty with capacity 5; here only setCancelDisFollowOptions changes it.
   */
  public final List<ValueHolder> disFollowOptions;
  /**
   * False by default, so touches pass through until setInDisfollowMode(true).
   */
  public boolean inDisfollowMode;

  public DisFollowAwemeLayout(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    disFollowOptions = new ArrayList<>(5);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 16284);
    if (result.isSupported) {
      return (Boolean) result.result;
    } else {
      Log.i("DisFollowAwemeLayout", ErrorLogger.newBuilder("onTouchEvent").append(event.getAction()).toString());
      if (inDisfollowMode) {
        // In this mode, ancestors are asked not to intercept the rest of the gesture before
        // FrameLayout handles the event.
        requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
      } else {
        // Returning false leaves the event unconsumed, so it goes back to the parent.
        return false;
      }
    }
  }

  public void setListener(DisFollowListener listener) {
  }

  public void setInDisfollowMode(boolean inDisfollowMode) {
    this.inDisfollowMode = inDisfollowMode;
  }

  public void setCancelDisFollowOptions(boolean isTaxiFeed) {
    if (PatchProxy.proxy(new Object[]{Byte.valueOf(isTaxiFeed ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 16281).isSupported) {
      return;
    }
    if (isTaxiFeed) {
      // Deleting through the iterator removes every value-6 entry during the loop without a
      // ConcurrentModificationException.
      Iterator<ValueHolder> iterator = disFollowOptions.iterator();
      while (iterator.hasNext()) {
        ValueHolder valueHolder = iterator.next();
        if (valueHolder.value == 6) {
          iterator.remove();
        }
      }
    } else if (disFollowOptions.size() < 3) {
      // Only the size limits this: from an empty list, three calls with false add three value-6
      // entries at index 0, and a fourth call finds size 3 and adds nothing.
      disFollowOptions.add(0, new ValueHolder(6, R.drawable.icon_disfollow, R.string.car_play_no_follow));
    }
  }

  public interface DisFollowListener {

  }
}

/*
 * Copies a dimension resource into CarplayMenuFragment.size at bind time; it holds no view
 * references, so unbind has nothing to release.
 */
package com.ss.android.ugc.aweme.carplay.main;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import com.ss.android.ugc.aweme.R;

public class CarplayMenuFragment_ViewBinding implements Unbinder {
  @Deprecated
  public CarplayMenuFragment_ViewBinding(CarplayMenuFragment target, View source) {
    Context context = source.getContext();
    // getDimensionPixelSize converts the dimension to whole pixels for the current display
    // density.
    target.size =
        context.getResources().getDimensionPixelSize(R.dimen.challenge_detail_avatar_size);
  }

  @Override
  public void unbind() {
  }
}

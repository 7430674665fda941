/*
 * Lets code use a view's context, lifecycle and click handling without depending on a concrete
 * View type.
 */
package app.ui.host;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

/**
 * 对View的一层包装，
 * 提供Context、LifeCycleOwner与点击监听
 */
public interface ViewHost {

    LifecycleOwner getLifeCycleOwner();

    Context getContext();

    void setOnClickListener(View.OnClickListener listener);

}

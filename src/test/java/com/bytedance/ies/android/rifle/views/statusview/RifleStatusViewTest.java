package com.bytedance.ies.android.rifle.views.statusview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RifleStatusViewTest {

    @Test
    public void statusShowsOneChildAndNegativeHidesTheView() {
        Context context = RuntimeEnvironment.getApplication();
        RifleStatusView view = new RifleStatusView(context, null);
        RifleStatusView.Builder builder = RifleStatusView.Builder.Companion.create(context);
        View loading = builder.getLoadingView();
        assertNotNull(loading);
        View error = new View(context);
        builder.setErrorView(error);
        view.setBuilder(builder);

        // Loading is child 0 and the error view child 1.
        view.setStatus(1);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.INVISIBLE, loading.getVisibility());

        view.setStatus(0);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.INVISIBLE, error.getVisibility());

        view.setStatus(-1);
        assertEquals(View.INVISIBLE, view.getVisibility());
    }
}

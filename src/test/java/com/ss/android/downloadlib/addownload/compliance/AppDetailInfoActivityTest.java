package com.ss.android.downloadlib.addownload.compliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.downloadlib.R;

import lib.sdk.ad.download.compliance.detail.AppInfoManager;
import lib.sdk.ad.download.compliance.model.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppDetailInfoActivityTest {
    private AppDetailInfoActivity open(long appInfoId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailInfoActivity.class).putExtra("app_info_id", appInfoId);
        AppDetailInfoActivity activity = Robolectric.buildActivity(AppDetailInfoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void thePageListsTheAppsPermissionsAndTheBackButtonLeavesIt() {
        AppInfoManager.getInstance().putAppInfo(31L, new AppInfo(7L, Arrays.asList(
                Pair.create("Camera", "Takes photos"), Pair.create("Location", "Finds the car"))));
        AppDetailInfoActivity activity = open(31L);

        RecyclerView list = activity.findViewById(R.id.permission_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 600);
        assertEquals(2, list.getChildCount());
        View last = list.getChildAt(1);
        assertEquals("Location", ((TextView) last.findViewById(R.id.tv_permission_title)).getText().toString());
        assertEquals("Finds the car", ((TextView) last.findViewById(R.id.tv_permission_description)).getText().toString());
        assertEquals(View.GONE, last.findViewById(R.id.dash_line).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.dash_line).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());

        activity.findViewById(R.id.iv_detail_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAppWithoutPermissionsShowsTheEmptyText() {
        AppInfoManager.getInstance().putAppInfo(32L, new AppInfo(8L, Collections.<Pair<String, String>>emptyList()));
        AppDetailInfoActivity activity = open(32L);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.permission_list).getVisibility());
    }
}

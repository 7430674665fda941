package com.ss.android.ugc.aweme.common.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.main.base.common.core.widget.event.NetworkChangeEvent;

@RunWith(RobolectricTestRunner.class)
public class NetworkReceiverTest {
    public final List<NetworkChangeEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(NetworkChangeEvent event) {
        events.add(event);
    }

    /** A lost connection is posted to the bus as offline (0). */
    @Test
    public void aLostConnectionIsPostedAsOffline() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        EventBus.getDefault().register(this);
        try {
            new NetworkReceiver().onReceive(context, new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        } finally {
            EventBus.getDefault().unregister(this);
        }

        assertEquals(1, events.size());
        assertEquals(0, events.get(0).networkType);
    }
}

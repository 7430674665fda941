/*
 * Inflates a feed tag layout that holds a location label and its container, and logs a poi_click
 * analytics event when the container is tapped. setRequestId stores the id that the click handler
 * later attaches to the event. Until that id is set, an empty string is sent in its place.
 */
package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.common.MobClick;

import app.analytics.event2.EventHelper;
import app.theme.appearance.log.JsonBuilder;

public class FeedTagLayout extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String requestId;
    public View locationContainer;
    public TextView locationView;

    @Override
    public void onClick(View view) {
        // These locals serve as both JSON keys and values. str is the empty default used for the
        // label value, the poi_id and a missing request id.
        String str = "";
        String str2 = "request_id";
        String str3 = "poi_id";
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11708).isSupported) {
            // The id check keeps the handler from logging for any view other than the location
            // container.
            if (view.getId() == R.id.location_container) {
                try {
                    // The JSON always carries an empty poi_id. request_id falls back to empty when
                    // requestId is null or empty.
                    EventHelper.onEvent(MobClick.obtain().setEventName("poi_click").setLabelName(null).setValue(str).setJsonObject(new JsonBuilder().put(str3, str).put(str2, !TextUtils.isEmpty(this.requestId) ? this.requestId : str).build()));
                } catch (Exception e) {
                    // A failure while building or sending the event is printed here and does not
                    // propagate out of onClick.
                    e.printStackTrace();
                }
            }
        }
    }

    public FeedTagLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11709).isSupported) {
            // Inflating with this view as root attaches the layout's children directly, so the
            // findViewById calls below can locate the location label and its container.
            LayoutInflater.from(context).inflate(R.layout.layout_feed_tag, this);
            this.locationView = (TextView) findViewById(R.id.location);
            this.locationContainer = findViewById(R.id.location_container);
            // Clicks go through this listener, which only reports clicks from a view whose id
            // matches the location container.
            this.locationContainer.setOnClickListener(this);
        }
    }

    public void setRequestId(String str) {
        this.requestId = str;
    }
}

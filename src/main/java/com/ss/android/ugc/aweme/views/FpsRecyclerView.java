package com.ss.android.ugc.aweme.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that keeps a label naming the screen it scrolls on.
 */
public class FpsRecyclerView extends RecyclerView {
    private String label;

    public FpsRecyclerView(Context context) {
        super(context);
    }

    public FpsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}

package com.ss.android.ugc.aweme.common;

import org.json.JSONObject;

/**
 * One event of the event log, filled by chained setters and handed to EventHelper.onEvent, which
 * reads it and then recycles it into a small pool that obtain() takes from.
 */
public final class MobClick {
    private static final int MAX_POOL_SIZE = 8;
    private static final Object POOL_LOCK = new Object();
    private static MobClick pool;
    private static int poolSize;

    private MobClick next;
    private String category = "umeng";
    private String eventName;
    private String labelName;
    private String value;
    private long extValueLong;
    private String extValueStr;
    private JSONObject extJson;

    private MobClick() {
    }

    public static MobClick obtain() {
        synchronized (POOL_LOCK) {
            if (pool != null) {
                MobClick click = pool;
                pool = click.next;
                click.next = null;
                poolSize--;
                return click;
            }
        }
        return new MobClick();
    }

    /** Clears the event and puts it back into the pool. */
    public void recycle() {
        category = "umeng";
        eventName = null;
        labelName = null;
        value = null;
        extValueLong = 0;
        extValueStr = null;
        extJson = null;
        synchronized (POOL_LOCK) {
            if (poolSize < MAX_POOL_SIZE) {
                next = pool;
                pool = this;
                poolSize++;
            }
        }
    }

    public MobClick setCategory(String category) {
        this.category = category;
        return this;
    }

    public MobClick setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public MobClick setLabelName(String labelName) {
        this.labelName = labelName;
        return this;
    }

    public MobClick setValue(String value) {
        this.value = value;
        return this;
    }

    public MobClick setExtValueLong(long extValueLong) {
        this.extValueLong = extValueLong;
        return this;
    }

    public MobClick setExtValueString(String extValueStr) {
        this.extValueStr = extValueStr;
        return this;
    }

    public MobClick setJsonObject(JSONObject extJson) {
        this.extJson = extJson;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public String getEventName() {
        return eventName;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getValue() {
        return value;
    }

    public long getExtValueLong() {
        return extValueLong;
    }

    public String getExtValueStr() {
        return extValueStr;
    }

    public JSONObject getExtJson() {
        return extJson;
    }

    @Override
    public String toString() {
        return "MobClick{category=" + category + ", event=" + eventName + ", label=" + labelName + ", value=" + value
                + ", ext=" + extValueLong + "/" + extValueStr + ", json=" + extJson + "}";
    }
}

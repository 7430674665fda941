/*
 * Mutable, chainable record of one analytics event: each setter stores its argument unchanged and
 * returns this, so a whole event can be built in one expression such as new
 * Analysis().setEventName(name).setValue(1). The @Keep annotation stops code shrinking from
 * removing or renaming the class. Numeric fields read 0 and object fields null until set.
 */
package com.ss.android.ugc.aweme.analysis;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class Analysis {
    public String category;
    public String eventName;
    public JSONObject ext_json;
    public long ext_value;
    public String labelName;
    public long value;

    public String getEventName() {
        return this.eventName;
    }

    public Analysis setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public String getCategory() {
        return this.category;
    }

    public Analysis setCategory(String category) {
        this.category = category;
        return this;
    }

    public String getLabelName() {
        return this.labelName;
    }

    public Analysis setLabelName(String labelName) {
        this.labelName = labelName;
        return this;
    }

    public long getValue() {
        return this.value;
    }

    public Analysis setValue(long value) {
        this.value = value;
        return this;
    }

    public long getExt_value() {
        return this.ext_value;
    }

    public Analysis setExt_value(long ext_value) {
        this.ext_value = ext_value;
        return this;
    }

    public JSONObject getExt_json() {
        return this.ext_json;
    }

    /**
     * Stores the given JSONObject reference itself, so later changes to that object show through
     * getExt_json.
     */
    public Analysis setExt_json(JSONObject ext_json) {
        this.ext_json = ext_json;
        return this;
    }
}

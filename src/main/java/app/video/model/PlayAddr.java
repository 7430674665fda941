/*
 * A UrlModel extended with stream metadata: Gson-mapped data size and file hash, plus codec,
 * ratio, source id, gear name, bitrate and VR fields set in code. AwemeVideo writes the h265 flag,
 * gear name and bitrate onto these objects when they are read or chosen, and toString prints those
 * labels.
 */
package app.video.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import app.log.ErrorLogger;

public class PlayAddr extends UrlModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("data_size")
    public Long dataSize;
    @SerializedName("file_hash")
    public String fileHash;
    public boolean h265;
    public String ratio;
    public String sourceId;
    /**
     * Start as an empty gear name and bitrate -1 until a caller labels the address; AwemeVideo
     * also writes -1 for addresses that are not bitrate gears.
     */
    public String gearName = "";
    public int bitrate = -1;
    public boolean vr;

    public int getBitrate() {
        return this.bitrate;
    }

    public Long getDataSize() {
        return this.dataSize;
    }

    public String getFileHash() {
        return this.fileHash;
    }

    public String getGearName() {
        return this.gearName;
    }

    public String getRatio() {
        return this.ratio;
    }

    /**
     * Joins uri and ratio with no separator, e.g. uri "v1" and ratio "540p" give "v1540p". A null
     * ratio adds nothing, and a null uri gives an empty string whatever the ratio.
     */
    public String getRatioUri() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15698);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return this.uri != null ? this.uri + (this.ratio != null ? this.ratio : "") : "";
    }

    public String getSourceId() {
        return this.sourceId;
    }

    public boolean isH265() {
        return this.h265;
    }

    public boolean isVr() {
        return this.vr;
    }

    public void setBitrate(int i) {
        this.bitrate = i;
    }

    public void setDataSize(Long l) {
        this.dataSize = l;
    }

    public void setFileHash(String str) {
        this.fileHash = str;
    }

    public void setGearName(String str) {
        this.gearName = str;
    }

    public void setH265(boolean z) {
        this.h265 = z;
    }

    /**
     * Returns this so calls can be chained, as setSourceId also allows.
     */
    public PlayAddr setRatio(String str) {
        this.ratio = str;
        return this;
    }

    public PlayAddr setSourceId(String str) {
        this.sourceId = str;
        return this;
    }

    public void setVr(boolean z) {
        this.vr = z;
    }

    /**
     * Fields are appended back to back with no comma between them, as in uri='u'width='…'. Width
     * and height come from the UrlModel getters.
     */
    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15697);
        return !proxy.isSupported ? ErrorLogger.newBuilder("VideoUrlModel{uri='").append(this.uri).append('\'').append("width='").append(getWidth()).append('\'').append("height='").append(getHeight()).append('\'').append("isH265='").append(isH265()).append('\'').append("gearName='").append(getGearName()).append('\'').append("bitrate='").append(getBitrate()).append('\'').append('}').toString() : (String) proxy.result;
    }
}

/*
 * Describes one marked span of text, from start to end, with a type plus user or hashtag data.
 * Gson maps it to JSON keys through @SerializedName, and it can pass through a Parcel or Java
 * serialization. writeToParcel and the Parcel constructor must agree field by field, and CREATOR
 * rebuilds objects through that constructor. Equality and hashing look only at type, userId and
 * atUserType, so spans at different positions with the same values compare equal.
 */
package com.ss.android.ugc.aweme.shortvideo.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

@Keep
public class TextExtraStruct implements Parcelable, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("at_user_type")
    public String atUserType;
    @SerializedName("end")
    public int end;
    @SerializedName("hashtag_id")
    public String hashTagId;
    @SerializedName("hashtag_name")
    public String hashTagName;
    public boolean isAddPosition;
    @SerializedName("sec_uid")
    public String secUid;
    @SerializedName("start")
    public int start;
    @SerializedName("type")
    public int type;
    @SerializedName("user_id")
    public String userId;

    /**
     * The empty constructor leaves the ints at 0 and the strings null, and it is the constructor
     * Gson uses when creating instances.
     */
    public TextExtraStruct() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public String getAtUserType() {
        return this.atUserType;
    }

    public int getEnd() {
        return this.end;
    }

    public String getHashTagId() {
        return this.hashTagId;
    }

    public String getHashTagName() {
        return this.hashTagName;
    }

    public String getSecUid() {
        return this.secUid;
    }

    public int getStart() {
        return this.start;
    }

    public int getType() {
        return this.type;
    }

    public String getUserId() {
        return this.userId;
    }

    public boolean isAddPosition() {
        return this.isAddPosition;
    }

    public void setAddPosition(boolean isAddPosition) {
        this.isAddPosition = isAddPosition;
    }

    public void setAtUserType(String atUserType) {
        this.atUserType = atUserType;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setHashTagId(String hashTagId) {
        this.hashTagId = hashTagId;
    }

    public void setHashTagName(String hashTagName) {
        this.hashTagName = hashTagName;
    }

    public void setSecUid(String secUid) {
        this.secUid = secUid;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (!PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 21297).isSupported) {
            // Values are written in the order start, end, userId, type, atUserType, hashTagId, and
            // the Parcel constructor reads them in the same order. Adding or moving a field means
            // changing both.
            parcel.writeInt(this.start);
            parcel.writeInt(this.end);
            parcel.writeString(this.userId);
            parcel.writeInt(this.type);
            parcel.writeString(this.atUserType);
            parcel.writeString(this.hashTagId);
        }
    }

    public TextExtraStruct(Parcel parcel) {
        // Reads must mirror writeToParcel exactly, because a mismatch shifts every later value.
        this.start = parcel.readInt();
        this.end = parcel.readInt();
        this.userId = parcel.readString();
        this.type = parcel.readInt();
        this.atUserType = parcel.readString();
        this.hashTagId = parcel.readString();
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 21296);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextExtraStruct)) {
            return false;
        }
        TextExtraStruct textExtraStruct = (TextExtraStruct) obj;
        // Compares type, then userId, then atUserType, each null-safely, while start, end and the
        // hashtag fields play no part.
        if (this.type != textExtraStruct.type) {
            return false;
        }
        String ownUserId = this.userId;
        if (ownUserId == null ? textExtraStruct.userId != null : !ownUserId.equals(textExtraStruct.userId)) {
            return false;
        }
        String ownAtUserType = this.atUserType;
        String otherAtUserType = textExtraStruct.atUserType;
        // Two null atUserType values count as equal, but a null against a non-null value does not.
        if (ownAtUserType != null) {
            return ownAtUserType.equals(otherAtUserType);
        }
        if (otherAtUserType == null) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21295);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int atUserTypeHash = 0;
        String ownUserId = this.userId;
        // atUserTypeHash is still 0 here, so this gives (userIdHash*31 + type)*31, and the
        // atUserType hash is added afterwards. Example: userId null, type 1 and atUserType null
        // give (0*31+1)*31 + 0 = 31. The same three fields feed equals, which keeps the two
        // consistent.
        int hashCode = ((((ownUserId != null ? ownUserId.hashCode() : 0) * 31) + this.type) * 31) + atUserTypeHash;
        String ownAtUserType = this.atUserType;
        if (ownAtUserType != null) {
            atUserTypeHash = ownAtUserType.hashCode();
        }
        return hashCode + atUserTypeHash;
    }

    /**
     * Parcel-reading code looks up CREATOR to rebuild instances, and CREATOR delegates to the
     * Parcel constructor.
     */
    public static final Creator<TextExtraStruct> CREATOR = new Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Object createFromParcel(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 21294);
            if (proxy.isSupported) {
                return (TextExtraStruct) proxy.result;
            }
            return new TextExtraStruct(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            // Returns a typed array of nulls of the given size, as Parcelable array reading
            // expects.
            return new TextExtraStruct[size];
        }
    };
}

package com.ss.android.ugc.aweme.profile.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import app.profile.image.FollowerDetail;

import java.io.Serializable;
import java.util.List;

/**
 * A user as the servers send it: the profile (names, avatars, signature, birthday, school), the
 * counts, the verification and the follow relation to the signed-in user.
 */
@Keep
public class User implements Serializable, Cloneable {
    @SerializedName("uid")
    public String uid;
    @SerializedName("sec_uid")
    public String secUid;
    @SerializedName("short_id")
    public String shortId;
    @SerializedName("unique_id")
    public String uniqueId;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("signature")
    public String signature;
    @SerializedName("birthday")
    public String birthday;
    @SerializedName("city")
    public String city;
    @SerializedName("school_name")
    public String schoolName;
    @SerializedName("school_poi_id")
    public String schoolPoiId;
    @SerializedName("bind_phone")
    public String bindPhone;
    @SerializedName("custom_verify")
    public String customVerify;
    @SerializedName("enterprise_verify_reason")
    public String enterpriseVerifyReason;
    @SerializedName("third_name")
    public String thirdName;
    @SerializedName("weibo_nickname")
    public String weiboNickname;
    @SerializedName("weibo_schema")
    public String weiboSchema;
    @SerializedName("weibo_url")
    public String weiboUrl;
    @SerializedName("weibo_verify")
    public String weiboVerify;
    @SerializedName("verify_info")
    public String verifyInfo;
    @SerializedName("relation_label")
    public String relationLabel;
    @SerializedName("age")
    public int age;
    @SerializedName("allow_status")
    public int allowStatus;
    @SerializedName("aweme_count")
    public int awemeCount;
    @SerializedName("commerce_user_level")
    public int commerceUserLevel;
    @SerializedName("constellation")
    public int constellation;
    @SerializedName("fans_count")
    public int fansCount;
    @SerializedName("favoriting_count")
    public int favoritingCount;
    @SerializedName("follow_status")
    public int followStatus;
    @SerializedName("follower_count")
    public int followerCount;
    @SerializedName("follower_status")
    public int followerStatus;
    @SerializedName("following_count")
    public int followingCount;
    @SerializedName("gender")
    public int gender;
    @SerializedName("is_sync_toutiao")
    public int isSyncToutiao;
    @SerializedName("minor_aweme_count")
    public int minorAwemeCount;
    @SerializedName("register_status")
    public int registerStatus;
    @SerializedName("school_type")
    public int schoolType;
    @SerializedName("story_count")
    public int storyCount;
    @SerializedName("total_favorited")
    public int totalFavorited;
    @SerializedName("verification_type")
    public int verificationType;
    @SerializedName("verify_status")
    public int verifyStatus;
    @SerializedName("authority_status")
    public long authorityStatus;
    @SerializedName("create_time")
    public long createTime;
    @SerializedName("room_id")
    public long roomId;
    @SerializedName("ad_fake")
    public boolean adFake;
    @SerializedName("is_binded_weibo")
    public boolean bindedWeibo;
    @SerializedName("hide_city")
    public boolean hideCity;
    @SerializedName("hide_search")
    public boolean hideSearch;
    @SerializedName("need_recommend")
    public boolean needRecommend;
    @SerializedName("star_use_new_download")
    public boolean starUseNewDownload;
    @SerializedName("story_open")
    public boolean storyOpen;
    @SerializedName("is_verified")
    public boolean verified;
    @SerializedName("with_commerce_entry")
    public boolean withCommerceEntry;
    @SerializedName("show_favorite_list")
    public boolean showFavoriteList;
    @SerializedName("avatar_thumb")
    public UrlModel avatarThumb;
    @SerializedName("avatar_medium")
    public UrlModel avatarMedium;
    @SerializedName("avatar_larger")
    public UrlModel avatarLarger;
    @SerializedName("followers_detail")
    public List<FollowerDetail> followerDetailList;
    @SerializedName("is_teen_user")
    public Boolean isTeenUser = false;
    /** The search request that found this user. */
    public String requestId;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSecUid() {
        return secUid;
    }

    public void setSecUid(String secUid) {
        this.secUid = secUid;
    }

    public String getShortId() {
        return shortId;
    }

    public void setShortId(String shortId) {
        this.shortId = shortId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolPoiId() {
        return schoolPoiId;
    }

    public void setSchoolPoiId(String schoolPoiId) {
        this.schoolPoiId = schoolPoiId;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public String getCustomVerify() {
        return customVerify;
    }

    public void setCustomVerify(String customVerify) {
        this.customVerify = customVerify;
    }

    public String getEnterpriseVerifyReason() {
        return enterpriseVerifyReason;
    }

    public void setEnterpriseVerifyReason(String enterpriseVerifyReason) {
        this.enterpriseVerifyReason = enterpriseVerifyReason;
    }

    public String getThirdName() {
        return thirdName;
    }

    public void setThirdName(String thirdName) {
        this.thirdName = thirdName;
    }

    public String getWeiboNickname() {
        return weiboNickname;
    }

    public void setWeiboNickname(String weiboNickname) {
        this.weiboNickname = weiboNickname;
    }

    public String getWeiboSchema() {
        return weiboSchema;
    }

    public void setWeiboSchema(String weiboSchema) {
        this.weiboSchema = weiboSchema;
    }

    public String getWeiboUrl() {
        return weiboUrl;
    }

    public void setWeiboUrl(String weiboUrl) {
        this.weiboUrl = weiboUrl;
    }

    public String getWeiboVerify() {
        return weiboVerify;
    }

    public void setWeiboVerify(String weiboVerify) {
        this.weiboVerify = weiboVerify;
    }

    public String getVerifyInfo() {
        return verifyInfo;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getAllowStatus() {
        return allowStatus;
    }

    public void setAllowStatus(int allowStatus) {
        this.allowStatus = allowStatus;
    }

    public int getAwemeCount() {
        return awemeCount;
    }

    public void setAwemeCount(int awemeCount) {
        this.awemeCount = awemeCount;
    }

    public int getCommerceUserLevel() {
        return commerceUserLevel;
    }

    public void setCommerceUserLevel(int commerceUserLevel) {
        this.commerceUserLevel = commerceUserLevel;
    }

    public int getConstellation() {
        return constellation;
    }

    public void setConstellation(int constellation) {
        this.constellation = constellation;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFavoritingCount() {
        return favoritingCount;
    }

    public void setFavoritingCount(int favoritingCount) {
        this.favoritingCount = favoritingCount;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public int getFollowerStatus() {
        return followerStatus;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /** Whether the account syncs to the partner app (1 from the server). */
    public boolean getIsSyncToutiao() {
        return isSyncToutiao == 1;
    }

    public void setIsSyncToutiao(int isSyncToutiao) {
        this.isSyncToutiao = isSyncToutiao;
    }

    public int getMinorAwemeCount() {
        return minorAwemeCount;
    }

    public void setMinorAwemeCount(int minorAwemeCount) {
        this.minorAwemeCount = minorAwemeCount;
    }

    public int getRegisterStatus() {
        return registerStatus;
    }

    public void setRegisterStatus(int registerStatus) {
        this.registerStatus = registerStatus;
    }

    public int getSchoolType() {
        return schoolType;
    }

    public void setSchoolType(int schoolType) {
        this.schoolType = schoolType;
    }

    public int getStoryCount() {
        return storyCount;
    }

    public void setStoryCount(int storyCount) {
        this.storyCount = storyCount;
    }

    /** A copy of this user; the lists and models in it are shared with the original. */
    @Override
    public User clone() {
        try {
            return (User) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public int getTotalFavorited() {
        return totalFavorited;
    }

    public void setTotalFavorited(int totalFavorited) {
        this.totalFavorited = totalFavorited;
    }

    public int getVerificationType() {
        return verificationType;
    }

    public void setVerificationType(int verificationType) {
        this.verificationType = verificationType;
    }

    public long getAuthorityStatus() {
        return authorityStatus;
    }

    public void setAuthorityStatus(long authorityStatus) {
        this.authorityStatus = authorityStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isAdFake() {
        return adFake;
    }

    public boolean isBindedWeibo() {
        return bindedWeibo;
    }

    public void setBindedWeibo(boolean bindedWeibo) {
        this.bindedWeibo = bindedWeibo;
    }

    public boolean isHideCity() {
        return hideCity;
    }

    public void setHideCity(boolean hideCity) {
        this.hideCity = hideCity;
    }

    public boolean isHideSearch() {
        return hideSearch;
    }

    public void setHideSearch(boolean hideSearch) {
        this.hideSearch = hideSearch;
    }

    public boolean isNeedRecommend() {
        return needRecommend;
    }

    public void setNeedRecommend(boolean needRecommend) {
        this.needRecommend = needRecommend;
    }

    public boolean isStarUseNewDownload() {
        return starUseNewDownload;
    }

    public void setStarUseNewDownload(boolean starUseNewDownload) {
        this.starUseNewDownload = starUseNewDownload;
    }

    public boolean isStoryOpen() {
        return storyOpen;
    }

    public void setStoryOpen(boolean storyOpen) {
        this.storyOpen = storyOpen;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public boolean isWithCommerceEntry() {
        return withCommerceEntry;
    }

    public void setWithCommerceEntry(boolean withCommerceEntry) {
        this.withCommerceEntry = withCommerceEntry;
    }

    public UrlModel getAvatarThumb() {
        return avatarThumb;
    }

    public void setAvatarThumb(UrlModel avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    public UrlModel getAvatarMedium() {
        return avatarMedium;
    }

    public void setAvatarMedium(UrlModel avatarMedium) {
        this.avatarMedium = avatarMedium;
    }

    public UrlModel getAvatarLarger() {
        return avatarLarger;
    }

    public void setAvatarLarger(UrlModel avatarLarger) {
        this.avatarLarger = avatarLarger;
    }

    public List<FollowerDetail> getFollowerDetailList() {
        return followerDetailList;
    }

    public void setFollowerDetailList(List<FollowerDetail> followerDetailList) {
        this.followerDetailList = followerDetailList;
    }

    public Boolean isTeenUser() {
        return isTeenUser;
    }

    public void setTeenUser(Boolean teenUser) {
        this.isTeenUser = teenUser;
    }
}

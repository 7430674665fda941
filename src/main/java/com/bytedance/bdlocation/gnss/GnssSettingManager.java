/*
 * Loads GNSS and index-evaluation settings into the shared GnssSetting, first from the last row
 * stored in the local database and then, when allowed, from the server. fetchSettings moves to the
 * disk executor to read the database, and from there posts the request to the network executor. A
 * server response that parses is applied and persisted to SharedPreferences through
 * IndexEvaluateUtils, and it replaces the stored row, so the next start begins from it.
 */
package com.bytedance.bdlocation.gnss;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.bdlocation.Util;
import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.bdlocation.evaluate.IndexEvaluateUtils;
import com.bytedance.bdlocation.log.Logger;
import com.bytedance.bdlocation.netwok.ServerApi;
import com.bytedance.bdlocation.netwok.model.gnss.GnssSettingResp;
import com.bytedance.bdlocation.store.db.LocationRepository;
import com.bytedance.bdlocation.store.db.entity.GnssSettingEntity;
import com.bytedance.bdlocation.store.db.repository.GnssSettingRepository;
import com.bytedance.bdlocation.utils.AppExecutors;

import org.json.JSONObject;

public class GnssSettingManager {

    public Context mContext;

    public GnssSetting mCurrentSettings;

    public AppExecutors mAppExecutors;


    public GnssSettingManager(Context context) {
        mContext = context;
        mAppExecutors = AppExecutors.getInstance();
    }

    /**
     * 拉取setting配置
     */
    private void fetchSettingsInternal() {
        // A failure reading the repository is logged and skips both the local apply and the
        // network fetch.
        try {
            GnssSettingRepository gnssSettingsRepo = LocationRepository.getGnssSettingRepo(mContext);
            GnssSettingEntity lastSetting = gnssSettingsRepo.getLastSetting();
            // Applying the stored copy first makes settings available before, or without, a
            // network response.
            if (lastSetting != null) {
                updateCurrentSetting(lastSetting.setting);
            }

            if (BDLocationConfig.isAllowFetchConfigAtStart()) {
                mAppExecutors.networkIO().execute(() -> {
                    try {
                        // Overwrites the two evaluation limits with their SharedPreferences copies
                        // before the request, so they hold the persisted values if the request or
                        // the parsing fails.
                        GnssSetting.getInstance().setIndexEvaluateTotalTimes(IndexEvaluateUtils.getInstance().getIndexEvaluateTotalTimes());
                        GnssSetting.getInstance().setIndexEvaluateInterval(IndexEvaluateUtils.getInstance().getIndexEvaluateInterval());
                        String response = ServerApi.getGnssSettingResult();
                        JSONObject setting = new JSONObject(response);
                        String data = setting.getString("data");
                        // Parsed here only to confirm the payload decodes; the raw data string is
                        // what gets applied and stored.
                        GnssSettingResp resp = Util.sGson.fromJson(ServerApi.unpackFingerprint(data), GnssSettingResp.class);
                        if (resp != null) {
                            updateCurrentSetting(data);
                            // Deleting the old row before inserting the new one keeps a single
                            // stored setting; lastSetting is the row read earlier on the disk
                            // thread.
                            if (lastSetting != null) {
                                gnssSettingsRepo.deleteSetting(lastSetting);
                            }
                            gnssSettingsRepo.insert(data);
                        }
                    } catch (Exception e) {
                        Logger.e("GnssSettingManager:parse gnss setting response error", e);
                    }
                });
            }
        } catch (Exception e) {
            Logger.e("GnssSettingManager:get gnss setting response error", e);
        }
    }

    private void updateCurrentSetting(String data) {
        // Empty data leaves the settings unchanged; unpacking happens here, so stored and fetched
        // strings share one format.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        GnssSettingResp resp = Util.sGson.fromJson(ServerApi.unpackFingerprint(data), GnssSettingResp.class);
        GnssSetting.getInstance().setDeviceBrand(resp.generalModels);
        GnssSetting.getInstance().setEnableGnssDetectWork(resp.isWork);
        GnssSetting.getInstance().setEnableGnssMonitor(resp.gnssSwitch);
        GnssSetting.getInstance().setGnssCollectNum(resp.collFreq);
        // The server value is in seconds; for example 10 becomes 10000 ms.
        GnssSetting.getInstance().setGnssInterval(resp.collTime * 1000L);
        GnssSetting.getInstance().setIndexEvaluateTotalTimes(resp.indexEvaluateTimesDay);
        GnssSetting.getInstance().setIndexEvaluateInterval(resp.indexEvaluateInterval);
        // Persists the evaluation limits so the next fetch can seed GnssSetting from
        // SharedPreferences.
        IndexEvaluateUtils.getInstance().updateSettings(resp.indexEvaluateTimesDay, resp.indexEvaluateInterval);

    }

    /**
     * 拉取配置
     */
    public void fetchSettings() {
        // Returns at once; the work runs on the disk executor thread.
        mAppExecutors.diskIO().execute(this::fetchSettingsInternal);
    }


    /**
     * mCurrentSettings is never assigned in this class, so callers get the shared GnssSetting
     * instance that holds the applied settings.
     */
    public GnssSetting getGnssSettings() {
        if (mCurrentSettings == null) {
            return GnssSetting.getInstance();
        }
        return mCurrentSettings;
    }
}

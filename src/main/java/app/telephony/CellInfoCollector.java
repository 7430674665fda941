/*
 * Gathers the cells the phone's radio reports and turns each one into a JSON object inside a
 * JSONArray. The static collector picks an implementation once, when the class loads, based on SDK
 * level, and callers use collector.collectCellInfo(context). AllCellInfoCollector overrides the
 * base method: it reads getAllCellInfo through a patch-proxy hook with a privacy-consent check and
 * writes different JSON fields for each radio type. NeighboringCellCollector reads
 * getNeighboringCellInfo instead. Both return null for a null context and an empty array when the
 * platform gives no list, and both skip any single cell whose conversion throws.
 */
package app.telephony;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;

import app.patch4.PatchRegistry;
import app.patch4.PrivacyPolicy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CellInfoCollector {
    public static ChangeQuickRedirect changeQuickRedirect;
    // API 23+ reads all cell info, older devices fall back to neighboring cells
    public static NeighboringCellCollector collector = (Build.VERSION.SDK_INT >= 23 ? new AllCellInfoCollector() : new NeighboringCellCollector());

    /**
     * Only created by the static collector field when SDK_INT is at least 23, which matches the
     * level declared here.
     */
    @TargetApi(23)
    public static class AllCellInfoCollector extends NeighboringCellCollector {
        public static ChangeQuickRedirect changeQuickRedirect;

        public AllCellInfoCollector() {
            super();
        }

        @Override
        public JSONArray collectCellInfo(Context context) {
            // When the patch proxy reports the call as supported, its result is returned unchanged
            // and nothing below runs. The id 6585 separates this method from the base version's
            // 6584.
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6585);
            if (patchResult.isSupported) {
                return (JSONArray) patchResult.result;
            }
            // Stays null if the hook is unsupported and either consent is missing or the direct
            // call throws. The null check below then turns that into an empty array.
            List cellInfos = null;
            if (context == null) {
                return null;
            }
            // "phone" is the telephony service name. It is looked up on the application context
            // rather than the caller's context.
            TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService("phone");
            JSONArray cells = new JSONArray();
            // getAllCellInfo goes through the privacy-guarded hook
            PatchProxyResult hookResult = PatchProxy.proxy(new Object[0], telephonyManager, PatchRegistry.changeQuickRedirect, false, 19152);
            // If the registry hook handles the call, its list is used as is and the consent check
            // below is skipped.
            if (hookResult.isSupported) {
                cellInfos = (List) hookResult.result;
            } else {
                try {
                    // Without agreement, the thrown exception is caught just below, so cellInfos
                    // stays null and the method returns an empty array instead of failing. The
                    // same catch absorbs any exception from getAllCellInfo itself.
                    if (!PrivacyPolicy.agreed) {
                        throw new IllegalArgumentException("getAllCellInfo Privacy policy has not been agreed!");
                    }
                    cellInfos = telephonyManager.getAllCellInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A null context gives null, but a null list gives an empty array, so callers can tell
            // the two cases apart.
            if (cellInfos == null) {
                return cells;
            }
            // Holds the identity objects already written. The contains check relies on each
            // CellIdentity type's equals, so entries with equal identities produce one JSON
            // object. For example, GSM A, GSM A again, then LTE B yields two objects.
            List seen = new ArrayList();
            for (int i = 0; i < cellInfos.size(); i++) {
                // The try wraps each cell separately, so an exception from one entry skips only
                // that entry and the loop carries on.
                try {
                    CellInfo cellInfo = (CellInfo) cellInfos.get(i);
                    JSONObject cellJson;
                    // Each radio type writes its own keys. GSM gives cellId and lac, LTE gives
                    // cellId and tac, WCDMA gives cellId, lac and psc, and CDMA gives nid, sid and
                    // bid with no mcc or mnc. Every type includes dbm, and CellInfo types not
                    // matched here are dropped.
                    if (cellInfo instanceof CellInfoGsm) {
                        CellSignalStrengthGsm cellSignalStrength = ((CellInfoGsm) cellInfo).getCellSignalStrength();
                        CellIdentityGsm cellIdentity = ((CellInfoGsm) cellInfo).getCellIdentity();
                        if (!seen.contains(cellIdentity)) {
                            cellJson = new JSONObject();
                            cellJson.put("cellId", cellIdentity.getCid());
                            cellJson.put("lac", cellIdentity.getLac());
                            cellJson.put("dbm", cellSignalStrength.getDbm());
                            cellJson.put("mcc", cellIdentity.getMcc());
                            cellJson.put("mnc", cellIdentity.getMnc());
                            cells.put(cellJson);
                            // The identity is recorded only after cells.put, so an entry that
                            // throws earlier is not marked as seen and a later equal entry can
                            // still be written.
                            seen.add(cellIdentity);
                        }
                    } else if (cellInfo instanceof CellInfoLte) {
                        CellSignalStrengthLte cellSignalStrength = ((CellInfoLte) cellInfo).getCellSignalStrength();
                        CellIdentityLte cellIdentity = ((CellInfoLte) cellInfo).getCellIdentity();
                        if (!seen.contains(cellIdentity)) {
                            cellJson = new JSONObject();
                            cellJson.put("cellId", cellIdentity.getCi());
                            cellJson.put("tac", cellIdentity.getTac());
                            cellJson.put("dbm", cellSignalStrength.getDbm());
                            cellJson.put("mcc", cellIdentity.getMcc());
                            cellJson.put("mnc", cellIdentity.getMnc());
                            cells.put(cellJson);
                            seen.add(cellIdentity);
                        }
                    } else if (cellInfo instanceof CellInfoWcdma) {
                        CellSignalStrengthWcdma cellSignalStrength = ((CellInfoWcdma) cellInfo).getCellSignalStrength();
                        CellIdentityWcdma cellIdentity = ((CellInfoWcdma) cellInfo).getCellIdentity();
                        if (!seen.contains(cellIdentity)) {
                            cellJson = new JSONObject();
                            cellJson.put("cellId", cellIdentity.getCid());
                            cellJson.put("lac", cellIdentity.getLac());
                            cellJson.put("dbm", cellSignalStrength.getDbm());
                            cellJson.put("psc", cellIdentity.getPsc());
                            cellJson.put("mcc", cellIdentity.getMcc());
                            cellJson.put("mnc", cellIdentity.getMnc());
                            cells.put(cellJson);
                            seen.add(cellIdentity);
                        }
                    } else if (cellInfo instanceof CellInfoCdma) {
                        CellSignalStrengthCdma cellSignalStrength = ((CellInfoCdma) cellInfo).getCellSignalStrength();
                        CellIdentityCdma cellIdentity = ((CellInfoCdma) cellInfo).getCellIdentity();
                        if (!seen.contains(cellIdentity)) {
                            cellJson = new JSONObject();
                            cellJson.put("nid", cellIdentity.getNetworkId());
                            cellJson.put("sid", cellIdentity.getSystemId());
                            cellJson.put("bid", cellIdentity.getBasestationId());
                            cellJson.put("dbm", cellSignalStrength.getDbm());
                            cells.put(cellJson);
                            seen.add(cellIdentity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return cells;
        }
    }

    public static class NeighboringCellCollector {
        public static ChangeQuickRedirect changeQuickRedirect;

        public JSONArray collectCellInfo(Context context) {
            // Same patch-proxy short-circuit as the subclass, under its own id. A null context
            // returns null before the telephony service is touched.
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6584);
            if (patchResult.isSupported) {
                return (JSONArray) patchResult.result;
            } else if (context == null) {
                return null;
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService("phone");
                JSONArray cells = new JSONArray();
                // This call sits outside the per-cell try, so an exception from it reaches the
                // caller instead of producing an empty array.
                List<NeighboringCellInfo> neighboringCellInfo = telephonyManager.getNeighboringCellInfo();
                // Holds the cell ids already written, boxed as Integer so contains compares
                // values.
                List seenCids = new ArrayList();
                if (neighboringCellInfo == null) {
                    return cells;
                }
                for (int i = 0; i < neighboringCellInfo.size(); i++) {
                    try {
                        NeighboringCellInfo neighbor = neighboringCellInfo.get(i);
                        // An unknown cell id always passes, so every unknown-cid neighbor gets its
                        // own entry, while a known cid is written only once. For example, cids 5,
                        // 5, UNKNOWN, UNKNOWN give three objects.
                        if (neighbor.getCid() == NeighboringCellInfo.UNKNOWN_CID || !seenCids.contains(Integer.valueOf(neighbor.getCid()))) {
                            JSONObject cellJson = new JSONObject();
                            cellJson.put("cellId", neighbor.getCid());
                            cellJson.put("lac", neighbor.getLac());
                            // Neighbor entries carry rssi instead of dbm and add networktype, so
                            // their JSON shape differs from the subclass's output.
                            cellJson.put("rssi", neighbor.getRssi());
                            cellJson.put("psc", neighbor.getPsc());
                            cellJson.put("networktype", neighbor.getNetworkType());
                            seenCids.add(Integer.valueOf(neighbor.getCid()));
                            cells.put(cellJson);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return cells;
            }
        }
    }

    public CellInfoCollector() {
    }
}

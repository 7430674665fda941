/*
 * Holds a video's Gson-mapped media fields (covers, download addresses, a play address per codec
 * and a list of bitrate gears) and decides which play address to use. getProperPlayAddr drives
 * that choice. When bitrate selection is switched on, it filters and sorts bitrateList, picks one
 * gear by the configured algorithm, writes codec, bitrate and gear name onto that gear's PlayAddr,
 * reports the pick, and caches it in an AtomicReference that later calls and threads share.
 * Without a usable gear it falls back to the H.265 address when the feature gate allows, else the
 * default address. The play-address getters relabel the returned object on each call, so its
 * gearName, bitrate and h265 flag show which field it came from.
 */
package app.video.model;

import com.bytedance.common.utility.Logger;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import common.util.AdUtils;
import app.video.quality.FeatureGate;
import app.flow.reducer.PlayerController;
import app.video.quality.config.QualityConstants;
import app.video.quality.config.switches.PlayerSwitches;
import app.video.quality.model.Bitrate;
import app.video.quality.model.BitrateComparator;
import app.video.quality.model.BitrateFilter;
import app.video.quality.model.BitrateProvider;
import app.video.playback.quality.model.BitrateSelector;
import app.video.playback.quality.model.FilterProvider;
import app.video.quality.model.NoopFilter;
import app.video.quality.model.ResolutionFilter;
import app.video.quality.model.SettingsHolder;
import app.video.playback.report.BitrateRecorder;
import app.player.speed.SpeedCalculator;

import kotlin.collections.CollectionsKt;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public class AwemeVideo implements Serializable {
    /**
     * Each method that begins with PatchProxy.proxy on this field lets an installed redirect run
     * instead of the body. When the result reports isSupported, that result is returned unchanged
     * and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cache of the chosen gear. It only moves from null to a non-null pick through compareAndSet
     * in getProperPlayAddr, so the first stored result wins and later calls reuse it. A null pick
     * is not cached, so selection runs again on the next call.
     */
    public final AtomicReference<BitrateProvider> bitrateSelectResultAtomicReference = new AtomicReference<>();
    @SerializedName("bit_rate")
    public List<Bitrate> bitrateList;
    @SerializedName("cover")
    public UrlModel cover;
    @SerializedName("download_addr")
    public UrlModel downloadAddr;
    @SerializedName("dynamic_cover")
    public UrlModel dynamicCover;
    @SerializedName("has_watermark")
    public boolean hasWaterMark;
    @Deprecated
    @SerializedName("height")
    public int height;
    @SerializedName("new_download_addr")
    public UrlModel newDownloadAddr;
    @SerializedName("origin_cover")
    public UrlModel originCover;
    @SerializedName("play_addr")
    public PlayAddr playAddr;
    @SerializedName("play_addr_h264")
    public PlayAddr playAddrH264;
    /**
     * Read through getPlayAddrH265, which marks the object as H.265 and relabels it.
     */
    @SerializedName("play_addr_265")
    public PlayAddr playAddr265;
    @SerializedName("ratio")
    public String ratio;
    @SerializedName("duration")
    public int videoLength;
    @Deprecated
    @SerializedName("width")
    public int width;

    public List<Bitrate> getBitrateList() {
        return this.bitrateList;
    }

    /**
     * Returns the cached gear pick, or null until a selection has stored one.
     */
    public BitrateProvider getBitrateSelectResult() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15696);
        return proxy.isSupported ? (BitrateProvider) proxy.result : this.bitrateSelectResultAtomicReference.get();
    }

    public AtomicReference<BitrateProvider> getBitrateSelectResultAtomicReference() {
        return this.bitrateSelectResultAtomicReference;
    }

    public UrlModel getCover() {
        return this.cover;
    }

    public UrlModel getDownloadAddr() {
        return this.downloadAddr;
    }

    public UrlModel getDynamicCover() {
        return this.dynamicCover;
    }

    public int getHeight() {
        return this.height;
    }

    public UrlModel getNewDownloadAddr() {
        return this.newDownloadAddr;
    }

    public UrlModel getOriginCover() {
        return this.originCover;
    }

    /**
     * Rewrites the default address's labels on every call. h265 becomes true only when there is no
     * H.264 address but an H.265 one exists, the gear name becomes playAddr, and bitrate becomes
     * -1, the same value PlayAddr starts with. If gear selection labelled this same PlayAddr
     * instance, those labels are overwritten.
     */
    public PlayAddr getPlayAddr() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15692);
        if (proxy.isSupported) {
            return (PlayAddr) proxy.result;
        }
        if (this.playAddr != null) {
            this.playAddr.setH265(this.playAddrH264 == null && this.playAddr265 != null);
            this.playAddr.setGearName("playAddr");
            this.playAddr.setBitrate(-1);
        }
        return this.playAddr;
    }

    /**
     * Only clears the H.265 flag; gear name and bitrate stay as they were.
     */
    public PlayAddr getPlayAddrH264() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15693);
        if (proxy.isSupported) {
            return (PlayAddr) proxy.result;
        }
        PlayAddr playAddr = this.playAddrH264;
        if (playAddr != null) {
            playAddr.setH265(false);
        }
        return this.playAddrH264;
    }

    /**
     * Marks the H.265 address as such and labels it playAddrH265 with bitrate -1 on every call;
     * the fallback in getProperPlayAddr returns the object in this labelled state.
     */
    public PlayAddr getPlayAddrH265() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15690);
        if (proxy.isSupported) {
            return (PlayAddr) proxy.result;
        }
        if (this.playAddr265 != null) {
            this.playAddr265.setH265(true);
            this.playAddr265.setGearName("playAddrH265");
            this.playAddr265.setBitrate(-1);
        }
        return this.playAddr265;
    }

    /**
     * Resolution order: first a cached or freshly chosen gear's PlayAddr if it is non-null. Next
     * the H.265 address, when FeatureGate is enabled and one exists. Last the default address,
     * which may itself be null.
     */
    public PlayAddr getProperPlayAddr() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15694);
        if (proxy.isSupported) {
            return (PlayAddr) proxy.result;
        }
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{this}, (Object) null, QualityConstants.changeQuickRedirect, true, 18219);
        PlayAddr properPlayAddr;
        if (proxy2.isSupported) {
            properPlayAddr = (PlayAddr) proxy2.result;
        } else {
            // Select a bitrate gear once and cache it in the atomic reference
            PatchProxyResult proxy3 = PatchProxy.proxy(new Object[]{this}, (Object) null, QualityConstants.changeQuickRedirect, true, 18221);
            BitrateProvider selectResult;
            if (proxy3.isSupported) {
                selectResult = (BitrateProvider) proxy3.result;
            } else {
                // With the switch off, no gear is chosen or cached, and the fallback below
                // decides.
                if (!PlayerSwitches.isBitrateSelectEnabled()) {
                    selectResult = null;
                } else {
                    // Selection runs only while the cache is empty. Two threads can both get here
                    // and both run it; compareAndSet below keeps only the first stored result.
                    if (getBitrateSelectResultAtomicReference().get() == null) {
                        AtomicReference<BitrateProvider> resultReference = getBitrateSelectResultAtomicReference();
                        // NoopFilter.INSTANCE is the receiver passed to each PatchProxy check in
                        // this block.
                        NoopFilter selector = NoopFilter.INSTANCE;
                        List<Bitrate> bitrateList = getBitrateList();
                        PatchProxyResult proxy4 = PatchProxy.proxy(new Object[]{bitrateList}, selector, BitrateSelector.changeQuickRedirect, false, 18224);
                        BitrateProvider selected;
                        if (proxy4.isSupported) {
                            selected = (BitrateProvider) proxy4.result;
                        } else if (bitrateList == null || bitrateList.isEmpty()) {
                            Logger.d("VideoPlayFlow-Bitrate", "skip select, because bitrateList is null or empty");
                            selected = null;
                        } else {
                            PatchProxyResult proxy5 = PatchProxy.proxy(new Object[0], selector, BitrateSelector.changeQuickRedirect, false, 18223);
                            BitrateFilter filter;
                            if (proxy5.isSupported) {
                                filter = (BitrateFilter) proxy5.result;
                            } else {
                                PatchProxyResult proxy6 = PatchProxy.proxy(new Object[]{selector}, (Object) null, FilterProvider.changeQuickRedirect, true, 18247);
                                if (proxy6.isSupported) {
                                    filter = (BitrateFilter) proxy6.result;
                                } else {
                                    // Unless a redirect supplies one, the filter is the lazily
                                    // created ResolutionFilter held by SettingsHolder.
                                    SettingsHolder settings = SettingsHolder.INSTANCE;
                                    PatchProxyResult proxy7 = PatchProxy.proxy(new Object[0], settings, SettingsHolder.changeQuickRedirect, false, 18236);
                                    if (proxy7.isSupported) {
                                        filter = (BitrateFilter) proxy7.result;
                                    } else {
                                        PatchProxyResult proxy8 = PatchProxy.proxy(new Object[0], settings, SettingsHolder.changeQuickRedirect, false, 18237);
                                        filter = (ResolutionFilter) (proxy8.isSupported ? proxy8.result : SettingsHolder.INSTANCE.getLazyValue().getValue());
                                    }
                                }
                            }
                            // The filter decides which gears stay candidates. A null or empty
                            // result goes to the no-support branch further down and selects
                            // nothing.
                            Collection filtered = filter.filter(bitrateList);
                            PatchProxyResult proxy9 = PatchProxy.proxy(new Object[]{filtered}, selector, NoopFilter.changeQuickRedirect, false, 18244);
                            if (proxy9.isSupported) {
                                selected = (BitrateProvider) proxy9.result;
                            } else if (filtered != null && !filtered.isEmpty()) {
                                PatchProxyResult proxy10 = PatchProxy.proxy(new Object[]{filtered}, selector, NoopFilter.changeQuickRedirect, false, 18242);
                                if (proxy10.isSupported) {
                                    selected = (BitrateProvider) proxy10.result;
                                } else {
                                    PatchProxyResult proxy11 = PatchProxy.proxy(new Object[]{filtered}, selector, NoopFilter.changeQuickRedirect, false, 18241);
                                    List sortedList;
                                    if (proxy11.isSupported) {
                                        sortedList = (List) proxy11.result;
                                    } else {
                                        // Sorted with BitrateComparator.ASCENDING. The
                                        // network-aware branch below treats the first element as
                                        // the smallest getBitrate() and the last as the largest.
                                        sortedList = CollectionsKt.sortedWith(filtered, BitrateComparator.ASCENDING);
                                    }
                                    // Pick a gear according to the configured algorithm
                                    int ordinal = PlayerSwitches.getAlgorithm().ordinal();
                                    if (ordinal != 1) {
                                        if (ordinal != 2) {
                                            if (ordinal != 3) {
                                                selected = null;
                                            } else {
                                                PatchProxyResult proxy12 = PatchProxy.proxy(new Object[]{sortedList}, selector, NoopFilter.changeQuickRedirect, false, 18240);
                                                if (proxy12.isSupported) {
                                                    selected = (BitrateProvider) proxy12.result;
                                                } else {
                                                    selected = (BitrateProvider) CollectionsKt.last(sortedList);
                                                }
                                            }
                                        } else {
                                            PatchProxyResult proxy12 = PatchProxy.proxy(new Object[]{sortedList}, selector, NoopFilter.changeQuickRedirect, false, 18243);
                                            if (proxy12.isSupported) {
                                                selected = (BitrateProvider) proxy12.result;
                                            } else {
                                                // Highest gear not above the estimated network bitrate
                                                int bitrateEstimate = SpeedCalculator.INSTANCE.getBitrateEstimate();
                                                // An estimate of -1 goes straight to the first gear
                                                // without comparing bitrates.
                                                if (bitrateEstimate == -1) {
                                                    selected = (BitrateProvider) CollectionsKt.first(sortedList);
                                                } else if (((Bitrate) CollectionsKt.last(sortedList)).getBitrate() <= bitrateEstimate) {
                                                    selected = (BitrateProvider) CollectionsKt.last(sortedList);
                                                } else if (((Bitrate) CollectionsKt.first(sortedList)).getBitrate() > bitrateEstimate) {
                                                    selected = (BitrateProvider) CollectionsKt.first(sortedList);
                                                } else {
                                                    // Scans backwards from the end for the first gear at
                                                    // or below the estimate; with 500, 1000, 2000 and
                                                    // estimate 1500 it skips 2000 and stops at 1000. The
                                                    // exception is reached only if no element qualifies,
                                                    // which the first-element check above rules out when
                                                    // the list is ordered by getBitrate.
                                                    ListIterator iterator = sortedList.listIterator(sortedList.size());
                                                    Object candidate;
                                                    do {
                                                        if (!iterator.hasPrevious()) {
                                                            throw new NoSuchElementException("List contains no element matching the predicate.");
                                                        }
                                                        candidate = iterator.previous();
                                                    } while (((Bitrate) candidate).getBitrate() > bitrateEstimate);
                                                    selected = (BitrateProvider) candidate;
                                                }
                                            }
                                        }
                                    } else {
                                        PatchProxyResult proxy12 = PatchProxy.proxy(new Object[]{sortedList}, selector, NoopFilter.changeQuickRedirect, false, 18239);
                                        if (proxy12.isSupported) {
                                            selected = (BitrateProvider) proxy12.result;
                                        } else {
                                            selected = (BitrateProvider) CollectionsKt.first(sortedList);
                                        }
                                    }
                                }
                                // Writes codec, bitrate and gear name onto the chosen gear's
                                // PlayAddr, so later readers such as toString describe the
                                // selected gear. isH265 1 sets the H.265 flag.
                                if (selected != null) {
                                    NoopFilter codecSelector = NoopFilter.INSTANCE;
                                    PlayAddr selectedPlayAddr = selected.get().getPlayAddr();
                                    Bitrate selectedBitrate = selected.get();
                                    if (!PatchProxy.proxy(new Object[]{selectedPlayAddr, selectedBitrate}, codecSelector, NoopFilter.changeQuickRedirect, false, 18246).isSupported) {
                                        if (selectedPlayAddr != null) {
                                            selectedPlayAddr.setH265(selectedBitrate.isH265() == 1);
                                        }
                                        if (selectedPlayAddr != null) {
                                            selectedPlayAddr.setBitrate(selectedBitrate.getBitrate());
                                        }
                                        if (selectedPlayAddr != null) {
                                            selectedPlayAddr.setGearName(selectedBitrate.getGearName());
                                        }
                                    }
                                    // Every selection run sends a bitrate_select_result monitor
                                    // event, even one whose result later loses the compareAndSet
                                    // race. The category holds player type, gear name and
                                    // algorithm, and the metric holds the bitrate.
                                    NoopFilter reportSelector = NoopFilter.INSTANCE;
                                    Bitrate reportedBitrate = selected.get();
                                    if (!PatchProxy.proxy(new Object[]{reportedBitrate}, reportSelector, NoopFilter.changeQuickRedirect, false, 18245).isSupported) {
                                        BitrateRecorder recorder = BitrateRecorder.INSTANCE;
                                        int bitrateValue = reportedBitrate.getBitrate();
                                        String gearName = reportedBitrate.getGearName();
                                        Enum algorithm = PlayerSwitches.getAlgorithm();
                                        if (!PatchProxy.proxy(new Object[]{new Integer(bitrateValue), gearName, algorithm}, recorder, BitrateRecorder.changeQuickRedirect, false, 19033).isSupported) {
                                            try {
                                                JSONObject category = new JSONObject();
                                                category.put("player_type", PlayerController.getPlayerType());
                                                category.put("gear_name", gearName);
                                                category.put("bitrate_algorithm", algorithm.toString());
                                                JSONObject metric = new JSONObject();
                                                metric.put("video_bitrate", bitrateValue);
                                                AdUtils.logMonitorEvent("bitrate_select_result", category, metric, null);
                                            } catch (JSONException e) {
                                                Logger.e("BitrateRecorder", "error in reportSelectResult", e);
                                            }
                                        }
                                    }
                                } else {
                                    selected = null;
                                }
                                Logger.d("VideoPlayFlow-Bitrate", "select bitrate " + selected + " run on " + Thread.currentThread());
                            } else {
                                Logger.d("VideoPlayFlow-Bitrate", "no support bitrate, return null");
                                selected = null;
                            }
                        }
                        // Stores the pick only if no other thread stored one first; a null pick
                        // leaves the cache empty.
                        resultReference.compareAndSet(null, selected);
                    }
                    // Reads back the cache rather than using selected, so every caller gets the
                    // same winning gear even after a race.
                    selectResult = getBitrateSelectResult();
                }
            }
            // A null gear inside the provider, or a gear without a PlayAddr, also falls through to
            // the plain addresses.
            if (selectResult != null) {
                Bitrate bitrate = selectResult.get();
                if (bitrate != null) {
                    properPlayAddr = bitrate.getPlayAddr();
                    if (properPlayAddr != null) {
                        return properPlayAddr;
                    }
                }
            }
            // Fall back to the general H.265 / default play address
            PatchProxyResult proxy4 = PatchProxy.proxy(new Object[]{this}, (Object) null, QualityConstants.changeQuickRedirect, true, 18220);
            if (proxy4.isSupported) {
                properPlayAddr = (PlayAddr) proxy4.result;
            } else {
                // Choosing the H.265 address needs both the gate and a non-null address. Otherwise
                // the default address is returned, labelled by getPlayAddr.
                properPlayAddr = FeatureGate.isEnabled() && getPlayAddrH265() != null ? getPlayAddrH265() : getPlayAddr();
            }
        }
        return properPlayAddr;
    }

    public String getRatio() {
        return this.ratio;
    }

    public int getVideoLength() {
        return this.videoLength;
    }

    public int getWidth() {
        return this.width;
    }

    public boolean isHasWaterMark() {
        return this.hasWaterMark;
    }

    /**
     * Always false in this class.
     */
    public boolean isLowBr() {
        return false;
    }

    /**
     * Replacing the list after a gear was cached does not clear the cache, so getProperPlayAddr
     * keeps returning the earlier pick.
     */
    public void setBitrateList(List<Bitrate> list) {
        this.bitrateList = list;
    }

    public void setCover(UrlModel urlModel) {
        this.cover = urlModel;
    }

    public void setDownloadAddr(UrlModel urlModel) {
        this.downloadAddr = urlModel;
    }

    public void setDynamicCover(UrlModel urlModel) {
        this.dynamicCover = urlModel;
    }

    public void setHasWaterMark(boolean z) {
        this.hasWaterMark = z;
    }

    public void setHeight(int i) {
        this.height = i;
    }

    public void setNewDownloadAddr(UrlModel urlModel) {
        this.newDownloadAddr = urlModel;
    }

    public void setOriginCover(UrlModel urlModel) {
        this.originCover = urlModel;
    }

    /**
     * Stores the address and labels it as the default gear (playAddr, bitrate -1). Its h265 flag
     * is left alone; getPlayAddr sets that flag on read.
     */
    public void setPlayAddr(PlayAddr playAddr) {
        if (!PatchProxy.proxy(new Object[]{playAddr}, this, changeQuickRedirect, false, 15695).isSupported) {
            this.playAddr = playAddr;
            this.playAddr.setGearName("playAddr");
            this.playAddr.setBitrate(-1);
        }
    }

    /**
     * Stores the address without relabelling it. A non-null value here makes getPlayAddr clear the
     * default address's h265 flag.
     */
    public void setPlayAddrH264(PlayAddr playAddrH264) {
        this.playAddrH264 = playAddrH264;
    }

    /**
     * Labels the address as H.265 with gear name playAddrH265 and bitrate -1 as it is stored; a
     * null argument just clears the field.
     */
    public void setPlayAddrH265(PlayAddr playAddrH265) {
        if (!PatchProxy.proxy(new Object[]{playAddrH265}, this, changeQuickRedirect, false, 15691).isSupported) {
            this.playAddr265 = playAddrH265;
            if (this.playAddr265 != null) {
                this.playAddr265.setH265(true);
                this.playAddr265.setBitrate(-1);
                this.playAddr265.setGearName("playAddrH265");
            }
        }
    }

    public void setRatio(String str) {
        this.ratio = str;
    }

    public void setVideoLength(int i) {
        this.videoLength = i;
    }

    public void setWidth(int i) {
        this.width = i;
    }
}

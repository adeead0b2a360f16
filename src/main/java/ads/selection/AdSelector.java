/*
 * Picks the ad unit to load for a placement key and an ad type, and returns an AdConfig2 that
 * holds the unit id, the channel and the render type, or null when nothing fits. loadAd tries
 * sources in a fixed order: the online MediaConfig first, then the AdSdkManager config, checked as
 * the switch-to platform, the position entry matching the key, the global united switches, and
 * last the per-type priority list. A channel comes either from a persisted round-robin over
 * newPriority or from a weighted random draw. pickSplitValue then takes one of several delimited
 * unit ids, using a stored per-channel, per-type index. The class holds no state of its own: every
 * method is static and reads the shared AdSdkManager config, ExpiryCache counters or MMKV.
 */
package ads.selection;

import com.tencent.mmkv.MMKV;

import app.StringDecoder;
import app.ads.sdk.AdSdkManager;
import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdConfig3;
import app.data.api.model.bean.MediaConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

/**
 * Ad type codes follow the getters they select: 0 feed, 1 splash, 2 banner, 3 interaction, 4
 * reward, 5 fullscreen, 7 interactionfull; any other code yields no ad in the type switches below.
 */
public class AdSelector {


    /**
     * 加载广告
     *
     * @param pkey
     * @param type
     * @return AdConfig2
     */
    public static AdConfig2 loadAd(String pkey, int type) {
        // 获取在线config
        AdConfig2 ad = loadConfigAd(type);
        // The online config wins whenever it gives a unit id, and the custom config is read only
        // when it gives none.
        if (ad == null) {
            //如果在线config未配置或未启用广告，则加载自定义广告配置config

            //获取默认广告配置config
            AdConfig3.AdConfigModel adConfig = AdSdkManager.getInstance().getAdConfig();
            // Without the default config there is nothing left to choose from, so the caller gets
            // null.
            if (adConfig == null) {
                return null;
            }

            //是否有开启全局总开关
            if (adConfig.getSwitchTo() == 1) {
                //切换广告，优先加载切换对象广告
                ad = loadSwitchAd(type);
                // A switch-to ad returns at once with its source overwritten; if it gives null,
                // the flow goes on to the free configuration below.
                if (ad != null) {
                    ad.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return ad;
                }
            }
            // 自由配置流程
            AdConfig3.PositionBean boardBean = findPositionBean(AdSdkManager.getInstance().getAdConfig().getPosition(), pkey);
            // A position entry matching pkey decides on its own: top_unEnable is checked before
            // csj_unEnable, and a null from createTopUnAd is returned as is, with no fallback to
            // the priority list.
            if (boardBean != null) {
                // 获取自由配置-位置信息的单开开关
                if (boardBean.getTop_unEnable() > 0) {
                    // 自由配置-位置信息的总-联合单独开关
                    ad = createTopUnAd(boardBean, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (boardBean.getCsj_unEnable() > 0) {
                    // 自由配置-位置信息联合单独开关
                    ad = createTopUnAd(boardBean, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    //获取得到加载广告的规则
                    ad = createAdFromPosition(boardBean, type);
                }
            } else {
                //总_联合项开关对象
                if (AdSdkManager.getInstance().getAdConfig() != null && AdSdkManager.getInstance().getAdConfig().getTop_unEnable() != null) {
                    // csj_unEnable is read only when the top_unEnable object is absent, not when
                    // it exists but disables this type.
                    AdConfig3.UnitedEnable tp = AdSdkManager.getInstance().getAdConfig().getTop_unEnable();
                    if (isTypeEnabled(type, tp)) {
                        // createFallbackAd uses the platform's whole unit string for this type,
                        // with render type 0 and no split.
                        ad = createFallbackAd(type, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else if (AdSdkManager.getInstance().getAdConfig() != null && AdSdkManager.getInstance().getAdConfig().getCsj_unEnable() != null) {
                    AdConfig3.UnitedEnable tp = AdSdkManager.getInstance().getAdConfig().getCsj_unEnable();
                    if (isTypeEnabled(type, tp)) {
                        ad = createFallbackAd(type, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }


                // Reached when both united switches are absent, when the type is disabled, or when
                // the platform has no unit for the type.
                if (ad == null) {
                    //位置信息大部分未配置或配置未启用。加载优先
                    ad = loadPriorityAd(type);
                }
            }
        }
        // Null means no source produced a unit for this key and type.
        return ad;
    }


    /**
     * 加载在线配置广告平台信息
     *
     * @param type
     * @return
     */
    public static AdConfig2 loadConfigAd(int type) {
        //该方法加载在线配置
        MediaConfig mediaConfig = AdSdkManager.getInstance().getMediaInfo();
        // Without online media info, the caller falls through to the custom config.
        if (mediaConfig == null) {
            return null;
        }
        AdConfig2 ad = null;
        // Only splash (1) and reward (4) have online slots; for any other type ad stays null, and
        // the check below then yields null.
        switch (type) {
            case 1:
                // The third argument repeats the ad type number rather than a render type read
                // from config.
                ad = new AdConfig2(mediaConfig.getSplash(), StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                break;
            case 4:
                ad = new AdConfig2(mediaConfig.getReward(), StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                break;
        }
        // A slot left empty counts as not configured, so loadAd goes on to the custom config.
        return DeviceUtils2.hasAdId(ad) ? ad : null;
    }


    /**
     * 单类型加载
     *
     * @param pkey
     * @param type
     * @return
     */
    public static AdConfig2 loadSingleTypeAd(String pkey, int type) {
        // Only type 0 is served here; every other type returns null before the config is read.
        if (type != 0) {
            return null;
        }
        // 获取默认广告配置config
        AdConfig3.AdConfigModel adConfig = AdSdkManager.getInstance().getAdConfig();
        if (adConfig == null) {
            return null;
        }

        // 自由配置流程
        AdConfig3.PositionBean boardBean = findPositionBean(AdSdkManager.getInstance().getAdConfig().getPosition(), pkey);
        if (boardBean != null) {
            // 自由配置的位置信息是否为 信息流信息
            if (boardBean.getType() == 0) {
                // 自由配置总-联合单独开关
                AdConfig2 ad = createTopUnAd(boardBean, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return ad;
            }
        }
        return null;
    }

    /**
     * The caller names the channel. The matching position's own units for that channel are used
     * first, and when no position matches, the platform entry is used. getAdConfig() is
     * dereferenced without a check, so the config must already be loaded.
     */
    public static AdConfig2 loadAdAtPosition(String pkey, String channeld, int type) {
        AdConfig2 ad = null;
        // 获取自由替换 设置的广告位置
        AdConfig3.PositionBean boardBean = findPositionBean(AdSdkManager.getInstance().getAdConfig().getPosition(), pkey);
        if (boardBean != null) {
            ad = createAdForChannel(boardBean, channeld, type);
        } else {
            ad = createAdForPlatform(channeld, type);
        }
        return ad;
    }

    /**
     * 根据默认优先级配置加载广告
     *
     * @param adType
     * @return
     */
    public static AdConfig2 loadPriorityAd(int adType) {
        // Needs a loaded config, because getAdConfig() is dereferenced directly.
        AdConfig3.PriorityBean priorityBean = findPriorityBean(AdSdkManager.getInstance().getAdConfig().getPriority(), adType);
        String channel;//广告渠道
        AdConfig2 ad = null;
        if (priorityBean != null) {
            // The round-robin key is a decoded prefix plus the type, so each ad type has its own
            // counter; for type 4 the key ends in "4".
            channel = nextPriorityChannel(priorityBean, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
            // Null here means newPriority is missing or used up, or its code has no channel name;
            // the channel is then drawn at random by weight.
            if (channel == null) {
                HashMap<String, String> channelProb = buildChannelWeights(priorityBean);
                channel = pickWeightedKey(channelProb);
            }
            // A null or empty channel leaves ad null instead of looking up a platform.
            if (channel != null && !channel.equals("")) {
                ad = createAdForPlatform(channel, adType);
            }
        }
        return ad;
    }


    public static AdConfig2 loadSwitchAd(int adType) {
        // ct is a decoded channel constant, used both as the channel for the unit-index lookup and
        // as the channel stored in the result.
        String ct = StringDecoder.decode(new byte[]{}, new byte[]{});
        AdConfig2 ad = null;
        // 获取默认广告配置config
        AdConfig3.AdConfigModel adConfig = AdSdkManager.getInstance().getAdConfig();
        if (adConfig != null){
            List<AdConfig3.PlatformBean> platformBeans = adConfig.getPlatform();
            if (platformBeans != null && platformBeans.isEmpty() == false){
                for (AdConfig3.PlatformBean bean : platformBeans) {
                    // Only the first platform whose channel equals the decoded constant is used.
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bean.getChannel())){
                        // Same type-to-getter mapping as createAdForPlatform; for an unmapped type
                        // ad stays null.
                        switch (adType){
                            case 0:
                                ad = new AdConfig2(pickSplitValue(ct, bean.getFeed(), adType), ct, bean.getFeedRenderType());
                                break;
                            case 1:
                                ad = new AdConfig2(pickSplitValue(ct, bean.getSplash(), adType), ct, bean.getSplashRenderType());
                                break;
                            case 3:
                                ad = new AdConfig2(pickSplitValue(ct, bean.getInteraction(), adType), ct, bean.getInteractionRenderType());
                                break;
                            case 2:
                                ad = new AdConfig2(pickSplitValue(ct, bean.getBanner(), adType), ct, bean.getBannerRenderType());
                                break;
                            case 4:
                                ad = new AdConfig2(pickSplitValue(ct, bean.getReward(),adType), ct, bean.getRewardRenderType());
                                break;
                            case 5:
                                ad = new AdConfig2(pickSplitValue(ct, bean.getFullscreen(), adType), ct, bean.getFullscreenRenderType());
                                break;
                            case 7:
                                ad = new AdConfig2(pickSplitValue(ct, bean.getInteractionfull(), adType), ct, bean.getInteractionfullRenderType());
                                break;
                        }
                        // Leaves the platform loop after the first match, even when the type was
                        // not mapped.
                        break;
                    }
                }
            }
        }
        // The source is stamped only on a built ad; loadAd stamps it again on this path.
        if (ad != null){
            ad.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * 如果自由替换位置信息正常但是没有开启自由按位置开关，根据自由替换默认配置加载广告
     *
     * @param adType
     * @return
     */
    public static AdConfig2 createAdFromPosition(AdConfig3.PositionBean boardBean, int adType) {
        // Uses the position's own priority2020 weights; without them the global priority list is
        // used instead.
        AdConfig3.PriorityBean priorityBean = boardBean.getPriority2020();
        String ct;
        AdConfig2 ad = null;
        if (priorityBean != null) {
            HashMap<String, String> channelProb = buildChannelWeights(priorityBean);
            // ct is null only when the weight map is empty, for example when every weight is
            // negative.
            ct = pickWeightedKey(channelProb);
            String adKey = null;
            int rtype = 0;
            // Each matched channel takes the position's own unit list and render type; a channel
            // outside this chain leaves adKey null and rtype 0.
            if (ct != null) {
                if (ct.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adKey = pickSplitValue(ct, boardBean.getCsj(), adType);
                    rtype = boardBean.getCsjRenderType();
                } else if (ct.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adKey = pickSplitValue(ct, boardBean.getGdt(), adType);
                    rtype = boardBean.getGdtRenderType();
                } else if (ct.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adKey = pickSplitValue(ct, boardBean.getOfficial(), adType);
                    rtype = boardBean.getOfficialRenderType();
                } else if (ct.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adKey = pickSplitValue(ct, boardBean.getKs(), adType);
                    rtype = boardBean.getKsRenderType();

                } else if (ct.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adKey = pickSplitValue(ct, boardBean.getOw(), adType);
                    rtype = boardBean.getOwRenderType();
                }
            }

            // 两种指定渠道直接按位置配置创建，其余渠道无广告位时按平台配置创建
            if (ct == null || (!ct.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && !ct.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                if (adKey == null) {
                    ad = createAdForPlatform(ct, adType);
                } else {
                    ad = new AdConfig2(adKey, ct, rtype);
                }
            } else {
                ad = new AdConfig2(adKey, ct, rtype);
            }
        } else {
            //位置优先级配置为空，加载默认优先级
            ad = loadPriorityAd(adType);
        }
        // 附加位置的自定义信息
        if (!DeviceUtils2.isNullOrEmpty(boardBean.getBoardName()) && ad != null) {
            if (!DeviceUtils2.isNullOrEmpty(boardBean.getBoardName())) {
                ad.setAdModuleName(boardBean.getBoardName());
            }
            if (!DeviceUtils2.isNullOrEmpty(boardBean.getBoardToken())) {
                ad.setAdModule(boardBean.getBoardToken());
            }
            if (!DeviceUtils2.isNullOrEmpty(boardBean.getDesc())) {
                ad.setDesc(boardBean.getDesc());
            }
        }
        return ad;
    }


    /**
     * 读取渠道与广告类型对应的序号
     */
    public static int computeSeed(String platform, int adType) {
        // An empty channel gives index 0, so pickSplitValue takes the first unit.
        if (DeviceUtils2.isNullOrEmpty(platform)) {
            return 0;
        } else {
            // The key joins a decoded prefix, the channel and the type, for example prefix +
            // "chan" + "4", so each channel and type pair keeps its own index.
            return ExpiryCache.readInt(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + adType);
        }
    }


    /**
     * 根据已经选择的广告平台和广告类型创建广告配置
     *
     * @param p_channel
     * @param adTpye
     * @return
     */
    public static AdConfig2 createAdForPlatform(String p_channel, int adTpye) {
        // Needs a loaded config, because getAdConfig() is dereferenced directly.
        List<AdConfig3.PlatformBean> platformBeans = AdSdkManager.getInstance().getAdConfig().getPlatform();
        AdConfig2 ad = null;
        if (platformBeans != null && platformBeans.size() > 0) {
            AdConfig3.PlatformBean activePlatformBean = null;
            // Takes the first platform whose channel equals p_channel; each listed platform must
            // have a non-null channel.
            for (AdConfig3.PlatformBean platformBean : platformBeans) {
                if (platformBean.getChannel().equals(p_channel)) {
                    activePlatformBean = platformBean;
                    break;
                }
            }
            if (activePlatformBean != null) {
                // pickSplitValue can return null for an empty unit string, which still produces an
                // AdConfig2 with a null unit id.
                switch (adTpye) {
                    case 0:
                        ad = new AdConfig2(pickSplitValue(p_channel, activePlatformBean.getFeed(), adTpye), p_channel, activePlatformBean.getFeedRenderType());
                        break;
                    case 1:
                        ad = new AdConfig2(pickSplitValue(p_channel, activePlatformBean.getSplash(), adTpye), p_channel, activePlatformBean.getSplashRenderType());
                        break;
                    case 3:
                        ad = new AdConfig2(pickSplitValue(p_channel, activePlatformBean.getInteraction(), adTpye), p_channel, activePlatformBean.getInteractionRenderType());
                        break;
                    case 2:
                        ad = new AdConfig2(pickSplitValue(p_channel, activePlatformBean.getBanner(), adTpye), p_channel, activePlatformBean.getBannerRenderType());
                        break;
                    case 4:
                        ad = new AdConfig2(pickSplitValue(p_channel, activePlatformBean.getReward(), adTpye), p_channel, activePlatformBean.getRewardRenderType());
                        break;
                    case 5:
                        ad = new AdConfig2(pickSplitValue(p_channel, activePlatformBean.getFullscreen(), adTpye), p_channel, activePlatformBean.getFullscreenRenderType());
                        break;
                    case 7:
                        ad = new AdConfig2(pickSplitValue(p_channel, activePlatformBean.getInteractionfull(), adTpye), p_channel, activePlatformBean.getInteractionfullRenderType());
                        break;
                }
            }
        }
        return ad;
    }


    /**
     * 根据广告位置找出平台
     *
     * @param boardBean
     * @param p_channel
     * @param adTpye
     * @return
     */
    public static AdConfig2 createAdForChannel(AdConfig3.PositionBean boardBean, String p_channel, int adTpye) {
        AdConfig2 ad = null;
        String adKey = null;
        int rtype = 0;
        // p_channel must be non-null because equals is called on it; an unmatched channel leaves
        // adKey null and the method returns null.
        if (p_channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            adKey = pickSplitValue(p_channel, boardBean.getCsj(), adTpye);
            rtype = boardBean.getCsjRenderType();
        } else if (p_channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            adKey = pickSplitValue(p_channel, boardBean.getGdt(), adTpye);
            rtype = boardBean.getGdtRenderType();
        } else if (p_channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // This branch sets no render type, so rtype stays 0.
            adKey = pickSplitValue(p_channel, boardBean.getDk(), adTpye);
        } else if (p_channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            adKey = pickSplitValue(p_channel, boardBean.getOfficial(), adTpye);
            rtype = boardBean.getOfficialRenderType();
        } else if (p_channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            adKey = pickSplitValue(p_channel, boardBean.getKs(), adTpye);
            rtype = boardBean.getKsRenderType();
        } else if (p_channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            adKey = pickSplitValue(p_channel, boardBean.getOw(), adTpye);
            rtype = boardBean.getOwRenderType();
        }
        // 根据已选择的广告进行创建
        if (adKey != null) {
            ad = new AdConfig2(adKey, p_channel, rtype);
            if (!DeviceUtils2.isNullOrEmpty(boardBean.getBoardName())) {
                ad.setAdModuleName(boardBean.getBoardName());

            }
            if (!DeviceUtils2.isNullOrEmpty(boardBean.getBoardToken())) {
                ad.setAdModule(boardBean.getBoardToken());

            }
            if (!DeviceUtils2.isNullOrEmpty(boardBean.getDesc())) {
                ad.setDesc(boardBean.getDesc());
            }

        }
        return ad;
    }

    /**
     * 自由配置总-联合项，根据key_value选择相应的广告拼装
     *
     * @param boardBean
     * @param ct
     * @return
     */
    public static AdConfig2 createTopUnAd(AdConfig3.PositionBean boardBean, String ct) {

        // Without a channel no united unit can be chosen.
        if (DeviceUtils2.isNullOrEmpty(ct)) {
            return null;
        }

        String branch = null;

        // Only two decoded channels map to a united unit, top_un and csj_un; any other channel
        // leaves branch null and returns null.
        if (ct.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            branch = boardBean.getTop_un();
        } else if (ct.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            branch = boardBean.getCsj_un();
        }

        AdConfig2 ad = null;
        if (!DeviceUtils2.isNullOrEmpty(branch)) {
            // The united unit string is used whole, not split, and its render type is fixed at 0.
            ad = new AdConfig2(branch, ct, 0);
            if (!DeviceUtils2.isNullOrEmpty(boardBean.getBoardName())) {
                ad.setAdModuleName(boardBean.getBoardName());

            }
            if (!DeviceUtils2.isNullOrEmpty(boardBean.getBoardToken())) {
                ad.setAdModule(boardBean.getBoardToken());

            }
            if (!DeviceUtils2.isNullOrEmpty(boardBean.getDesc())) {
                ad.setDesc(boardBean.getDesc());

            }
        }

        return ad;
    }


    /**
     * 传入位置集合和位置名，返回相应的位置信息
     *
     * @param itemList
     * @param adKey
     * @return
     */
    public static AdConfig3.PositionBean findPositionBean(List<AdConfig3.PositionBean> itemList, String adKey) {
        if (itemList != null && itemList.size() > 0) {
            for (AdConfig3.PositionBean itemBean : itemList) {
                // Returns the first entry whose code equals the key; each entry's code must be
                // non-null. A null or empty list gives null.
                if (itemBean.getCode().equals(adKey)) {
                    return itemBean;
                }

            }
        }
        return null;
    }


    /**
     * 传入广告配置集合和广告类型，返回相应的广告优先级配置
     *
     * @param itemList
     * @param adType
     * @return
     */
    public static AdConfig3.PriorityBean findPriorityBean(List<AdConfig3.PriorityBean> itemList, int adType) {
        if (itemList != null && itemList.size() > 0) {
            for (AdConfig3.PriorityBean adItem : itemList) {
                // Returns the first priority entry for the type; a later entry for the same type
                // is never reached.
                if (adItem.getType() == adType) {
                    return adItem;
                }
            }
        }
        return null;
    }


    /**
     * Builds a channel-to-weight map whose values are numeric strings, read by pickWeightedKey.
     */
    public static HashMap<String, String> buildChannelWeights(AdConfig3.PriorityBean priorityBean) {
        HashMap<String, String> channelProb = new HashMap<>();

        // The default branch runs only when all seven weights are zero or below.
        if (
                priorityBean.getCsj() <= 0 && priorityBean.getGdt() <= 0
                        && priorityBean.getDk() <= 0 && priorityBean.getOfficial() <= 0
        ) {
            if (priorityBean.getTo() <= 0 && priorityBean.getKs() <= 0 && priorityBean.getOw() <= 0) {
                // 未配置任何权重时使用默认权重
                if (priorityBean.getCsj() >= 0) {
                    channelProb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (priorityBean.getGdt() >= 0) {
                    channelProb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (priorityBean.getDk() >= 0) {
                    channelProb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (priorityBean.getOfficial() >= 0) {
                    channelProb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (priorityBean.getTo() >= 0) {
                    channelProb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (priorityBean.getKs() >= 0) {
                    channelProb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (priorityBean.getOw() >= 0) {
                    channelProb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // If every weight is negative the returned map is empty, and pickWeightedKey then
                // returns null.
                return channelProb;
            }
        }

        // Otherwise only positive weights are kept: weights 3 and 1 give two entries, "3" and "1",
        // and zero or negative channels are left out.
        if (priorityBean.getCsj() > 0) {
            channelProb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), priorityBean.getCsj() + "");
        }
        if (priorityBean.getGdt() > 0) {
            channelProb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), priorityBean.getGdt() + "");
        }
        if (priorityBean.getDk() > 0) {
            channelProb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), priorityBean.getDk() + "");
        }
        if (priorityBean.getOfficial() > 0) {
            channelProb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), priorityBean.getOfficial() + "");
        }
        if (priorityBean.getTo() > 0) {
            channelProb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), priorityBean.getTo() + "");
        }
        if (priorityBean.getKs() > 0) {
            channelProb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), priorityBean.getKs() + "");
        }
        if (priorityBean.getOw() > 0) {
            channelProb.put(StringDecoder.decode(new byte[]{}, new byte[]{}), priorityBean.getOw() + "");
        }
        return channelProb;
    }


    public static String pickWeightedKey(Map<String, String> table) {

        String ct = null;

        // An empty map gives null without drawing.
        if (table.size() > 0) {

            Set<String> chsKey = table.keySet();

            List<String> gambler = new ArrayList<>();

            // 每个渠道按权重加入 权重+1 次，再随机抽取
            for (String ii : chsKey) {
                // Each value must parse as an int: a null value throws NullPointerException, and
                // non-numeric text throws NumberFormatException.
                int cc = Integer.parseInt(Objects.requireNonNull(table.get(ii)));
                // The loop runs cc + 1 times, so a weight of 0 still gets one slot. Weights 3 and
                // 1 give 4 and 2 slots out of 6, for chances of 4/6 and 2/6. A negative weight
                // gives no slots.
                for (int j = 0; j <= cc; j++) {
                    gambler.add(ii);
                }
            }

            int length = gambler.size();

            // If every weight in the map was negative, length is 0 and nextInt throws
            // IllegalArgumentException.
            int randomi = (new Random()).nextInt(length);

            ct = gambler.get(randomi);
        }
        return ct;
    }



    /**
     * 保存展示次数
     *
     * @param adType
     */
    public static void storeCount(int adType) {
        // Only types 4 and 5 are counted; calls for other types do nothing.
        if (adType == 5 || adType == 4) {
            String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + adType;
            // For these types getStoredCount reads MMKV directly, which gives 0 for a missing key,
            // so the first call stores 1.
            int count = getStoredCount(adType);
            // A negative stored count is written back unchanged instead of being incremented.
            if (count >= 0) {
                ++count;
            }
            MMKV.defaultMMKV().encode(key, count);

        }
    }

    /**
     * 获取展示次数
     *
     * @param adType
     * @return
     */
    public static int getStoredCount(int adType) {
        // -1 marks a type that is not counted, so callers can tell it apart from a real count of
        // 0.
        if (adType != 5 && adType != 4) {
            return -1;
        }
        // The key is a decoded prefix plus the type, the same key that storeCount writes.
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + adType;
        return MMKV.defaultMMKV().decodeInt(key);
    }

    /**
     * 来源于新优先级配置,根据当前位置key + 广告类型，
     * 获取最新的顺序，并且拼接广告轮询。
     */
    public static String nextPriorityChannel(AdConfig3.PriorityBean bean, String key) {
        // Without a newPriority list there is nothing to rotate, and the caller falls back to the
        // weighted draw.
        if (bean.getNewPriority() != null && bean.getNewPriority().length > 0) {
            int total = bean.getNewPriority().length;
            // The stored position in the list under the caller's key.
            int num = ExpiryCache.readInt(key);
            // With newPriority [2, 1] and a counter of 0, the first call returns the name for code
            // 2 and stores 1, the second returns code 1 and stores 2, and every later call returns
            // null while the stored value stays at 2.
            if (num < total) {
                int adChannelType = bean.getNewPriority()[num];
                String channel = channelNameForType(adChannelType);
                // The counter moves on even when the code has no channel name, so an unmapped code
                // uses up its turn.
                ExpiryCache.writeInt(key, num + 1);
                return channel;
            }
        }
        return null;
    }

    public static String channelNameForType(int adChannelType) {
        String channel = null;
        // Only codes 1, 2, 3, 4, 5, 8 and 10 have a name; any other code, such as 6, gives null.
        switch (adChannelType) {
            case 1:
                channel = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                channel = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                channel = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                channel = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                channel = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 8:
                channel = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 10:
                channel = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        return channel;
    }


    public static String pickRandomChannel(String excluded) {
        // An empty exclusion gives null before any platform is listed.
        if (DeviceUtils2.isNullOrEmpty(excluded)) {
            return null;
        }
        List<String> others = listOtherChannels(excluded);
        // No other eligible channel is configured.
        if (others.size() == 0) {
            return null;
        }
        return pickRandomItem(others);
    }


    /**
     * Keeps config order and repeats a channel that appears twice; only platforms matching one of
     * three decoded channel names are collected, and each must have a non-null channel.
     */
    public static List<String> listOtherChannels(String excluded) {
        List<String> channels = new ArrayList<>();
        if (
                AdSdkManager.getInstance().getAdConfig() != null
                        && AdSdkManager.getInstance().getAdConfig().getPlatform() != null
                        && AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0
        ) {
            for (AdConfig3.PlatformBean platform : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
                if (platform.getChannel().equals(excluded)) {
                    continue;
                }
                if (
                        platform.getChannel().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                || platform.getChannel().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                ) {
                    channels.add(platform.getChannel());
                } else if (platform.getChannel().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    channels.add(platform.getChannel());
                }
            }
        }
        return channels;
    }


    public static String pickRandomItem(List<String> items) {
        // The list must be non-empty: nextInt(0) throws IllegalArgumentException.
        if (items.size() == 1) {
            return items.get(0);
        }
        int idx = (new Random()).nextInt(items.size());
        if (idx < items.size()) {
            return items.get(idx);
        }
        return null;
    }


    /**
     * Returns the id of the first platform whose channel equals the argument, or null when the
     * config or platform list is missing or no platform matches.
     */
    public static String getChannelId(String adKey) {

        if (AdSdkManager.getInstance().getAdConfig() != null
                && AdSdkManager.getInstance().getAdConfig().getPlatform() != null
                && AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0
        ) {
            for (AdConfig3.PlatformBean platform : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
                if (platform.getChannel().equals(adKey)) {
                    return platform.getId();
                }
            }
        }
        return null;
    }


    /**
     * 拆分配置的广告位，按渠道与广告类型对应的序号取值，序号越界时取最后一个
     *
     * @param rawp 广告位配置
     * @return
     */
    public static String pickSplitValue(String channel, String rawp, int adType) {

        // A null or empty unit string gives null, and callers pass that on as the unit id.
        if (DeviceUtils2.isNullOrEmpty(rawp)) {
            return null;
        }
        // Without the delimiter the string is a single unit and is returned whatever the stored
        // index.
        if (!rawp.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return rawp;
        }

        // String.split reads the decoded delimiter as a regular expression and drops trailing
        // empty pieces.
        List<String> paies = Arrays.asList(rawp.split(StringDecoder.decode(new byte[]{}, new byte[]{})));

        // A string made only of delimiters splits into an empty list and gives null.
        if (paies.size() > 0) {
            int seed = computeSeed(channel, adType);

            // The stored index is clamped into range. For units u0, u1 and u2, index 1 gives u1,
            // index 5 gives u2 and index -2 gives u0.
            if (seed < 0) {
                seed = 0;
            }
            String abai = null;
            if (seed >= paies.size()) {
                abai = paies.get(paies.size() - 1);
            } else {
                abai = paies.get(seed);
            }
            return abai;
        }
        return null;
    }

    /**
     * 判断对应广告类型是否开启
     *
     * @param adType
     * @param item
     * @return
     */
    public static boolean isTypeEnabled(int adType, AdConfig3.UnitedEnable item) {


        // A type counts as enabled when its flag is above 0; an unmapped type is disabled. item
        // must be non-null.
        switch (adType) {
            case 0:
                return item.getFeedEnable() > 0;
            case 1:
                return item.getSplashEnable() > 0;
            case 3:
                return item.getInteractionEnable() > 0;
            case 2:
                return item.getBannerEnable() > 0;
            case 4:
                return item.getRewardEnable() > 0;
            case 5:
                return item.getFullscreenEnable() > 0;
            case 7:
                return item.getInteractionfullEnable() > 0;
        }
        return false;
    }

    /**
     * 每个平台自定义创建一个广告替换位置
     *
     * @return
     */
    public static AdConfig2 createFallbackAd(int adType, String preferenceChannl) {
        // Uses the first platform whose channel equals the preferred channel; each listed platform
        // must have a non-null channel.
        AdConfig3.PlatformBean platformBean = null;
        if (AdSdkManager.getInstance().getAdConfig() != null
                && AdSdkManager.getInstance().getAdConfig().getPlatform() != null
                && AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0
        ) {
            for (AdConfig3.PlatformBean platform : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
                if (platform.getChannel().equals(preferenceChannl)) {
                    platformBean = platform;
                    break;
                }
            }
        }
        AdConfig2 config2 = null;
        if (platformBean != null) {
            // The whole unit string is used, with no split and render type 0, and an empty unit
            // leaves config2 null.
            switch (adType) {
                case 0:
                    if (!DeviceUtils2.isNullOrEmpty(platformBean.getFeed())) {
                        config2 = new AdConfig2(platformBean.getFeed(), preferenceChannl, 0);
                    }
                    break;
                case 1:
                    if (!DeviceUtils2.isNullOrEmpty(platformBean.getSplash())) {
                        config2 = new AdConfig2(platformBean.getSplash(), preferenceChannl, 0);
                    }
                    break;
                case 3:
                    if (!DeviceUtils2.isNullOrEmpty(platformBean.getInteraction())) {
                        config2 = new AdConfig2(platformBean.getInteraction(), preferenceChannl, 0);
                    }
                    break;
                case 2:
                    if (!DeviceUtils2.isNullOrEmpty(platformBean.getBanner())) {
                        config2 = new AdConfig2(platformBean.getBanner(), preferenceChannl, 0);
                    }
                    break;
                case 4:
                    if (!DeviceUtils2.isNullOrEmpty(platformBean.getReward())) {
                        config2 = new AdConfig2(platformBean.getReward(), preferenceChannl, 0);
                    }
                    break;
                case 5:
                    if (!DeviceUtils2.isNullOrEmpty(platformBean.getFullscreen())) {
                        config2 = new AdConfig2(platformBean.getFullscreen(), preferenceChannl, 0);
                    }
                    break;
                case 7:
                    if (!DeviceUtils2.isNullOrEmpty(platformBean.getInteractionfull())) {
                        config2 = new AdConfig2(platformBean.getInteractionfull(), preferenceChannl, 0);
                    }
                    break;
            }
        }
        return config2;
    }

    /**
     * 获取对应渲染方式
     *
     * @param adKey
     * @param ct
     * @return
     */
    public static int getOriginalityStyle(String adKey, String ct) {
        // Without a matching position the result is 0.
        int rtype = 0;
        int pro = 0;
        AdConfig3.PositionBean boardBean = findPositionBean(AdSdkManager.getInstance().getAdConfig().getPosition(), adKey);
        if (boardBean != null) {
            if (ct != null) {
                if (ct.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // getOriginalities() must be non-null whenever ct matches one of the channels.
                    pro = boardBean.getOriginalities().getCsjStyle();
                    rtype = boardBean.getOriginalities().getCsj();
                } else if (ct.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    pro = boardBean.getOriginalities().getGdtStyle();
                    rtype = boardBean.getOriginalities().getGdt();
                } else if (ct.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    pro = boardBean.getOriginalities().getDkStyle();
                    rtype = boardBean.getOriginalities().getDk();
                } else if (ct.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    pro = boardBean.getOriginalities().getOfficialStyle();
                    rtype = boardBean.getOriginalities().getOfficial();
                } else if (ct.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    pro = boardBean.getOriginalities().getToStyle();
                    rtype = boardBean.getOriginalities().getTo();
                } else if (ct.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    pro = boardBean.getOriginalities().getKsStyle();
                    rtype = boardBean.getOriginalities().getKs();
                } else if (ct.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    pro = boardBean.getOriginalities().getOwStyle();
                    rtype = boardBean.getOriginalities().getOw();
                }
            }
            // 按百分比概率使用配置的样式
            if (rtype > 0) {
                int gate = (int) (Math.random() * 100);
                if (rtype > gate) {
                    rtype = pro;
                } else {
                    rtype = 0;
                }
            } else {
                rtype = 0;
            }
        }
        return rtype;
    }


}

/*
 * Holds an ad configuration response as plain beans: AdConfig3 extends BaseResponse and carries
 * one AdConfigModel. That model holds top-level ints and strings, plus lists of PlatformBean,
 * PriorityBean and PositionBean entries, a string map, a template and two UnitedEnable objects. A
 * PositionBean nests its own PriorityBean and Originalities, so each slot carries its own ordering
 * and style numbers next to the model-wide lists. Every setter stores its argument and may then
 * call a static helper of its class; each helper ignores its arguments and returns a constant, so
 * setters can run in any order. All nested types except PlatformBean are inner classes and need an
 * enclosing AdConfig3 instance to be created.
 */
package app.data.api.model.bean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Its only instance field is model; every other member is a nested type, a static helper that
 * returns a constant, or the JSON conversion override.
 */
public class AdConfig3 extends BaseResponse {
    
    /**
     * Nothing in this class assigns model, so getModel returns whatever the field holds, which is
     * null until it is set.
     */
    private AdConfigModel model;
    
    public AdConfigModel getModel() {
        return model;
    }

    /**
     * Inner, non-static class, so it is created as outer.new AdConfigModel() with an existing
     * AdConfig3; Java adds a hidden reference to that outer instance to each object.
     */
    public class AdConfigModel {
        private String activity_platform;
        private String ab_test_groups;
        private String aid;
        private String channel;
        private String platform_str;
        /**
         * These int fields read 0 when their setter never runs, so a reader cannot tell an
         * explicit 0 from a missing value.
         */
        private int day;
        private int adTurn;
        private int turn;
        private int switchTo;
        private int off;
        private int adPopConfirm;
        private int isForceWaterfall;
        private String csite;
        private String barrel;
        /**
         * These list and map fields are null until set, and their getters return the stored
         * references, so a caller that adds to or removes from a returned list edits the model
         * itself.
         */
        private List<PlatformBean> platform;
        private List<PriorityBean> priority;
        private List<PositionBean> position;
        private Map<String, String> dimension;
        /**
         * The template and both UnitedEnable fields stay null until their setters run, so callers
         * need a null check before reading their nested values.
         */
        private AdTemplate template;
        /**
         * Here csj_unEnable and top_unEnable are UnitedEnable objects with one enable int per ad
         * format, while PositionBean has int fields with the same names, so the same key has a
         * different shape at the two levels.
         */
        private UnitedEnable csj_unEnable;
        private UnitedEnable top_unEnable;
        /**
         * Declared long rather than int, so values above 2147483647 fit; it reads 0 when unset.
         */
        private long register_time;
        private String captchaUrl; //验证码接口
        private int appId;
        private String backupField;

        public String getAb_test_groups() {
            return ab_test_groups;
        }

        public void setAb_test_groups(String ab_test_groups) {
            this.ab_test_groups = ab_test_groups;
        }

        public String getActivity_platform() {
            return activity_platform;
        }

        public void setActivity_platform(String activity_platform) {
            this.activity_platform = activity_platform;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
            // scaleRatio reads no field and its returned float is not kept, so aid is the only
            // state this setter changes.
            scaleRatio(0.8620917721375582, -6698459414361376015L);
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
            // isLocked returns false every time and the result is not tested, so nothing blocks or
            // undoes the assignment above.
            isLocked();
        }

        public String getPlatform_str() {
            return platform_str;
        }

        public void setPlatform_str(String platform_str) {
            this.platform_str = platform_str;
            isLocked();
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
            isLocked();
        }

        public int getAdTurn() {
            return adTurn;
        }

        public void setAdTurn(int adTurn) {
            this.adTurn = adTurn;
            // Same pattern as setAid: the helper's result is dropped, so the value passed in,
            // negative or zero included, is stored unchecked.
            scaleRatio(0.5642863098478448, -5900498063345962909L);
        }

        public int getTurn() {
            return turn;
        }

        public void setTurn(int turn) {
            this.turn = turn;
            isLocked();
        }

        public int getSwitchTo() {
            return switchTo;
        }

        public void setSwitchTo(int switchTo) {
            this.switchTo = switchTo;
            // computeChecksum is static and reads none of its arguments, so no checksum of
            // switchTo or any other field is kept anywhere.
            computeChecksum(0.9184844F, 1847078161997772020L, "wbhjuhmmpf");
        }

        public int getOff() {
            return off;
        }

        public void setOff(int off) {
            this.off = off;
            isLocked();
        }

        public int getAdPopConfirm() {
            return adPopConfirm;
        }

        public void setAdPopConfirm(int adPopConfirm) {
            this.adPopConfirm = adPopConfirm;
            // defaultScale takes no input and touches no field; adPopConfirm keeps exactly the int
            // passed.
            defaultScale();
        }

        public int getIsForceWaterfall() {
            return isForceWaterfall;
        }

        /**
         * A plain store with no helper call, like setCsite and setAppId, so these setters and the
         * ones with helper calls leave the same state behind.
         */
        public void setIsForceWaterfall(int isForceWaterfall) {
            this.isForceWaterfall = isForceWaterfall;
        }

        public String getCsite() {
            return csite;
        }

        public void setCsite(String csite) {
            this.csite = csite;
        }

        public String getBarrel() {
            return barrel;
        }

        public void setBarrel(String barrel) {
            this.barrel = barrel;
            isLocked();
        }

        public List<PlatformBean> getPlatform() {
            return platform;
        }

        /**
         * The caller's list itself is stored, not a copy, so later changes the caller makes to
         * platformBeanList show up through getPlatform.
         */
        public void setPlatform(List<PlatformBean> platformBeanList) {
            this.platform = platformBeanList;
        }

        public List<PriorityBean> getPriority() {
            return priority;
        }

        public void setPriority(List<PriorityBean> priority) {
            this.priority = priority;
            // Like setPlatform, the list reference is kept as passed; a null or empty list is
            // accepted unchanged.
            scaleRatio(0.8766237238703379, 1367305204501267360L);
        }

        public List<PositionBean> getPosition() {
            return position;
        }

        public void setPosition(List<PositionBean> position) {
            this.position = position;
        }

        public Map<String, String> getDimension() {
            return dimension;
        }

        public void setDimension(Map<String, String> dimension) {
            this.dimension = dimension;
            // The map is stored by reference, so keys the caller adds afterwards are visible
            // through getDimension.
            scaleRatio(0.3581639791614135, 6288633480832890800L);
        }

        public AdTemplate getTemplate() {
            return template;
        }

        public void setTemplate(AdTemplate template) {
            this.template = template;
            // No check is made on template; passing null clears the field.
            computeChecksum(0.40096688F, 6468109753559218764L, "ijdmomg");
        }

        public UnitedEnable getCsj_unEnable() {
            return csj_unEnable;
        }

        public void setCsj_unEnable(UnitedEnable csj_unEnable) {
            this.csj_unEnable = csj_unEnable;
            computeChecksum(0.7848879F, 3263596435561916686L, "robqli");
        }

        public UnitedEnable getTop_unEnable() {
            return top_unEnable;
        }

        public void setTop_unEnable(UnitedEnable top_unEnable) {
            this.top_unEnable = top_unEnable;
            defaultScale();
        }

        public long getRegister_time() {
            return register_time;
        }

        public void setRegister_time(long register_time) {
            this.register_time = register_time;
            scaleRatio(0.8651319364666277, 3866280712626764319L);
        }

        public String getCaptchaUrl() {
            return captchaUrl;
        }

        public void setCaptchaUrl(String captchaUrl) {
            this.captchaUrl = captchaUrl;
            // captchaUrl is stored as given, with no parsing or format check, so a malformed or
            // empty string is kept.
            computeChecksum(0.13593966F, -4162065346044561547L, "jmwtllt");
        }

        public int getAppId() {
            return appId;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }


        public String getBackupField() {
            return backupField;
        }

        public void setBackupField(String backupField) {
            this.backupField = backupField;
            computeChecksum(0.18648803F, -3811073823802156039L, "nhiydb");
        }

        /**
         * Ignores factor, seed and tag and returns the same int on every call; being static, it
         * can reach no model field.
         */
        public static int computeChecksum(float factor, long seed, String tag) {
            return 420098130;
        }

        /**
         * Returns false on every call.
         */
        public static boolean isLocked() {
            return false;
        }

        /**
         * Returns one fixed float whatever ratio and seed are passed.
         */
        public static float scaleRatio(double ratio, long seed) {
            return 0.73031956F;
        }

        /**
         * Takes no input and always returns the same float.
         */
        public static float defaultScale() {
            return 0.5741312F;
        }

    }

    /**
     * Static nested class, unlike the other nested types, so it can be built without an AdConfig3;
     * each of seven ad formats has a String field paired with an int render-type field.
     */
    public static class PlatformBean {
        private String id;
        private String channel;
        private String appKey;
        private String splash;
        /**
         * Each render-type int sits next to the String field of the same format and stays 0 until
         * its own setter runs, independent of that String.
         */
        private int splashRenderType;
        private String feed;
        private int feedRenderType;
        private String banner;
        private int bannerRenderType;
        private String interaction;
        private int interactionRenderType;
        private String interactionfull;
        private int interactionfullRenderType;
        private String fullscreen;
        private int fullscreenRenderType;
        private String reward;
        private int rewardRenderType;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
            // validate returns true for every input and its result is not used, so id is kept even
            // when null or empty.
            validate(-980224457, false, "kisy");
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
            codeLabel(-852399982);
        }

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
            // keyLabel's returned String is dropped; appKey is kept exactly as given, with no
            // trimming or length check.
            keyLabel(0.76424533F, -7244975681859262694L);
        }

        public String getSplash() {
            return splash;
        }

        public void setSplash(String splash) {
            // A plain store: splash and feed have no helper call, unlike the other format setters,
            // with the same resulting state.
            this.splash = splash;
        }

        public String getFeed() {
            return feed;
        }

        public void setFeed(String feed) {
            this.feed = feed;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
            computeScore(0.8556483262503485, 0.84213483F);
        }

        public String getInteraction() {
            return interaction;
        }

        public void setInteraction(String interaction) {
            this.interaction = interaction;
            validate(2035082201, true, "kjspcgvw");
        }

        public String getInteractionfull() {
            return interactionfull;
        }

        public void setInteractionfull(String interactionfull) {
            this.interactionfull = interactionfull;
            computeScore(0.4621127282759693, 0.3403135F);
        }

        public String getFullscreen() {
            return fullscreen;
        }

        public void setFullscreen(String fullscreen) {
            this.fullscreen = fullscreen;
            validate(1739968642, true, "dkrebdcocc");
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
            codeLabel(-1980230369);
        }

        public int getSplashRenderType() {
            return splashRenderType;
        }

        public void setSplashRenderType(int splashRenderType) {
            this.splashRenderType = splashRenderType;
        }

        public int getFeedRenderType() {
            return feedRenderType;
        }

        public void setFeedRenderType(int feedRenderType) {
            this.feedRenderType = feedRenderType;
            codeLabel(201909050);
        }

        public int getBannerRenderType() {
            return bannerRenderType;
        }

        public void setBannerRenderType(int bannerRenderType) {
            this.bannerRenderType = bannerRenderType;
            codeLabel(-478386949);
        }

        public int getInteractionRenderType() {
            return interactionRenderType;
        }

        public void setInteractionRenderType(int interactionRenderType) {
            this.interactionRenderType = interactionRenderType;
            computeScore(0.8404664739401972, 0.620525F);
        }

        public int getInteractionfullRenderType() {
            return interactionfullRenderType;
        }

        public void setInteractionfullRenderType(int interactionfullRenderType) {
            this.interactionfullRenderType = interactionfullRenderType;
            codeLabel(737186627);
        }

        public int getFullscreenRenderType() {
            return fullscreenRenderType;
        }

        public void setFullscreenRenderType(int fullscreenRenderType) {
            this.fullscreenRenderType = fullscreenRenderType;
            validate(-716379887, true, "nrctec");
        }

        public int getRewardRenderType() {
            return rewardRenderType;
        }

        public void setRewardRenderType(int rewardRenderType) {
            this.rewardRenderType = rewardRenderType;
            codeLabel(872846207);
        }

        /**
         * Returns the same String for any code.
         */
        public static String codeLabel(int code) {
            return "vni";
        }

        /**
         * Returns one fixed String whatever factor and seed are.
         */
        public static String keyLabel(float factor, long seed) {
            return "mhkamtn";
        }

        /**
         * Returns the same int for any ratio and factor.
         */
        public static int computeScore(double ratio, float factor) {
            return 1292068932;
        }

        /**
         * Returns true whatever code, flag and tag are passed, so a caller relying on it never
         * sees a failure.
         */
        public static boolean validate(int code, boolean flag, String tag) {
            return true;
        }
    }

    /**
     * Inner class used both as the element type of AdConfigModel's priority list and as
     * PositionBean.priority2020, so one type serves as a list entry and as a single nested value.
     */
    public class PriorityBean {
        /**
         * Seven per-source ints plus type; each reads 0 until its setter runs.
         */
        private int csj;
        private int gdt;
        private int official;
        private int ks;
        private int to;
        private int ow;
        private int dk;
        private int type;
        /**
         * The array is stored and returned by reference, so writing into the array from
         * getNewPriority changes this bean; it is null until set.
         */
        private int[] newPriority;


        public int getCsj() {
            return csj;
        }

        public void setCsj(int csj) {
            this.csj = csj;
            // scoreFor returns a constant and the value is dropped, so csj holds exactly the int
            // passed in.
            scoreFor(0.9699422F, "kgrwkeokot", 0.28464255436746677);
        }

        public int getGdt() {
            return gdt;
        }

        public void setGdt(int gdt) {
            this.gdt = gdt;
            scoreFor(0.41697896F, "daifuprml", 0.007060168353156815);
        }

        public int getOfficial() {
            return official;
        }

        public void setOfficial(int official) {
            this.official = official;
        }

        public int getKs() {
            return ks;
        }

        public void setKs(int ks) {
            this.ks = ks;
            scoreFor(0.39867204F, "mfyrvascv", 0.9644168078507521);
        }

        public int getTo() {
            return to;
        }

        public void setTo(int to) {
            this.to = to;
            scoreFor(0.85395616F, "vivo", 0.8025493395305133);
        }

        public int getOw() {
            return ow;
        }

        public void setOw(int ow) {
            this.ow = ow;
            scoreFor(0.9509524F, "vipdpsvw", 0.8414675617252203);
        }

        public int getDk() {
            return dk;
        }

        public void setDk(int dk) {
            this.dk = dk;
            scoreFor(0.69640136F, "oce", 0.7024129495163723);
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
            scoreFor(0.25490034F, "lrtautiak", 0.8358534455168961);
        }

        public int[] getNewPriority() {
            return newPriority;
        }

        public void setNewPriority(int[] newPriority) {
            this.newPriority = newPriority;
            // The array is neither copied nor checked for length, so null or an empty array is
            // kept as passed.
            scoreFor(0.6692057F, "fsiejduwtr", 0.5081365751105549);
        }

        /**
         * Returns one fixed double whatever factor, tag and base are.
         */
        public static double scoreFor(float factor, String tag, double base) {
            return 0.6984408427321589;
        }
    }

    /**
     * Describes one ad slot: a String per source, render-type ints for some sources, a cache int,
     * and a nested PriorityBean and Originalities.
     */
    public class PositionBean {
        private String code;
        private String boardToken;
        private String boardName;
        private int type;
        private String desc;
        private String csj;
        private String csj_un;
        private String gdt;
        private String official;
        private String ks;
        private String ow;
        private String dk;
        /**
         * Render-type ints exist only for csj, gdt, official, ks and ow; dk, csj_un and top_un
         * have no matching render type.
         */
        private int csjRenderType;
        private int gdtRenderType;
        private int officialRenderType;
        private int ksRenderType;
        private int owRenderType;
        private int cache;
        /**
         * Both nested objects stay null until their setters run; a position without them yields
         * null from getPriority2020 and getOriginalities.
         */
        private PriorityBean priority2020;
        private Originalities originalities;
        /**
         * Plain int flags here, whereas AdConfigModel's fields with these names are UnitedEnable
         * objects.
         */
        private int csj_unEnable;
        private int top_unEnable;
        private String top_un;


        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
            // nextToken returns a constant that is not kept, so code holds only the String passed
            // in.
            nextToken(false);
        }

        public int getCache() {
            return cache;
        }

        public void setCache(int cache) {
            this.cache = cache;
            formatRatio(0.8797543074496406);
        }

        public String getBoardToken() {
            return boardToken;
        }

        public void setBoardToken(String boardToken) {
            this.boardToken = boardToken;
            nextToken(false);
        }

        public String getBoardName() {
            return boardName;
        }

        public void setBoardName(String boardName) {
            this.boardName = boardName;
            baseRatio(true);
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
            // isEnabled returns true for any input and the result is not checked, so any type
            // value, 0 or negative included, is accepted.
            isEnabled(false, 1167187975);
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
            // mixSeed's result is dropped and it reads no field, so desc is the only field
            // changed.
            mixSeed("otr", -2118481855, -2168682359971470660L);
        }

        public String getCsj() {
            return csj;
        }

        public void setCsj(String csj) {
            this.csj = csj;
            mixSeed("dotoqyiwas", 1966717745, 82801940397519779L);
        }

        public String getCsj_un() {
            return csj_un;
        }

        public void setCsj_un(String csj_un) {
            this.csj_un = csj_un;
            isEnabled(true, 1906375883);
        }

        public String getGdt() {
            return gdt;
        }

        public void setGdt(String gdt) {
            this.gdt = gdt;
            formatRatio(0.12969703962795442);
        }

        public String getOfficial() {
            return official;
        }

        public void setOfficial(String official) {
            this.official = official;
            nextToken(false);
        }

        public String getKs() {
            return ks;
        }

        public void setKs(String ks) {
            this.ks = ks;
            formatRatio(0.8709553560028219);
        }

        public String getOw() {
            return ow;
        }

        public void setOw(String ow) {
            this.ow = ow;
        }

        public String getDk() {
            return dk;
        }

        public void setDk(String dk) {
            this.dk = dk;
            nextToken(false);
        }


        public int getCsjRenderType() {
            return csjRenderType;
        }

        public void setCsjRenderType(int csjRenderType) {
            this.csjRenderType = csjRenderType;
            baseRatio(false);
        }

        public int getGdtRenderType() {
            return gdtRenderType;
        }

        public void setGdtRenderType(int gdtRenderType) {
            this.gdtRenderType = gdtRenderType;
        }

        public int getOfficialRenderType() {
            return officialRenderType;
        }

        public void setOfficialRenderType(int officialRenderType) {
            this.officialRenderType = officialRenderType;
            formatRatio(0.7683073587484388);
        }

        public int getKsRenderType() {
            return ksRenderType;
        }

        public void setKsRenderType(int ksRenderType) {
            this.ksRenderType = ksRenderType;
            baseRatio(false);
        }

        public int getOwRenderType() {
            return owRenderType;
        }

        public void setOwRenderType(int owRenderType) {
            this.owRenderType = owRenderType;
            mixSeed("sspor", 161734162, 6031623173002224592L);
        }

        public PriorityBean getPriority2020() {
            return priority2020;
        }

        public void setPriority2020(PriorityBean priority2020) {
            this.priority2020 = priority2020;
        }

        public Originalities getOriginalities() {
            return originalities;
        }

        public void setOriginalities(Originalities originalities) {
            this.originalities = originalities;
            isEnabled(true, -2000257342);
        }

        public int getCsj_unEnable() {
            return csj_unEnable;
        }

        public void setCsj_unEnable(int csj_unEnable) {
            this.csj_unEnable = csj_unEnable;
            formatRatio(0.16864849940222526);
        }

        public int getTop_unEnable() {
            return top_unEnable;
        }

        public void setTop_unEnable(int top_unEnable) {
            this.top_unEnable = top_unEnable;
            nextToken(true);
        }

        public String getTop_un() {
            return top_un;
        }

        public void setTop_un(String top_un) {
            this.top_un = top_un;
            nextToken(true);
        }

        /**
         * Returns the same long whatever flag is.
         */
        public static long nextToken(boolean flag) {
            return -6988430519195727576L;
        }

        /**
         * Returns true for every flag and code.
         */
        public static boolean isEnabled(boolean flag, int code) {
            return true;
        }

        /**
         * Returns one fixed String whatever ratio is.
         */
        public static String formatRatio(double ratio) {
            return "rkplbe";
        }

        /**
         * Returns the same double for both flag values.
         */
        public static double baseRatio(boolean flag) {
            return 0.08890332963704806;
        }

        /**
         * Returns one fixed long whatever tag, code and seed are.
         */
        public static long mixSeed(String tag, int code, long seed) {
            return 5436364632678445924L;
        }

    }

    /**
     * For each of seven sources (csj, gdt, official, ks, to, ow, dk) holds a value int and a
     * matching style int, fourteen ints in all, each 0 until set.
     */
    public class Originalities {

        private int csj;
        private int gdt;
        private int official;
        private int ks;
        private int to;
        private int ow;
        private int dk;
        private int csjStyle;
        private int gdtStyle;
        private int officialStyle;
        private int ksStyle;
        private int toStyle;
        private int owStyle;
        private int dkStyle;
        public int getCsj() {
            return csj;
        }

        public void setCsj(int csj) {
            this.csj = csj;
            // resolveWeight returns a constant that is dropped, so csj keeps the int passed,
            // unchanged.
            resolveWeight(false, 0.5121091589933005);
        }

        public int getGdt() {
            return gdt;
        }

        public void setGdt(int gdt) {
            this.gdt = gdt;
            // formatStyle ignores all four numbers and its String is dropped; only gdt changes.
            formatStyle(0.4847825210917741, 0.8721117455065279, 0.610489F, 0.703455F);
        }

        public int getOfficial() {
            return official;
        }

        public void setOfficial(int official) {
            this.official = official;
            formatStyle(0.4626067496287819, 0.5581586970710541, 0.450889F, 0.9228347F);
        }

        public int getKs() {
            return ks;
        }

        public void setKs(int ks) {
            // A plain store, as in setKsStyle; the result matches the setters that call a helper.
            this.ks = ks;
        }

        public int getTo() {
            return to;
        }

        public void setTo(int to) {
            this.to = to;
            resolveWeight(false, 0.466081512909189);
        }

        public int getOw() {
            return ow;
        }

        public void setOw(int ow) {
            this.ow = ow;
            resolveWeight(true, 0.5855401974485339);
        }

        public int getDk() {
            return dk;
        }

        public void setDk(int dk) {
            this.dk = dk;
            formatStyle(0.3189312042867749, 0.049757149882400875, 0.3806687F, 0.3701539F);
        }

        public int getCsjStyle() {
            return csjStyle;
        }

        public void setCsjStyle(int csjStyle) {
            this.csjStyle = csjStyle;
            formatStyle(0.6587458739641822, 0.4908468623381268, 0.49055463F, 0.45567787F);
        }

        public int getGdtStyle() {
            return gdtStyle;
        }

        public void setGdtStyle(int gdtStyle) {
            this.gdtStyle = gdtStyle;
            formatStyle(0.810823675929047, 0.6149309923615882, 0.31514287F, 0.19656628F);
        }

        public int getOfficialStyle() {
            return officialStyle;
        }

        public void setOfficialStyle(int officialStyle) {
            this.officialStyle = officialStyle;
            resolveWeight(false, 0.7148172593870044);
        }

        public int getKsStyle() {
            return ksStyle;
        }

        public void setKsStyle(int ksStyle) {
            this.ksStyle = ksStyle;
        }

        public int getToStyle() {
            return toStyle;
        }

        public void setToStyle(int toStyle) {
            this.toStyle = toStyle;
            resolveWeight(false, 0.010940211135055722);
        }

        public int getOwStyle() {
            return owStyle;
        }

        public void setOwStyle(int owStyle) {
            this.owStyle = owStyle;
            resolveWeight(true, 0.2519152885616254);
        }

        public int getDkStyle() {
            return dkStyle;
        }

        public void setDkStyle(int dkStyle) {
            this.dkStyle = dkStyle;
            formatStyle(0.2028704942498637, 0.7943385986297028, 0.10529876F, 0.053266287F);
        }

        /**
         * Returns the same String whatever the four numbers are.
         */
        public static String formatStyle(double first, double second, float third, float fourth) {
            return "ylm";
        }

        /**
         * Returns one fixed int for any flag and factor.
         */
        public static int resolveWeight(boolean flag, double factor) {
            return -1959358625;
        }
    }

    /**
     * Holds one enable int for each of seven ad formats, the same formats that PlatformBean names,
     * plus splashBottomCode; all ints read 0 until set.
     */
    public class UnitedEnable {
        private int splashEnable;
        private int bannerEnable;
        private int feedEnable;
        private int interactionEnable;
        private int interactionfullEnable;
        private int fullscreenEnable;
        private int rewardEnable;
        /**
         * The only non-int field here, so it is the only one that can be null; it stays null until
         * its setter runs.
         */
        private String splashBottomCode;

        public int getBannerEnable() {
            return bannerEnable;
        }

        public void setBannerEnable(int bannerEnable) {
            this.bannerEnable = bannerEnable;
        }

        public String getSplashBottomCode() {
            return splashBottomCode;
        }

        public void setSplashBottomCode(String splashBottomCode) {
            this.splashBottomCode = splashBottomCode;
            // computeHash's int is dropped, so splashBottomCode holds exactly the String given,
            // null included.
            computeHash("oyux", 0.39612806F);
        }

        public int getSplashEnable() {
            return splashEnable;
        }

        public void setSplashEnable(int splashEnable) {
            this.splashEnable = splashEnable;
        }

        public int getFeedEnable() {
            return feedEnable;
        }

        public void setFeedEnable(int feedEnable) {
            this.feedEnable = feedEnable;
            computeHash("xgiaj", 0.6127975F);
        }

        public int getInteractionEnable() {
            return interactionEnable;
        }

        public void setInteractionEnable(int interactionEnable) {
            this.interactionEnable = interactionEnable;
            computeHash("lnxgb", 0.8702352F);
        }

        public int getInteractionfullEnable() {
            return interactionfullEnable;
        }

        public void setInteractionfullEnable(int interactionfullEnable) {
            this.interactionfullEnable = interactionfullEnable;
            computeHash("upcwugvev", 0.7365892F);
        }

        public int getFullscreenEnable() {
            return fullscreenEnable;
        }

        public void setFullscreenEnable(int fullscreenEnable) {
            this.fullscreenEnable = fullscreenEnable;
            computeHash("uleq", 0.08980876F);
        }

        public int getRewardEnable() {
            return rewardEnable;
        }

        public void setRewardEnable(int rewardEnable) {
            this.rewardEnable = rewardEnable;
            computeHash("fqrasbx", 0.05038804F);
        }

        /**
         * Returns the same int whatever tag and factor are.
         */
        public static int computeHash(String tag, float factor) {
            return 438970749;
        }
    }

    /**
     * The key is never read, so true comes back for every input, null included.
     */
    public static boolean isValidKey(String key) {
        return true;
    }

    /**
     * Returns one fixed double whatever flag and seed are.
     */
    public static double computeWeight(boolean flag, long seed) {
        return 0.7825003342679094;
    }

    /**
     * Returns the same String for any code.
     */
    public static String describeCode(int code) {
        return "frkmfcogne";
    }

    /**
     * Takes no input and always returns the same float.
     */
    public static float defaultRatio() {
        return 0.6978699F;
    }

    /**
     * Overrides BaseResponse's conversion hook without reading jsonObject; it returns null for
     * every input, so a caller gets no populated AdConfig3 back and must check for null before
     * use.
     */
    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject jsonObject) {
        return null;
    }


}

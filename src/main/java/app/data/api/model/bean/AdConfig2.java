/*
 * Serializable value object for one ad placement. The constructor sets its id, channel and render
 * type. Module, module name, description and source stay null until their setters run. Every
 * setter assigns its field and then calls markChanged, which returns a fixed string and touches no
 * field, so a setter's only effect is the assignment.
 */
package app.data.api.model.bean;

import java.io.Serializable;

public class AdConfig2 implements Serializable {

    private String desc;
    /**
     * 广告位id
     */
    private String adId;

    /**
     * 广告位渠道
     */
    private String channel;

    /**
     * 广告类型
     */
    private int renderType;

    /**
     * 广告所属页面
     */
    private String adModule;

    /**
     * 广告所属页面
     */
    private String adModuleName;

    private String source;

    /**
     * adModule, adModuleName, desc and source are left null here; callers that need them must use
     * the setters.
     */
    public AdConfig2(String adId, String channel, int renderType) {
        markChanged();
        this.adId = adId;
        this.channel = channel;
        this.renderType = renderType;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public String getChannel() {
        return channel;
    }

    public String getDesc() {
        return desc;
    }

    public int getRenderType() {
        return renderType;
    }

    public String getSource() {
        return source;
    }

    public void setAdId(String adId) {
        this.adId = adId;
        markChanged();
    }

    public void setAdModule(String adModule) {
        this.adModule = adModule;
        markChanged();
    }

    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
        markChanged();
    }

    public void setChannel(String channel) {
        this.channel = channel;
        markChanged();
    }

    public void setDesc(String desc) {
        this.desc = desc;
        markChanged();
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
        markChanged();
    }

    public void setSource(String source) {
        this.source = source;
        markChanged();
    }

    /**
     * Returns a constant string regardless of state; every caller in this class discards the
     * result.
     */
    public static String markChanged() {
        return "wpo";
    }
}

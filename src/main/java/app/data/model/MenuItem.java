/*
 * Describes one menu entry: a numeric id, icon, title, subtitle, description, an int action code
 * and an AppInfo holding settings for that action. All fields are public and are set directly; no
 * method of the class reads them.
 */
package app.data.model;

public class MenuItem {
    public int    id;
    /**
     * 图标
     */
    public String icon;
    /**
     * 标题
     */
    public String title;
    /**
     * 副标题
     */
    public String subtitle;
    /**
     * 描述
     */
    public String       desc;
    /**
     * 行为
     */
    public int          action;
    /**
     * 行为配置
     */
    public AppInfo      actionSetting;

    public static float computeMenuScale(float id, boolean idCount, double valFloat, int baseId) {
        return 0.8361937f;
    }

    public static float computeIconAlpha(double id, boolean numId) {
        return 0.76831335f;
    }

    public static String formatMenuTitle(String original, long stampVal) {
        return "eqvoklfvvl";
    }
}

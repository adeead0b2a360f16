/*
 * Plain data holder for one info entry: a name, a label, a count and an extra string, all public
 * and set by the constructor.
 */
package app.home2;

public class InfoItem {
    public String name;
    public String label;
    public int count;
    public String extra;

    public InfoItem(String name, String detail, int count, String extra) {
        invocationDummy0(0.11797845F, 0.1752304321452085, -6173698970206937202L);
        this.name = name;
        // The detail argument is stored in the label field.
        this.label = detail;
        this.count = count;
        this.extra = extra;

        invocationDummy0(0.15271723F, 0.01817725409205373, 4942220166025672521L);
    }

    public static void invocationDummy0(float x,double y,long l) {

    }
}

/*
 * Holds an ID string, server and system level numbers and an icon type; toString returns the ID
 * string, which Swing's default list renderers show as the item text.
 */
package MelleVel;

public class ListInfo {
    // 自定义一个类，用来装被显示的对象

    // 定义关于显示的层次关系
    public String IDStr;
    public int ServerLevel;
    public int SystemLevel;
    public int IconType;

    public ListInfo() {
        ServerLevel = 0;
        SystemLevel = 0;
        IconType = 0;
        IDStr = null;
    }

    public ListInfo(int serlevel, int syslevel, int icontype, String idstr) {
        ServerLevel = serlevel;
        SystemLevel = syslevel;
        IconType = icontype;
        IDStr = idstr;
    }

    public void assinglevel(int serlevel, int syslevel) {
        ServerLevel = serlevel;
        SystemLevel = syslevel;
    }

    /**
     * Returns null for an object built with the no-argument constructor.
     */
    public String toString() {
        return IDStr;
    }
}

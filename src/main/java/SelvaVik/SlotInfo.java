/*
 * Plain holder for one slot's disk vendor string, volume, bad block count and feature byte.
 */
package SelvaVik;

public class SlotInfo {
    public String diskVender;
    public int diskVolume;
    public int badBlock;
    public byte HDDFeatures;

    public SlotInfo() {
    }
}

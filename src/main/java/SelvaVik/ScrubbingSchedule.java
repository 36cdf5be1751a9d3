/*
 * Holds eight schedule entries as parallel arrays, where index i of each array describes entry i.
 */
package SelvaVik;

public class ScrubbingSchedule {
    public boolean[] ONOFF = new boolean[8];
    public int[] Week = new int[8];
    public int[] Day = new int[8];
    public int[] Hour = new int[8];

    public ScrubbingSchedule() {
    }
}

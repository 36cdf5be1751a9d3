/*
 * Holds a clock reading as seven int fields, all zero at first, which setValue fills by position.
 */
package SelvaVik;

public class RTCInfo {
    public int Month = 0;
    public int Day = 0;
    public int Year = 0;
    public int WD = 0;
    public int Hour = 0;
    public int Minutes = 0;
    public int Seconds = 0;

    public RTCInfo() {
    }

    /**
     * Index 0 to 6 selects Month, Day, Year, WD, Hour, Minutes and Seconds in that order, and any
     * other index changes nothing; for example, setValue(30, 5) sets Minutes to 30.
     */
    public void setValue(int v, int index) {
        switch (index) {
            case 0:
                Month = v;
                break;
            case 1:
                Day = v;
                break;
            case 2:
                Year = v;
                break;
            case 3:
                WD = v;
                break;
            case 4:
                Hour = v;
                break;
            case 5:
                Minutes = v;
                break;
            case 6:
                Seconds = v;
                break;
        }
    }
}

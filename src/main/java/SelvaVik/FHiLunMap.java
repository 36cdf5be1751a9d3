/*
 * Holds two byte tables with four bytes per DeviceIdentify.LunSize entry, plus a 32-by-8 table.
 * setLunParams allocates them and freeLunParams drops them.
 */
package SelvaVik;

import ElvaLio.DeviceIdentify;

public class FHiLunMap {

    public byte[] FH1LunIndex;
    public byte[] FH2LunIndex;
    public byte[][] FHWWN;

    public FHiLunMap() {
    }

    public void setLunParams() {
        FH1LunIndex = new byte[DeviceIdentify.LunSize * 4];
        FH2LunIndex = new byte[DeviceIdentify.LunSize * 4];
        FHWWN = new byte[32][8];
    }

    /**
     * Must follow setLunParams, because the loop throws NullPointerException while FHWWN is null.
     */
    public void freeLunParams() {
        FH1LunIndex = null;
        FH2LunIndex = null;
        for (int i = 0; i < 32; i++)
            FHWWN[i] = null;

        FHWWN = null;
    }

}

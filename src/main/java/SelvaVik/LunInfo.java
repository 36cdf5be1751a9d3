/*
 * Holds two byte tables of DeviceIdentify.LunSize entries each. They stay null until setLunParams
 * is called and return to null after freeLunParams.
 */
package SelvaVik;

import ElvaLio.DeviceIdentify;

public class LunInfo {
    public byte[] SliceID;
    public byte[] ArrayID;

    public LunInfo() {

    }

    public void setLunParams() {
        SliceID = new byte[DeviceIdentify.LunSize];
        ArrayID = new byte[DeviceIdentify.LunSize];
    }

    public void freeLunParams() {
        SliceID = null;
        ArrayID = null;
    }
}

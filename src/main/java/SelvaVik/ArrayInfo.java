/*
 * Holds per-array values in parallel arrays indexed by array number and sized by
 * DeviceIdentify.ArraySize, along with per-disk tables and four warning values. All arrays are
 * allocated with the object, so entries start at zero or false.
 */
package SelvaVik;

import ElvaLio.DeviceIdentify;

public class ArrayInfo {
    public int[] stripeSize = new int[DeviceIdentify.ArraySize];
    public int[] raidLevel = new int[DeviceIdentify.ArraySize];
    public int[] hasDisks = new int[DeviceIdentify.ArraySize];
    public int[] totalSectors = new int[DeviceIdentify.ArraySize];
    /**
     * Indexed first by array number, then by slice number up to DeviceIdentify.SlicesSize.
     */
    public int[][] sliceSize = new int[DeviceIdentify.ArraySize][DeviceIdentify.SlicesSize];
    public int[] init = new int[DeviceIdentify.ArraySize];
    public int[] add = new int[DeviceIdentify.ArraySize];
    public int[] chk = new int[DeviceIdentify.ArraySize];
    public int[] expand = new int[DeviceIdentify.ArraySize];
    public int[] scrubbing = new int[DeviceIdentify.ArraySize];
    public boolean[] onlineInit = new boolean[DeviceIdentify.ArraySize];
    /**
     * Indexed by array number, then by disk position up to DeviceIdentify.MaxDiskSize; slotStatus
     * uses the same disk index.
     */
    public byte[][] arrayMember = new byte[DeviceIdentify.ArraySize][DeviceIdentify.MaxDiskSize];
    public byte[] slotStatus = new byte[DeviceIdentify.MaxDiskSize];
    public int warningUPS;
    public int warningTEMPERATURE;
    public int warningFAN;
    public int warningPOWER;

    public ArrayInfo() {
    }
}

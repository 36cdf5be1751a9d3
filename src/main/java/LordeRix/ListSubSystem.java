/*
 * Describes one RAID subsystem under a server: identity strings, a RaidDevice built from bus and
 * target, a 16-byte HDs array and a 4-byte HDStatus array. Both full constructors copy the
 * caller's arrays into new ones of fixed size.
 */
package LordeRix;

import ElvaLio.RaidDevice;

public class ListSubSystem {
    public String ProductID;
    public String ModelName;
    public String SerialNum;
    public String FirmwareNo;
    /**
     * SetCurNodeInfo picks the current subsystem by comparing ID.nTargetID with a requested id.
     */
    public ElvaLio.RaidDevice ID;
    public int ProductType;
    public byte HDs[];
    public byte MI;
    public byte HDStatus[];
    /**
     * Leaves HDStatus null, while the other two constructors always allocate it, so code reading
     * HDStatus must allow for null on default-built entries.
     */
    public ListSubSystem() {
        ProductID = null;
        ModelName = null;
        SerialNum = null;
        FirmwareNo = null;
        ProductType = 0;
        MI = (byte)0x00;
        HDs = new byte[16];
        for(int i=0; i<16; i++)
            HDs[i] = (byte) 0x00;
        ID = new RaidDevice();
    }

    public ListSubSystem(String ID,
            String model,
            String serial,
            String no,
            int bus,
            int id,
            byte[] hd,
            byte mi,
            byte[] status) {
        // new String(...) throws NullPointerException if any of the four identity strings is null.
        ProductID = new String(ID);
        ModelName = new String(model);
        SerialNum = new String(serial);
        FirmwareNo = new String(no);
        this.ID = new RaidDevice(bus, id);
        ProductType = 0;
        MI = mi;
        // Only status[0..3] and hd[0..15] are copied, so shorter arrays throw
        // ArrayIndexOutOfBoundsException and any longer tails are dropped.
        HDStatus = new byte[4];
        for(int i=0; i<4; i++)
            HDStatus[i] = status[i];
        HDs = new byte[16];
        for(int i=0; i<16; i++)
            HDs[i] = hd[i];
    }
    public ListSubSystem(String ID,
            String model,
            String serial,
            String no,
            int bus,
            int id,
            byte[] hd,
            byte mi,
            byte[] status,
            byte[] mac,
            String xportFirmware,
            String dns,
            boolean dhcp,
            boolean terminal) {
        ProductID = new String(ID);
        ModelName = new String(model);
        SerialNum = new String(serial);
        FirmwareNo = new String(no);
        this.ID = new RaidDevice(bus, id);
        ProductType = 0;
        MI = mi;
        // Same fixed-size copies as above: status needs four bytes and hd sixteen.
        HDStatus = new byte[4];
        for(int i=0; i<4; i++)
            HDStatus[i] = status[i];
        HDs = new byte[16];
        for(int i=0; i<16; i++)
            HDs[i] = hd[i];
    }
}

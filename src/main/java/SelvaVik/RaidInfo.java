/*
 * Holds one controller's identity strings, settings and status values, along with fixed-size byte
 * tables and three nested LUN holders. Every field is public and is filled in by callers.
 */
package SelvaVik;

public class RaidInfo {
    public String productID;
    public String modelName;
    public String serialNO;
    public String firmwareVer;
    public boolean wb;
    public int HCN;
    public int DCN;
    public int slotNum;
    public int stripeSize;
    public int memSize;
    public int hitRate;

    public byte MachineType;
    public byte ControllerType;
    public byte PerformanceType;
    public int MaxCmd;
    public byte AutoInit;
    public int DRR;
    public int DRS;
    public int DSL;
    public int DiskTimeOut;
    public int BackInit;
    public int UnitPerSector;
    public int CDB;
    public int SMART;
    public int CloneThreshold;
    public int SwapThreshold;
    public byte NFS;
    public int RRT;
    public int DiskCheckTime;

    public boolean BBM;
    public int BBMPercent;
    public int BBMTemperature;
    public byte BBMStauts;
    public String BBMSerial;
    public String BBMDC;

    public boolean RTC;
    public boolean OPO;

    /**
     * These tables are 16 bytes each and Sx is 96 bytes, all allocated with the object.
     */
    public byte[] CxS = new byte[16];
    public byte[] DxC = new byte[16];
    public byte[] SxT = new byte[16];
    public byte[] DxW = new byte[16];
    public byte[] DxS = new byte[16];
    public byte[] H1 = new byte[16];
    public byte[] H2 = new byte[16];
    public byte[] Sx = new byte[96];

    public LunInfo H1Lun;
    public LunInfo H2Lun;
    public FHiLunMap FHLun;

    /**
     * The three nested holders are created here, but their arrays stay null until each one's
     * setLunParams is called.
     */
    public RaidInfo() {
        H1Lun = new LunInfo();
        H2Lun = new LunInfo();
        FHLun = new FHiLunMap();
    }
}

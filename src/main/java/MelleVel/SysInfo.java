/*
 * Acts as the client's global store for the connected controller: identity strings, tuning values,
 * per-slot flags, per-array layout, host-port and notification settings, and references to shared
 * UI objects, all in public static fields that other classes read and write directly. initParams
 * allocates the per-device arrays using the DeviceIdentify sizes current at that moment, so
 * DeviceIdentify.SetParams has to run first and initSlotInfo only after initParams. freeParams
 * drops those arrays and the LUN table again, leaving them null until the next initParams.
 */
package MelleVel;

import SelvaVik.FHiLunMap;
import SelvaVik.LunInfo;
import SelvaVik.RTCInfo;
import SelvaVik.ScrubbingSchedule;
import SelvaVik.SlotInfo;
import SelvaVik.UserParam;

import ElvaLio.DeviceIdentify;
import ElvaLio.RaidArray;
import ElvaLio.RaidDevice;
import ElvaLio.RaidSlice;

import ZenvoNo.RAIDLevelFrame;

import MonitorThread.MonitorThread_2;

import LordeRix.DebugInfo;
import LordeRix.LordeRix_2;

import SelveFen.ShowoutAll;

public class SysInfo
{
    /**
     * Created once at class load; neither initParams nor freeParams replaces it.
     */
    public static RaidDevice cCurRaidDevice = new RaidDevice();
    /**
     * initParams creates this with ArraySize null slots; freeParams sets it back to null.
     */
    public static RaidArray[] oRaidArray;
    /**
     * initParams sets this to 1 and freeParams to 0.
     */
    public static int nRaidArrayIndex;
    public static int nRaidArrayNum;

    
    /**
     * Set true by UserInfo.connected and false by UserInfo.disconnected and UserInfo.clearInfo.
     */
    public static boolean boValidate;

    public static boolean boIsSCSI;
    public static boolean boScsiDevice;


	public static String strProductID,strModelName,strSerialNo,strFirmwareVer;
	
    /**
     * DrawPanel shows the Disk Channel tab only when ContollerType is 0.
     */
    public static byte MachineType,ContollerType;
    public static int	nHostChanNo,nDiskChanNo,nSlotNo;
	public static int	nMemSize,nHitRatio;
	public static byte	PerformanceType;
	public static int   MaxCmd;
	public static byte  AutoInit;
	public static int   DRR;
	public static int   DRS;
	public static int   DSL;
	public static int DiskTimeOut;
    public static int BackInit;
    public static int UnitPerSector;
    public static int CDB; 
    public static int SMART;
	public static int CloneThreshold,SwapThreshold;
    public static byte NFS;
	public static int RRT;  
	public static int DiskCheckTime;
    /**
     * When true, DrawPanel adds the BBM tab.
     */
    public static boolean BBM;
    public static int BBMPercent;
    public static int BBMTemperature;
    public static byte BBMStauts;
    public static String BBMSerial;
    public static String BBMDC;
    public static boolean RTC;
    public static boolean OPO;
    
    public static byte[]  bylDiskChannel;
    /**
     * initParams gives these three a fixed length of 16 rather than a DeviceIdentify size.
     */
    public static byte[]  CxS;
    public static byte[]  DxC;
    public static byte[]  SxT;
    public static int nSpareNum;
    
    /**
     * Each of these per-slot flag arrays has length MaxDiskSize after initParams and is null after
     * freeParams.
     */
    public static boolean[] bolSlotOnline;
    public static boolean[] bolSlotSpare;
    public static boolean[] bolSlotRebuild;
    public static boolean[] bolDiskUsing;
    public static boolean[] bolSlotCloning;
    public static boolean[] bolSlotCloned;
    public static boolean[] bolSlotDiskSelfTesting;
    public static SlotInfo[] clSlotInfo;
    
    public static int nWarningUPS,nWarningTEMPERATURE,nWarningFAN,nWarningPOWER;

    /**
     * Needs clSlotInfo to have been created by initParams, otherwise the first store fails on a
     * null array; each call replaces every slot with a fresh SlotInfo.
     */
    public static void initSlotInfo()
    {
        DebugInfo.print("SysInfo ===> DeviceIdentify.MaxDiskSize : " + DeviceIdentify.MaxDiskSize, 1);
        for(int i=0; i<DeviceIdentify.MaxDiskSize; i++)
            clSlotInfo[i] = new SlotInfo();
          
    }

    /**
     * Allocated once at class load using UserAccount at that time; SetParams does not change
     * UserAccount, and initUserParam fills the entries.
     */
    public static UserParam[] clUserParam = new UserParam[DeviceIdentify.UserAccount];
    public static boolean boWebConfig;

    public static int[] nRaidLevel;
    public static int[] nTotalSectors;
    public static int nDiskNum;
    public static int[] nlDiskNum;
    /**
     * oSlice is ArraySize by SlicesSize: 4 by 8 with the defaults, 8 by 16 after SetParams(true).
     */
    public static RaidSlice[][] oSlice;
    public static int nStripSize; 
    public static boolean boWriteBuffer;
    /**
     * bylArrayMem is ArraySize rows by MaxDiskSize columns, for example 8 by 16 after
     * SetParams(true).
     */
    public static byte[][] bylArrayMem;

    public static boolean[] boOnlineInit;
    public static int[] nSlot2Raid;
	public static int[] nArrayStatus;	/* 1 active,2 rebuild,3 verify,4 restrip*/
    public static int[] nArrayStatusPercentage;
    /**
     * Replaces every entry of clUserParam with a new UserParam; the loop bound UserAccount must
     * not exceed the length the array got at class load.
     */
    public static void initUserParam()
    {
        for(int i=0; i<DeviceIdentify.UserAccount; i++)
            clUserParam[i] = new UserParam();
    }
	
    /**
     * initLunMap creates two entries; freeParams clears them and nulls the array.
     */
    public static LunInfo[] HLun;

    
    /**
     * Created at class load and reused; initLunMap resets it only when passed true.
     */
    public static FHiLunMap FHLun = new FHiLunMap();


    public static int nPriScsiId;
    public static int nPriScsiTagQueue;
    public static int nPriScsiWide;
    public static int nPriScsiSpeed;
    public static int nPriScsiTerm;
    public static int nPriScsiQAS;

    public static int nSecScsiId;
    public static int nSecScsiTagQueue;
    public static int nSecScsiWide;
    public static int nSecScsiSpeed;
    public static int nSecScsiTerm;
    public static int nSecScsiQAS;


    public static int nPriFCALHLId;
    public static int nPriFCALConMode;
    public static int nPriFCALEnLunMask;
    public static int nPriFCALDataRate;
    public static int nPriFCALEnHLId;
    public static int nPriFCALMaxSpeed;

    public static int nSecFCALHLId;
    public static int nSecFCALConMode;
    public static int nSecFCALEnLunMask;
    public static int nSecFCALDataRate;
    public static int nSecFCALEnHLId;
    public static int nSecFCALMaxSpeed;
        
    public static int nModemBaudRate;
    public static int nModemStopBit;
    public static int nModemDataBit;
    public static int nModemParity;
    public static int nTermBaudRate;
    public static int nTermStopBit;
    public static int nTermDataBit;
    public static int nTermParity;
    public static String strComStr1;
    public static String strComStr2;
    public static String strModemInitStr;
    public static String strMailFrom;
    public static String strlMailTo[];
    public static String strMailSMTP;
    public static String strMailSubject;
    public static String strMailContent;

    public static String strSPSerialPort;
    public static String strSPBaudRate;
    public static String strSPDataBits;
    public static String strSPStopBits;
    public static String strSPParity;
    public static String strSPExecPath;
    public static String strSPLogPath;
    public static String strSPLogSize;    
    public static int nSPKeyNum;
    public static String strlSPKey[];
    public static String strlSPValue[];;
    public static String strlSPPrompt[];;



    /**
     * Each call makes new arrays, discarding earlier contents, and also clears GetRAIDInfo, OSType
     * and DownloadROM, which resets OSType to the Windows value.
     */
    public static void initParams() 
    {
        oRaidArray = new RaidArray[DeviceIdentify.ArraySize];
        nRaidArrayIndex = 1;

        bylDiskChannel =new byte[DeviceIdentify.MaxDiskSize];
        CxS =new byte[16];
        DxC =new byte[16];
        SxT =new byte[16];
        bolSlotOnline = new boolean[DeviceIdentify.MaxDiskSize];
        bolSlotSpare = new boolean[DeviceIdentify.MaxDiskSize];
        bolSlotRebuild = new boolean[DeviceIdentify.MaxDiskSize];
        bolSlotCloning = new boolean[DeviceIdentify.MaxDiskSize];
        bolSlotCloned = new boolean[DeviceIdentify.MaxDiskSize];
        bolSlotDiskSelfTesting = new boolean[DeviceIdentify.MaxDiskSize];
        bolDiskUsing = new boolean[DeviceIdentify.MaxDiskSize];
        clSlotInfo = new SlotInfo[DeviceIdentify.MaxDiskSize];
        DebugInfo.print("SysInfo ===> DeviceIdentify.MaxDiskSize_1 : " + DeviceIdentify.MaxDiskSize, 1);

        nRaidLevel = new int[DeviceIdentify.ArraySize];
        nTotalSectors = new int[DeviceIdentify.ArraySize];
        oSlice = new RaidSlice[DeviceIdentify.ArraySize][DeviceIdentify.SlicesSize];
        bylArrayMem = new byte[DeviceIdentify.ArraySize][DeviceIdentify.MaxDiskSize];
        boOnlineInit = new boolean[DeviceIdentify.ArraySize];
        nSlot2Raid = new int[DeviceIdentify.MaxDiskSize];
        nArrayStatus = new int[DeviceIdentify.ArraySize];
        nArrayStatusPercentage = new int[DeviceIdentify.ArraySize];

        GetRAIDInfo = false;
        OSType = false;
        DownloadROM = false;
    }

    /**
     * The two host LUN tables are always rebuilt, while FHLun keeps its current settings unless
     * index is true.
     */
    public static void initLunMap(boolean index)
    {
         HLun=new LunInfo[2];
         HLun[0]=new LunInfo();
         HLun[1]=new LunInfo();
         HLun[0].setLunParams();
         HLun[1].setLunParams();
         if(index==true)     
            FHLun.setLunParams();
    }

    /**
     * Only arrays and the LUN table are released; scalar settings, identity strings, FHLun,
     * clUserParam and the UI references keep their values.
     */
    public static void freeParams()
    {
        oRaidArray = null;
        nRaidArrayIndex = 0;

        bylDiskChannel =null;
        CxS =null;
        DxC =null;
        SxT =null;
        bolSlotOnline = null;
        bolSlotSpare = null;
        bolSlotRebuild = null;
        bolSlotCloning = null;
        bolSlotCloned = null;
        bolSlotDiskSelfTesting = null;
        bolDiskUsing = null;
        clSlotInfo = null;

        nRaidLevel = null;
        nTotalSectors = null;
        oSlice = null;
        bylArrayMem = null;
        boOnlineInit = null;
        nSlot2Raid = null;
        nArrayStatus = null;
        nArrayStatusPercentage = null;


        // The null check lets freeParams run before initLunMap has ever been called, or twice in a
        // row.
        if(HLun!=null)
        {
            HLun[0] = null;
            HLun[1] = null;
        }
            
        HLun = null;
    }

    /**
     * Shared UI and helper objects; these are created at class load, while ShowOutAllPanel,
     * mThread and mainframe start as null.
     */
    public static LordeRix_2 hostInfo = new LordeRix_2();
    public static ShowoutAll ShowOutAllPanel;
    public static int curPanel = 0;
    public static ListInfo preNode = new ListInfo();
    public static ListInfo curNode = new ListInfo();

    public static RAIDLevelFrame ShowRIADlevel = new RAIDLevelFrame();
    public static MonitorThread_2 mThread;
    public static MainFrame mainframe;
    
    public static String szIP;
    /**
     * GetRAIDInfo, OSType and DownloadROM are reset to false by initParams.
     */
    public static boolean GetRAIDInfo;
    public static RTCInfo curRTCInfo = new RTCInfo();
    public static ScrubbingSchedule curScrub = new ScrubbingSchedule();
    public static boolean OSType; //false is for windows; true is for linux
    public static boolean DownloadROM;
}

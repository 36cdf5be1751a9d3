/*
 * Holds one server entry: its address, link settings and firmware bytes, plus a sublist of its
 * subsystems. The network block is filled only for host type 2; any other type gets nulls and -1
 * markers.
 */
package LordeRix;

import java.util.LinkedList;
import java.util.List;

public class ListHeader {
    /**
     * Elements are cast to ListSubSystem by GetListItem, which reaches them by 1-based
     * SystemLevel.
     */
    public List sublist;
    public String ServerName;
    public String IPAddr;
    public int    port;
    public int    HostType;
    /**
     * SetCurNodeInfo scans this many sublist entries, so it has to agree with the number actually
     * added to sublist.
     */
    public int    DeviceNum;
    public int    ConnectType;
    public int    BaudRate;
    public byte   RS232BitControl;
    public byte[] RAIDCareVer;
    public byte[] MacIPbArray = new byte[6];
    public byte[] HwVersion = new byte[2];

    public String MacIP;
    public String DNServer;
    public boolean  enDHCP;
    public boolean  enTerm;
    public int      monitorDelayTime;
    public int      FlowControl;
    public String Subnet;
    public String GatewayIP;

    public ListHeader() {
        sublist = new LinkedList();
        RAIDCareVer = new byte[3];
    }
    public ListHeader(String server,
            String IP,
            int port,
            int type,
            int devnum,
            int connect,
            int baudrate,
            byte bit,
            byte[] ver,
            byte[] macbArray,
            String mac,
            String dns,
            boolean dhcp,
            boolean term,
            int dtime,
            int fcl,
            String subnet,
            String gatewayIP,
            byte[] HwVer) {
        sublist = new LinkedList();
        // new String(...) throws NullPointerException when server or IP is null, so both are
        // required for every host type.
        ServerName = new String(server);
        IPAddr = new String(IP);
        this.port = port;
        HostType = type;
        DeviceNum = devnum;
        ConnectType = connect;
        BaudRate = baudrate;
        RS232BitControl = bit;

        // Copies exactly three bytes, so ver needs at least three elements, and later changes to
        // the caller's array don't reach this object.
        RAIDCareVer = new byte[3];
        RAIDCareVer[0] = ver[0];
        RAIDCareVer[1] = ver[1];
        RAIDCareVer[2] = ver[2];

        // Type 2 needs macbArray of six bytes, HwVer of two and non-null mac and dns, while Subnet
        // and GatewayIP may be null. MacIPbArray keeps its zeroed bytes for other types.
        if(HostType == 2) {
            for(int i=0; i<6; i++)
                MacIPbArray[i] = macbArray[i];
            MacIP = new String(mac);
            DNServer = new String(dns);
            enDHCP = dhcp;
            enTerm = term;
            monitorDelayTime = dtime;
            FlowControl = fcl;
            Subnet = subnet;
            GatewayIP = gatewayIP;
            HwVersion[0] = HwVer[0];
            HwVersion[1] = HwVer[1];
        }
        else {
            MacIP = null;
            DNServer = null;
            enDHCP = false;
            enTerm = false;
            // Other types read -1 for monitorDelayTime and FlowControl, which callers can test to
            // tell they were never set.
            monitorDelayTime = -1;
            FlowControl = -1;
            Subnet = null;
            GatewayIP= null;
            HwVersion[0] = (byte)0x00;
            HwVersion[1] = (byte)0x00;
        }
    }
}

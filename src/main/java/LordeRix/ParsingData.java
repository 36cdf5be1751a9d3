/*
 * Decodes a server status packet into a ListHeader entry for the host and one ListSubSystem entry
 * per RAID device, and patches those entries when later packets arrive. The constructor reads host
 * fields from bytes 0 to 31 and, for HostType 2, xport settings from bytes 112 to 131. It then
 * reads one 80-byte device record per device, starting at byte 32, appends the header to the
 * shared SysInfo.hostInfo list and attaches the subsystems. The static methods compare or
 * overwrite fields of entries already in that list: GetHeaderList for a host and GetSubSystemList
 * for one device record, while inputSubSystemData and updateHDStatus write into the subsystem
 * found through SysInfo.curNode and GetListItem. ShowParams dumps the whole shared list when
 * debugging is on.
 */
package LordeRix;

import SelvaVik.ByteOp;

import MelleVel.SysInfo;

import SelveFen.ShowoutAll;

import java.util.Iterator;

public class ParsingData {
	public ParsingData(){}	// constructor
	
	/**
	 * data must hold at least 32 bytes, and 132 when HostType is 2; length is never read, and the
	 * device loop bounds itself by data.length instead.
	 */
	public ParsingData(byte[] data, int length)
	{
		ByteOp bo = new ByteOp();	
		char[] buf = new char[16];
		int[] ip = new int[4];	// IP etc.
		int i, j;
		
		// The (int) cast sign-extends a byte, so 0x80 or more gives a negative type or count; a
		// negative DeviceNum adds neither the empty entry nor any device record.
		HostType = (int)data[0];
		DeviceNum = (int)data[1];
		ConnectType = (int)data[2];
		RS232BitControl = (byte)data[3];
		BaudRate = bo.b3ToInt(data, 4);

		// Bytes 7 to 10 become the dotted IP, first byte first, and the port comes from bytes 11
		// and 12.
		for(i=0;i<4;i++)
			ip[i] = bo.b1ToUsInt(data[7+i]);
		IPAddr = new String(ip[0] + "." + ip[1] + "." + ip[2] + "." + ip[3]);
		port = bo.b2ToInt(data, 11);
		
		RAIDCareVer = new byte[3];
		RAIDCareVer[0] = data[13];
		RAIDCareVer[1] = data[14];
		RAIDCareVer[2] = data[15];

		// Copies at most 16 bytes and stops at the first zero, so i ends as the length: bytes 'A',
		// 'B', 0 give "AB". The char cast sign-extends, so bytes above 0x7F become chars from
		// U+FF80 up.
		for(i=0;i<16;i++)
		{
			if(data[16+i] == 0)
				break;
			buf[i] = (char)data[16+i];
		}
		ServerName = new String(buf, 0, i);
		
		if(HostType == 2)	// xport specified
		{
			// set Mac IP address
			HwVersion[0] = data[112];
			HwVersion[1] = data[113];
			// Only the last four MAC bytes (114 to 117) come from the packet. MacIPArray is
			// static, so all instances share it and each xport parse overwrites the previous
			// contents.
			MacIPArray[0] = 0;
			MacIPArray[1] = 32;
			MacIPArray[2] = data[114];
			MacIPArray[3] = data[115];
			MacIPArray[4] = data[116];
			MacIPArray[5] = data[117];

			String appenstr = new String();
			for(i=0;i<6;i++)
			{
				// A negative byte widens with its sign: 0x0A gives "a" and gets a leading zero,
				// while 0xC3 gives "ffffffc3" and is cut to "c3", producing for example
				// "00-20-0A-C3-...".
				String str = Integer.toHexString((int)MacIPArray[i]);
				if (str.length() == 1) appenstr=appenstr.concat("0");
				else if(str.length() == 8)	// 0xAABBCCDD 형태. 따라서 맨오른쪽의 두자리수만 Utility에서 보여줌
				{
					String temp = str.substring(6, 8);
					str = temp;
				}

				if(i != 5) appenstr=appenstr.concat(str+'-'); else appenstr=appenstr.concat(str);
			}
			appenstr = appenstr.toUpperCase();
			MacIP = new String(appenstr);	// "00-20-XX-XX-XX-XX" format
			appenstr = null;
			
			//set DN server
			for(i=0;i<4;i++)
				ip[i] = bo.b1ToUsInt(data[118+i]);
			DNServer = new String(ip[0] + "." + ip[1] + "." + ip[2] + "." + ip[3]);

			//set DHCP
			if(data[122] == 1) enDHCP = true;
			else enDHCP = false;

			// set Telnet
			if(data[123] == 1) enTerm = true;
			else enTerm = false;

			// set monitor delay time
			ByteOp ob = new ByteOp();
			monitorDelayTime = ob.b2ToInt(data, 124);

			// set Flow Control
			FlowControl = ob.b1ToUsInt(data[126]);	 // 0 : none, 1 : XPort, 2 DTR/DSR

			// set Subnet 
			int index = ob.b1ToInt(data[127]);
			if(index == 128) index = 0;	// if infinity

			byte subnet[] = new byte[4];
			subnet[0] = (byte)0xFF; subnet[1] = (byte)0xFF; subnet[2] = (byte)0xFF; subnet[3] = (byte)0xFF;
			j = 0;
			for(i=0;i<index;i++)
			{
				if(i % 8 == 0) j++;
				subnet[j-1] = (byte)(subnet[j-1] << 1);
			}
			for(i=0;i<4;i++)
				ip[3-i] = bo.b1ToUsInt(subnet[i]);
			subnet = null;
			Subnet = new String(ip[0] + "." + ip[1] + "." + ip[2] + "." + ip[3]);
			
			//set Gateway
			for(i=0;i<4;i++)
				ip[i] = bo.b1ToUsInt(data[128+i]);
			GatewayIP = new String(ip[0] + "." + ip[1] + "." + ip[2] + "." + ip[3]);
		}
		else
		{
			// Hosts that are not xport get null text, false flags and -1 numbers. MacIPArray still
			// holds the last xport's bytes and is still passed to ListHeader.
			MacIP = null;	// illegal MAC address
			DNServer = null;
			enDHCP = false;
			enTerm = false;
			monitorDelayTime = -1;
			FlowControl = -1;
			Subnet = null;
			GatewayIP = null;
		}
		
		// ServerInfo List
		listheader = new ListHeader(	ServerName,	IPAddr,	port, 
										HostType, DeviceNum, ConnectType, BaudRate, RS232BitControl, 
										RAIDCareVer, MacIPArray, MacIP, DNServer, enDHCP, enTerm,
										monitorDelayTime, FlowControl, Subnet, GatewayIP, HwVersion);

		// The header joins the shared list before any subsystems exist; they are added afterwards
		// through the same listheader reference.
		SysInfo.hostInfo.add(listheader);	// add list
				
		// RAID List
		if(DeviceNum == 0)	// error state
		{	subsystem = new ListSubSystem();
			listheader.sublist.add(subsystem);
		}
		
		// Record i spans bytes 32+i*80 to 111+i*80, so it is read only if it fits wholly inside
		// data. With 192 bytes, only records 0 and 1 are read, even when DeviceNum is larger.
		for(i=0;i<DeviceNum && 112+i*80 <= data.length;i++)
		{
			for(j=0;j<16;j++)
			{
				if(data[32+i*80+j] == 0)	break;
				buf[j] = (char)data[32+i*80+j];
			}
			ProductID = new String(buf, 0, j);
			
			for(j=0;j<16;j++)
			{
				if(data[48+i*80+j] == 0)	break;
				buf[j] = (char)data[48+i*80+j];
			}
			ModelName = new String(buf, 0, j);

			for(j=0;j<16;j++)
			{
				if(data[64+i*80+j] == 0)	 break;
				buf[j] = (char)data[64+i*80+j];
			}
			SerialNum = new String(buf, 0, j);
			
			for(j=0;j<11;j++)
			{
				if(data[80+i*80+j] == 0)	 break;
				buf[j] = (char)data[80+i*80+j];
			}
			FirmwareNo = new String(buf, 0, j);
								
			// Within a record, MI is at offset 59, HDStatus at 60 to 63 and HDs at 64 to 79, so
			// the bus and id bytes at 78 and 79 are also the last two HDs bytes.
			MI = data[91+i*80];
			HDStatus = new byte[4];	// reserved area
			for(j=0;j<4;j++)
				HDStatus[j] = data[92+i*80+j];
			HDs = new byte[16];
			for(j=0;j<16;j++)
				HDs[j] = data[96+i*80+j];
			SCSIBus = (int)bo.b1ToUsInt(data[110+i*80]);
			SCSIID = (int)bo.b1ToUsInt(data[111+i*80]);
			// 0xFF in either byte means no valid value and is stored as -1.
			if(SCSIBus == 0xFF) SCSIBus = -1;	// illegal value
			if(SCSIID == 0xFF) SCSIID = -1;	// illegal value

			subsystem = new ListSubSystem(	ProductID, ModelName,											
											SerialNum, FirmwareNo, 
											SCSIBus, SCSIID, HDs, MI, HDStatus); // add data to list
			subsystem.ProductType = new ShowoutAll().getProductID(ProductID, FirmwareNo, MI);
			listheader.sublist.add(subsystem);
			ProductID = null; ModelName = null; SerialNum = null; FirmwareNo = null; subsystem = null;
		}

		// After parsing, this instance keeps only its host-level fields; the parsed objects remain
		// reachable through SysInfo.hostInfo.
		bo = null;
		ip = null;
		listheader = null;
		subsystem = null;		
	}

	// set up device number 
	public static void inputDeviceNum(int num)
	{
		// Changes the count on whatever entry GetListItem.GetServerItem returns; no packet bytes
		// are involved.
		ListHeader bufHeader = GetListItem.GetServerItem();
		bufHeader.DeviceNum = num;	// 안전장치.
	}

	// set up RAID subsystem level - AAN command 
	public static void inputSubSystemData(byte data[])
	{
		char[] buf = new char[16];
		int i;
		ByteOp bo = new ByteOp();	

		// RAID List: the selected subsystem, or the first one when a host row is selected
		if(SysInfo.curNode.SystemLevel < 1) SysInfo.curNode.SystemLevel = 1;
		// Raising SystemLevel to 1 writes to the shared SysInfo.curNode, so a selected host row
		// stays switched to its first subsystem after this call.
		ListSubSystem bufRAID = GetListItem.GetRAIDItem();
		// Level 2 gives o = 80, so the product id is read from data[112] onward; data must reach
		// byte 111 + o.
		int o = 80 * (SysInfo.curNode.SystemLevel - 1);	// offset of its record

		for(i=0;i<16;i++)
		{
			if(data[32+o+i] == 0) break;
			buf[i] = (char)data[32+o+i];
		}
		bufRAID.ProductID = new String(buf, 0, i);

		for(i=0;i<16;i++)
		{
			if(data[48+o+i] == 0)	break;
			buf[i] = (char)data[48+o+i];
		}
		bufRAID.ModelName = new String(buf, 0, i);

		for(i=0;i<16;i++)
		{
			if(data[64+o+i] == 0) break;
			buf[i] = (char)data[64+o+i];
		}
		bufRAID.SerialNum = new String(buf, 0, i);


		for(i=0;i<11;i++)
		{
			if(data[80+o+i] == 0) break;
			buf[i] = (char)data[80+o+i];
		}
		bufRAID.FirmwareNo = new String(buf, 0, i);
										
		bufRAID.MI = data[91+o];

		bufRAID.ID.nDeviceID = bo.b1ToUsInt(data[110+o]);
		bufRAID.ID.nTargetID = bo.b1ToUsInt(data[111+o]);

		if(bufRAID.ID.nDeviceID == 0xFF) bufRAID.ID.nDeviceID = -1;	// error state
		if(bufRAID.ID.nTargetID == 0xFF) bufRAID.ID.nTargetID = -1;	// error state
		// The mapped bus and id are also pushed to SysInfo.cCurRaidDevice. HDStatus and
		// ProductType are not touched by this method.
		SysInfo.cCurRaidDevice.assignID(bufRAID.ID.nDeviceID, bufRAID.ID.nTargetID);

		// HDs gets a fresh 16-byte array instead of being filled in place.
		bufRAID.HDs = new byte[16];
		for(i=0;i<16;i++)
			bufRAID.HDs[i] = data[96+o+i];
	}

	// update hard disk status 
	public static boolean updateHDStatus(byte data[])
	{
		 // RAID List
		SysInfo.curNode.SystemLevel = 1;
		// SystemLevel is forced to 1 before the lookup, so this always writes the first subsystem
		// of the current host; data needs at least 16 bytes, and the result is always true.
		ListSubSystem bufRAID = GetListItem.GetRAIDItem();
		for(int i=0;i<16;i++)	bufRAID.HDs[i] = data[i];
		return true;
	}


	// if there is any changes, return true
	public static boolean GetHeaderList(ListHeader header, byte data[])
	{
		ByteOp bo = new ByteOp();	
		boolean value = false;
		char[] buf = new char[16];
		int[] ip = new int[4];	// IP etc.
		String strTemp;

		// A zero device count returns false before any field is touched, and the return value
		// alone does not tell this apart from "no change".
		if(data[1] == 0)	// Device 가 0이다.  restart monitor thread !
		{
			DebugInfo.print("ParsingData ==> Restart Monitor thread... ", 1);
			return false;
		}

		// check all variables
		if(header.HostType != (int)data[0] && data[0] != 0) { header.HostType = (int)data[0]; value = true;	}
		if(header.DeviceNum != (int)data[1] && data[1] != 0) { header.DeviceNum = (int)data[1];	value = true; }
		if(header.ConnectType != (int)data[2]) { header.ConnectType = (int)data[2];	value = true; }
		if(header.RS232BitControl != (byte)data[3] ) { header.RS232BitControl = (byte)data[3]; value = true; }
		if(header.BaudRate != bo.b3ToInt(data, 4)) { header.BaudRate = bo.b3ToInt(data, 4); value = true;	}
		DebugInfo.print("ParsingData ===> " + data[0] + ", " + data[1] + ", " + data[2], 1);
		DebugInfo.print("ParsingData ===> " + header.HostType + ", " + header.DeviceNum + ", " + header.ConnectType, 1);
		int i;
		for(i=0;i<4;i++)
			ip[i] = bo.b1ToUsInt(data[7+i]);
		String str = new String(ip[0] + "." + ip[1] + "." + ip[2] + "." + ip[3]);
		// An all-zero address is never taken as a new IP.
		if((header.IPAddr.compareTo(str) != 0) && str.compareTo("0.0.0.0") != 0)
		{	DebugInfo.print("ParsingData ===> new IP : " + str, 1);	header.IPAddr = new String(str); value = true; }
		str = null; 
		if(header.port != bo.b2ToInt(data, 11)) { header.port = bo.b2ToInt(data, 11); value = true;	}
		if(header.RAIDCareVer[0] != data[13] || header.RAIDCareVer[1] != data[14] || header.RAIDCareVer[2] != data[15])
		{	header.RAIDCareVer[0] = data[13]; header.RAIDCareVer[1] = data[14]; header.RAIDCareVer[2] = data[15]; value = true; }
		for(i=0;i<16;i++)
		{
			if(data[16+i] == 0)	 break;
			buf[i] = (char)data[16+i];
		}
		String strTemp2 = new String(buf, 0, i);
		if(header.ServerName.compareTo(strTemp2) != 0) {header.ServerName = new String(buf, 0, i);	value = true; }
		strTemp2 = null;
		
		// This tests the header's HostType, which may have just been updated above. MacIP and
		// HwVersion are set only by the constructor and are not refreshed here.
		if(header.HostType == 2)	// if this is xport specific information...
		{	for(i=0;i<4;i++)	ip[i] = bo.b1ToUsInt(data[118+i]);
			strTemp = new String(ip[0] + "." + ip[1] + "." + ip[2] + "." + ip[3]);
			// equals is called on the new string because the header field is null after a packet
			// from a host that is not xport; equals(null) is false, so switching to xport reports
			// a change.
			if(!strTemp.equals(header.DNServer)) { header.DNServer = new String(ip[0] + "." + ip[1] + "." + ip[2] + "." + ip[3]); value = true; }
			strTemp = null;

			if(data[122] == 1 && !header.enDHCP) { header.enDHCP = true;	value = true; }	// if DHCP Enable
			else if(data[122] == 0 && header.enDHCP) {	header.enDHCP = false; value = true; }

			if(data[123] == 1 && !header.enTerm) { header.enTerm = true; value = true; }
			else if(data[123] == 0 && header.enTerm) { header.enTerm = false; value = true; }
		
			ByteOp ob = new ByteOp();
			if(header.monitorDelayTime != ob.b2ToInt(data, 124)) { header.monitorDelayTime = ob.b2ToInt(data, 124); value = true; }
			if(header.FlowControl != ob.b1ToUsInt(data[126])) { header.FlowControl = ob.b1ToUsInt(data[126]); value = true;	}

			// subnet mask
			int index = ob.b1ToInt(data[127]);
			if(index == 128) index = 0;	// if infinity

			byte subnet[] = new byte[4];
			subnet[0] = (byte)0xFF; subnet[1] = (byte)0xFF; subnet[2] = (byte)0xFF; subnet[3] = (byte)0xFF;
			int j = 0;
			for(i=0;i<index;i++)
			{
				if(i % 8 == 0) j++;
				subnet[j-1] = (byte)(subnet[j-1] << 1);
			}
			for(i=0;i<4;i++)	ip[3-i] = bo.b1ToUsInt(subnet[i]);	
			subnet = null;

			// check Subnet mask
			strTemp = new String(ip[0] +  "." + ip[1] + "." + ip[2] + "." + ip[3]);
			if(!strTemp.equals(header.Subnet)) { header.Subnet = new String(ip[0] +  "." + ip[1] + "." + ip[2] + "." + ip[3]); value = true; }
			strTemp = null;

			// gateway
			for(i=0;i<4;i++)	ip[i] = bo.b1ToUsInt(data[128+i]);	
			strTemp = new String(ip[0] +  "." + ip[1] + "." + ip[2] + "." + ip[3]);	
			if(!strTemp.equals(header.GatewayIP)) { header.GatewayIP = new String(ip[0] +  "." + ip[1] + "." + ip[2] + "." + ip[3]); value = true; }
			strTemp = null;
			return value;
		}
		else	// not an xport server
		{
			// Clearing these fields never sets value, so a switch away from xport is reported only
			// if an earlier field differed.
			header.MacIP = null;	// illegal MAC address
			header.DNServer = null;
			header.enDHCP = false;
			header.enTerm = false;
			header.monitorDelayTime = -1;
			header.FlowControl = -1;
			header.Subnet = null;
			header.GatewayIP = null;
			return value;
		}
	}

	// RAID List
	public static int  GetSubSystemList(ListSubSystem list, byte data[], int index) // index : == data 에서의 offset
	{
		// Each check overwrites result, so only the last change found is returned, in the order
		// 11, 12, 13, 14, 2, 15, then 3 or 4. For example, a new product id together with a drive
		// coming up returns 4. index is the start of a record laid out as in the constructor, so
		// 32 selects the first device.
		ByteOp bo = new ByteOp();
		char[] buf = new char[16];
		/*
		• Error Type
		2 = Channel Media Type Changed.
		3 = Existing HD is down
		4 = Existing HD is up.
		*/
		int result = 0;
		int i;

		// ProductID	11
		for(i=0;i<16;i++)
		{
			if(data[i+index] == 0)	 break;
			buf[i] = (char)data[i+index];
		}
		String str = new String(buf, 0, i);
		DebugInfo.print("ParsingData ===> Str ===> " + str + " , " + list.ProductID, 0);
		// A changed text field is also copied into the matching SysInfo string, so those strings
		// follow the last record that differed.
		if(str.compareTo(list.ProductID) != 0) { SysInfo.strProductID = null;
												list.ProductID = null;
												SysInfo.strProductID = new String(str);
												list.ProductID = new String(str);	result = 11; str  = null; } 
	
		// ModelName	12
		for(i=0;i<16;i++)
		{
			if(data[16+index+i] == 0)	 break;
			buf[i] = (char)data[16+index+i];
		}
		str = new String(buf, 0, i);
		if(str.compareTo(list.ModelName) != 0) { SysInfo.strModelName = null;
													list.ModelName = null;
													SysInfo.strModelName = new String(str);
													list.ModelName = new String(str);	result = 12; str  = null; } 

		// SerialNum 13
		for(i=0;i<16;i++)
		{
			if(data[32+index+i] == 0)	 break;
			buf[i] = (char)data[32+index+i];
		}
		str = new String(buf, 0, i);
		if(str.compareTo(list.SerialNum) != 0) { SysInfo.strSerialNo = null;
													list.SerialNum = null;
													SysInfo.strSerialNo = new String(str);
													list.SerialNum = new String(str);	result = 13; str  = null; } 
		
		// FirmwareNo	14
		for(i=0;i<11;i++)
		{
			if(data[48+index+i] == 0)	 break;
			buf[i] = (char)data[48+index+i];
		}
		str = new String(buf, 0, i);
		if(str.compareTo(list.FirmwareNo) != 0) {	SysInfo.strFirmwareVer = null;
													list.FirmwareNo = null;
													SysInfo.strFirmwareVer = new String(str);
													list.FirmwareNo = new String(str); result = 14; str  = null; } 
		
		// MI	2
		if(list.MI != (byte)data[59+index])	{ list.MI = (byte)data[59+index]; result = 2; }

		// HDStatus 
		for(i=0;i<4;i++)
			list.HDStatus[i] = (byte)data[60+index+i];

		// BUS 15
		int bus = (int)bo.b1ToUsInt(data[78+index]);
		int id = (int)bo.b1ToUsInt(data[79+index]);
		if(bus == 0xFF) bus = -1;	// error state
		if(id == 0xFF) id = -1;	// error state
		// A bus or id change yields 15 only when the new bus is valid; a change to -1 updates the
		// ID without a code.
		if(list.ID.nDeviceID != bus || list.ID.nTargetID != id)	// bus and id have been changed, raid 처리
		{
			list.ID.assignID(bus, id);
			if(bus != -1) result = 15;
		}

		// HD	3, 4
		int j;
		// The first two HDs bytes are compared bit by bit, bit 0 first, covering 16 drives. A bit
		// that falls from 1 to 0 gives 3, a bit that rises gives 4, and the last changed bit
		// checked wins. The & 0x01 mask makes the sign-extending shift harmless. Example: old
		// 0x03, new 0x01 gives 3.
		for(i=0;i<2;i++)
		{
			byte NewHD = (byte)data[64+index+i];
			byte OrgHD = (byte)list.HDs[i];
			for(j=0;j<8;j++)
			{
				if((NewHD & 0x01) == 0) {		if((OrgHD & 0x01) == 1)	result = 3;	} 
				else if((NewHD & 0x01) == 1) {	if((OrgHD & 0x01) == 0)	result = 4;	} 			
				NewHD  = (byte)(NewHD >> 1);
				OrgHD = (byte)(OrgHD >> 1);
			}
			list.HDs[i] = (byte)data[64+index+i];
		}

		// Bytes 2 to 15 are copied without affecting result.
		for(i=2;i<10;i++)
			if(list.HDs[i] != (byte)data[64+index+i])	list.HDs[i] = (byte)data[64+index+i];

		for(i=10;i<16;i++)
			if(list.HDs[i] != (byte)data[64+index+i])	list.HDs[i] = (byte)data[64+index+i];
		
		DebugInfo.print("ParsingData ===>  Result value : " + result, 0);
		return result;
	}

	
	// prints the server and RAID lists when debugging is on
	public void ShowParams()
	{
		// Prints nothing unless DebugInfo.dFlag is set. It reads SysInfo.hostInfo, not this
		// instance's fields.
		if(DebugInfo.dFlag == false) return;
		
		ListHeader list = null;
		ListSubSystem header = null;	
		
		Iterator iter = SysInfo.hostInfo.iterator();
		while(iter.hasNext())
		{
			list = (ListHeader)iter.next();

			System.out.println("==========================" + list.IPAddr + "========================");
			// Any HostType other than 1 is printed as an xport server.
			if(list.HostType == 1)
				System.out.println("Server Type : Host server");
			else
				System.out.println("Server Type : Xport Server");
			System.out.println("Device number : " + list.DeviceNum);
			System.out.println("Connection type : " + list.ConnectType);
			System.out.println("Serial params : " + list.RS232BitControl);
			System.out.println("Baud rate : " + list.BaudRate);
			System.out.println("IP Address : " + list.IPAddr);
			System.out.println("port # : " + list.port);
			System.out.println("ServerName : " + list.ServerName);

			Iterator subiter = list.sublist.iterator();
			while(subiter.hasNext())
			{
				header = (ListSubSystem)subiter.next();
				System.out.println("===========================================================================");
				System.out.println("Product ID : " + header.ProductID);
				System.out.println("Model Name : " + header.ModelName);
				System.out.println("Serial Num : " + header.SerialNum);
				System.out.println("Firmware ver. : " + header.FirmwareNo);

				// The high nibble of MI selects the routing table and the low nibble is health. MI
				// is a signed byte, so values of 0x80 and above shift to negative and print no
				// routing line.
				if((header.MI >> 4) == 0)
					System.out.println("Routing Table : BR serial");
				else if((header.MI >> 4) == 1)
					System.out.println("Routing Table : Tower");
				else if((header.MI >> 4) == 2)
					System.out.println("Routing Table : Demon serial");
				System.out.println("Health : " + (header.MI & 0x0F));
				System.out.println("SCSI BUS : " + header.ID.nDeviceID+ " , SCSI ID : " + header.ID.nTargetID);

				for(int j=0;j<16;j++)
				{
					System.out.print(header.HDs[j] + " ");
				}
				System.out.print("\n");
			}
		}
		System.out.println("+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
	}

	/**
	 * Used only as working references during construction; both are null once the constructor
	 * returns.
	 */
	public ListHeader listheader;
	public ListSubSystem subsystem;
	
	public String  ServerName;	// 16byte
	public String  IPAddr;	// 4byte IP 
	public int port;			// 2byte 단 2Byte 이므로 int로 변경하여 사용

	public int HostType;		// 1byte, host = 1, xport = 2	
	public int DeviceNum;		// 1byte
	public int ConnectType;		// 1byte, RS232 = 1, IP = 2, usb(reserved) =  3, firewire = 4, xport link= 5
	public int BaudRate;		// 3byte 단 3Byte 이므로 int로 변경하여 사용
	public byte RS232BitControl;	// 1byte. Bit control : 3~7 Reserved, 2 odd/even-, 1 Parity, 0 Stop bit

	public byte RAIDCareVer[];	// 3Byte 
	
	public String ProductID;	// 16byte
	public String ModelName;	// 16byte
	public String SerialNum;	// 16byte
	public String FirmwareNo;	// 11byte
	public int SCSIBus;
	public int SCSIID;			
	
	public byte HDs[];
	public byte MI;			// management information
	public byte HDStatus[];
	
	public static byte MacIPArray[] = new byte[6];
	/**
	 * HwVersion is per instance and stays all zeros for hosts that are not xport.
	 */
	public byte HwVersion[] = new byte[2];
	public String MacIP;
	public String DNServer;
	public boolean enDHCP;
	public boolean enTerm;
	/**
	 * Both hold -1 for hosts that are not xport.
	 */
	public int monitorDelayTime;
	public int FlowControl;
	public String Subnet;
	public String GatewayIP;
}

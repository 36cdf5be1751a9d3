/*
 * Builds a scrollable list of status panels from the server item returned by
 * GetListItem.GetServerItem. The boolean constructor puts either a SelveFen host panel or a
 * BrabeRio panel in row 0. Then, when terminal mode is off and devices are reported, it walks the
 * subsystem list and adds a RAIDSystemPanel for each entry that getProductID maps to a non-zero
 * id. getProductID turns a product string, the first character of the firmware string and bits of
 * the MI byte into that id. The preferred height grows by 210 pixels per subsystem entry visited.
 */
package SelveFen;

import LordeRix.DebugInfo;
import LordeRix.GetListItem;
import LordeRix.ListHeader;
import LordeRix.ListSubSystem;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import braberio.BrabeRio;

public class ShowoutAll extends JScrollPane {
	public JPanel AllItems = new JPanel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	/**
	 * jbInit has no body, so this constructor leaves AllItems outside the viewport and the pane
	 * empty.
	 */
	public ShowoutAll() {
		try {
			jbInit();		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public ShowoutAll(boolean type)	{
		new GetListItem();
		ListHeader HDItem = GetListItem.GetServerItem();	
		Iterator iter;
		ListSubSystem temp2;
		RAIDSystemPanel temp;
		int nHeight = 0, id=0, i = 0;
		
        AllItems.setLayout(gridBagLayout1);
		String strPort = new Integer(HDItem.port).toString();
		String strBaudrate = new Integer(HDItem.BaudRate).toString();
		// Joins the first three RAIDCareVer entries with dots, so the values 2, 1 and 5 give
		// "2.1.5".
		String strVersion = new String(HDItem.RAIDCareVer[0] + "." + HDItem.RAIDCareVer[1] + "." + HDItem.RAIDCareVer[2]);	
		// type selects the host server panel, otherwise the Xport panel
		if (type) {
			SelveFen HSpanel = new SelveFen(HDItem.ServerName, HDItem.IPAddr, strPort, strBaudrate, strVersion);
			AllItems.add(HSpanel,   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		} else {
			BrabeRio Xpanel = new BrabeRio(HDItem.IPAddr, strBaudrate, strVersion, HDItem.MacIP, HDItem.DNServer, HDItem.enDHCP, HDItem.enTerm, HDItem.HwVersion );
			AllItems.add(Xpanel,   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		}
		
		iter = HDItem.sublist.iterator();		
		id = 0;
		DebugInfo.print("ShowoutAll ==> AllenTest -- 1.DeviceNum="+HDItem.DeviceNum+", 2.list.enTerm="+HDItem.enTerm, 0);
		// When terminal mode is on or DeviceNum is 0, the list is skipped, i stays 0 and the pane
		// is sized for the header panel alone at 210 pixels.
		if (!HDItem.enTerm && HDItem.DeviceNum!=0)
		{
			while(iter.hasNext()) {
				// i is counted before the id check. It gives each entry its own grid row, starting
				// at 1 under the header, and entries that are skipped still add to the height.
				i++;
				temp2 = (ListSubSystem)iter.next();
				temp = null;
				
				id = getProductID(temp2.ProductID, temp2.FirmwareNo, temp2.MI );
				
			    if (id!=0){
			    	// Connect type 1 passes -1 for the device and target ids; other non-zero types
			    	// pass the ids from the subsystem entry.
			    	if (HDItem.ConnectType == 1)
			    		temp = new RAIDSystemPanel(HDItem.IPAddr, id, -1, -1, temp2.HDs, temp2.MI, temp2.HDStatus);
					else if (HDItem.ConnectType != 0)
						temp = new RAIDSystemPanel(HDItem.IPAddr, id, temp2.ID.nDeviceID, temp2.ID.nTargetID, temp2.HDs, temp2.MI, temp2.HDStatus);
    				
    				AllItems.add(temp,   new GridBagConstraints(0, i, 1, 1, 0.0, 0.0
    	                    ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    				temp = null;
			    }
			}
		} 	
		// For example, three subsystem entries give 210 * 4 = 840 pixels.
		nHeight = 210 * (i + 1);
		strPort = null;
		strVersion = null;
		strBaudrate = null;
        getViewport().add(AllItems, null);	
    	setAutoscrolls(true);
    	setPreferredSize(new Dimension(650, nHeight));	
	}
	public int getProductID(String ProductID, String FirmID, byte MI ){
		byte tmpmi = MI;
		int temp=0;
		// The shift copies the sign bit, so the 0xf mask is what keeps just the high nibble: MI
		// 0xA0 shifts to 0xFA and masks to 0xA, which gives temp 2. Bit 1 is tested after bit 0,
		// so it wins when both are set, as with MI 0x30.
		tmpmi = (byte)(tmpmi >> 4);
		tmpmi = (byte)(tmpmi & 0xf);
		if ((tmpmi & 1) == 1) temp = 1;
		if ((tmpmi & 2) == 2) temp = 2;
		// Unknown products and unmatched firmware or bit combinations fall through to 0, which the
		// caller treats as no panel. Only the first character of FirmID is compared; for example,
		// ACS 8930 with firmware starting with 2 and temp 2 returns 9.
		if (ProductID == null)
			return 0;
		else if (ProductID.compareTo("ACS 8615")==0)
		{
			if(FirmID.substring(0, 1).compareTo("1")==0){
				if (temp == 0) return 3;
				if (temp == 1) return 4;
			}
		}
		else if (ProductID.compareTo("ACS 8910")==0)
		{
			if(FirmID.substring(0, 1).compareTo("1")==0){
				if (temp == 0) return 1;
				if (temp == 1) return 2;
			}
			if(FirmID.substring(0, 1).compareTo("2")==0){
				if (temp == 0) return 5;
				if (temp == 1) return 6;
			}
			if(FirmID.substring(0, 1).compareTo("6")==0){
				if (temp == 0) return 7;
				if (temp == 1) return 8;
			}
		}
		else if (ProductID.compareTo("ACS 8930")==0)
		{
			if(FirmID.substring(0, 1).compareTo("1")==0){
				if (temp == 0) return 1;
				if (temp == 1) return 2;
			}
			if(FirmID.substring(0, 1).compareTo("2")==0){
				if (temp == 0) return 5;
				if (temp == 1) return 6;
				if (temp == 2) return 9;
			}
			if(FirmID.substring(0, 1).compareTo("6")==0){
				if (temp == 0) return 7;
				if (temp == 1) return 8;
				if (temp == 2) return 10;
			}
		}
		else if (ProductID.compareTo("ACS 8960") == 0)
			return 10;
		else if (ProductID.compareTo("ACS 8990")==0)
		{
			if(FirmID.substring(0, 1).compareTo("1")==0){
				return 9;
			}
			else if(FirmID.substring(0, 1).compareTo("2")==0){
				return 11;
			}
			else
				return 10;
		}	
		else if (ProductID.compareTo("ACS 89230")==0)
		{
			return 11;
		}
		else if (ProductID.compareTo("ACS 89200")==0)
		{
			return 9;
		}
		else
			return 0;
		
		return 0;
	}
	private void jbInit() throws Exception {
	}
}

/*
 * Builds a plain-text report of the RAID controller state held in static SysInfo fields, shows it
 * in a modal, non-resizable dialog, and lets the user write it to a file. The constructor runs
 * jbInit, which sizes the per-array tables, fills the system section, each array section and then
 * the SCSI or Fibre Channel section, and joins them in the order system, channel, arrays. Each
 * builder stores its pieces in instance fields that jbInit reads afterwards, so every builder must
 * run before the text is joined. The Save button's listener calls SaveBtn_actionPerformed, which
 * writes the text area's contents to a chosen file and disposes the dialog.
 */
package MelleVel;

import ElvaLio.DeviceIdentify;
import ElvaLio.MsgType;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class DialogLogShow extends JDialog
{
  /**
   * Number of array sections in the report, set once in jbInit to 8 or 4; it sizes every per-array
   * table below and bounds the loops over them.
   */
  private int RAIDArrayNum;
  JPanel MainPanel=new JPanel();
  JScrollPane jScrollPane1 = new JScrollPane();
  JButton SaveBtn=new JButton();
  JTextArea jTextArea1=new JTextArea();

  //RAID System Information
  private String szProductID=new String();
  private String szModelName=new String();
  private String szSerialNo=new String();
  private String szFirmwareVer=new String();
  private String szType=new String();
  private String szHostChanNo=new String();
  private String szDiskChanNo=new String();
  private String szSlotNo=new String();
  private String szMemSize=new String();
  private String szHitRatio=new String();
  private String szRAIDInfo=new String();

  //RAID Array Information 1-8
  private String[] szRAIDLevel;
  private String[] szTotalSize;
  private String[] szDiskNumber;
  private String[] szDiskMember;
  private String[] szStripeSize;
  private String[] szWriteBuffer;
  private String[] szSliceInfo;
  private String[] szRAIDArrayInfo;

  //SCSI or Fiber Information
  private String szSCSIorFCInfo=new String();
  private String szPriSCSIID=new String();
  private String szPriSCSITerm=new String();
  private String szPriSCSITagQueue=new String();
  private String szPriSCSISpeed=new String();
  private String szPriSCSIWide=new String();
  private String szPriLunMap=new String();
  private String szSecSCSIID=new String();
  private String szSecSCSITerm=new String();
  private String szSecSCSITagQueue=new String();
  private String szSecSCSISpeed=new String();
  private String szSecSCSIWide=new String();
  private String szSecLunMap=new String();

  /**
   * The FC-AL strings are filled only when the controller is not SCSI; otherwise they keep their
   * empty initial values.
   */
  private String szPriFCALHLId=new String();
  private String szPriFCALConMode=new String();
  private String szPriFCALDataRate=new String();
  private String szPriFCALEnHLId=new String();
  private String szPriFCALLunMap=new String();
  private String szSecFCALHLId=new String();
  private String szSecFCALConMode=new String();
  private String szSecFCALDataRate=new String();
  private String szSecFCALEnHLId=new String();
  private String szSecFCALLunMap=new String();

  GridBagLayout gridBagLayout1 = new GridBagLayout();

  /**
   * The dialog is modal with SysInfo.mainframe as owner. An exception while building is printed
   * and not rethrown, so the dialog can still be created with partial content.
   */
  public DialogLogShow(Frame frame, String title, boolean modal) {
    super(SysInfo.mainframe,true);
    try {
       jbInit();
       pack();
    }
    catch(Exception ex) {
       ex.printStackTrace();
    }
 }

 /**
  * Produces the same dialog as the three-argument constructor, since owner and modality come from
  * SysInfo.
  */
 public DialogLogShow() { this(null, "", false); }

 /**
  * Order matters here: the per-array tables must exist before GetRAIDArrayInfoStr fills them, and
  * all three builders must finish before their strings are joined into the text area.
  */
 private void jbInit() throws Exception {

    // Bit 0 of the controller type selects eight arrays, otherwise four; for example 0x03 gives 8
    // and 0x02 gives 4.
    if((SysInfo.ContollerType&0x01)==1){
	RAIDArrayNum=8;
    }
    else
	RAIDArrayNum=4;

    szRAIDLevel =new String[RAIDArrayNum];
    szTotalSize =new String[RAIDArrayNum];
    szDiskNumber =new String[RAIDArrayNum];
    szDiskMember=new String[RAIDArrayNum];
    szStripeSize =new String[RAIDArrayNum];
    szWriteBuffer=new String[RAIDArrayNum];
    szSliceInfo =new String[RAIDArrayNum];
    szRAIDArrayInfo=new String[RAIDArrayNum];

    MainPanel.setLayout(gridBagLayout1);
    this.setResizable(false);
    this.setTitle("Log to save");

    jScrollPane1.getViewport().setBackground(Color.white);

    SaveBtn.setEnabled(true);

    SaveBtn.setFont(new java.awt.Font("Dialog", 1, 12));
    SaveBtn.setMaximumSize(new Dimension(100, 25));
    SaveBtn.setMinimumSize(new Dimension(100, 25));
    SaveBtn.setPreferredSize(new Dimension(100, 25));
    SaveBtn.setText("Save");

    // saveBtnListener is static, so it is replaced by a new adapter bound to this instance after
    // the previous one is detached from this button.
    SaveBtn.removeActionListener(saveBtnListener);
    saveBtnListener=null;
    saveBtnListener=new ShowLogDialog_SaveBtn_actionAdapter(this);
    SaveBtn.addActionListener(saveBtnListener);

    jTextArea1.setFont(new java.awt.Font("Dialog", 0, 12));
    jTextArea1.setEditable(false);

    // Each builder reads SysInfo directly, so the report shows the values present when the dialog
    // is built and is not refreshed while it is open.
    GetRAIDInfoStr();
    for(int i=0;i<RAIDArrayNum;i++)
	GetRAIDArrayInfoStr(i);

    if(SysInfo.boIsSCSI)
	GetSISCorFiberInfoStr(true);
    else
	GetSISCorFiberInfoStr(false);

    String szTemp=new String();

    // Report order is system section, channel section, then array 1 up to RAIDArrayNum, matching
    // the (1), (2), (3) numbering in the headings.
    szTemp=szRAIDInfo+szSCSIorFCInfo;
    for(int i=0;i<RAIDArrayNum;i++)
	szTemp=szTemp.concat(szRAIDArrayInfo[i]);

    jTextArea1.setText(szTemp);
    // Putting the caret near the start keeps the scroll view at the top of the report; the text
    // begins with a carriage return, so offset 1 is always in range.
    jTextArea1.setCaretPosition(1);

    MainPanel.setMaximumSize(new Dimension(320, 300));
    MainPanel.setMinimumSize(new Dimension(320, 300));
    MainPanel.setPreferredSize(new Dimension(320, 300));

    this.getContentPane().add(MainPanel);

    // The scroll pane takes all extra space (weights 1.0, fill BOTH); its internal padding adds
    // 120 pixels of width and removes 17 of height.
    MainPanel.add(jScrollPane1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 120, -17));

    // The button keeps its 100x25 size; the 216-pixel left inset pushes it toward the right side
    // of the 320-pixel panel.
    MainPanel.add(SaveBtn,  new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(21, 216, 23, 10), 0, 0));
    jScrollPane1.getViewport().add(jTextArea1, null);
  }

  /**
   * Builds section (1) into szRAIDInfo. Numbers become text by string concatenation, for example
   * nMemSize 256 gives "256 MB" and nHitRatio 97 gives "97%". MachineType 1 is reported as Tower
   * and any other value as Rackmount.
   */
  private void GetRAIDInfoStr(){
    //(1)
    szProductID=SysInfo.strProductID;
    szModelName=SysInfo.strModelName;
    szSerialNo =SysInfo.strSerialNo;
    szFirmwareVer=SysInfo.strFirmwareVer;
    if(SysInfo.MachineType==1)
	szType="Tower";
    else
        szType="Rackmount";
    szHostChanNo=SysInfo.nHostChanNo+"";
    szDiskChanNo=SysInfo.nDiskChanNo+"";
    szSlotNo=SysInfo.nSlotNo+"";
    szMemSize=SysInfo.nMemSize+" MB";
    szHitRatio=SysInfo.nHitRatio+"%";
    szRAIDInfo="\r"+"----------------------------------------------"+"\n\r"
		    +"(1) RAID System Information: "+"\n\r"
		    +"----------------------------------------------"+"\n\r"
		    +"   01.Product ID: "+szProductID+"\n\r"
		    +"   02.Model Name: "+szModelName+"\n\r"
		    +"   03.Serial Number: "+szSerialNo+"\n\r"
		    +"   04.Firmware Version: "+szFirmwareVer+"\n\r"
		    +"   05.Machine Type: "+szType+"\n\r"
		    +"   06.HostChanNo: "+szHostChanNo+"\n\r"
		    +"   07.DiskChanNo: "+szDiskChanNo+"\n\r"
		    +"   08.SlotNo: "+szSlotNo+"\n\r"
		    +"   09.MemSize: "+szMemSize+"\n\r"
		    +"   10.HitRatio: "+szHitRatio;
    if((SysInfo.cCurRaidDevice.nDeviceID!=-1)&&(SysInfo.cCurRaidDevice.nTargetID!=-1)){
	String szTemp=new String();
	szTemp="\n\r"+"   11.Bus ID: "+SysInfo.cCurRaidDevice.nDeviceID;
	szRAIDInfo=szRAIDInfo.concat(szTemp);
	szTemp=null;
	szTemp="\n\r"+"   12.Target ID: "+SysInfo.cCurRaidDevice.nTargetID;
	szRAIDInfo=szRAIDInfo.concat(szTemp);
    }
 }
  /**
   * Builds section (2) into szSCSIorFCInfo: b true gives the SCSI block, false the Fibre block.
   * Each block covers the primary host through HLun[0] and the secondary through HLun[1]. szTemp
   * is reused for each LUN map, so each map is turned into a string before the next fill
   * overwrites it.
   */
  private void GetSISCorFiberInfoStr(boolean b){
  //(2)
    String[] szTemp=new String[DeviceIdentify.LunSize];
    int iRaidArray,iSliceNo;
    if(b){
	szPriSCSIID=SysInfo.nPriScsiId+"";
	if(SysInfo.nPriScsiTerm==0)
	    szPriSCSITerm="Disable.";
	else
	    szPriSCSITerm="Enable.";
	if(SysInfo.nPriScsiTagQueue==0)
	    szPriSCSITagQueue="Disable.";
	else
	    szPriSCSITagQueue="Enable.";
	// Speed codes 0 to 4 map to names; any other code prints UnKnown.
	switch(SysInfo.nPriScsiSpeed){
	    case 0: szPriSCSISpeed="Fast.";break;
	    case 1: szPriSCSISpeed="Ultra.";break;
	    case 2: szPriSCSISpeed="Ultra2.";break;
	    case 3: szPriSCSISpeed="Ultra3.";break;
	    case 4: szPriSCSISpeed="Ultra320.";break;
	    default: szPriSCSISpeed="UnKnown";
	}//switch
	if(SysInfo.nPriScsiWide==0)
	    szPriSCSIWide="Disable.";
	else
	    szPriSCSIWide="Enable.";
		
	for(int i=0;i<DeviceIdentify.LunSize;i++){
	    iRaidArray=SysInfo.HLun[0].ArrayID[i];
	    iSliceNo=SysInfo.HLun[0].SliceID[i];
	    // An entry shows as "R<array>S<slice>" only when the array ID is at most 8 and neither ID is
	    // -1. For example, array 2 with slice 0 gives "R2S0". Anything else gives "RxSx".
	    if(iRaidArray<=8){
		if((iRaidArray!=-1)&&(iSliceNo!=-1))
		    szTemp[i]="R"+iRaidArray+"S"+iSliceNo;
		else
		    szTemp[i]="RxSx";
	    }
	    else
		szTemp[i]="RxSx";
	}//for
	szPriLunMap="";
	// Lays the map out ten entries per line, each line starting with a line break and indent, with
	// commas between entries but none after the last. For example with 12 LUNs, entries 0 to 9
	// share one line and entries 10 and 11 the next.
	for(int i=0;i<DeviceIdentify.LunSize;i++){
	    if((i%10)==0)
		szPriLunMap=szPriLunMap.concat("\n\r            ");
	    szPriLunMap=szPriLunMap.concat(szTemp[i]);
	    if(i<(DeviceIdentify.LunSize-1))
		szPriLunMap=szPriLunMap.concat(",");
	}//for

	// Secondary SCSI settings are decoded the same way as the primary ones, from the nSec fields.
	szSecSCSIID=SysInfo.nSecScsiId+"";
	if(SysInfo.nSecScsiTerm==0)
	    szSecSCSITerm="Disable.";
	else
	    szSecSCSITerm="Enable.";
	if(SysInfo.nSecScsiTagQueue==0)
	    szSecSCSITagQueue="Disable.";
	else
	    szSecSCSITagQueue="Enable.";
	switch(SysInfo.nSecScsiSpeed){
	    case 0: szSecSCSISpeed="Fast.";break;
	    case 1: szSecSCSISpeed="Ultra.";break;
	    case 2: szSecSCSISpeed="Ultra2.";break;
	    case 3: szSecSCSISpeed="Ultra3.";break;
	    case 4: szSecSCSISpeed="Ultra320.";break;
	    default: szSecSCSISpeed="UnKnown";
	}//switch
	if(SysInfo.nSecScsiWide==0)
	    szSecSCSIWide="Disable.";
	else
	    szSecSCSIWide="Enable.";
		
	for(int i=0;i<DeviceIdentify.LunSize;i++){
	    iRaidArray=SysInfo.HLun[1].ArrayID[i];
	    iSliceNo=SysInfo.HLun[1].SliceID[i];
	    if(iRaidArray<=8){
		if((iRaidArray!=-1)&&(iSliceNo!=-1))
		    szTemp[i]="R"+iRaidArray+"S"+iSliceNo;
		else
		    szTemp[i]="RxSx";
	    }
	    else
		szTemp[i]="RxSx";
	}//for
	szSecLunMap="";
	for(int i=0;i<DeviceIdentify.LunSize;i++){
	    if((i%10)==0)
		szSecLunMap=szSecLunMap.concat("\n\r            ");
	    szSecLunMap=szSecLunMap.concat(szTemp[i]);
	    if(i<(DeviceIdentify.LunSize-1))
		szSecLunMap=szSecLunMap.concat(",");
	}//for
	szSCSIorFCInfo ="\n\r"+"----------------------------------------------"+"\n\r"
		+"(2) SCSI Information: "+"\n\r"
		+"----------------------------------------------"+"\n\r"
		+"   01.Primary SCSI: "+"\n\r"
		+"        (a) SCSI ID: "+szPriSCSIID+"\n\r"
		+"        (b) Termination: "+szPriSCSITerm+"\n\r"
		+"        (c) TAG Queuing: "+szPriSCSITagQueue+"\n\r"
		+"        (d) Speed: "+szPriSCSISpeed+"\n\r"
		+"        (e) Wide: "+szPriSCSIWide+"\n\r"
		+"        (f) Lun Map: "+"("+szPriLunMap+")"+"\n\r"
		+"                                  "+"\n\r"
		+"   02.Secondary SCSI: "+"\n\r"
		+"        (a) SCSI ID: "+szSecSCSIID+"\n\r"
		+"        (b) Termination: "+szSecSCSITerm+"\n\r"
		+"        (c) TAG Queuing: "+szSecSCSITagQueue+"\n\r"
		+"        (d) Speed: "+szSecSCSISpeed+"\n\r"
		+"        (e) Wide: "+szSecSCSIWide+"\n\r"
		+"        (f) Lun Map: "+"("+szSecLunMap+")";
    }//if
    else{
	szPriFCALHLId=SysInfo.nPriFCALHLId+"";
	// Only connection modes 0 and 1 set a name.
	switch(SysInfo.nPriFCALConMode){
	    case 0: szPriFCALConMode="Arbitration Loop Mode";break;
	    case 1: szPriFCALConMode="Point-to-Point Mode";break;
	}//switch
	// Data rate code 2 means auto-negotiated and 3 means 4 Gbit/s; codes outside 0 to 3 print
	// UnKnown.
	switch(SysInfo.nPriFCALDataRate){
	    case 0: szPriFCALDataRate="1 Gbits/Sec";break;
	    case 1: szPriFCALDataRate="2 Gbits/sec";break;
	    case 2: szPriFCALDataRate="Auto-Negoriated";break;
	    case 3: szPriFCALDataRate="4 Gbits/sec";break;
	    default: szPriFCALDataRate="UnKnown";
	}//switch
	if(SysInfo.nPriFCALEnHLId==0)
	    szPriFCALEnHLId="Disable.";
	else
	    szPriFCALEnHLId="Enable.";
		
	// LUN entries follow the same R<array>S<slice> rule and ten-per-line layout as the SCSI maps.
	for(int i=0;i<DeviceIdentify.LunSize;i++){
	    iRaidArray=SysInfo.HLun[0].ArrayID[i];
	    iSliceNo=SysInfo.HLun[0].SliceID[i];
	    if(iRaidArray<=8){
		if((iRaidArray!=-1)&&(iSliceNo!=-1))
		    szTemp[i]="R"+iRaidArray+"S"+iSliceNo;
		else
		    szTemp[i]="RxSx";
	    }
	    else
		szTemp[i]="RxSx";
	}//for
	szPriFCALLunMap="";
	for(int i=0;i<DeviceIdentify.LunSize;i++){
	    if((i%10)==0)
		szPriFCALLunMap=szPriFCALLunMap.concat("\n\r            ");
	    szPriFCALLunMap=szPriFCALLunMap.concat(szTemp[i]);
	    if(i<(DeviceIdentify.LunSize-1))
		szPriFCALLunMap=szPriFCALLunMap.concat(",");
	}//for

	szSecFCALHLId=SysInfo.nSecFCALHLId+"";
	switch(SysInfo.nSecFCALConMode){
	    case 0: szSecFCALConMode="Arbitration Loop Mode";break;
	    case 1: szSecFCALConMode="Point-to-Point Mode";break;
	}//switch
	switch(SysInfo.nSecFCALDataRate){
	    case 0: szSecFCALDataRate="1 Gbits/Sec";break;
	    case 1: szSecFCALDataRate="2 Gbits/sec";break;
	    case 2: szSecFCALDataRate="Auto-Negoriated";break;
	    case 3: szSecFCALDataRate="4 Gbits/sec";break;
	    default: szSecFCALDataRate="UnKnown";
	}//switch
	if(SysInfo.nSecFCALEnHLId==0)
	    szSecFCALEnHLId="Disable.";
	else
	    szSecFCALEnHLId="Enable.";
		
	for(int i=0;i<DeviceIdentify.LunSize;i++){
	    iRaidArray=SysInfo.HLun[1].ArrayID[i];
	    iSliceNo=SysInfo.HLun[1].SliceID[i];
	    if(iRaidArray<=8){
		if((iRaidArray!=-1)&&(iSliceNo!=-1))
		    szTemp[i]="R"+iRaidArray+"S"+iSliceNo;
		else
		    szTemp[i]="RxSx";
	    }
	    else
		szTemp[i]="RxSx";
	}//for
	szSecFCALLunMap="";
	for(int i=0;i<DeviceIdentify.LunSize;i++){
	    if((i%10)==0)
		szSecFCALLunMap=szSecFCALLunMap.concat("\n\r            ");
	    szSecFCALLunMap=szSecFCALLunMap.concat(szTemp[i]);
	    if(i<(DeviceIdentify.LunSize-1))
		szSecFCALLunMap=szSecFCALLunMap.concat(",");
	}//for
	// The HardLoop ID is printed with its enable state in parentheses, for example "5 (Enable.) ".
	szSCSIorFCInfo = "\n\r"+"----------------------------------------------"+"\n\r"
		+"(2) Fiber Information: "+"\n\r"
		+"----------------------------------------------"+"\n\r"
		+"   01.Primary FC-AL: "+"\n\r"
		+"        (a) HardLoop ID: "+szPriFCALHLId+" ("+szPriFCALEnHLId+") "+"\n\r"
		+"        (b) Connection Mode: "+szPriFCALConMode+"\n\r"
		+"        (c) Data Rate: "+ szPriFCALDataRate+"\n\r"
		+"        (e) Lun Map: "+"("+ szPriFCALLunMap+")"+"\n\r"
                +"                                  "+"\n\r"
		+"   02.Secondary FC-AL: "+"\n\r"
		+"        (a) HardLoop ID: "+szSecFCALHLId+" ("+szSecFCALEnHLId+") "+"\n\r"
		+"        (b) Connection Mode: "+szSecFCALConMode+"\n\r"
		+"        (c) Data Rate: "+ szSecFCALDataRate+"\n\r"
		+"        (e) Lun Map: "+"("+szSecFCALLunMap+")";
    }
}
  /**
   * Builds the section for array index raid, counted from 0 with heading number raid+3, into
   * szRAIDArrayInfo[raid], and recomputes the isUsed flags of that array's slices. raid must be
   * below RAIDArrayNum and within the SysInfo per-array tables.
   */
  private void GetRAIDArrayInfoStr(int raid){
    //(3)~(10)
    String szTitle=new String();
    int RAIDLevel=SysInfo.nRaidLevel[raid];
    // Levels 0, 1, 3, 4 and 5 print as their own number; 6, 7 and 8 print as 0+1, 3+0 and 5+0.
    // Other values, such as -1, set nothing, and an array with level -1 gets only its heading, so
    // the level is not printed.
    switch(RAIDLevel){
	case 0:
	case 1:
	case 3:
	case 4:
	case 5: 
	    szRAIDLevel[raid]="RAID "+RAIDLevel;
		break;
	case 6: 
	    szRAIDLevel[raid]="RAID 0+1";break;
	case 7: 
	    szRAIDLevel[raid]="RAID 3+0";break;
	case 8: 
	    szRAIDLevel[raid]="RAID 5+0";break;
	default: break;
    }
    // Sectors are divided by 2048 with integer truncation, for example 4194304 sectors give 2048
    // MB and 3000 give 1 MB.
    szTotalSize[raid] = (SysInfo.nTotalSectors[raid]/2048)+ " MB";
    szDiskNumber[raid] = SysInfo.nlDiskNum[raid]+"";
    int nSlotNo=SysInfo.nSlotNo;
    // Members are slots whose nSlot2Raid entry equals raid+1, since that table counts arrays from
    // 1; they print as 1-based slot numbers, so slots 0 and 2 of array index 0 give "[1][3]". The
    // buffer holds nlDiskNum[raid] entries.
    String[] szTemp=new String[SysInfo.nlDiskNum[raid]];
    int counter=0;
    for(int i=0;i<nSlotNo;i++){
	if(SysInfo.nSlot2Raid[i]==(raid+1)){
	    szTemp[counter]="["+(i+1)+"]";
	    counter++;
	}
    }//for
    if(counter>0){
	szDiskMember[raid]="";
	for(int i=0;i<counter;i++)
	    szDiskMember[raid]=szDiskMember[raid].concat(szTemp[i]);
    }
    // Stripe size and write buffer come from controller-wide settings, so every array section
    // shows the same values.
    szStripeSize[raid] = SysInfo.nStripSize+ " Sectors";
    if(SysInfo.boWriteBuffer)
	szWriteBuffer[raid]="Enable.";
    else
	szWriteBuffer[raid]="Disabled.";

    int SliceNo=DeviceIdentify.SlicesSize;
    String[] szArray=new String[SliceNo];
    // Each slice line lists size, availability and use, for example "Slice0, Slice Size: 100 MB,
    // Available, Not Used.". isUsed is written back into the shared SysInfo slice object, so other
    // code reading it sees this result.
    for(int i=0;i<SliceNo;i++){
	szArray[i]="\n\r        Slice"+i+", Slice Size: "+SysInfo.oSlice[raid][i].size + " MB";
	// A slice is used when a LUN of either host maps to it; HLun array IDs count from 1.
	SysInfo.oSlice[raid][i].isUsed=false;
	for(int h=0;h<2;h++)
	    for(int l=0;l<DeviceIdentify.LunSize;l++)
		if((SysInfo.HLun[h].ArrayID[l]==raid+1)&&(SysInfo.HLun[h].SliceID[l]==i))
		    SysInfo.oSlice[raid][i].isUsed=true;
	if(SysInfo.oSlice[raid][i].isAvailable)
	    szArray[i]=szArray[i].concat(", Available");
	else
	    szArray[i]=szArray[i].concat(", Not Available");
	if(SysInfo.oSlice[raid][i].isUsed)
	    szArray[i]=szArray[i].concat(", Used.");
	else
	    szArray[i]=szArray[i].concat(", Not Used.");
    }//for
    szSliceInfo[raid]="";
    for(int i=0;i<SliceNo;i++){
	szSliceInfo[raid]=szSliceInfo[raid].concat(szArray[i]);
    }//for
    // Headings exist for array indexes 0 to 7; any other index leaves the heading empty.
    switch(raid){
	case 0: szTitle="\n\r"+"----------------------------------------------"+"\n\r"
			+"(3) RAID Array1 Information: "+"\n\r"
			+"----------------------------------------------";break;
	case 1: szTitle="\n\r"+"----------------------------------------------"+"\n\r"
			+"(4) RAID Array2 Information: "+"\n\r"
			+"----------------------------------------------";break;
	case 2: szTitle="\n\r"+"----------------------------------------------"+"\n\r"
			+"(5) RAID Array3 Information: "+"\n\r"
			+"----------------------------------------------";break;
	case 3: szTitle="\n\r"+"----------------------------------------------"+"\n\r"
			+"(6) RAID Array4 Information: "+"\n\r"
			+"----------------------------------------------";break;
	case 4: szTitle="\n\r"+"----------------------------------------------"+"\n\r"
			+"(7) RAID Array5 Information: "+"\n\r"
			+"----------------------------------------------";break;
	case 5: szTitle="\n\r"+"----------------------------------------------"+"\n\r"
			+"(8) RAID Array6 Information: "+"\n\r"
			+"----------------------------------------------";break;
	case 6: szTitle="\n\r"+"----------------------------------------------"+"\n\r"
			+"(9) RAID Array7 Information: "+"\n\r"
			+"----------------------------------------------";break;
	case 7: szTitle="\n\r"+"----------------------------------------------"+"\n\r"
			+"(10) RAID Array8 Information: "+"\n\r"
			+"----------------------------------------------";break;
	default: break;
    }//switch
    // An array whose level is -1 shows only its heading, although the slice scan above still ran
    // for it.
    if(SysInfo.nRaidLevel[raid]==-1)
	szRAIDArrayInfo[raid]=szTitle;
    else
    szRAIDArrayInfo[raid]=szTitle+"\n\r"
		    +"   01. RAID Level: "+szRAIDLevel[raid]+"\n\r"
		    +"   02. Capacity: "+ szTotalSize[raid]+"\n\r"
		    +"   03. Disk Number: "+szDiskNumber[raid]+"\n\r"
		    +"   04. Disk Member: "+szDiskMember[raid]+"\n\r"
		    +"   05. Stripe Size: "+szStripeSize[raid]+"\n\r"
		    +"   06. WriteBuffer: "+szWriteBuffer[raid]+"\n\r"
		    +"   07. Slice Information: "+szSliceInfo[raid];
  }
  /**
   * Lets the user pick a file, writes the whole report text to it, reports the outcome through
   * MsgType.PrintMsgArea and disposes the dialog. Codes passed are 1 after a write, 0 when an
   * IOException occurs, and 2 when the chooser is cancelled or closed.
   */
  void SaveBtn_actionPerformed(ActionEvent e) {

	  JFileChooser fc = new JFileChooser();
      File file=null;
	  String os = System.getProperty("os.name");
	  // A missing os.name counts as non-Windows, so the chooser starts at the file system root
	  // "/"; on Windows it starts at C:\.
	  if ((os==null)||(!os.startsWith("Windows"))) {	//Unix
		file=new File("/");
	  }
	  else{		//windows
		file=new File("C:\\");
	  }
	  fc.addChoosableFileFilter(null);
	  fc.setAcceptAllFileFilterUsed(true);
      fc.setCurrentDirectory(file);

      // The chooser has no parent component, so it is placed relative to the screen rather than
      // this dialog.
      int returnVal = fc.showSaveDialog(null);
      String msgstr=new String();
      if (returnVal == JFileChooser.APPROVE_OPTION) {
          file = fc.getSelectedFile();
          File saveto = new File(file.getPath());
	  try{
            // FileWriter uses the platform default charset and replaces an existing file; the
            // finally block closes it even when writing fails, and the IOException then reaches
            // the outer handler.
            FileWriter wrFile = new FileWriter(saveto);
	    try{
	    String szText = jTextArea1.getText();
            int lenText = szText.length();
	    char[] chIn = new char[lenText];
	    chIn = szText.toCharArray();
            wrFile.write(chIn,0,lenText);
	    }
	    finally{
	    wrFile.close();
	    }

            if (returnVal == JFileChooser.APPROVE_OPTION) {
                msgstr="Saving log information to "+file.getPath();
                MsgType.PrintMsgArea.printNoParam(1,"Log File", msgstr);
            }
	  }
	  catch(IOException ioe){
	    ioe.printStackTrace();
	    MsgType.PrintMsgArea.printNoParam(0,"Log File", "Saving log information to "+file.getPath());
	  }
      } else {
	  msgstr="Saving log information";
	  MsgType.PrintMsgArea.printNoParam(2,"Log File", msgstr);
      }
	  // Disposal follows success, failure and cancel alike, so the next dialog builds its report
	  // again from SysInfo.
	  dispose();
  }
  /**
   * Static, so it is shared by all dialogs and holds the adapter of the most recently built one.
   */
  static ShowLogDialog_SaveBtn_actionAdapter saveBtnListener;
}

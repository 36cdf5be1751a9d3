/*
 * Static controller for a desktop management client: it logs in and out of a server and of a RAID
 * subsystem, runs the IP-range search, opens network settings, and copies RAID, array, slot,
 * RS232, RTC, user and alarm data from UserInfo.clientComm into the static fields of SysInfo. The
 * MainFrame menus and toolbar are then rebuilt from those fields. All state is shared through
 * static fields of SysInfo, UserInfo and MainFrame, so call order matters. getRAIDInfo creates the
 * slice objects and sets nSlotNo, NFS and ContollerType, which getArrayInfo then uses, and
 * getSlotInfo reads the online flags that getArrayInfo writes. Each getter retries until the call
 * returns 1 or it has failed three times, and then it shows a failure dialog.
 */
package ElvaLio;

import SelvaVik.ArrayInfo;
import SelvaVik.IPVectorData;
import SelvaVik.RS232Info;
import SelvaVik.RaidInfo;
import SelvaVik.SlotInfo;
import SelvaVik.SystemConfig;
import SelvaVik.UserParam;

import MelleVel.DialogIPRangeList;
import MelleVel.DialogLoginRAID;
import MelleVel.DialogSearch;
import MelleVel.DialogShowProcess;
import MelleVel.FRAIDFuncGeneralPanel;
import MelleVel.FRAIDParamGeneralPanel;
import MelleVel.FRAIDParamSlicePanel;
import MelleVel.MainFrame;
import MelleVel.SearchTree;
import MelleVel.SysInfo;
import MelleVel.UserInfo;

import InAndOut.InputDlg;

import MonitorThread.MonitorThread_2;

import NetworkSettings.NetworkSettingsDlg;

import LordeRix.DebugInfo;
import LordeRix.GetListItem;
import LordeRix.ListHeader;
import LordeRix.ParsingData;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class MainController {
  static JPanel tmpInfoPanel = new JPanel();
  static boolean startFlag = false;
  static String tmpStr;
  /**
   * Size and location handed to every failure dialog shown by the get* methods; both stay null
   * until setFrameDimension is called.
   */
  public static Dimension targetSize;
  public static Point targetLoc;

  public static ParsingData pd;
  /**
   * Replaced by a new tree each time searchRAID completes a search for a chosen range.
   */
  public static SearchTree searchTree;

  /**
   * Should be called before any get* method can fail, because the failure dialogs are placed using
   * these two values.
   */
  public static void setFrameDimension(Dimension frmSize, Point loc) {
    targetSize = frmSize;
    targetLoc = loc;
  }
   
  /**
   * Only moves the split-pane divider to 150 pixels and logs start and stop messages; no
   * connection is made in this method.
   */
  static public void loginAction() {
    String msgStr = new String("Login Server Action ");
    MainFrame.mainSplitPane.setDividerLocation(150);
    MsgType.PrintMsgArea.printStartorStop(1, "Smart Agent", msgStr, 1);
    DebugInfo.print("MainController ===> Login Server Action",1);
    MsgType.PrintMsgArea.printStartorStop(1, "Smart Agent", msgStr, 0);
    msgStr = null;
  }
  /**
   * Opens the retry login dialog prefilled with IP and port, in mode 0 when
   * SearchTree.ServerType() is true and mode 1 otherwise.
   */
  static public void LoginReTry(String IP,String Port)
  {
    InputDlg dlg;
    if(SearchTree.ServerType())
    {
      dlg=new InputDlg(IP,Port,0);
    }
    else
    {
      dlg=new InputDlg(IP,Port,1);
    }
    Dimension dlgSize=dlg.getPreferredSize();
    Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
    // Clamping to the screen keeps the centring offsets from going negative, e.g. a
    // 1200-pixel-high dialog on a 1024-pixel screen is clamped to 1024 and placed at y = 0.
    if(dlgSize.height>screenSize.height) dlgSize.height=screenSize.height;
    if(dlgSize.width>screenSize.width) dlgSize.width=screenSize.width;
    // The location is set from the preferred size before pack(), so centring uses the unpacked
    // preferred size.
    dlg.setLocation((screenSize.width-dlgSize.width)/2,(screenSize.height-dlgSize.height)/2);
    dlg.pack();
    dlg.show();
    dlg=null;
  }

  /**
   * Tears down the server session: closes the connection, clears user and RAID state, prints the
   * server result, then empties the menus and toolbars that setMainFrameMenu and
   * setMainFrameButton fill on the next login.
   */
  static public void logoutAction() {
    String msgStr = "Logout Server Action ";
    MsgType.PrintMsgArea.printStartorStop(1, "Smart Agent", msgStr, 1);
    UserInfo.clientComm.closeComm();

    // The server IP is cleared before clearInfo(), so nothing that runs later in this method still
    // sees the old address.
    UserInfo.strServerIP = null;
    boolean wasConnected = UserInfo.isConnected();
    UserInfo.clearInfo();
    MainFrame.lbUserContent.setText("");
    DrawPanel.removeInfoPanel();
    DrawPanel.removeContentPanel();

    // Resetting the index and count means a later login starts with no array selected and none
    // counted until getArrayInfo runs again.
    SysInfo.nRaidArrayIndex = 0;
    SysInfo.nRaidArrayNum = 0;

    UserInfo.RAIDdisconnected();
    // The server result is printed only if the session was still connected, as noted before
    // clearInfo() cleared that state.
    if (wasConnected) {
      ListHeader list = GetListItem.GetServerItem();
      MsgType.printResult(0, 1, null, list.IPAddr);
    }
    UserInfo.disconnected();

    // setMainFrameMenu only ever adds items, so the menu has to be emptied here or the next login
    // would duplicate every entry.
    MainFrame.configuringMenu.removeAll();
    MainFrame.cobRaidArray.setEnabled(false);
    // Both combo-box flags are cleared so the RAID array combo box is treated as uninitialised
    // after the next login.
    MainFrame.boolInitRDComboBox = false;
    MainFrame.boolFirstRDComboBox = false;

    MainFrame.raidPanel.removeAll();
    MainFrame.systemToolBar.removeAll();
    MainFrame.plUserInfo.removeAll();
    MainFrame.toolsPanel.updateUI();

    DebugInfo.print("MainController ===> Logout Server Action",1);
    MsgType.PrintMsgArea.printStartorStop(1, "Smart Agent", msgStr, 0);
  }
  /**
   * A negative device ID takes the single-subsystem path and shows a modal login dialog; any other
   * ID is treated as a SCSI-attached device that is set up directly with no dialog.
   */
  static public void loginRAIDsystem() {
    String msgStr = "Login RAID system Action ";
    MsgType.PrintMsgArea.printStartorStop(1, "Smart Agent", msgStr, 1);
    // refreshInfo blocks here until the background fetch finishes, so the login dialog opens with
    // current data.
    if (SysInfo.cCurRaidDevice.nDeviceID < 0) {
      SysInfo.boScsiDevice = false;
      refreshInfo();
      DialogLoginRAID.subSystemLabel.setText(new String("Single RAID Subsystem"));
      DialogLoginRAID dlgLoginRaid = new DialogLoginRAID(SysInfo.cCurRaidDevice);
      Dimension dlgSize = dlgLoginRaid.getPreferredSize();
      Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
      dlgLoginRaid.setLocation( (frmSize.width - dlgSize.width) / 2,(frmSize.height - dlgSize.height) / 2);
      dlgLoginRaid.setModal(true);
      // The first array is selected before the modal dialog opens, because show() does not return
      // until the dialog closes.
      SysInfo.nRaidArrayIndex = 1;
      dlgLoginRaid.show();
      DebugInfo.print("MainController ===> Login RAID System Action",1);
    } else {
      // specially for SCSI interface
      SysInfo.boScsiDevice = true;
      SysInfo.nRaidArrayIndex = 1;
      refreshInfo();
      // Skips the dialog and marks the RAID session as connected straight away.
      setuploginRAIDbtn();
    }
    // The device label is built from the same ID test as above, e.g. device 2 with target 5 prints
    // "SCSI Bus 2, ID 5".
    if (SysInfo.cCurRaidDevice.nDeviceID < 0) {
      MsgType.printResult(2, 0, "Single RAID Subsystem", null);
    } else {
      MsgType.printResult(2, 0, new String("SCSI Bus " + SysInfo.cCurRaidDevice.nDeviceID + ", ID " + SysInfo.cCurRaidDevice.nTargetID), null);
    }
    MsgType.PrintMsgArea.printStartorStop(1, "Smart Agent", msgStr, 0);
  }
  /**
   * RAIDconnected() must run first, because setMainFrameButton and setMainFrameMenu branch on
   * RAIDisConnected(); calling them earlier would build the logged-off layout.
   */
  static public void setuploginRAIDbtn() {
    UserInfo.RAIDconnected();
    setMainFrameButton();
    setMainFrameMenu();
    MainFrame.configuringMenu.setEnabled(true);
    MainFrame.drawRAIDCfgPane();
    // Monitoring is disabled while configuration is active; logoutRaidAction turns it back on.
    MainFrame.monitorLabel.setEnabled(false);
    MainFrame.monitorMenuItem.setEnabled(false);
    MainFrame.IconIndex = 9;
  }
  /**
   * Sends the RAID logout and prints its result only if the RAID session was connected. Every
   * toolbar label and menu item is then re-enabled, so controls turned off during the session,
   * such as monitoring, start enabled next time.
   */
  static public void logoutRaidAction() {
    String msgStr = "Logout RAID system Action ";
    MsgType.PrintMsgArea.printStartorStop(1, "Smart Agent", msgStr, 1);
    // The logout is sent for the current bus and target even when the RAID session is not
    // connected.
    UserInfo.clientComm.logoutRaid(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID);
    if (UserInfo.RAIDisConnected()) {
      if (SysInfo.cCurRaidDevice.nDeviceID < 0) {
        MsgType.printResult(1, 0, "Single RAID Subsystem", null);
      } else {
        MsgType.printResult(1, 0, new String("SCSI Bus " + SysInfo.cCurRaidDevice.nDeviceID + ", ID " + SysInfo.cCurRaidDevice.nTargetID), null);
      }
    }
    // The session is marked disconnected and the parameters are freed before the panels are
    // removed, so the UI calls below see the logged-off state.
    UserInfo.RAIDdisconnected();
    SysInfo.freeParams();
    MainFrame.quicksetupLabel.setEnabled(true);
    MainFrame.quickSetupMenuItem.setEnabled(true);
    MainFrame.raidparamsLabel.setEnabled(true);
    MainFrame.raidParamsMenuItem.setEnabled(true);
    MainFrame.scsiinterfaceLabel.setEnabled(true);
    MainFrame.scsiInterfaceMenuItem.setEnabled(true);
    MainFrame.fcinterfaceLabel.setEnabled(true);
    MainFrame.fcalInterfaceMenuItem.setEnabled(true);
    MainFrame.rs232Label.setEnabled(true);
    MainFrame.rs232MenuItem.setEnabled(true);
    MainFrame.systemLabel.setEnabled(true);
    MainFrame.sysParamsMenuItem.setEnabled(true);
    MainFrame.nvramLabel.setEnabled(true);
    MainFrame.nvramMenuItem.setEnabled(true);
    MainFrame.saveLogLabel.setEnabled(true);
    MainFrame.saveMenuItem.setEnabled(true);
    MainFrame.monitorLabel.setEnabled(true);
    MainFrame.monitorMenuItem.setEnabled(true);
    // The panels are emptied because setMainFrameButton adds to raidPanel without clearing it.
    DrawPanel.removeInfoPanel();
    DrawPanel.removeContentPanel();
    MainFrame.configuringMenu.removeAll();
    MainFrame.raidPanel.removeAll();
    MainFrame.systemToolBar.removeAll();
    MainFrame.toolsPanel.updateUI();
    DebugInfo.print("MainController ===> Logout RAID System Action",1);
    MsgType.PrintMsgArea.printStartorStop(1, "Smart Agent", msgStr, 0);
  }
  /**
   * Runs a server search over a stored IP range. It drops both sessions, clears the host list and
   * the left panel, and lets the user pick a range and a wait time. It then runs the search dialog
   * and shows the result in a new SearchTree in configPanel.
   */
  static public void searchRAID() {
    Vector iplist = new Vector();
    IPDataBase ipbase = new IPDataBase();
    String  MaskStr = new String(), msgStr = new String();
    Object[] options = { "OK"};
    // The static Run flag is cleared and the thread reference dropped before logging out, so the
    // old monitor thread is not left active across the new search.
    MonitorThread_2.Run = false;
    SysInfo.mThread = null;
    // Both logouts are called unconditionally here, unlike setNetwork, which checks the connection
    // state first.
    logoutRaidAction();
    logoutAction();
    SysInfo.hostInfo.freeList();
    MainFrame.leftPanel.remove(MainFrame.raidarrayLabel);
    MainFrame.leftPanel.remove(MainFrame.cobRaidArray);
    MainFrame.leftPanel.updateUI();
    MainFrame.configPanel.removeAll();
    MainFrame.configPanel.updateUI();

    if (ipbase.getIPInfo(iplist)) {
      int vlen = iplist.size();
      if (vlen > 0) {
	String[] szArray = new String[vlen];
	IPVectorData ip;

	// Each stored range becomes one display string, e.g. mask "a.b.c" with start 1 and end 20
	// gives "a.b.c.1 - a.b.c.20"; szArray and iplist keep the same order, so a list index maps
	// back to its IPVectorData.
	for (int i = 0; i < vlen; i++) {
	  ip = (IPVectorData) iplist.get(i);
	  int sip = ip.StartIP;
	  int eip = ip.EndIP;
	  MaskStr = ip.IPMask;
	  String str1=MaskStr+"."+sip;
	  String str2=MaskStr+"."+eip;
	  szArray[i] = str1 + " - " + str2;
	}

	DialogIPRangeList dlg = new DialogIPRangeList(null, "IP Address Range List", true,szArray,vlen);
	Dimension dlgSize = dlg.getPreferredSize();
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	if (dlgSize.height > screenSize.height) {
	  dlgSize.height = screenSize.height;
	}
	if (dlgSize.width > screenSize.width) {
	  dlgSize.width = screenSize.width;
	}
	dlg.setLocation( (screenSize.width - dlgSize.width) / 2,(screenSize.height - dlgSize.height) / 2);
	dlg.setModal(true);
	dlg.pack();
	dlg.show();
	// An index of -1 means no range was chosen; in that case only an error line is printed and no
	// search runs.
	if (dlg.index != -1) {

	  int index     = dlg.index;
	  // The dialog returns the wait time in seconds, which is converted to milliseconds for
	  // DialogSearch, e.g. a value of 3 becomes 3000 ms and is logged as "3 sec.".
	  int times     = (dlg.time_index)*1000;
	  String szTemp = new String();
	  msgStr    = "To set wait times: " + (times/1000) + " sec.";
	  MsgType.PrintMsgArea.printNoParam(1, "IP-Info", msgStr);
	  msgStr    = "To set IP address range: " + szArray[index];
	  MsgType.PrintMsgArea.printNoParam(1, "IP-Info", msgStr);

	  // The chosen entry is read again from iplist by the same index that selected its string in
	  // szArray.
	  ip = (IPVectorData) iplist.get(index);
	  MaskStr = ip.IPMask;
	  int   sip = ip.StartIP, eip = ip.EndIP;

	  msgStr = "The search server function ";
	  MsgType.PrintMsgArea.printStartorStop(1, "IP-Info", msgStr, 1);
	  DialogSearch sdlg = new DialogSearch(null, "Search...", true, MaskStr, sip, eip, times);
	  Dimension sdlgSize = sdlg.getPreferredSize();
	  Dimension sscreenSize = Toolkit.getDefaultToolkit().getScreenSize();
	  if (sdlgSize.height > sscreenSize.height) {
	    sdlgSize.height = sscreenSize.height;
	  }
	  if (sdlgSize.width > sscreenSize.width) {
	    sdlgSize.width = sscreenSize.width;
	  }
	  sdlg.setLocation( (sscreenSize.width - sdlgSize.width) / 2,(sscreenSize.height - sdlgSize.height) / 2);

	  sdlg.setModal(true);
	  sdlg.pack();
	  sdlg.show();
	  msgStr = "The search server function ";
	  MsgType.PrintMsgArea.printStartorStop(1, "IP-Info", msgStr, 0);
	  // The tree's root label has the form "IP Area:" followed by mask.start~end.
	  szTemp="IP Area:"+ip.IPMask+"."+ip.StartIP+"~"+ip.EndIP;
	  searchTree = new SearchTree(szTemp);
	  // The static SearchTree.searchTree component, not the local instance, is placed at grid cell
	  // 0,0 with full weight and anchored to the north-west.
	  MainFrame.configPanel.add(SearchTree.searchTree,new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1, 1));

	  iplist = null;
	  ipbase = null;
	  szTemp=null;
	} else {
	  MsgType.PrintMsgArea.printNoParam(2, "IP-Info", "Get the index of IP address range list");
	}
	DebugInfo.print("MainController ===> create new monitor thread!",1);
	// A new monitor thread is created whenever the range list is non-empty, including when the
	// user closed the range dialog without a choice.
	SysInfo.mThread = new MonitorThread_2();
      } else {
	// An empty list means no range has been saved yet, so the user is sent to the network settings
	// instead.
	msgStr = "The IP address range list is null, so you cann't use the research function.\r\n" +
	    "You must enter a new IP address range by the network setting function.\r\n";
	JOptionPane.showOptionDialog(null, msgStr, "Information",
				     JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
				     null, options, options[0]);
      }
    } else {
      msgStr = "To get IP address range list was failed!\r\n";
      JOptionPane.showOptionDialog(null, msgStr, "Error",
				   JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
				   null, options, options[0]);
    }
  }
  /**
   * Unlike searchRAID, this method logs out only the sessions that are actually connected. It then
   * clears the host list and side panels and opens the modal network settings dialog.
   */
  static public void setNetwork() {
    if (UserInfo.RAIDisConnected()) {
      logoutRaidAction();
    }
    if (UserInfo.isConnected()) {
      logoutAction();
    }
    SysInfo.hostInfo.freeList();
    MainFrame.leftPanel.remove(MainFrame.raidarrayLabel);
    MainFrame.leftPanel.remove(MainFrame.cobRaidArray);
    MainFrame.leftPanel.updateUI();
    MainFrame.configPanel.removeAll();
    MainFrame.configPanel.updateUI();

    NetworkSettingsDlg dlg = new NetworkSettingsDlg(null, "Settings", true);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    if (dlgSize.height > screenSize.height) {
      dlgSize.height = screenSize.height;
    }
    if (dlgSize.width > screenSize.width) {
      dlgSize.width = screenSize.width;
    }
    dlg.setLocation( (screenSize.width - dlgSize.width) / 2,(screenSize.height - dlgSize.height) / 2);
    dlg.setModal(true);
    dlg.pack();
    dlg.show();
  }
  /**
   * Does nothing unless the server session is connected. The first loop waits in one-second steps
   * until any running fetch has cleared GetRAIDInfo. The flag is then claimed and
   * DialogShowProcess is started, and the second loop blocks until code outside this method clears
   * the flag again, because nothing here clears it.
   */
  public static void refreshInfo() {
    int cindex = 0;
    if (UserInfo.isConnected()) {
      while (SysInfo.GetRAIDInfo) {
	try {
	  Thread.sleep(1000L);
	  cindex++;
	  DebugInfo.print("MainController ==> Waiting to get info... " + cindex+" RAID info : "+SysInfo.GetRAIDInfo, 1);
	} catch (Exception e) {}
      }
      // The flag is set before the dialog is created so that a second caller waits in the first
      // loop rather than starting a parallel fetch.
      SysInfo.GetRAIDInfo = true;
      new DialogShowProcess();
      while (SysInfo.GetRAIDInfo) {
	try {
	  Thread.sleep(1000L);
	} catch (Exception e) {}
      }
    }
  }
  /**
   * Polls the server for web access. Zero or negative results count as failures and are retried at
   * once with no delay. A result of 1 enables web configuration and any other positive value
   * disables it. After three failures a dialog is shown and boWebConfig keeps its previous value.
   */
  public static void isEnableWEB() {
    boolean skipFlag = false;
    int rtcode, counter = 0;

    while (!skipFlag) {
      rtcode = UserInfo.clientComm.isEnableWEB();
      if (rtcode <= 0) {
	counter++;
      } else {
	skipFlag = true;
	if (rtcode == 1) {
	  SysInfo.boWebConfig = true;
	  DebugInfo.print("AllenTest -- SysInfo.boWebConfig = true", 0);
	} else {
	  SysInfo.boWebConfig = false;
	  DebugInfo.print("AllenTest -- SysInfo.boWebConfig = false", 0);
	}
      }
      if (counter == 3) {
	skipFlag = true;
	counter = 0;
	MsgType.PrintMsgDialog("ActionFail", "Get Web Access Right", targetSize, targetLoc);
      }
    }
  }
  /**
   * Only disables the help-topic menu item.
   */
  public static void setCurrentVer(){
    MainFrame.helptopicMenuItem.setEnabled(false);
  }

  /**
   * Builds the configuring menu by adding items only, so the caller must empty it first. Admins
   * also get the configuration items and a separator. Any logged-in RAID user gets save and
   * monitor, and without a RAID session only monitor is added.
   */
  static void setMainFrameMenu() {
    if (UserInfo.RAIDisConnected()) { // RAID Login
      if (UserInfo.isAdmin) {
	MainFrame.configuringMenu.add(MainFrame.quickSetupMenuItem);
	MainFrame.configuringMenu.add(MainFrame.raidParamsMenuItem);
	// Exactly one interface item is added, SCSI or Fibre Channel, chosen by boIsSCSI, which
	// getRAIDInfo sets from the primary host channel.
	if (SysInfo.boIsSCSI) {
	  MainFrame.configuringMenu.add(MainFrame.scsiInterfaceMenuItem);
	} else {
	  MainFrame.configuringMenu.add(MainFrame.fcalInterfaceMenuItem);
	}
	MainFrame.configuringMenu.add(MainFrame.rs232MenuItem);
	MainFrame.configuringMenu.add(MainFrame.sysParamsMenuItem);
	MainFrame.configuringMenu.add(MainFrame.nvramMenuItem);
	MainFrame.configuringMenu.addSeparator();
      }
      MainFrame.configuringMenu.add(MainFrame.saveMenuItem);
      MainFrame.configuringMenu.add(MainFrame.monitorMenuItem);
    } else {
      MainFrame.configuringMenu.add(MainFrame.monitorMenuItem);
    }
  }
  /**
   * Re-adds the user caption and name labels to plUserInfo only while the server session is
   * connected; otherwise the panel is left as it is.
   */
  public static void setMainFrameUserLabel() {
    if (UserInfo.isConnected()) {
      MainFrame.plUserInfo.removeAll();
      MainFrame.plUserInfo.add(MainFrame.lbUser,new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0));
      MainFrame.plUserInfo.add(MainFrame.lbUserContent,new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(2, 5, 2, 2), 0, 0));
      MainFrame.toolsPanel.updateUI();
    }
  }
  /**
   * Fills raidPanel and installs it as the only toolbar entry. Admins get labels in columns 0 to 7
   * at 220x32, with column 2 holding the SCSI or FC label. Non-admins get an emptied 32x32 panel,
   * and the logged-off state gets only the monitor label at 180x32. The admin and logged-off
   * branches do not clear raidPanel, so it must already be empty, as both logout methods leave it.
   */
  public static void setMainFrameButton() {
    if (UserInfo.RAIDisConnected()) {
      if (UserInfo.isAdmin) {
	MainFrame.raidPanel.add(MainFrame.quicksetupLabel,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
	MainFrame.raidPanel.add(MainFrame.raidparamsLabel,new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
	if (SysInfo.boIsSCSI) {
	  MainFrame.raidPanel.add(MainFrame.scsiinterfaceLabel,new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
	} else {
	  MainFrame.raidPanel.add(MainFrame.fcinterfaceLabel,new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
	}
	MainFrame.raidPanel.add(MainFrame.rs232Label,new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
	MainFrame.raidPanel.add(MainFrame.systemLabel,new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
	MainFrame.raidPanel.add(MainFrame.nvramLabel,new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
	MainFrame.raidPanel.add(MainFrame.saveLogLabel,new GridBagConstraints(6, 0, 1, 1, 0.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
	MainFrame.raidPanel.add(MainFrame.monitorLabel,new GridBagConstraints(7, 0, 1, 1, 0.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
	MainFrame.raidPanel.setPreferredSize(new Dimension(220, 32));
	MainFrame.systemToolBar.removeAll();
	MainFrame.systemToolBar.add(MainFrame.raidPanel, null);
      } else {
	MainFrame.raidPanel.removeAll();
	MainFrame.raidPanel.setPreferredSize(new Dimension(32, 32));
	MainFrame.systemToolBar.removeAll();
	MainFrame.systemToolBar.add(MainFrame.raidPanel, null);
      }
      // The user-info row is rebuilt in every branch so it reappears after logoutAction emptied
      // plUserInfo.
      MainFrame.plUserInfo.removeAll();
      MainFrame.plUserInfo.add(MainFrame.lbUser,new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0));
      MainFrame.plUserInfo.add(MainFrame.lbUserContent,new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(2, 5, 2, 2), 0, 0));
      MainFrame.toolsPanel.updateUI();
    } else { // RAID Logoff
      MainFrame.raidPanel.add(MainFrame.monitorLabel,new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
      MainFrame.raidPanel.setPreferredSize(new Dimension(180, 32));
      MainFrame.systemToolBar.removeAll();
      MainFrame.systemToolBar.add(MainFrame.raidPanel, null);
      MainFrame.plUserInfo.removeAll();
      MainFrame.plUserInfo.add(MainFrame.lbUser,new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0));
      MainFrame.plUserInfo.add(MainFrame.lbUserContent,new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(2, 5, 2, 2), 0, 0));
      MainFrame.toolsPanel.updateUI();
    }
  }

  /**
   * Fetches controller data for the current device and copies it into SysInfo. The scalar fields
   * come first, then initParams and initSlotInfo, then the channel tables, a fresh slice grid and
   * the host channel settings. getArrayInfo must run after this method, because it writes into the
   * slice objects created here.
   */
  public static void getRAIDInfo() {
    RaidInfo raidInfo = new RaidInfo();
    int rtnCode = 0;
    boolean skipFlag = false;
    int counter = 0;

    while (!skipFlag) {
      rtnCode = UserInfo.clientComm.getRaidInfo(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, raidInfo);
      DebugInfo.print("MainContoller ==> rtnCode : " + rtnCode, 1);
      // Only a return code of 1 counts as success; any other value is retried immediately, and
      // after three misses SysInfo is left as it was and a failure dialog is shown.
      if (rtnCode == 1) {
	skipFlag = true;
	SysInfo.strProductID = raidInfo.productID;
	SysInfo.strModelName = raidInfo.modelName;
	SysInfo.strSerialNo = raidInfo.serialNO;
	SysInfo.strFirmwareVer = raidInfo.firmwareVer;
	SysInfo.boWriteBuffer = raidInfo.wb;
	SysInfo.nHostChanNo = raidInfo.HCN;
	SysInfo.nDiskChanNo = raidInfo.DCN;
	SysInfo.nSlotNo = raidInfo.slotNum;
	SysInfo.nStripSize = raidInfo.stripeSize;
	SysInfo.nMemSize = raidInfo.memSize;
	SysInfo.nHitRatio = raidInfo.hitRate;
	SysInfo.MachineType = raidInfo.MachineType;
	SysInfo.ContollerType = raidInfo.ControllerType;
	SysInfo.PerformanceType = raidInfo.PerformanceType;
	SysInfo.MaxCmd = raidInfo.MaxCmd;
	SysInfo.AutoInit = raidInfo.AutoInit;
	SysInfo.DRR = raidInfo.DRR;
	SysInfo.DRS = raidInfo.DRS;
	SysInfo.DSL = raidInfo.DSL;
	SysInfo.DiskTimeOut = raidInfo.DiskTimeOut;
	SysInfo.RRT = raidInfo.RRT;
	SysInfo.DiskCheckTime = raidInfo.DiskCheckTime;
	SysInfo.OPO = raidInfo.OPO;
	SysInfo.BackInit = raidInfo.BackInit;
	SysInfo.UnitPerSector = raidInfo.UnitPerSector;
	SysInfo.CDB = raidInfo.CDB;
	SysInfo.SMART = raidInfo.SMART;
	SysInfo.CloneThreshold = raidInfo.CloneThreshold;
	SysInfo.SwapThreshold = raidInfo.SwapThreshold;
	SysInfo.NFS = raidInfo.NFS;
	SysInfo.BBM = raidInfo.BBM;
	SysInfo.BBMPercent = raidInfo.BBMPercent;
	SysInfo.BBMTemperature = raidInfo.BBMTemperature;
	SysInfo.BBMStauts = raidInfo.BBMStauts;
	SysInfo.BBMSerial = raidInfo.BBMSerial;
	SysInfo.BBMDC = raidInfo.BBMDC;
	SysInfo.RTC = raidInfo.RTC;
	SysInfo.initParams();
	DebugInfo.print("Set SysInfo command finish", 1);
	SysInfo.initSlotInfo();
	// Exactly 16 CxS entries are copied, independent of the slot count reported by the controller.
	for (int i = 0; i < 16; i++) {
	  SysInfo.CxS[i] = raidInfo.CxS[i];
	}
	for (int i = 0; i < DeviceIdentify.MaxDiskSize; i++) {
	  SysInfo.bylDiskChannel[i] = raidInfo.DxS[i];
	}
	for (int i = 0; i < DeviceIdentify.ArraySize; i++) {
	  for (int j = 0; j < DeviceIdentify.SlicesSize; j++) {
	    // New RaidSlice objects replace any earlier ones, so slice sizes from a previous
	    // getArrayInfo are gone until it runs again.
	    SysInfo.oSlice[i][j] = new RaidSlice();
	  }
	}
	// A value of 3 in element 5 selects the Fibre Channel layout, which uses elements 0 to 4 and
	// 6; otherwise the SCSI layout uses elements 0 to 4 and 7. Only this primary channel decides
	// boIsSCSI.
	if (raidInfo.H1[5] == 3) {
	  // Fibre Channel
	  SysInfo.boIsSCSI = false;
	  SysInfo.nPriFCALHLId = raidInfo.H1[0];
	  SysInfo.nPriFCALConMode =raidInfo.H1[1];
	  SysInfo.nPriFCALEnLunMask = raidInfo.H1[2];
	  DebugInfo.print("nPriFCALEnLunMask1 = "+SysInfo.nPriFCALEnLunMask, 1);
	  SysInfo.nPriFCALDataRate = raidInfo.H1[3];
	  SysInfo.nPriFCALEnHLId = raidInfo.H1[4];
	  SysInfo.nPriFCALMaxSpeed = raidInfo.H1[6];
	} else {
	  // SCSI
	  SysInfo.boIsSCSI = true;
	  SysInfo.nPriScsiId = raidInfo.H1[0];
	  SysInfo.nPriScsiTagQueue = raidInfo.H1[1];
	  SysInfo.nPriScsiWide = raidInfo.H1[2];
	  SysInfo.nPriScsiSpeed =raidInfo.H1[3];
	  SysInfo.nPriScsiTerm = raidInfo.H1[4];
	  SysInfo.nPriScsiQAS = raidInfo.H1[7];
	}
	// The secondary channel is decoded separately with the same rule and may use the other layout
	// from the primary.
	if (raidInfo.H2[5] == 3) {
	  SysInfo.nSecFCALHLId = raidInfo.H2[0];
	  SysInfo.nSecFCALConMode = raidInfo.H2[1];
	  SysInfo.nSecFCALEnLunMask = raidInfo.H2[2];
	  DebugInfo.print("nSecFCALEnLunMask1 = "+SysInfo.nSecFCALEnLunMask, 1);
	  SysInfo.nSecFCALDataRate = raidInfo.H2[3];
	  SysInfo.nSecFCALEnHLId = raidInfo.H2[4];
	  SysInfo.nSecFCALMaxSpeed = raidInfo.H2[6];
	} else {
	  SysInfo.nSecScsiId = raidInfo.H2[0];
	  SysInfo.nSecScsiTagQueue = raidInfo.H2[1];
	  SysInfo.nSecScsiWide = raidInfo.H2[2];
	  SysInfo.nSecScsiSpeed = raidInfo.H2[3];
	  SysInfo.nSecScsiTerm = raidInfo.H2[4];
	  SysInfo.nSecScsiQAS = raidInfo.H2[7];
	}
      } else {
	counter++;
      }
      if (counter == 3) {
	skipFlag = true;
	counter = 0;
	MsgType.PrintMsgDialog("ActionFail", "Get RAID Information Fail", targetSize, targetLoc);
      }
    }
  }
  /**
   * Fetches array, slice and slot state for the current device. It uses nSlotNo, NFS and
   * ContollerType and the slice grid set up by getRAIDInfo. It rebuilds the RAID array combo box
   * and derives the per-slot online, rebuild, clone, self-test and spare flags.
   */
  public static void getArrayInfo() {
    ArrayInfo arrayInfo = new ArrayInfo();
    boolean skipFlag = false;
    int counter = 0;

    while (!skipFlag) {
      int rtnCode = 0;
      // Bit 0 of the controller type picks the first argument of the request, e.g. type 3 sends
      // true and type 2 sends false.
      if ( (SysInfo.ContollerType&1)==1) {
	rtnCode = UserInfo.clientComm.getArrayInfo(true, SysInfo.cCurRaidDevice.nDeviceID,SysInfo.cCurRaidDevice.nTargetID, arrayInfo);
      } else {
	rtnCode = UserInfo.clientComm.getArrayInfo(false, SysInfo.cCurRaidDevice.nDeviceID,SysInfo.cCurRaidDevice.nTargetID, arrayInfo);
      }
      if (rtnCode == 1) {
	skipFlag = true;
	SysInfo.nWarningUPS = arrayInfo.warningUPS;
	SysInfo.nWarningTEMPERATURE = arrayInfo.warningTEMPERATURE;
	SysInfo.nWarningFAN = arrayInfo.warningFAN;
	SysInfo.nWarningPOWER = arrayInfo.warningPOWER;
	SysInfo.nRaidLevel = arrayInfo.raidLevel;
	SysInfo.nlDiskNum = arrayInfo.hasDisks;
	SysInfo.nTotalSectors = arrayInfo.totalSectors;
	for (int i = 0; i < DeviceIdentify.ArraySize; i++) {
	  SysInfo.boOnlineInit[i] = arrayInfo.onlineInit[i];
	  for (int j = 0; j < DeviceIdentify.SlicesSize; j++) {
	    SysInfo.oSlice[i][j].size = arrayInfo.sliceSize[i][j];
	    // A positive size marks a slice as available; zero or negative sizes are stored as 0, e.g.
	    // -1 becomes 0 and unavailable.
	    if (SysInfo.oSlice[i][j].size > 0) {
	      SysInfo.oSlice[i][j].isAvailable = true;
	    } else {
	      SysInfo.oSlice[i][j].size = 0;
	      SysInfo.oSlice[i][j].isAvailable = false;
	    }
	  }
	}
	int k = 0;
	SysInfo.nRaidArrayNum = 0;
	MainFrame.cobRaidArray.setEnabled(false);
	MainFrame.cobRaidArray.removeAllItems();
	// A fresh 16-entry map from slot index to array number, where 0 means the slot is in no array.
	// The member scan of each array stops at the first 0 or when the array's level is -1; e.g.
	// members {3,4,0} in array index 1 set entries 2 and 3 to 2.
	SysInfo.nSlot2Raid = new int[16];
	for (int i = 0; i < DeviceIdentify.ArraySize; i++) {
	  for (int j = 0; j < DeviceIdentify.MaxDiskSize; j++) {
	    if (arrayInfo.arrayMember[i][j] != 0) {
	      if (SysInfo.nRaidLevel[i] != -1) {
		SysInfo.nSlot2Raid[arrayInfo.arrayMember[i][j] - 1] = i + 1;
	      } else {
		break;
	      }
	    } else {
	      break;
	    }
	  }
	  SysInfo.oRaidArray[i] = new RaidArray();
	  SysInfo.oRaidArray[i].id = i + 1;
	  // An array counts as existing when its first member is non-zero and its level is not -1.
	  // Combo entries are added in index order, so combo position i matches oRaidArray[i], e.g.
	  // "RAID Array 2" or "RAID Array 2 (None)".
	  if (arrayInfo.arrayMember[i][0] != 0 && SysInfo.nRaidLevel[i] != -1) {
	    SysInfo.oRaidArray[i].isExist = true;
	    SysInfo.nRaidArrayNum++;
	    k++;
	    SysInfo.oRaidArray[i].name = new String("RAID Array " + (i + 1));
	  } else {
	    SysInfo.oRaidArray[i].name = new String("RAID Array " + (i + 1) +" (None)");
	  }
	  MainFrame.cobRaidArray.addItem(SysInfo.oRaidArray[i].name);
	}
	MainFrame.cobRaidArray.setEnabled(true);
	// The first operation with progress strictly between 0 and 100 sets the status: init 1, add 2,
	// check 3, expand 4, scrubbing 5. For example, init at 100 and check at 40 give status 3 at 40
	// percent; the percentage is written only when a status is found.
	for (int i = 0; i < DeviceIdentify.ArraySize; i++) {
	  SysInfo.nArrayStatus[i] = 0;
	  if (arrayInfo.init[i] > 0 && arrayInfo.init[i] < 100) {
	    SysInfo.nArrayStatus[i] = 1;
	    SysInfo.nArrayStatusPercentage[i] = arrayInfo.init[i];
	  } else if (arrayInfo.add[i] > 0 && arrayInfo.add[i] < 100) {
	    SysInfo.nArrayStatus[i] = 2;
	    SysInfo.nArrayStatusPercentage[i] = arrayInfo.add[i];
	  } else if (arrayInfo.chk[i] > 0 && arrayInfo.chk[i] < 100) {
	    SysInfo.nArrayStatus[i] = 3;
	    SysInfo.nArrayStatusPercentage[i] = arrayInfo.chk[i];
	  } else if (arrayInfo.expand[i] > 0 && arrayInfo.expand[i] < 100) {
	    SysInfo.nArrayStatus[i] = 4;
	    SysInfo.nArrayStatusPercentage[i] = arrayInfo.expand[i];
	  } else if (arrayInfo.scrubbing[i] > 0 &&
		     arrayInfo.scrubbing[i] < 100) {
	    SysInfo.nArrayStatus[i] = 5;
	    SysInfo.nArrayStatusPercentage[i] = arrayInfo.scrubbing[i];
	  }
	}
	// Per-slot bits: value 1 is online, 4 is rebuild, 8 cloning, 16 cloned and 32 self-test. The
	// last three are decoded only when NFS is 1 and otherwise keep their earlier values.
	SysInfo.nSpareNum = 0;
	for (int i = 0; i < SysInfo.nSlotNo; i++) {
	  byte tmpByte = arrayInfo.slotStatus[i];
	  tmpByte &= 1;
	  if ( (tmpByte & 1) == 0) {
	    SysInfo.bolSlotOnline[i] = false;
	  } else {
	    SysInfo.bolSlotOnline[i] = true;
	  }
	  tmpByte = arrayInfo.slotStatus[i];
	  tmpByte >>= 2;
	  tmpByte &= 1;
	  if ( (tmpByte & 1) == 0) {
	    SysInfo.bolSlotRebuild[i] = false;
	  } else {
	    SysInfo.bolSlotRebuild[i] = true;
	  }
	  if (SysInfo.NFS == 1) {
	    tmpByte = arrayInfo.slotStatus[i];
	    if ( (tmpByte & 8) == 8) {
	      SysInfo.bolSlotCloning[i] = true;
	    } else {
	      SysInfo.bolSlotCloning[i] = false;
	    }
	    if ( (tmpByte & 16) == 16) {
	      SysInfo.bolSlotCloned[i] = true;
	    } else {
	      SysInfo.bolSlotCloned[i] = false;
	    }
	    if ( (tmpByte & 32) == 32) {
	      SysInfo.bolSlotDiskSelfTesting[i] = true;
	    } else {
	      SysInfo.bolSlotDiskSelfTesting[i] = false;
	    }
	  }
	  // Bit value 2 is checked for spares. A slot is marked spare only when that bit is clear, the
	  // slot is online, NFS is 1 and it is neither cloning nor cloned. For example, status 0x01
	  // with NFS 1 is counted as a spare, 0x03 is not, and with NFS other than 1 no slot is
	  // counted.
	  tmpByte = arrayInfo.slotStatus[i];
	  tmpByte >>= 1;
	  tmpByte &= 1;
	  SysInfo.bolSlotSpare[i] = false;
	  if (tmpByte == 0 && SysInfo.bolSlotOnline[i] == true) {
	    if (SysInfo.NFS == 1 && SysInfo.bolSlotCloning[i] == false &&
		SysInfo.bolSlotCloned[i] == false) {
	      SysInfo.bolSlotSpare[i] = true;
	      SysInfo.nSpareNum++;
	    }
	  } else {
	    SysInfo.bolSlotSpare[i] = false;
	  }
	}
      } else {
	counter++;
      }
      if (counter == 3) {
	skipFlag = true;
	counter = 0;
	MsgType.PrintMsgDialog("ActionFail", "Get Array Information Fail", targetSize, targetLoc);
      }
    }
  }
  /**
   * Fetches both serial ports' settings. Baud rates 2400 to 115200 map to indices 0 to 6, e.g.
   * 38400 gives 4. Parity "none", "odd" and "even" map to 0, 1 and 2. A value outside these lists
   * leaves the stored index unchanged.
   */
  public static void getRS232Info() {
    RS232Info rs232Info = new RS232Info();
    boolean skipFlag = false;
    int counter = 0;

    while (!skipFlag) {
      int rtnCode = UserInfo.clientComm.getRS232Info(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, rs232Info);
      if (rtnCode == 1) {
	skipFlag = true;
	if (rs232Info.mBaud == 2400) {
	  SysInfo.nModemBaudRate = 0;
	} else if (rs232Info.mBaud == 4800) {
	  SysInfo.nModemBaudRate = 1;
	} else if (rs232Info.mBaud == 9600) {
	  SysInfo.nModemBaudRate = 2;
	} else if (rs232Info.mBaud == 19200) {
	  SysInfo.nModemBaudRate = 3;
	} else if (rs232Info.mBaud == 38400) {
	  SysInfo.nModemBaudRate = 4;
	} else if (rs232Info.mBaud == 57600) {
	  SysInfo.nModemBaudRate = 5;
	} else if (rs232Info.mBaud == 115200) {
	  SysInfo.nModemBaudRate = 6;
	}
	SysInfo.nModemStopBit = rs232Info.mStop;
	SysInfo.nModemDataBit = rs232Info.mData;
	if (rs232Info.mParity.compareTo("none") == 0) {
	  SysInfo.nModemParity = 0;
	} else if (rs232Info.mParity.compareTo("odd") == 0) {
	  SysInfo.nModemParity = 1;
	} else if (rs232Info.mParity.compareTo("even") == 0) {
	  SysInfo.nModemParity = 2;
	}
	// The terminal port uses the same baud and parity mapping as the modem port above.
	if (rs232Info.tBaud == 2400) {
	  SysInfo.nTermBaudRate = 0;
	} else if (rs232Info.tBaud == 4800) {
	  SysInfo.nTermBaudRate = 1;
	} else if (rs232Info.tBaud == 9600) {
	  SysInfo.nTermBaudRate = 2;
	} else if (rs232Info.tBaud == 19200) {
	  SysInfo.nTermBaudRate = 3;
	} else if (rs232Info.tBaud == 38400) {
	  SysInfo.nTermBaudRate = 4;
	} else if (rs232Info.tBaud == 57600) {
	  SysInfo.nTermBaudRate = 5;
	} else if (rs232Info.tBaud == 115200) {
	  SysInfo.nTermBaudRate = 6;
	}

	SysInfo.nTermStopBit = rs232Info.tStop;
	SysInfo.nTermDataBit = rs232Info.tData;
	if (rs232Info.tParity.compareTo("none") == 0) {
	  SysInfo.nTermParity = 0;
	} else if (rs232Info.tParity.compareTo("odd") == 0) {
	  SysInfo.nTermParity = 1;
	} else if (rs232Info.tParity.compareTo("even") == 0) {
	  SysInfo.nTermParity = 2;
	}

	SysInfo.strComStr1 = rs232Info.compInfo1;
	SysInfo.strComStr2 = rs232Info.compInfo2;
	SysInfo.strModemInitStr = rs232Info.mInitString;
      } else {
	counter++;
      }
      if (counter == 3) {
	skipFlag = true;
	counter = 0;
	MsgType.PrintMsgDialog("ActionFail", "Get RS232 Parameters Fail", targetSize, targetLoc);
      }
    }
  }
  /**
   * Runs only when bit 0 of the controller type is set. On success the call has already filled
   * SysInfo.curRTCInfo, so the loop just exits. After three failures a dialog is shown.
   */
  public static void getRTCInfo() {
    boolean skipFlag = false;
    int counter = 0;

    if ( (SysInfo.ContollerType & 1) != 1) {
      return;
    }
    while (!skipFlag) {
      int rtnCode = 0;
      rtnCode = UserInfo.clientComm.getRTCInfo(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID,SysInfo.curRTCInfo);
      if (rtnCode == 1) {
	break;
      } else {
	counter++;
      }
      if (counter == 3) {
	skipFlag = true;
	counter = 0;
	MsgType.PrintMsgDialog("ActionFail", "Get Array Information Fail", targetSize, targetLoc);
      }
    }
  }
  /**
   * Fetches the user accounts and packs the named ones into SysInfo.clUserParam from index 0, e.g.
   * if only entries 0 and 2 have names they land in slots 0 and 1. Slots beyond the last copied
   * one are not written here and keep whatever initUserParam left.
   */
  public static void getUserParams() {
    UserParam[] userParam = new UserParam[10];
    for (int i = 0; i < DeviceIdentify.UserAccount; i++) {
      userParam[i] = new UserParam();
    }
    SysInfo.initUserParam();
    boolean skipFlag = false;
    int counter = 0;

    while (!skipFlag) {
      int rtcode = UserInfo.clientComm.getUserParam(userParam);
      if (rtcode == 1) {
	skipFlag = true;
	int j = 0;
	for (int i = 0; i < DeviceIdentify.UserAccount; i++) {
	  if (userParam[i].name != null) {
	    SysInfo.clUserParam[j].name = userParam[i].name;
	    SysInfo.clUserParam[j].password = userParam[i].password;
	    SysInfo.clUserParam[j].isAdmin = userParam[i].isAdmin;
	    SysInfo.clUserParam[j].isEnabled = userParam[i].isEnabled;
	    j++;
	  }
	}
      } else {
	counter++;
      }
      if (counter == 3) {
	skipFlag = true;
	counter = 0;
	MsgType.PrintMsgDialog("ActionFail", "Get User Parameters Fail", targetSize, targetLoc);
      }
    }
  }
  /**
   * Fetches the alarm mail and script settings. The mail-to array is reallocated with UserAccount
   * entries, and the key, value and prompt arrays with keyCount entries, so a keyCount of 0 leaves
   * three empty arrays.
   */
  public static void getAlarmParams() {
    SystemConfig sc = new SystemConfig();
    boolean skipFlag = false;
    int counter = 0;

    while (!skipFlag) {
      int rtcode = UserInfo.clientComm.getSystemConfig(sc);
      if (rtcode == 1) {
	skipFlag = true;
	SysInfo.strMailFrom = sc.from;
	SysInfo.strlMailTo = new String[DeviceIdentify.UserAccount];
	for (int i = 0; i < DeviceIdentify.UserAccount; i++) {
	  SysInfo.strlMailTo[i] = sc.to[i];
	}
	SysInfo.strMailSMTP = sc.smtp;
	SysInfo.strMailSubject = sc.subject;
	SysInfo.strMailContent = sc.message;
	SysInfo.strSPExecPath = sc.execute;
	SysInfo.strSPLogPath = sc.log_path;
	SysInfo.strSPLogSize = sc.log_size;
	SysInfo.strSPSerialPort = sc.serial;
	SysInfo.strSPBaudRate = sc.baud_rate;
	SysInfo.strSPDataBits = sc.data_bits;
	SysInfo.strSPStopBits = sc.stop_bits;
	SysInfo.strSPParity = sc.parity;
	SysInfo.nSPKeyNum = sc.keyCount;
	SysInfo.strlSPValue = new String[sc.keyCount];
	SysInfo.strlSPKey = new String[sc.keyCount];
	SysInfo.strlSPPrompt = new String[sc.keyCount];
	for (int i = 0; i < sc.keyCount; i++) {
	  SysInfo.strlSPValue[i] = sc.value[i];
	  SysInfo.strlSPKey[i] = sc.key[i];
	  SysInfo.strlSPPrompt[i] = sc.prompt[i];
	}
      } else {
	counter++;
      }
      if (counter == 3) {
	skipFlag = true;
	counter = 0;
	MsgType.PrintMsgDialog("ActionFail", "Get Alarm Parameters Fail", targetSize, targetLoc);
      }
    }
  }
  /**
   * Fetches the disk details for each slot up to nSlotNo. It reads bolSlotOnline, so getArrayInfo
   * must run first. nDiskNum counts the slots whose vendor string is non-empty.
   */
  public static void getSlotInfo() {
    SlotInfo[] slotInfo = new SlotInfo[DeviceIdentify.MaxDiskSize];
    for (int i = 0; i < DeviceIdentify.MaxDiskSize; i++) {
      slotInfo[i] = new SlotInfo();
    }
    boolean skipFlag = false;
    int counter = 0;

    while (!skipFlag) {
      int rtnCode = UserInfo.clientComm.getSlotInfo(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID,
	  0, slotInfo);
      if (rtnCode == 1) {
	SysInfo.nDiskNum = 0;
	skipFlag = true;
	for (int i = 0; i < SysInfo.nSlotNo; i++) {
	  if (SysInfo.bolSlotOnline[i] == true) {
	    SysInfo.bolDiskUsing[i] = true;
	  } else {
	    SysInfo.bolDiskUsing[i] = false;
	  }
	  SysInfo.clSlotInfo[i].diskVender = slotInfo[i].diskVender;
	  // If a vendor string is null, length() throws and the catch skips the remaining copies for
	  // that slot, so volume, bad-block and feature data keep their earlier values and the slot is
	  // not counted.
	  try {
	    if(SysInfo.clSlotInfo[i].diskVender.length()!=0) SysInfo.nDiskNum ++;
	    SysInfo.clSlotInfo[i].diskVolume = slotInfo[i].diskVolume;
	    SysInfo.clSlotInfo[i].badBlock = slotInfo[i].badBlock;
	    SysInfo.clSlotInfo[i].HDDFeatures = slotInfo[i].HDDFeatures;
	  } catch (Exception e) {}
	}
      } else {
	counter++;
      }
      if (counter == 3) {
	skipFlag = true;
	counter = 0;
	MsgType.PrintMsgDialog("ActionFail", "Get Slot Information Fail", targetSize, targetLoc);
      }
    }
  }
  /**
   * Stores the selected array index; the three parameter and function panels are redrawn only
   * while a RAID session is connected.
   */
  public static void changeRaidArray(int nIndex)
  {
    SysInfo.nRaidArrayIndex = nIndex;
    if (UserInfo.RAIDisConnected()) {
      FRAIDParamGeneralPanel.setDisplay();
      FRAIDFuncGeneralPanel.setDisplay();
      FRAIDParamSlicePanel.setDisplay();
    }
  }
}

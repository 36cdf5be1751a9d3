/*
 * Builds a Swing tree of discovered RAID servers and their subsystems from SysInfo.hostInfo, and
 * turns selection changes and a right-click "Re-Login" item into logouts, logins and
 * configuration-pane switches in MainFrame. The tree has a fixed shape: a hidden root, the IP area
 * node, the "Host Server:" and "Network Port:" category nodes, one node per server and one per
 * subsystem, and most methods branch on path counts 4 and 5 and on exact label text. Each node
 * carries a ListInfo whose ServerLevel and SystemLevel are 1-based positions into hostInfo and its
 * sublists, which getRaidDevice, getParentIP and getParentPort walk back. The tree and several
 * flags are static, so other classes steer it through setParentLoc, setLoc, ChangeIPAddress and
 * reClick, which reselect rows and so run valueChanged again. ReGetDeviceData and
 * ReGetDataFromServer refresh device state by packing replies into byte arrays for ParsingData.
 */
package MelleVel;

import SelvaVik.ArrayInfo;
import SelvaVik.IntObj;

import ElvaLio.DeviceIdentify;
import ElvaLio.MainController;
import ElvaLio.RaidDevice;

import InAndOut.InputDlg;

import LordeRix.DebugInfo;
import LordeRix.GetListItem;
import LordeRix.ListHeader;
import LordeRix.ListSubSystem;
import LordeRix.ParsingData;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class SearchTree extends JComponent implements TreeSelectionListener,
        ActionListener {
    /**
     * Label text of the top visible node; the constructor copies it before createNodes reads it.
     */
    private String IPArea;
    /**
     * Only one tree is kept: each construction replaces it, and every static method here works on
     * the most recently built one.
     */
    public static JTree searchTree;
    /**
     * These icons are loaded once, during class initialization, through createImageIcon; each one
     * is null if its image resource is not found.
     */
    private static ImageIcon lanIcon = createImageIcon("images/ListTree/Network.gif");
    private static ImageIcon serverIcon = createImageIcon("images/ListTree/Server.gif");
    private static ImageIcon hostIcon = createImageIcon("images/ListTree/Host.gif");
    private static ImageIcon xportIcon = createImageIcon("images/ListTree/NetPort.gif");
    private static ImageIcon raidIcon = createImageIcon("images/ListTree/System.gif");
    /**
     * Popup holding only the Re-Login item; valueChanged fills it for leaf nodes and empties it
     * for other nodes.
     */
    JPopupMenu jpopupmenu = new JPopupMenu();
    /**
     * The constructor replaces this blank item with the "Re-Login" item, whose handler is
     * actionPerformed.
     */
    JMenuItem menuItem = new JMenuItem();
    /**
     * The listener currently attached to the tree; valueChanged removes it before adding a new
     * one, so at most one popup listener is active.
     */
    private MouseListener popupListener;
    private static int curServerLevel; // used to record current Node's serve type for Frist Level(ServerLevel)
    private static int curSystemLevel; // used to record current Node's serve type for Frist Level(SystemLevel)
    /**
     * Set by ChangeIPAddress and cleared by the next valueChanged, which then uses curServerLevel
     * and curSystemLevel instead of the levels stored on the new node.
     */
    private static boolean ChangeIPFlag;
    /**
     * Cleared by the constructor; this class never reads it.
     */
    public static boolean regetdataFlag;
    private int nodecounter1;  // used to record the ServerIP counter
    private int nodecounter2;  // used to record the XPort counter
    /**
     * Cached by createImageIcon so the class lookup runs only once.
     */
    static Class searchTreeClass;

    public SearchTree() {
    }

    /**
     * The tree must be built before its rows can be expanded; the selection listener and popup
     * item come last, so expanding rows here does not trigger a login.
     */
    public SearchTree(String IP) {
        IPArea = new String(IP);
        nodecounter1 = 0;
        nodecounter2 = 0;
        // The root's user object is a plain String, not a ListInfo, so the renderer falls back to
        // its default look for it.
        DefaultMutableTreeNode TopLevel = new DefaultMutableTreeNode("Search Tree List");
        createNodes(TopLevel);
        searchTree = new JTree(TopLevel);
        searchTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // hide the root node
        searchTree.setRootVisible(false);
        // expand the IP area node and both server category nodes
        int row = 0;
        // Walks visible rows from the top. Row 0 is the IP area node (path count 2, since the root
        // is hidden) and is expanded first, which makes the two category rows (path count 3)
        // visible. "Host Server:" is expanded when reached, and that inserts its server rows (path
        // count 4), which are skipped. The loop stops only on the "Network Port:" row; createNodes
        // always adds that node, so it is always reached.
        int PathCount = 0;
        boolean flag = true;
        while (flag) {
            TreePath curPath = searchTree.getPathForRow(row);
            if (curPath != null) {
                PathCount = curPath.getPathCount();
                // getPath returns a new array, so the one allocated here is only replaced.
                Object curObject[] = new Object[PathCount];
                curObject = curPath.getPath();
                if (PathCount <= 3) {
                    if (row == 0) {
                        if (!searchTree.isExpanded(curPath)) {
                            searchTree.expandPath(curPath);
                        }
                    } else {
                        // curObject[2] is the category node; only the two category labels given by
                        // createNodes are matched.
                        if (curObject[2].toString().compareTo("Host Server:") == 0) {
                            if (!searchTree.isExpanded(curPath)) {
                                searchTree.expandPath(curPath);
                            }
                        } else {
                            if (curObject[2].toString().compareTo("Network Port:") == 0) {
                                if (!searchTree.isExpanded(curPath)) {
                                    searchTree.expandPath(curPath);
                                }
                                flag = false;
                            }
                        }
                    }
                }
            }
            ++row;
        }
        // create a tooltip for one tree
        ToolTipManager.sharedInstance().registerComponent(searchTree);
        // Only three of the five icons are checked; the renderer is given lanIcon and serverIcon
        // even if they are null.
        if ((hostIcon != null) && (xportIcon != null) && (raidIcon != null)) {
            searchTree.setCellRenderer(new IconRenderer(lanIcon, serverIcon, hostIcon, xportIcon,
                    raidIcon));
        } else {
            DebugInfo.print("SearchTree ==> Search Tree icon missing; using default.", 0);
        }
        // From here on, every selection change runs valueChanged, which drives the logins.
        searchTree.addTreeSelectionListener(this);
        menuItem = new JMenuItem("Re-Login");
        menuItem.addActionListener(this);
        // These flags are static, so building a new tree also clears any state left from an
        // earlier one.
        ChangeIPFlag = false;
        regetdataFlag = false;

    }

    /**
     * Handles the popup's Re-Login item: it drops any open sessions, asks for login details for
     * the selected server, or for the parent server of a selected subsystem, logs in, and then
     * either redraws the server pane or logs in to the subsystem.
     */
    public void actionPerformed(ActionEvent e) {

        setWaitCursor();

        /**********check whether the selected node is a Server Node************/
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) searchTree.
                                      getLastSelectedPathComponent(); //search the selected state for one leaf node from Tree
        // With nothing selected the label is empty, so the prefix test below fails and isServer
        // stays false.
        String str = (node == null) ? "" : node.toString();
        boolean isServer = false;
        String szTemp = new String();

        try{
          // The text before the first ':' tells server nodes apart: "Server IP" for host servers
          // and "IP" for network ports. Subsystem labels such as "SCSI Bus 0 , ID 1" have no
          // colon, so indexOf returns -1, substring throws, and the catch marks the node as not a
          // server; szTemp then stays empty.
          szTemp = new String(str.substring(0, str.indexOf(':')));
              if( (szTemp.compareTo("Server IP") != 0)
                  && (szTemp.compareTo("IP") != 0) ) {
                isServer = false;
              }
              else {
                isServer = true;
              }
        }catch (Exception ee){
             isServer = false;
          }

        int sloc = 0;
        int eloc = 0;
        ListHeader list = new ListHeader();
        TreePath curPath = searchTree.getSelectionPath();
        // The popup only appears over the selected row, but the selection may have been cleared
        // since then, so the method stops here without doing anything.
        if (curPath == null ){
          setDefaultCursor();
          return;

        }

        int PathCount = curPath.getPathCount();
        Object curObject[] = new Object[PathCount];
        curObject = curPath.getPath();
        // Only server nodes (4) and subsystem nodes (5) can be logged in to; the area and category
        // nodes go to the else branch.
        if (PathCount >= 4) {

          // Check the IP is localhost in 'Network Port' when Re_Login is clicked
          if( curObject[2].toString().compareTo("Network Port:") == 0){
              //check the IP  whther was localhost
              String szComp = curObject[3].toString();
              // Every node in this position is a server node whose label starts with "IP:" or
              // "Server IP:", so a colon is always found here.
              szComp = new String(szComp.substring(0, szComp.indexOf(':')));
              if( szComp.compareTo("IP") == 0 ){
                //check the IP is LocalHost
                list = GetListItem.GetServerItem();

                // When the terminal connection is enabled for the network port server, the user is
                // treated as admin and no login is attempted.
                if( list.enTerm ){
                    UserInfo.isAdmin = true;
                    setDefaultCursor();
                    return;

                  }
              }
            }

          //release the local raid system
          if (UserInfo.RAIDisConnected()) {

            // The RAID session is released before the host session; both are dropped before the
            // new login.
            MainController.logoutRaidAction();

            }
          //release the connection for host
          if (UserInfo.isConnected()) {
            MainController.logoutAction();

            }


          //get the IP & Port from node
          if( isServer == false ) {
             // For a subsystem node, the IP and port are read from the parent server's label.
             node = (DefaultMutableTreeNode) searchTree.getSelectionPath().
                    getParentPath().getLastPathComponent();
             str = node.toString();
          }

          sloc = str.indexOf(':');
          eloc = str.indexOf('[');
          // Parses a label such as "IP:hostA [Port: 6789]": ':' is at 2 and '[' at 9, so
          // substring(3, 8) gives "hostA", and the -1 drops the space before '['.
          String szIP = str.substring(sloc + 1, (eloc - 1));

          sloc = str.indexOf('[');
          eloc = str.indexOf(']');
          // The +7 skips "[Port: ": in the same label '[' is at 9, so the port is substring(16,
          // 20), which gives "6789".
          String szPort = str.substring(sloc + 7, eloc);

          MainController.LoginReTry(szIP, szPort);
          // Login continues only if InputDlg.OKFlag is set after LoginReTry.
          if(InputDlg.OKFlag) {

              MainController.loginAction();

              // Host servers get the full server pane (true) and network-port servers the reduced
              // one (false); for a subsystem node szTemp is empty, so no pane is redrawn.
              if( szTemp.compareTo("Server IP") == 0 )
                  MainFrame.drawServerCfgPane(true);
              else
                if( szTemp.compareTo("IP") == 0 )
                  MainFrame.drawServerCfgPane(false);


              /***** check current node is for the Server Node  *****/
              if( isServer == false ) {
                DefaultMutableTreeNode curnode = (DefaultMutableTreeNode) searchTree.
                                                 getLastSelectedPathComponent();
                // Every node at this depth was given a ListInfo by createNodes, so the cast holds
                // for subsystem nodes.
                ListInfo nodeInfos = (ListInfo) curnode.getUserObject();
                //record current Node's serve type for Frist Level
                SysInfo.curNode.ServerLevel = nodeInfos.ServerLevel;
                SysInfo.curNode.SystemLevel = nodeInfos.SystemLevel;
                // The node's 1-based levels are turned back into the subsystem's bus and ID
                // through hostInfo.
                RaidDevice id = getRaidDevice(nodeInfos.ServerLevel, nodeInfos.SystemLevel);
                SysInfo.cCurRaidDevice.assignID(id.nDeviceID, id.nTargetID); // initial drive status setting
                MainController.loginRAIDsystem();
              }
              /*****************************************/
            }
            setDefaultCursor();

        } else {
          setDefaultCursor();
          return;
          }


    }

    /**
     * Each selection change closes both sessions first. It then returns early for a cleared
     * selection or a shallow node, refuses or performs a RAID login for a subsystem leaf, or
     * switches the configuration pane for a server node.
     */
    public void valueChanged(TreeSelectionEvent e) {
        //release the local raid system
        if( UserInfo.RAIDisConnected() ){
          MainController.logoutRaidAction();
        }
        //release the connection for host
        if(UserInfo.isConnected() ) {
           //release the connection
            MainController.logoutAction();
        }
      setWaitCursor();
      // The RAID array label and combo box are taken off the left panel on every selection, before
      // any early return, so they do not stay visible for a different node.
      MainFrame.leftPanel.remove(MainFrame.raidarrayLabel);
      MainFrame.leftPanel.remove(MainFrame.cobRaidArray);
      MainFrame.leftPanel.updateUI();
      DefaultMutableTreeNode node = (DefaultMutableTreeNode)
                                    searchTree.getLastSelectedPathComponent();

      // if nothing is select
      if (node == null) {
        setDefaultCursor();
        return;
      }

      ListInfo nodeInfos = (ListInfo) node.getUserObject();

      // Right after ChangeIPAddress, the selected node is the rebuilt IP node, whose ListInfo has
      // SystemLevel 0, so the saved levels are used once instead.
      if (ChangeIPFlag) { //this block applies right after the IP was changed
        ChangeIPFlag = false;
        SysInfo.curNode.ServerLevel = curServerLevel;
        SysInfo.curNode.SystemLevel = curSystemLevel;
       }
       else {
              SysInfo.curNode.ServerLevel = nodeInfos.ServerLevel;
              SysInfo.curNode.SystemLevel = nodeInfos.SystemLevel;
            }

      DebugInfo.print("Search Tree ===> Current Node server : " + SysInfo.curNode.ServerLevel + ", System : " +
                      SysInfo.curNode.SystemLevel + " <== Falg : " + ChangeIPFlag, 0);

      ListHeader list = new ListHeader();
      list = GetListItem.GetServerItem();
      boolean enTerm_flag = false;
      boolean raidonnetworkport = false;
      // 1 marks a node under "Host Server:", 2 a node under "Network Port:".
      int ServerType = 1;
      TreePath curPath = searchTree.getSelectionPath();
      if (curPath == null ){
          setDefaultCursor();
          return;
      }

      int PathCount = curPath.getPathCount();


      Object curObject[] = new Object[PathCount];
      curObject = curPath.getPath();
      if (PathCount >= 4) {
          // enTerm_flag ends up true only when the node is under "Network Port:", its server label
          // starts with "IP", and the ListHeader from GetServerItem has enTerm set.
          if (curObject[2].toString().compareTo("Network Port:") == 0) {
            ServerType = 2;
            String szComp = curObject[3].toString();
            szComp = new String(szComp.substring(0, szComp.indexOf(':')));
            enTerm_flag = false;
            if (szComp.compareTo("IP") == 0) {
              if (list.enTerm == true) {
                enTerm_flag = true;
                // assume the user is admin
                UserInfo.isAdmin = true;
              }
              else {
                enTerm_flag = false;
              }
            }
            else {
              enTerm_flag = false;
            }
          }
          else {
            ServerType = 1;
          }
              // Only a subsystem under a network port whose label is exactly "Single RAID
              // Subsystem" counts as raidonnetworkport; createNodes gives that label when
              // ConnectType is 1 or when bus and ID are both -1.
              if( PathCount == 5 ) {
                String szTmp = new String("Single RAID Subsystem");
                if( ServerType == 2 &&
                    (szTmp.compareTo(curObject[4].toString())==0) )
                   raidonnetworkport = true;
                else
                   raidonnetworkport = false;
                szTmp = null;
              }
        // A server with no subsystems is also a leaf. It gets the popup, but it fails the level-4
        // test and never reaches the configuration-pane branch.
        if (node.isLeaf()) {
                jpopupmenu.removeAll();
                jpopupmenu.add(menuItem);
                // Removing before adding keeps a single popup listener; on the first call
                // popupListener is null, and removing null does nothing.
                searchTree.removeMouseListener(popupListener);
                popupListener = new PopupListener(jpopupmenu);
                searchTree.addMouseListener(popupListener);
                // Levels count from the hidden root (0), so 4 is a subsystem node.
                if (node.getLevel() == 4) {
                  RaidDevice id = getRaidDevice(nodeInfos.ServerLevel,
                        nodeInfos.SystemLevel);
                  DebugInfo.print("SearchTree ==> bus : " + id.nDeviceID + " id : " +
                           id.nTargetID + " connect : " + UserInfo.isConnected(), 0);
                  DebugInfo.print("SearchTree ==> ServerLevel : " + nodeInfos.ServerLevel + " SystemLevel : " +
                           nodeInfos.SystemLevel, 0);

                  int device_num;
                  Object[] options = {"OK"};
                  String msgStr = new String();
                  list = GetListItem.GetServerItem();
                  device_num = list.DeviceNum;

                  // A single subsystem reached through a network port is refused when the terminal
                  // connection is enabled, or when no device was found. Each refusal shows a
                  // dialog and selects the parent row.
                  if (raidonnetworkport) { //if clicked on network port
                    // not allow to select rs-232 connection here
                    if (enTerm_flag) {
                      setDefaultCursor();
                      msgStr =
                          "Warning: \r\n  RAID system can not be configured because of the following reason. \r\n    1. The terminal connection was enabled. \r\n";

                      JOptionPane.showOptionDialog(SysInfo.mainframe,
                                                   msgStr,
                                                   "Warning",
                                                   JOptionPane.YES_OPTION,
                                                   JOptionPane.WARNING_MESSAGE,
                                                   null,
                                                   options,
                                                   options[0]);
                      // Selecting the parent runs valueChanged again for the server node, and that
                      // run ends by restoring the default cursor.
                      setParentLoc();
                      return;
                    }
                    else if (!enTerm_flag && device_num == 0) { //if terminal is disabled, and no device found on baud rate defined
                      setDefaultCursor();
                      msgStr =
                          "Warning: \r\n  RAID system can not be configured because of the following reason(s). \r\n    1. The baud rate setting is different between server and RAID system. \r\n    2. The RS-232 connection is being used by another program. \r\n    3. The connection is not ready. \r\n";

                      JOptionPane.showOptionDialog(SysInfo.mainframe,
                                                   msgStr,
                                                   "Warning",
                                                   JOptionPane.YES_OPTION,
                                                   JOptionPane.WARNING_MESSAGE,
                                                   null,
                                                   options,
                                                   options[0]);
                      setParentLoc();
                      return;
                    }
                  }

                  // The current device's bus and ID are set before loginRAIDsystem, which works on
                  // SysInfo.cCurRaidDevice.
                  SysInfo.cCurRaidDevice.assignID(id.nDeviceID, id.nTargetID); // initial drive status setting
                  // Only logs in when no RAID session is open; the logout at the top normally
                  // leaves none.
                  if (!UserInfo.RAIDisConnected()) {
                    if(ServerType == 1){
                      // The login-progress dialog is created here, and its outcome is read from
                      // the static dlgShowLoginProcess afterwards: cancel or a network exception
                      // sends the selection back to the parent server node.
                      new DialogShowProcess(true);
                      if(DialogShowProcess.dlgShowLoginProcess.IsCancel == true){
                        msgStr = "The connection was interrupted by user.\r\n";
                        JOptionPane.showOptionDialog(this,
                                                     msgStr,
                                                     "Information",
                                                     JOptionPane.YES_OPTION,
                                                     JOptionPane.INFORMATION_MESSAGE,
                                                     null,
                                                     options,
                                                     options[0]);
                        setParentLoc();
                        return;
                      }
                      if(DialogShowProcess.dlgShowLoginProcess.IsException == true){

                        msgStr = "The connection was exception due to network.\r\n";
                        JOptionPane.showOptionDialog(this,
                                                     msgStr,
                                                     "Information",
                                                     JOptionPane.YES_OPTION,
                                                     JOptionPane.INFORMATION_MESSAGE,
                                                     null,
                                                     options,
                                                     options[0]);
                        setParentLoc();
                        return;
                      }
                    }
                    else{
                         // Network-port logins also check IsConn, which is reported when another
                         // client already holds the connection; that case is checked before cancel
                         // and exception.
                         new DialogShowProcess(false);
                         if(DialogShowProcess.dlgShowLoginProcess.IsConn == true){
                              msgStr = "The connection was built by another!\r\n";
                              JOptionPane.showOptionDialog(null,
                                                           msgStr,
                                                           "Information",
                                                          JOptionPane.YES_OPTION,
                                                          JOptionPane.INFORMATION_MESSAGE,
                                                          null,
                                                          options,
                                                          options[0]);
                             setParentLoc();
                             return;

                         }
                         if(DialogShowProcess.dlgShowLoginProcess.IsCancel == true){
                            msgStr = "The connection was interrupted by user.\r\n";
                            JOptionPane.showOptionDialog(this,
                                                        msgStr,
                                                        "Information",
                                                        JOptionPane.YES_OPTION,
                                                        JOptionPane.INFORMATION_MESSAGE,
                                                        null,
                                                        options,
                                                        options[0]);
                             setParentLoc();
                             return;

                         }
                         if(DialogShowProcess.dlgShowLoginProcess.IsException == true){
                            msgStr = "The connection was exception due to network.\r\n";
                            JOptionPane.showOptionDialog(this,
                                                         msgStr,
                                                         "Information",
                                                         JOptionPane.YES_OPTION,
                                                         JOptionPane.INFORMATION_MESSAGE,
                                                         null,
                                                         options,
                                                         options[0]);
                            setParentLoc();
                            return;
                          }

                     }

                    MainController.loginRAIDsystem();

                    DebugInfo.print("SearchTree ==> Finish Left node controller", 0);

                  }

                }

                }
        else {
              // Non-leaf nodes get no popup: the menu is emptied and the listener detached, so
              // Re-Login is only offered on leaves.
              jpopupmenu.removeAll();
              searchTree.removeMouseListener(popupListener);
              String str = node.toString();
              int eloc = str.indexOf(':');
              String szComp = str.substring(0, eloc);
              // None of these three prefixes leads to a configuration pane. At this depth the node
              // is a server node with subsystems, labelled "Server IP:..." or "IP:...".
              if (szComp.compareTo("IP Area") == 0 ||
                  szComp.compareTo("Host Server") == 0 ||
                  szComp.compareTo("Network Port") == 0) {
              }
              else {
                // Host servers get drawServerCfgPane(true); network-port servers get
                // drawServerCfgPane(false), whether or not the terminal connection is enabled.
                if (ServerType == 1 || (ServerType == 2 && !enTerm_flag)) {
                  if (ServerType == 1) {
                    MainFrame.drawServerCfgPane(true);
                  }
                  else if (ServerType == 2) {
                    MainFrame.drawServerCfgPane(false);
                  }
                  else {
                    DebugInfo.print("SearchTree ==> Unknow Server Type!!", 0);
                  }

                }
                else {
                  MainFrame.drawServerCfgPane(false);
                }

              }
            }
            // preNode is updated for every server or subsystem node that gets this far; the early
            // returns above leave it unchanged.
            SysInfo.preNode.ServerLevel = nodeInfos.ServerLevel;
            SysInfo.preNode.SystemLevel = nodeInfos.SystemLevel;
            nodeInfos = null;
            setDefaultCursor();
            return;

      } else {
            setDefaultCursor();
            return;
          }

    }

    /**
     * Builds the fixed area and category nodes, then one node per hostInfo entry and one child per
     * subsystem. The third ListInfo argument matches the renderer's icon cases (1 area, 2
     * category, 3 host, 4 network port, 5 RAID).
     */
    private void createNodes(DefaultMutableTreeNode top) {
        Iterator iter = SysInfo.hostInfo.iterator();
        ListHeader list;
        ListSubSystem sublist;
        DefaultMutableTreeNode network = null;
        DefaultMutableTreeNode hostserver = null;
        DefaultMutableTreeNode xportserver = null;
        DefaultMutableTreeNode host = null;
        DefaultMutableTreeNode raid = null;
        int serlevel = 0;
        int syslevel = 0;
        
        network = new DefaultMutableTreeNode( new ListInfo(0,0,1,IPArea ) );
        top.add(network);
        hostserver = new DefaultMutableTreeNode( new ListInfo(0,0,2,"Host Server:") );
        network.add(hostserver);
        xportserver = new DefaultMutableTreeNode( new ListInfo(0,0,2,"Network Port:") );
        network.add(xportserver);
        // serlevel is incremented for every ListHeader, whatever its HostType, so a node's
        // ServerLevel always equals its 1-based position in hostInfo, which getRaidDevice,
        // getParentIP and getParentPort rely on.
        while(iter.hasNext()) {
            list = (ListHeader) iter.next();
            serlevel ++;
            if( list.HostType == 1 ) {
              // The label format "Server IP:<addr> [Port: <n>]" is what actionPerformed and
              // GetIPStr parse back, splitting on ':' and '[' and skipping the 7 characters of
              // "[Port: ".
              host = new DefaultMutableTreeNode( new ListInfo(serlevel,0,3,"Server IP:" + list.IPAddr + " [Port: " + list.port +"]"));    
              hostserver.add(host);
              nodecounter1 ++;
              }
            if( list.HostType == 2 ) {
              host = new DefaultMutableTreeNode( new ListInfo(serlevel,0,4,"IP:" + list.IPAddr + " [Port: " + list.port +"]"));        
              xportserver.add(host);
              nodecounter2 ++;
            }
            
            // Subsystems are numbered from 1 again under each server, matching the inner count in
            // getRaidDevice.
            Iterator subiter = list.sublist.iterator();
            syslevel = 0;
            while(subiter.hasNext() ) {
              syslevel ++;
              sublist = (ListSubSystem) subiter.next();
              String str;
              // With ConnectType 1, every subsystem gets the same fixed label, and so does a
              // subsystem with bus and ID -1 (as RAIDSystemPanel names it). valueChanged and
              // setLoc compare against that exact text.
              if( list.ConnectType == 1 || (sublist.ID.nDeviceID == -1 && sublist.ID.nTargetID == -1) )
                str = new String("Single RAID Subsystem");
              else
              str = new String("SCSI Bus " + sublist.ID.nDeviceID + " , ID " + sublist.ID.nTargetID);
              // Subsystem nodes are attached to the host node created for this entry.
              raid = new DefaultMutableTreeNode( new ListInfo(serlevel,syslevel,5,str));    
              str = null;
              host.add(raid);
            }
        }
        network = null;
        hostserver = null;
        xportserver = null;
        host = null;
        raid = null;
    }

    /** Returns an ImageIcon, or null if the path was invalid. */
    protected static ImageIcon createImageIcon(String path) {
        // The class is looked up once and cached. A relative path resolves against this class's
        // package, so the images live under MelleVel/images/ListTree.
        URL imgURL = (searchTreeClass == null ?
            (searchTreeClass = loadClass("MelleVel.SearchTree")) :
            searchTreeClass).getResource(path);
        // A missing image is only logged; the caller gets null, and the constructor's icon check
        // handles that.
        if (imgURL != null) {
            return new ImageIcon(imgURL);
        } else {
            DebugInfo.print("SearchTree ==>Couldn't find file: " + path, 0);
            return null;
        }
    }

    /**
     * Sets the wait cursor on the five main MainFrame components; setDefaultCursor restores them,
     * and callers restore it before each return.
     */
    private void setWaitCursor() {
      MainFrame.configuringMenu.setCursor(new Cursor(Cursor.WAIT_CURSOR));
      MainFrame.toolsPanel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
      MainFrame.contentPanel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
      MainFrame.configPanel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
      MainFrame.msgTextArea.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    }
    private void setDefaultCursor() {
      MainFrame.configuringMenu.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      MainFrame.toolsPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      MainFrame.contentPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      MainFrame.configPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      MainFrame.msgTextArea.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

    }

  /**
   * Counts hostInfo entries from 1 until the server-th, then counts that entry's subsystems from 1
   * until the subsystem-th and returns its ID. For example, (2, 3) gives the third subsystem of
   * the second server. Returns null when either index is out of range, including 0, since the
   * counters match only from 1.
   */
  public RaidDevice getRaidDevice(int server, int subsystem) {
    Iterator iter = SysInfo.hostInfo.iterator();
    ListHeader list;
    ListSubSystem header;
    int i = 0;

    while( iter.hasNext() ) {
        list = (ListHeader) iter.next();
        i ++;
        if( i == server ) {
          i = 0;
          Iterator subiter = list.sublist.iterator();
          while( subiter.hasNext() ) {
              header = (ListSubSystem) subiter.next();
              i ++;
              if ( i == subsystem ) {
                  return header.ID;
              }
          }
          return null;
        }
    }
    return null;

  }
  /**
   * Same 1-based walk as getRaidDevice; returns null when no entry has that position.
   */
  public String getParentIP(int server) {
    Iterator iter = SysInfo.hostInfo.iterator();
    ListHeader list;
    int i = 0;

    while( iter.hasNext() ) {
        list = (ListHeader) iter.next();
        i ++;
        if( i == server ) {
           return list.IPAddr;
        }
    }
    return null;
  }

  /**
   * Same 1-based walk; returns 0 when no entry has that position.
   */
  public int getParentPort(int server) {
    Iterator iter = SysInfo.hostInfo.iterator();
    ListHeader list;
    int i = 0;
    while( iter.hasNext() ) {
        list = (ListHeader) iter.next();
        i ++;
        if( i == server ) {
           return list.port;
        }
    }
    return 0;
  }

  //used when login is failure in valueChanged,
  //identify the Parent Path to reset the current location
  public static void setParentLoc() {
        //let current node returned to the Parent Path if Lost connect to Server
        try{
          // Selecting the parent row runs valueChanged for the parent node. If there is no
          // selection, getSelectionPath returns null, and the resulting exception is caught and
          // logged.
          TreePath Path = searchTree.getSelectionPath().getParentPath();
          int row = searchTree.getRowForPath(Path);
          searchTree.setSelectionRow(row);
        }catch(Exception ex){
              DebugInfo.print("SearchTree ==>setParentLoc -- Process Exception", 0);
           }
  }

  //select the child row of the current selection whose subsystem label matches szTmp
  public static void setLoc(String szTmp) {
        try{
            TreePath Path = searchTree.getSelectionPath();
            // The children must be expanded, or they would have no rows to scan.
            if( !searchTree.isExpanded(Path) ) {
                 searchTree.expandPath(Path);
            }
            int row = searchTree.getRowForPath(Path);
            int counter = 1;
            // Scans the rows just below the selection. For example, with the selection at row 4
            // and its children at rows 5 and 6, counter 1 checks row 5 and counter 2 checks row 6.
            // The scan stops at the first row whose path count is not 5, i.e. the first row that
            // is not a subsystem, or at the end of the tree.
            while(true) {
                  TreePath curPath = searchTree.getPathForRow(row+counter);
                  if (curPath == null) {
                      return;
                  }
                  int PathCount = curPath.getPathCount();
                  if( PathCount != 5 ) return;
                  Object curObject[] = new Object[PathCount];
                  curObject = curPath.getPath();
                  if( szTmp.compareTo(curObject[4].toString()) == 0 ) {
                      searchTree.setSelectionRow(row+counter);
                      counter = 1;
                      return;
                   }
                  ++ counter;
            }
        }catch(Exception ex){
           ex.printStackTrace();
           DebugInfo.print("SearchTree ==> setLoc -- Process Exception", 0);
        }
}


  /**
   * With flag true, replaces the selected network-port server node with a new "IP:" node for szIP
   * on port 6789, keeping ServerLevel from SysInfo.curNode, and reselects it. With flag false,
   * removes the selected node after moving the selection to its parent.
   */
  public static void ChangeIPAddress(String szIP, boolean flag, boolean enTerm) {
      int row = 0;
      DefaultMutableTreeNode curNode;
      DefaultMutableTreeNode parentNode;
      if( flag == true ) {  // change the IP
            String szTmp =  new String( "IP:"+szIP+" [Port: 6789]" );
            DefaultMutableTreeNode IPNode = new DefaultMutableTreeNode(new ListInfo(SysInfo.curNode.ServerLevel,0,4,szTmp) );
            // The parent path is captured before the tree is changed, because the row search below
            // starts from it.
            TreePath ParentPath = searchTree.getSelectionPath().getParentPath();
            try{
             curNode = (DefaultMutableTreeNode) searchTree.getLastSelectedPathComponent();
             curNode.getUserObject();
             ListInfo nodeInfos = (ListInfo) curNode.getUserObject();
                  //record current Node's serve type for Frist Level
                  curServerLevel = nodeInfos.ServerLevel;
                  curSystemLevel = nodeInfos.SystemLevel;
                  ChangeIPFlag = true;
                  if (curNode != null ) {
                        // if the current node was leaf
                         if( curNode.isLeaf() == true ) {
                             parentNode = (DefaultMutableTreeNode) searchTree.getSelectionPath().
                                        getParentPath().getLastPathComponent();
                             parentNode.remove(curNode);
                             // The new node is appended, so it may land on a different row than
                             // the old one; the scan below locates it by label.
                             parentNode.add(IPNode);
                         }
                         else {
                            DefaultMutableTreeNode leafNode = (DefaultMutableTreeNode) curNode.getFirstLeaf();
                            parentNode = (DefaultMutableTreeNode) searchTree.getSelectionPath().
                                        getParentPath().getLastPathComponent();
                            IPNode.add(leafNode);
                            parentNode.remove(curNode);
                            parentNode.add(IPNode);
                         }
                         // The nodes were changed directly rather than through the model, so the
                         // tree view is refreshed here.
                         searchTree.updateUI();

                         //according to the new ip address to identify it's location in tree
          
          int counter = 1;
          // Scans the rows below the parent for the row whose server label equals szTmp. It stops
          // once the path count drops below 4, which means the rows have left this category.
          row = searchTree.getRowForPath(ParentPath);
          while(true) {
            TreePath curPath = searchTree.getPathForRow(row+counter);
            if (curPath == null) {
              return;
            }
              int PathCount = curPath.getPathCount();
              if( PathCount < 4 ) {
                return;
              }
              Object curObject[] = new Object[PathCount];
              curObject = curPath.getPath();
              if( szTmp.compareTo(curObject[3].toString()) == 0 ) {
                row += counter;
                // Selecting the new row runs valueChanged with ChangeIPFlag set.
                searchTree.setSelectionRow(row);
                counter = 1;
                return;
              }
               ++counter;
              }

                    }
         }catch(Exception ex) {
           DebugInfo.print("SearchTree ==>Exception about changed node value!!", 0);
         }
  } else {  // delete the old leaf
        try{
           curNode = (DefaultMutableTreeNode) searchTree.getLastSelectedPathComponent();
           if (curNode != null ) {
               parentNode = (DefaultMutableTreeNode) searchTree.getSelectionPath().
                                        getParentPath().getLastPathComponent();
               TreePath parentPath = searchTree.getSelectionPath().getParentPath();
               row = searchTree.getRowForPath(parentPath);
               // The selection is moved to the parent before the node is removed, so it never
               // points at a detached node; this also runs valueChanged for the parent.
               searchTree.setSelectionRow(row);
               parentNode.remove(curNode);
               searchTree.updateUI();
            }
        }catch(Exception ex) {
          DebugInfo.print("SearchTree ==> Exception about changed node value!!", 0);
         }
      }
  }

    /**
     * Reads array information for the current device and packs it into 16 bytes for
     * ParsingData.updateHDStatus: bytes 0–1 a slot bitmap, 2–9 array membership, 10–13 RAID
     * levels, and 14–15 bus and ID. It returns true whatever getArrayInfo returns.
     */
    public static boolean ReGetDeviceData() {

      ArrayInfo arrayInfo = new ArrayInfo();
      byte []data = new byte [16];
      int rtnCode = 0;

        // Bit 0 of the controller type sets getArrayInfo's first argument.
        if ((SysInfo.ContollerType & 0x1) == 0x1 ) {
         rtnCode = UserInfo.clientComm.getArrayInfo(true, SysInfo.cCurRaidDevice.nDeviceID, 
                                                    SysInfo.cCurRaidDevice.nTargetID, arrayInfo);
        } else {
            rtnCode = UserInfo.clientComm.getArrayInfo(false, SysInfo.cCurRaidDevice.nDeviceID, 
                                                       SysInfo.cCurRaidDevice.nTargetID, arrayInfo);
        }
        // Analysis the data
        // Let hdd can represent bit to 1 and the others are zero.
        for ( int i=0; i<16; i++) {
          data[i] = 0x0;
        }
        
        // HD Channel status: byte 0 and byte 1
        // [byte], [channel]: MSB -> LSB, [byte]: MSB -> LSB
        // -----------------------------------
        // |1 2 3 4 5 6 7 8|  |9 10 11 12...16|
        // -----------------------------------
        for ( int i=0; i<16; i++) {
          // Each step shifts left before setting bit 0, so slot 0 ends in the top bit of byte 0.
          // For example, if only slots 0 and 9 are set, byte 0 is 0x80 and byte 1 is 0x40.
          if ( i < 8 ) {
            data[0] = (byte)(data[0] << 1);
            if ( (arrayInfo.slotStatus[i] & 0x1 ) == 1 ) {
              data[0] = (byte)(data[0] | 0x1);
            } 
            
          } else {
            data[1] = (byte)(data[1] << 1);
            if ( (arrayInfo.slotStatus[i] & 0x1 ) == 1 ){
              data[1] = (byte)(data[1] | 0x1);
            } 
          }
        }
        // System Drive status: byte 2 ~ byte 9
        // In the byte, [bus], [id]: MSB -> LSB
        // [byte]: by order, from the first byte
        // -----------------
        // |LUN 1  | LUN 2 |
        // -----------------
        byte tempByte = 0x0;
        // Each member entry is a 1-based disk number d, and the array's number i+1 goes into byte
        // 2+(d-1)/2: the high nibble for odd d, the low nibble for even d. For example, array
        // index 0 with disks 1 and 2 makes byte 2 equal 0x11, and disk 16 lands in byte 9.
        for ( int i=0; i<DeviceIdentify.ArraySize; i++) {
          // members are listed until the first empty entry
          for (int j = 0; j<(int)(DeviceIdentify.MaxDiskSize) && arrayInfo.arrayMember[i][j] != 0; j++) {        
              tempByte = (byte)(i+1);
              if ( (arrayInfo.arrayMember[i][j] % 2) == 0 ) {
                tempByte = (byte)(tempByte & 0xF);
              } else {
                tempByte = (byte)(tempByte << 4);
                tempByte = (byte)(tempByte & 0xF0);
              }
              data[2+(arrayInfo.arrayMember[i][j]-1)/2] = (byte) (data[2+(arrayInfo.arrayMember[i][j]-1)/2] | tempByte);
          }
        }
        
        // RaidState: byte 10 ~ byte 13
        // -----------------
        // |Bus0   | Bus 1 |
        // -----------------
        for (int i=0; i<DeviceIdentify.ArraySize; i++) {
          tempByte = 0x0;
          if ( arrayInfo.raidLevel[i] >= 0 ) {
            tempByte = (byte)arrayInfo.raidLevel[i];
            tempByte = (byte)(tempByte << 4);
            tempByte = (byte)(tempByte & 0xF0);
          }
          i++;
          if ( arrayInfo.raidLevel[i] >= 0 ) {
            tempByte = (byte)(tempByte | arrayInfo.raidLevel[i]);
          }
            data[10+i/2] = tempByte;
        }
          
        // Bus and ID are narrowed to one byte each.
        data[14] = (byte)SysInfo.cCurRaidDevice.nDeviceID;
        data[15] = (byte)SysInfo.cCurRaidDevice.nTargetID;

        ParsingData.updateHDStatus( data );
        data = null;
      return true;
    }

  /**
   * Returns true when the selected node lies under "Host Server:". This needs a selection at least
   * at category depth; with no selection, getSelectionPath returns null and the call throws.
   */
  public static boolean ServerType(){
    TreePath curPath = searchTree.getSelectionPath();
    int PathCount = curPath.getPathCount();
    Object curObject[] = new Object[PathCount];
    curObject = curPath.getPath();
      if( curObject[2].toString().compareTo("Host Server:") == 0 ) {
          return true;
      }
      else {
          return false;
      }

    }

  /**
   * Clearing the selection fires valueChanged with no node, which closes both sessions. Selecting
   * the same row again then runs a full valueChanged for it.
   */
  public static void reClick(int serverType, boolean termconn_flag) {
    TreePath curPath = searchTree.getSelectionPath();
    // The row is read before clearSelection, since afterwards there is no selection path left to
    // look up.
    int row = searchTree.getRowForPath(curPath);
    searchTree.clearSelection();          //let the value clear of all setting
    if( serverType == 2 ) {    //for network port
        ListHeader list = new ListHeader();
        list = GetListItem.GetServerItem();
        // For a network port, the terminal flag is written onto the ListHeader returned by
        // GetListItem.GetServerItem(), which valueChanged reads again when the row is reselected.
        list.enTerm = termconn_flag;
    }
    searchTree.setSelectionRow(row);      //returned the current node
  }

  /**
   * After a fixed 3-second pause, reloads the device list either through clientComm for a host
   * server (type 1), or by a UDP request to szIP for a network port (type 2). The UDP reply is
   * reshaped into the same infoData layout before it is handed to ParsingData. The wait cursor set
   * here is cleared at the end on every path.
   */
  public static void ReGetDataFromServer(int ServerType, String szIP) {

    MainFrame.configuringMenu.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    MainFrame.toolsPanel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    MainFrame.contentPanel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    MainFrame.configPanel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    MainFrame.msgTextArea.setCursor(new Cursor(Cursor.WAIT_CURSOR));

    try {
            Thread.sleep(3000);
         } catch (Exception e1) {
              DebugInfo.print("SearchTree ==> Delay error", 0);
         }

      IntObj infoSize = new IntObj();
      byte []infoData = new byte [1024];

      if( ServerType == 1 ) {
          // On return code 1, byte 1 of the reply holds the device count; subsystem data is parsed
          // only when that count is above 0.
          int rtcode = UserInfo.clientComm.searchPack(infoData, infoSize, false);
          if(rtcode == 1) {
            int DeviceNum = infoData[1];
            ParsingData.inputDeviceNum(DeviceNum);
            if(DeviceNum > 0) {
              ParsingData.inputSubSystemData(infoData);
              }
          }
      }
      else {
            if( ServerType == 2 ) {
                InetAddress serverIP = null;
                try {
                      // If the name cannot be resolved, only a log line is written; serverIP stays
                      // null and the request below is still attempted.
                      serverIP = InetAddress.getByName(szIP);
                } catch (UnknownHostException e) {
                    DebugInfo.print("SearchTree ==>UnknownHostException", 0);
                  }

                DatagramPacket packet = null;
                DatagramSocket datagramsocket = null;

                int i;
                byte []Command4 = new byte [4];
                byte []buf = new byte [124];
                int port = 30718;     //  0x77fe
                byte comportSetup = 0;
                byte tmp = 0;

                try {
                       for( i=0;i<4;i++ ) { Command4[i] = 0; }
                        Command4[0] = 0x0;
                        Command4[1] = 0x01;
                        Command4[2] = 0x0;
                        Command4[3] = (byte)0xf8;

                             datagramsocket = null;
                             datagramsocket = new DatagramSocket();
                             datagramsocket.setSoTimeout(3000);
                             packet = null;
                             packet = new DatagramPacket(Command4 ,Command4.length,serverIP,port );
                             // A single request is sent and a single reply is read; receive waits
                             // at most 3 s for it.
                             datagramsocket.send(packet);
                             try {
                                    Thread.sleep(100);
                             } catch(Exception e) {}
                             packet = null;
                             packet = new DatagramPacket(buf,buf.length);
                             datagramsocket.receive(packet);

                             // The reply is used only when its byte 3 holds this value; any other
                             // reply leaves the device data unchanged.
                             if( buf[3] == (byte)0xf9 ) {
                                  int DeviceNum = buf[82];
                                  ParsingData.inputDeviceNum((int) DeviceNum);
                                  if(DeviceNum > 0) {
                                    // infoData is cleared so that every field not written below is
                                    // zero.
                                    for(i=0;i<1024;i++) {
                                        infoData[i] = 0;
                                    }
                                    infoData[0] = 2;
                                    infoData[1] = buf[82];
                                    infoData[2] = 1;
                                    // Byte 3 is built from three bit fields of reply byte 20, plus
                                    // 0x10, which is always set. For example, 0x4C gives 0x0C for
                                    // the first field (not 8, so 0x08), 0x40 for the second (64,
                                    // so nothing) and 0x00 for the third (neither 16 nor 48, so
                                    // 0x02), which makes 0x1A.
                                    comportSetup = 0;
                                    tmp = 0;
                                    comportSetup = buf[20];
                                    tmp = comportSetup;
                                    tmp &= 0x0c;
                                    if(tmp == 8)   infoData[3] |= 0x0;
                                    else      infoData[3] |= 0x08;
                                    tmp = comportSetup;
                                    tmp &= 0xc0;
                                    if(tmp == 64)   infoData[3] |= 0x0;
                                    else infoData[3] |= 0x04;
                                    tmp = comportSetup;
                                    tmp &= 0x30;
                                    if(tmp == 16)   infoData[3] |= 0x00;
                                    else if(tmp == 48) infoData[3] |= 0x01;
                                    else infoData[3] |= 0x02;
                                    infoData[3] |= 0x10;
                                    tmp = 0;
                                    tmp = buf[21];
                                    // Reply byte 21 codes 0 to 9 each map to a fixed triple in
                                    // bytes 4–6; any other code gets the final triple.
                                    if(tmp == 0x0)      {
                                                                infoData[4] = 0;
                                                                infoData[5] = (byte)0x96;
                                                                infoData[6] = 0;
                                    }
                                    else
                                      if( tmp == 0x1 ) {
                                                                infoData[4] = 0;
                                                                infoData[5] = 0x4B;
                                                                infoData[6] = 0x00;
                                    }
                                    else
                                      if( tmp == 0x2 ) {
                                                                infoData[4] = (byte)0x80;
                                                                infoData[5] = 0x25;
                                                                infoData[6] = 0x0;
                                    }
                                    else
                                      if( tmp == 0x3 ) {
                                                                infoData[4] = (byte)0xc0;
                                                                infoData[5] = 0x12;
                                                                infoData[6] = 0x0;
                                    }
                                    else
                                    if( tmp == 0x4 ) {
                                                                infoData[4] = (byte)0x60;
                                                                infoData[5] = 0x09;
                                                                infoData[6] = 0x0;
                                    }
                                    else
                                      if( tmp == 0x5 ) {
                                                                infoData[4] = (byte)0xb0;
                                                                infoData[5] = 0x04;
                                                                infoData[6] = 0x0;
                                    }
                                    else
                                      if( tmp == 0x6 ) {
                                                                infoData[4] = 0x58;
                                                                infoData[5] = 0x02;
                                                                infoData[6] = 0x0;
                                    }
                                    else
                                      if( tmp == 0x7 ) {
                                                                infoData[4] = 0x2C;
                                                                infoData[5] = 0x01;
                                                                infoData[6] = 0x0;
                                    }
                                    else
                                      if( tmp == 0x8 ) {
                                                                infoData[4] = 0x0;
                                                                infoData[5] = (byte)0xc2;
                                                                infoData[6] = 0x01;
                                    }
                                    else
                                      if( tmp == 0x9 ) {
                                                                infoData[4] = 0x0;
                                                                infoData[5] = (byte)0xe1;
                                                                infoData[6] = 0;
                                    }
                                    else {
                                                                infoData[4] = 0x0;
                                                                infoData[5] = (byte)0x84;
                                                                infoData[6] = 0x3;
                                    }
                                    infoData[7] = buf[77];
                                    infoData[8] = buf[78];
                                    infoData[9] = buf[79];
                                    infoData[10] = buf[80];
                                    infoData[11] = buf[24];
                                    infoData[12] = buf[25];
                                    infoData[13] = buf[83];
                                    infoData[14] = buf[84];
                                    infoData[15] = buf[85];
                                    // The fixed host name's bytes fill infoData from index 16,
                                    // using the platform's default charset.
                                    String szHostName = new String("N.P. Server");
                                    byte btmp[] = new byte [szHostName.length()];
                                    btmp = szHostName.getBytes();
                                    for(i=0;i<szHostName.length();i++) {
                                          infoData[16+i] = (byte)btmp[i];
                                    }
                                    String szProductID = new String();
                                    // Reply byte 86 selects one of seven product strings, or
                                    // "Unknow Type" for any other value; the string's bytes are
                                    // copied from index 32.
                                    if( buf[86] == 0 ) {
                                        szProductID = "ACS 8615";
                                    }
                                    else
                                      if( buf[86] == 1 ) {
                                        szProductID  = "ACS 8910";
                                    }
                                    else
                                      if( buf[86] == 2 ) {
                                        szProductID  = "ACS 8930";
                                    }
                                    else
                                      if( buf[86] == 3 ) {
                                        szProductID  = "ACS 8960";
                                    }
                                    else
                                      if( buf[86] == 4 ) {
                                        szProductID  = "ACS 89200";
                                    }
                                    else
                                      if( buf[86] == 5 ) {
                                        szProductID  = "ACS 89230";
                                    }
                                    else
                                      if( buf[86] == 6 ) {
                                        szProductID  = "ACS 8990";
                                    }
                                    else {
                                        szProductID  = "Unknow Type";
                                    }
                                    byte btmp1[] = new byte [szProductID.length()];
                                    btmp = szProductID.getBytes();
                                    for(i=0;i<szProductID.length();i++) {
                                          infoData[32+i] = (byte)btmp[i];
                                    }
                                    infoData[80] = buf[87];
                                    infoData[81] = buf[88];
                                    infoData[82] = buf[89];
                                    byte bmi = 0;
                                    // The two reply bytes are packed into one byte: for example,
                                    // 0x02 and 0x03 give 0x23.
                                    bmi = buf[90];
                                    bmi <<= 4;
                                    bmi |= buf[91];
                                    infoData[91] = bmi;
                                    infoData[92] = buf[92];
                                    infoData[93] = buf[93];
                                    infoData[94] = buf[94];
                                    infoData[95] = buf[95];
                                    infoData[96] = buf[96];
                                    infoData[97] = buf[97];
                                    infoData[98] = buf[98];
                                    infoData[99] = buf[99];
                                    infoData[100] = buf[100];
                                    infoData[101] = buf[101];
                                    infoData[102] = buf[102];
                                    infoData[103] = buf[103];
                                    infoData[104] = buf[104];
                                    infoData[105] = buf[105];
                                    infoData[106] = buf[106];
                                    infoData[107] = buf[107];
                                    infoData[108] = buf[108];
                                    infoData[109] = buf[109];
                                    infoData[110] = (byte)0xff;
                                    infoData[111] = (byte)0xff;
                                    infoData[112] = buf[113];
                                    infoData[113] = buf[114];
                                    infoData[114] = 0x4a;
                                    // i+4+106 copies reply bytes 110–112 into infoData 115–117.
                                    for(i=0;i<3;i++)
                                          infoData[115+i] = (byte)buf[i+4+106];
                                    for(i=0;i<4;i++)
                                          infoData[118+i] = (byte)buf[71+i];
                                    // Byte 122 is 1 only when reply bytes 4–7 are all zero.
                                    if( (buf[4] == 0) && (buf[5] == 0) && (buf[6] ==0) && (buf[7] == 0 ) )
                                        infoData[122] = 1 ;
                                    else
                                        infoData[122] = 0 ;
                                    infoData[123] = buf[75];
                                    infoData[124] = buf[68];
                                    infoData[125] = buf[69];
                                    infoData[126] = buf[22];
                                    infoData[127] = buf[10];

                                    infoData[128] = buf[16];
                                    infoData[129] = buf[17];
                                    infoData[130] = buf[18];
                                    infoData[131] = buf[19];

                                    ParsingData.inputSubSystemData(infoData);
                                    try {
                                      // The socket is closed and nulled here, so the finally block
                                      // skips it; on every other path, including a receive
                                      // timeout, the finally block closes it.
                                      datagramsocket.close();
                                      datagramsocket = null;
                                    } catch (Exception ce) {
                                        datagramsocket = null;
                                    }
                                 }
                              }
                   } catch(Exception se) {
                        // Errors are printed only when DebugInfo.dFlag is set; otherwise they are
                        // silently dropped.
                        if( DebugInfo.dFlag ) {
                            System.out.println("ReGetDataFromServer -- Error Message:");
                            se.printStackTrace();
                            }
                    } finally {
                        if (datagramsocket != null) {
                            datagramsocket.close();
                        }
                    }
            }


            }
  // The cursor is restored even when nothing was read.
  MainFrame.configuringMenu.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  MainFrame.toolsPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  MainFrame.contentPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  MainFrame.configPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  MainFrame.msgTextArea.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

  }

  /**
   * Returns the IP part of the parent server's label when the selection is a subsystem, i.e. its
   * parent path has 4 components, using the same ':' and '[' parsing as actionPerformed; otherwise
   * returns "". A selection must exist.
   */
  public static String GetIPStr(){
      TreePath ParentPath = searchTree.getSelectionPath().getParentPath();
      int PathCount = ParentPath.getPathCount();
      String szIP = new String();
      if( PathCount == 4 ) {
        Object curObject[] = new Object[PathCount];
        curObject = ParentPath.getPath();
        String szTmp = new String( curObject[3].toString() );
        int sloc = 0;
        int eloc = 0;
        sloc = szTmp.indexOf(':');
        eloc = szTmp.indexOf('[');
        szIP = szTmp.substring(sloc+1,eloc-1);

      }else{
            szIP = "";
           }
      return szIP;

  }


    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The checked exception is turned into an unchecked error, so this method can be
            // called from the static icon initializers.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Starts from the default rendering, so text and selection colours stay as usual, then swaps
     * the icon and tooltip according to the node's IconType.
     */
    private class IconRenderer extends DefaultTreeCellRenderer {
        Icon networkIcon;
        Icon hostIcon;
        Icon xportIcon;
        Icon raidIcon;
        Icon serverIcon;

        public IconRenderer(Icon lan, Icon server, Icon host, Icon xport, Icon raid) {
            networkIcon = lan;
            serverIcon = server;
            hostIcon = host;
            xportIcon = xport;
            raidIcon = raid;
        }

        public Component getTreeCellRendererComponent(JTree tree, Object value,
                boolean sel, boolean expanded, boolean leaf, int row,
                boolean hasFocus) {

            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf,
                    row, hasFocus);

             switch( nodeLevelIndex(value) ) {

                // Case 0 keeps the default icon and sets no tooltip.
                case 0: // nothing
                                    break;
                case 1: setIcon(networkIcon);
                                    setToolTipText("Network Area");
                                    break;

                case 2: setIcon(serverIcon);
                                    setToolTipText("Server device type");
                                    break;

                case 3: setIcon(hostIcon);
                                    setToolTipText("Host server");
                                    break;
                case 4: setIcon(xportIcon);
                                    setToolTipText("Network port");
                                    break;
                case 5: setIcon(raidIcon);
                                    setToolTipText("RAID subsystem");
                                    break;
            }
            return this;
        }

        /**
         * Maps a node's IconType to the switch cases above. A node whose user object is not a
         * ListInfo, such as the root built from a String, throws ClassCastException here; that is
         * logged and gives 0, as does any IconType outside 1–5.
         */
        protected int nodeLevelIndex(Object value) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
            try{
            ListInfo nodeInfo = (ListInfo) node.getUserObject();

                    switch( nodeInfo.IconType ) {
                       case 0:
                             break;
                       case 1:
                             return 1;    //Network Level Icon
                       case 2:
                             return 2;    //Server Level Icon
                       case 3:
                             return 3;     //Host Level Icon
                       case 4:
                             return 4;     //NetPort Level Icon
                       case 5:
                             return 5;      //RAID Level Icon
                      }
           }catch( Exception e) {
               DebugInfo.print("SearchTree ==>FALUT", 0);
          }
          return 0;
        }
    }

    /**
     * Listens on both press and release because, depending on the platform, the popup trigger
     * arrives on one or the other.
     */
    class PopupListener extends MouseAdapter {
        JPopupMenu popup;

        PopupListener(JPopupMenu popupMenu) {
            popup = popupMenu;
        }

        public void mousePressed(MouseEvent e) {
            maybeShowPopup(e);
        }

        public void mouseReleased(MouseEvent e) {
            maybeShowPopup(e);
        }
        private void maybeShowPopup(MouseEvent e) {

                    TreePath curPath = searchTree.getSelectionPath();
                    int row = searchTree.getRowForPath(curPath);
                    int comprow = searchTree.getRowForLocation(e.getX(), e.getY());
                    // The menu is shown only when the pointer is over the currently selected row,
                    // so Re-Login always acts on the node that valueChanged has just handled.
                    if( comprow == row )
                        if (e.isPopupTrigger()) {
                            popup.show(e.getComponent(), e.getX(), e.getY());
                        }
        }
    }

}

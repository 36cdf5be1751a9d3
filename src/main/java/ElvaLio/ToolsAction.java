/*
 * Dispatches a tool command string: it either starts a search or network-settings action through
 * MainController, asks before exiting, or switches the main frame to a numbered view. The busy
 * cursor is set first and restored last, around the whole dispatch. An unmatched command string
 * changes only the cursor.
 */
package ElvaLio;

import MelleVel.MainFrame;
import MelleVel.UserInfo;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class ToolsAction {

  public static void actionPerform(String cmdStr, Dimension targetSize, Point targetPoint, MainFrame mainFrame) {
    mainFrame.setBusyCursor();
    // compareTo == 0 is an exact, case-sensitive match, so "research" matches nothing.
    if (cmdStr.compareTo("Research") == 0) {
      // Search RAID systems
    	MainController.searchRAID();
    } else if (cmdStr.compareTo("Network") == 0) {
      // Network settings
    	MainController.setNetwork();
    } else if (cmdStr.compareTo("Exit") == 0) {
      // Exit main program
      Object[] options = {"Yes", "No"};
      // "No" (options[1]) is the default button. The returned index matches YES_OPTION (0) only
      // when "Yes" is chosen; closing the box returns CLOSED_OPTION, which does not exit.
      int n = JOptionPane.showOptionDialog(null,
                                           "You will exit RAIDCare client !\n"
                                           + "Are you sure want to do ?",
                                           "Warning Exit RAIDCare",
                                           JOptionPane.YES_NO_OPTION,
                                           JOptionPane.WARNING_MESSAGE,
                                           new ImageIcon(MainFrame.class.getResource("images/icon_info.gif")),
                                           options,
                                           options[1]);
      if (n == JOptionPane.YES_OPTION) {
        // The RAID session is logged out before the server session, and each logout runs only if
        // UserInfo reports that connection is active.
        if (UserInfo.RAIDisConnected()) MainController.logoutRaidAction();
        if (UserInfo.isConnected()) MainController.logoutAction();
        // The JVM ends here, so setDefaultCursor below is never reached on this path.
        System.exit(0);
      }
    } else if (cmdStr.compareTo("Quick") == 0) {
      // Each view command maps to a fixed index passed to MainFrame.selectAction; for example,
      // "FC" selects 3 and "Monitor" selects 8.
      MainFrame.selectAction(0);
    } else if (cmdStr.compareTo("RAID") == 0) {
      MainFrame.selectAction(1);
    } else if (cmdStr.compareTo("RAIDFun") == 0) {
      // "RAIDFun" and "SCSI" both pass index 2, so they select the same view.
      MainFrame.selectAction(2);
    } else if (cmdStr.compareTo("SCSI") == 0) {
      MainFrame.selectAction(2);
    } else if (cmdStr.compareTo("FC") == 0) {
      MainFrame.selectAction(3);
    } else if (cmdStr.compareTo("RS232") == 0) {
      MainFrame.selectAction(4);
    } else if (cmdStr.compareTo("RAIDSys") == 0) {
      MainFrame.selectAction(5);
    } else if (cmdStr.compareTo("NVRAM") == 0) {
      MainFrame.selectAction(6);
    } else if (cmdStr.compareTo("SaveLog") == 0) {
      MainFrame.selectAction(7);
    } else if (cmdStr.compareTo("Monitor") == 0) {
      MainFrame.selectAction(8);
    }
    mainFrame.setDefaultCursor();
  }
}

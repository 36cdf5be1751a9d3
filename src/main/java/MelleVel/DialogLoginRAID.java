/*
 * Logs the user in to one RAID device, given as a RaidDevice, in a modal dialog owned by
 * SysInfo.mainframe. jbInit builds a password row only when UserInfo.isAdmin is set. For admins,
 * OK pads the password to 8 characters and sends it with the device's nDeviceID and nTargetID
 * through UserInfo.clientComm.loginRaid; for other users, OK logs in at once and writes a notice
 * to the message area. Both successful paths call MainController.setuploginRAIDbtn and close the
 * dialog, while Cancel calls SearchTree.setParentLoc and closes. The button listeners, the icon's
 * Class and two labels are static and shared by all instances.
 */
package MelleVel;

import ElvaLio.LimitPasswdField;
import ElvaLio.MainController;
import ElvaLio.MsgType;
import ElvaLio.RaidDevice;

import LordeRix.DebugInfo;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DialogLoginRAID
    extends JDialog {
  JPanel plContent = new JPanel();
  JPanel plMain = new JPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JPanel plTmp = new JPanel();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JLabel lbQuestionIcon = new JLabel();
  JLabel lbPwd = new JLabel();
  LimitPasswdField pfPwd = new LimitPasswdField(8);
  JPanel plCmd = new JPanel();
  JButton btnCancel = new JButton();
  JButton btnOK = new JButton();
  /**
   * Static, so every dialog shows the same label objects, and adding one to a new panel takes it
   * off the previous dialog's panel. subSystemLabel's text is never set in this class.
   */
  public static JLabel lbRaidDevice = new JLabel();
  public static JLabel subSystemLabel = new JLabel();
  /**
   * Replaced by the constructor's argument; its IDs address the loginRaid call and the notice
   * text.
   */
  RaidDevice curDev = new RaidDevice();

  /**
   * Construct the dialog
   */
  public DialogLoginRAID(RaidDevice curDevice) {
      super(SysInfo.mainframe, true);
    curDev = curDevice;

    try {
      jbInit();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    // In debug mode the password field is prefilled so OK can be pressed at once.
    if (DebugInfo.dFlag) {
      pfPwd.setText("00000000");
    }
  }

  /**
   * Component initialization
   *
   * @throws java.lang.Exception
   */
  void jbInit() throws Exception {
    plContent.setLayout(gridBagLayout1);
    this.setResizable(false);
    // Non-admin users get an empty title and no password row, since their OK path sends no
    // password.
    if (UserInfo.isAdmin) {
      this.setTitle("Login RAID Subsystem");
    }
    else {
      this.setTitle("");
    }
    plMain.setLayout(gridBagLayout2);
    plTmp.setLayout(gridBagLayout3);
    lbQuestionIcon.setIcon(new ImageIcon(  ( dialogLoginRAIDClass == null? dialogLoginRAIDClass = loadClass(
        "MelleVel.DialogLoginRAID") : dialogLoginRAIDClass).getResource("images/icon_info.gif")));
    lbPwd.setText("Password");
    pfPwd.setPreferredSize(new Dimension(100, 24));
    btnCancel.setSelected(true);
    btnCancel.setText("Cancel");
    // The listener fields are static; each new dialog replaces the previous dialog's adapters with
    // ones bound to itself.
    btnCancel.removeActionListener(cancelBtnListener);
    cancelBtnListener = null ;
    cancelBtnListener = new DialogLoginRAID_btnCancel_actionAdapter(this);
    btnCancel.addActionListener(cancelBtnListener);
    btnOK.setText("OK");
    btnOK.removeActionListener( okBtnListener);
    okBtnListener  = null ;
    okBtnListener = new DialogLoginRAID_btnOK_actionAdapter(this);
    btnOK.addActionListener(okBtnListener);
    lbRaidDevice.setText("RAID Subsystem");
    subSystemLabel.setFont(new java.awt.Font("Dialog", 1, 12));
    subSystemLabel.setForeground(Color.black);
    this.getContentPane().add(plContent);
    plContent.add(plMain, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                                 GridBagConstraints.CENTER,
                                                 GridBagConstraints.
                                                 BOTH,
                                                 new Insets(10, 10, 10, 10),
                                                 0, 0));
    plMain.add(plTmp, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                             GridBagConstraints.NORTHWEST,
                                             GridBagConstraints.NONE,
                                             new Insets(0, 0, 0, 0), 0, 0));
    plTmp.add(lbQuestionIcon,
              new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                     GridBagConstraints.CENTER,
                                     GridBagConstraints.NONE,
                                     new Insets(0, 0, 0, 0), 0, 0));
    // The password label and field go in row 1, beneath the device labels, and only for admins.
    if (UserInfo.isAdmin) {
      plTmp.add(lbPwd,
                new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(5, 10, 0, 0), 0, 0));
      plTmp.add(pfPwd,
                new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(5, 10, 0, 0), 0, 0));
    }
    plTmp.add(lbRaidDevice,
              new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                     GridBagConstraints.WEST,
                                     GridBagConstraints.NONE,
                                     new Insets(0, 10, 0, 0), 0, 0));
    plTmp.add(subSystemLabel,
              new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                                     GridBagConstraints.CENTER,
                                     GridBagConstraints.NONE,
                                     new Insets(0, 10, 0, 0), 0, 0));
    plCmd.add(btnOK, null);
    plCmd.add(btnCancel, null);

    plContent.add(plCmd, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                                GridBagConstraints.CENTER,
                                                GridBagConstraints.NONE,
                                                new Insets(0, 0, 5, 0), 0, 0));
    setFocusable(true);

  }

  /**
   * Cancel calls SearchTree.setParentLoc before closing; no login is attempted.
   */
  void btnCancel_actionPerformed(ActionEvent e) {
    SearchTree.setParentLoc();
    dispose();
  }

  void btnOK_actionPerformed(ActionEvent e) {
    // The wait cursor stays up while loginRaid runs on this event thread, and it is reset at the
    // end on every path, including after dispose.
    this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    int resultCmd;
    if (UserInfo.isAdmin) {
      char[] tmpPwd = pfPwd.getPassword();
      char[] chPadded = new char[8];
      // A password longer than 8 characters is never sent; it gets the same Password error message
      // as a rejected one.
      if (tmpPwd.length <= 8) {
        for (int i = 0; i < tmpPwd.length; i++) {
          chPadded[i] = tmpPwd[i];
        }
          // pad short passwords to 8 characters
          if (tmpPwd.length < 8)
          {
              // Unused slots are filled with the character code 0x32; a 3-character entry, for
              // example, becomes those 3 characters followed by 5 copies of it.
              byte byEmpty = 0x32;
              for (int i = tmpPwd.length; i < 8; i++) {
                      chPadded[i] = (char)byEmpty;
              }
          }
        String strPwd = new String(chPadded);
        resultCmd = UserInfo.clientComm.loginRaid(curDev.nDeviceID, curDev.nTargetID, strPwd);
        DebugInfo.print("DialogLoginRAID ===> BUS : " + curDev.nDeviceID +
                        " ,ID : " + curDev.nTargetID + ", return value: " +
                        resultCmd, 0);
        // Only a return value of 1 counts as success; any other value shows an error and leaves
        // the dialog open for another try.
        if (resultCmd == 1) {
          MainController.setuploginRAIDbtn();
          dispose();
        }
        else {
          MsgType.PrintMsgDialog("Error","Password error",getSize(),getLocation());
          }
         }
         else
         {
            MsgType.PrintMsgDialog("Error","Password error",getSize(),getLocation());
          }
       }
        else { // non-admin users log in without a password
          MainController.setuploginRAIDbtn();
          // The branch tests the device in SysInfo.cCurRaidDevice: a negative nDeviceID selects
          // the single-subsystem text, otherwise the text names curDev's bus and target IDs.
          if (SysInfo.cCurRaidDevice.nDeviceID < 0) {
            MsgType.PrintMsgArea.printNoParam(
                -1, "System",
                UserInfo.name +
                " Login RAID Subsystem - Single RAID Subsystem");
          }
          else {
            MsgType.PrintMsgArea.printNoParam(
                -1, "System",
                UserInfo.name + " Login RAID Subsystem - SCSI Bus" +
                curDev.nDeviceID + ", ID" + curDev.nTargetID);
          }

          dispose();
        }
    this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError so the inline cached icon
   * lookup needs no try block.
   */
  private static Class loadClass(String s) {
    try {
      return Class.forName(s);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  static DialogLoginRAID_btnCancel_actionAdapter cancelBtnListener;
  static DialogLoginRAID_btnOK_actionAdapter okBtnListener;
  static Class dialogLoginRAIDClass;
}

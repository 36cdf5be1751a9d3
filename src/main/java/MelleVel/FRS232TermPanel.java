/*
 * Swing panel that shows the terminal serial-port settings held in SysInfo (baud rate index, stop
 * bit, data bit, parity) and sends edited values with ParsingCmd.setTerminalPort. The widgets and
 * listeners are static, so every instance shares one set of controls. setDisplay loads the SysInfo
 * values into them and leaves them disabled. Ticking the checkbox runs enableConfig, which unlocks
 * the inputs and the Submit/Default buttons. Submit reads the selections, asks for confirmation
 * when the baud rate differs from the stored one, tries the command up to three times, then calls
 * setDisplay again to lock and refresh the panel.
 */
package MelleVel;

import ElvaLio.MsgType;
import ElvaLio.ParsingCmd;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

public class FRS232TermPanel extends JPanel {
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  /**
   * Only the position in this list is stored in SysInfo.nTermBaudRate and sent to the device, not
   * the rate itself. For example, index 3 selects "19200", so SysInfo.nTermBaudRate must stay
   * within 0 to 6.
   */
  static String[] strlBaudRate = { "2400", "4800", "9600", "19200", "38400",  "57600", "115200" };

  /**
   * Static, like the other input widgets, so setDisplay, unCheck and enableConfig can reach it
   * without an instance. Adding it in a second panel's jbInit moves it out of the first panel's
   * container.
   */
  static JComboBox    cobBaudRate = new JComboBox(strlBaudRate);
  JScrollPane         scpMain = new JScrollPane();
  JPanel              plMain = new JPanel();
  GridBagLayout       gridBagLayout2 = new GridBagLayout();
  JPanel              plInner = new JPanel();
  GridBagLayout       gridBagLayout3 = new GridBagLayout();
  JPanel              plStop = new JPanel();
  static JRadioButton    rbtnStop2 = new JRadioButton();
  static JRadioButton    rbtnStop1 = new JRadioButton();
  JPanel              plData = new JPanel();
  static JRadioButton    rbtnData8 = new JRadioButton();
  static JRadioButton    rbtnData7 = new JRadioButton();
  JPanel              plParity = new JPanel();
  static JRadioButton    rbtnParityEven = new JRadioButton();
  static JRadioButton    rbtnParityOdd = new JRadioButton();
  static JRadioButton    rbtnParityNone = new JRadioButton();
  public static JButton        btnSubmit = new JButton();
  JPanel              plCmd = new JPanel();
  static JButton        btnDefault = new JButton();
  JLabel              lbBaudRate = new JLabel();
  JLabel              lbStopBit = new JLabel();
  JLabel              lbDataBit = new JLabel();
  JLabel              lbParity = new JLabel();
  ButtonGroup         bgStop = new ButtonGroup();
  ButtonGroup         bgData = new ButtonGroup();
  ButtonGroup         bgParity = new ButtonGroup();
  static JCheckBox    ckbTerm = new JCheckBox();
  /**
   * The listeners are kept in static fields so that each jbInit can remove the one registered by
   * an earlier construction before it adds a new one. Without this, clicking the shared button
   * would run one handler per panel ever built.
   */
  static FRS232TermPanel_btnSubmit_actionAdapter btnSubmitListener;
  static FRS232TermPanel_btnDefault_actionAdapter btnDefaultListener;
  static FRS232TermPanel_ckbTerm_actionAdapter ckbTermListener;

  //Construct the panel
  public FRS232TermPanel() {
    // Any exception from jbInit is only printed and not rethrown, so a failure leaves a partly
    // built panel.
    try
    {
      jbInit();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }
  //Component initialization
  void jbInit() throws Exception  {
    this.setLayout(gridBagLayout1);
    plMain.setLayout(gridBagLayout2);
    plInner.setLayout(gridBagLayout3);
    // Every input starts disabled. Only enableConfig turns the inputs on, and only when the
    // checkbox is ticked.
    rbtnStop2.setEnabled(false);
    rbtnStop2.setText("2");
    rbtnStop1.setEnabled(false);
    rbtnStop1.setText("1");
    rbtnData8.setEnabled(false);
    rbtnData8.setText("8");
    rbtnData7.setEnabled(false);
    rbtnData7.setText("7");
    rbtnParityEven.setEnabled(false);
    rbtnParityEven.setText("Even");
    rbtnParityOdd.setEnabled(false);
    rbtnParityOdd.setText("Odd");
    rbtnParityNone.setEnabled(false);
    rbtnParityNone.setText("None");
    btnSubmit.setEnabled(false);
    btnSubmit.setToolTipText("");
    btnSubmit.setText("Submit");
    // The old listener is removed and a new one is bound to this instance, so clicks go to the
    // most recently built panel.
    btnSubmit.removeActionListener(btnSubmitListener);
    btnSubmitListener = null;
    btnSubmitListener = new FRS232TermPanel_btnSubmit_actionAdapter(this);
    btnSubmit.addActionListener(btnSubmitListener);
    btnDefault.setEnabled(false);
    btnDefault.setText("Default");
    btnDefault.removeActionListener(btnDefaultListener);
    btnDefaultListener = null;
    btnDefaultListener = new FRS232TermPanel_btnDefault_actionAdapter(this);
    btnDefault.addActionListener(btnDefaultListener);
    lbBaudRate.setFont(new java.awt.Font("Dialog", 1, 12));
    lbBaudRate.setText("Baud Rate");
    lbStopBit.setFont(new java.awt.Font("Dialog", 1, 12));
    lbStopBit.setText("Stop Bit");
    lbDataBit.setFont(new java.awt.Font("Dialog", 1, 12));
    lbDataBit.setToolTipText("");
    lbDataBit.setText("Data Bit");
    lbParity.setFont(new java.awt.Font("Dialog", 1, 12));
    lbParity.setText("Parity");
    ckbTerm.setFont(new java.awt.Font("Dialog", 1, 12));
    ckbTerm.setText("Set Terminal Port Now");
    ckbTerm.removeActionListener(ckbTermListener);
    ckbTermListener = null;
    ckbTermListener = new FRS232TermPanel_ckbTerm_actionAdapter(this);
    ckbTerm.addActionListener(ckbTermListener);

    // The scroll pane takes all extra space in row 0. The Submit/Default row stays at its natural
    // size in the bottom-right corner.
    this.add(scpMain, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
    this.add(plCmd, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
    plCmd.add(btnSubmit, null);
    plCmd.add(btnDefault, null);

    scpMain.getViewport().add(plMain, null);
    plMain.add(plInner, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    // In plInner, column 0 holds the labels and column 1 holds the matching inputs, in rows 1 to 4
    // (baud, stop, data, parity).
    plInner.add(cobBaudRate, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    plInner.add(plStop, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
    plStop.add(rbtnStop1, null);
    plStop.add(rbtnStop2, null);
    plInner.add(plData, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
    plData.add(rbtnData7, null);
    plData.add(rbtnData8, null);
    plInner.add(plParity, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
    plParity.add(rbtnParityNone, null);
    plParity.add(rbtnParityOdd, null);
    plParity.add(rbtnParityEven, null);
    plInner.add(lbBaudRate, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
    plInner.add(lbStopBit, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
    plInner.add(lbDataBit, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
    plInner.add(lbParity, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
    // The checkbox spans both columns in row 0, above the labels and inputs.
    plInner.add(ckbTerm, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    // The groups make each set of radio buttons mutually exclusive, so each setting has at most
    // one selection for the submit handler to read.
    bgStop.add(rbtnStop1);
    bgStop.add(rbtnStop2);
    bgData.add(rbtnData7);
    bgData.add(rbtnData8);
    bgParity.add(rbtnParityNone);
    bgParity.add(rbtnParityOdd);
    bgParity.add(rbtnParityEven);

    // setDisplay calls enableConfig only for non-SCSI devices. For a SCSI device this block also
    // disables the checkbox, so the settings can never be unlocked.
    setDisplay();
    if( SysInfo.boScsiDevice ) {
      btnSubmit.setEnabled(false);
      btnDefault.setEnabled(false);
      ckbTerm.setEnabled( false );
    }
    else  ckbTerm.setEnabled( true );
  }

  /**
   * Clears the checkbox and, for non-SCSI devices, runs enableConfig, which then disables all
   * inputs and both buttons because the box is unticked. It then copies the SysInfo values into
   * the widgets. A stop bit, data bit or parity value outside the handled cases leaves that
   * group's previous selection in place.
   */
  public static void setDisplay() {

    unCheck();

    if( !SysInfo.boScsiDevice )    enableConfig();
    // This explicit disable matters on SCSI devices, where enableConfig is skipped and would not
    // otherwise disable the combo box.
    cobBaudRate.setEnabled( false );

    // JComboBox rejects an index outside 0 to 6 with an IllegalArgumentException.
    cobBaudRate.setSelectedIndex( SysInfo.nTermBaudRate );

    if( SysInfo.nTermStopBit == 1)   rbtnStop1.setSelected(true);
    else if( SysInfo.nTermStopBit == 2)
      rbtnStop2.setSelected(true);

    if( SysInfo.nTermDataBit == 7)   rbtnData7.setSelected(true);
    else if( SysInfo.nTermDataBit == 8)
      rbtnData8.setSelected(true);

    if( SysInfo.nTermParity == 0)    rbtnParityNone.setSelected(true);
    else if( SysInfo.nTermParity == 1)     rbtnParityOdd.setSelected(true);
    else if( SysInfo.nTermParity == 2)    rbtnParityEven.setSelected(true);

  }

  /**
   * setSelected does not fire an ActionEvent, so ckbTerm_actionPerformed does not run here. This
   * is why setDisplay calls enableConfig itself.
   */
  static void unCheck() {
    ckbTerm.setSelected( false );

  }

  /**
   * Does nothing unless the checkbox is ticked. It collects the selections, applies them with up
   * to three attempts, reports each value to the message area, and finally calls setDisplay to
   * lock the panel again.
   */
  void btnSubmit_actionPerformed(ActionEvent e) {
    this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    boolean skipFlag = false;
    int counter = 0;

    if ( ckbTerm.isSelected() ) {
      int tmpBaudRate = 0;
      int tmpStopBit = 0;
      int tmpDataBit = 0;
      int tmpParity = 0;
      // This is the list position, not the rate, and it is compared with the stored position
      // below.
      tmpBaudRate = cobBaudRate.getSelectedIndex();

      // If no radio button in a group is selected, these fall back to stop bit 1, data bit 8 and
      // parity 0 (none).
      if ( rbtnStop1.isSelected() )      tmpStopBit = 1;
      else if ( rbtnStop2.isSelected() ) tmpStopBit = 2;
      else tmpStopBit = 1;

      if ( rbtnData7.isSelected() )      tmpDataBit = 7;
      else if ( rbtnData8.isSelected() ) tmpDataBit = 8;
      else tmpDataBit = 8;

      if ( rbtnParityNone.isSelected() ) tmpParity = 0;
      else if ( rbtnParityOdd.isSelected() )    tmpParity = 1;
      else if ( rbtnParityEven.isSelected() )   tmpParity = 2;
      else tmpParity = 0;
      // Set only after a changed baud rate has been applied. It makes SearchTree.setParentLoc run
      // once the cursor has been reset.
      boolean setLocFlag = false;
      // When the baud rate is unchanged, the command is sent without confirmation. A result of 1
      // means success and anything else counts as a failed attempt. For example, two failures and
      // then a success give counter 1, then 2, then the success branch ends the loop.
      if ( tmpBaudRate == SysInfo.nTermBaudRate)   {
        skipFlag = false;
        counter = 0;
        while( !skipFlag ) {
          int resultCmd = ParsingCmd.setTerminalPort( tmpBaudRate, tmpStopBit, tmpDataBit, tmpParity );
          if( resultCmd==1 ) {
            skipFlag = true;
            MsgType.PrintMsgArea.RS232Params.printBaudRate( resultCmd, "RS232", "Terminal Baud Rate", tmpBaudRate);
            MsgType.PrintMsgArea.printInteger( resultCmd, "RS232", "Terminal Stop Bit", tmpStopBit);
            MsgType.PrintMsgArea.printInteger( resultCmd, "RS232", "Terminal Data Bit", tmpDataBit);
            MsgType.PrintMsgArea.RS232Params.printParity( resultCmd, "RS232", "Terminal Parity", tmpParity);
          }
          else   counter++;
          // Reached on the third failure. The settings are printed with the last failing result
          // code, a failure dialog is shown, and the loop ends.
          if( counter == 3) {
            skipFlag = true;
            counter = 0;
            MsgType.PrintMsgArea.RS232Params.printBaudRate( resultCmd, "RS232", "Terminal Baud Rate", tmpBaudRate);
            MsgType.PrintMsgArea.printInteger( resultCmd, "RS232", "Terminal Stop Bit", tmpStopBit);
            MsgType.PrintMsgArea.printInteger( resultCmd, "RS232", "Terminal Data Bit", tmpDataBit);
            MsgType.PrintMsgArea.RS232Params.printParity( resultCmd, "RS232", "Terminal Parity", tmpParity);
            MsgType.PrintMsgDialog( "ActionFail", "Set Terminal Port Command Fail", getSize(), getLocation() );
          }
        }
      }
      else {
        // A new baud rate may cut the link to the RAID system, so the user must confirm. Cancel is
        // the default button, and closing the dialog returns a value other than 0, which is
        // treated like Cancel.
        Object[] options = {"OK", "Cancel"};
        String msgStr = new String();
        msgStr =
          "The baud rate value was changed that would make the manager unable to " +
          "\r\ncommunicate with the RAID system.  \r\n";
        int n = JOptionPane.showOptionDialog(SysInfo.mainframe,
             msgStr,
             "Warning",
             JOptionPane.OK_CANCEL_OPTION,
             JOptionPane.WARNING_MESSAGE,
             null, options,
             options[1]);
        if (n == 0) {
          skipFlag = false;
          counter = 0;
          while( !skipFlag ) {
            int resultCmd = ParsingCmd.setTerminalPort( tmpBaudRate, tmpStopBit, tmpDataBit, tmpParity );
            if( resultCmd==1 ) {
              skipFlag = true;
              // The literal 1 matches resultCmd here, because this branch runs only on success.
              MsgType.PrintMsgArea.RS232Params.printBaudRate( 1, "RS232", "Terminal Baud Rate", tmpBaudRate);
              MsgType.PrintMsgArea.printInteger( 1, "RS232", "Terminal Stop Bit", tmpStopBit);
              MsgType.PrintMsgArea.printInteger( 1, "RS232", "Terminal Data Bit", tmpDataBit);
              MsgType.PrintMsgArea.RS232Params.printParity( 1, "RS232", "Terminal Parity", tmpParity);
              // After a successful change, the data is fetched again from the server at
              // SysInfo.szIP.
              SearchTree.ReGetDataFromServer(1, SysInfo.szIP);
              setLocFlag = true;
            }
            else   counter++;
            if( counter == 3) {
              skipFlag = true;
              counter = 0;
              MsgType.PrintMsgArea.RS232Params.printBaudRate( resultCmd, "RS232", "Terminal Baud Rate", tmpBaudRate);
              MsgType.PrintMsgArea.printInteger( resultCmd, "RS232", "Terminal Stop Bit", tmpStopBit);
              MsgType.PrintMsgArea.printInteger( resultCmd, "RS232", "Terminal Data Bit", tmpDataBit);
              MsgType.PrintMsgArea.RS232Params.printParity( resultCmd, "RS232", "Terminal Parity", tmpParity);
              MsgType.PrintMsgDialog( "ActionFail", "Set Terminal Port Command Fail", getSize(), getLocation() );
            }
          }
        }
        else {
          // On Cancel, the combo box goes back to the stored position and nothing is sent.
          cobBaudRate.setSelectedIndex(SysInfo.nTermBaudRate);
        }
      }
      // Runs on every path through the ticked case. It unticks the checkbox, disables the inputs
      // and reloads the widgets from SysInfo.
      setDisplay();
      this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      if( setLocFlag ) SearchTree.setParentLoc();
    }
  }

  /**
   * Changes only the widgets. Nothing reaches the device until Submit is pressed. Index 3 is
   * "19200" in strlBaudRate.
   */
  void btnDefault_actionPerformed(ActionEvent e) {
    //Default values: 19200, 1, 8, None
    cobBaudRate.setSelectedIndex(3);
    rbtnStop1.setSelected(true);
    rbtnData8.setSelected(true);
    rbtnParityNone.setSelected(true);
  }

  /**
   * Runs on each click of the checkbox and enables or disables the inputs to match the box's new
   * state.
   */
  void ckbTerm_actionPerformed(ActionEvent e) {
    enableConfig();
  }

  /**
   * nCkbCount counts ticked checkboxes, which here is only ckbTerm. A count of 1 enables the
   * inputs together with Submit and Default. A count of 0 disables all of them, so Submit can
   * never run with locked inputs.
   */
  static void enableConfig() {
    int nCkbCount = 0;

    if ( ckbTerm.isSelected() ) {
      nCkbCount = nCkbCount + 1;
      cobBaudRate.setEnabled(true);
      rbtnStop1.setEnabled(true);
      rbtnStop2.setEnabled(true);
      rbtnData7.setEnabled(true);
      rbtnData8.setEnabled(true);
      rbtnParityNone.setEnabled(true);
      rbtnParityOdd.setEnabled(true);
      rbtnParityEven.setEnabled(true);
    }
    else {
      cobBaudRate.setEnabled(false);
      rbtnStop1.setEnabled(false);
      rbtnStop2.setEnabled(false);
      rbtnData7.setEnabled(false);
      rbtnData8.setEnabled(false);
      rbtnParityNone.setEnabled(false);
      rbtnParityOdd.setEnabled(false);
      rbtnParityEven.setEnabled(false);
    }

    if (nCkbCount == 0) {
      btnSubmit.setEnabled(false);
      btnDefault.setEnabled(false);
    }
    else {
      btnSubmit.setEnabled(true);
      btnDefault.setEnabled(true);
    }
  }

}

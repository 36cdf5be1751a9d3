/*
 * Builds a Swing panel that edits modem serial settings (baud rate, stop bits, data bits, parity)
 * and sends them with ParsingCmd.setModemPort. The editing controls and the three listener
 * adapters are static fields, so every instance shares them, and jbInit swaps in listeners bound
 * to the newest panel. setDisplay loads the controls from the SysInfo modem fields and clears
 * ckbModem, and enableConfig then enables or disables the editors and buttons to match that
 * checkbox. Submit reads the selections, tries the command up to three times, prints the outcome
 * and reloads the display.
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
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

public class FRS232ModemPanel extends JPanel {
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  /**
   * The selected position in this list, not the rate text, is what SysInfo.nModemBaudRate holds
   * and what Submit sends, so reordering entries changes the meaning of stored values; for
   * example, index 4 is "38400".
   */
  static String[] strlBaudRate = {"2400", "4800", "9600", "19200", "38400", "57600", "115200"};
  /**
   * Static so the static setDisplay and enableConfig can reach it; every panel instance shows this
   * same combo box.
   */
  static JComboBox cobBaudRate = new JComboBox(strlBaudRate);
  JScrollPane scpMain = new JScrollPane();
  JPanel plMain = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JPanel plInner = new JPanel();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JPanel plStop = new JPanel();
  static JRadioButton rbtnStop2 = new JRadioButton();
  static JRadioButton rbtnStop1 = new JRadioButton();
  JPanel plData = new JPanel();
  static JRadioButton rbtnData8 = new JRadioButton();
  static JRadioButton rbtnData7 = new JRadioButton();
  JPanel plParity = new JPanel();
  static JRadioButton rbtnParityEven = new JRadioButton();
  static JRadioButton rbtnParityOdd = new JRadioButton();
  static JRadioButton rbtnParityNone = new JRadioButton();
  public static JButton btnSubmit = new JButton();
  JPanel plCmd = new JPanel();
  static JButton btnDefault = new JButton();
  ButtonGroup bgStop = new ButtonGroup();
  ButtonGroup bgData = new ButtonGroup();
  ButtonGroup bgParity = new ButtonGroup();
  JLabel lbBaudRate = new JLabel();
  JLabel lbStopBit = new JLabel();
  JLabel lbDataBit = new JLabel();
  JLabel lbParity = new JLabel();
  static JCheckBox ckbModem = new JCheckBox();
  /**
   * These hold the adapter currently attached to each static control, so jbInit can detach it
   * before attaching a new one.
   */
  static FRS232ModemPanel_btnSubmit_actionAdapter btnSubmitListener;
  static FRS232ModemPanel_btnDefault_actionAdapter btnDefaultListener;
  static FRS232ModemPanel_ckbModem_actionAdapter ckbModemListener;

  //Construct the panel
  public FRS232ModemPanel() {
    // If jbInit throws, the trace is printed and the panel is still returned, possibly only partly
    // laid out.
    try  {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  //Component initialization
  void jbInit() throws Exception  {
    this.setLayout(gridBagLayout1);
    plMain.setLayout(gridBagLayout2);
    plInner.setLayout(gridBagLayout3);
    // The radio buttons start disabled; only enableConfig turns them on, and it does so only while
    // ckbModem is ticked.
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
    // The button is static, so without this removal each new panel would add one more listener and
    // a click would run the handler of every panel built so far. On the first build the field is
    // null, and Swing ignores a request to remove a null listener.
    btnSubmit.removeActionListener(btnSubmitListener);
    btnSubmitListener = null;
    btnSubmitListener = new FRS232ModemPanel_btnSubmit_actionAdapter(this);
    btnSubmit.addActionListener(btnSubmitListener);
    btnDefault.setEnabled(false);
    btnDefault.setText("Default");

    btnDefault.removeActionListener(btnDefaultListener);
    btnDefaultListener = null;
    btnDefaultListener = new FRS232ModemPanel_btnDefault_actionAdapter(this);
    btnDefault.addActionListener(btnDefaultListener);

    // Style 1 is Font.BOLD.
    lbBaudRate.setFont(new java.awt.Font("Dialog", 1, 12));
    lbBaudRate.setText("Baud Rate");
    lbStopBit.setFont(new java.awt.Font("Dialog", 1, 12));
    lbStopBit.setText("Stop Bit");
    lbDataBit.setFont(new java.awt.Font("Dialog", 1, 12));
    lbDataBit.setText("Data Bit");
    lbParity.setFont(new java.awt.Font("Dialog", 1, 12));
    lbParity.setText("Parity");
    ckbModem.setFont(new java.awt.Font("Dialog", 1, 12));
    ckbModem.setText("Set Modem Port Now");

    ckbModem.removeActionListener(ckbModemListener);
    ckbModemListener = null;
    ckbModemListener = new FRS232ModemPanel_ckbModem_actionAdapter(this);
    ckbModem.addActionListener(ckbModemListener);

    // The scroll pane takes all spare space (weights 1.0), and the Submit/Default row sits below
    // it, anchored to the bottom right.
    this.add(scpMain, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
    this.add(plCmd, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
    plCmd.add(btnSubmit, null);
    plCmd.add(btnDefault, null);
    scpMain.getViewport().add(plMain, null);
    plMain.add(plInner, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    plInner.add(cobBaudRate, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    plInner.add(plStop, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
    plStop.add(rbtnStop1, null);
    plStop.add(rbtnStop2, null);
    plInner.add(plData, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
    plData.add(rbtnData7, null);
    plData.add(rbtnData8, null);
    plInner.add(plParity, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
    plParity.add(rbtnParityNone, null);
    plParity.add(rbtnParityOdd, null);
    plParity.add(rbtnParityEven, null);
    plInner.add(lbBaudRate, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
    bgStop.add(rbtnStop2);
    bgStop.add(rbtnStop1);
    bgData.add(rbtnData7);
    bgData.add(rbtnData8);
    bgParity.add(rbtnParityNone);
    bgParity.add(rbtnParityOdd);
    bgParity.add(rbtnParityEven);
    plInner.add(lbStopBit, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
    plInner.add(lbDataBit, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
    plInner.add(lbParity, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
    // ckbModem spans both grid columns in row 0, above the label/editor rows 1 to 4.
    plInner.add(ckbModem, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    //Initialize values
    this.setDisplay();
    // With the SCSI flag set, the checkbox and both buttons stay disabled. setDisplay also skipped
    // enableConfig in that case, so the editors remain disabled from the settings above.
    if (SysInfo.boScsiDevice == true) {
      btnSubmit.setEnabled(false);
      btnDefault.setEnabled(false);
      ckbModem.setEnabled(false);
    } else {
      ckbModem.setEnabled(true);
    }//if

  }

  //Fill in displayed Value
  public static void setDisplay() {
    // Clearing the checkbox first means that when enableConfig runs below it disables the editors
    // and buttons, so every refresh leaves the settings locked until the user ticks the box again.
    unCheck();

    if (SysInfo.boScsiDevice == false) enableConfig();

    cobBaudRate.setEnabled(false);
    // SysInfo.nModemBaudRate must be an index from 0 to 6 into strlBaudRate; JComboBox throws
    // IllegalArgumentException for any index below -1 or at or beyond its item count.
    cobBaudRate.setSelectedIndex(SysInfo.nModemBaudRate);
    // A stop-bit value other than 1 or 2 leaves the radio selection as it was. The same holds for
    // data bits other than 7 or 8 and for parity other than 0, 1 or 2.
    if (SysInfo.nModemStopBit == 1) {
      rbtnStop1.setSelected(true);
    } else if (SysInfo.nModemStopBit == 2) {
      rbtnStop2.setSelected(true);
    }
    if (SysInfo.nModemDataBit == 7) {
      rbtnData7.setSelected(true);
    } else if (SysInfo.nModemDataBit == 8) {
      rbtnData8.setSelected(true);
    }
    // Parity code mapping: 0 = None, 1 = Odd, 2 = Even. btnSubmit_actionPerformed uses the same
    // mapping in reverse.
    if (SysInfo.nModemParity == 0) {
      rbtnParityNone.setSelected(true);
    } else if (SysInfo.nModemParity == 1) {
      rbtnParityOdd.setSelected(true);
    } else if (SysInfo.nModemParity == 2) {
      rbtnParityEven.setSelected(true);
    }
  }

  public static void unCheck() {
    // setSelected does not fire an ActionEvent, so ckbModem_actionPerformed does not run here;
    // callers must call enableConfig themselves to update the controls.
    ckbModem.setSelected(false);
  }

  //Action of submit button
  void btnSubmit_actionPerformed(ActionEvent e) {
    this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

    int tmpBaudRate, tmpStopBit, tmpDataBit, tmpParity;
    boolean skipFlag;

    int counter = 0;
    int resultCmd;  // Result of command

    // Nothing is sent unless ckbModem is ticked; otherwise the method only switches the cursor to
    // wait and back.
    if (ckbModem.isSelected()) {
      tmpBaudRate = 0;
      tmpStopBit = 0;
      tmpDataBit = 0;
      tmpParity = 0;
      tmpBaudRate = cobBaudRate.getSelectedIndex();
      // If no button in a group is selected, the fallbacks (stop 1, data 8, parity None) are the
      // same values the Default button selects.
      if (rbtnStop1.isSelected()) {
        tmpStopBit = 1;
      } else if (rbtnStop2.isSelected()) {
        tmpStopBit = 2;
      } else {
        tmpStopBit = 1;
      }
      if (rbtnData7.isSelected()) {
        tmpDataBit = 7;
      } else if (rbtnData8.isSelected()) {
        tmpDataBit = 8;
      } else {
        tmpDataBit = 8;
      }
      if (rbtnParityNone.isSelected()) {
        tmpParity = 0;
      } else if (rbtnParityOdd.isSelected()) {
        tmpParity = 1;
      } else if (rbtnParityEven.isSelected()) {
        tmpParity = 2;
      } else {
        tmpParity = 0;
      }
      // prepare for commands
      skipFlag = false;
      counter = 0;
      // A result of 1 ends the loop as a success, and any other result counts a failure. For
      // example, results 0, 0, 1 mean three calls and one success printout; results 0, 0, 0 mean
      // three calls, a printout carrying the last failure code, and an error dialog. On success
      // counter is still below 3, so the failure branch does not also run.
      while (!skipFlag) {
        resultCmd = ParsingCmd.setModemPort(tmpBaudRate, tmpStopBit, tmpDataBit, tmpParity);
        if (resultCmd == 1) {
          skipFlag = true;
          MsgType.PrintMsgArea.RS232Params.printBaudRate(resultCmd, "RS232", "Modem Baud Rate", tmpBaudRate);
          MsgType.PrintMsgArea.printInteger(resultCmd, "RS232", "Modem Stop Bit", tmpStopBit);
          MsgType.PrintMsgArea.printInteger(resultCmd, "RS232", "Modem Data Bit", tmpDataBit);
          MsgType.PrintMsgArea.RS232Params.printParity(resultCmd, "RS232", "Modem Parity", tmpParity);
        } else {
          counter++;
        }//if
        if (counter == 3) {
          skipFlag = true;
          counter = 0;
          MsgType.PrintMsgArea.RS232Params.printBaudRate(resultCmd, "RS232", "Modem Baud Rate", tmpBaudRate);
          MsgType.PrintMsgArea.printInteger(resultCmd, "RS232", "Modem Stop Bit", tmpStopBit);
          MsgType.PrintMsgArea.printInteger(resultCmd, "RS232", "Modem Data Bit", tmpDataBit);
          MsgType.PrintMsgArea.RS232Params.printParity(resultCmd, "RS232", "Modem Parity", tmpParity);
          MsgType.PrintMsgDialog("ActionFail", "Set Modem Port Command Fail", getSize(), getLocation());
        }
      }//while
      // update screen message
      this.setDisplay();
    }
    this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

  //Action of Default button
  void btnDefault_actionPerformed(ActionEvent e) {
    // Index 4 selects "38400". This only changes the controls; nothing is sent until Submit is
    // pressed.
    cobBaudRate.setSelectedIndex(4);
    rbtnStop1.setSelected(true);
    rbtnData8.setSelected(true);
    rbtnParityNone.setSelected(true);
  }

  //Action of ckbModem checkbox
  void ckbModem_actionPerformed(ActionEvent e) {
    enableConfig();
  }

  //Function of checkbox
  static void enableConfig() {
    // nCkbCount becomes 1 exactly when ckbModem is ticked, so Submit and Default are enabled
    // together with the editors and disabled with them.
    int nCkbCount = 0;
    if (ckbModem.isSelected()) {
      nCkbCount++;
      cobBaudRate.setEnabled(true);
      rbtnStop1.setEnabled(true);
      rbtnStop2.setEnabled(true);
      rbtnData7.setEnabled(true);
      rbtnData8.setEnabled(true);
      rbtnParityNone.setEnabled(true);
      rbtnParityOdd.setEnabled(true);
      rbtnParityEven.setEnabled(true);
    } else {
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
    } else {
      btnSubmit.setEnabled(true);
      btnDefault.setEnabled(true);
    }
  }
}

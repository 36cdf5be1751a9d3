/*
 * Builds a Swing form for disk cloning, replacing a cloned disk, SMART monitoring and disk
 * self-testing, and sends the ticked choices as commands through ParsingCmd. Its widgets and
 * listener fields are static, so every instance shares one set. jbInit fills the disk lists from
 * the SysInfo slot flags, lays out the grid and swaps in fresh listeners, then calls setDisplay to
 * reset the form. Ticking a checkbox enables its group and, through enableConfig, the Submit and
 * Default buttons. Submit sends one command per ticked group in a fixed order, tries each up to
 * three times, and then clears the form through unCheck.
 */
package MelleVel;

import ElvaLio.DeviceIdentify;
import ElvaLio.MsgType;
import ElvaLio.ParsingCmd;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class FSysDiskPanel extends JPanel {
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JPanel plCmd = new JPanel();
  JPanel plMain = new JPanel();
  JPanel plInner = new JPanel();
  JScrollPane scpMain = new JScrollPane();
  /**
   * Public and static, so code outside this class reaches the same two buttons; within this class
   * they are enabled only while at least one checkbox is ticked.
   */
  public static JButton btnSubmit = new JButton();
  public static JButton btnDefault = new JButton();
  /**
   * Submit sends the selected position plus one as the clone type, so the order matters: "Swap
   * after clone" goes out as 2 and "Stop" as 3, while the replace action uses 4, past this list.
   */
  private static String[] strlCloneMode = {"Permanent clone",
      "Swap after clone", "Stop"};
  /**
   * Sent as position plus one, so "Disable" is 1 and "Swap after clone" is 4; setDisplay selects
   * position SysInfo.SMART minus one, so this order must match both.
   */
  private static String[] strlSMARTMode = {"Disable", "Alert only",
      "Permanent clone", "Swap after clone"};
  /**
   * Each text is parsed as a number at submit and sent as a byte, so each must fit in one;
   * setDisplay maps a stored value back to its position through a switch on these same four
   * numbers.
   */
  private static String[] strlSMARTTime = {"60", "30", "15", "1"};
  /**
   * Sent as position plus one: short test 1, extended test 2, stop 3.
   */
  private static String[] strlDST = {"Short Self Test",
      "Extended Self Test", "Stop Self Test"};

  /**
   * Every widget is static, so all panels share one set; Container.add moves a component out of
   * any earlier parent, so the most recently constructed panel is the one that shows them.
   */
  private static JCheckBox ckbClone = new JCheckBox();
  private static JLabel LabelCloneAct = new JLabel();
  private static JComboBox cbxCloneAction = new JComboBox(strlCloneMode);
  private static JLabel LabelCloneSDisk = new JLabel();
  /**
   * The source and target lists hold 1-based slot numbers as text and are filled only in jbInit;
   * submit parses the text and subtracts one.
   */
  private static JComboBox cbxCloneSDisk = new JComboBox();
  private static JLabel LabelCloneTDisk = new JLabel();
  private static JComboBox cbxCloneTDisk = new JComboBox();

  private static JCheckBox ckbReplaceClone = new JCheckBox();
  private static JLabel LabelReplace = new JLabel();
  private static JComboBox cbxCloneReplace = new JComboBox();

  private static JCheckBox ckbSMART = new JCheckBox();
  private static JLabel LabelSMARTMode = new JLabel();
  private static JComboBox cbxSMARTMode = new JComboBox(strlSMARTMode);
  private static JLabel LabelSMARTMin = new JLabel();
  private static JLabel LabelSMARTTime = new JLabel();
  private static JComboBox cbxSMARTTime = new JComboBox(strlSMARTTime);

  private static JCheckBox ckbDST = new JCheckBox();
  private static JLabel LabelDSTType = new JLabel();
  private static JComboBox cbxDSTType = new JComboBox(strlDST);
  private static JLabel LabelDSTDisk = new JLabel();
  private static JComboBox cbxDSTDisk = new JComboBox();

  /**
   * Any exception from building the form is printed and swallowed, so the panel can come back
   * partly built.
   */
  public FSysDiskPanel() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Runs once per constructed panel, in this order: button setup, disk-list filling and listener
   * swaps, grid layout, then setDisplay to reset the state.
   */
  void jbInit() throws Exception {
    this.setLayout(gridBagLayout1);
    plMain.setLayout(gridBagLayout2);
    plInner.setLayout(gridBagLayout3);
    btnSubmit.setEnabled(false);
    btnSubmit.setToolTipText("");
    btnSubmit.setText("Submit");
    // The button is static, so every new panel would stack another listener on it; removing the
    // one kept in the static field first leaves a single listener, bound to this newest panel. The
    // field is null before the first panel is built.
    btnSubmit.removeActionListener(this.btnSubmitListener);
    this.btnSubmitListener = null;
    this.btnSubmitListener = new FSysDiskPanel_btnSubmit_actionAdapter(this);
    btnSubmit.addActionListener(this.btnSubmitListener);
    btnDefault.setEnabled(false);
    btnDefault.setText("Default");
    btnDefault.removeActionListener(this.btnDefaultListener);
    this.btnDefaultListener = null;
    this.btnDefaultListener = new FSysDiskPanel_btnDefault_actionAdapter(this);
    btnDefault.addActionListener(this.btnDefaultListener);
    ckbClone.setFont(new java.awt.Font("Dialog", 1, 14));
    ckbClone.setText("Disk Cloning");
    LabelCloneAct.setFont(new java.awt.Font("Dialog", 1, 12));
    LabelCloneAct.setText("Action : ");
    LabelCloneSDisk.setFont(new java.awt.Font("Dialog", 1, 12));
    LabelCloneSDisk.setText("Source Disk :");
    LabelCloneTDisk.setFont(new java.awt.Font("Dialog", 1, 12));
    LabelCloneTDisk.setText("Target Disk :");
    // Cleared first because the static combos still hold the items from any earlier panel;
    // setDisplay does not refill them, so the lists show SysInfo as it was at the latest
    // construction.
    cbxCloneSDisk.removeAllItems();
    cbxCloneTDisk.removeAllItems();
    // Each online slot lands in exactly one list: a slot with none of the spare, cloning or cloned
    // flags becomes a source, and one with any of them becomes a target. Offline slots are left
    // out. Slot index 3 is shown as "4".
    for (int i = 0; i < DeviceIdentify.MaxDiskSize; i++) {
      if (SysInfo.bolSlotOnline[i]) {
        if (! (SysInfo.bolSlotSpare[i] || SysInfo.bolSlotCloning[i] ||
               SysInfo.bolSlotCloned[i])) {
          cbxCloneSDisk.addItem(Integer.toString(i + 1));
        }
        else {
          cbxCloneTDisk.addItem(Integer.toString(i + 1));
        }
      }
    }
    // The same remove-then-add swap as for the buttons, so the shared checkbox keeps one listener.
    ckbClone.removeActionListener(this.ckbCloneListener);
    this.ckbCloneListener = null;
    this.ckbCloneListener = new FSysDiskPanel_ckbClone_actionAdapter(this);
    ckbClone.addActionListener(this.ckbCloneListener);
    ckbReplaceClone.setFont(new java.awt.Font("Dialog", 1, 14));
    ckbReplaceClone.setText("Replace Cloned Disk");
    LabelReplace.setFont(new java.awt.Font("Dialog", 1, 12));
    LabelReplace.setText("Source Disk :");
    cbxCloneReplace.removeAllItems();
    // Only slots with a clone source (CxS 0 or more; -1 is none) are listed. Both numbers are shown
    // plus one, so CxS[4] == 2 reads "5 Disk replace 3 Disk". Submit finds the slot by counting
    // the same entries, so this filter must match the loop there.
    for (int i = 0; i < 16; i++) {
      if (SysInfo.CxS[i] >= 0) {
        cbxCloneReplace.addItem(new StringBuffer().append(Integer.toString(i + 1)).
                                append(" Disk replace ").append(SysInfo.CxS[i] +
            1).append(" Disk").toString());
      }
    }
    ckbReplaceClone.removeActionListener(this.ckbReplaceCloneListener);
    this.ckbReplaceCloneListener = null;
    this.ckbReplaceCloneListener = new FSysDiskPanel_ckbReplaceClone_actionAdapter(this);
    ckbReplaceClone.addActionListener(this.ckbReplaceCloneListener);
    ckbSMART.setFont(new java.awt.Font("Dialog", 1, 14));
    ckbSMART.setText("S.M.A.R.T.");
    LabelSMARTMode.setFont(new java.awt.Font("Dialog", 1, 12));
    LabelSMARTMode.setText("Mode : ");
    LabelSMARTMin.setFont(new java.awt.Font("Dialog", 1, 12));
    LabelSMARTMin.setText("minutes");
    LabelSMARTTime.setFont(new java.awt.Font("Dialog", 1, 12));
    LabelSMARTTime.setText("Check Time : ");
    ckbSMART.removeActionListener(this.ckbSMARTListener);
    this.ckbSMARTListener = null;
    this.ckbSMARTListener = new FSysDiskPanel_ckbSMART_actionAdapter(this);
    ckbSMART.addActionListener(this.ckbSMARTListener);
    ckbDST.setFont(new java.awt.Font("Dialog", 1, 14));
    ckbDST.setText("Disk Self Testing");
    LabelDSTType.setFont(new java.awt.Font("Dialog", 1, 12));
    LabelDSTType.setText("DST Type :");
    LabelDSTDisk.setFont(new java.awt.Font("Dialog", 1, 12));
    LabelDSTDisk.setText("Selected Disk :");
    cbxDSTDisk.removeAllItems();
    // Every online slot can be self-tested whatever its spare or clone flags, so this list can
    // hold the same slots as both clone lists.
    for (int i = 0; i < DeviceIdentify.MaxDiskSize; i++) {
      if (SysInfo.bolSlotOnline[i]) {
        cbxDSTDisk.addItem(Integer.toString(i + 1));
      }
    }
    ckbDST.removeActionListener(this.ckbDSTListener);
    this.ckbDSTListener = null;
    this.ckbDSTListener = new FSysDiskPanel_ckbDST_actionAdapter(this);
    ckbDST.addActionListener(this.ckbDSTListener);

    // Rows 0 to 3 hold cloning, 4 and 5 replacement, 6 to 8 SMART and 9 to 11 self-test. Each
    // checkbox sits flush left, and its labels get a 50-pixel left inset so they read as indented
    // under it.
    plInner.add(ckbClone, new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0,
                                                 GridBagConstraints.NORTHWEST,
                                                 GridBagConstraints.NONE,
                                                 new Insets(0, 0, 0, 0), 0, 0));
    plInner.add(LabelCloneAct, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                                      GridBagConstraints.WEST,
                                                      GridBagConstraints.NONE,
                                                      new Insets(5, 50, 0, 0),
                                                      0, 0));
    plInner.add(cbxCloneAction,
                new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(5, 5, 0, 0), 0, 0));
    plInner.add(LabelCloneSDisk, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
        GridBagConstraints.WEST,
        GridBagConstraints.NONE,
        new Insets(5, 50, 0, 0),
        0, 0));
    plInner.add(cbxCloneSDisk,
                new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(5, 5, 0, 0), 0, 0));
    plInner.add(LabelCloneTDisk, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
        GridBagConstraints.WEST,
        GridBagConstraints.NONE,
        new Insets(5, 50, 0, 0),
        0, 0));
    plInner.add(cbxCloneTDisk,
                new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(5, 5, 0, 0), 0, 0));
    plInner.add(ckbReplaceClone,
                new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(10, 0, 0, 0), 0, 0));
    plInner.add(LabelReplace, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
        GridBagConstraints.WEST,
        GridBagConstraints.NONE,
        new Insets(5, 50, 0, 0),
        0, 0));
    plInner.add(cbxCloneReplace,
                new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(5, 5, 0, 0), 0, 0));
    plInner.add(ckbSMART, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0,
                                                 GridBagConstraints.WEST,
                                                 GridBagConstraints.NONE,
                                                 new Insets(10, 0, 0, 0), 0, 0));
    plInner.add(LabelSMARTMode, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0,
        GridBagConstraints.WEST,
        GridBagConstraints.NONE,
        new Insets(5, 50, 0, 0),
        0, 0));
    plInner.add(cbxSMARTMode,
                new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(5, 5, 0, 0), 0, 0));
    // The "minutes" label takes column 2 of row 8, to the right of the check-time combo in column
    // 1.
    plInner.add(LabelSMARTMin,
                new GridBagConstraints(2, 8, 1, 1, 0.0, 0.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(5, 10, 0, 0), 0, 0));
    plInner.add(LabelSMARTTime,
                new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(5, 50, 0, 0), 0, 0));
    plInner.add(cbxSMARTTime,
                new GridBagConstraints(1, 8, 1, 1, 0.0, 0.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(5, 5, 0, 0), 0, 0));
    plInner.add(ckbDST, new GridBagConstraints(0, 9, 5, 1, 0.0, 0.0,
                                               GridBagConstraints.WEST,
                                               GridBagConstraints.NONE,
                                               new Insets(10, 0, 0, 0), 0, 0));
    plInner.add(LabelDSTType, new GridBagConstraints(0, 10, 1, 1, 0.0, 0.0,
        GridBagConstraints.WEST,
        GridBagConstraints.NONE,
        new Insets(5, 50, 0, 0),
        0, 0));
    plInner.add(cbxDSTType,
                new GridBagConstraints(1, 10, 2, 1, 0.0, 0.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(5, 5, 0, 0), 0, 0));
    plInner.add(LabelDSTDisk,
                new GridBagConstraints(0, 11, 1, 1, 0.0, 0.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(5, 50, 0, 0), 0, 0));
    plInner.add(cbxDSTDisk,
                new GridBagConstraints(1, 11, 1, 1, 0.0, 0.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(5, 5, 0, 0), 0, 0));
    // The button strip takes row 1 below the scroll pane, anchored bottom-right with no weight, so
    // only the scroll pane in row 0 grows with the panel.
    this.add(plCmd, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0,
                                           GridBagConstraints.SOUTHEAST,
                                           GridBagConstraints.NONE,
                                           new Insets(0, 0, 5, 5), 0, 0));
    plCmd.add(btnSubmit, null);
    plCmd.add(btnDefault, null);
    this.add(scpMain, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                             GridBagConstraints.NORTHWEST,
                                             GridBagConstraints.BOTH,
                                             new Insets(10, 10, 10, 10), 0, 0));
    // plMain is the scroll pane's view, and plInner is anchored top-left in it without fill, so
    // the form keeps its natural size and scrolls when the panel is smaller.
    scpMain.getViewport().add(plMain, null);
    plMain.add(plInner, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                               GridBagConstraints.NORTHWEST,
                                               GridBagConstraints.NONE,
                                               new Insets(10, 10, 0, 0), 0, 0));

    // Runs last, so a freshly built form starts with no checkbox ticked and every group disabled,
    // and the four checkboxes are enabled or disabled from SysInfo.
    setDisplay();

  }

  /**
   * Resets the form and loads the SMART selections from SysInfo. Checkboxes are disabled for SCSI
   * devices and enabled for any other.
   */
  public static void setDisplay() {
//  reset interface
    unCheck();
//  SCSI devices support none of these functions
    if (SysInfo.boScsiDevice) {
      ckbClone.setEnabled(false);
      ckbReplaceClone.setEnabled(false);
      ckbSMART.setEnabled(false);
      ckbDST.setEnabled(false);
    }
    else {
      ckbClone.setEnabled(true);
      ckbReplaceClone.setEnabled(true);
      ckbSMART.setEnabled(true);
      ckbDST.setEnabled(true);
    }
//  set SMART
    cbxSMARTMode.setSelectedIndex(SysInfo.SMART - 1);
    // Picks the time entry whose text equals SysInfo.SMART; for example 15 selects position 2. Any
    // other value falls back to position 0, which is "60".
    switch (SysInfo.SMART) {
      case 60:
        cbxSMARTTime.setSelectedIndex(0);
        break;
      case 30:
        cbxSMARTTime.setSelectedIndex(1);
        break;
      case 15:
        cbxSMARTTime.setSelectedIndex(2);
        break;
      case 1:
        cbxSMARTTime.setSelectedIndex(3);
        break;
      default:
        cbxSMARTTime.setSelectedIndex(0);
        break;
    }
  }

  /**
   * Returns the form to its idle state. setSelected does not fire ActionEvents, so the checkbox
   * handlers do not run; every dependent label and combo is therefore disabled here directly.
   * Combo selections are kept.
   */
  static void unCheck() {
    ckbClone.setSelected(false);
    ckbReplaceClone.setSelected(false);
    ckbSMART.setSelected(false);
    ckbDST.setSelected(false);

    btnSubmit.setEnabled(false);
    btnDefault.setEnabled(false);

    LabelCloneAct.setEnabled(false);
    cbxCloneAction.setEnabled(false);
    LabelCloneSDisk.setEnabled(false);
    cbxCloneSDisk.setEnabled(false);
    LabelCloneTDisk.setEnabled(false);
    cbxCloneTDisk.setEnabled(false);
    LabelReplace.setEnabled(false);
    cbxCloneReplace.setEnabled(false);
    LabelSMARTMode.setEnabled(false);
    LabelSMARTMin.setEnabled(false);
    cbxSMARTMode.setEnabled(false);
    LabelSMARTTime.setEnabled(false);
    cbxSMARTTime.setEnabled(false);
    LabelDSTType.setEnabled(false);
    cbxDSTType.setEnabled(false);
    LabelDSTDisk.setEnabled(false);
    cbxDSTDisk.setEnabled(false);
  }

  /**
   * Counts the ticked checkboxes, giving 0 to 4; callers only test whether the count is zero.
   */
  int isCheck() {
    int nCount = 0;
    if (ckbClone.isSelected()) {
      nCount++;
    }
    if (ckbReplaceClone.isSelected()) {
      nCount++;
    }
    if (ckbSMART.isSelected()) {
      nCount++;
    }
    if (ckbDST.isSelected()) {
      nCount++;
    }
    return nCount;
  }

  /**
   * Sends a command for each ticked group in the order cloning, replacement, SMART, self-test. A
   * result of 1 ends that group's loop and is logged; after a third failure the last result is
   * logged and a failure dialog is shown. One group's failure does not stop the later groups.
   */
  void btnSubmit_actionPerformed(ActionEvent e) {
    // The command calls run inline in this handler, so the wait cursor covers all of them; it is
    // reset at the end even when nothing is ticked.
    this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    boolean skipFlag = false;
    int counter = 0;

    if (isCheck() != 0) {
      int resultCmd = 1;
      boolean tmpBool = false;

      // Skipped without a message when either disk list is empty, because there is then no
      // selected item to parse.
      if (ckbClone.isSelected() && cbxCloneSDisk.getSelectedItem() != null &&
          cbxCloneTDisk.getSelectedItem() != null) {
        byte clonetype = 0;
        int sdisk = 0;
        int tdisk = 0;

        skipFlag = false;
        counter = 0;
        // Action position plus one, so "Stop" at position 2 is sent as 3; the disk texts become
        // 0-based slots, so "5" is sent as 4.
        clonetype = (byte) (cbxCloneAction.getSelectedIndex() + 1);
        sdisk = new Integer(cbxCloneSDisk.getSelectedItem().toString()).intValue() -
            1;
        tdisk = new Integer(cbxCloneTDisk.getSelectedItem().toString()).intValue() -
            1;

        // counter counts failed attempts. Fail, fail, success makes three calls and one log entry;
        // three failures make three calls, then the log entry and the dialog. Failures before the
        // last are not logged.
        while (skipFlag == false) {
          resultCmd = ParsingCmd.setCloning(clonetype, sdisk, tdisk);
          if (resultCmd == 1) {
            skipFlag = true;
            MsgType.PrintMsgArea.printNoParam(resultCmd,
                "Clone & SMART", "set Cloning");
          }
          else {
            counter++;
          }
          if (counter == 3) {
            skipFlag = true;
            counter = 0;
            MsgType.PrintMsgArea.printNoParam(resultCmd,
                "Clone & SMART", "set Cloning");
            MsgType.PrintMsgDialog("ActionFail", "Set cloning Command Fail",
                                   this.getSize(), this.getLocation());
          }
        }
      }
      // An index of -1 means the list is empty, so nothing is sent.
      if (ckbReplaceClone.isSelected() && cbxCloneReplace.getSelectedIndex() >= 0) {
        byte clonetype = 4;
        int diskindex = 0;
        int sdisk = 0;
        int tdisk = 0;

        skipFlag = false;
        counter = 0;

        // The combo index counts only slots with CxS 0 or more, so the same filter is walked to
        // recover slot i. With a source at 2 and 7, index 1 gives tdisk 7 and sdisk CxS[7].
        // Values sent are those shown minus one. With no match both stay 0.
        diskindex = cbxCloneReplace.getSelectedIndex();
        for (int i = 0; i < 16; i++) {
          if (SysInfo.CxS[i] >= 0) {
            if (diskindex == 0) {
              sdisk = SysInfo.CxS[i];
              tdisk = i;
              break;
            }
            else {
              diskindex--;
            }
          }
        }
        while (skipFlag == false) {
          resultCmd = ParsingCmd.setCloning(clonetype, sdisk, tdisk);
          if (resultCmd == 1) {
            skipFlag = true;
            MsgType.PrintMsgArea.printNoParam(resultCmd,
                "Clone & SMART", "set Cloning");
          }
          else {
            counter++;
          }
          if (counter == 3) {
            skipFlag = true;
            counter = 0;
            MsgType.PrintMsgArea.printNoParam(resultCmd,
                "Clone & SMART", "set Cloning");
            MsgType.PrintMsgDialog("ActionFail", "Set cloning Command Fail",
                                   this.getSize(), this.getLocation());
          }
        }
      }
      if (ckbSMART.isSelected()) {
        byte smarttype = 0;
        byte checktime = 0;

        skipFlag = false;
        counter = 0;
        // Mode position plus one and the time text as a number, so "Alert only" with "15" sends 2
        // and 15.
        smarttype = (byte) (cbxSMARTMode.getSelectedIndex() + 1);
        checktime = new Integer(cbxSMARTTime.getSelectedItem().toString()).
            byteValue();
        while (skipFlag == false) {
          resultCmd = ParsingCmd.setSMART(smarttype, checktime);
          if (resultCmd == 1) {
            skipFlag = true;
            MsgType.PrintMsgArea.printNoParam(resultCmd,
                "Clone & SMART", "set SMART mode");
          }
          else {
            counter++;
          }
          if (counter == 3) {
            skipFlag = true;
            counter = 0;
            MsgType.PrintMsgArea.printNoParam(resultCmd,
                "Clone & SMART", "set SMART mode");
            MsgType.PrintMsgDialog("ActionFail", "Set  SMART mode Command Fail",
                                   this.getSize(), this.getLocation());
          }
        }
      }
      if (ckbDST.isSelected()) {
        byte DSTtype = 0;
        int disk = 0;

        skipFlag = false;
        counter = 0;
        // Type position plus one and the disk text minus one, so "Extended Self Test" on disk "3"
        // sends type 2 for slot 2.
        DSTtype = (byte) (cbxDSTType.getSelectedIndex() + 1);
        disk = new Integer(cbxDSTDisk.getSelectedItem().toString()).intValue() -
            1;
        while (skipFlag == false) {
          resultCmd = ParsingCmd.setDiskDST(DSTtype, disk);
          if (resultCmd == 1) {
            skipFlag = true;
            MsgType.PrintMsgArea.printNoParam(resultCmd,
                "Clone & SMART", "Set disk self testing");
          }
          else {
            counter++;
          }
          if (counter == 3) {
            skipFlag = true;
            counter = 0;
            MsgType.PrintMsgArea.printNoParam(resultCmd,
                "Clone & SMART", "Set disk self testing");
            MsgType.PrintMsgDialog("ActionFail", "Set disk self testing Fail",
                                   this.getSize(), this.getLocation());
          }
        }
      }
      // Clears every tick and disables the buttons whether or not the commands succeeded, so
      // another submit needs the boxes ticked again.
      unCheck();
    }
    this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

  /**
   * Clears the ticks and disables the groups only; combo selections and the disk lists stay as
   * they were.
   */
  void btnDefault_actionPerformed(ActionEvent e) {
    unCheck();
  }

  /**
   * Keeps both buttons enabled exactly when at least one box is ticked. This class always toggles
   * the two together, so Submit's state stands for both, and nothing changes if Submit is already
   * enabled.
   */
  void enableConfig() {
    if (isCheck() == 0) {
      btnSubmit.setEnabled(false);
      btnDefault.setEnabled(false);
    }
    else {
      if (btnSubmit.isEnabled() == false) {
        btnSubmit.setEnabled(true);
        btnDefault.setEnabled(true);
      }
    }
  }

  /**
   * The ActionEvent arrives after the tick has toggled, so the buttons are updated first from the
   * new count, and then the cloning controls are set to match the tick.
   */
  void ckbClone_actionPerformed(ActionEvent e) {
    enableConfig();
    if (ckbClone.isSelected()) {
      LabelCloneAct.setEnabled(true);
      cbxCloneAction.setEnabled(true);
      LabelCloneSDisk.setEnabled(true);
      cbxCloneSDisk.setEnabled(true);
      LabelCloneTDisk.setEnabled(true);
      cbxCloneTDisk.setEnabled(true);
    }
    else {
      LabelCloneAct.setEnabled(false);
      cbxCloneAction.setEnabled(false);
      LabelCloneSDisk.setEnabled(false);
      cbxCloneSDisk.setEnabled(false);
      LabelCloneTDisk.setEnabled(false);
      cbxCloneTDisk.setEnabled(false);
    }
  }

  /**
   * Same pattern as the cloning handler, for the replacement label and its combo.
   */
  void ckbReplaceClone_actionPerformed(ActionEvent e) {
    enableConfig();
    if (ckbReplaceClone.isSelected()) {
      LabelReplace.setEnabled(true);
      cbxCloneReplace.setEnabled(true);
    }
    else {
      LabelReplace.setEnabled(false);
      cbxCloneReplace.setEnabled(false);
    }
  }

  /**
   * Same pattern, for the SMART mode and check-time controls and the "minutes" label.
   */
  void ckbSMART_actionPerformed(ActionEvent e) {
    enableConfig();
    if (ckbSMART.isSelected()) {
      LabelSMARTMode.setEnabled(true);
      LabelSMARTMin.setEnabled(true);
      cbxSMARTMode.setEnabled(true);
      LabelSMARTTime.setEnabled(true);
      cbxSMARTTime.setEnabled(true);
    }
    else {
      LabelSMARTMode.setEnabled(false);
      LabelSMARTMin.setEnabled(false);
      cbxSMARTMode.setEnabled(false);
      LabelSMARTTime.setEnabled(false);
      cbxSMARTTime.setEnabled(false);
    }
  }

  /**
   * Same pattern, for the self-test type and disk controls.
   */
  void ckbDST_actionPerformed(ActionEvent e) {
    enableConfig();
    if (ckbDST.isSelected()) {
      LabelDSTType.setEnabled(true);
      cbxDSTType.setEnabled(true);
      LabelDSTDisk.setEnabled(true);
      cbxDSTDisk.setEnabled(true);
    }
    else {
      LabelDSTType.setEnabled(false);
      cbxDSTType.setEnabled(false);
      LabelDSTDisk.setEnabled(false);
      cbxDSTDisk.setEnabled(false);
    }
  }

  /**
   * Static so that each new panel's jbInit can find and remove the adapter the previous panel
   * registered on the shared widgets; null until the first panel is built.
   */
  static FSysDiskPanel_btnSubmit_actionAdapter btnSubmitListener;
  static FSysDiskPanel_btnDefault_actionAdapter btnDefaultListener;
  static FSysDiskPanel_ckbClone_actionAdapter ckbCloneListener;
  static FSysDiskPanel_ckbReplaceClone_actionAdapter ckbReplaceCloneListener;
  static FSysDiskPanel_ckbSMART_actionAdapter ckbSMARTListener;
  static FSysDiskPanel_ckbDST_actionAdapter ckbDSTListener;

}

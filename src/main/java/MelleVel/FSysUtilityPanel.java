/*
 * Builds a settings panel for four optional system settings: bad-sector clone and swap thresholds,
 * maximum slice size, 16-byte CDB support and reduced read retry. Each group has a checkbox that
 * unlocks its controls. setDisplay loads the current values from SysInfo. Submit sends each
 * checked group through ParsingCmd, trying each command up to three times and reporting through
 * MsgType. All widgets, both buttons and the listener fields are static, so every instance shares
 * them, and each jbInit rebinds the listeners to the newest panel; after Submit or Default the
 * panel returns to the all-unchecked state set by unCheck.
 */
package MelleVel;

import ElvaLio.MsgType;
import ElvaLio.ParsingCmd;

import java.awt.Color;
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

public class FSysUtilityPanel extends JPanel {
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JPanel plCmd = new JPanel();
  JPanel plMain = new JPanel();
  JPanel plInner = new JPanel();
  JScrollPane scpMain = new JScrollPane();
  /**
   * The buttons are shared by every panel instance; jbInit, unCheck and enableConfig always enable
   * or disable them together.
   */
  public static JButton btnSubmit = new JButton();
  public static JButton btnDefault = new JButton();
  /**
   * Index 4 is Disable; setDisplay selects it for any SysInfo value not in the list, and btnSubmit
   * sends it as 0.
   */
  private static String[] strlCloneThreshold =
      new String[] {
      "2", "3", "5", "10", "Disable"};

  /**
   * As with the clone list, index 4 is Disable and the other entries are parsed as numbers on
   * Submit.
   */
  private static String[] strlSwapThreshold =
      new String[] {
      "3", "5", "8", "14", "Disable"};

  /**
   * The command value is the index plus one, so 2 TB is 1 and 16 TB is 4, matching the mapping in
   * setDisplay.
   */
  private static String[] strlUnitPerSector =
      new String[] {"2 TB", "4 TB", "8 TB", "16 TB"};
  private static JCheckBox ckbBADSector = new JCheckBox();
  private static JLabel LabelBADClone = new JLabel();
  private static JComboBox cbxBADClone = new JComboBox(strlCloneThreshold);
  private static JLabel LabelBADSwap = new JLabel();
  private static JComboBox cbxBADSwap = new JComboBox(strlSwapThreshold);
  private static JCheckBox ckbUnit = new JCheckBox();
  private static JLabel LabelUnit = new JLabel();
  private static JComboBox cbxUnit = new JComboBox(strlUnitPerSector);
  private static JCheckBox ckb16Byte = new JCheckBox();
  private static JRadioButton rbtn16ByteEn = new JRadioButton();
  private static JRadioButton rbtn16ByteDis = new JRadioButton();
  /**
   * The groups make Enable and Disable exclusive within each pair; the groups belong to one
   * instance while the buttons in them are static.
   */
  private ButtonGroup Support16Byte = new ButtonGroup();
  private static JCheckBox ckbRRT = new JCheckBox();
  private static JRadioButton rbtnRRTEn = new JRadioButton();
  private static JRadioButton rbtnRRTDis = new JRadioButton();
  private static JLabel LabelRRT = new JLabel();
  private ButtonGroup SupportRRT = new ButtonGroup();
  /**
   * These fields are static so a later jbInit can find and remove the adapter that an earlier
   * panel registered on the shared widgets.
   */
  static FSysUtilityPanel_btnSubmit_actionAdapter btnSubmitListener ;
  static FSysUtilityPanel_btnDefault_actionAdapter btnDefaultListener ;
  static FSysUtilityPanel_ckbBADSector_actionAdapter ckbBADSectorListener ;
  static FSysUtilityPanel_ckbUnit_actionAdapter ckbUnitListener ;
  static FSysUtilityPanel_ckb16Byte_actionAdapter ckb16ByteListener ;
  static FSysUtilityPanel_ckbRRT_actionAdapter ckbRRTListener ;

  /**
   * Exceptions from jbInit are printed and swallowed, so a failed build still returns a partly
   * set-up panel.
   */
  public FSysUtilityPanel() {
    try {
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Sets fonts, texts, listeners and the grid layout, then ends with setDisplay so the controls
   * start from the SysInfo values.
   */
  void jbInit() throws Exception {
    this.setLayout(gridBagLayout1);
    plMain.setLayout(gridBagLayout2);
    plInner.setLayout(gridBagLayout3);
    btnSubmit.setEnabled(false);
    btnSubmit.setToolTipText("");
    btnSubmit.setText("Submit");
    // Removing the previous adapter before adding a new one leaves each shared widget with one
    // listener of this kind, bound to the newest panel; without it every new panel would add
    // another handler and one click would run once per panel.
    btnSubmit.removeActionListener(btnSubmitListener);
    btnSubmitListener = null;
    btnSubmitListener =  new FSysUtilityPanel_btnSubmit_actionAdapter(this);
    btnSubmit.addActionListener(btnSubmitListener);
    btnDefault.setEnabled(false);
    btnDefault.setText("Default");
    btnDefault.removeActionListener(btnDefaultListener);
    btnDefaultListener =  null;
    btnDefaultListener = new FSysUtilityPanel_btnDefault_actionAdapter(this);
    btnDefault.addActionListener(btnDefaultListener);
    // Font style 1 is Font.BOLD; checkbox headings use 14 point and detail controls 12 point.
    ckbBADSector.setFont(new java.awt.Font("Dialog", 1, 14));
    ckbBADSector.setText("BAD Sectors Threshold");
    LabelBADClone.setFont(new java.awt.Font("Dialog", 1, 12));
    LabelBADClone.setText("Clone Threshold :");
    LabelBADSwap.setFont(new java.awt.Font("Dialog", 1, 12));
    LabelBADSwap.setText("Swap Threshold :");
    ckbBADSector.removeActionListener(ckbBADSectorListener);
    ckbBADSectorListener =  null;
    ckbBADSectorListener = new FSysUtilityPanel_ckbBADSector_actionAdapter(this);
    ckbBADSector.addActionListener(ckbBADSectorListener);
    ckbUnit.setFont(new java.awt.Font("Dialog", 1, 14));
    ckbUnit.setText("Unit per Sector");
    LabelUnit.setFont(new java.awt.Font("Dialog", 1, 12));
    LabelUnit.setText("Max Slice :");
    ckbUnit.removeActionListener(ckbUnitListener);
    ckbUnitListener =  null;
    ckbUnitListener = new FSysUtilityPanel_ckbUnit_actionAdapter(this);
    ckbUnit.addActionListener(ckbUnitListener);
    ckb16Byte.setFont(new java.awt.Font("Dialog", 1, 14));
    ckb16Byte.setText("16 Bytes CDB");
    rbtn16ByteEn.setFont(new java.awt.Font("Dialog", 1, 12));
    rbtn16ByteEn.setText("Enable");
    rbtn16ByteDis.setFont(new java.awt.Font("Dialog", 1, 12));
    rbtn16ByteDis.setText("Disable");
    Support16Byte.add(rbtn16ByteEn);
    Support16Byte.add(rbtn16ByteDis);
    ckb16Byte.removeActionListener(ckb16ByteListener);
    ckb16ByteListener =  null;
    ckb16ByteListener = new FSysUtilityPanel_ckb16Byte_actionAdapter(this);
    ckb16Byte.addActionListener(ckb16ByteListener);
    ckbRRT.setFont(new java.awt.Font("Dialog", 1, 14));
    ckbRRT.setText("Reduced Read Retry");
    rbtnRRTEn.setFont(new java.awt.Font("Dialog", 1, 12));
    rbtnRRTEn.setText("Enable");
    rbtnRRTDis.setFont(new java.awt.Font("Dialog", 1, 12));
    rbtnRRTDis.setText("Disable");
    LabelRRT.setText("Only support Maxtor's ATA hard drives");
    LabelRRT.setFont(new java.awt.Font("Dialog", 0, 12));
    LabelRRT.setForeground(Color.red);
    SupportRRT.add(rbtnRRTEn);
    SupportRRT.add(rbtnRRTDis);
    ckbRRT.removeActionListener(ckbRRTListener);
    ckbRRTListener =  null;
    ckbRRTListener = new FSysUtilityPanel_ckbRRT_actionAdapter(this);
    ckbRRT.addActionListener(ckbRRTListener);
    // plInner is a grid of rows 0 to 8: each checkbox spans two columns, its detail controls sit
    // on the following rows indented 50 pixels, and the RRT note takes column 2 of row 8.
    plInner.add(ckbBADSector,
                new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(0, 0, 0, 0), 0, 0));
    plInner.add(LabelBADClone,
                new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(5, 50, 0, 0), 0, 0));
    plInner.add(cbxBADClone,
                new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(5, 5, 0, 0), 0, 0));
    plInner.add(LabelBADSwap,
                new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(5, 50, 0, 0), 0, 0));
    plInner.add(cbxBADSwap,
                new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(5, 5, 0, 0), 0, 0));
    plInner.add(ckbUnit,
                new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(10, 0, 0, 0), 0, 0));
    plInner.add(LabelUnit,
                new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(5, 50, 0, 0), 0, 0));
    plInner.add(cbxUnit,
                new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(5, 5, 0, 0), 0, 0));
    plInner.add(ckb16Byte,
                new GridBagConstraints(0, 5, 2, 1, 0.0, 0.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(10, 0, 0, 0), 0, 0));
    plInner.add(rbtn16ByteEn,
                new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(0, 50, 0, 0), 0, 0));
    plInner.add(rbtn16ByteDis,
                new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(0, 0, 0, 0), 0, 0));
    plInner.add(ckbRRT,
                new GridBagConstraints(0, 7, 2, 1, 0.0, 0.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(10, 0, 0, 0), 0, 0));
    plInner.add(rbtnRRTEn,
                new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(0, 50, 0, 0), 0, 0));
    plInner.add(rbtnRRTDis,
                new GridBagConstraints(1, 8, 1, 1, 0.0, 0.0
                                       , GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(0, 0, 0, 0), 0, 0));
    plInner.add(LabelRRT,
                new GridBagConstraints(2, 8, 1, 1, 0.0, 0.0
                                       , GridBagConstraints.EAST,
                                       GridBagConstraints.NONE,
                                       new Insets(0, 20, 0, 0), 0, 0));
    // Because the widgets are static, adding them here takes them out of any earlier panel's
    // container, since a Swing component has only one parent.
    plCmd.add(btnSubmit, null);
    plCmd.add(btnDefault, null);
    // Weight 1.0 with a NORTHWEST anchor and no fill keeps the option grid in the top-left corner
    // of the scroll view.
    plMain.add(plInner,
               new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                      , GridBagConstraints.NORTHWEST,
                                      GridBagConstraints.NONE,
                                      new Insets(10, 10, 0, 0), 0, 0));
    scpMain.getViewport().add(plMain, null);
    // The command row sits below the scroll pane at the bottom right; only the scroll pane has
    // weight, so it takes all spare space.
    this.add(plCmd,
             new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
                                    , GridBagConstraints.SOUTHEAST,
                                    GridBagConstraints.NONE,
                                    new Insets(0, 0, 5, 5), 0, 0));
    this.add(scpMain,
             new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                    , GridBagConstraints.NORTHWEST,
                                    GridBagConstraints.BOTH,
                                    new Insets(10, 10, 10, 10), 0, 0));
    setDisplay();
  }

  /**
   * Resets the panel to its unchecked state and copies the current SysInfo values into the combos
   * and radio buttons; because it is static, it can be called without a panel reference.
   */
  public static void setDisplay() {
    unCheck();
    // On a SCSI device every checkbox is disabled; otherwise three are enabled here, and ckbUnit
    // is decided further down.
    if(SysInfo.boScsiDevice)
    {
      ckbBADSector.setEnabled(false);
      ckbUnit.setEnabled(false);
      ckb16Byte.setEnabled(false);
      ckbRRT.setEnabled(false);
    }
    else
    {
      ckbBADSector.setEnabled(true);
      ckb16Byte.setEnabled(true);
      ckbRRT.setEnabled(true);
    }
    // Values not in the list, such as 4, fall to index 4, Disable.
    switch (SysInfo.CloneThreshold) {
      case 2:
        cbxBADClone.setSelectedIndex(0);
        break;
      case 3:
        cbxBADClone.setSelectedIndex(1);
        break;
      case 5:
        cbxBADClone.setSelectedIndex(2);
        break;
      case 10:
        cbxBADClone.setSelectedIndex(3);
        break;
      default:
        cbxBADClone.setSelectedIndex(4);
        break;
    }
    switch (SysInfo.SwapThreshold) {
      case 3:
        cbxBADSwap.setSelectedIndex(0);
        break;
      case 5:
        cbxBADSwap.setSelectedIndex(1);
        break;
      case 8:
        cbxBADSwap.setSelectedIndex(2);
        break;
      case 14:
        cbxBADSwap.setSelectedIndex(3);
        break;
      default:
        cbxBADSwap.setSelectedIndex(4);
        break;
    }
    // UnitPerSector 1 to 4 selects index 0 to 3, and any other value shows index 0 (2 TB); after
    // this, ckbUnit is enabled only on a non-SCSI device whose nlDiskNum entries are all 0, which
    // an empty array also passes.
    switch (SysInfo.UnitPerSector) {
      case 1:
        cbxUnit.setSelectedIndex(0);
        break;
      case 2:
        cbxUnit.setSelectedIndex(1);
        break;
      case 3:
        cbxUnit.setSelectedIndex(2);
        break;
      case 4:
        cbxUnit.setSelectedIndex(3);
        break;
      default:
        cbxUnit.setSelectedIndex(0);
        break;
    }
    //Unit Per Sector配置有disk check，需讓所有disk都在未掛載naming table時才能執行
    if(!SysInfo.boScsiDevice && java.util.Arrays.stream(SysInfo.nlDiskNum).allMatch(n -> n == 0))
      ckbUnit.setEnabled(true);
    else
      ckbUnit.setEnabled(false);
    // Only the value 1 selects Enable; any other value, including 0, selects Disable. RRT below
    // follows the same rule.
    if (SysInfo.CDB == 1)
      rbtn16ByteEn.setSelected(true);
    else
      rbtn16ByteDis.setSelected(true);
    if (SysInfo.RRT == 1)
      rbtnRRTEn.setSelected(true);
    else
      rbtnRRTDis.setSelected(true);
  }

  /**
   * Clears all four checkboxes and disables both buttons and every detail control; combo and radio
   * selections are left unchanged, so re-checking a group shows its last choice.
   */
  static void unCheck() {
    ckbBADSector.setSelected(false);
    ckbUnit.setSelected(false);
    ckb16Byte.setSelected(false);
    ckbRRT.setSelected(false);
    btnSubmit.setEnabled(false);
    btnDefault.setEnabled(false);
    LabelBADClone.setEnabled(false);
    cbxBADClone.setEnabled(false);
    LabelBADSwap.setEnabled(false);
    cbxBADSwap.setEnabled(false);
    LabelUnit.setEnabled(false);
    cbxUnit.setEnabled(false);
    rbtn16ByteEn.setEnabled(false);
    rbtn16ByteDis.setEnabled(false);
    rbtnRRTEn.setEnabled(false);
    rbtnRRTDis.setEnabled(false);
    LabelRRT.setEnabled(false);
  }

  /**
   * Counts the checked groups, from 0 to 4; callers only compare the count with 0.
   */
  int isCheck() {
    int nCount = 0;
    if (ckbBADSector.isSelected())
      nCount++;
    if (ckbUnit.isSelected())
      nCount++;
    if (ckb16Byte.isSelected())
      nCount++;
    if (ckbRRT.isSelected())
      nCount++;
    return nCount;
  }

  /**
   * Sends the command for each checked group in the order BAD sectors, slice size, 16-byte CDB,
   * reduced read retry; a failure in one group does not stop the next. All commands run inside the
   * click handler, so it returns only after every one has finished.
   */
  void btnSubmit_actionPerformed(ActionEvent e) {
    this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    boolean skipFlag=false;
    int counter=0;
    // With nothing checked no command is sent, but the panel is still reset at the end.
    if (isCheck()!=0) {
      int resultCmd = 1;
      boolean tmpBool = false;
      if (ckbBADSector.isSelected()) {
        byte cloneThr = (byte) 0;
        byte swapThr = (byte) 0;
        skipFlag=false;
        counter=0;
        // The list entries are small numbers, at most 14, so byteValue keeps them unchanged.
        // "Disable" is sent as 0, which setDisplay shows as Disable again.
        cloneThr = cbxBADClone.getSelectedIndex() == 4 ? 0 : new Integer(cbxBADClone.getSelectedItem().toString()).byteValue();
        swapThr = cbxBADSwap.getSelectedIndex() == 4 ? 0 : new Integer(cbxBADSwap.getSelectedItem().toString()).byteValue();
        // A result of 1 counts as success and ends the loop; any other result adds to counter, and
        // on the third failure the last result is logged and a failure dialog shown. For example,
        // results 0, 0, 1 succeed on the third try, while 0, 0, 0 fail.
        while(!skipFlag){
          resultCmd = ParsingCmd.setBADSector(cloneThr, swapThr);
          if(resultCmd==1){
            skipFlag=true;
            MsgType.PrintMsgArea.printNoParam(resultCmd,"System Uility","set BAD sectors threshold");
          }
          else{
            counter ++;
          }
          if(counter==3){
            skipFlag=true;
            counter=0;
            MsgType.PrintMsgArea.printNoParam(resultCmd,"System Uility","set BAD sectors threshold");
            MsgType.PrintMsgDialog("ActionFail", "Set BAD sectors Command Fail",getSize(),getLocation());
          }
        }
      }
      if (ckbUnit.isSelected()) {
        int unitIndex = -1;
        skipFlag=false;
        counter=0;
        // The index plus one matches the mapping in setDisplay; for example, 8 TB at index 2 sends
        // 3.
        unitIndex = cbxUnit.getSelectedIndex() + 1;
        while(!skipFlag){
          resultCmd = ParsingCmd.setUnitPerSector(unitIndex);
          if(resultCmd==1){
            skipFlag=true;
            MsgType.PrintMsgArea.printNoParam(resultCmd,"System Uility","Set maximum slice size "+cbxUnit.getSelectedItem().toString());
          }
          else{
            counter ++;
          }
          if(counter==3){
            skipFlag=true;
            counter=0;
            MsgType.PrintMsgArea.printNoParam(resultCmd,"System Uility","Set maximum slice size "+cbxUnit.getSelectedItem().toString());
            MsgType.PrintMsgDialog("ActionFail", "Set maximum slice size Command Fail",getSize(),getLocation());
          }
        }
      }
      if (ckb16Byte.isSelected()) {
        boolean cmdbyte = false;
        skipFlag=false;
        counter=0;
        // Only Enable sends true; Disable sends false.
        if (rbtn16ByteEn.isSelected())
          cmdbyte = true;
        while(!skipFlag){
          resultCmd = ParsingCmd.setCDB16Byte(cmdbyte);
          if(resultCmd==1){
            skipFlag=true;
            MsgType.PrintMsgArea.printEnableorDisable(resultCmd,"System Uility","Set support 16 bytes CDB",cmdbyte);
          }
          else{
            counter ++;
          }
          if(counter==3){
            skipFlag=true;
            counter=0;
            MsgType.PrintMsgArea.printEnableorDisable(resultCmd,"System Uility","Set support 16 bytes CDB",false);
            MsgType.PrintMsgDialog("ActionFail", "Set support 16 bytes CDB Command Fail",getSize(),getLocation());
          }
        }
      }
      if (ckbRRT.isSelected()) {
        boolean cmdbyte = false;
        skipFlag=false;
        counter=0;
        if (rbtnRRTEn.isSelected())
          cmdbyte = true;
        while(!skipFlag){
          resultCmd = ParsingCmd.setRRT(cmdbyte);
          if(resultCmd==1){
            skipFlag=true;
            MsgType.PrintMsgArea.printEnableorDisable(resultCmd,"System Uility","Set reduced read retry",cmdbyte);
          }
          else{
            counter ++;
          }
          if(counter==3){
            skipFlag=true;
            counter=0;
            MsgType.PrintMsgArea.printEnableorDisable(resultCmd,"System Uility","Set reduced read retry",false);
            MsgType.PrintMsgDialog("ActionFail", " reduced read retry Command Fail",getSize(),getLocation());
          }
        }
      }
    }
    // The panel is reset here, but setDisplay is not called, so the combos and radios keep showing
    // the submitted choices rather than reloaded SysInfo values.
    unCheck();
    this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

  /**
   * Default only returns the checkboxes and controls to the unchecked state; it does not restore
   * the combo or radio values from SysInfo.
   */
  void btnDefault_actionPerformed(ActionEvent e) {
    unCheck();
  }

  /**
   * The buttons follow whether any group is checked; because both always change together, testing
   * Submit alone tells whether they are already on.
   */
  void enableConfig() {
    if (isCheck() == 0) {
      btnSubmit.setEnabled(false);
      btnDefault.setEnabled(false);
    }
    else if (!btnSubmit.isEnabled()) {
      btnSubmit.setEnabled(true);
      btnDefault.setEnabled(true);
    }
  }

  /**
   * Each checkbox handler first updates the buttons, then enables or disables only its own group's
   * controls.
   */
  void ckbBADSector_actionPerformed(ActionEvent e) {
    enableConfig();
    if (ckbBADSector.isSelected()) {
      LabelBADClone.setEnabled(true);
      cbxBADClone.setEnabled(true);
      LabelBADSwap.setEnabled(true);
      cbxBADSwap.setEnabled(true);
    }
    else {
      LabelBADClone.setEnabled(false);
      cbxBADClone.setEnabled(false);
      LabelBADSwap.setEnabled(false);
      cbxBADSwap.setEnabled(false);
    }
  }

  void ckbUnit_actionPerformed(ActionEvent e) {
    enableConfig();
    if (ckbUnit.isSelected()) {
      LabelUnit.setEnabled(true);
      cbxUnit.setEnabled(true);
    }
    else {
      LabelUnit.setEnabled(false);
      cbxUnit.setEnabled(false);
    }
  }

  void ckb16Byte_actionPerformed(ActionEvent e) {
    enableConfig();
    if (ckb16Byte.isSelected()) {
      rbtn16ByteEn.setEnabled(true);
      rbtn16ByteDis.setEnabled(true);
    }
    else {
      rbtn16ByteEn.setEnabled(false);
      rbtn16ByteDis.setEnabled(false);
    }
  }

  /**
   * LabelRRT is enabled and disabled together with the radio buttons, so the note appears active
   * only while RRT is checked.
   */
  void ckbRRT_actionPerformed(ActionEvent e) {
    enableConfig();
    if (ckbRRT.isSelected()) {
      rbtnRRTEn.setEnabled(true);
      rbtnRRTDis.setEnabled(true);
      LabelRRT.setEnabled(true);
    }
    else {
      rbtnRRTEn.setEnabled(false);
      rbtnRRTDis.setEnabled(false);
      LabelRRT.setEnabled(false);
    }
  }

}

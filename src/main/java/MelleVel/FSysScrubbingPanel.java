/*
 * A Swing panel that sets a disk-scrubbing schedule for one array or for all arrays, and an
 * overwrite-parity option, then sends each choice as a command with up to three attempts. The
 * controls, button groups and listener fields are static, so every instance shares them. jbInit
 * refills the combos and swaps each listener so that events reach the newest panel. Two checkboxes
 * gate their own groups of controls, and enableConfig turns Submit and Default on once either box
 * is ticked. Submit and Default both end in unCheck, and choosing an array loads its stored week,
 * day and hour from SysInfo.curScrub.
 */
package MelleVel;

import ElvaLio.MsgType;
import ElvaLio.ParsingCmd;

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

public class FSysScrubbingPanel extends JPanel {
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JPanel plCmd = new JPanel();
  JPanel plMain = new JPanel();
  JPanel plInner = new JPanel();
  JScrollPane scpMain = new JScrollPane();

  /**
   * Public and static, so every panel shares these buttons and outside code can reach them;
   * setDisplay and unCheck switch them off.
   */
  public static JButton btnSubmit = new JButton();
  public static JButton btnDefault = new JButton();

  private static String[] strlWeek;
  /**
   * The order matters: Submit sends the selected index plus one, so Monday is 1 and Sunday is 7,
   * and stored days are read back with minus one.
   */
  private static String[] strlDay = {  "Monday",
                                       "Tuesday",
                                       "Wednesday",
                                       "Thursday",
                                       "Friday",
                                       "Saturday",
                                       "Sunday"
                                       };
  private static String[] strlHour;
  private static JCheckBox ckbSchedule = new JCheckBox();
  private static JLabel LabelScheduleArray = new JLabel();
  private static JComboBox cbxScheduleArray = new JComboBox();
  private static JRadioButton rbtnScheduleOn = new JRadioButton();
  private static JRadioButton rbtnScheduleOff = new JRadioButton();
  private static ButtonGroup ScrubbingSchedule = new ButtonGroup();
  private static JLabel LabelScheduleWeek = new JLabel();
  private static JComboBox cbxScheduleWeek = new JComboBox();
  private static JLabel LabelScheduleDay = new JLabel();
  /**
   * This combo is filled from strlDay when the class loads, so it is the only combo that jbInit
   * does not refill.
   */
  private static JComboBox cbxScheduleDay = new JComboBox(strlDay);
  private static JLabel LabelScheduleHour = new JLabel();
  private static JComboBox cbxScheduleHour = new JComboBox();
  private static JCheckBox ckbParity = new JCheckBox();
  private static JRadioButton rbtnParityEn = new JRadioButton();
  private static JRadioButton rbtnParityDis = new JRadioButton();
  private static ButtonGroup OverwriteParity = new ButtonGroup();

  /**
   * The adapters are kept in static fields so the next jbInit can detach the previous panel's
   * adapter before adding its own; otherwise each click would run a handler for every panel ever
   * built.
   */
  static FSysScrubbingPanel_btnSubmit_actionAdapter btnSubmitListener;
  static FSysScrubbingPanel_btnDefault_actionAdapter btnDefaultListener;

  static FSysScrubbingPanel_ckbSchedule_actionAdapter ckbScheduleListener;
  static FSysScrubbingPanel_ckbParity_actionAdapter ckbParityListener;

  static FSysScrubbingPanel_cbxScheduleArray_actionAdapter cbxScheduleArrayListener;

  /**
   * Any exception from jbInit is printed and swallowed, which can leave the panel only partly
   * built.
   */
  public FSysScrubbingPanel() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void jbInit() throws Exception {
    // Add Item in cbxArrayIndex (the combos are static, so the previous panel's items go first)
    cbxScheduleArray.removeAllItems();
    cbxScheduleWeek.removeAllItems();
    cbxScheduleHour.removeAllItems();
    // Adds one entry for each nonzero element of SysInfo.nlDiskNum, labelled with its 1-based
    // position; for example {2,0,3} gives "1", "3", "All".
    for(int i=0;i<SysInfo.nlDiskNum.length;i++)
      if(SysInfo.nlDiskNum[i]!=(byte)0)
          cbxScheduleArray.addItem(Integer.toString(i+1));
    // "All" is always the last item, and both Submit and the array handler detect it by position
    // (index equals count minus one), not by its text. The week (0..52) and hour (0..23) lists
    // that follow start at 0, so each index equals its value, which
    // cbxScheduleArray_actionPerformed relies on.
    cbxScheduleArray.addItem("All");


    // Week
    for(int i=0;i<=52;i++)
      cbxScheduleWeek.addItem(Integer.toString(i));

    // Hours
    for(int i=0;i<(int)24;i++)
      cbxScheduleHour.addItem(Integer.toString(i));

    // The buttons start disabled; enableConfig enables them once at least one checkbox is ticked.
    btnSubmit.setEnabled(false);
    btnSubmit.setToolTipText("");
    btnSubmit.setText("Submit");
    // Detaches the adapter that the previous panel added to this shared button, so only the new
    // adapter stays attached.
    btnSubmit.removeActionListener(btnSubmitListener);
    btnSubmitListener = null;
    btnSubmitListener = new FSysScrubbingPanel_btnSubmit_actionAdapter(this);
    btnSubmit.addActionListener(btnSubmitListener);
    btnDefault.setEnabled(false);
    btnDefault.setText("Default");
    btnDefault.removeActionListener(btnDefaultListener);
    btnDefaultListener = null;
    btnDefaultListener = new FSysScrubbingPanel_btnDefault_actionAdapter(this);
    btnDefault.addActionListener(btnDefaultListener);
    // Font style 1 is bold; the checkboxes use size 14 and the other controls size 12.
    ckbParity.setFont(new java.awt.Font("Dialog", 1, 14));
    ckbParity.setText("Overwrite Parity for Scrubbing");
    rbtnParityEn.setFont(new java.awt.Font("Dialog", 1, 12));
    rbtnParityEn.setText("Enable");
    rbtnParityDis.setFont(new java.awt.Font("Dialog", 1, 12));
    rbtnParityDis.setText("Disable");
    LabelScheduleWeek.setFont(new java.awt.Font("Dialog", 1, 12));
    // The group keeps Enable and Disable mutually exclusive, so the isSelected test in Submit has
    // exactly one answer once setDisplay has picked one.
    OverwriteParity.add(rbtnParityEn);
    OverwriteParity.add(rbtnParityDis);
    ckbParity.removeActionListener(ckbParityListener);
    ckbParityListener = null;
    ckbParityListener = new FSysScrubbingPanel_ckbParity_actionAdapter(this);
    ckbParity.addActionListener(ckbParityListener);
    ckbSchedule.setFont(new java.awt.Font("Dialog", 1, 14));
    ckbSchedule.setText("Scrubbing Schedule ");
    LabelScheduleArray.setFont(new java.awt.Font("Dialog", 1, 12));
    LabelScheduleArray.setText("Array Index :");
    rbtnScheduleOn.setFont(new java.awt.Font("Dialog", 1, 12));
    rbtnScheduleOn.setText("Enable");
    rbtnScheduleOff.setFont(new java.awt.Font("Dialog", 1, 12));
    rbtnScheduleOff.setText("Disable");
    ScrubbingSchedule.add(rbtnScheduleOn);
    ScrubbingSchedule.add(rbtnScheduleOff);

    LabelScheduleWeek.setText("Per Week :");
    LabelScheduleDay.setFont(new java.awt.Font("Dialog", 1, 12));
    LabelScheduleDay.setText("Per Day :");
    LabelScheduleHour.setFont(new java.awt.Font("Dialog", 1, 12));
    LabelScheduleHour.setText("Per Hours :");
    ckbSchedule.removeActionListener(ckbScheduleListener);
    ckbScheduleListener = null;
    ckbScheduleListener = new FSysScrubbingPanel_ckbSchedule_actionAdapter(this);
    ckbSchedule.addActionListener(ckbScheduleListener);
    cbxScheduleArray.removeActionListener(cbxScheduleArrayListener);
    cbxScheduleArrayListener = null;
    cbxScheduleArrayListener = new FSysScrubbingPanel_cbxScheduleArray_actionAdapter(this);
    cbxScheduleArray.addActionListener(cbxScheduleArrayListener);
    // The outer grid places the scroll pane in row 0 with weight 1, so it takes the spare space,
    // and the command buttons in row 1, anchored to the bottom right.
    setLayout(gridBagLayout1);
    plMain.setLayout(gridBagLayout2);
    plInner.setLayout(gridBagLayout3);
    // plInner rows: 0 holds the schedule checkbox with its Enable and Disable radios in columns 2
    // and 3; rows 1 to 4 hold the label and combo pairs indented 50 px; row 5 holds the parity
    // checkbox; row 6 holds its radios.
    plInner.add(ckbSchedule, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    plInner.add(LabelScheduleArray, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 50, 0, 0), 0, 0));
    plInner.add(cbxScheduleArray, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
    plInner.add(rbtnScheduleOn, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    plInner.add(rbtnScheduleOff, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    plInner.add(LabelScheduleWeek, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 50, 0, 0), 0, 0));
    plInner.add(cbxScheduleWeek, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
    plInner.add(LabelScheduleDay, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 50, 0, 0), 0, 0));
    plInner.add(cbxScheduleDay, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
    plInner.add(LabelScheduleHour, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 50, 0, 0), 0, 0));
    plInner.add(cbxScheduleHour, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
    plInner.add(ckbParity, new GridBagConstraints(0, 5, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
    plInner.add(rbtnParityEn, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 50, 0, 0), 0, 0));
    plInner.add(rbtnParityDis, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
    add(plCmd, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
    plCmd.add(btnSubmit, null);
    plCmd.add(btnDefault, null);

    add(scpMain, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
    // plMain becomes the scroll pane's view, and plInner sits at its top left without stretching.
    scpMain.getViewport().add(plMain, null);
    plMain.add(plInner, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    // This runs last, so the newly built panel starts with every box unticked and the parity radio
    // matching SysInfo.OPO.
    setDisplay();
  }

  /**
   * Static, so it can refresh the shared controls without an instance. After clearing, it allows
   * ticking only when SysInfo.boScsiDevice is false. No schedule radio is preselected, so with
   * neither chosen Submit sends the Disable flag.
   */
  public static void setDisplay() {
    unCheck();

    if(SysInfo.boScsiDevice==true) {
        ckbSchedule.setEnabled(false);
        ckbParity.setEnabled(false);
    }
    else {
        ckbSchedule.setEnabled(true);
        ckbParity.setEnabled(true);
    }

    if(SysInfo.OPO) rbtnParityEn.setSelected(true);
    else rbtnParityDis.setSelected(true);
  }

  /**
   * Clears both checkboxes and disables everything except those two checkboxes. The radio and
   * combo choices keep their values; only their enabled state changes.
   */
  static void unCheck() {
    ckbSchedule.setSelected(false);
    ckbParity.setSelected(false);
    btnSubmit.setEnabled(false);
    btnDefault.setEnabled(false);
    LabelScheduleArray.setEnabled(false);
    cbxScheduleArray.setEnabled(false);
    rbtnScheduleOn.setEnabled(false);
    rbtnScheduleOff.setEnabled(false);
    LabelScheduleWeek.setEnabled(false);
    cbxScheduleWeek.setEnabled(false);
    LabelScheduleDay.setEnabled(false);
    cbxScheduleDay.setEnabled(false);
    LabelScheduleHour.setEnabled(false);
    cbxScheduleHour.setEnabled(false);
    rbtnParityEn.setEnabled(false);
    rbtnParityDis.setEnabled(false);
  }

  /**
   * Returns 0, 1 or 2; the Submit and enable logic only test for zero.
   */
  int isCheck() {
    int nCount = 0;

    if (ckbSchedule.isSelected())
      nCount++;
    if (ckbParity.isSelected())
      nCount++;

    return nCount;
  }

  void btnSubmit_actionPerformed(ActionEvent e) {
    // The commands run on the event thread, so the wait cursor shows while the interface is
    // blocked until the commands return.
    setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
    boolean skipFlag = false;
    int counter = 0;

    // With nothing ticked, no command is sent and only the cursor is restored.
    if (isCheck() != 0) {

      int resultCmd = 1;
      boolean tmpBool = false;

      //Set Scrubbing Schedule Command
      if (ckbSchedule.isSelected()) {

        byte arrayindex = 0;
        byte weeks = 0;
        byte days = 0;
        byte hours = 0;

        skipFlag = false;
        counter = 0;

        // Every entry but the last ("All") is an array number; "All" leaves arrayindex 0 before
        // the shift.
        if (cbxScheduleArray.getSelectedIndex() < cbxScheduleArray.getItemCount() - 1) {
            // Parses the item's text, so "3" gives 3 even if arrays 1 or 2 were skipped in the
            // list.
            arrayindex=new Integer(cbxScheduleArray.getSelectedItem().toString()).byteValue();
        }
        // Array index in the high nibble, enable/disable flag in the low nibble
        arrayindex <<= 4;
        // Example: array 3 with Enable gives 3<<4 = 0x30, then 0x30|0x01 = 0x31; "All" with
        // Disable gives 0x00|0x02 = 0x02.
        if (rbtnScheduleOn.isSelected())
          arrayindex |= 0x01;
        else
          arrayindex |= 0x02;


        // Weeks
        weeks = new Integer(cbxScheduleWeek.getSelectedItem().toString()).byteValue();
        // Day is the list position plus one, for example Wednesday at index 2 is sent as 3.
        days  = new Integer(cbxScheduleDay.getSelectedIndex()+1).byteValue();
        hours = new Integer(cbxScheduleHour.getSelectedItem().toString()).byteValue();

        // A return of 1 counts as success: it logs once and stops. Any other value increments
        // counter, and the third failure logs the last result and shows a failure dialog. So at
        // most three attempts are made.
        while (!skipFlag) {
          resultCmd = ParsingCmd.setScrubbingSchedule(arrayindex,weeks,days,hours);
          if (resultCmd==1) {
            skipFlag=true;
            MsgType.PrintMsgArea.printNoParam(resultCmd,"Scrubbing","Set Scrubbing Schedule");
          }
          else
            counter++;
          if (counter==3) {
            skipFlag = true;
            counter = 0;
            MsgType.PrintMsgArea.printNoParam(resultCmd,"Scrubbing","Set Scrubbing Schedule");
            MsgType.PrintMsgDialog("ActionFail",
                           "Set Scrubbing Schedule Command Fail",
                           this.getSize(),
                           this.getLocation());
          }
        }
      }


      //Set Overwrite Parity Command
      if (ckbParity.isSelected()) {

        // Enable sends true and Disable sends false; this is read from the radio even though
        // setDisplay last set it from SysInfo.OPO.
        boolean overwriteparity = false;
        skipFlag = false;
        counter = 0;
        if (rbtnParityEn.isSelected())
          overwriteparity = true;

        // This uses the same three-attempt loop as the schedule command and runs after it, whether
        // or not the schedule command succeeded.
        while (!skipFlag) {
          resultCmd = ParsingCmd.setOverwriteParity(overwriteparity);
          if (resultCmd==1) {
            skipFlag=true;
            MsgType.PrintMsgArea.printEnableorDisable(resultCmd,"Scrubbing","Set Overwrite Parity",overwriteparity);
          }
          else
            counter++;
          if (counter==3) {
            skipFlag = true;
            counter = 0;
            MsgType.PrintMsgArea.printEnableorDisable(resultCmd,"Scrubbing","Set Overwrite Parity",overwriteparity);
            MsgType.PrintMsgDialog("ActionFail",
                           "Set Overwrite Parity Command Fail",
                           this.getSize(),
                           this.getLocation());
          }
        }
      }

      // Clears both ticks and disables the groups, so a second submit needs the boxes ticked
      // again.
      unCheck();
    }
    setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
  }

  /**
   * This only unticks and disables; it does not put back any previously shown values.
   */
  void btnDefault_actionPerformed(ActionEvent e) {
    unCheck();
  }

  /**
   * Both buttons go off when nothing is ticked; when something is ticked and Submit is off, both
   * come on. Default always follows Submit.
   */
  void enableConfig()
  {
    if (isCheck()==0) {
      btnSubmit.setEnabled(false);
      btnDefault.setEnabled(false);
    }
    else if (btnSubmit.isEnabled()!=true) {
      btnSubmit.setEnabled(true);
      btnDefault.setEnabled(true);
    }
  }

  /**
   * enableConfig runs first, so the buttons already reflect the new tick before this group is
   * enabled or disabled.
   */
  void ckbSchedule_actionPerformed(ActionEvent e) {
    enableConfig();
    if (ckbSchedule.isSelected()) {
      LabelScheduleArray.setEnabled(true);
      cbxScheduleArray.setEnabled(true);
      rbtnScheduleOn.setEnabled(true);
      rbtnScheduleOff.setEnabled(true);
      LabelScheduleWeek.setEnabled(true);
      cbxScheduleWeek.setEnabled(true);
      LabelScheduleDay.setEnabled(true);
      cbxScheduleDay.setEnabled(true);
      LabelScheduleHour.setEnabled(true);
      cbxScheduleHour.setEnabled(true);
    }
    else {
      LabelScheduleArray.setEnabled(false);
      cbxScheduleArray.setEnabled(false);
      rbtnScheduleOn.setEnabled(false);
      rbtnScheduleOff.setEnabled(false);
      LabelScheduleWeek.setEnabled(false);
      cbxScheduleWeek.setEnabled(false);
      LabelScheduleDay.setEnabled(false);
      cbxScheduleDay.setEnabled(false);
      LabelScheduleHour.setEnabled(false);
      cbxScheduleHour.setEnabled(false);
    }
  }

  /**
   * Enables or disables only the two parity radios, following the new tick.
   */
  void ckbParity_actionPerformed(ActionEvent e) {
    enableConfig();
    if (ckbParity.isSelected()) {
      rbtnParityEn.setEnabled(true);
      rbtnParityDis.setEnabled(true);
    }
    else {
      rbtnParityEn.setEnabled(false);
      rbtnParityDis.setEnabled(false);
    }
  }


  /**
   * Loads the stored schedule of the chosen array (not "All") into the combos. Week must be
   * 0..52, Day 1..7 and Hour 0..23, or setSelectedIndex throws.
   */
  public void cbxScheduleArray_actionPerformed(ActionEvent e) {
      int curindex = -1;

      // The >= 0 test covers an empty combo with no selection, and the upper bound excludes "All",
      // which has no stored schedule.
      if (cbxScheduleArray.getSelectedIndex() >= 0 && cbxScheduleArray.getSelectedIndex() < cbxScheduleArray.getItemCount() - 1) {
        curindex = Integer.parseInt(cbxScheduleArray.getSelectedItem().toString()) - 1;   // the array shown, not the list position
        cbxScheduleWeek.setSelectedIndex(SysInfo.curScrub.Week[curindex]);
        cbxScheduleDay.setSelectedIndex(SysInfo.curScrub.Day[curindex] - 1);  // 0..6
        cbxScheduleHour.setSelectedIndex(SysInfo.curScrub.Hour[curindex]);    // 0..23
      }
  }
}

/*
 * Shows a quick RAID setup page: a scrolling table of default parameters with a "Quick Setup Now"
 * check box and a Submit button. setDisplay reads the shared SysInfo state for two things: whether
 * the check box may be used, and the values for the disk number and SCSI ID labels. Ticking the
 * box enables Submit through the check-box adapter. Submit then sends the quick setup command with
 * retries, may refetch server data, and calls setDisplay again. The button, check box, three value
 * labels and both listener fields are static, so all instances share them.
 */
package MelleVel;

import ElvaLio.MsgType;
import ElvaLio.ParsingCmd;

import LordeRix.DebugInfo;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A new instance is built each time, but the interactive controls are static. Building one
 * therefore re-parents those controls and points their listeners at the newest instance.
 */
public class FQuickPanel extends JPanel {
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JScrollPane scpMain = new JScrollPane();
    public static JButton btnSubmit = new JButton();
    JPanel plCmd = new JPanel();
    JPanel plMain = new JPanel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JPanel plInner = new JPanel();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    JLabel lbParam = new JLabel();
    JLabel lbValue = new JLabel();
    JLabel lbRaidLevel = new JLabel();
    JLabel lbDiskNum = new JLabel();
    JLabel lbHotSpare = new JLabel();
    JLabel lbPriScsiId = new JLabel();
    JLabel lbRaidLevelVal = new JLabel();
    /**
     * Static, together with the two SCSI ID value labels and the check box, so the static
     * setDisplay can update them without an instance.
     */
    static JLabel lbDiskNumVal = new JLabel();
    JLabel lbHotSpareVal = new JLabel();
    static JLabel lbPriScsiIdVal = new JLabel();
    JTextArea taDescrib = new JTextArea();
    FlowLayout flowLayout1 = new FlowLayout();
    JTextArea taHotSpare = new JTextArea();
    JTextArea taDiskNum = new JTextArea();
    JLabel lbSecScsiId = new JLabel();
    static JLabel lbSecScsiIdVal = new JLabel();
    static JCheckBox ckbQuickNow = new JCheckBox();
    // Button click listener, shared because the button is shared
    static FQuickPanel_btnSubmit_actionAdapter btnSubmitListener;

    // Option click listener, shared because the check box is shared
    static FQuickPanel_ckbQuickNow_actionAdapter ckbQuickNowListener;

    /**
     * Any exception from building the layout is only printed, so the panel may then be left partly
     * built.
     */
    public FQuickPanel() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays out the panel and wires the listeners, then calls setDisplay so the controls start from
     * the current SysInfo state.
     */
    void jbInit() throws Exception {
        // Main
        this.setLayout(gridBagLayout1);
        // Submit starts disabled; only ticking the Quick Setup Now box enables it.
        btnSubmit.setEnabled(false);
        btnSubmit.setToolTipText("");
        btnSubmit.setSelected(true);
        btnSubmit.setText("Submit");
        // The listener field is static, so the adapter bound to the previously built panel is
        // removed before a new one is attached. Without this, each construction would add another
        // listener, and one click would run the submit handler on every panel built so far.
        btnSubmit.removeActionListener(btnSubmitListener);
        btnSubmitListener = null;
        btnSubmitListener = new FQuickPanel_btnSubmit_actionAdapter(this);
        btnSubmit.addActionListener(btnSubmitListener);
        plMain.setLayout(gridBagLayout2);
        plInner.setLayout(gridBagLayout3);
        lbParam.setFont(new java.awt.Font("Dialog", 1, 12));
        lbParam.setText("Parameter");
        lbValue.setFont(new java.awt.Font("Dialog", 1, 12));
        lbValue.setText("Value");
        lbRaidLevel.setText("RAID Level");
        lbDiskNum.setText("Disk Number");
        lbHotSpare.setText("Hot Spare");
        lbPriScsiId.setText("Primary SCSI ID");
        lbRaidLevelVal.setText("5");
        lbHotSpareVal.setText("No");
        taDescrib.setBackground(SystemColor.text);
        taDescrib.setOpaque(false);
        taDescrib.setPreferredSize(new Dimension(400, 20));
        taDescrib.setToolTipText("");
        taDescrib.setEditable(false);
        taDescrib
                .setText("The RAID's parameters will be set to defaults value as following:");
        taDescrib.setColumns(50);
        taDescrib.setLineWrap(true);
        taDescrib.setWrapStyleWord(true);
        this.setBackground(SystemColor.control);
        plCmd.setLayout(flowLayout1);
        taHotSpare.setOpaque(false);
        taHotSpare.setPreferredSize(new Dimension(250, 40));
        taHotSpare.setEditable(false);
        taHotSpare.setText("You can add a DISK into the system as Hot Spare Disk");
        taHotSpare.setLineWrap(true);
        taDiskNum.setOpaque(false);
        taDiskNum.setPreferredSize(new Dimension(250, 40));
        taDiskNum.setText("System will auto scan the disk numbers in RAID");
        taDiskNum.setLineWrap(true);
        lbSecScsiId.setText("Secondary SCSI ID");
        ckbQuickNow.setFont(new java.awt.Font("Dialog", 1, 12));
        ckbQuickNow.setText("Quick Setup Now");
        // Same replacement as for the Submit listener, so a check-box click reaches only the
        // newest panel.
        ckbQuickNow.removeActionListener(ckbQuickNowListener);
        ckbQuickNowListener = null;
        ckbQuickNowListener = new FQuickPanel_ckbQuickNow_actionAdapter(this);
        ckbQuickNow.addActionListener(ckbQuickNowListener);
        // The scroll pane takes all extra space (weights 1.0, fill BOTH) while the command row
        // below keeps its preferred size, keeping Submit at the lower right.
        this.add(scpMain, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(
                10, 10, 10, 10), 0, 0));
        // plMain is the scrolled view; plInner sits in it unstretched at the top left.
        scpMain.getViewport().add(plMain, null);
        plMain.add(plInner, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
                10, 10, 10, 10), 0, 0));
        // plInner grid: row 0 holds the check box, row 1 the description spanning three columns,
        // and row 2 the headers. Rows 3 to 7 hold one parameter each: name in column 0, value in
        // column 1, and a note in column 2 for disk number and hot spare.
        plInner.add(ckbQuickNow, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        plInner.add(taDescrib, new GridBagConstraints(0, 1, 3, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 10, 0), 0, 0));
        plInner.add(lbParam, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
                0, 0, 0), 0, 0));
        plInner.add(lbValue, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
                10, 0, 0), 0, 0));
        plInner.add(lbRaidLevel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
                0, 0, 0), 0, 0));
        plInner.add(lbRaidLevelVal, new GridBagConstraints(1, 3, 1, 1, 0.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5, 10, 0, 0), 0, 0));
        plInner.add(lbDiskNum, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 0, 0, 0), 0, 0));
        plInner.add(lbDiskNumVal, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 10, 0, 0), 0, 0));
        plInner.add(taDiskNum, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5, 5, 0, 0), -5, 0));
        plInner.add(lbHotSpare, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 0, 0, 0), 0, 0));
        plInner.add(lbHotSpareVal, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 10, 0, 0), 0, 0));
        plInner.add(taHotSpare, new GridBagConstraints(2, 5, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
                5, 0, 0), 1, 2));
        plInner.add(lbPriScsiId, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
                0, 0, 0), 0, 0));
        plInner.add(lbPriScsiIdVal, new GridBagConstraints(1, 6, 1, 1, 0.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5, 10, 0, 0), 0, 0));
        plInner.add(lbSecScsiId, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
                0, 0, 0), 0, 0));
        plInner.add(lbSecScsiIdVal, new GridBagConstraints(1, 7, 1, 1, 0.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5, 10, 0, 0), 0, 0));
        // Command
        this.add(plCmd, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE,
                new Insets(0, 0, 5, 5), 0, 0));
        // Adding the shared static button here moves it out of any panel built earlier, since a
        // Swing component has only one parent.
        plCmd.add(btnSubmit, null);
        setDisplay();
    }

    /**
     * Recomputes whether quick setup is offered and refreshes the shown values from SysInfo. It
     * always unticks the box and disables Submit, so the user must tick again after each refresh.
     */
    static public void setDisplay() {
        /* Turn off the Quick Setup. */
        ckbQuickNow.setSelected(false);
        /* If the Controller Type with dual controller type. */
        if ((SysInfo.ContollerType & 0x01) == 1) {

            // The low bit of ContollerType picks this branch: 3 & 1 = 1 comes here, while 2 & 1 =
            // 0 takes the single-controller branch. A SCSI device blocks quick setup in both
            // branches.
            if (SysInfo.boScsiDevice) {

                ckbQuickNow.setEnabled(false);
            }
            else if (SysInfo.nlDiskNum[0] != 0 || SysInfo.nlDiskNum[1] != 0
                    || SysInfo.nlDiskNum[2] != 0 || SysInfo.nlDiskNum[3]
                    != 0 || SysInfo.nlDiskNum[4] != 0
                    || SysInfo.nlDiskNum[5] != 0 || SysInfo.nlDiskNum[6] != 0
                    || SysInfo.nlDiskNum[7] != 0) {
                // Any nonzero count among the first eight nlDiskNum entries blocks quick setup;
                // e.g. nlDiskNum[5] = 2 disables the box.
                ckbQuickNow.setEnabled(false);
            }
            else {
                // Reached only when all eight entries are zero and no SCSI device is reported.
                ckbQuickNow.setEnabled(true);
            }
        }
        else { /* Single Controller. */
            if (SysInfo.boScsiDevice) {

                ckbQuickNow.setEnabled(false);
            }
            else if (SysInfo.nlDiskNum[0] != 0 || SysInfo.nlDiskNum[1] != 0 ||
                     SysInfo.nlDiskNum[2] != 0 || SysInfo.nlDiskNum[3]
                     != 0) {
                // The single-controller case checks only entries 0 to 3, so a nonzero entry from 4
                // to 7 does not block here.
                ckbQuickNow.setEnabled(false);
            }
            else {
                ckbQuickNow.setEnabled(true);
            }
        }
        // Applied after both branches and can only disable: with nSpareNum 2 the box stays off
        // even if every disk count is zero.
        if (SysInfo.nSpareNum < 3) {
            ckbQuickNow.setEnabled(false);
        }
        btnSubmit.setEnabled(false);
        // The value 128 is shown as the text None instead of a count.
        if (SysInfo.nDiskNum == 128) {
            lbDiskNumVal.setText("None");
        }
        else {
            lbDiskNumVal.setText(String.valueOf(SysInfo.nDiskNum));
        }
        // IDs 0 to 15 are shown as numbers; anything else, such as -1 or 16, shows Multiple.
        if ((SysInfo.nPriScsiId < 16) && (SysInfo.nPriScsiId >= 0)) {
            lbPriScsiIdVal.setText(String.valueOf(SysInfo.nPriScsiId));
        }
        else {
            lbPriScsiIdVal.setText("Multiple");
        }
        if ((SysInfo.nSecScsiId < 16) && (SysInfo.nSecScsiId >= 0)) {
            lbSecScsiIdVal.setText(String.valueOf(SysInfo.nSecScsiId));
        }
        else {
            lbSecScsiIdVal.setText("Multiple");
        }
    }

    /**
     * Runs on a Submit click; unless the box is ticked it only switches the cursor and back.
     */
    void btnSubmit_actionPerformed(ActionEvent e) {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        boolean skipFlag = false;
        int counter = 0;
        // Each result other than 1 counts as a failure, and after three failures the loop stops
        // with an error. For example, results 0, 0, 1 end on the third call as a success. Results
        // 0, 0, 0 end with the failure message carrying the last result.
        if (ckbQuickNow.isSelected()) {
            skipFlag = false;
            counter = 0;
            while (skipFlag == false) {
                int resultCmd = ParsingCmd.setQuickSetup();
                if (resultCmd == 1) { // Success
                    skipFlag = true;
                    MsgType.PrintMsgArea.printNoParam(resultCmd, "Quick Setup", "");
                    DebugInfo.print("FQuickPanel ==> IP: " + SearchTree.GetIPStr(), 0);
                    // Server data is refetched only when an IP string is available.
                    if (SearchTree.GetIPStr().length() != 0) {
                        // Wait a moment before renewing the info.
                        Thread delayThread = new Thread();
                        try {
                            // sleep is static, so this pauses the thread running this handler for
                            // 3000 ms; the new Thread object is never started.
                            delayThread.sleep(3000);
                        }
                        catch (Exception ex) {
                            DebugInfo.print(
                                "FQuickPanel ==> Delay error", 0);
                        }
                        delayThread = null;

                        // Done before the setDisplay call below, so the display is recomputed
                        // after the refetch.
                        SearchTree.ReGetDataFromServer(1, SearchTree.GetIPStr());
                    }
                } //End of if
                else
                    counter++;
                // Checked after every call; counter stays unchanged on success, so this fires only
                // after three failed calls.
                if (counter == 3) {
                    skipFlag = true;
                    counter = 0;
                    MsgType.PrintMsgArea.printNoParam(resultCmd, "Quick Setup", "");
                    MsgType.PrintMsgDialog("ActionFail",
                                           "Quick Setup Command Fail",
                                           getSize(), getLocation());
                } //End of if
            } //End of while
            // Runs after both success and failure, unticking the box and disabling Submit again.
            setDisplay();
        } //End of if
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Keeps Submit enabled exactly while the box is ticked; when setDisplay disables the box,
     * Submit stays off as well.
     */
    void ckbQuickNow_actionPerformed(ActionEvent e) {
        if (ckbQuickNow.isSelected()) {
            btnSubmit.setEnabled(true);
        } //End of if
        else
            btnSubmit.setEnabled(false);
    }
}

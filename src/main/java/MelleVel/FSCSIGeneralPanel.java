/*
 * Builds a settings panel for the primary or secondary SCSI host channel, shows the values held in
 * SysInfo, and sends the settings the user ticks through ParsingCmd. Most components and their
 * listeners are static, so every construction reuses them: jbInit detaches the earlier adapters,
 * rebuilds the ID buttons, lays everything out and then calls setDisplay. setDisplay clears the
 * five setting checkboxes and selects the radio buttons from SysInfo for the channel picked in the
 * combo box. enableConfig keeps each radio group, and the Submit and Default buttons, enabled only
 * while a matching checkbox is ticked. On Submit each ticked setting is sent in a fixed order with
 * retries, each outcome is printed through MsgType, and the display is then reloaded.
 */
package MelleVel;

import ElvaLio.MsgType;
import ElvaLio.ParsingCmd;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

/**
 * SCSI channel general settings panel.
 */

public class FSCSIGeneralPanel extends JPanel {
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JPanel cmdPanel = new JPanel();
    /**
     * Static, like most controls here, so every FSCSIGeneralPanel instance shares one Submit
     * button and the static setDisplay and enableConfig can reach it without an instance.
     */
    static public JButton btnSubmit = new JButton();
    static JButton btnDefault = new JButton();
    /**
     * Index 0 stands for the primary channel and index 1 for the secondary; btnSubmit adds one to
     * the index to get the channel number sent with each command, so 0 becomes 1 and 1 becomes 2.
     */
    static String[]  selSCSIStr = {"Primary SCSI",
                                   "Secondary SCSI",
    };
    Border border1;
    JPanel selPanel = new JPanel();
    /**
     * Its selected index decides which set of SysInfo fields setDisplay shows, and which channel
     * number btnSubmit sends.
     */
    static JComboBox cobScsiHost = new JComboBox(selSCSIStr);
    GridBagLayout gridBagLayout4 = new GridBagLayout();
    JScrollPane mainScrollPane = new JScrollPane();
    JPanel innerPanel = new JPanel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    static JRadioButton rbtnTAGDis = new JRadioButton();
    static JRadioButton rbtnTAGEn = new JRadioButton();
    static JRadioButton rbtnQASDis = new JRadioButton();
    static JRadioButton rbtnQASEn = new JRadioButton();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    GridBagLayout gridBagLayout5 = new GridBagLayout();
    static JCheckBox ckbWide = new JCheckBox();
    static JCheckBox ckbSpeed = new JCheckBox();
    static JCheckBox ckbTAG = new JCheckBox();
    static JCheckBox ckbQAS = new JCheckBox();
    static JCheckBox ckbScsiId = new JCheckBox();
    /**
     * Sixteen slots for IDs 0 to 15 plus slot 16; jbInit fills the array with new buttons on every
     * construction, and until then every slot is null.
     */
    static JRadioButton[] rbtnScsiId = new JRadioButton[17];
    JPanel setscsiPanel = new JPanel();
    static JRadioButton rbtnWideDis = new JRadioButton();
    JPanel scsiPanel = new JPanel();
    static JRadioButton rbtnWideEn = new JRadioButton();
    Border border2;
    JPanel speedPanel = new JPanel();
    GridBagLayout gridBagLayout6 = new GridBagLayout();
    static JRadioButton rbtnSpeedUltra2 = new JRadioButton();
    static JRadioButton rbtnSpeedUltra = new JRadioButton();
    static JRadioButton rbtnSpeedFast = new JRadioButton();
    static JRadioButton rbtnSpeedUltra3 = new JRadioButton();
    static JRadioButton rbtnSpeedUltra4 = new JRadioButton();

    /**
     * Each group lets only one of its buttons be selected at a time; the groups belong to the
     * instance while the buttons are static, so each construction adds the same buttons to fresh
     * groups.
     */
    ButtonGroup bgScsiId = new ButtonGroup();
    ButtonGroup bgQAS = new ButtonGroup();
    ButtonGroup bgTAG = new ButtonGroup();
    ButtonGroup bgSpeed = new ButtonGroup();
    ButtonGroup bgWide = new ButtonGroup();
    /**
     * Holds the adapter attached by the latest construction so that the next jbInit can remove it
     * before adding its own.
     */
    static FSCSIGeneralPanel_btnSubmit_actionAdapter btnSubmitListener = null;
    static FSCSIGeneralPanel_btnDefault_actionAdapter btnDefaultListener = null;
    static FSCSIGeneralPanel_ckbWide_actionAdapter ckbWideListener = null;
    static FSCSIGeneralPanel_ckbSpeed_actionAdapter ckbSpeedListener = null;
    static FSCSIGeneralPanel_ckbTAG_actionAdapter ckbTAGListener = null;
    static FSCSIGeneralPanel_ckbQAS_actionAdapter ckbQASListener = null;
    static FSCSIGeneralPanel_ckbScsiId_actionAdapter ckbScsiIdListener = null;
    static FSCSIGeneralPanel_cobScsiHost_actionAdapter cobScsiHostListener = null;

    public FSCSIGeneralPanel() {
        try {
            jbInit();
        }
        catch(Exception ex) {
            // A failure in jbInit is only printed, leaving the panel built up to the step that
            // threw.
            ex.printStackTrace();
        }
    }
    void jbInit() throws Exception {
        border1 = BorderFactory.createLineBorder(Color.white,1);
        border2 = BorderFactory.createEmptyBorder();
        this.setLayout(gridBagLayout1);
        // Both command buttons start disabled; enableConfig turns them on once at least one
        // setting checkbox is ticked.
        btnSubmit.setEnabled(false);
        btnSubmit.setToolTipText("");
        btnSubmit.setText("Submit");
        // The components are static, so drop the listener of any earlier instance first
        btnSubmit.removeActionListener(btnSubmitListener);
        btnSubmitListener = null;
        btnSubmitListener = new FSCSIGeneralPanel_btnSubmit_actionAdapter(this);
        btnSubmit.addActionListener(btnSubmitListener);
        btnDefault.setEnabled(false);
        btnDefault.setText("Default");
        btnDefault.removeActionListener(btnDefaultListener);
        btnDefaultListener = null;
        btnDefaultListener = new FSCSIGeneralPanel_btnDefault_actionAdapter(this);
        btnDefault.addActionListener(btnDefaultListener);

        // IDs 0 to 15 get buttons labelled with their number; they stay disabled until the Set
        // SCSI ID box is ticked.
        for (int i = 0 ; i < 16 ; i++)
        {
            rbtnScsiId[i] = new JRadioButton();
            rbtnScsiId[i].setText(String.valueOf(i));
            rbtnScsiId[i].setEnabled(false);
        }
        // Index 16 stands for multiple IDs
        rbtnScsiId[16] = new JRadioButton();
        rbtnScsiId[16].setText("Multiple");
        rbtnScsiId[16].setEnabled(false);
        selPanel.setLayout(gridBagLayout4);
        innerPanel.setLayout(gridBagLayout2);

        rbtnTAGDis.setEnabled(false);
        rbtnTAGDis.setText("Disable");
        rbtnTAGEn.setEnabled(false);
        rbtnTAGEn.setText("Enable");
        ckbWide.setFont(new java.awt.Font("Dialog", 1, 12));
        ckbWide.setText("Wide");
        ckbWide.removeActionListener(ckbWideListener);
        ckbWideListener = null;
        ckbWideListener = new FSCSIGeneralPanel_ckbWide_actionAdapter(this);
        ckbWide.addActionListener(ckbWideListener);
        ckbSpeed.setFont(new java.awt.Font("Dialog", 1, 12));
        ckbSpeed.setText("Speed");
        ckbSpeed.removeActionListener(ckbSpeedListener);
        ckbSpeedListener = null;
        ckbSpeedListener = new FSCSIGeneralPanel_ckbSpeed_actionAdapter(this);
        ckbSpeed.addActionListener(ckbSpeedListener);
        ckbTAG.setFont(new java.awt.Font("Dialog", 1, 12));
        ckbTAG.setText("TAG Queuing");
        ckbTAG.removeActionListener(ckbTAGListener);
        ckbTAGListener = null;
        ckbTAGListener = new FSCSIGeneralPanel_ckbTAG_actionAdapter(this);
        ckbTAG.addActionListener(ckbTAGListener);
        rbtnQASDis.setEnabled(false);
        rbtnQASDis.setText("Disable");
        rbtnQASEn.setEnabled(false);
        rbtnQASEn.setText("Enable");
        ckbQAS.setFont(new java.awt.Font("Dialog", 1, 12));
        ckbQAS.setText("QAS");
        ckbQAS.removeActionListener(ckbQASListener);
        ckbQASListener = null;
        ckbQASListener = new FSCSIGeneralPanel_ckbQAS_actionAdapter(this);
        ckbQAS.addActionListener(ckbQASListener);
        ckbScsiId.setFont(new java.awt.Font("Dialog", 1, 12));
        ckbScsiId.setText("Set SCSI ID");
        ckbScsiId.removeActionListener(ckbScsiIdListener);
        ckbScsiIdListener = null;
        ckbScsiIdListener = new FSCSIGeneralPanel_ckbScsiId_actionAdapter(this);
        ckbScsiId.addActionListener(ckbScsiIdListener);
        setscsiPanel.setLayout(gridBagLayout3);
        rbtnWideDis.setEnabled(false);
        rbtnWideDis.setText("Disable");
        scsiPanel.setLayout(gridBagLayout5);
        scsiPanel.setBorder(border2);
        rbtnWideEn.setEnabled(false);
        rbtnWideEn.setText("Enable");
        speedPanel.setLayout(gridBagLayout6);
        rbtnSpeedUltra2.setEnabled(false);
        rbtnSpeedUltra2.setText("Ultra2");
        rbtnSpeedUltra.setEnabled(false);
        rbtnSpeedUltra.setText("Ultra");
        rbtnSpeedFast.setEnabled(false);
        rbtnSpeedFast.setText("Fast");
        rbtnSpeedUltra3.setEnabled(false);
        rbtnSpeedUltra3.setText("Ultra3");
        rbtnSpeedUltra4.setEnabled(false);
        rbtnSpeedUltra4.setText("Ultra320");
        cobScsiHost.removeActionListener(cobScsiHostListener);
        cobScsiHostListener = null;
        cobScsiHostListener = new FSCSIGeneralPanel_cobScsiHost_actionAdapter(this);
        cobScsiHost.addActionListener(cobScsiHostListener);

        // Keeps the combo box from shrinking below this width and height when the layout is tight.
        cobScsiHost.setMinimumSize(new Dimension(118, 23));

        // Row 3 of the outer grid, spanning two columns and anchored to the lower right, holds the
        // Submit and Default buttons; rows 0 and 1 hold the channel selector and the scrolling
        // settings area.
        this.add(cmdPanel, new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0
                 ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));

        cmdPanel.add(btnSubmit, null);
        cmdPanel.add(btnDefault, null);

        this.add(selPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                 ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));

        selPanel.add(cobScsiHost, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                 ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));


        // The scroll pane is the only cell with weights of 1.0, so it takes all extra space when
        // the panel is resized.
        this.add(mainScrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                 ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));

        mainScrollPane.getViewport().add(innerPanel, null);

        innerPanel.add(scsiPanel,     new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                  ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));

        // The ID buttons sit in their own sub-panel spanning columns 1 to 3 and rows 0 to 1 of
        // scsiPanel, beside the Set SCSI ID checkbox in row 0.
        scsiPanel.add(setscsiPanel,          new GridBagConstraints(1, 0, 3, 2, 0.0, 0.0
                  ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));

        // IDs are laid out four to a row: ID i goes to column i % 4 and row i / 4, so ID 6 lands
        // in column 2 of row 1 and ID 15 in column 3 of row 3.
        setscsiPanel.add(rbtnScsiId[0],        new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                   ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        setscsiPanel.add(rbtnScsiId[1],        new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                   ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        setscsiPanel.add(rbtnScsiId[2],        new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                   ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        setscsiPanel.add(rbtnScsiId[3],        new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
                   ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        setscsiPanel.add(rbtnScsiId[4],        new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                   ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        setscsiPanel.add(rbtnScsiId[5],        new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                   ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        setscsiPanel.add(rbtnScsiId[6],        new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
                   ,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        setscsiPanel.add(rbtnScsiId[7],        new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0
                   ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        setscsiPanel.add(rbtnScsiId[8],        new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                   ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        setscsiPanel.add(rbtnScsiId[9],        new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
                   ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        setscsiPanel.add(rbtnScsiId[10],        new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
                   ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        setscsiPanel.add(rbtnScsiId[11],        new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0
                   ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        setscsiPanel.add(rbtnScsiId[12],        new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                   ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        setscsiPanel.add(rbtnScsiId[13],        new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
                   ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        setscsiPanel.add(rbtnScsiId[14],        new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
                   ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        setscsiPanel.add(rbtnScsiId[15],        new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0
                   ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // The Multiple button takes column 4 of the last row, to the right of ID 15.
        setscsiPanel.add(rbtnScsiId[16],        new GridBagConstraints(4, 3, 1, 1, 0.0, 0.0
                   ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        // The QAS row 2 is placed only when SysInfo.ContollerType is non-zero and SysInfo.boIsSCSI
        // is true; otherwise its checkbox and radio buttons exist but are never shown, so the user
        // cannot tick QAS.
        if (SysInfo.ContollerType != 0 && SysInfo.boIsSCSI) {

            scsiPanel.add(ckbQAS,      new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
            scsiPanel.add(rbtnQASEn,      new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
            scsiPanel.add(rbtnQASDis,     new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
                      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
        }
        // TAG Queuing takes row 3, Speed row 4 and Wide row 5, each with the checkbox in column 0
        // and the choices to its right.
        scsiPanel.add(rbtnTAGEn,      new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
                  ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
        scsiPanel.add(rbtnTAGDis,     new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
                  ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));


        scsiPanel.add(rbtnWideEn,      new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0
               ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
        scsiPanel.add(rbtnWideDis,     new GridBagConstraints(2, 5, 1, 1, 0.0, 0.0
               ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
        scsiPanel.add(ckbScsiId,         new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                 ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        scsiPanel.add(ckbTAG,        new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                 ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        scsiPanel.add(ckbSpeed,      new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
                 ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        scsiPanel.add(ckbWide,     new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
               ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        // The speed choices share one sub-panel spanning three columns, because there can be five
        // of them, more than the two columns used by the other rows.
        scsiPanel.add(speedPanel,           new GridBagConstraints(1, 4, 3, 1, 0.0, 0.0
                  ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));

        speedPanel.add(rbtnSpeedFast,   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                   ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        speedPanel.add(rbtnSpeedUltra,   new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                   ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        speedPanel.add(rbtnSpeedUltra2,      new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                   ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        speedPanel.add(rbtnSpeedUltra3,      new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
                   ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        // The Ultra320 choice is shown only when the low bit of SysInfo.ContollerType is set; with
        // that bit clear, speed value 4 still selects the hidden button in setDisplay.
        if ((SysInfo.ContollerType & 0x01) == 0x01) {
            speedPanel.add(rbtnSpeedUltra4,      new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0
                      ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        }

        // All seventeen ID buttons, including Multiple, share one group, so at most one ID is
        // selected and btnSubmit finds a single index.
        for (int i = 0 ; i < 17 ; i++) {
            bgScsiId.add(rbtnScsiId[i]);
        }
        bgQAS.add(rbtnQASEn);
        bgQAS.add(rbtnQASDis);
        bgTAG.add(rbtnTAGEn);
        bgTAG.add(rbtnTAGDis);
        bgSpeed.add(rbtnSpeedFast);
        bgSpeed.add(rbtnSpeedUltra);
        bgSpeed.add(rbtnSpeedUltra2);
        bgSpeed.add(rbtnSpeedUltra3);
        bgSpeed.add(rbtnSpeedUltra4);
        bgWide.add(rbtnWideEn);
        bgWide.add(rbtnWideDis);

        // setDisplay runs only after the array and the groups are filled, so the ID buttons are
        // present when it selects one.
        setDisplay();
        // When SysInfo.boScsiDevice is set every checkbox and both command buttons are disabled,
        // so the shown values can only be viewed; setDisplay also skips enableConfig in that case.
        if (SysInfo.boScsiDevice) {
            btnSubmit.setEnabled(false);
            btnDefault.setEnabled(false);
            ckbScsiId.setEnabled(false);
            ckbSpeed.setEnabled(false);
            ckbTAG.setEnabled(false);
            ckbQAS.setEnabled(false);
            ckbWide.setEnabled(false);

        }
        else {
            // Only the checkboxes are enabled here; the radio groups and command buttons stay off
            // until a box is ticked and its listener calls enableConfig.
            ckbScsiId.setEnabled(true);
            ckbSpeed.setEnabled(true);
            ckbTAG.setEnabled(true);
            ckbQAS.setEnabled(true);
            ckbWide.setEnabled(true);
        }
    }

    /**
     * Static so it can be called without an instance; clears all selections, then, unless
     * boScsiDevice is set, lets enableConfig disable every radio group and both command buttons
     * before loading the values.
     */
    public static void setDisplay() {
        unCheck();
        if (!SysInfo.boScsiDevice)
            enableConfig();
        // Index 0 reads the nPri fields and index 1 the nSec fields; any other index, such as -1
        // with nothing selected, leaves the radio selections as they were.
        if(cobScsiHost.getSelectedIndex() == 0)
        {

            // Skips the ID step while the array is still empty, that is, before any panel has run
            // jbInit.
            if (rbtnScsiId[0] != null) {
                // Values 0 to 15 select that ID's button; anything outside that range, such as 16
                // or -1, selects Multiple.
                if ((SysInfo.nPriScsiId < 16) && (SysInfo.nPriScsiId >= 0))
                    rbtnScsiId[SysInfo.nPriScsiId].setSelected(true);
                else
                    rbtnScsiId[16].setSelected(true);
            }
            // QAS uses 0 for enabled: a stored 0 selects Enable and every other value selects
            // Disable.
            if(SysInfo.nPriScsiQAS == 0)
                rbtnQASEn.setSelected(true);
            else
                rbtnQASDis.setSelected(true);
            // Tag queuing uses 1 for enabled: 1 selects Enable and every other value selects
            // Disable.
            if(SysInfo.nPriScsiTagQueue == 1)
                rbtnTAGEn.setSelected(true);
            else
                rbtnTAGDis.setSelected(true);
            // Speed codes 0 to 4 map to Fast, Ultra, Ultra2, Ultra3 and Ultra320, the same codes
            // btnSubmit sends; any other code leaves the current speed selection unchanged.
            if(SysInfo.nPriScsiSpeed == 0)
                rbtnSpeedFast.setSelected(true);
            else if(SysInfo.nPriScsiSpeed == 1)
                rbtnSpeedUltra.setSelected(true);
            else if(SysInfo.nPriScsiSpeed == 2)
                rbtnSpeedUltra2.setSelected(true);
            else if(SysInfo.nPriScsiSpeed == 3)
                rbtnSpeedUltra3.setSelected(true);
            else if(SysInfo.nPriScsiSpeed == 4)
                rbtnSpeedUltra4.setSelected(true);
            // Wide uses 1 for enabled, like tag queuing; any other value selects Disable.
            if(SysInfo.nPriScsiWide == 1)
                rbtnWideEn.setSelected(true);
            else
                rbtnWideDis.setSelected(true);

        }
        else if(cobScsiHost.getSelectedIndex() == 1)
        {

            // Same mapping as for the primary channel: 0 to 15 select the ID button and any other
            // value selects Multiple.
            if (rbtnScsiId[0] != null) {
                if ((SysInfo.nSecScsiId < 16) && (SysInfo.nSecScsiId >= 0))
                    rbtnScsiId[SysInfo.nSecScsiId].setSelected(true);
                else
                    rbtnScsiId[16].setSelected(true);
            }

            // The secondary QAS, TAG, speed and wide fields are read with the same value mappings
            // as the primary ones above.
            if(SysInfo.nSecScsiQAS == 0)
                rbtnQASEn.setSelected(true);
            else
                rbtnQASDis.setSelected(true);
            if(SysInfo.nSecScsiTagQueue == 1)
                rbtnTAGEn.setSelected(true);
            else
                rbtnTAGDis.setSelected(true);
            if(SysInfo.nSecScsiSpeed == 0)
                rbtnSpeedFast.setSelected(true);
            else if(SysInfo.nSecScsiSpeed == 1)
                rbtnSpeedUltra.setSelected(true);
            else if(SysInfo.nSecScsiSpeed == 2)
                rbtnSpeedUltra2.setSelected(true);
            else if(SysInfo.nSecScsiSpeed == 3)
                rbtnSpeedUltra3.setSelected(true);
            else if(SysInfo.nSecScsiSpeed == 4)
                rbtnSpeedUltra4.setSelected(true);
            if(SysInfo.nSecScsiWide == 1)
                rbtnWideEn.setSelected(true);
            else
                rbtnWideDis.setSelected(true);

        }
    }

    /**
     * Clears only the five checkboxes; the radio selections are kept, and enabling or disabling is
     * left to enableConfig.
     */
    static void unCheck() {
        ckbScsiId.setSelected(false);
        ckbQAS.setSelected(false);
        ckbTAG.setSelected(false);
        ckbSpeed.setSelected(false);
        ckbWide.setSelected(false);
    }


    /**
     * Returns true when at least one of the five setting checkboxes is ticked, for example only
     * Speed ticked gives a count of 1 and true.
     */
    boolean isCheck() {
        int nCount = 0;

        if (ckbScsiId.isSelected())
            nCount = nCount + 1;
        if (ckbQAS.isSelected())
            nCount = nCount + 1;
        if (ckbTAG.isSelected())
            nCount = nCount + 1;
        if (ckbSpeed.isSelected())
            nCount = nCount + 1;
        if (ckbWide.isSelected())
            nCount = nCount + 1;
        if (nCount == 0)
            return false;
        return true;
    }


    /**
     * Sends, for the chosen channel, each setting whose checkbox is ticked, in the order ID, QAS,
     * TAG, Speed, Wide; a failure in one setting does not stop the ones after it.
     */
    void btnSubmit_actionPerformed(ActionEvent e) {
        // Shows a wait cursor for the whole run, since each command may be sent up to three times.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        boolean skipFlag = false;
        int counter = 0;
        // With no box ticked nothing is sent and only the cursor is restored.
        if (isCheck()) {

            boolean tmpBool = false;
            int tmpVal = 0;
            int resultCmd = 0;
            int scsiChan = cobScsiHost.getSelectedIndex() + 1;

            // Each selected setting is sent up to three times until the command succeeds

            if(ckbScsiId.isSelected())
            {
                // Scans all seventeen buttons for the selected ID; if none is selected tmpVal
                // keeps 0, and a selected Multiple sends 16.
                for(int i = 0 ; i < 17 ; i++)
                {
                    if(rbtnScsiId[i].isSelected())
                        tmpVal = i;
                }

                // Each retry loop starts with a cleared flag and counter, because the variables
                // are shared by all five settings.
                skipFlag = false;
                counter = 0;
                while (!skipFlag){
                    // A result of 0x01 counts as success and ends the loop at once; any other
                    // value counts as a failure and the command is sent again.
                    resultCmd = ParsingCmd.setHostChanSCSIID(scsiChan,tmpVal);
                    if (resultCmd == 0x01){
                        skipFlag = true;

                        // ID 16 is reported as Multiple; any other ID is reported as its number.
                        if (tmpVal == 16)
                            MsgType.PrintMsgArea.printString(resultCmd,"SCSI Interface"+scsiChan,"SCSI ID","Multiple");
                        else
                            MsgType.PrintMsgArea.printInteger(resultCmd,"SCSI Interface"+scsiChan,"SCSI ID",tmpVal);
                    }
                    else
                        counter++;

                    // Because success is checked first, this is reached only after a third failed
                    // result: for example results 0, 0, 0 make three calls, print the last result
                    // and open the failure dialog, while 0, 0, 1 make three calls and print only
                    // the success.
                    if (counter ==3){
                        skipFlag = true;
                        counter = 0;

                        if (tmpVal == 16)
                            MsgType.PrintMsgArea.printString(resultCmd,"SCSI Interface"+scsiChan,"SCSI ID","Multiple");
                        else
                            MsgType.PrintMsgArea.printInteger(resultCmd,"SCSI Interface"+scsiChan,"SCSI ID",tmpVal);

                        // The failure dialog gets the panel's size and location, alongside the
                        // printed result.
                        MsgType.PrintMsgDialog("ActionFail","Set SCSI"+scsiChan+" ID Command Fail", getSize(),getLocation());
                    }
                }
            }

            // QAS sends true for Enable and false for Disable or when neither is selected.
            if(ckbQAS.isSelected())
            {
                if (rbtnQASEn.isSelected())
                    tmpBool = true;
                else if(rbtnQASDis.isSelected())
                    tmpBool = false;
                else
                    tmpBool = false;

                skipFlag = false;
                counter = 0;
                while (!skipFlag){
                    resultCmd = ParsingCmd.setHostChanQAS(scsiChan,tmpBool);
                    if (resultCmd == 0x01){
                        skipFlag = true;
                        MsgType.PrintMsgArea.printEnableorDisable(resultCmd,"SCSI Interface"+scsiChan,"QAS",tmpBool);
                    }
                    else
                        counter++;

                    if (counter ==3){
                        skipFlag = true;
                        counter = 0;
                        MsgType.PrintMsgArea.printEnableorDisable(resultCmd,"SCSI Interface"+scsiChan,"QAS",tmpBool);
                        MsgType.PrintMsgDialog("ActionFail","Set SCSI"+scsiChan+" QAS Command Fail", getSize(),getLocation());
                    }
                }
            }

            // Tag queuing follows the same true or false rule as QAS.
            if(ckbTAG.isSelected())
            {
                if (rbtnTAGEn.isSelected())
                    tmpBool = true;
                else if(rbtnTAGDis.isSelected())
                    tmpBool = false;
                else
                    tmpBool = false;

                skipFlag = false;
                counter = 0;
                while (!skipFlag){
                    resultCmd = ParsingCmd.setHostChanTagQueue(scsiChan,tmpBool);
                    if (resultCmd == 0x01){
                        skipFlag = true;
                        MsgType.PrintMsgArea.printEnableorDisable(resultCmd,"SCSI Interface"+scsiChan,"TAG Queuing",tmpBool);
                    }
                    else
                        counter++;

                    if (counter ==3){
                        skipFlag = true;
                        counter = 0;
                        MsgType.PrintMsgArea.printEnableorDisable(resultCmd,"SCSI Interface"+scsiChan,"TAG Queuing",tmpBool);
                        MsgType.PrintMsgDialog("ActionFail","Set SCSI"+scsiChan+" TAG Queuing Command Fail", getSize(),getLocation());
                    }
                }
            }

            // The selected speed is turned back into the code setDisplay reads, so Ultra3 sends 3;
            // with no speed selected, Fast's code 0 is sent.
            if(ckbSpeed.isSelected())
            {
                if (rbtnSpeedFast.isSelected())
                    tmpVal = 0;
                else if(rbtnSpeedUltra.isSelected())
                    tmpVal = 1;
                else if(rbtnSpeedUltra2.isSelected())
                    tmpVal = 2;
                else if(rbtnSpeedUltra3.isSelected())
                    tmpVal = 3;
                else if(rbtnSpeedUltra4.isSelected())
                    tmpVal = 4;
                else
                    tmpVal = 0;

                skipFlag = false;
                counter = 0;
                while (!skipFlag){
                    resultCmd = ParsingCmd.setHostChanSpeed(scsiChan,tmpVal);
                    if (resultCmd == 0x01){
                        skipFlag = true;
                        // Speed results are printed through the SCSIParams printer with the
                        // numeric code, while the other settings print as enabled or disabled.
                        MsgType.PrintMsgArea.SCSIParams.printSpeed(resultCmd,"SCSI Interface"+scsiChan,"Speed",tmpVal);
                    }
                    else
                        counter++;

                    if (counter ==3){
                        skipFlag = true;
                        counter = 0;
                        MsgType.PrintMsgArea.SCSIParams.printSpeed(resultCmd,"SCSI Interface"+scsiChan,"Speed",tmpVal);
                        MsgType.PrintMsgDialog("ActionFail","Set SCSI"+scsiChan+" Speed Command Fail", getSize(),getLocation());
                    }
                }
            }

            // Wide sends true for Enable and false for Disable, with the same three-try loop as
            // the other settings.
            if(ckbWide.isSelected())
            {
                if (rbtnWideEn.isSelected())
                    tmpBool = true;
                else if(rbtnWideDis.isSelected())
                    tmpBool = false;
                skipFlag = false;
                counter = 0;
                while (!skipFlag){
                    resultCmd = ParsingCmd.setHostChanWideMode(scsiChan,tmpBool);
                    if (resultCmd == 0x01){
                        skipFlag = true;
                        MsgType.PrintMsgArea.printEnableorDisable(resultCmd,"SCSI Interface"+scsiChan,"Wide",tmpBool);
                    }
                    else
                        counter++;

                    if (counter ==3){
                        skipFlag = true;
                        counter = 0;
                        MsgType.PrintMsgArea.printEnableorDisable(resultCmd,"SCSI Interface"+scsiChan,"Wide",tmpBool);
                        MsgType.PrintMsgDialog("ActionFail","Set SCSI"+scsiChan+" Wide Command Fail", getSize(),getLocation());
                    }
                }
            }

            // Reloads the panel from SysInfo and clears all five checkboxes, which also disables
            // the radio groups and both command buttons until a box is ticked again.
            setDisplay();

        }

        // Restores the normal cursor whether or not anything was sent.
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Only changes what is shown: ID 0, QAS Enable, TAG Enable, Ultra3 and Wide Enable are
     * selected but nothing is sent; the user must tick the wanted boxes and press Submit.
     */
    void btnDefault_actionPerformed(ActionEvent e) {
        // setSelected fires no action events, so enableConfig is called here.
        unCheck();
        enableConfig();

        // These selections are made after enableConfig, so the groups show them while disabled,
        // and ticking a box later keeps them because enableConfig only enables or disables.
        rbtnScsiId[0].setSelected(true);
        rbtnQASEn.setSelected(true);
        rbtnTAGEn.setSelected(true);
        rbtnSpeedUltra3.setSelected(true);
        rbtnWideEn.setSelected(true);
    }

    /**
     * Switching channels reloads that channel's values from SysInfo and clears any ticked boxes,
     * so settings ticked for one channel are not carried to the other.
     */
    void cobScsiHost_actionPerformed(ActionEvent e) {
        setDisplay();
    }

    /**
     * Each checkbox handler only refreshes enabled states; the radio selections stay as they are.
     */
    void ckbScsiId_actionPerformed(ActionEvent e) {
        enableConfig();
    }

    void ckbQAS_actionPerformed(ActionEvent e) {
        enableConfig();
    }

    void ckbTAG_actionPerformed(ActionEvent e) {
        enableConfig();
    }

    void ckbSpeed_actionPerformed(ActionEvent e) {
        enableConfig();
    }

    void ckbWide_actionPerformed(ActionEvent e) {
        enableConfig();
    }

    /**
     * Enables each radio group while its checkbox is ticked and disables it otherwise, then
     * enables Submit and Default only if at least one box is ticked; for example ticking Speed
     * alone enables the five speed choices and both buttons, and unticking it disables them again.
     */
    static void enableConfig() {
        int nCkbCount = 0;
        // Before any panel has filled rbtnScsiId its slots are null; the empty catch lets the
        // speed, TAG, QAS and Wide groups still be updated.
        try{
            if(ckbScsiId.isSelected())
            {
                nCkbCount++;
                for(int i = 0 ; i < 17 ; i++)
                {
                   rbtnScsiId[i].setEnabled(true);
                }
            }
            else
            {
                for(int i = 0 ; i < 17 ; i++)
                {
                   rbtnScsiId[i].setEnabled(false);
                }
            }
        }catch(Exception e){}

        // The speed group is enabled as a whole, including Ultra320 even when that button was not
        // placed on the panel.
        if(ckbSpeed.isSelected())
        {
            nCkbCount++;
            rbtnSpeedFast.setEnabled(true);
            rbtnSpeedUltra.setEnabled(true);
            rbtnSpeedUltra2.setEnabled(true);
            rbtnSpeedUltra3.setEnabled(true);
            rbtnSpeedUltra4.setEnabled(true);
        }
        else
        {
            rbtnSpeedFast.setEnabled(false);
            rbtnSpeedUltra.setEnabled(false);
            rbtnSpeedUltra2.setEnabled(false);
            rbtnSpeedUltra3.setEnabled(false);
            rbtnSpeedUltra4.setEnabled(false);
        }

        if(ckbTAG.isSelected())
        {
            nCkbCount++;
            rbtnTAGEn.setEnabled(true);
            rbtnTAGDis.setEnabled(true);
        }
        else
        {
            rbtnTAGEn.setEnabled(false);
            rbtnTAGDis.setEnabled(false);
        }

        if(ckbQAS.isSelected())
        {
            nCkbCount++;
            rbtnQASEn.setEnabled(true);
            rbtnQASDis.setEnabled(true);
        }
        else
        {
            rbtnQASEn.setEnabled(false);
            rbtnQASDis.setEnabled(false);
        }

        if(ckbWide.isSelected())
        {
            nCkbCount++;
            rbtnWideEn.setEnabled(true);
            rbtnWideDis.setEnabled(true);
        }
        else
        {
            rbtnWideEn.setEnabled(false);
            rbtnWideDis.setEnabled(false);
        }

        // nCkbCount is the number of ticked boxes, the same count isCheck makes, so Submit can
        // only be pressed when there is something to send.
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

/*
 * Builds a Swing panel for viewing and changing serial-port, key, executable-path and log settings
 * whose current values are read from static fields of SysInfo. Each setting has a checkbox that
 * enables its editor, and enableConfig turns Submit on only while at least one checkbox is
 * selected. Submit sends each checked setting through a ParsingCmd setter, trying up to three
 * times, and writes the outcome to MsgType.PrintMsgArea. It then calls
 * MainController.getAlarmParams and setDisplay to reload the form. Most widgets and listener
 * references are static, so every instance shares one set of controls, and jbInit rebuilds the key
 * rows and re-registers listeners each time a panel is constructed.
 */
package SelveFen;

import SelvaVik.RaidInfo;

import MelleVel.SearchTree;
import MelleVel.SysInfo;
import MelleVel.UserInfo;

import ElvaLio.MainController;
import ElvaLio.MsgType;
import ElvaLio.ParsingCmd;

import LordeRix.DebugInfo;
import LordeRix.GetListItem;
import LordeRix.ListHeader;

import java.awt.Cursor;
import java.awt.Dimension;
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
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Holds the controls as static fields so the static methods setDisplay, unCheck and enableConfig
 * can reach them without an instance; the small adapter classes below route button and checkbox
 * events back to this panel.
 */
public class AlarmSysParams extends JPanel
{
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    /**
     * Shared by every instance; setDisplay fills it from SysInfo.strSPExecPath and
     * SubmitBtn_actionPerformed reads it when the executable-path checkbox is selected.
     */
    static JTextField tfExecPath = new JTextField();
    JScrollPane mainScrollPane = new JScrollPane();
    JPanel innerPanel = new JPanel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JPanel execPanel = new JPanel();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    /**
     * Public and static so other code can reach it; enableConfig enables it only when the count of
     * selected checkboxes is above zero.
     */
    public static JButton   SubmitBtn = new JButton();
    JPanel plCmd = new JPanel();

    static JCheckBox ckbExecPath = new JCheckBox();
    static JCheckBox ckbSerial = new JCheckBox();
    static JCheckBox ckbBaud = new JCheckBox();
    static JCheckBox ckbData = new JCheckBox();
    static JCheckBox ckbStop = new JCheckBox();
    static JCheckBox ckbParity = new JCheckBox();

    /**
     * Index i of this list stands for port i+1; setDisplay and SubmitBtn_actionPerformed translate
     * between index and string with matching if-chains, e.g. "3" is index 2.
     */
    static String strlSerialPort[] = new String[] {"1", "2", "3", "4"};
    static JComboBox cobSerial = new JComboBox(strlSerialPort);

    /**
     * The index order 0..6 must stay in step with the if-chains in setDisplay and
     * SubmitBtn_actionPerformed, which map index 4 to "38400" and back.
     */
    static String strlBaudRate[] = new String[] {"2400", "4800", "9600", "19200", "38400", "57600", "115200"};
    static JComboBox cobBaud = new JComboBox(strlBaudRate);

    static JRadioButton rbtnData7 = new JRadioButton();
    static JRadioButton rbtnData8 = new JRadioButton();
    static JRadioButton rbtnStop1 = new JRadioButton();
    static JRadioButton rbtnStop2 = new JRadioButton();
    static JRadioButton rbtnParityOdd = new JRadioButton();
    static JRadioButton rbtnParityEven = new JRadioButton();
    static JRadioButton rbtnParityNone = new JRadioButton();
    /**
     * Number of key rows, copied from SysInfo.nSPKeyNum in jbInit; the three arrays below are
     * sized by it.
     */
    static int nKey;
    /**
     * Parallel arrays indexed by key number: for each i both a text field and a password field are
     * created, but only the one matching the prompt is added to the panel.
     */
    static JCheckBox[] ckbKey;
    static JTextField[] tfKey;
    static JPasswordField[] pfKey;

    /**
     * Each group makes its radio buttons mutually exclusive, so exactly one data-bits, stop-bits
     * or parity choice can be selected at a time.
     */
    ButtonGroup bgDataBits = new ButtonGroup();
    ButtonGroup bgStopBits = new ButtonGroup();
    ButtonGroup bgParity = new ButtonGroup();

    JPanel plLog = new JPanel();
    GridBagLayout gridBagLayout4 = new GridBagLayout();
    static JCheckBox ckbLogPath = new JCheckBox();
    static JCheckBox ckbLogSize = new JCheckBox();
    static JTextField tfLogPath = new JTextField();
    static JTextField tfLogSize = new JTextField();
    JLabel lbMB = new JLabel();
    JButton CancelBtn = new JButton();
    /**
     * Address passed to SearchTree.ReGetDataFromServer after a successful baud-rate change.
     */
    private String szIP = new String();
    /**
     * Exceptions from jbInit are printed and swallowed, so a failure part-way leaves the panel
     * only partly built.
     */
    public AlarmSysParams(String szStr) {
        szIP=szStr;
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Static so that the next jbInit can remove the listener left by the previous panel from the
     * shared static button before adding its own.
     */
    static AlarmSysParams_SubmitBtn_actionAdapter SubmitBtnListener;

    /**
     * Holds only the adapter created last in the key loop; every key checkbox gets its own adapter
     * instance, all forwarding to this panel.
     */
    static AlarmSysParams_ckbKey_actionAdapter ckbKeyListener;

    static AlarmSysParams_ckbExecPath_actionAdapter ckbExecPathListener;
    static AlarmSysParams_ckbSerial_actionAdapter ckbSerialListener;
    static AlarmSysParams_ckbBaud_actionAdapter ckbBaudListener;
    static AlarmSysParams_ckbData_actionAdapter ckbDataListener;
    static AlarmSysParams_ckbStop_actionAdapter ckbStopListener;
    static AlarmSysParams_ckbParity_actionAdapter ckbParityListener;
    static AlarmSysParams_ckbLogPath_actionAdapter ckbLogPathListener;
    static AlarmSysParams_ckbLogSize_actionAdapter ckbLogSizeListener;
    static AlarmSysParams_CancelBtn_actionAdapter CancelBtnListener;

    /**
     * Sets fonts and layout, builds the key rows from SysInfo, registers listeners, places every
     * control in the grid, then loads values with setDisplay and finally sets checkbox enablement
     * by user role.
     */
    void jbInit() throws Exception
    {
        ckbLogSize.setFont(new java.awt.Font("Dialog", 0, 12));
        ckbLogPath.setFont(new java.awt.Font("Dialog", 0, 12));
        ckbExecPath.setFont(new java.awt.Font("Dialog", 0, 12));
        ckbParity.setFont(new java.awt.Font("Dialog", 0, 12));
        ckbStop.setFont(new java.awt.Font("Dialog", 0, 12));
        ckbData.setFont(new java.awt.Font("Dialog", 0, 12));
        ckbBaud.setFont(new java.awt.Font("Dialog", 0, 12));
        ckbSerial.setFont(new java.awt.Font("Dialog", 0, 12));
        this.setLayout(gridBagLayout1);
        tfExecPath.setEnabled(false);
        tfExecPath.setFont(new java.awt.Font("Dialog", 0, 12));
        tfExecPath.setPreferredSize(new Dimension(200, 23));
        innerPanel.setLayout(gridBagLayout2);
        execPanel.setLayout(gridBagLayout3);
        SubmitBtn.setEnabled(false);
        SubmitBtn.setFont(new java.awt.Font("Dialog", 1, 12));
        SubmitBtn.setToolTipText("");
        SubmitBtn.setText("Submit");

        // SubmitBtn is static and outlives any one panel; removing the previous adapter first
        // stops a single click from running Submit once for every panel ever built.
        SubmitBtn.removeActionListener(SubmitBtnListener);
        SubmitBtnListener = null;
        SubmitBtnListener = new AlarmSysParams_SubmitBtn_actionAdapter(this);
        SubmitBtn.addActionListener(SubmitBtnListener);

        // Key row count is fixed here; setDisplay and SubmitBtn_actionPerformed iterate with nKey
        // and so follow the rows built now.
        nKey = SysInfo.nSPKeyNum;
        ckbKey = new JCheckBox[nKey];
        tfKey = new JTextField[nKey];
        pfKey = new JPasswordField[nKey];
        // Key row i goes in grid row 5+i, below the parity row 4; with three keys they occupy rows
        // 5, 6 and 7, just above the executable-path checkbox at row 8.
        for(int i=0 ; i<nKey ; i++)
        {
            ckbKey[i] = new JCheckBox();
            tfKey[i] = new JTextField();
            tfKey[i].setEnabled(false);
            pfKey[i] = new JPasswordField();
            ckbKey[i].setText(SysInfo.strlSPPrompt[i]);
            // The exact, case-sensitive prompt "Raid Password" chooses a JPasswordField so the
            // value is masked; every other prompt gets a plain text field.
            if(SysInfo.strlSPPrompt[i].compareTo("Raid Password") == 0){
               pfKey[i].setFont(new java.awt.Font("Dialog", 0, 12));
               pfKey[i].setText(SysInfo.strlSPValue[i]);
               pfKey[i].setPreferredSize(new Dimension(60, 23));
               // Column 1 places the value field to the right of its checkbox, which goes in
               // column 0 of the same row.
               execPanel.add(pfKey[i], new GridBagConstraints(1, 5+i, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
            }
            else{
               tfKey[i].setFont(new java.awt.Font("Dialog", 0, 12));
               tfKey[i].setText(SysInfo.strlSPValue[i]);
               tfKey[i].setPreferredSize(new Dimension(60, 23));
               execPanel.add(tfKey[i], new GridBagConstraints(1, 5+i, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
            }
            ckbKey[i].setFont(new java.awt.Font("Dialog", 0, 12));
            execPanel.add(ckbKey[i], new GridBagConstraints(0, 5+i, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
            ckbKey[i].removeActionListener(ckbKeyListener);
            ckbKeyListener = null;
            ckbKeyListener = new AlarmSysParams_ckbKey_actionAdapter(this);
            ckbKey[i].addActionListener(ckbKeyListener);
        }

        ckbExecPath.setText("Executable Path on Host Computer");

        // Same remove-then-add pattern as for SubmitBtn, because ckbExecPath is a static control
        // shared by all panels.
        ckbExecPath.removeActionListener(ckbExecPathListener);
        ckbExecPathListener = null;
        ckbExecPathListener = new AlarmSysParams_ckbExecPath_actionAdapter(this);
        ckbExecPath.addActionListener(ckbExecPathListener);

        ckbSerial.setText("Serial Port");

        ckbSerial.removeActionListener(ckbSerialListener);
        ckbSerialListener = null;
        ckbSerialListener = new AlarmSysParams_ckbSerial_actionAdapter(this);
        ckbSerial.addActionListener(ckbSerialListener);

        ckbBaud.setText("Baud Rate");

        ckbBaud.removeActionListener(ckbBaudListener);
        ckbBaudListener = null;
        ckbBaudListener = new AlarmSysParams_ckbBaud_actionAdapter(this);
        ckbBaud.addActionListener(ckbBaudListener);

        ckbData.setText("Data Bits");

        ckbData.removeActionListener(ckbDataListener);
        ckbDataListener = null;
        ckbDataListener = new AlarmSysParams_ckbData_actionAdapter(this);
        ckbData.addActionListener(ckbDataListener);

        ckbStop.setText("Stop Bits");

        ckbStop.removeActionListener(ckbStopListener);
        ckbStopListener = null;
        ckbStopListener = new AlarmSysParams_ckbStop_actionAdapter(this);
        ckbStop.addActionListener(ckbStopListener);

        ckbParity.setText("Parity");

        ckbParity.removeActionListener(ckbParityListener);
        ckbParityListener = null;
        ckbParityListener = new AlarmSysParams_ckbParity_actionAdapter(this);
        ckbParity.addActionListener(ckbParityListener);

        // Every radio button starts disabled; enableConfig enables a group only while its checkbox
        // is selected.
        rbtnData7.setEnabled(false);
        rbtnData7.setFont(new java.awt.Font("Dialog", 0, 12));
        rbtnData7.setText("7");
        rbtnData8.setEnabled(false);
        rbtnData8.setFont(new java.awt.Font("Dialog", 0, 12));
        rbtnData8.setText("8");
        rbtnStop1.setEnabled(false);
        rbtnStop1.setFont(new java.awt.Font("Dialog", 0, 12));
        rbtnStop1.setText("1");
        rbtnStop2.setEnabled(false);
        rbtnStop2.setFont(new java.awt.Font("Dialog", 0, 12));
        rbtnStop2.setText("2");
        rbtnParityOdd.setEnabled(false);
        rbtnParityOdd.setFont(new java.awt.Font("Dialog", 0, 12));
        rbtnParityOdd.setText("Odd");
        rbtnParityEven.setEnabled(false);
        rbtnParityEven.setFont(new java.awt.Font("Dialog", 0, 12));
        rbtnParityEven.setText("Even");
        rbtnParityNone.setEnabled(false);
        rbtnParityNone.setFont(new java.awt.Font("Dialog", 0, 12));
        rbtnParityNone.setText("None");
        plLog.setLayout(gridBagLayout4);
        ckbLogPath.setText("Log File Path");

        ckbLogPath.removeActionListener(ckbLogPathListener);
        ckbLogPathListener = null;
        ckbLogPathListener = new AlarmSysParams_ckbLogPath_actionAdapter(this);
        ckbLogPath.addActionListener(ckbLogPathListener);

        ckbLogSize.setText("Log File Size");

        ckbLogSize.removeActionListener(ckbLogSizeListener);
        ckbLogSizeListener = null;
        ckbLogSizeListener = new AlarmSysParams_ckbLogSize_actionAdapter(this);
        ckbLogSize.addActionListener(ckbLogSizeListener);

        // Text fields start disabled for the same reason; their checkboxes unlock them through
        // enableConfig.
        tfLogPath.setEnabled(false);
        tfLogPath.setFont(new java.awt.Font("Dialog", 0, 12));
        tfLogPath.setPreferredSize(new Dimension(100, 23));
        tfLogSize.setEnabled(false);
        tfLogSize.setFont(new java.awt.Font("Dialog", 0, 12));
        tfLogSize.setPreferredSize(new Dimension(100, 23));
        lbMB.setFont(new java.awt.Font("Dialog", 0, 12));
        lbMB.setText("MB");
        cobSerial.setEnabled(false);
        cobSerial.setFont(new java.awt.Font("Dialog", 0, 12));
        cobBaud.setEnabled(false);
        cobBaud.setFont(new java.awt.Font("Dialog", 0, 12));
        CancelBtn.setFont(new java.awt.Font("Dialog", 1, 12));
        CancelBtn.setContentAreaFilled(true);
        CancelBtn.setText("Cancel");
        CancelBtn.removeActionListener(CancelBtnListener);
        CancelBtnListener = null;
        CancelBtnListener = new AlarmSysParams_CancelBtn_actionAdapter(this);
        CancelBtn.addActionListener(CancelBtnListener);
        // The scroll pane takes weight 1.0 in both directions so it absorbs all extra space,
        // leaving the button row at grid row 1 anchored bottom-right.
        add(mainScrollPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
        add(plCmd,  new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
        plCmd.add(CancelBtn, null);
        plCmd.add(SubmitBtn, null);
        // innerPanel is the scroll pane's view; execPanel is anchored NORTHWEST inside it so the
        // form stays top-left when the window grows.
        mainScrollPane.getViewport().add(innerPanel, null);
        innerPanel.add(execPanel, new GridBagConstraints(0,0, 1,1, 1.0,1.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10,10,10,0), 0,0));
        // The executable path checkbox sits at row 8 with its field spanning four columns on row
        // 9, and the log panel follows at row 10.
        execPanel.add(tfExecPath, new GridBagConstraints(0, 9, 4, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 10, 0, 0), 0, 0));
        execPanel.add(ckbExecPath, new GridBagConstraints(0, 8, 4, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        execPanel.add(ckbSerial, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        execPanel.add(ckbBaud, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        execPanel.add(ckbData, new GridBagConstraints(0, 2, 3, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        execPanel.add(ckbStop, new GridBagConstraints(0, 3, 4, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        execPanel.add(ckbParity, new GridBagConstraints(0, 4, 5, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        execPanel.add(cobSerial, new GridBagConstraints(1, 0, 3, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        execPanel.add(cobBaud, new GridBagConstraints(1, 1, 3, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
        execPanel.add(rbtnData7, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
        execPanel.add(rbtnData8, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        execPanel.add(rbtnStop1,  new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
        execPanel.add(rbtnStop2, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        execPanel.add(rbtnParityOdd, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
        execPanel.add(rbtnParityEven, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        execPanel.add(rbtnParityNone, new GridBagConstraints(3, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        // plLog has its own GridBagLayout: path and size checkboxes in column 0, their fields in
        // column 1 and the "MB" label beside the size field.
        execPanel.add(plLog, new GridBagConstraints(0, 10, 4, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        plLog.add(ckbLogPath, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        plLog.add(ckbLogSize, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        plLog.add(tfLogPath, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        plLog.add(tfLogSize, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
        plLog.add(lbMB, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));

        // The buttons are registered with their groups before setDisplay selects one from SysInfo,
        // so each selection clears the other choice.
        bgDataBits.add(rbtnData7);
        bgDataBits.add(rbtnData8);

        bgStopBits.add(rbtnStop1);
        bgStopBits.add(rbtnStop2);

        bgParity.add(rbtnParityOdd);
        bgParity.add(rbtnParityEven);
        bgParity.add(rbtnParityNone);

        // Must run after the key arrays exist, since setDisplay writes into tfKey and pfKey; it
        // also unchecks everything, so the panel always opens with Submit disabled.
        setDisplay();
        // Only administrators get enabled checkboxes; for other users every checkbox stays
        // disabled, so no editor can be unlocked and Submit stays off.
        if(UserInfo.isAdmin)
        {
            ckbBaud.setEnabled(true);
            ckbData.setEnabled(true);
            ckbExecPath.setEnabled(true);
            ckbLogPath.setEnabled(true);
            ckbLogSize.setEnabled(true);
            ckbParity.setEnabled(true);
            ckbSerial.setEnabled(true);
            ckbStop.setEnabled(true);
            // The loop bound is SysInfo.nSPKeyNum rather than the array length; the catch below
            // skips any index the arrays do not have.
            for(int i=0 ; i<SysInfo.nSPKeyNum ; i++)
            {
              try{
                DebugInfo.print("AlarmSysParams ==> DanaTest -- ckbKey[i]="+ckbKey[i].getText().toString(),0);
                // A key whose prompt is "Network Port" stays disabled even for administrators, so
                // its value is shown but cannot be submitted from this panel.
                if((ckbKey[i].getText().toString()).compareTo("Network Port") == 0)
                {
                    ckbKey[i].setEnabled(false);
                }
                else
                    ckbKey[i].setEnabled(true);
              }catch(Exception e){}
            }
        }
        else
        {
            ckbBaud.setEnabled(false);
            ckbData.setEnabled(false);
            ckbExecPath.setEnabled(false);
            ckbLogPath.setEnabled(false);
            ckbLogSize.setEnabled(false);
            ckbParity.setEnabled(false);
            ckbSerial.setEnabled(false);
            ckbStop.setEnabled(false);
            for(int i=0 ; i<SysInfo.nSPKeyNum ; i++)
            {
                // Same guarded loop as above, disabling every key checkbox for non-administrators.
                try{ckbKey[i].setEnabled(false);}catch(Exception e){}
            }
        }
    }

    /**
     * Each checkbox handler ignores the event and recomputes all enable states, so toggling any
     * one checkbox also refreshes Submit.
     */
    void ckbSerial_actionPerformed(ActionEvent e)
    {
        enableConfig();
    }

    void ckbBaud_actionPerformed(ActionEvent e)
    {
        enableConfig();
    }

    void ckbData_actionPerformed(ActionEvent e)
    {
        enableConfig();
    }

    void ckbStop_actionPerformed(ActionEvent e)
    {
        enableConfig();
    }

    void ckbParity_actionPerformed(ActionEvent e)
    {
        enableConfig();
    }

    void ckbExecPath_actionPerformed(ActionEvent e)
    {
        enableConfig();
    }

    void ckbLogPath_actionPerformed(ActionEvent e)
    {
        enableConfig();
    }

    void ckbLogSize_actionPerformed(ActionEvent e)
    {
        enableConfig();
    }

    void ckbKey_actionPerformed(ActionEvent e)
    {
        enableConfig();
    }

    /**
     * Clears every checkbox; the null check covers a call made before any panel has built the key
     * arrays.
     */
    static void unCheck()
    {
        ckbSerial.setSelected(false);
        ckbBaud.setSelected(false);
        ckbData.setSelected(false);
        ckbStop.setSelected(false);
        ckbParity.setSelected(false);
        if(ckbKey != null)
        {
            for(int i=0 ; i<SysInfo.nSPKeyNum ; i++)
                ckbKey[i].setSelected(false);
        }

        ckbExecPath.setSelected(false);
        ckbLogPath.setSelected(false);
        ckbLogSize.setSelected(false);
    }

    /**
     * Called on construction and after Submit. unCheck then enableConfig disable all editors and
     * Submit before values load, and the whole body runs in a try so an exception, e.g. a null
     * SysInfo string, stops loading at that field and the rest keep their old values.
     */
    public static void setDisplay()
    {
        unCheck();
        enableConfig();

        try
        {
            // An unrecognised serial string matches no branch and leaves the combo box on its
            // previous selection.
            if(SysInfo.strSPSerialPort.compareTo("1") == 0)
                cobSerial.setSelectedIndex(0);
            else if(SysInfo.strSPSerialPort.compareTo("2") == 0)
                cobSerial.setSelectedIndex(1);
            else if(SysInfo.strSPSerialPort.compareTo("3") == 0)
                cobSerial.setSelectedIndex(2);
            else if(SysInfo.strSPSerialPort.compareTo("4") == 0)
                cobSerial.setSelectedIndex(3);

            // Unlike the serial port, an unrecognised baud string falls back to index 0, which is
            // 2400.
            if(SysInfo.strSPBaudRate.compareTo("2400") == 0)
                cobBaud.setSelectedIndex(0);
            else if(SysInfo.strSPBaudRate.compareTo("4800") == 0)
                cobBaud.setSelectedIndex(1);
            else if(SysInfo.strSPBaudRate.compareTo("9600") == 0)
                cobBaud.setSelectedIndex(2);
            else if(SysInfo.strSPBaudRate.compareTo("19200") == 0)
                cobBaud.setSelectedIndex(3);
            else if(SysInfo.strSPBaudRate.compareTo("38400") == 0)
                cobBaud.setSelectedIndex(4);
            else if(SysInfo.strSPBaudRate.compareTo("57600") == 0)
                cobBaud.setSelectedIndex(5);
            else if(SysInfo.strSPBaudRate.compareTo("115200") == 0)
                cobBaud.setSelectedIndex(6);
            else
                cobBaud.setSelectedIndex(0);

            // Any data-bits value other than "7" selects 8, and below any stop-bits value other
            // than "1" selects 2.
            if(SysInfo.strSPDataBits.compareTo("7") == 0)
                rbtnData7.setSelected(true);
            else
                rbtnData8.setSelected(true);

            if(SysInfo.strSPStopBits.compareTo("1") == 0)
                rbtnStop1.setSelected(true);
            else
                rbtnStop2.setSelected(true);


            // Parity is stored as a code: "1" Odd, "2" Even, "3" None; any other code shows Odd.
            if(SysInfo.strSPParity.compareTo("1") == 0)
                rbtnParityOdd.setSelected(true);
            else if(SysInfo.strSPParity.compareTo("2") == 0)
                rbtnParityEven.setSelected(true);
            else if(SysInfo.strSPParity.compareTo("3") == 0)
                rbtnParityNone.setSelected(true);
            else
                rbtnParityOdd.setSelected(true);

            // Writes each key value into whichever field jbInit placed for that row, using the
            // same prompt test.
            for(int i=0 ; i<nKey ; i++)
            {
                if(SysInfo.strlSPPrompt[i].compareTo("Raid Password") == 0){
                   pfKey[i].setText(SysInfo.strlSPValue[i]);
                }
                else
                   tfKey[i].setText(SysInfo.strlSPValue[i]);
            }

            // Path and size text are shown as stored; no checks are made on their content here.
            tfExecPath.setText(SysInfo.strSPExecPath);
            tfLogPath.setText(SysInfo.strSPLogPath);
            tfLogSize.setText(SysInfo.strSPLogSize);
        }
        catch(Exception e)
        {
        }
    }

    /**
     * For every setting, sets its editor's enabled state to match its checkbox and counts the
     * selected checkboxes. Example: with only Baud and Parity selected the count is 2, so Submit
     * is enabled; clearing both brings the count to 0 and disables it.
     */
    static void enableConfig()
    {
        int nCkbCount = 0;
        if(ckbBaud.isSelected())
        {
            nCkbCount += 1;
            cobBaud.setEnabled(true);
        }
        else
            cobBaud.setEnabled(false);

        if(ckbData.isSelected())
        {
            nCkbCount += 1;
            rbtnData7.setEnabled(true);
            rbtnData8.setEnabled(true);
        }
        else
        {
            rbtnData7.setEnabled(false);
            rbtnData8.setEnabled(false);
        }

        if(ckbExecPath.isSelected())
        {
            nCkbCount += 1;
            tfExecPath.setEnabled(true);
        }
        else
            tfExecPath.setEnabled(false);

        if(ckbLogPath.isSelected())
        {
            nCkbCount += 1;
            tfLogPath.setEnabled(true);
        }
        else
            tfLogPath.setEnabled(false);

        if(ckbLogSize.isSelected())
        {
            nCkbCount += 1;
            tfLogSize.setEnabled(true);
        }
        else
            tfLogSize.setEnabled(false);

        if(ckbParity.isSelected())
        {
            nCkbCount += 1;
            rbtnParityNone.setEnabled(true);
            rbtnParityOdd.setEnabled(true);
            rbtnParityEven.setEnabled(true);
        }
        else
        {
            rbtnParityNone.setEnabled(false);
            rbtnParityOdd.setEnabled(false);
            rbtnParityEven.setEnabled(false);
        }

        if(ckbSerial.isSelected())
        {
            nCkbCount += 1;
            cobSerial.setEnabled(true);
        }
        else
            cobSerial.setEnabled(false);

        if(ckbStop.isSelected())
        {
            nCkbCount += 1;
            rbtnStop1.setEnabled(true);
            rbtnStop2.setEnabled(true);
        }
        else
        {
            rbtnStop1.setEnabled(false);
            rbtnStop2.setEnabled(false);
        }

        // Both the text field and the password field follow the checkbox, even though only one of
        // them is shown for that row; the catch skips indices the arrays lack.
        for(int i=0 ; i<SysInfo.nSPKeyNum ; i++)
        {
          try{
            if(ckbKey[i].isSelected())
            {
                nCkbCount += 1;
                tfKey[i].setEnabled(true);
            }
            else
                tfKey[i].setEnabled(false);
            pfKey[i].setEnabled(ckbKey[i].isSelected());
          }catch(Exception e){}
        }

        if(nCkbCount == 0)
            SubmitBtn.setEnabled(false);
        else
            SubmitBtn.setEnabled(true);
    }

    /**
     * If UserInfo reports a RAID connection, logs out through MainController first; then calls
     * SearchTree.reClick(1, false) in either case.
     */
    void CancelBtn_actionPerformed(ActionEvent e) {

      if(UserInfo.RAIDisConnected())
        MainController.logoutRaidAction();

      SearchTree.reClick(1,false);
    }

    /**
     * Sends only the checked settings, in a fixed order: serial port, baud rate, data bits, stop
     * bits, parity, keys, executable path, log path, log size. A return of 1 from a ParsingCmd
     * setter counts as success; any other code is retried, and the final code is printed. The wait
     * cursor is shown for the whole run.
     */
    void SubmitBtn_actionPerformed(ActionEvent e)
    {

        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // Starts at the success code; each setting's loop overwrites it before it is read.
        int resultCmd = 1;
        boolean skipFlag = false;
        int counter = 0;
        if(ckbSerial.isSelected())
        {
            // Turns the combo index back into the port string, e.g. index 1 gives "2"; an
            // unexpected index falls back to "1".
            int tmpVal = (int)cobSerial.getSelectedIndex();
            String strSerialPort="";
            if(tmpVal==0)
                strSerialPort="1";
            else if(tmpVal==1)
                strSerialPort="2";
            else if(tmpVal==2)
                strSerialPort="3";
            else if(tmpVal==3)
                strSerialPort="4";
            else
                strSerialPort="1";

            skipFlag = false;
            counter=0;
            // each setting is sent up to three times before the failure is reported
            while(!skipFlag) {
              resultCmd = ParsingCmd.setSPSerialPort(strSerialPort);
              if(resultCmd == 1) {
                skipFlag=true;
                MsgType.PrintMsgArea.printString(1,"Alarm Params","Serial Port",strSerialPort);
              }
              else
                counter++;

              if(counter == 3) {
                skipFlag=true;
                counter=0;
                MsgType.PrintMsgArea.printString(resultCmd,"Alarm Params","Serial Port",strSerialPort);
              }
            }
        }

        if(ckbBaud.isSelected())
        {
            int tmpVal = (int)cobBaud.getSelectedIndex();
            String strBaudRate="";
            // Sets the numeric rate on the server item returned by GetListItem.GetServerItem
            // before the command is sent, alongside the string form used for ParsingCmd.
            GetListItem getlistitem = new GetListItem();
            ListHeader list = getlistitem.GetServerItem();

            if(tmpVal==0){
                strBaudRate="2400";
                list.BaudRate = 2400;
            }
            else if(tmpVal==1){
                strBaudRate="4800";
                list.BaudRate = 4800;
            }
            else if(tmpVal==2){
                strBaudRate="9600";
                list.BaudRate = 9600;
            }
            else if(tmpVal==3){
                strBaudRate="19200";
                list.BaudRate = 19200;
            }
            else if(tmpVal==4){
                strBaudRate="38400";
                list.BaudRate = 38400;
            }
            else if(tmpVal==5){
                strBaudRate="57600";
                list.BaudRate = 57600;
            }
            else if(tmpVal==6){
                strBaudRate="115200";
                list.BaudRate = 115200;
            }
            else{
                strBaudRate="2400";
                list.BaudRate = 2400;
            }

            skipFlag = false;
            counter=0;

            while(!skipFlag) {
              resultCmd = ParsingCmd.setSPBaudRate(strBaudRate);
              if(resultCmd == 1) {
                // sleep is static on Thread, so this pauses the calling thread for 3000 ms before
                // the device is queried again; the new Thread object is never started.
                Thread  MyThread = new Thread();
                try
                {
                    MyThread.sleep(3000);
                } catch (Exception e1) {
                    DebugInfo.print("AlarmSysParams ==>Delay error",0);
                }
                MyThread = null;
                  RaidInfo raidInfo = new RaidInfo();
                  // Queries the current device and target through UserInfo.clientComm; a return
                  // other than 1 shows an information dialog, and the data is re-fetched either
                  // way.
                  int rtnCode = UserInfo.clientComm.getRaidInfo(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, raidInfo);
                  if (rtnCode != 1) {
                     Object[] options = {"OK"};
                     String msgStr = new String();
                     msgStr = "The change would make the manager unable to communicate with \r\n"
                            + "the RAID system.  \r\n";
                     // The dialog offers only an OK option, and its return value is not used.
                     JOptionPane.showOptionDialog(SysInfo.mainframe, msgStr, "Information", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
                  }
                  //After connect to the new lineSpeed baudrate, need re-get the data again.
                  SearchTree.ReGetDataFromServer(1,szIP);
                  // The success message is printed after the re-fetch, so it appears even when the
                  // information dialog was shown.
                  skipFlag=true;
                  MsgType.PrintMsgArea.printString(1,"Alarm Params","Baud Rate",strBaudRate);
              }
              else
                counter++;

              if(counter == 3) {
                skipFlag=true;
                counter=0;
                MsgType.PrintMsgArea.printString(resultCmd,"Alarm Params","Baud Rate",strBaudRate);
              }
            }
        }

        if(ckbData.isSelected())
        {
            // Rate 7 when its button is selected, otherwise 8; the ButtonGroup ensures only one is
            // selected.
            String strDataBits="";

            if(rbtnData7.isSelected())
                strDataBits="7";
            else
                strDataBits="8";

            skipFlag = false;
            counter=0;
            while(!skipFlag) {
              resultCmd = ParsingCmd.setSPDataBits(strDataBits);
              if(resultCmd == 1) {
                skipFlag=true;
                MsgType.PrintMsgArea.printString(1,"Alarm Params","Data Bits",strDataBits);
              }
              else
                counter++;

              if(counter == 3) {
                skipFlag=true;
                counter=0;
                MsgType.PrintMsgArea.printString(resultCmd,"Alarm Params","Data Bits",strDataBits);
              }
            }
        }

        if(ckbStop.isSelected())
        {
            // Same pattern for stop bits: "1" when rbtnStop1 is selected, otherwise "2".
            String strStopBits="";

            if(rbtnStop1.isSelected())
                strStopBits="1";
            else
                strStopBits="2";

            skipFlag = false;
            counter=0;
            while(!skipFlag) {
              resultCmd = ParsingCmd.setSPStopBits(strStopBits);
              if(resultCmd == 1) {
                skipFlag=true;
                MsgType.PrintMsgArea.printString(resultCmd,"Alarm Params","Stop Bits",strStopBits);
              }
              else
                counter++;

              if(counter == 3) {
                skipFlag=true;
                counter=0;
                MsgType.PrintMsgArea.printString(resultCmd,"Alarm Params","Stop Bits",strStopBits);
              }
            }
        }

        if(ckbParity.isSelected())
        {
            String strParity="";

            // Maps the selected parity button to the code used in setDisplay; Odd "1", Even "2",
            // otherwise "3".
            if(rbtnParityOdd.isSelected())
                strParity="1";
            else if(rbtnParityEven.isSelected())
                strParity="2";
            else
                strParity="3";

            skipFlag = false;
            counter=0;
            while(!skipFlag) {
              resultCmd = ParsingCmd.setSPParity(strParity);
              if(resultCmd == 1) {
                skipFlag=true;
                MsgType.PrintMsgArea.printString(resultCmd,"Alarm Params","Parity",strParity);
              }
              else
                counter++;

              if(counter == 3) {
                skipFlag=true;
                counter=0;
                MsgType.PrintMsgArea.printString(resultCmd,"Alarm Params","Parity",strParity);
              }
            }
        }

        // Sends each checked key with its index i, which tells ParsingCmd.setSPKeyCmd which key
        // the value belongs to.
        for(int i=0 ; i<nKey ; i++)
        {
            if(ckbKey[i].isSelected())
            {
                String strKey;
                if(SysInfo.strlSPPrompt[i].compareTo("Raid Password") == 0){
                   // getPassword returns a char array, converted here to the String that the
                   // setter takes.
                   char[] tmpNewPwd =  pfKey[i].getPassword();
		               strKey = new String(tmpNewPwd);
                }
                else
                   strKey = tfKey[i].getText();

                skipFlag = false;
                counter=0;
                while(!skipFlag) {
                  resultCmd = ParsingCmd.setSPKeyCmd(strKey, i);
                  if(resultCmd == 1) {
                    skipFlag=true;
                    // For the password row the printed value is empty, so the password text is not
                    // written to the message area.
                    if(SysInfo.strlSPPrompt[i].compareTo("Raid Password") == 0)
                       MsgType.PrintMsgArea.printString(resultCmd,"Alarm Params", ckbKey[i].getText(),"");
                    else
                       MsgType.PrintMsgArea.printString(resultCmd,"Alarm Params", ckbKey[i].getText(),strKey);
                  }
                  else
                    counter++;

                  if(counter == 3) {
                    skipFlag=true;
                    counter=0;
                    if(SysInfo.strlSPPrompt[i].compareTo("Raid Password") == 0)
                        MsgType.PrintMsgArea.printString(resultCmd,"Alarm Params", ckbKey[i].getText(),"");
                    else
                        MsgType.PrintMsgArea.printString(resultCmd,"Alarm Params", ckbKey[i].getText(),strKey);
                  }
                }
            }
        }
        if(ckbExecPath.isSelected())
        {
            // The text is sent as typed; the same holds for log path and log size below.
            String strExecPath = tfExecPath.getText();

            skipFlag = false;
            counter=0;
            while(!skipFlag) {
              resultCmd = ParsingCmd.setSPExecPath(strExecPath);
              if(resultCmd == 1) {
                skipFlag=true;
                MsgType.PrintMsgArea.printString(resultCmd,"Alarm Params","Executable Path",strExecPath);
              }
              else
                counter++;
              if(counter == 3) {
                skipFlag=true;
                counter=0;
                MsgType.PrintMsgArea.printString(resultCmd,"Alarm Params","Executable Path",strExecPath);
              }

            }
        }

        if(ckbLogPath.isSelected())
        {
            String strLogPath = tfLogPath.getText();

            skipFlag = false;
            counter=0;
            while(!skipFlag) {
              resultCmd = ParsingCmd.setSPLogPath(strLogPath);
              if(resultCmd == 1) {
                skipFlag=true;
                MsgType.PrintMsgArea.printString(resultCmd,"Alarm Params","Log File Path",strLogPath);
              }
              else
                counter++;

              if(counter == 3) {
                skipFlag=true;
                counter=0;
                MsgType.PrintMsgArea.printString(resultCmd,"Alarm Params","Log File Path",strLogPath);
              }
            }
        }

        if(ckbLogSize.isSelected())
        {
            String strLogSize = tfLogSize.getText();

            skipFlag = false;
            counter=0;
            while(!skipFlag) {
              resultCmd = ParsingCmd.setSPLogSize(strLogSize);
              if(resultCmd == 1) {
                skipFlag=true;
                // The size is reported with "MB" appended, matching the label next to the field;
                // only the bare number is sent.
                MsgType.PrintMsgArea.printString(resultCmd,"Alarm Params","Log File Size",strLogSize+"MB");
              }
              else
                counter++;

              if(counter == 3) {
                skipFlag=true;
                counter=0;
                MsgType.PrintMsgArea.printString(resultCmd,"Alarm Params","Log File Size",strLogSize+"MB");
              }
            }
        }

        // Runs after every command so setDisplay reads the values fetched here; setDisplay also
        // clears all checkboxes, which disables Submit again.
        MainController.getAlarmParams();
        setDisplay();
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
}

/**
 * Forwards the parity checkbox's action event to the panel given at construction, like every
 * adapter below.
 */
class AlarmSysParams_ckbParity_actionAdapter implements java.awt.event.ActionListener
{
    AlarmSysParams adaptee;

    AlarmSysParams_ckbParity_actionAdapter(AlarmSysParams adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Delegates to ckbParity_actionPerformed, which only recomputes enable states.
        adaptee.ckbParity_actionPerformed(e);
    }
}

/**
 * Forwards the log-path checkbox's event to its panel.
 */
class AlarmSysParams_ckbLogPath_actionAdapter implements java.awt.event.ActionListener
{
    AlarmSysParams adaptee;

    AlarmSysParams_ckbLogPath_actionAdapter(AlarmSysParams adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.ckbLogPath_actionPerformed(e);
    }
}

/**
 * Forwards the executable-path checkbox's event to its panel.
 */
class AlarmSysParams_ckbExecPath_actionAdapter implements java.awt.event.ActionListener
{
    AlarmSysParams adaptee;

    AlarmSysParams_ckbExecPath_actionAdapter(AlarmSysParams adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.ckbExecPath_actionPerformed(e);
    }
}
/**
 * Forwards the serial-port checkbox's event to its panel.
 */
class AlarmSysParams_ckbSerial_actionAdapter implements java.awt.event.ActionListener
{
    AlarmSysParams adaptee;

    AlarmSysParams_ckbSerial_actionAdapter(AlarmSysParams adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.ckbSerial_actionPerformed(e);
    }
}

/**
 * Forwards Submit clicks; jbInit removes the previous instance from the static button before
 * adding a new one.
 */
class AlarmSysParams_SubmitBtn_actionAdapter implements java.awt.event.ActionListener
{
    AlarmSysParams adaptee;

    AlarmSysParams_SubmitBtn_actionAdapter(AlarmSysParams adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.SubmitBtn_actionPerformed(e);
    }
}

/**
 * Forwards the baud-rate checkbox's event to its panel.
 */
class AlarmSysParams_ckbBaud_actionAdapter implements java.awt.event.ActionListener
{
    AlarmSysParams adaptee;

    AlarmSysParams_ckbBaud_actionAdapter(AlarmSysParams adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.ckbBaud_actionPerformed(e);
    }
}

/**
 * Forwards the data-bits checkbox's event to its panel.
 */
class AlarmSysParams_ckbData_actionAdapter implements java.awt.event.ActionListener
{
    AlarmSysParams adaptee;

    AlarmSysParams_ckbData_actionAdapter(AlarmSysParams adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.ckbData_actionPerformed(e);
    }
}

/**
 * Forwards the stop-bits checkbox's event to its panel.
 */
class AlarmSysParams_ckbStop_actionAdapter implements java.awt.event.ActionListener
{
    AlarmSysParams adaptee;

    AlarmSysParams_ckbStop_actionAdapter(AlarmSysParams adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.ckbStop_actionPerformed(e);
    }
}

/**
 * Forwards the log-size checkbox's event to its panel.
 */
class AlarmSysParams_ckbLogSize_actionAdapter implements java.awt.event.ActionListener
{
    AlarmSysParams adaptee;

    AlarmSysParams_ckbLogSize_actionAdapter(AlarmSysParams adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.ckbLogSize_actionPerformed(e);
    }
}

/**
 * One instance is created per key checkbox; all of them call the same handler, which does not
 * check which key fired.
 */
class AlarmSysParams_ckbKey_actionAdapter implements java.awt.event.ActionListener
{
    AlarmSysParams adaptee;

    AlarmSysParams_ckbKey_actionAdapter(AlarmSysParams adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.ckbKey_actionPerformed(e);
    }
}

/**
 * Forwards Cancel clicks to CancelBtn_actionPerformed on its panel.
 */
class AlarmSysParams_CancelBtn_actionAdapter implements java.awt.event.ActionListener {
  AlarmSysParams adaptee;

  AlarmSysParams_CancelBtn_actionAdapter(AlarmSysParams adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.CancelBtn_actionPerformed(e);
  }
}

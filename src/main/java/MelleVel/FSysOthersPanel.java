/*
 * Builds a Swing panel where the user ticks which settings to send: two company strings, a modem
 * init string, or both. The user edits them in text fields and submits them through ParsingCmd,
 * with up to three attempts per command and each result logged. The widgets and listener fields
 * are static, so every instance shares one set of controls, and the static methods setDisplay and
 * enableConfig can run without an instance. setDisplay clears the checkboxes, recomputes which
 * fields and buttons are enabled, and reloads the text from SysInfo. enableConfig ties field and
 * button enabling to the checkbox state. When SysInfo.boScsiDevice is true, all inputs stay
 * disabled.
 */
package MelleVel;

import ElvaLio.LimitTextField;
import ElvaLio.MsgType;
import ElvaLio.ParsingCmd;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class FSysOthersPanel extends JPanel {

    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JScrollPane scpMain = new JScrollPane();
    /**
     * Public and static so that it is one button shared by all panels, and so that the static
     * enableConfig can toggle it with no instance.
     */
    public static JButton btnSubmit = new JButton();
    JPanel plCmd = new JPanel();
    static JButton btnDefault = new JButton();

    JPanel plMain = new JPanel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JPanel plInner = new JPanel();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    static JCheckBox ckbComp = new JCheckBox();
    JLabel lbCompStr1 = new JLabel();
    JLabel lbCompStr2 = new JLabel();
    /**
     * Built with 16, the same figure the note labels show to the user as the length hint.
     */
    static LimitTextField tfCompStr1 = new LimitTextField(16);
    static LimitTextField tfCompStr2 = new LimitTextField(16);
    JLabel noteLabel1 = new JLabel();
    JLabel noteLabel2 = new JLabel();
    static JCheckBox ckbModem = new JCheckBox();
    /**
     * A plain JTextField with no length argument, unlike the two company fields.
     */
    static JTextField tfModemInitStr = new JTextField();

    /**
     * Exceptions from jbInit are only printed, so a failed build leaves a partly assembled panel
     * rather than failing construction.
     */
    public FSysOthersPanel() {
        try {
            jbInit();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    void jbInit() throws Exception {
        this.setLayout(gridBagLayout1);
        btnSubmit.setEnabled(false);
        btnSubmit.setToolTipText("");
        btnSubmit.setText("Submit");
        // Because the button is static, detaching the adapter a previous construction attached
        // stops each new panel from stacking another listener that fires into an older instance;
        // the same pattern repeats for every control below.
        btnSubmit.removeActionListener(btnSubmitListener);
		btnSubmitListener = null;
		btnSubmitListener = new FSysOthersPanel_btnSubmit_actionAdapter(this);
        btnSubmit.addActionListener(btnSubmitListener);
        btnDefault.setEnabled(false);
        btnDefault.setText("Default");
        btnDefault.removeActionListener(btnDefaultListener);
		btnDefaultListener = null;
		btnDefaultListener = new FSysOthersPanel_btnDefault_actionAdapter(this);
        btnDefault.addActionListener(btnDefaultListener);
        plMain.setLayout(gridBagLayout2);
        plInner.setLayout(gridBagLayout3);
        ckbComp.setFont(new Font("Dialog", 1, 12));
        ckbComp.setText("Company Info");
        ckbComp.removeActionListener(ckbCompListener);
		ckbCompListener = null;
		ckbCompListener = new FSysOthersPanel_ckbComp_actionAdapter(this);
        ckbComp.addActionListener(ckbCompListener);
        lbCompStr1.setText("String 1");
        lbCompStr2.setText("String 2");
        noteLabel1.setText("(< 16 alphanumeric characters)");
        noteLabel2.setText("(< 16 alphanumeric characters)");
        ckbModem.setFont(new Font("Dialog", 1, 12));
        ckbModem.setText("Modem Init Str");
        ckbModem.removeActionListener(ckbModemListener);
		ckbModemListener = null;
		ckbModemListener = new FSysOthersPanel_ckbModem_actionAdapter(this);
        ckbModem.addActionListener(ckbModemListener);
        tfModemInitStr.setEnabled(false);
        tfModemInitStr.setPreferredSize(new Dimension(150, 23));
        tfCompStr1.setEnabled(false);
        tfCompStr1.setPreferredSize(new Dimension(150, 23));
        tfCompStr2.setEnabled(false);
        tfCompStr2.setPreferredSize(new Dimension(150, 23));
        // The scroll pane takes row 0 with full weight, so it absorbs all resizing, while the
        // command bar in row 1 keeps its natural size, pinned to the south-east.
        this.add(scpMain, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
        scpMain.getViewport().add(plMain, null);
        plMain.add(plInner,          new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));
        // Inner grid: column 0 holds checkboxes, column 1 labels and column 2 fields; rows 0 and 2
        // are the company strings, rows 1 and 3 their notes, and row 4 the modem string.
        plInner.add(ckbComp,            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        plInner.add(lbCompStr1,         new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        plInner.add(lbCompStr2,         new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
        plInner.add(tfCompStr1,         new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        plInner.add(tfCompStr2,         new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
        plInner.add(ckbModem,        new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        plInner.add(tfModemInitStr, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
        plInner.add(noteLabel1,         new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
        plInner.add(noteLabel2,         new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
        this.add(plCmd, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
        plCmd.add(btnSubmit, null);
        plCmd.add(btnDefault, null);

        // setDisplay leaves everything unchecked, so in the non-SCSI case enableConfig has already
        // disabled the fields and both buttons; in the SCSI case setDisplay skips enableConfig, so
        // the disables here are what lock the buttons and checkboxes.
        setDisplay();
        if (SysInfo.boScsiDevice) {
           btnSubmit.setEnabled(false);
           btnDefault.setEnabled(false);
           ckbComp.setEnabled(false);
           ckbModem.setEnabled(false);
        } else {
           ckbComp.setEnabled(true);
           ckbModem.setEnabled(true);
        }
    }

    /**
     * Order matters: checkboxes are cleared before enableConfig so that every field and button
     * ends disabled, and then the text is reloaded from SysInfo, replacing anything the user typed
     * but did not submit.
     */
    public static void setDisplay()
    {
        unCheck();
        if (!SysInfo.boScsiDevice)
           enableConfig();

	tfCompStr1.setText(SysInfo.strComStr1);
	tfCompStr2.setText(SysInfo.strComStr2);
	tfModemInitStr.setText(SysInfo.strModemInitStr);
    }

    // Set checkbox of all items as unselected state.
    static void unCheck()
    {
	ckbComp.setSelected(false);
        ckbModem.setSelected(false);
    }

    // If any checkbox is selected, return 'true'. Otherwise return 'false'.
    boolean isCheck()
    {
	// Returns true as soon as at least one of the two checkboxes is selected; the count never
	// exceeds 2.
	int nCount = 0;

        if (ckbComp.isSelected()) nCount++;
        if (ckbModem.isSelected()) nCount++;
        if (nCount == 0) return false;

        return true;
    }

    /* Submit button */
    void btnSubmit_actionPerformed(ActionEvent e) {
        /* Set Cursor to waiting cursor */
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // skipFlag ends each retry loop and counter counts failed attempts; both are reset before
        // every command.
        boolean skipFlag=false;
        int counter = 0;

        if (isCheck()) { /* if all checkboxes are not selected, do nothing */
            String tmpStr = "";
            // Starts at 1, the value the loops treat as success, so the first selected group
            // always runs; a command that still fails after three tries leaves resultCmd non-1 and
            // blocks the groups after it.
            int resultCmd = 1;

            /* Company Info */
            if (ckbComp.isSelected() && (resultCmd == 1)) {
                tmpStr = tfCompStr1.getText();
                skipFlag=false;
                counter=0;
                // Retries until success or three failures; for example fail, fail, fail takes
                // counter to 1, 2, 3, then logs the last result, shows a failure dialog and exits
                // with resultCmd holding that failure code.
                while (skipFlag == false) {
                    resultCmd = ParsingCmd.setCompanyString1(tmpStr);
                    if (resultCmd == 1) {
                       skipFlag=true;
                       MsgType.PrintMsgArea.printString(resultCmd,
                                                      "System Params",
                                                      "Company String1",
                                                      tmpStr);
                    } else {
                       counter++;
                    }
                    if (counter==3) {
                       skipFlag=true;
                       counter = 0;
                       MsgType.PrintMsgArea.printString(resultCmd,
                                                      "System Params",
                                                      "Company String1",
                                                      tmpStr);
                       MsgType.PrintMsgDialog("ActionFail"
					    , "Set Company Info String 1 Command Fail"
					    , getSize(), getLocation());
                    }
                }
                // String 2 is sent even if string 1 failed, because nothing checks resultCmd here;
                // only string 2's outcome then decides whether the modem block runs.
                tmpStr = tfCompStr2.getText();
                skipFlag=false;
                counter=0;
                while (skipFlag == false) {
                    resultCmd = ParsingCmd.setCompanyString2(tmpStr);
                    if (resultCmd == 1) {
                       skipFlag=true;
                       MsgType.PrintMsgArea.printString(resultCmd,
                                                   "System Params",
                                                   "Company String2",
                                                   tmpStr);
                    } else {
                      counter++;
                    }
                    if (counter==3) {
                       skipFlag=true;
                       counter = 0;
                       MsgType.PrintMsgArea.printString(resultCmd,
                                                   "System Params",
                                                   "Company String2",
                                                   tmpStr);
                       MsgType.PrintMsgDialog("ActionFail"
					    , "Set Company Info String 2 Command Fail"
					    , getSize(), getLocation());
                    }
                }
            }

            /* Modem Init String */
            if (ckbModem.isSelected() && (resultCmd == 1)) {
                    // Reached only when the modem box is ticked and no earlier company command
                    // ended in failure; for example, company string 2 failing three times skips
                    // this block entirely. setDisplay afterwards resets the checkboxes and reloads
                    // every field from SysInfo.
                    tmpStr = tfModemInitStr.getText();
                    skipFlag=false;
                    counter=0;
                    while (skipFlag == false) {
                        resultCmd = ParsingCmd.setModemInitString(tmpStr);
                        if (resultCmd == 1) {
                           skipFlag=true;
                           MsgType.PrintMsgArea.printString(resultCmd,
                                                     "System Params",
                                                     "Modem Init String",
                                                     tmpStr);
                        } else {
                           counter++;
                        }
                        if (counter==3) {
                           skipFlag=true;
                           counter = 0;
                           MsgType.PrintMsgArea.printString(resultCmd,
                                                     "System Params",
                                                     "Modem Init String",
                                                     tmpStr);
                           MsgType.PrintMsgDialog("ActionFail"
					    , "Set Modem Init String Command Fail"
					    , getSize(), getLocation());
                        }
                    }
            }

            /* Show the data in TextField of UI */
            setDisplay();
        }

        // Restores the normal cursor on the normal exit path, including when no checkbox was
        // selected and nothing was sent.
        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    // Default
    void btnDefault_actionPerformed(ActionEvent e) {
        // With every box cleared, enableConfig disables all fields and both buttons, so the
        // restored modem text is not sent until the user ticks the modem box and presses Submit;
        // the company strings are left unchanged.
        unCheck();
        enableConfig();
	tfModemInitStr.setText("AT&D0&K4E0");
    }

    void ckbComp_actionPerformed(ActionEvent e) {
	// Each checkbox toggle recomputes all enables, so a field is editable exactly while its box is
	// ticked.
	enableConfig();
    }

    void ckbModem_actionPerformed(ActionEvent e) {
	enableConfig();
    }

    static void enableConfig()
    {
        // Example: only the modem box ticked gives a count of 1, disables both company fields,
        // enables the modem field and enables Submit and Default; with a count of 0 both buttons
        // are disabled.
        int nCkbCount = 0;

	if (ckbComp.isSelected()) { nCkbCount++; tfCompStr1.setEnabled(true); tfCompStr2.setEnabled(true); }
	else { tfCompStr1.setEnabled(false); tfCompStr2.setEnabled(false); }
	if (ckbModem.isSelected()) { nCkbCount++; tfModemInitStr.setEnabled(true); }
	else tfModemInitStr.setEnabled(false);
	if (nCkbCount == 0) {
	   btnSubmit.setEnabled(false);
	   btnDefault.setEnabled(false);
	} else {
	   btnSubmit.setEnabled(true);
	   btnDefault.setEnabled(true);
	}
    }

    /**
     * One static adapter per control, replaced on each jbInit so that only the latest panel
     * receives events from the shared widgets.
     */
    static FSysOthersPanel_btnSubmit_actionAdapter btnSubmitListener = null;
    static FSysOthersPanel_btnDefault_actionAdapter btnDefaultListener = null;
    static FSysOthersPanel_ckbComp_actionAdapter ckbCompListener = null;
    static FSysOthersPanel_ckbModem_actionAdapter ckbModemListener = null;

}

/*
 * Builds a Swing panel for viewing and changing the hard loop, loop ID, connection mode and data
 * rate of a primary or secondary FC-AL interface. setDisplay copies the matching SysInfo values
 * into the radio buttons and ID field. Ticking a section's checkbox runs enableConfig, which
 * unlocks that section's inputs and enables Submit and Default whenever at least one box is
 * ticked. btnSubmit_actionPerformed sends one ParsingCmd call for each ticked section, retrying
 * each up to three times, then redraws from SysInfo. The widgets and listeners are static, so
 * every instance of the panel shares them.
 */
package MelleVel;

import ElvaLio.MsgType;
import ElvaLio.ParsingCmd;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * The host combo box picks which SysInfo field set is shown and which channel number (index + 1)
 * the commands target.
 */
public class FFCALGeneralPanel extends JPanel {
	
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JPanel jPanel2 = new JPanel();
	/**
	 * Static and public, so other code can reach the same Submit button without a panel reference.
	 */
	public static JButton btnSubmit = new JButton();
	static JButton btnDefault = new JButton();
	
	/**
	 * Order matters: index 0 selects the primary SysInfo fields and channel 1, and index 1 selects
	 * the secondary fields and channel 2.
	 */
	static String[] selSCSIStr = {"Primary FC-AL", "Secondary FC-AL"};
	Border border1;
	JPanel selPanel = new JPanel();
	static JComboBox cobFCALHost = new JComboBox(selSCSIStr);
	GridBagLayout gridBagLayout4 = new GridBagLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	JPanel innerPanel = new JPanel();
	GridBagLayout gridBagLayout3 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	static JCheckBox ckbIDSetup = new JCheckBox();
	static JCheckBox ckbHardLoop = new JCheckBox();
	static JCheckBox ckbConMode = new JCheckBox();
	static JCheckBox ckbDataRate = new JCheckBox();
	/**
	 * Holds the loop ID as text; it is parsed with Integer.parseInt only when Submit runs with ID
	 * Setup ticked.
	 */
	static JTextField tfIDSetup = new JTextField();
	JPanel jPanel1 = new JPanel();
	JLabel jLabel1 = new JLabel();
	Border border2;
	
	/**
	 * Each group makes its radio buttons mutually exclusive; the buttons are added to the groups
	 * at the end of jbInit, after setDisplay has first set their selection.
	 */
	ButtonGroup bgHardLoop = new ButtonGroup();
	ButtonGroup bgConMode = new ButtonGroup();
	ButtonGroup bgDataRate = new ButtonGroup();
	static JRadioButton rbtnHLEn = new JRadioButton();
	static JRadioButton rbtnHLDis = new JRadioButton();
	static JRadioButton rbtnLoop = new JRadioButton();
	static JRadioButton rbtnPtoP = new JRadioButton();
	static JRadioButton rbtn1Gbits = new JRadioButton();
	static JRadioButton rbtn2Gbits = new JRadioButton();
        static JRadioButton rbtn4Gbits = new JRadioButton();   
	static JRadioButton rbtnAuto = new JRadioButton();
	
	/**
	 * The listener references are static so that jbInit can remove the listener registered by an
	 * earlier panel before adding its own to the shared static widgets.
	 */
	static FFCALGeneralPanel_btnSubmit_actionAdapter SubmitBtnListener;
	static FFCALGeneralPanel_btnDefault_actionAdapter DefaultBtnListener;
	static FFCALGeneralPanel_ckbIDSetup_actionAdapter ckbIDListener;
	static FFCALGeneralPanel_ckbHardLoop_actionAdapter ckbHardLoopListener;
	static FFCALGeneralPanel_cobFCALHost_actionAdapter cobFCALHostListener;
	static FFCALGeneralPanel_ckbConMode_actionAdapter ckbConModeListener;
	static FFCALGeneralPanel_ckbDataRate_actionAdapter ckbDataRateListener;
	
	/**
	 * Any exception thrown by jbInit is only printed, which can leave the panel partly built.
	 */
	public FFCALGeneralPanel() {
		try {
			jbInit();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Sets the widget text and initial states, wires the listeners, lays out the rows, loads the
	 * current values and then enables or locks the checkboxes according to SysInfo.boScsiDevice.
	 */
	void jbInit() throws Exception {
		this.border1 = BorderFactory.createLineBorder(Color.white,1);
		this.border2 = BorderFactory.createEmptyBorder();
		this.setLayout(gridBagLayout1);
		btnSubmit.setEnabled(false);
		btnSubmit.setToolTipText("");
		btnSubmit.setText("Submit");
		// Removing the old listener first stops a second construction from leaving two listeners
		// on the shared static button, which would run each submit twice.
		btnSubmit.removeActionListener(SubmitBtnListener);
		SubmitBtnListener = null;
		SubmitBtnListener = new FFCALGeneralPanel_btnSubmit_actionAdapter(this);
		btnSubmit.addActionListener(SubmitBtnListener);
		btnDefault.setEnabled(false);
		btnDefault.setText("Default");
		btnDefault.removeActionListener(DefaultBtnListener);
		DefaultBtnListener = null;
		DefaultBtnListener = new FFCALGeneralPanel_btnDefault_actionAdapter(this);
		btnDefault.addActionListener(DefaultBtnListener);
		selPanel.setLayout(gridBagLayout4);
		innerPanel.setLayout(gridBagLayout3);
		rbtnHLDis.setEnabled(false);
		// 4 is SwingConstants.RIGHT, so the text is drawn to the right of the button.
		rbtnHLDis.setHorizontalTextPosition(4);
		rbtnHLDis.setSelected(true);
		rbtnHLDis.setText("Disenable");
		rbtnHLEn.setEnabled(false);
		rbtnHLEn.setActionCommand("Enable");
		rbtnHLEn.setText("Enable");
		ckbIDSetup.setEnabled(false);
		// Style 1 is Font.BOLD; the four section checkboxes share this bold font.
		ckbIDSetup.setFont(new java.awt.Font("Dialog", 1, 12));
		ckbIDSetup.setText("ID Setup");
		ckbIDSetup.removeActionListener(ckbIDListener);
		ckbIDListener = null;
		ckbIDListener = new FFCALGeneralPanel_ckbIDSetup_actionAdapter(this);
		ckbIDSetup.addActionListener(ckbIDListener);
		ckbHardLoop.setFont(new java.awt.Font("Dialog", 1, 12));
		ckbHardLoop.setText("Hard Loop");
		ckbHardLoop.removeActionListener(ckbHardLoopListener);
		ckbHardLoopListener = null;
		ckbHardLoopListener = new FFCALGeneralPanel_ckbHardLoop_actionAdapter(this);
		ckbHardLoop.addActionListener(ckbHardLoopListener);
		tfIDSetup.setEnabled(false);
		tfIDSetup.setText("0");
		jPanel1.setLayout(gridBagLayout2);
		jPanel1.setBorder(border2);
		jLabel1.setText("(0 to 125)");
		cobFCALHost.removeActionListener(cobFCALHostListener);
		cobFCALHostListener = null;
		cobFCALHostListener = new FFCALGeneralPanel_cobFCALHost_actionAdapter(this);
		cobFCALHost.addActionListener(cobFCALHostListener);
		rbtnLoop.setText("Arbitration Mode");
		rbtnLoop.setEnabled(false);
		ckbConMode.setFont(new java.awt.Font("Dialog", 1, 12));
		ckbConMode.setSelected(false);
		ckbConMode.setText("Connection Mode");
		ckbConMode.removeActionListener(ckbConModeListener);
		ckbConModeListener = null;
		ckbConModeListener = new FFCALGeneralPanel_ckbConMode_actionAdapter(this);
		ckbConMode.addActionListener(ckbConModeListener);
		ckbDataRate.setText("Data Rate");
		ckbDataRate.setSelected(false);
		ckbDataRate.setFont(new java.awt.Font("Dialog", 1, 12));
		ckbDataRate.removeActionListener(ckbDataRateListener);
		ckbDataRateListener = null;
		ckbDataRateListener = new FFCALGeneralPanel_ckbDataRate_actionAdapter(this);
		ckbDataRate.addActionListener(ckbDataRateListener);
		rbtn1Gbits.setText("1 Giga Bits");
		rbtn1Gbits.setEnabled(false);
		rbtn2Gbits.setText("2 Giga Bits");
		rbtn2Gbits.setEnabled(false);
		rbtn4Gbits.setText("4 Giga Bits");
		rbtn4Gbits.setEnabled(false);
		rbtnAuto.setText("Auto Negotiated");
		rbtnAuto.setSelected(true);
		rbtnAuto.setEnabled(false);
		rbtnHLDis.setText("Disable");
		rbtnHLDis.setEnabled(false);
		rbtnPtoP.setEnabled(false);
		rbtnPtoP.setSelected(true);
		rbtnPtoP.setText("Point to Point");
		
		
		jPanel2.add(btnSubmit, null);
		jPanel2.add(btnDefault, null);
		// Row 3 of the outer grid, spanning two columns and anchored to the bottom right, holds
		// the Submit and Default buttons.
		this.add(jPanel2, new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0
				,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 10, 10), 0, 0));
		
		selPanel.add(cobFCALHost, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		this.add(selPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
		
		// Inside jPanel1, column 0 holds each section checkbox and column 1 holds that section's
		// inputs: hard loop on rows 0 and 1, ID on row 2, connection mode on rows 3 and 4, and
		// data rate on rows 6 to 9.
		jPanel1.add(ckbHardLoop, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		jPanel1.add(rbtnHLEn, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
		jPanel1.add(rbtnHLDis, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
		jPanel1.add(ckbIDSetup, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
		jPanel1.add(tfIDSetup, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 60, 0));
		jPanel1.add(jLabel1, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
		jPanel1.add(ckbConMode, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
		jPanel1.add(rbtnLoop, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
		jPanel1.add(rbtnPtoP, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
		jPanel1.add(ckbDataRate, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
		jPanel1.add(rbtn1Gbits, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
		jPanel1.add(rbtn2Gbits, new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
		jPanel1.add(rbtnAuto, new GridBagConstraints(1, 8, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
		jPanel1.add(rbtn4Gbits, new GridBagConstraints(1, 9, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
		innerPanel.add(jPanel1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
				,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));
		// The settings grid sits inside a scroll pane that fills the outer grid's row 1, so the
		// grid stays reachable when the panel is small.
		jScrollPane1.getViewport().add(innerPanel, null);
		this.add(jScrollPane1, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
				,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
		
		// setDisplay runs before the checkboxes are enabled or disabled here, so this block
		// decides the final checkbox state after construction.
		setDisplay();
		// For a SCSI device all four checkboxes and both buttons stay disabled, so nothing can be
		// submitted from this panel.
		if(SysInfo.boScsiDevice == true){
			btnSubmit.setEnabled(false);
			btnDefault.setEnabled(false);
			ckbHardLoop.setEnabled(false);
			ckbIDSetup.setEnabled(false);
			ckbConMode.setEnabled(false);
			ckbDataRate.setEnabled(false);
		}
		else{
			ckbHardLoop.setEnabled(true);
			ckbIDSetup.setEnabled(true);
			ckbConMode.setEnabled(true);
			ckbDataRate.setEnabled(true);
		}
		// Grouping comes after setDisplay, so the first selections were made on buttons that were
		// not yet exclusive.
		bgHardLoop.add(rbtnHLEn);
		bgHardLoop.add(rbtnHLDis);
		bgConMode.add(rbtnLoop);
		bgConMode.add(rbtnPtoP);
		bgDataRate.add(rbtn1Gbits);
		bgDataRate.add(rbtn2Gbits);
		bgDataRate.add(rbtn4Gbits);
		bgDataRate.add(rbtnAuto);
	}
	/**
	 * Clears every checkbox and, for a non-SCSI device, runs enableConfig, which then disables all
	 * inputs and both buttons because nothing is ticked. It then shows the stored primary or
	 * secondary values. Each stored code maps to one radio button, and an unrecognised code takes
	 * the else branch, which calls setSelected(false) on that section's buttons.
	 */
	public static void setDisplay(){
		unCheck();
		if(SysInfo.boScsiDevice == false)
			enableConfig();
		if(cobFCALHost.getSelectedIndex() == 0){
			// 1 selects Enable and 0 selects Disable; the same mapping is used for the secondary
			// interface.
			if(SysInfo.nPriFCALEnHLId == 1){
				rbtnHLEn.setSelected(true);
			}
			else if(SysInfo.nPriFCALEnHLId == 0){
				rbtnHLDis.setSelected(true);
			}
			else{
				rbtnHLEn.setSelected(false);
				rbtnHLDis.setSelected(false);
			}
			tfIDSetup.setText(String.valueOf(SysInfo.nPriFCALHLId));
			// A stored connection mode of 0 shows Arbitration Mode and 1 shows Point to Point.
			if(SysInfo.nPriFCALConMode == 0){
				rbtnLoop.setSelected(true);
			}
			else if(SysInfo.nPriFCALConMode == 1){
				rbtnPtoP.setSelected(true);
			}
			else{
				rbtnLoop.setSelected(false);
				rbtnPtoP.setSelected(false);
			}
                        
                        // Stored data rate codes: 0 is 1 Gbit, 1 is 2 Gbit, 2 is Auto Negotiated
                        // and 3 is 4 Gbit; the submit handler sends the same codes.
                        if(SysInfo.nPriFCALDataRate == 0){
				rbtn1Gbits.setSelected(true);
                        }
                        else if(SysInfo.nPriFCALDataRate == 1){
				rbtn2Gbits.setSelected(true);
			}
                        else if(SysInfo.nPriFCALDataRate == 2){
				rbtnAuto.setSelected(true);
			}
                        else if(SysInfo.nPriFCALDataRate == 3){
				rbtn4Gbits.setSelected(true);
			}
			else if(SysInfo.nPriFCALDataRate == 9){
				rbtn1Gbits.setSelected(true);
			}
			else{
                                rbtn1Gbits.setSelected(false);
				rbtn2Gbits.setSelected(false);
				rbtnAuto.setSelected(false);
                                rbtn4Gbits.setSelected(false);
			}
		}
		else{
			// The secondary branch repeats the primary mappings using the nSec* fields.
			if(SysInfo.nSecFCALEnHLId == 1)
				rbtnHLEn.setSelected(true);
			else if(SysInfo.nSecFCALEnHLId == 0)
				rbtnHLDis.setSelected(true);
			else{
				rbtnHLEn.setSelected(false);
				rbtnHLDis.setSelected(false);
			}
			tfIDSetup.setText(String.valueOf(SysInfo.nSecFCALHLId));
			if(SysInfo.nSecFCALConMode == 0)
				rbtnLoop.setSelected(true);
			else if(SysInfo.nSecFCALConMode == 1)
				rbtnPtoP.setSelected(true);
			else{
				rbtnLoop.setSelected(false);
				rbtnPtoP.setSelected(false);
			}
                        if(SysInfo.nSecFCALDataRate == 0){
				rbtn1Gbits.setSelected(true);
                        }
                        else if(SysInfo.nSecFCALDataRate == 1){
				rbtn2Gbits.setSelected(true);
			}
                        else if(SysInfo.nSecFCALDataRate == 2){
				rbtnAuto.setSelected(true);
			}
                        else if(SysInfo.nSecFCALDataRate == 3){
				rbtn4Gbits.setSelected(true);
			}
			else if(SysInfo.nSecFCALDataRate == 9){
				rbtn1Gbits.setSelected(true);
			}
			else{
                                rbtn1Gbits.setSelected(false);
				rbtn2Gbits.setSelected(false);
				rbtnAuto.setSelected(false);
                                rbtn4Gbits.setSelected(false);
			}
		}
	}
	/**
	 * Only clears the checkbox ticks; it leaves the radio selections and ID text as they are.
	 */
	static void unCheck(){
		ckbHardLoop.setSelected(false);
		ckbIDSetup.setSelected(false);
		ckbConMode.setSelected(false);
		ckbDataRate.setSelected(false);
	}
	/**
	 * Switching hosts reloads the display, which also unticks every section.
	 */
	void cobFCALHost_actionPerformed(ActionEvent e) {
		setDisplay();
	}
	
	void ckbHardLoop_actionPerformed(ActionEvent e) {
		enableConfig();
	}
	
	void ckbConMode_actionPerformed(ActionEvent e) {
		enableConfig();
	}
	
	void ckbDataRate_actionPerformed(ActionEvent e) {
		enableConfig();
	}
	
	void ckbIDSetup_actionPerformed(ActionEvent e) {
		enableConfig();
	}
	
	/**
	 * Counts the ticked checkboxes, enabling each ticked section's inputs and disabling the rest.
	 * Submit and Default are enabled only if the count is above zero. For example, ticking only
	 * Data Rate gives a count of 1, enables the four rate buttons and both action buttons, and
	 * leaves the other inputs disabled.
	 */
	static void enableConfig(){
		int nCkbCount = 0;
		
		try{
			if(ckbHardLoop.isSelected() == true){
				nCkbCount++;
				rbtnHLEn.setEnabled(true);
				rbtnHLDis.setEnabled(true);
			}
			else{
				rbtnHLEn.setEnabled(false);
				rbtnHLDis.setEnabled(false);
			}
		}
		catch(Exception e){
		}
		
		// This runs on every call, so the ID Setup checkbox becomes clickable again whenever any
		// section checkbox changes.
		ckbIDSetup.setEnabled(true);
		
		if(ckbIDSetup.isSelected() == true){
			nCkbCount++;
			tfIDSetup.setEnabled(true);
		}
		else{
			tfIDSetup.setEnabled(false);
		}
		if(ckbConMode.isSelected() == true){
			nCkbCount++;
			rbtnLoop.setEnabled(true);
			rbtnPtoP.setEnabled(true);
		}
		else{
			rbtnLoop.setEnabled(false);
			rbtnPtoP.setEnabled(false);
		}
		if(ckbDataRate.isSelected() == true){
			nCkbCount++;
			rbtn1Gbits.setEnabled(true);
			rbtn2Gbits.setEnabled(true);
                        rbtn4Gbits.setEnabled(true);
			rbtnAuto.setEnabled(true);
		}
		else{
			rbtn1Gbits.setEnabled(false);
			rbtn2Gbits.setEnabled(false);
                        rbtn4Gbits.setEnabled(false);
			rbtnAuto.setEnabled(false);
		}
		if(nCkbCount == 0){
			btnSubmit.setEnabled(false);
			btnDefault.setEnabled(false);
		}
		else{
			btnSubmit.setEnabled(true);
			btnDefault.setEnabled(true);
		}
	}
	/**
	 * Returns true when at least one of the four checkboxes is ticked; btnSubmit_actionPerformed
	 * uses it to skip sending commands when nothing is ticked.
	 */
	boolean isCheck(){
		int nCount = 0;
		
		if(ckbHardLoop.isSelected() == true){
			nCount++;
		}
		if(ckbIDSetup.isSelected() == true){
			nCount++;
		}
		if(ckbConMode.isSelected() == true){
			nCount++;
		}
		if(ckbDataRate.isSelected() == true){
			nCount++;
		}
		if(nCount == 0)
			return false;
		else
			return true;
	}
	/**
	 * Shows a wait cursor while the commands run. It sends one command for each ticked section in
	 * a fixed order (hard loop, ID, connection mode, data rate) and then calls setDisplay, which
	 * unticks everything. skipFlag and counter are reset before each loop, so one section's
	 * failure does not shorten the next section's retries.
	 */
	void btnSubmit_actionPerformed(ActionEvent e) {
		setCursor(new java.awt.Cursor(Cursor.WAIT_CURSOR));
		
		boolean skipFlag = false;
		int counter = 0;
		
		if(isCheck() == true){
			// The combo index becomes the channel number, so the secondary interface sends channel
			// 2 and its messages read "FCAL Interface 2".
			int FCALChan = cobFCALHost.getSelectedIndex() + 1;
			boolean tmpBool = false;
			int tmpVal = -1;
			int resultCmd = 0;
			
			// Each command is retried up to 3 times until it returns 1
			//Hardware Loop ID Setting Start
			if(ckbHardLoop.isSelected() == true){
				
				// tmpBool starts as false, so it stays false whenever Enable is not selected.
				if(rbtnHLEn.isSelected() == true)
					tmpBool = true;
				else if(rbtnHLEn.isSelected() == true)
					tmpBool = false;
				
				
				skipFlag = false;
				counter = 0;
				// counter counts only results other than 1. With results 0, 0, 0 the third failure
				// sets skipFlag and shows the failure dialog after three sends. With results 0, 1
				// the loop stops after two sends and logs success.
				while(!skipFlag){
					resultCmd = ParsingCmd.enFiberHardLoopID(FCALChan, tmpBool);
					if(resultCmd == 1){
						skipFlag = true;
						MsgType.PrintMsgArea.printEnableorDisable(resultCmd, "FCAL Interface " + FCALChan, "Hard Loop", tmpBool);
					}
					else
						counter ++;
					// After the third failure the last result is logged and a failure dialog is
					// shown at the panel's size and location.
					if(counter == 3){
						skipFlag = true;
						counter = 0;
						MsgType.PrintMsgArea.printEnableorDisable(resultCmd, "FCAL Interface " + FCALChan, "Hard Loop", tmpBool);
						MsgType.PrintMsgDialog("ActionFail"
						,"Set FCAL" + FCALChan + " Hard Loop Command Fail"
						, this.getSize(), this.getLocation());
					}
				}
			}
			//Hardware Loop ID Setting End
			
			
			//FCAL ID Setting Start
			if(ckbIDSetup.isSelected() == true){
				// A non-numeric ID shows the failure dialog at once and leaves idValid false, so
				// the retry loop below never runs.
				boolean idValid = true;
				try{
					tmpVal = Integer.parseInt(tfIDSetup.getText());
				}
				catch(NumberFormatException ex){
					idValid = false;
					MsgType.PrintMsgDialog("ActionFail"
					,"Set FCAL" + FCALChan + " ID Command Fail"
					, this.getSize(), this.getLocation());
				}
				
				// When parsing fails, skipFlag starts true, so no ID command is sent.
				skipFlag = !idValid;
				counter = 0;
				while(!skipFlag){
					resultCmd = ParsingCmd.setFiberHardLoopID(FCALChan, tmpVal);
					if(resultCmd == 1){
						skipFlag = true;
						MsgType.PrintMsgArea.printInteger(resultCmd, "FCAL Interface " + FCALChan, "FCAL ID", tmpVal);
					}
					else
						counter ++;
					if(counter == 3){
						skipFlag = true;
						counter = 0;
						MsgType.PrintMsgArea.printInteger(resultCmd, "FCAL Interface " + FCALChan, "FCAL ID", tmpVal);
						MsgType.PrintMsgDialog("ActionFail"
						,"Set FCAL" + FCALChan + " ID Command Fail"
						, this.getSize(), this.getLocation());
					}
				}
			}
			//FCAL ID Setting End
			
			
			//Connection Mode Setting Start
			if(ckbConMode.isSelected() == true){
				// The codes sent here are 1 for arbitration and 2 for point-to-point, and -1 when
				// neither is selected.
				if(rbtnLoop.isSelected() == true)
					tmpVal = 1;
				else if(rbtnPtoP.isSelected() == true)
					tmpVal = 2;
				else
					tmpVal = -1;
				skipFlag = false;
				counter = 0;
				while(!skipFlag){
					resultCmd = ParsingCmd.setFiberConnectionMode(FCALChan, tmpVal);
					if(resultCmd == 1){
						skipFlag = true;
						MsgType.PrintMsgArea.FCParams.printFCConMode(resultCmd, "FCAL Interface " + FCALChan, "Connection Mode", tmpVal);
					}
					else
						counter ++;
					if(counter == 3){
						skipFlag = true;
						counter = 0;
						MsgType.PrintMsgArea.FCParams.printFCConMode(resultCmd, "FCAL Interface " + FCALChan, "Connection Mode", tmpVal);
						MsgType.PrintMsgDialog("ActionFail"
						,"Set FCAL" + FCALChan + " Connection Mode Fail"
						, this.getSize(), this.getLocation());
					}
				}
			}
			//Connection Mode Setting End
			
			
			//Data Rate Setting Start
			if(ckbDataRate.isSelected() == true){
				// The codes sent are 0 for 1 Gbit, 1 for 2 Gbit, 3 for 4 Gbit and 2 for Auto, and
				// -1 when nothing is selected.
				if(rbtn1Gbits.isSelected() == true)
					tmpVal = 0;
				else if(rbtn2Gbits.isSelected() == true)
					tmpVal = 1;
                                else if(rbtn4Gbits.isSelected() == true)
					tmpVal = 3;
				else if(rbtnAuto.isSelected() == true)
					tmpVal = 2;
				else
					tmpVal = -1;
				skipFlag = false;
				counter = 0;
				while(!skipFlag){
					resultCmd = ParsingCmd.setFiberDataRate(FCALChan, tmpVal);
					if(resultCmd == 1){
						skipFlag = true;
						MsgType.PrintMsgArea.FCParams.printFCDataRate(resultCmd, "FCAL Interface " + FCALChan, "Data Rate", tmpVal);
					}
					else
						counter ++;
					if(counter == 3){
						skipFlag = true;
						MsgType.PrintMsgArea.FCParams.printFCDataRate(resultCmd, "FCAL Interface " + FCALChan, "Data Rate", tmpVal);
						MsgType.PrintMsgDialog("ActionFail"
						,"Set FCAL" + FCALChan + " Data Rate Fail"
						, this.getSize(), this.getLocation());
					}
				}
			}
			//Data Rate Setting End
			setDisplay();
		}
		// The cursor is restored even when nothing was ticked, since this line lies outside the
		// isCheck block.
		setCursor(new java.awt.Cursor(Cursor.DEFAULT_CURSOR));
	}
	/**
	 * Unticks every section, then runs enableConfig, which disables all inputs and both buttons
	 * because the count is now zero. It then resets only the hard loop choice to Disable and the
	 * ID to "0", leaving connection mode and data rate as they were.
	 */
	void btnDefault_actionPerformed(ActionEvent e) {
		unCheck();
		enableConfig();
		rbtnHLDis.setSelected(true);
		tfIDSetup.setText("0");
	}
}

/*
 * Builds a Swing panel for viewing and editing which RAID array and slice each LUN of a chosen
 * FCAL host maps to. It reads the current map from SysInfo.HLun and slice availability from
 * SysInfo.oSlice. Construction lays out eight fixed LUN rows. When bit 0 of SysInfo.ContollerType
 * is set, it adds a ninth row whose LUN id is picked from three digit combos and queued into a
 * list. Choosing an array in a row fires changeRaidArray, which marks the stored slice and enables
 * the slices available on that array. Ticking "Set Lun Map Now" unlocks editing; Submit sends each
 * row and each queued entry through ParsingCmd with up to three attempts, records successful slice
 * assignments in SysInfo.HLun, and resets the display through setDisplay.
 */
package MelleVel;

import ElvaLio.DeviceIdentify;
import ElvaLio.MsgType;
import ElvaLio.ParsingCmd;
import ElvaLio.RaidSlice;

import LordeRix.DebugInfo;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

/**
 * Panel whose LUN controls live mostly in static arrays indexed by row: indexes 0–7 are LUNs 0–7
 * and index 8 is the freely numbered LUN. Because of this, the static methods can refresh the rows
 * without holding an instance.
 */
public class FFCALLunPanel extends JPanel {
	GridBagLayout this_gridBagLayout = new GridBagLayout();
	GridBagLayout main_gridBagLayout = new GridBagLayout();
	GridBagLayout inner_gridBagLayout = new GridBagLayout();
	GridBagLayout sel_gridBagLayout = new GridBagLayout();

	JScrollPane mainScrollPane = new JScrollPane();
	JPanel mainPanel = new JPanel();
	JPanel innerPanel = new JPanel();
	JPanel selPanel = new JPanel();
	JPanel plCmd = new JPanel();

	/**
	 * Items of cobFCALHost. Its selected index picks the SysInfo.HLun entry, and that index plus
	 * one is the first argument passed to ParsingCmd.
	 */
	static String[] strlFCAL = {
		"Primary FCAL", "Secondary FCAL"
	};
	static JComboBox cobFCALHost = new JComboBox(strlFCAL);
	
	/**
	 * Gates editing: while it is unticked, setSCSIMode keeps the LUN controls locked and Submit
	 * sends no commands.
	 */
	static JCheckBox ckbSetLunMap = new JCheckBox();
	/**
	 * Static, so it is shared by every instance of the panel; this is why jbInit removes the
	 * listener an earlier instance attached before adding its own.
	 */
	public static JButton btnSubmit = new JButton();
	/**
	 * Per-row containers; slots 0–7 hold LUNs 0–7 and slot 8 holds the LUN chosen through
	 * cobLunID.
	 */
	JPanel[] plLun = new JPanel[9];
	GridBagLayout[] gblLun = new GridBagLayout[9];
	static JLabel[] labLun = new JLabel[9];
	static JLabel[] labRaidArray = new JLabel[9];
	static JComboBox[] cobRaidArray = new JComboBox[9];
	/**
	 * Entry 0 is "Not Assigned" and entry k holds the name of SysInfo.oRaidArray[k-1], so a
	 * combo's selected index equals the array id stored in SysInfo.HLun ArrayID.
	 */
	static String[] strlRaidArray = new String[9];
	JPanel[] plSlice = new JPanel[9];
	GridBagLayout[] gblSlice = new GridBagLayout[9];
	/**
	 * Slice buttons per row; each row's buttons and its Disable button share one ButtonGroup in
	 * bgLun, so at most one of them is selected at a time.
	 */
	static JRadioButton[][] rbtnSlice = new JRadioButton[9][16];
	static JRadioButton[] rbtnLunDis = new JRadioButton[9];
	static ButtonGroup[] bgLun = new ButtonGroup[9];
	/**
	 * Set to SysInfo.oSlice before rows are refreshed; indexed by array id minus one and then by
	 * slice index, and read for isAvailable.
	 */
	static RaidSlice[][] bkSlice;

	/**
	 * Digits offered by the tens and units LUN id combos; strlLun offers the hundreds digit.
	 */
	static String[] strlLunNum={
		"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"
	};
	static String[] strlLun={
		"0", "1"
	};
	/**
	 * Hundreds, tens and units digits of the ninth row's LUN id. The cobLunID handlers trim their
	 * item lists so the composed id stays within 8–127.
	 */
	static JComboBox[] cobLunID = new JComboBox[3];

	/**
	 * Flat list of queued entries, three Integers per entry: LUN id, array index, slice index.
	 * Both Submit and the duplicate check in btnAddLun walk it in steps of three.
	 */
	DefaultListModel listMode;
	JList LunMapList;
	JButton btnAddLun = new JButton();
	/**
	 * Read-only text mirror of listMode, with one line per queued entry.
	 */
	JTextArea LunMapTextArea = new JTextArea();
	JPanel addLunPanel = new JPanel();
	GridBagLayout gblText = new GridBagLayout();
	JScrollPane textScrPanel;

	/**
	 * Static so that a later construction can detach the listener an earlier one attached to the
	 * shared static components before attaching its own.
	 */
	static FFCALLunPanel_cobLunID0_actionAdapter cobLunID0Listener;
	static FFCALLunPanel_cobLunID1_actionAdapter cobLunID1Listener;
	static FFCALLunPanel_cobLunID2_actionAdapter cobLunID2Listener;
	static FFCALLunPanel_btnAddLun_actionAdapter btnAddLunListener;
	static FFCALLunPanel_btnSubmit_actionAdapter btnSubmitListener;
	static FFCALLunPanel_cobFCALHost_actionAdapter cobFCALHostListener;
	static FFCALLunPanel_ckbSetLunMap_actionAdapter ckbSetLunMapListener;

	static FFCALLunPanel_cobRaidArray0_actionAdapter cobRaidArray0Listener;
	static FFCALLunPanel_cobRaidArray1_actionAdapter cobRaidArray1Listener;
	static FFCALLunPanel_cobRaidArray2_actionAdapter cobRaidArray2Listener;
	static FFCALLunPanel_cobRaidArray3_actionAdapter cobRaidArray3Listener;
	static FFCALLunPanel_cobRaidArray4_actionAdapter cobRaidArray4Listener;
	static FFCALLunPanel_cobRaidArray5_actionAdapter cobRaidArray5Listener;
	static FFCALLunPanel_cobRaidArray6_actionAdapter cobRaidArray6Listener;
	static FFCALLunPanel_cobRaidArray7_actionAdapter cobRaidArray7Listener;
	static FFCALLunPanel_cobRaidArray8_actionAdapter cobRaidArray8Listener;

	/**
	 * Exceptions from jbInit are only printed, so a failed build still returns a panel, possibly a
	 * partial one.
	 */
	public FFCALLunPanel() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Creates every widget, lays them out and wires the listeners, then loads the current map
	 * through setDisplay. The combo listeners must be attached before setDisplay, because its
	 * combo selections are what drive changeRaidArray to set the slice buttons.
	 */
	void jbInit() throws Exception {
		//add no assign selection
		strlRaidArray[0] = "Not Assigned";

		int i;

		// Names are shifted by one so that index 0 stays "Not Assigned"; a name longer than 12
		// characters is cut, e.g. a 15-character name keeps its first 12.
		for(i=0; i< DeviceIdentify.ArraySize; i++) {
			strlRaidArray[i+1] = SysInfo.oRaidArray[i].name;
			if(strlRaidArray[i+1].length() > 12)
				strlRaidArray[i+1] = strlRaidArray[i+1].substring(0, 12);
		}

		// Rows 0–7 each get a label, an array combo and a bordered slice panel; every button of a
		// row joins that row's ButtonGroup.
		for(i=0; i< 8; i++) {
			plLun[i] = new JPanel();
			gblLun[i] = new GridBagLayout();
			plLun[i].setLayout(gblLun[i]);

			labLun[i] = new JLabel();
			labLun[i].setText("Lun" + i);
			labLun[i].setFont(new java.awt.Font("Dialog", 1, 10));

			labRaidArray[i] = new JLabel("RAID Array");
			labRaidArray[i].setFont(new java.awt.Font("Dialog", 1, 10));

			cobRaidArray[i] = new JComboBox(strlRaidArray);
			cobRaidArray[i].setFont(new java.awt.Font("Dialog", 1, 10));

			plSlice[i] = new JPanel();
			gblSlice[i] = new GridBagLayout();
			plSlice[i].setLayout(gblSlice[i]);
			plSlice[i].setBorder(BorderFactory.createEtchedBorder());

			//layout the lun slice panel
			rbtnLunDis[i] = new JRadioButton();
			rbtnLunDis[i].setText("Disable");
			rbtnLunDis[i].setFont(new java.awt.Font("Dialog", 1, 10));
			bgLun[i] = new ButtonGroup();
			bgLun[i].add(rbtnLunDis[i]);

			for(int j=0; j< DeviceIdentify.SlicesSize; j++) {
				rbtnSlice[i][j] = new JRadioButton();
				rbtnSlice[i][j].setText("Slice" + j);
				rbtnSlice[i][j].setFont(new java.awt.Font("Dialog", 1, 10));

				bgLun[i].add(rbtnSlice[i][j]);
			}
		}

		//panel for the freely chosen lun id
		plLun[8] = new JPanel();
		gblLun[8] = new GridBagLayout();
		plLun[8].setLayout(gblLun[8]);

		labLun[8] = new JLabel();
		labLun[8].setText("Lun ");
		labLun[8].setFont(new java.awt.Font("Dialog", 1, 10));

		// Hundreds-digit combo; all three digit combos start disabled until the checkbox is
		// ticked.
		cobLunID[0] = new JComboBox(strlLun);
		cobLunID[0].setFont(new java.awt.Font("Dialog", 1, 10));
		cobLunID[0].setEnabled(false);

		cobLunID[1] = new JComboBox(strlLunNum);
		cobLunID[1].setFont(new java.awt.Font("Dialog", 1, 10));
		cobLunID[1].setEnabled(false);

		cobLunID[2] = new JComboBox(strlLunNum);
		// Built from the full digit list and then cut to "8" and "9". This matches the units
		// choices the tens handler allows when hundreds and tens are both 0, so the first id
		// offered is 8, past the fixed rows 0–7.
		cobLunID[2].removeAllItems();
		cobLunID[2].addItem("8");
		cobLunID[2].addItem("9");
		cobLunID[2].setFont(new java.awt.Font("Dialog", 1, 10));
		cobLunID[2].setEnabled(false);

		labRaidArray[8] = new JLabel("Array");
		labRaidArray[8].setFont(new java.awt.Font("Dialog", 1, 10));
		cobRaidArray[8] = new JComboBox(strlRaidArray);
		cobRaidArray[8].setFont(new java.awt.Font("Dialog", 1, 10));
		// Stays disabled until setLunSliceMapping enables it while the checkbox is ticked.
		cobRaidArray[8].setEnabled(false);

		plSlice[8] = new JPanel();
		gblSlice[8] = new GridBagLayout();
		plSlice[8].setLayout(gblSlice[8]);
		plSlice[8].setBorder(BorderFactory.createEtchedBorder());

		//layout the lun slice panel
		rbtnLunDis[8] = new JRadioButton();
		rbtnLunDis[8].setFont(new java.awt.Font("Dialog", 1, 10));
		rbtnLunDis[8].setText("Disable");
		bgLun[8] = new ButtonGroup();
		bgLun[8].add(rbtnLunDis[8]);
		for(int j=0; j< DeviceIdentify.SlicesSize; j++) {
			rbtnSlice[8][j] = new JRadioButton();
			rbtnSlice[8][j].setText("Slice" + j);
			rbtnSlice[8][j].setFont(new java.awt.Font("Dialog", 1, 10));

			bgLun[8].add(rbtnSlice[8][j]);
		}
		// Starts the ninth row with Disable selected and its slices greyed out.
		disableSliceRbtn(8);

		LunMapTextArea.setEditable(false);
		textScrPanel = new JScrollPane(LunMapTextArea);
		textScrPanel.setPreferredSize(new Dimension(560, 90));
		textScrPanel.setAutoscrolls(true);

		// The digit combos get listeners only when bit 0 of SysInfo.ContollerType is set, which is
		// the same condition under which the ninth row is laid out.
		if( (SysInfo.ContollerType & 0x01) == 0x01) {
			cobLunID[0].removeActionListener(cobLunID0Listener);
			cobLunID0Listener = null;
			cobLunID0Listener = new FFCALLunPanel_cobLunID0_actionAdapter(this);
			cobLunID[0].addActionListener(cobLunID0Listener);

			cobLunID[1].removeActionListener(cobLunID1Listener);
			cobLunID1Listener = null;
			cobLunID1Listener = new FFCALLunPanel_cobLunID1_actionAdapter(this);
			cobLunID[1].addActionListener(cobLunID1Listener);

			cobLunID[2].removeActionListener(cobLunID2Listener);
			cobLunID2Listener = null;
			cobLunID2Listener = new FFCALLunPanel_cobLunID2_actionAdapter(this);
			cobLunID[2].addActionListener(cobLunID2Listener);
		}
		btnAddLun.setText("Add");
		btnAddLun.setEnabled(false);
		btnAddLun.removeActionListener(btnAddLunListener);
		btnAddLunListener = null;
		btnAddLunListener = new FFCALLunPanel_btnAddLun_actionAdapter(this);
		btnAddLun.addActionListener(btnAddLunListener);

		listMode = new DefaultListModel();
		LunMapList = new JList(listMode);
		LunMapList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		//layout GUI
		this.setLayout(this_gridBagLayout);
		btnSubmit.setEnabled(false);
		btnSubmit.setToolTipText("");
		btnSubmit.setText("Submit");
		// btnSubmit outlives any one panel, so the previous listener is removed before the new one
		// is added; without this, one click would run several submits.
		btnSubmit.removeActionListener(btnSubmitListener);
		btnSubmitListener = null;
		btnSubmitListener = new FFCALLunPanel_btnSubmit_actionAdapter(this);
		btnSubmit.addActionListener(btnSubmitListener);

		mainPanel.setLayout(main_gridBagLayout);
		innerPanel.setLayout(inner_gridBagLayout);
		selPanel.setLayout(sel_gridBagLayout);

		// cobFCALHost and ckbSetLunMap are static too, so the same remove-then-add keeps a single
		// handler on each.
		cobFCALHost.removeActionListener(cobFCALHostListener);
		cobFCALHostListener = null;
		cobFCALHostListener = new FFCALLunPanel_cobFCALHost_actionAdapter(this);
		cobFCALHost.addActionListener(cobFCALHostListener);

		ckbSetLunMap.setFont(new java.awt.Font("Dialog", 1, 12));
		ckbSetLunMap.setText("Set Lun Map Now");
		ckbSetLunMap.removeActionListener(ckbSetLunMapListener);
		ckbSetLunMapListener = null;
		ckbSetLunMapListener = new FFCALLunPanel_ckbSetLunMap_actionAdapter(this);
		ckbSetLunMap.addActionListener(ckbSetLunMapListener);

		//added lun & slice map
		this.add(selPanel,  new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
				,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
		// The host combo sits at column 1, to the right of the checkbox at column 0.
		selPanel.add(cobFCALHost,  new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		selPanel.add(ckbSetLunMap,  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		this.add(mainScrollPane,  new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
				,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
		// The scroll pane shows mainPanel, which holds innerPanel with one grid row per LUN.
		mainScrollPane.getViewport().add(mainPanel, null);

		//submit button
		this.add(plCmd, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
		plCmd.add(btnSubmit,  null);

		mainPanel.add(innerPanel,  new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
				,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
		for(i=0; i< 8; i++) {
			innerPanel.add(plLun[i],  new GridBagConstraints(0, i, 1, 1, 0.0, 0.0
					,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));
			plLun[i].add(labLun[i],    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
					,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			plLun[i].add(labRaidArray[i],  new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
					,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			plLun[i].add(cobRaidArray[i],  new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
					,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

			plLun[i].add(plSlice[i],  new GridBagConstraints(2, 0, 1, 2, 0.0, 0.0
					,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));

			// Slices are split across two grid rows: the first half goes in row 0 and the rest in
			// row 1 starting from column 0. For example, with SlicesSize 8, Slice5 goes to column
			// 1 of row 1.
			for(int j=0; j< DeviceIdentify.SlicesSize; j++) {
				if(j < DeviceIdentify.SlicesSize / 2) {
					plSlice[i].add(rbtnSlice[i][j],  new GridBagConstraints(j, 0, 1, 1, 0.0, 0.0
							,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				}
				else {
					plSlice[i].add(rbtnSlice[i][j],  new GridBagConstraints(j-(DeviceIdentify.SlicesSize/2), 1, 1, 1, 0.0, 0.0
							,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				}
			}
			// Disable follows the second row at column SlicesSize/2, e.g. column 4 when SlicesSize
			// is 8.
			plSlice[i].add(rbtnLunDis[i],  new GridBagConstraints(DeviceIdentify.SlicesSize/2, 1, 1, 1, 0.0, 0.0
					,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		}
		// The ninth row and the queued-entry area are laid out only when bit 0 of
		// SysInfo.ContollerType is set.
		if( (SysInfo.ContollerType & 0x01) == 0x01) {
			innerPanel.add(plLun[8],  new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0
					,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));

			plLun[8].add(labLun[8],   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
					,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			// All three digit combos share grid cell (1,0); left insets of 0, 30 and 60 pixels
			// place them side by side.
			plLun[8].add(cobLunID[0],   new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
					,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			plLun[8].add(cobLunID[1],   new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
					,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 30, 0, 0), 0, 0));
			plLun[8].add(cobLunID[2],   new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
					,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 60, 0, 0), 0, 0));

			plLun[8].add(labRaidArray[8],   new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
					,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			plLun[8].add(cobRaidArray[8],   new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
					,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

			plLun[8].add(plSlice[8],  new GridBagConstraints(2, 0, 1, 2, 0.0, 0.0
					,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));

			for(int j=0; j< DeviceIdentify.SlicesSize; j++) {
				if(j < DeviceIdentify.SlicesSize / 2) {
					plSlice[8].add(rbtnSlice[8][j],  new GridBagConstraints(j, 0, 1, 1, 0.0, 0.0
							,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				}
				else {
					plSlice[8].add(rbtnSlice[8][j],  new GridBagConstraints(j-(DeviceIdentify.SlicesSize/2), 1, 1, 1, 0.0, 0.0
							,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				}
			}
			plSlice[8].add(rbtnLunDis[8],  new GridBagConstraints(DeviceIdentify.SlicesSize/2, 1, 1, 1, 0.0, 0.0
					,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

			// addLunPanel holds the text list of queued entries and the Add button, below the
			// ninth row.
			innerPanel.add(addLunPanel,  new GridBagConstraints(0, 9, 1, 1, 0.0, 0.0
					,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));

			addLunPanel.setLayout(gblText);
			addLunPanel.add(textScrPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
					,GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(5, 30, 0, 0), 0, 0));
			addLunPanel.add(btnAddLun, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
					,GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		}	//add add lun function on lun id panel

		// Combos 0–7 always get listeners, while combo 8 gets one only under the bit 0 condition.
		cobRaidArray[0].removeActionListener(cobRaidArray0Listener);
		cobRaidArray0Listener = null;
		cobRaidArray0Listener = new FFCALLunPanel_cobRaidArray0_actionAdapter(this);
		cobRaidArray[0].addActionListener(cobRaidArray0Listener);

		cobRaidArray[1].removeActionListener(cobRaidArray1Listener);
		cobRaidArray1Listener = null;
		cobRaidArray1Listener = new FFCALLunPanel_cobRaidArray1_actionAdapter(this);
		cobRaidArray[1].addActionListener(cobRaidArray1Listener);

		cobRaidArray[2].removeActionListener(cobRaidArray2Listener);
		cobRaidArray2Listener = null;
		cobRaidArray2Listener = new FFCALLunPanel_cobRaidArray2_actionAdapter(this);
		cobRaidArray[2].addActionListener(cobRaidArray2Listener);

		cobRaidArray[3].removeActionListener(cobRaidArray3Listener);
		cobRaidArray3Listener = null;
		cobRaidArray3Listener = new FFCALLunPanel_cobRaidArray3_actionAdapter(this);
		cobRaidArray[3].addActionListener(cobRaidArray3Listener);

		cobRaidArray[4].removeActionListener(cobRaidArray4Listener);
		cobRaidArray4Listener = null;
		cobRaidArray4Listener = new FFCALLunPanel_cobRaidArray4_actionAdapter(this);
		cobRaidArray[4].addActionListener(cobRaidArray4Listener);

		cobRaidArray[5].removeActionListener(cobRaidArray5Listener);
		cobRaidArray5Listener = null;
		cobRaidArray5Listener = new FFCALLunPanel_cobRaidArray5_actionAdapter(this);
		cobRaidArray[5].addActionListener(cobRaidArray5Listener);

		cobRaidArray[6].removeActionListener(cobRaidArray6Listener);
		cobRaidArray6Listener = null;
		cobRaidArray6Listener = new FFCALLunPanel_cobRaidArray6_actionAdapter(this);
		cobRaidArray[6].addActionListener(cobRaidArray6Listener);

		cobRaidArray[7].removeActionListener(cobRaidArray7Listener);
		cobRaidArray7Listener = null;
		cobRaidArray7Listener = new FFCALLunPanel_cobRaidArray7_actionAdapter(this);
		cobRaidArray[7].addActionListener(cobRaidArray7Listener);

		if( (SysInfo.ContollerType & 0x01) == 0x01) {
			cobRaidArray[8].removeActionListener(cobRaidArray8Listener);
			cobRaidArray8Listener = null;
			cobRaidArray8Listener = new FFCALLunPanel_cobRaidArray8_actionAdapter(this);
			cobRaidArray[8].addActionListener(cobRaidArray8Listener);
		}

		// Loads the current map; the combo selections it makes fire the listeners attached just
		// above.
		setDisplay();

		// For a SCSI device, Submit and the checkbox are disabled, so the panel only displays the
		// map.
		if(SysInfo.boScsiDevice) {
			btnSubmit.setEnabled(false);
			ckbSetLunMap.setEnabled(false);
		}
		else
			ckbSetLunMap.setEnabled(true);

		// Locks editing while the checkbox is unticked; setDisplay has just unticked it.
		if(ckbSetLunMap.isSelected() == false)
			setSCSIMode();
	}

	/**
	 * Greys out every row's array combo, slice buttons and Disable button without changing their
	 * selections. It returns at once if jbInit has not built the widgets yet.
	 */
	static void setSCSIMode() {
		if(cobRaidArray[0] == null) return;

		for(int i=0; i< 8; i++) {
			cobRaidArray[i].setEnabled(false);

			for(int j=0; j< DeviceIdentify.SlicesSize; j++)
				rbtnSlice[i][j].setEnabled(false);

			rbtnLunDis[i].setEnabled(false);
		}	//lun 0 ~ 7

		if( (SysInfo.ContollerType & 0x01) == 0x01) {
			cobRaidArray[8].setEnabled(false);
			for(int i=0; i< DeviceIdentify.SlicesSize; i++)
				rbtnSlice[8][i].setEnabled(false);
			rbtnLunDis[8].setEnabled(false);
		}	//lun 8 specify
	}

	/**
	 * Counterpart of setSCSIMode that enables every row's controls. The slice buttons are then
	 * narrowed per array when enableConfig reselects the combos and changeRaidArray runs.
	 */
	static void setRs232Mode() {
		if((cobRaidArray[0] == null) || (cobRaidArray[0] == null)) return;

		for(int i=0; i< 8; i++) {
			cobRaidArray[i].setEnabled(true);

			for(int j=0; j< DeviceIdentify.SlicesSize; j++)
				rbtnSlice[i][j].setEnabled(true);

			rbtnLunDis[i].setEnabled(true);
		}	//lun 0 ~ 7

		if( (SysInfo.ContollerType & 0x01) == 0x01) {
			cobRaidArray[8].setEnabled(true);
			for(int i=0; i< DeviceIdentify.SlicesSize; i++)
				rbtnSlice[8][i].setEnabled(true);
			rbtnLunDis[8].setEnabled(true);
		}	//lun 8 specify
	}

	/**
	 * Keeps entries 5–8 of strlRaidArray in the row 0–7 combos only when bit 0 of
	 * SysInfo.ContollerType is set. The item count shows which state a combo is in: 5 or fewer
	 * means the extra entries are absent. The combos start with all of strlRaidArray, so a cleared
	 * bit removes the extra entries on the first call.
	 */
	public static void setItems() {
		//add the index of strlRaid[5 ~ 8]
		if( (SysInfo.ContollerType & 0x01) == 0x01) {
			for(int i=0; i< 8; i++) {
				if(cobRaidArray[i].getItemCount() <= 5) {
					cobRaidArray[i].addItem(strlRaidArray[5]);
					cobRaidArray[i].addItem(strlRaidArray[6]);
					cobRaidArray[i].addItem(strlRaidArray[7]);
					cobRaidArray[i].addItem(strlRaidArray[8]);
				}
			}
		}
		else {
			for(int i=0; i< 8; i++) {
				if(cobRaidArray[i].getItemCount() > 5) {
					cobRaidArray[i].removeItem(strlRaidArray[5]);
					cobRaidArray[i].removeItem(strlRaidArray[6]);
					cobRaidArray[i].removeItem(strlRaidArray[7]);
					cobRaidArray[i].removeItem(strlRaidArray[8]);
				}
			}
		}
	}

	/**
	 * Reloads the panel from SysInfo and returns it to view mode by unticking the checkbox. For a
	 * SCSI device, enableConfig does the reload; otherwise rows 0–7 take their selections from
	 * SysInfo.HLun for the chosen host and are then locked. Construction, Submit and a host change
	 * all end here.
	 */
	public static void setDisplay() {
		setItems();
		ckbSetLunMap.setSelected(false);

		//set raid array cob source
		if(SysInfo.boScsiDevice) {
			enableConfig();
		}
		else {
			if(cobRaidArray[0] == null) return;

			// bkSlice must be set before the combos change, since each selection runs
			// changeRaidArray, which reads it.
			bkSlice = SysInfo.oSlice;
			int nFCALIndex = cobFCALHost.getSelectedIndex();

			for(int i=0; i< 8; i++)
				setRaidArrayCob(nFCALIndex, i);

			setSCSIMode();
		}
	}

	/**
	 * Selects the stored array id when it lies in 1..ArraySize, and otherwise selects "Not
	 * Assigned". For example, stored id 3 selects combo index 3, while stored id 0 selects index
	 * 0. Indexes below 8 use their own combo and all others use combo 8.
	 */
	static void setRaidArrayCob(int nFCALIndex, int nLunIndex) {
		int nRaidIndex = SysInfo.HLun[nFCALIndex].ArrayID[nLunIndex];
		if((nRaidIndex > 0) && (nRaidIndex < DeviceIdentify.ArraySize + 1)) {
			if(nLunIndex < 8)
				cobRaidArray[nLunIndex].setSelectedIndex(nRaidIndex);
			else	//lun 8 specify
				cobRaidArray[8].setSelectedIndex(nRaidIndex);
		}
		else {
			if(nLunIndex < 8)
				cobRaidArray[nLunIndex].setSelectedIndex(0);
			else 	//lun 8 specify
				cobRaidArray[8].setSelectedIndex(0);
		}
	}

	/**
	 * Marks the slice recorded in SysInfo.HLun for this LUN, but only when the array being shown
	 * is the recorded one; otherwise Disable is selected. For example, if LUN 3 is recorded on
	 * array 2 slice 4, choosing array 2 selects Slice4 and choosing array 1 selects Disable.
	 */
	static void setSliceRbtn(int nFCALIndex, int nLunIndex, int nRaidIndex) {
		int nSliceIndex = SysInfo.HLun[nFCALIndex].SliceID[nLunIndex];
		int nsetRaidIndex = SysInfo.HLun[nFCALIndex].ArrayID[nLunIndex];
		int tmpLunIndex;

		// LUN ids above 8 all share the ninth row's buttons at index 8.
		if(nLunIndex > 8) tmpLunIndex = 8;
		else tmpLunIndex = nLunIndex;

		if((nSliceIndex > -1) && (nSliceIndex < DeviceIdentify.SlicesSize)
		     && (nsetRaidIndex == nRaidIndex)) {
			// The stored slice ID is the button index, as submit sends it.
			rbtnSlice[tmpLunIndex][nSliceIndex].setSelected(true);
		}
		else {
			for(int i=0; i< DeviceIdentify.SlicesSize; i++)
				rbtnSlice[tmpLunIndex][i].setSelected(false);
			rbtnLunDis[tmpLunIndex].setSelected(true);
		}
	}

	/**
	 * Enables a row's slice buttons only while the checkbox is ticked, and then only those that
	 * bkSlice marks available on the chosen array. nRaidIndex is the combo index, so combo index 1
	 * reads bkSlice[0].
	 */
	static void setSliceRbtnStatus(int nFCALIndex, int nLunIndex, int nRaidIndex) {
		int tmpLunIndex;

		if(nLunIndex > 8) tmpLunIndex = 8;
		else tmpLunIndex = nLunIndex;

		if(ckbSetLunMap.isSelected() == true) {
			for(int i=0; i< DeviceIdentify.SlicesSize; i++) {
				if(bkSlice[nRaidIndex-1][i].isAvailable == true)
					rbtnSlice[tmpLunIndex][i].setEnabled(true);
				else rbtnSlice[tmpLunIndex][i].setEnabled(false);
			}
		}
		else {
			for(int i=0; i< DeviceIdentify.SlicesSize; i++)
				rbtnSlice[tmpLunIndex][i].setEnabled(false);
		}
	}

	//event method for GUI components
	//submit event
	void btnSubmit_actionPerformed(ActionEvent e) {
		// The wait cursor stays on while the commands run and is set back to the default after the
		// display is reset.
		setCursor(new Cursor(Cursor.WAIT_CURSOR));

		int resultCmd = 1;
		int nFCALIndex = cobFCALHost.getSelectedIndex();
		boolean skipFlag = false;
		int counter = 0;

		// Nothing is sent unless the checkbox is ticked, but the display is still reset
		// afterwards.
		if(ckbSetLunMap.isSelected() == true) {
			// When bit 0 is set, setNewLunMap is used with 255 for a disabled LUN, and the queued
			// ninth-row entries are also sent; otherwise setLunMap is used with 15.
			if( (SysInfo.ContollerType & 0x01) == 0x01) {
				for(int i=0; i< 8; i++) {
					int nRaidIndex = cobRaidArray[i].getSelectedIndex();
					// 255 is what gets sent when Disable is chosen or when no slice button is
					// selected in this branch.
					int nSliceIndex = 255;

					// Rows left at "Not Assigned" are skipped, so no command is sent for them.
					if(nRaidIndex == 0) continue;

					if(!rbtnLunDis[i].isSelected()) {
						for(int j=0; j< DeviceIdentify.SlicesSize; j++) {
							if(rbtnSlice[i][j].isSelected() == true) {
								nSliceIndex = j;
								break;
							}
						}
					}	//check for lun filming disable
					else nSliceIndex = 255;

					skipFlag = false;
					counter = 0;

					//retry the command up to three times
					while(skipFlag == false) {
						// The first argument is the host index plus one, e.g. "Secondary FCAL"
						// (index 1) sends 2.
						resultCmd = ParsingCmd.setNewLunMap(nFCALIndex+1, nRaidIndex, i, nSliceIndex);
						if(resultCmd == 1) {
							skipFlag = true;

							// A slice index in range is logged with its array and slice and copied
							// into SysInfo.HLun as bytes. 255 is above the slice count, so a
							// disabled LUN is logged as "Disable" and the cache is left unchanged.
							if( (nSliceIndex >= 0) && (nSliceIndex <= DeviceIdentify.SlicesSize)) {
								MsgType.PrintMsgArea.printString(resultCmd,
									"FCAL Interface" + (nFCALIndex+1), "Lun" + i
									,"RAID Array " + nRaidIndex + ", Slice " + nSliceIndex);

								SysInfo.HLun[nFCALIndex].ArrayID[i] = (byte)nRaidIndex;
								SysInfo.HLun[nFCALIndex].SliceID[i] = (byte)nSliceIndex;
							}
							else MsgType.PrintMsgArea.printString(resultCmd,
									"FCAL Interface" + (nFCALIndex+1), "Lun" + i, "Disable");
						}
						else counter++;

						// After three failed results the loop ends, the last result is logged and
						// a failure dialog is shown. A success ends the loop before the counter
						// can reach 3.
						if(counter == 3) {
							skipFlag = true;
							counter = 0;

							if( (nSliceIndex >= 0) && (nSliceIndex <= DeviceIdentify.SlicesSize))
								MsgType.PrintMsgArea.printString(resultCmd,
									"FCAL Interface" + (nFCALIndex+1), "Lun" + i
									,"RAID Array " + nRaidIndex + ", Slice " + nSliceIndex);
							else MsgType.PrintMsgArea.printString(resultCmd,
									"FCAL Interface" + (nFCALIndex+1), "Lun" + i, "Disable");

							MsgType.PrintMsgDialog("ActionFail", "Set FCAL" + (nFCALIndex +1)
									+ " Lun" + i + " Command Fail", getSize(), getLocation());
						}
					}
				}

				//submit the luns added to the list (lun, array, slice triples)
				int index = listMode.getSize();
				DebugInfo.print("Size of list : " + index, 1);

				Integer LunIndex, ArrayIndex, SliceIndex;

				// Each pass reads one entry by selecting positions i, i+1 and i+2 in LunMapList
				// and reading the selected value each time; a list size of 6 gives two passes,
				// covering positions 0–2 and 3–5.
				for(int i=0; i< index;) {
					LunMapList.setSelectedIndex(i++);
					LunIndex = (Integer)LunMapList.getSelectedValue();
					LunMapList.setSelectedIndex(i++);
					ArrayIndex = (Integer)LunMapList.getSelectedValue();
					LunMapList.setSelectedIndex(i++);
					SliceIndex = (Integer)LunMapList.getSelectedValue();

					DebugInfo.print("Lun " + LunIndex.toString() + " ===> Array "
							+ ArrayIndex.toString()
							+ ", Slice " + SliceIndex.toString(), 0);

					skipFlag = false;
					counter = 0;

					while(skipFlag == false) {
						// Uses the same three-attempt scheme as the fixed rows, with the values
						// taken from the queued entry.
						resultCmd = ParsingCmd.setNewLunMap(nFCALIndex+1, ArrayIndex, LunIndex
								, SliceIndex);
						if(resultCmd == 1) {
							skipFlag = true;

							if( (SliceIndex.intValue() >= 0) && (SliceIndex.intValue()
										<= DeviceIdentify.SlicesSize)) {
								MsgType.PrintMsgArea.printString(resultCmd,
									"FCAL Interface" + (nFCALIndex+1), "Lun" + LunIndex.intValue()
									,"RAID Array " + ArrayIndex.intValue() + ", Slice "
									+ SliceIndex.intValue());

								SysInfo.HLun[nFCALIndex].ArrayID[LunIndex.intValue()] =
										(byte)ArrayIndex.intValue();
								SysInfo.HLun[nFCALIndex].SliceID[LunIndex.intValue()] =
										(byte)SliceIndex.intValue();
							}
							else MsgType.PrintMsgArea.printString(resultCmd,
									"FCAL Interface" + (nFCALIndex+1), "Lun" + LunIndex.intValue()
									, "Disable");
						}
						else counter++;

						if(counter == 3) {
							skipFlag = true;
							counter = 0;

							if( (SliceIndex.intValue() >= 0) && (SliceIndex.intValue()
										<= DeviceIdentify.SlicesSize))
								MsgType.PrintMsgArea.printString(resultCmd,
									"FCAL Interface" + (nFCALIndex+1), "Lun"
									+ LunIndex.intValue()
									, "RAID Array " + ArrayIndex.intValue() + ", Slice "
									+ SliceIndex.intValue());
							else MsgType.PrintMsgArea.printString(resultCmd,
									"FCAL Interface" + (nFCALIndex+1), "Lun" + i, "Disable");

							MsgType.PrintMsgDialog("ActionFail", "Set FCAL" + (nFCALIndex +1)
									+ " Lun" + LunIndex.intValue() + " Command Fail"
									, getSize(), getLocation());
						}
					}
				}

				// The queue is cleared after every entry has been tried, whatever the results, so
				// any entry that failed has to be added again.
				listMode.clear();
				LunMapTextArea.setText("");
			}
			else {
				for(int i=0; i< 8; i++) {
					int nRaidIndex = cobRaidArray[i].getSelectedIndex();
					// 15 is sent for Disable or when no slice is selected in this branch. The
					// range test below admits slices 0–8, so 15 is logged as "Disable" and not
					// cached.
					int nSliceIndex = 15;

					if(nRaidIndex == 0) continue;

					if(!rbtnLunDis[i].isSelected()) {
						for(int j=0; j< DeviceIdentify.SlicesSize; j++) {
							if(rbtnSlice[i][j].isSelected() == true) {
								nSliceIndex = j;
								break;
							}
						}
					}	//check for lun filming disable
					else nSliceIndex = 15;

					skipFlag = false;
					counter = 0;

					while(skipFlag == false) {
						resultCmd = ParsingCmd.setLunMap(nFCALIndex+1, nRaidIndex, i, nSliceIndex);
						if(resultCmd == 1) {
							skipFlag = true;

							if( (nSliceIndex >= 0) && (nSliceIndex <= 8)) {
								MsgType.PrintMsgArea.printString(resultCmd,
									"FCAL Interface" + (nFCALIndex+1), "Lun" + i
								       ,"RAID Array " + nRaidIndex + ", Slice " + nSliceIndex);

								SysInfo.HLun[nFCALIndex].ArrayID[i] = (byte)nRaidIndex;
								SysInfo.HLun[nFCALIndex].SliceID[i] = (byte)nSliceIndex;
							}
							else MsgType.PrintMsgArea.printString(resultCmd,
									"FCAL Interface" + (nFCALIndex+1), "Lun" + i, "Disable");
						}
						else counter++;

						if(counter == 3) {
							skipFlag = true;
							counter = 0;

							if( (nSliceIndex >= 0) && (nSliceIndex <= 8))
								MsgType.PrintMsgArea.printString(resultCmd,
									"FCAL Interface" + (nFCALIndex+1), "Lun" + i
								       ,"RAID Array " + nRaidIndex + ", Slice " + nSliceIndex);
							else MsgType.PrintMsgArea.printString(resultCmd,
									"FCAL Interface" + (nFCALIndex+1), "Lun" + i, "Disable");

							MsgType.PrintMsgDialog("ActionFail", "Set FCAL" + (nFCALIndex +1)
									+ " Lun" + i + " Command Fail", getSize(), getLocation());
						}
					}
				}
			}
		}	//setup lun map

		//reset controls
		setDisplay();

		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Refreshes one row's slice buttons after its array combo changes; ids above 8 read combo 8.
	 * An array in 1..ArraySize gets its stored slice marked and its buttons enabled according to
	 * availability, while "Not Assigned" greys the slices and selects Disable.
	 */
	void changeRaidArray(int nLunIndex) {
		int nFCALIndex = cobFCALHost.getSelectedIndex();
		int nRaidIndex = 0;

		if(nLunIndex > 8)
			nRaidIndex = cobRaidArray[8].getSelectedIndex();
		else nRaidIndex = cobRaidArray[nLunIndex].getSelectedIndex();

		if((nRaidIndex > 0) && (nRaidIndex < DeviceIdentify.ArraySize + 1)) {
			setSliceRbtn(nFCALIndex, nLunIndex, nRaidIndex);
			setSliceRbtnStatus(nFCALIndex, nLunIndex, nRaidIndex);
		}
		else disableSliceRbtn(nLunIndex);
	}

	/**
	 * Greys out a row's slice buttons and selects its Disable button, which keeps its own enabled
	 * state; ids above 8 map to row 8.
	 */
	void disableSliceRbtn(int nLunIndex) {
		int tmpLunIndex = 0;
		if(nLunIndex > 8) tmpLunIndex = 8;
		else tmpLunIndex = nLunIndex;

		for(int i=0; i< DeviceIdentify.SlicesSize; i++)
			rbtnSlice[tmpLunIndex][i].setEnabled(false);
		rbtnLunDis[tmpLunIndex].setSelected(true);

	}

	//notice raid array index selection change event for lun 0 ~ 7
	void cobRaidArray0_actionPerformed(ActionEvent e) {
		// Rows 0–7 each forward their combo's event with a fixed row index.
		changeRaidArray(0);
	}

	void cobRaidArray1_actionPerformed(ActionEvent e) {
		changeRaidArray(1);
	}

	void cobRaidArray2_actionPerformed(ActionEvent e) {
		changeRaidArray(2);
	}

	void cobRaidArray3_actionPerformed(ActionEvent e) {
		changeRaidArray(3);
	}

	void cobRaidArray4_actionPerformed(ActionEvent e) {
		changeRaidArray(4);
	}

	void cobRaidArray5_actionPerformed(ActionEvent e) {
		changeRaidArray(5);
	}

	void cobRaidArray6_actionPerformed(ActionEvent e) {
		changeRaidArray(6);
	}

	void cobRaidArray7_actionPerformed(ActionEvent e) {
		changeRaidArray(7);
	}

	/**
	 * The ninth row also re-enables Add when a real array is chosen while editing, so a further
	 * entry can be queued after Add has disabled itself.
	 */
	void cobRaidArray8_actionPerformed(ActionEvent e) {
		changeRaidArray(8);
		if((cobRaidArray[8].getSelectedIndex() > 0) && (ckbSetLunMap.isSelected() == true))
			btnAddLun.setEnabled(true);
	}

	/**
	 * Changing the host reloads all rows from that host's SysInfo.HLun entry and drops back to
	 * view mode.
	 */
	void cobFCALHost_actionPerformed(ActionEvent e) {
		setDisplay();
	}

	/**
	 * Ticking the checkbox unlocks the rows through enableConfig and enables the digit combos and
	 * Add; unticking locks them again. The ninth row's slices are then greyed with Disable
	 * selected until a LUN id is chosen.
	 */
	void ckbSetLunMap_actionPerformed(ActionEvent e) {
		enableConfig();
		if(ckbSetLunMap.isSelected() == true) {
			cobLunID[0].setEnabled(true);
			cobLunID[1].setEnabled(true);
			cobLunID[2].setEnabled(true);
			btnAddLun.setEnabled(true);
		}
		else {
			cobLunID[0].setEnabled(false);
			cobLunID[1].setEnabled(false);
			cobLunID[2].setEnabled(false);
		}

		disableSliceRbtn(8);	//avoid to set lun[8 - 9] setup
	}

	/**
	 * With hundreds digit "1", the tens combo is cut to 0–2; with "0", it is restored to 0–9. Both
	 * lower digits are then reset to their first entry and the ninth row reloads.
	 */
	void cobLunID0_actionPerformed(ActionEvent e) {

		String s1 = cobLunID[0].getSelectedItem().toString();

		if(s1.compareTo("1") == 0) {
			if(cobLunID[1].getItemCount() != 3) {
				cobLunID[1].removeItem("9");
				cobLunID[1].removeItem("8");
				cobLunID[1].removeItem("7");
				cobLunID[1].removeItem("6");
				cobLunID[1].removeItem("5");
				cobLunID[1].removeItem("4");
				cobLunID[1].removeItem("3");
			}
		}
		else {
			if(cobLunID[1].getItemCount() != 10) {
				cobLunID[1].addItem("3");
				cobLunID[1].addItem("4");
				cobLunID[1].addItem("5");
				cobLunID[1].addItem("6");
				cobLunID[1].addItem("7");
				cobLunID[1].addItem("8");
				cobLunID[1].addItem("9");
			}
		}
		// Resetting these selections also fires the lower combos' handlers, which recompute the
		// units list.
		cobLunID[1].setSelectedIndex(0);
		cobLunID[2].setSelectedIndex(0);

		setLunSliceMapping();
	}

	/**
	 * Trims the units combo to the digits valid for the chosen hundreds and tens. Tens 2 under
	 * hundreds 1 allows 0–7 (ids 120–127), 0-0 allows only 8 and 9, and anything else allows 0–9.
	 * The item count (2, 8 or 10) shows which list is currently present.
	 */
	void cobLunID1_actionPerformed(ActionEvent e) {

		String s1 = cobLunID[0].getSelectedItem().toString();
		String s2 = cobLunID[1].getSelectedItem().toString();

		if(s1.compareTo("1") == 0 && s2.compareTo("2") == 0) {
			if(cobLunID[2].getItemCount() != 8) {
				// From the 8-and-9 list, the eight low digits are appended first, so that removing
				// 8 and 9 leaves 0–7 in order; from the full list, only 8 and 9 are removed.
				if(cobLunID[2].getItemCount() == 2) {
					cobLunID[2].addItem("0");
					cobLunID[2].addItem("1");
					cobLunID[2].addItem("2");
					cobLunID[2].addItem("3");
					cobLunID[2].addItem("4");
					cobLunID[2].addItem("5");
					cobLunID[2].addItem("6");
					cobLunID[2].addItem("7");
				}
				cobLunID[2].removeItem("9");
				cobLunID[2].removeItem("8");
			}
		}
		else if (s1.compareTo("0") == 0 && s2.compareTo("0") == 0) {
			if(cobLunID[2].getItemCount() != 2) {
				// From 0–7, 8 and 9 are appended so that exactly 8 and 9 remain after 0–7 are
				// removed; from the full list, only 0–7 are removed.
				if(cobLunID[2].getItemCount() == 8) {
					cobLunID[2].addItem("8");
					cobLunID[2].addItem("9");
				}
				cobLunID[2].removeItem("0");
				cobLunID[2].removeItem("1");
				cobLunID[2].removeItem("2");
				cobLunID[2].removeItem("3");
				cobLunID[2].removeItem("4");
				cobLunID[2].removeItem("5");
				cobLunID[2].removeItem("6");
				cobLunID[2].removeItem("7");
			}
		}
		else {
			if(cobLunID[2].getItemCount() != 10) {
				// From the 8-and-9 list, 0–7 are appended and 8 and 9 are removed and then
				// appended again, so the list ends up in ascending order 0–9; from 0–7, only 8 and
				// 9 are appended.
				if(cobLunID[2].getItemCount() == 2) {
					cobLunID[2].addItem("0");
					cobLunID[2].addItem("1");
					cobLunID[2].addItem("2");
					cobLunID[2].addItem("3");
					cobLunID[2].addItem("4");
					cobLunID[2].addItem("5");
					cobLunID[2].addItem("6");
					cobLunID[2].addItem("7");
					cobLunID[2].removeItem("8");
					cobLunID[2].removeItem("9");
				}
				cobLunID[2].addItem("8");
				cobLunID[2].addItem("9");
			}
		}
		cobLunID[2].setSelectedIndex(0);

		setLunSliceMapping();
	}

	void cobLunID2_actionPerformed(ActionEvent e) {
		setLunSliceMapping();
	}

	/**
	 * Composes the ninth row's LUN id from the three digit combos, e.g. "1","2","5" gives
	 * ((0*10+1)*10+2)*10+5 = 125. An id outside 0–127 returns without any change. Otherwise it
	 * shows that LUN's stored array in combo 8 and its slice through changeRaidArray.
	 */
	void setLunSliceMapping() {
		int[] index = new int[3];
		int LunID = 0;

		for(int i=0; i< 3; i++) {
			Integer tmpID = new Integer(cobLunID[i].getSelectedItem().toString());
			LunID *= 10;
			LunID += tmpID.intValue();
			tmpID = null;
		}

		if( (LunID > 127) || (LunID < 0)) return;

		DebugInfo.print("FFCALLunPanel ==> LunID " + LunID, 1);

		int tmpVal = cobFCALHost.getSelectedIndex();
		// The SysInfo.HLun arrays are indexed directly by the composed id.
		int ArrayID = SysInfo.HLun[tmpVal].ArrayID[LunID];
		int SliceID = SysInfo.HLun[tmpVal].SliceID[LunID];

		if(ckbSetLunMap.isSelected() == true) {
			btnAddLun.setEnabled(true);
			cobRaidArray[8].setEnabled(true);
		}

		// Stored ids 0–8 are shown as they are and any other value shows "Not Assigned"; selecting
		// also fires combo 8's handler.
		if( (ArrayID <= 8) && (ArrayID >= 0))
			cobRaidArray[8].setSelectedIndex(ArrayID);
		else cobRaidArray[8].setSelectedIndex(0);

		changeRaidArray(LunID)	;
	}

	//try to get lun id, raid array id & slice id
	void btnAddLun_actionPerformed(ActionEvent e) {
		Integer[] index = new Integer[3];
		String[] tmpIndex = new String[3];
		int i;

		for(i=0; i< 3; i++) {
			tmpIndex[i] = new String(cobLunID[i].getSelectedItem().toString());
			index[i] = new Integer(tmpIndex[i]);
			tmpIndex[i] = null;
		}
		tmpIndex = null;

		//get lun id value
		int tmpVal = index[0].intValue();
		// Uses the same composition as setLunSliceMapping: digits 0, 4 and 2 give (0*10+4)*10+2 =
		// 42.
		int LunVal = tmpVal * 10;
		tmpVal = index[1].intValue();
		LunVal += tmpVal;
		LunVal *= 10;
		tmpVal = index[2].intValue();
		LunVal += tmpVal;
		Integer LunID = new Integer(LunVal);
		for(i=0; i< 3; i++)
			index[i] = null;
		index = null;

		tmpVal = cobFCALHost.getSelectedIndex();
		Integer ArrayID = new Integer(cobRaidArray[8].getSelectedIndex());
		Integer SliceID = null;

		if(!rbtnLunDis[8].isSelected()) {
			for(i=0; i< DeviceIdentify.SlicesSize; i++) {
				if(rbtnSlice[8][i].isSelected() == true) {
					SliceID = new Integer(i);
					break;
				}
			}
		}	//check for lun filming disable
		else SliceID = new Integer(255);

		//check Lun ID
		tmpVal = listMode.getSize();

		// Compares only the LUN ids, at positions 0, 3, 6 and so on. A match breaks early, leaving
		// i below the list size so the entry is refused; no match leaves i equal to the size.
		for(i=0; i< tmpVal; i += 3) {
			LunMapList.setSelectedIndex(i);

			Integer LunIndex = (Integer)LunMapList.getSelectedValue();

			if(LunVal == LunIndex.intValue()) break;
		}

		// An entry is queued only for a new LUN with an assigned array and a real slice or Disable,
		// which gives 255.
		if( (tmpVal == i) && (ArrayID.intValue() > 0) && (ArrayID.intValue()
				< DeviceIdentify.ArraySize + 1) && ((SliceID.intValue() < DeviceIdentify.SlicesSize)
				|| (SliceID.intValue() == 255))) {
			// Pads after "Lun" so the ids line up in three characters: 7 gives "Lun   7", 42 gives
			// "Lun  42" and 105 gives "Lun 105".
			if(LunVal < 10)
		  		LunMapTextArea.append("Lun   " + LunID.toString() + " ===> Array "
				+ ArrayID.toString() + ", Slice " + SliceID.toString() + "\n");
			else if(LunVal < 100)
		  		LunMapTextArea.append("Lun  " + LunID.toString() + " ===> Array "
				+ ArrayID.toString() + ", Slice " + SliceID.toString() + "\n");
			else LunMapTextArea.append("Lun " + LunID.toString() + " ===> Array "
				+ ArrayID.toString() + ", Slice " + SliceID.toString() + "\n");

			// The order must match Submit's reading order: LUN, array, slice.
			listMode.addElement(LunID);
			listMode.addElement(ArrayID);
			listMode.addElement(SliceID);
		}

		btnAddLun.setEnabled(false);
		btnSubmit.setEnabled(true);

		LunID = null;
		ArrayID = null;
		SliceID = null;
	}

	/**
	 * When ticked, unlocks all rows, reloads rows 0–7 from SysInfo.HLun (their combo events then
	 * mark and enable the available slices) and enables Submit. When unticked, reloads the rows,
	 * resets and disables the digit combos, disables Submit and locks the rows through
	 * setSCSIMode.
	 */
	static void enableConfig() {
		if(ckbSetLunMap.isSelected() == true) {
			setRs232Mode();

			if(cobRaidArray[0] != null) {
				bkSlice = SysInfo.oSlice;
				int nFCALIndex = cobFCALHost.getSelectedIndex();

				for(int i=0; i< 8; i++)
					setRaidArrayCob(nFCALIndex, i);
			}

			btnSubmit.setEnabled(true);
		}
		else {
			if(cobRaidArray[0] != null) {
				bkSlice = SysInfo.oSlice;
				int nFCALIndex = cobFCALHost.getSelectedIndex();

				for(int i=0; i< 8; i++)
					setRaidArrayCob(nFCALIndex, i);
			}

			// Resetting the digit combos fires their handlers when they are attached, so the ninth
			// row reloads for the first offered id.
			cobLunID[0].setSelectedIndex(0);
			cobLunID[0].setEnabled(false);
			cobLunID[1].setSelectedIndex(0);
			cobLunID[1].setEnabled(false);
			cobLunID[2].setSelectedIndex(0);
			cobLunID[2].setEnabled(false);
			btnSubmit.setEnabled(false);
			setSCSIMode();
		}
	}
}

/**
 * Forwards hundreds-digit events to the panel; attached only when bit 0 of SysInfo.ContollerType
 * is set.
 */
class FFCALLunPanel_cobLunID0_actionAdapter implements java.awt.event.ActionListener 
{
  FFCALLunPanel adaptee;

  FFCALLunPanel_cobLunID0_actionAdapter(FFCALLunPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.cobLunID0_actionPerformed(e);
  }
} //end of class FFCALLunPanel_cobLunID0_actionAdapter

/**
 * Forwards tens-digit events, which rebuild the units list.
 */
class FFCALLunPanel_cobLunID1_actionAdapter implements java.awt.event.ActionListener 
{
  FFCALLunPanel adaptee;

  FFCALLunPanel_cobLunID1_actionAdapter(FFCALLunPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.cobLunID1_actionPerformed(e);
  }
} //end of class FFCALLunPanel_cobLunID1_actionAdapter

/**
 * Forwards units-digit events, which reload the ninth row for the new id.
 */
class FFCALLunPanel_cobLunID2_actionAdapter implements java.awt.event.ActionListener 
{
  FFCALLunPanel adaptee;

  FFCALLunPanel_cobLunID2_actionAdapter(FFCALLunPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.cobLunID2_actionPerformed(e);
  }
} //end of class FFCALLunPanel_cobLunID2_actionAdapter

/**
 * Forwards host changes, which reload every row through setDisplay.
 */
class FFCALLunPanel_cobFCALHost_actionAdapter implements java.awt.event.ActionListener 
{
  FFCALLunPanel adaptee;

  FFCALLunPanel_cobFCALHost_actionAdapter(FFCALLunPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.cobFCALHost_actionPerformed(e);
  }
} //end of class FFCALLunPanel_cobFCALHost_actionAdapter

/**
 * Each row adapter forwards its combo's events to the handler that passes a fixed row index to
 * changeRaidArray.
 */
class FFCALLunPanel_cobRaidArray0_actionAdapter implements java.awt.event.ActionListener 
{
  FFCALLunPanel adaptee;

  FFCALLunPanel_cobRaidArray0_actionAdapter(FFCALLunPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.cobRaidArray0_actionPerformed(e);
  }
} //end of class FFCALLunPanel_cobRaidArray0_actionAdapter

class FFCALLunPanel_cobRaidArray1_actionAdapter implements java.awt.event.ActionListener 
{
  FFCALLunPanel adaptee;

  FFCALLunPanel_cobRaidArray1_actionAdapter(FFCALLunPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.cobRaidArray1_actionPerformed(e);
  }
} //end of class FFCALLunPanel_cobRaidArray1_actionAdapter

class FFCALLunPanel_cobRaidArray2_actionAdapter implements java.awt.event.ActionListener 
{
  FFCALLunPanel adaptee;

  FFCALLunPanel_cobRaidArray2_actionAdapter(FFCALLunPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.cobRaidArray2_actionPerformed(e);
  }
} //end of class FFCALLunPanel_cobRaidArray2_actionAdapter

class FFCALLunPanel_cobRaidArray3_actionAdapter implements java.awt.event.ActionListener 
{
  FFCALLunPanel adaptee;

  FFCALLunPanel_cobRaidArray3_actionAdapter(FFCALLunPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.cobRaidArray3_actionPerformed(e);
  }
} //end of class FFCALLunPanel_cobRaidArray3_actionAdapter

class FFCALLunPanel_cobRaidArray4_actionAdapter implements java.awt.event.ActionListener 
{
  FFCALLunPanel adaptee;

  FFCALLunPanel_cobRaidArray4_actionAdapter(FFCALLunPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.cobRaidArray4_actionPerformed(e);
  }
} //end of class FFCALLunPanel_cobRaidArray4_actionAdapter

class FFCALLunPanel_cobRaidArray5_actionAdapter implements java.awt.event.ActionListener 
{
  FFCALLunPanel adaptee;

  FFCALLunPanel_cobRaidArray5_actionAdapter(FFCALLunPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.cobRaidArray5_actionPerformed(e);
  }
} //end of class FFCALLunPanel_cobRaidArray5_actionAdapter

class FFCALLunPanel_cobRaidArray6_actionAdapter implements java.awt.event.ActionListener 
{
  FFCALLunPanel adaptee;

  FFCALLunPanel_cobRaidArray6_actionAdapter(FFCALLunPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.cobRaidArray6_actionPerformed(e);
  }
} //end of class FFCALLunPanel_cobRaidArray6_actionAdapter

class FFCALLunPanel_cobRaidArray7_actionAdapter implements java.awt.event.ActionListener 
{
  FFCALLunPanel adaptee;

  FFCALLunPanel_cobRaidArray7_actionAdapter(FFCALLunPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.cobRaidArray7_actionPerformed(e);
  }
} //end of class FFCALLunPanel_cobRaidArray7_actionAdapter

/**
 * Attached to combo 8 only when bit 0 of SysInfo.ContollerType is set; its handler can also
 * re-enable Add.
 */
class FFCALLunPanel_cobRaidArray8_actionAdapter implements java.awt.event.ActionListener 
{
  FFCALLunPanel adaptee;

  FFCALLunPanel_cobRaidArray8_actionAdapter(FFCALLunPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.cobRaidArray8_actionPerformed(e);
  }
} //end of class FFCALLunPanel_cobRaidArray8_actionAdapter

/*
 * Swing panel that shows and edits the RAID settings of the array chosen by
 * SysInfo.nRaidArrayIndex. setDisplay copies the shared SysInfo values into static combo boxes,
 * radio buttons and checkboxes. Each checkbox routes through enableConfig, which opens that
 * option's inputs and turns Submit and Default on only while at least one checkbox is ticked.
 * Submit sends each ticked option through ParsingCmd in a fixed order: stripe size, re-config,
 * RAID level, disk count, online init, erase, write buffer, performance. It logs each result
 * through MsgType, reloads array data through MainController and calls setDisplay again. All
 * widgets and listener references are static, so every instance of the panel shares them.
 */
package MelleVel;

import ElvaLio.DeviceIdentify;
import ElvaLio.MainController;
import ElvaLio.MsgType;
import ElvaLio.ParsingCmd;

import LordeRix.DebugInfo;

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
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

public class FRAIDParamGeneralPanel extends JPanel {
	/**
	 * Disk count per array, indexed by array number minus one and refilled from SysInfo.nlDiskNum
	 * on every setDisplay; a zero entry for the current array puts the panel in create mode, where
	 * re-config is offered and erase is blocked.
	 */
	private static int[] itDiskNumber= new int[DeviceIdentify.ArraySize];
	/**
	 * Member slot numbers per array, counted from 1, written by GetRAIDArrayInfo.
	 */
	private static int[][] itDiskMember;

	GridBagLayout gridBagLayout1 = new GridBagLayout();
	/**
	 * The order of these labels matches the combo indices chosen in setRaidLevel, and the text is
	 * matched by getRaidLevelValue and SetDiskMember; "NRAID" is only added to the combo when
	 * ContollerType is non-zero.
	 */
	static String[] strlRaidLevel = {"None","0","1","3","5","0+1","3+0","5+0","NRAID"};
	/**
	 * Stripe sizes in blocks; a combo index maps to the value at the same position, both in
	 * setDisplay and in btnSubmit_actionPerformed.
	 */
	static String[] strlStripSize = {"8","16","32","64","128","256","512","1024"};
	JPanel plCmd = new JPanel();
	static JButton btnDefault = new JButton();
	public static JButton btnSubmit = new JButton();
	JScrollPane scpMain = new JScrollPane();
	JPanel plMain = new JPanel();
	static JRadioButton rbtnWriteDis = new JRadioButton();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	static JCheckBox ckbReConf = new JCheckBox();
	static JRadioButton rbtnWriteEn = new JRadioButton();
	JPanel plInner = new JPanel();
	static JComboBox cobStripeSize = new JComboBox(strlStripSize);
	static JComboBox cobRaidLevel = new JComboBox(strlRaidLevel);
	static JLabel stripsizeLabel = new JLabel();
	GridBagLayout gridBagLayout3 = new GridBagLayout();
	ButtonGroup bgWriteBuf = new ButtonGroup();
	static JLabel lbRaidLevel = new JLabel();
	static JLabel lbRaidDiskMem = new JLabel();
	static JCheckBox ckbWriteBuf = new JCheckBox();
	static JCheckBox ckbPerformance = new JCheckBox();
	static JRadioButton rbtnPerformanceEn = new JRadioButton();
	static JRadioButton rbtnPerformanceDis = new JRadioButton();
	/**
	 * Entry i shows the number i except entry 0, which is "None", so the disk-count lists can be
	 * built by index and a disk count selects its own index.
	 */
	static String[] strlDiskMem = {"None","1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16"};
	static JComboBox cobDiskMem = new JComboBox(strlDiskMem);
	static JCheckBox ckbStripeSize = new JCheckBox();
	static JCheckBox ckbEraseRaid = new JCheckBox();
	static JCheckBox ckbOnlineInit = new JCheckBox();
	JPanel plOnlineInit = new JPanel();
	static JRadioButton rbtnOnlineEn = new JRadioButton();
	static JRadioButton rbtnOnlineDis = new JRadioButton();


	/**
	 * The adapters are kept in static fields so that jbInit can detach the one registered by an
	 * earlier panel before adding its own; because the components are static too, skipping the
	 * removal would make each click run once per panel ever built.
	 */
	static FRAIDParamGeneralPanel_btnDefault_actionAdapter btnDefaultListener;

	static FRAIDParamGeneralPanel_btnSubmit_actionAdapter btnSubmitListener;

	static FRAIDParamGeneralPanel_ckbReConf_actionAdapter ckbReConfListener;

	static FRAIDParamGeneralPanel_ckbWriteBuf_actionAdapter ckbWriteBufListener;

	static FRAIDParamGeneralPanel_ckbPerformance_actionAdapter ckbPerformanceListener;

	static FRAIDParamGeneralPanel_cobRaidLevel_actionAdapter cobRaidLevelListener;

	static FRAIDParamGeneralPanel_ckbStripeSize_actionAdapter ckbStripeSizeListener;

	static FRAIDParamGeneralPanel_ckbEraseRaid_actionAdapter ckbEraseRaidListener;

	static FRAIDParamGeneralPanel_ckbOnlineInit_actionAdapter ckbOnlineInitListener;

	static FRAIDParamGeneralPanel_rbtnOnlineEn_actionAdapter rbtnOnlineEnListener;

	static FRAIDParamGeneralPanel_rbtnOnlineDis_actionAdapter rbtnOnlineDisListener;

	static FRAIDParamGeneralPanel_rbtnWriteDis_actionAdapter rbtnWriteDisListener;

	static FRAIDParamGeneralPanel_rbtnWriteEn_actionAdapter rbtnWriteEnListener;

	static FRAIDParamGeneralPanel_rbtnPerformanceDis_actionAdapter rbtnPerformanceDisListener;

	static FRAIDParamGeneralPanel_rbtnPerformanceEn_actionAdapter rbtnPerformanceEnListener;

	/**
	 * An exception from jbInit is printed and swallowed, so the panel can end up only partly
	 * built.
	 */
	public FRAIDParamGeneralPanel() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Sets texts and fonts, disables the value inputs until their checkbox is ticked, and wires
	 * the listeners; plInner rows are 0 re-config, 1 RAID level, 2 disk count, 3 online init, 4
	 * erase, 5 stripe size, 6 write buffer, 7 performance.
	 */
	void jbInit() throws Exception {
		this.setLayout(gridBagLayout1);
		// Submit and Default start disabled; enableConfig turns them on once any checkbox is
		// ticked.
		btnDefault.setEnabled(false);
		btnDefault.setText("Default");
		btnDefault.removeActionListener(btnDefaultListener);
		btnDefaultListener = null;
		btnDefaultListener = new FRAIDParamGeneralPanel_btnDefault_actionAdapter(this);
		btnDefault.addActionListener(btnDefaultListener);
		btnSubmit.setEnabled(false);
		btnSubmit.setToolTipText("");
		btnSubmit.setText("Submit");
		btnSubmit.removeActionListener(btnSubmitListener);
		btnSubmitListener = null;
		btnSubmitListener = new FRAIDParamGeneralPanel_btnSubmit_actionAdapter(this);
		btnSubmit.addActionListener(btnSubmitListener);
		this.setPreferredSize(new Dimension(323, 392));
		this.setToolTipText("");
		rbtnWriteDis.setEnabled(false);
		rbtnWriteDis.setText("Disable");
		rbtnWriteDis.removeActionListener(rbtnWriteDisListener);
		rbtnWriteDisListener = new FRAIDParamGeneralPanel_rbtnWriteDis_actionAdapter(this);
		rbtnWriteDis.addActionListener(rbtnWriteDisListener);
		ckbReConf.setFont(new Font("Dialog", 1, 12));
		ckbReConf.setToolTipText("");
		ckbReConf.setText("Re-Config RAID");
		ckbReConf.removeActionListener(ckbReConfListener);
		ckbReConfListener = null;
		ckbReConfListener = new FRAIDParamGeneralPanel_ckbReConf_actionAdapter(this);
		ckbReConf.addActionListener(ckbReConfListener);
		rbtnWriteEn.setEnabled(false);
		rbtnWriteEn.setText("Enable");
		rbtnWriteEn.removeActionListener(rbtnWriteEnListener);
		rbtnWriteEnListener = new FRAIDParamGeneralPanel_rbtnWriteEn_actionAdapter(this);
		rbtnWriteEn.addActionListener(rbtnWriteEnListener);
		plInner.setLayout(gridBagLayout2);
		stripsizeLabel.setFont(new Font("Dialog", 1, 12));
		stripsizeLabel.setText("Blocks");
		plMain.setLayout(gridBagLayout3);
		lbRaidLevel.setFont(new Font("Dialog", 1, 12));
		lbRaidLevel.setText("RAID Level");
		lbRaidDiskMem.setFont(new Font("Dialog", 1, 12));
		lbRaidDiskMem.setText("Disk Number in RAID");
		ckbWriteBuf.setFont(new Font("Dialog", 1, 12));
		ckbWriteBuf.setText("Write Buffer");
		ckbWriteBuf.removeActionListener(ckbWriteBufListener);
		ckbWriteBufListener = null;
		ckbWriteBufListener = new FRAIDParamGeneralPanel_ckbWriteBuf_actionAdapter(this);
		ckbWriteBuf.addActionListener(ckbWriteBufListener);
		rbtnPerformanceDis.setEnabled(false);
		rbtnPerformanceDis.setText("Random");
		rbtnPerformanceDis.removeActionListener(rbtnPerformanceDisListener);
		rbtnPerformanceDisListener = new FRAIDParamGeneralPanel_rbtnPerformanceDis_actionAdapter(this);
		rbtnPerformanceDis.addActionListener(rbtnPerformanceDisListener);
		rbtnPerformanceEn.setEnabled(false);
		rbtnPerformanceEn.setText("Sequential");
		rbtnPerformanceEn.removeActionListener(rbtnPerformanceEnListener);
		rbtnPerformanceEnListener = new FRAIDParamGeneralPanel_rbtnPerformanceEn_actionAdapter(this);
		rbtnPerformanceEn.addActionListener(rbtnPerformanceEnListener);
		ckbPerformance.setFont(new Font("Dialog", 1, 12));
		ckbPerformance.setText("Performance");
		ckbPerformance.removeActionListener(ckbPerformanceListener);
		ckbPerformanceListener = null;
		ckbPerformanceListener = new FRAIDParamGeneralPanel_ckbPerformance_actionAdapter(this);
		ckbPerformance.addActionListener(ckbPerformanceListener);
		cobRaidLevel.setEnabled(false);
		cobRaidLevel.removeActionListener(cobRaidLevelListener);
		cobRaidLevelListener = null;
		cobRaidLevelListener = new FRAIDParamGeneralPanel_cobRaidLevel_actionAdapter(this);
		cobRaidLevel.addActionListener(cobRaidLevelListener);
		cobDiskMem.setEnabled(false);
		cobStripeSize.setEnabled(false);
		ckbStripeSize.setFont(new Font("Dialog", 1, 12));
		ckbStripeSize.setText("Stripe Size");
		ckbStripeSize.removeActionListener(ckbStripeSizeListener);
		ckbStripeSizeListener = null;
		ckbStripeSizeListener = new FRAIDParamGeneralPanel_ckbStripeSize_actionAdapter(this);
		ckbStripeSize.addActionListener(ckbStripeSizeListener);
		ckbEraseRaid.setFont(new Font("Dialog", 1, 12));
		ckbEraseRaid.setText("Erase RAID");
		ckbEraseRaid.removeActionListener(ckbEraseRaidListener);
		ckbEraseRaidListener = null;
		ckbEraseRaidListener = new FRAIDParamGeneralPanel_ckbEraseRaid_actionAdapter(this);
		ckbEraseRaid.addActionListener(ckbEraseRaidListener);
		ckbOnlineInit.setFont(new Font("Dialog", 1, 12));
		ckbOnlineInit.setText("Online Init.");
		ckbOnlineInit.removeActionListener(ckbOnlineInitListener);
		ckbOnlineInitListener = null;
		ckbOnlineInitListener = new FRAIDParamGeneralPanel_ckbOnlineInit_actionAdapter(this);
		ckbOnlineInit.addActionListener(ckbOnlineInitListener);
		rbtnOnlineEn.setText("Enable");
		rbtnOnlineEn.setEnabled(false);
		rbtnOnlineEn.removeActionListener(rbtnOnlineEnListener);
		rbtnOnlineEnListener = null;
		rbtnOnlineEnListener = new FRAIDParamGeneralPanel_rbtnOnlineEn_actionAdapter(this);
		rbtnOnlineEn.addActionListener(rbtnOnlineEnListener);
		rbtnOnlineDis.setEnabled(false);
		rbtnOnlineDis.setText("Disable");
		rbtnOnlineDis.removeActionListener(rbtnOnlineDisListener);
		rbtnOnlineDisListener = null;
		rbtnOnlineDisListener = new FRAIDParamGeneralPanel_rbtnOnlineDis_actionAdapter(this);
		rbtnOnlineDis.addActionListener(rbtnOnlineDisListener);
		// The command buttons sit bottom-right in row 2, while the scroll pane in row 0 has full
		// weights and takes the remaining space.
		this.add(plCmd, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0, GridBagConstraints.SOUTHEAST,
				GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
		plCmd.add(btnSubmit, null);
		plCmd.add(btnDefault, null);
		this.add(scpMain, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
		scpMain.getViewport().add(plMain, null);
		plMain.add(plInner, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));
		plInner.add(ckbReConf, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		plInner.add(cobRaidLevel, new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 20, 0, 0), 30, 0));
		plInner.add(cobStripeSize, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 20, 0, 0), 30, 0));
		plInner.add(stripsizeLabel, new GridBagConstraints(2, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
		plInner.add(lbRaidLevel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
		plInner.add(lbRaidDiskMem, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
		plInner.add(ckbWriteBuf, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
		plInner.add(cobDiskMem, new GridBagConstraints(1, 2, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 20, 0, 0), 0, 0));
		plInner.add(rbtnWriteEn, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 20, 0, 0), 0, 0));
		plInner.add(rbtnWriteDis, new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
		plInner.add(ckbStripeSize, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
		plInner.add(ckbEraseRaid, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
		// The online-init row and the performance row are only laid out for a non-zero
		// ContollerType; their widgets are still updated by setDisplay and enableConfig either
		// way.
		if (SysInfo.ContollerType != 0) {
			plInner.add(ckbOnlineInit, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(20, 0, 0, 0), 0, 0));
			plOnlineInit.add(rbtnOnlineEn, null);
			plOnlineInit.add(rbtnOnlineDis, null);
			plInner.add(plOnlineInit, new GridBagConstraints(1, 3, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(20, 20, 0, 0), 0, 0));

			plInner.add(ckbPerformance, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
			plInner.add(rbtnPerformanceEn, new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(10, 20, 0, 0), 0, 0));
			plInner.add(rbtnPerformanceDis, new GridBagConstraints(2, 7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
		}
		// With ContollerType 0 the three largest stripe sizes are dropped after setDisplay has
		// run, leaving 8 to 128 as choices.
		setDisplay();
		if(SysInfo.ContollerType == 0){
			cobStripeSize.removeItem(strlStripSize[5]);
			cobStripeSize.removeItem(strlStripSize[6]);
			cobStripeSize.removeItem(strlStripSize[7]);
		}
	}

	/**
	 * Refreshes every per-array disk count, clears all checkboxes, then fills the combos and
	 * radios for array SysInfo.nRaidArrayIndex, which counts from 1, hence the minus one on each
	 * lookup. An empty array gets level and disk-count lists sized by nSpareNum. A populated array
	 * gets the full level list with its current level selected and disk counts up to nSlotNo.
	 */
	public static void setDisplay() {
		itDiskNumber = new int[DeviceIdentify.ArraySize];
		for (int i = 0; i < DeviceIdentify.ArraySize; i++) {
			GetRAIDArrayInfo(i);
		}
		unCheck();
		// Running enableConfig right after unCheck disables every value input and both command
		// buttons, since no checkbox is ticked.
		if(SysInfo.boScsiDevice==false)enableConfig();
		// Example: an empty array with nSpareNum 4 gets levels None, 0, 1, 3, 5, 0+1 (plus NRAID)
		// and disk counts None, 1, 2, 3, 4.
		if (itDiskNumber[SysInfo.nRaidArrayIndex - 1] == 0) {
			setCobRaidLevelList(SysInfo.nSpareNum, true);
			// The disk list is built after the level list because each level change fires
			// cobRaidLevel's listener, which rebuilds cobDiskMem through SetDiskMember; building
			// it second keeps this list.
			setCobcobDiskNumList(SysInfo.nSpareNum);
			ckbWriteBuf.setEnabled(false);
		} else {
			// A value of 6 always reaches the last branch of setCobRaidLevelList, and false there
			// selects the array's stored level instead of None.
			setCobRaidLevelList(6, false);
			setCobcobDiskNumList(SysInfo.nSlotNo);
		}

		if (ckbReConf.isSelected()) {
			ckbEraseRaid.setSelected(false);
		}

		if (itDiskNumber[SysInfo.nRaidArrayIndex - 1] == 0) {
			cobDiskMem.setSelectedIndex(0);
		} else {
			// The disk combo index equals the disk count, so an array with 3 disks selects "3"; a
			// negative stored level shows None. The count must not exceed nSlotNo, the last index
			// in the list.
			if (SysInfo.nRaidLevel[SysInfo.nRaidArrayIndex - 1] >= 0) {
				cobDiskMem.setSelectedIndex(SysInfo.nlDiskNum[SysInfo.nRaidArrayIndex - 1]);
			} else {
				cobDiskMem.setSelectedIndex(0);
			}
		}
		// The disk combo stays read-only until a level is picked while Re-Config is ticked.
		cobDiskMem.setEnabled(false);
		if (SysInfo.boOnlineInit[SysInfo.nRaidArrayIndex - 1]) {
			rbtnOnlineEn.setSelected(true);
		} else {
			rbtnOnlineDis.setSelected(true);
		}

		// Maps the stored stripe size to its combo position, for example 64 to index 3; any value
		// outside the table falls back to index 4, which is 128.
		if (SysInfo.nStripSize == 8) {
			cobStripeSize.setSelectedIndex(0);
		} else if (SysInfo.nStripSize == 16) {
			cobStripeSize.setSelectedIndex(1);
		} else if (SysInfo.nStripSize == 32) {
			cobStripeSize.setSelectedIndex(2);
		} else if (SysInfo.nStripSize == 64) {
			cobStripeSize.setSelectedIndex(3);
		} else if (SysInfo.nStripSize == 128) {
			cobStripeSize.setSelectedIndex(4);
		} else if (SysInfo.nStripSize == 256) {
			cobStripeSize.setSelectedIndex(5);
		} else if (SysInfo.nStripSize == 512) {
			cobStripeSize.setSelectedIndex(6);
		} else if (SysInfo.nStripSize == 1024) {
			cobStripeSize.setSelectedIndex(7);
		} else {
			cobStripeSize.setSelectedIndex(4);
		}
		if (SysInfo.boWriteBuffer) {
			rbtnWriteEn.setSelected(true);
		} else {
			rbtnWriteDis.setSelected(true);
		}
		// Only the lowest bit of PerformanceType is read: odd selects Sequential, even selects
		// Random.
		if (((SysInfo.PerformanceType & 1) == 1)) {
			rbtnPerformanceEn.setSelected(true);
		} else {
			rbtnPerformanceDis.setSelected(true);
		}

		// For an empty array, re-config is offered only when spare disks exist, and erase is off;
		// for a populated array it is the reverse.
		if (itDiskNumber[SysInfo.nRaidArrayIndex - 1] == 0) {
			if (SysInfo.nSpareNum != 0)
				ckbReConf.setEnabled(true);
			ckbEraseRaid.setEnabled(false);
		} else {
			ckbReConf.setEnabled(false);
			ckbEraseRaid.setEnabled(true);
		}

		// This runs last so that, for a SCSI device, it overrides every enable made above and
		// leaves the panel read-only.
		if (SysInfo.boScsiDevice == true) {

			btnSubmit.setEnabled(false);
			btnDefault.setEnabled(false);
			ckbReConf.setEnabled(false);
			ckbStripeSize.setEnabled(false);
			ckbEraseRaid.setEnabled(false);
			ckbWriteBuf.setEnabled(false);
			ckbOnlineInit.setEnabled(false);
			stripsizeLabel.setEnabled(false);
			lbRaidLevel.setEnabled(false);
			lbRaidDiskMem.setEnabled(false);
		}
	}

	/**
	 * Clears selections only; enabled states are left to enableConfig.
	 */
	static void unCheck() {
		ckbReConf.setSelected(false);
		ckbStripeSize.setSelected(false);
		ckbEraseRaid.setSelected(false);
		ckbWriteBuf.setSelected(false);
		ckbPerformance.setSelected(false);
		ckbOnlineInit.setSelected(false);
	}

	/**
	 * Returns true when any of the six option checkboxes is ticked; Submit uses it as its guard.
	 */
	boolean isCheck() {
		int nCount = 0;
		if (ckbReConf.isSelected()) {
			nCount++;
		}
		if (ckbStripeSize.isSelected()) {
			nCount++;
		}
		if (ckbOnlineInit.isSelected()) {
			nCount++;
		}
		if (ckbEraseRaid.isSelected()) {
			nCount++;
		}
		if (ckbWriteBuf.isSelected()) {
			nCount++;
		}
		if (ckbPerformance.isSelected()) {
			nCount++;
		}
		if (nCount == 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Runs unCheck first and then enableConfig, so every input and both buttons end up disabled;
	 * the default values are shown but not sent until a checkbox is ticked again.
	 */
	void btnDefault_actionPerformed(ActionEvent e) {
		unCheck();
		enableConfig();
		// Selecting index 0 ("None") also triggers cobRaidLevel's listener, which cuts the disk
		// list down to "None".
		cobRaidLevel.setSelectedIndex(0);
		// Selects by text rather than by index so it still works after the list has been trimmed
		// for ContollerType 0.
		cobStripeSize.setSelectedItem("128");
		rbtnWriteEn.setSelected(true);
		rbtnOnlineEn.setSelected(true);
		rbtnPerformanceEn.setSelected(true);


	}

	/**
	 * Runs inside the button's action event, so every command call, every 100 ms pause and the
	 * six-second wait below block the user interface until all ticked options have been sent.
	 */
	void btnSubmit_actionPerformed(ActionEvent e) {
		setCursor(new Cursor(Cursor.WAIT_CURSOR));

		boolean skipFlag = false;
		int counter = 0;

		// With nothing ticked, only the cursor changes.
		if (isCheck()) {
			boolean reGetDataFlag = false;
			boolean tmpBool = false;
			int tmpVal = 0;
			int resultCmd = 1;

			// Each command is retried until it succeeds or has failed three times
			if (ckbStripeSize.isSelected()) {
				skipFlag = false;

				counter = 0;
				while (!skipFlag) {
					// The index is read again on each retry and mapped back to the same sizes as
					// strlStripSize, with 128 as the fallback.
					int tmp = cobStripeSize.getSelectedIndex();
					switch (tmp) {
						case 0:
							tmpVal = 8;
							break;
						case 1:
							tmpVal = 16;
							break;
						case 2:
							tmpVal = 32;
							break;
						case 3:
							tmpVal = 64;
							break;
						case 4:
							tmpVal = 128;
							break;
						case 5:
							tmpVal = 256;
							break;
						case 6:
							tmpVal = 512;
							break;
						case 7:
							tmpVal = 1024;
							break;
						default:
							tmpVal = 128;
					}

					// Only a result of 1 counts as success; the message area gets the final result
					// either way, and a failure dialog appears only after the third failure.
					resultCmd = ParsingCmd.setNewStripSize(tmpVal);
					if (resultCmd == 1) {
						skipFlag = true;
						MsgType.PrintMsgArea.printInteger(resultCmd, "RAID Params", "Stripe Size", tmpVal);
					} else
						counter++;

					if (counter == 3) {
						skipFlag = true;
						// The counter is cleared together with skipFlag, so the loop exits and the
						// next option starts from zero.
						counter = 0;
						MsgType.PrintMsgArea.printInteger(resultCmd, "RAID Params", "Stripe Size", tmpVal);
						MsgType.PrintMsgDialog("ActionFail", "Set Stripe Size Command Fail",
								this.getSize(), this.getLocation());
					}
				}
			}
			try{
				Thread.sleep(100);
			}catch(Exception except){

			}
			// Re-config, RAID level and disk count are three separate commands that share this
			// checkbox and run in this order for the same array.
			if (ckbReConf.isSelected()) {
				skipFlag = false;

				counter = 0;
				while (!skipFlag) {

					resultCmd = ParsingCmd.setReConfRAID(SysInfo.nRaidArrayIndex);
					if (resultCmd == 1) {

						skipFlag = true;
						reGetDataFlag = true;

						MsgType.PrintMsgArea.printNoParam(resultCmd, "RAID Params",
								"Re-Config RAID Array " + SysInfo.nRaidArrayIndex);

					} else
						counter++;

					if (counter == 3) {
						skipFlag = true;
						counter = 0;
						MsgType.PrintMsgArea.printNoParam(resultCmd, "RAID Params",
								"Re-Config RAID Array " + SysInfo.nRaidArrayIndex);
						MsgType.PrintMsgDialog("ActionFail",
								"Re-Config RAID Array " + SysInfo.nRaidArrayIndex + " Command Fail",
								this.getSize(), this.getLocation());

					}
				}
			}
			try{
				Thread.sleep(100);
			}catch(Exception except){

			}
			if (ckbReConf.isSelected()) {

				String szSelected = new String();
				skipFlag = false;

				counter = 0;
				while (!skipFlag) {
					szSelected = cobRaidLevel.getSelectedItem().toString();
					// getRaidLevelValue turns the label back into the device level code, for
					// example "5+0" into 8 and "None" into 15.
					tmpVal = getRaidLevelValue(szSelected);
					DebugInfo.print("FRAIDParamGeneralPanel ==> JordanTest -- RaidLevelValue=" + tmpVal, 0);
					resultCmd = ParsingCmd.setRAIDLevel(SysInfo.nRaidArrayIndex, tmpVal);
					if (resultCmd == 1) {
						skipFlag = true;
						reGetDataFlag = true;

						if (tmpVal != -1) {

							MsgType.PrintMsgArea.RAIDParams.printRAIDLevel(resultCmd, "RAID Params",
									"RAID Array " + SysInfo.nRaidArrayIndex + " Level",
									tmpVal);
						}
					} else
						counter++;

					if (counter == 3) {
						skipFlag = true;
						counter = 0;
						MsgType.PrintMsgArea.RAIDParams.printRAIDLevel(resultCmd, "RAID Params",
								"RAID Array " + SysInfo.nRaidArrayIndex + " Level",
								tmpVal);
						MsgType.PrintMsgDialog("ActionFail",
								"Set RAID Array " + SysInfo.nRaidArrayIndex + " Level Command Fail",
								this.getSize(), this.getLocation());
					}
				}
			}
			try{
				Thread.sleep(100);
			}catch(Exception except){

			}
			if (ckbReConf.isSelected()) {

				tmpVal = 0;

				String szSelected = new String();
				skipFlag = false;

				counter = 0;
				while (!skipFlag) {
					// Choosing "None" sends no command and counts as success with tmpVal -1, so
					// nothing is logged, but the refresh below still runs.
					szSelected = cobDiskMem.getSelectedItem().toString();

					if (szSelected.compareTo("None") == 0) {
						tmpVal = -1;
						resultCmd = 1;
					} else {
						// Every other entry is one of the digit strings "1" to "16", so the parse
						// succeeds.
						Integer diskNum = new Integer(szSelected);
						tmpVal = diskNum.intValue();

						resultCmd = ParsingCmd.setDiskMember(SysInfo.nRaidArrayIndex, tmpVal);
					}

					DebugInfo.print("FRAIDParamGeneralPanel ==> JordanTest -- DiskNumValue=" + tmpVal, 0);
					if (resultCmd == 1) {
						skipFlag = true;

						if (tmpVal != -1) {
							MsgType.PrintMsgArea.printInteger(resultCmd, "RAID Params",
									"Disk Number in RAID Array " + SysInfo.nRaidArrayIndex,
									tmpVal);
						}


						reGetDataFlag = true;
						DebugInfo.print("FRAIDParamGeneralPanel ==> JordanTest -- IP: " + SearchTree.GetIPStr(), 0);
						// When SearchTree holds a non-empty IP string, the panel waits six seconds
						// and then asks SearchTree to fetch the data from that address again.
						if (SearchTree.GetIPStr().length() != 0) {
							try {
								Thread.sleep(6 * 1000);
							} catch (Exception e1) {
								DebugInfo.print("FRAIDParamGeneralPanel ==> Delay error", 0);
							}

							SearchTree.ReGetDataFromServer(1, SearchTree.GetIPStr());
						}


					} else
						counter++;

					if (counter == 3) {
						skipFlag = true;
						counter = 0;
						MsgType.PrintMsgArea.printInteger(resultCmd, "RAID Params",
								"Disk Number in RAID Array " + SysInfo.nRaidArrayIndex,
								tmpVal);
						MsgType.PrintMsgDialog("ActionFail",
								"Set Disk Number in RAID Array " + SysInfo.nRaidArrayIndex + " Command Fail",
								this.getSize(), this.getLocation());
					}
				}
			}
			try{
				Thread.sleep(100);
			}catch(Exception except){

			}
			if (ckbOnlineInit.isSelected()) {
				skipFlag = false;

				counter = 0;
				while (!skipFlag) {
					// The value sent is true only when the Enable radio is selected; any other
					// state sends false.
					if (rbtnOnlineEn.isSelected()) {
						tmpBool = true;
					} else {
						tmpBool = false;
					}
					resultCmd = ParsingCmd.setOnlineInit(tmpBool, SysInfo.nRaidArrayIndex);
					if (resultCmd == 1) {
						skipFlag = true;

						MsgType.PrintMsgArea.printEnableorDisable(resultCmd, "RAID Params",
								"Oneline Init.",
								tmpBool);

					} else
						counter++;

					if (counter == 3) {
						skipFlag = true;
						counter = 0;
						MsgType.PrintMsgArea.printEnableorDisable(resultCmd, "RAID Params",
								"Oneline Init.",
								tmpBool);
						MsgType.PrintMsgDialog("ActionFail", "Set Online init. Command Fail",
								this.getSize(), this.getLocation());
					}
				}
			}

			if (ckbEraseRaid.isSelected()) {
				Object[] options = { "Yes", "No" };
				// "No" is the default button; closing the dialog returns neither YES_OPTION nor
				// NO_OPTION, so nothing is sent and the checkbox stays ticked.
				int n = JOptionPane.showOptionDialog(this, "You will earse RAID systems !\nAre you sure want to do ?",
						"Warning Erase RAID", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null,
						options, options[1]);

				if (n == JOptionPane.YES_OPTION) {
					skipFlag = false;

					counter = 0;
					while (!skipFlag) {
						resultCmd = ParsingCmd.setEraseRaid(SysInfo.nRaidArrayIndex);
						if (resultCmd == 1) {
							skipFlag = true;

							MsgType.PrintMsgArea.printNoParam(resultCmd, "RAID Params",
									"Erase RAID Array " + SysInfo.nRaidArrayIndex);

							Object[] option = { "OK" };
							JOptionPane.showOptionDialog(this,
									"If you want the action becomes effective immediately, you should run the \r\n"
											+ "[Update NVRAM] and [Restart] functions on the [NVRAM Setup]. \r\n",
									"Message about Erase RAID", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
									null, option, option[0]);

						} else
							counter++;

						if (counter == 3) {
							skipFlag = true;
							counter = 0;
							MsgType.PrintMsgArea.printNoParam(resultCmd, "RAID Params",
									"Erase RAID Array " + SysInfo.nRaidArrayIndex);
							MsgType.PrintMsgDialog("ActionFail", "Erase RAID Command Fail", this.getSize(),
									this.getLocation());
						}
					}
				} else if (n == JOptionPane.NO_OPTION) {
					// A refusal is logged with result 2 instead of 1, and the checkbox is cleared,
					// so the NVRAM reminder further down is shown.
					MsgType.PrintMsgArea.printNoParam(2, "RAID Params",
							"Erase RAID Array " + SysInfo.nRaidArrayIndex);
					ckbEraseRaid.setSelected(false);
				}
			}
			if (ckbWriteBuf.isSelected()) {
				skipFlag = false;

				counter = 0;
				while (!skipFlag) {

					if (rbtnWriteEn.isSelected())
						tmpBool = true;
					if (rbtnWriteDis.isSelected())
						tmpBool = false;

					resultCmd = ParsingCmd.setWriteBuffer(tmpBool);
					if (resultCmd == 1) {
						skipFlag = true;
						MsgType.PrintMsgArea.printEnableorDisable(resultCmd, "RAID Params",
								"Write Buffer",
								tmpBool);

					} else
						counter++;

					if (counter == 3) {
						skipFlag = true;
						counter = 0;
						MsgType.PrintMsgArea.printEnableorDisable(resultCmd, "RAID Params",
								"Write Buffer",
								tmpBool);
						MsgType.PrintMsgDialog("ActionFail", "Set Write Buffer Command Fail",
								this.getSize(), this.getLocation());
					}
				}
			}

			if(ckbPerformance.isSelected()){

				skipFlag=false;

				counter=0;
				while(!skipFlag){
					if(rbtnPerformanceEn.isSelected()){
						tmpBool=true;
					}else if(rbtnPerformanceDis.isSelected()){
						tmpBool=false;
					}


					resultCmd=ParsingCmd.setPerformance(tmpBool);
					if(resultCmd==1){
						skipFlag=true;
						if(tmpBool)
							MsgType.PrintMsgArea.printNoParam(resultCmd, "RAID Params",
									"Setting performance to Sequential" );
						else
							MsgType.PrintMsgArea.printNoParam(resultCmd, "RAID Params",
									"Setting performance to Random" );
					}else
						counter++;

					if(counter==3){
						skipFlag=true;
						counter=0;

						MsgType.PrintMsgArea.printNoParam(resultCmd,"RAID Params","Setting performance command failed" );
						MsgType.PrintMsgDialog("ActionFail","Set performance Command Fail",this.getSize(),this.getLocation());
					}
				}
			}




			// The general NVRAM reminder is skipped while erase is still ticked, because a
			// successful erase shows its own message.
			if(!ckbEraseRaid.isSelected()){
				Object[] option={"OK"};
				JOptionPane.showOptionDialog(this,"If you want the action becomes effective immediately,"+
						"\r\nyou should run the [Update NVRAM]\r\n","Message about setting RAID", JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE,null,option,option[0]);
			}
			// The array selection is read before the reload and set back after it, so the same
			// array stays selected; setDisplay then shows the values just fetched.
			int index = MainFrame.cobRaidArray.getSelectedIndex();
			MainController.getArrayInfo();
			MainFrame.leftPanel.updateUI();
			MainFrame.cobRaidArray.setSelectedIndex(index);
			setDisplay();


		}
		// Reached on both paths, so the wait cursor set at the start is cleared.
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Each option checkbox handler only reruns enableConfig, which works out all enable states
	 * from the current selections.
	 */
	void ckbReConf_actionPerformed(ActionEvent e) {
		enableConfig();
	}

	void ckbWriteBuf_actionPerformed(ActionEvent e) {
		enableConfig();
	}

	void ckbPerformance_actionPerformed(ActionEvent e) {
		enableConfig();
	}

	/**
	 * Counts ticked checkboxes, enables the inputs of each ticked one, and turns Submit and
	 * Default on only when the count is above zero. When Re-Config is ticked it opens the level
	 * combo and the other options. When it is not, it closes the level and disk combos, stripe
	 * size and online init, and leaves write buffer and performance open only for populated
	 * arrays. An exception in that first part is swallowed so that the rest still runs.
	 */
	static void enableConfig() {
		int nCkbCount = 0;

		try {
			if (ckbReConf.isSelected()) {
				nCkbCount++;
				cobRaidLevel.setEnabled(true);


				// Stripe size can only be opened while SysInfo.nRaidArrayNum is 0.
				if (SysInfo.nRaidArrayNum == 0) {
					ckbStripeSize.setEnabled(true);
				}
				ckbWriteBuf.setEnabled(true);
				ckbPerformance.setEnabled(true);
				ckbOnlineInit.setEnabled(true);

			} else {
				cobDiskMem.setEnabled(false);
				cobRaidLevel.setEnabled(false);

				if (ckbStripeSize.isEnabled()) {
					cobStripeSize.setEditable(false);
					ckbStripeSize.setSelected(false);
					ckbStripeSize.setEnabled(false);
				}

					// Online init is cleared and locked whenever Re-Config is not ticked, so it
					// can only be sent together with a re-config.
					ckbOnlineInit.setSelected(false);
					ckbOnlineInit.setEnabled(false);
					rbtnOnlineDis.setSelected(false);
					rbtnOnlineEn.setSelected(false);
					rbtnOnlineDis.setEnabled(false);
					rbtnOnlineEn.setEnabled(false);

				// Each pass through this branch clears both write-buffer radios; the block below
				// enables them again only when the checkbox is ticked, after which the user picks
				// Enable or Disable again.
				if (ckbWriteBuf.isEnabled()) {
							rbtnWriteDis.setSelected(false);
							rbtnWriteEn.setSelected(false);
							rbtnWriteDis.setEnabled(false);
							rbtnWriteEn.setEnabled(false);
						}
				// On an empty array, write buffer and performance can only be changed through a
				// re-config.
				if (itDiskNumber[SysInfo.nRaidArrayIndex - 1] == 0) {
					ckbWriteBuf.setEnabled(false);
					ckbWriteBuf.setSelected(false);
					ckbPerformance.setEnabled(false);
					ckbPerformance.setSelected(false);
				} else {
					ckbWriteBuf.setEnabled(true);
					ckbPerformance.setEnabled(true);
				}
				// Same clearing as for the write-buffer radios; this check comes after the enable
				// decision above, so on empty arrays the performance radios keep their selection.
				if(ckbPerformance.isEnabled()){
						rbtnPerformanceDis.setSelected(false);
						rbtnPerformanceEn.setSelected(false);
						rbtnPerformanceDis.setEnabled(false);
						rbtnPerformanceEn.setEnabled(false);
				}
			}
		} catch (Exception e) {
		}
		// Runs whether or not the block above threw, so the value inputs and the count always
		// reflect the current checkboxes.
		if (ckbStripeSize.isSelected()) {
			nCkbCount++;
			cobStripeSize.setEnabled(true);
		} else {
			cobStripeSize.setEnabled(false);
		}

		if (ckbOnlineInit.isSelected()) {
			nCkbCount++;
			rbtnOnlineDis.setEnabled(true);
			rbtnOnlineEn.setEnabled(true);
		} else {
			rbtnOnlineDis.setEnabled(false);
			rbtnOnlineEn.setEnabled(false);
		}
		if (ckbWriteBuf.isSelected()) {
			nCkbCount++;
			rbtnWriteDis.setEnabled(true);
			rbtnWriteEn.setEnabled(true);
		} else {
			rbtnWriteDis.setEnabled(false);
			rbtnWriteEn.setEnabled(false);
		}
		if (ckbPerformance.isSelected()) {
			nCkbCount++;
			rbtnPerformanceDis.setEnabled(true);
			rbtnPerformanceEn.setEnabled(true);
		} else {
			rbtnPerformanceDis.setEnabled(false);
			rbtnPerformanceEn.setEnabled(false);
		}


		// Erase has no value input of its own, but it still counts toward enabling Submit.
		if (ckbEraseRaid.isSelected()) {
			nCkbCount++;
		}

		if (nCkbCount == 0) {
			btnSubmit.setEnabled(false);
			btnDefault.setEnabled(false);
		} else {
			btnSubmit.setEnabled(true);
			btnDefault.setEnabled(true);
		}
	}

	void ckbStripeSize_actionPerformed(ActionEvent e) {
		enableConfig();
	}

	void ckbOnlineInit_actionPerformed(ActionEvent e) {
		enableConfig();
	}

	/**
	 * Ticking erase clears and locks re-config, stripe size, write buffer and performance, so an
	 * erase is sent alone. Unticking opens re-config and stripe size again only for empty arrays.
	 * Write buffer and performance are reopened here, and enableConfig then closes them again for
	 * empty arrays.
	 */
	void ckbEraseRaid_actionPerformed(ActionEvent e) {
		if (ckbEraseRaid.isSelected()) {

			ckbReConf.setSelected(false);
			ckbStripeSize.setSelected(false);
			ckbWriteBuf.setSelected(false);
			ckbPerformance.setSelected(false);

			ckbReConf.setEnabled(false);
			ckbStripeSize.setEnabled(false);
			ckbWriteBuf.setEnabled(false);
			ckbPerformance.setEnabled(false);
		}

		else {
			if (itDiskNumber[SysInfo.nRaidArrayIndex - 1] == 0) {
				ckbReConf.setEnabled(true);
				ckbStripeSize.setEnabled(true);
			} else {
				ckbReConf.setEnabled(false);
				ckbStripeSize.setEnabled(false);
			}
			ckbWriteBuf.setEnabled(true);
			ckbPerformance.setEnabled(true);
		}
			enableConfig();
	}

	/**
	 * Copies the array's disk count and scans nDiskChanNo slots for those mapped to this array
	 * (nSlot2Raid holds array numbers counted from 1). Example: nSlot2Raid {0,1,0,0,1} gives array
	 * index 0 the slots {2,5}. The number of matches must not exceed nlDiskNum[raid], the row's
	 * length.
	 */
	private static void GetRAIDArrayInfo(int raid) {
		itDiskNumber[raid] = SysInfo.nlDiskNum[raid];
		int nSlotNo = SysInfo.nDiskChanNo;
		itDiskMember = new int[DeviceIdentify.ArraySize][itDiskNumber[raid]];
		int counter = 0;

		for (int i = 0; i < nSlotNo; i++) {
			if (SysInfo.nSlot2Raid[i] == raid + 1) {
				itDiskMember[raid][counter] = i + 1;
				counter++;
			}
		}
	}

	/**
	 * num is the number of disks available; more disks unlock more levels. 0 gives None only; 1
	 * adds 0; 2 adds 1; 3 to 5 add 3 and 5, plus 0+1 from 4; 6 or more add all eight. NRAID is
	 * appended when ContollerType is non-zero. Only the last branch uses snumNone; the shorter
	 * lists always select None.
	 */
	private static void setCobRaidLevelList(int num, boolean snumNone) {
		cobRaidLevel.removeAllItems();
		if (num == 0) {
			cobRaidLevel.addItem(strlRaidLevel[0]);
			cobRaidLevel.setSelectedIndex(0);
		} else if (num == 1) {
			cobRaidLevel.addItem(strlRaidLevel[0]);
			cobRaidLevel.addItem(strlRaidLevel[1]);
			if (SysInfo.ContollerType != 0)
				cobRaidLevel.addItem(strlRaidLevel[8]);

			cobRaidLevel.setSelectedIndex(0);
		} else if (num == 2) {
			cobRaidLevel.addItem(strlRaidLevel[0]);
			cobRaidLevel.addItem(strlRaidLevel[1]);
			cobRaidLevel.addItem(strlRaidLevel[2]);
			if (SysInfo.ContollerType != 0)
				cobRaidLevel.addItem(strlRaidLevel[8]);

			cobRaidLevel.setSelectedIndex(0);
		} else if (num >= 3 && num <= 5) {
			cobRaidLevel.addItem(strlRaidLevel[0]);
			cobRaidLevel.addItem(strlRaidLevel[1]);
			cobRaidLevel.addItem(strlRaidLevel[2]);
			cobRaidLevel.addItem(strlRaidLevel[3]);
			cobRaidLevel.addItem(strlRaidLevel[4]);
			if (num >= 4) {
				cobRaidLevel.addItem(strlRaidLevel[5]);
			}
			if (SysInfo.ContollerType != 0)
				cobRaidLevel.addItem(strlRaidLevel[8]);

			cobRaidLevel.setSelectedIndex(0);
		} else {
			cobRaidLevel.addItem(strlRaidLevel[0]);
			cobRaidLevel.addItem(strlRaidLevel[1]);
			cobRaidLevel.addItem(strlRaidLevel[2]);
			cobRaidLevel.addItem(strlRaidLevel[3]);
			cobRaidLevel.addItem(strlRaidLevel[4]);
			cobRaidLevel.addItem(strlRaidLevel[5]);
			cobRaidLevel.addItem(strlRaidLevel[6]);
			cobRaidLevel.addItem(strlRaidLevel[7]);
			if (SysInfo.ContollerType != 0)
				cobRaidLevel.addItem(strlRaidLevel[8]);

			if (snumNone) {
				cobRaidLevel.setSelectedIndex(0);

			} else {
				// setRaidLevel's indices assume this full list, which is why it is only called
				// from this branch.
				setRaidLevel(SysInfo.nRaidLevel[SysInfo.nRaidArrayIndex - 1]);
			}
		}


	}

	/**
	 * Maps a stored level code to its position in the full list, for example 5 to index 4 and 14
	 * to index 8; any other code, including a negative one, selects None.
	 */
	private static void setRaidLevel(int level) {
		switch (level) {
			case 0:
				cobRaidLevel.setSelectedIndex(1);
				break;
			case 1:
				cobRaidLevel.setSelectedIndex(2);
				break;
			case 3:
				cobRaidLevel.setSelectedIndex(3);
				break;
			case 5:
				cobRaidLevel.setSelectedIndex(4);
				break;
			case 6:
				cobRaidLevel.setSelectedIndex(5);
				break;
			case 7:
				cobRaidLevel.setSelectedIndex(6);
				break;
			case 8:
				cobRaidLevel.setSelectedIndex(7);
				break;
			case 14:
				cobRaidLevel.setSelectedIndex(8);
				break;
			default:
				cobRaidLevel.setSelectedIndex(0);
		}
	}

	/**
	 * Adds "None" plus 1 up to disknum, so 3 gives None, 1, 2, 3; disknum must not exceed 16, the
	 * last entry in strlDiskMem.
	 */
	private static void setCobcobDiskNumList(int disknum) {

		cobDiskMem.removeAllItems();
		for (int i = 0; i < disknum + 1; i++) {
			cobDiskMem.addItem(strlDiskMem[i]);
		}

	}

	/**
	 * Converts a level label into the code used by setRaidLevel; "None" and any unknown label both
	 * give 15.
	 */
	private int getRaidLevelValue(String szTmp) {
		int retValue;
		if (szTmp.compareTo("None") == 0) {
			retValue = 15;
		} else if (szTmp.compareTo("0") == 0) {
			retValue = 0;
		} else if (szTmp.compareTo("1") == 0) {
			retValue = 1;
		} else if (szTmp.compareTo("3") == 0) {
			retValue = 3;
		} else if (szTmp.compareTo("5") == 0) {
			retValue = 5;
		} else if (szTmp.compareTo("0+1") == 0) {
			retValue = 6;
		} else if (szTmp.compareTo("3+0") == 0) {
			retValue = 7;
		} else if (szTmp.compareTo("5+0") == 0) {
			retValue = 8;
		} else if (szTmp.compareTo("NRAID") == 0) {
			retValue = 14;
		} else {
			retValue = 15;
		}
		return retValue;
	}

	/**
	 * Rebuilds the disk-count choices for the selected level. This also fires on list changes made
	 * in code, where the selected item can be null; the resulting exception is swallowed. The disk
	 * combo is only opened while Re-Config is ticked.
	 */
	void cobRaidLevel_actionPerformed(ActionEvent e) {
		try {
			String szSelected = new String();

			szSelected = cobRaidLevel.getSelectedItem().toString();
			SetDiskMember(szSelected);

			if (ckbReConf.isSelected()) {
				cobDiskMem.setEnabled(true);
			}
		} catch (Exception e1) {
		}
	}

	/**
	 * Offers only disk counts that the level allows, capped at SysInfo.nSpareNum: at least 1 for 0
	 * and NRAID, 2 for 1, 3 for 3 and 5, even counts from 4 for 0+1, and even counts from 6 for
	 * 3+0 and 5+0. Example: nSpareNum 7 with "5+0" offers only 6. The list is empty when nSpareNum
	 * is below the minimum.
	 */
	private void SetDiskMember(String szTmp) {
		cobDiskMem.removeAllItems();
		if (szTmp.compareTo("None") == 0) {
			cobDiskMem.addItem(strlDiskMem[0]);
		} else
		{
			if (szTmp.compareTo("0") == 0 || szTmp.compareTo("NRAID") == 0) {
				for (int i = 1; i <= SysInfo.nSpareNum; i++) {
					cobDiskMem.addItem(strlDiskMem[i]);
				}
				return;
			}
			else if (szTmp.compareTo("1") == 0) {
				for (int i = 2; i <= SysInfo.nSpareNum; i++) {
					cobDiskMem.addItem(strlDiskMem[i]);
				}
				return;
			}
			else if (szTmp.compareTo("3") == 0 || szTmp.compareTo("5") == 0) {
				for (int i = 3; i <= SysInfo.nSpareNum; i++) {
					cobDiskMem.addItem(strlDiskMem[i]);
				}
				return;
			}
			else if (szTmp.compareTo("0+1") == 0) {
				for (int i = 4; i <= SysInfo.nSpareNum; i++) {
					if (i % 2 == 0) {
						cobDiskMem.addItem(strlDiskMem[i]);
					}
				}
				return;
			}
			else if (szTmp.compareTo("3+0") == 0 || szTmp.compareTo("5+0") == 0) {
				for (int i = 6; i <= SysInfo.nSpareNum; i++) {
					if (i % 2 == 0) {
						cobDiskMem.addItem(strlDiskMem[i]);
					}
				}
				return;
			}
			else {
				cobDiskMem.addItem(strlDiskMem[0]);
			}
		}
	}

	/**
	 * Each radio pair is kept exclusive by these handlers, which respond to user clicks;
	 * setSelected does not fire an action event, so clearing the partner does not call back into
	 * these handlers.
	 */
	void rbtnOnlineEn_actionPerformed(ActionEvent e) {
		if (rbtnOnlineEn.isSelected()) {
			rbtnOnlineDis.setSelected(false);
		}
	}

	void rbtnOnlineDis_actionPerformed(ActionEvent e) {
		if (rbtnOnlineDis.isSelected()) {
			rbtnOnlineEn.setSelected(false);
		}
	}

	void rbtnWriteEn_actionPerformed(ActionEvent e) {
		if (rbtnWriteEn.isSelected()) {
			rbtnWriteDis.setSelected(false);
		}
	}

	void rbtnWriteDis_actionPerformed(ActionEvent e) {
		if (rbtnWriteDis.isSelected()) {
			rbtnWriteEn.setSelected(false);
		}
	}

	void rbtnPerformanceEn_actionPerformed(ActionEvent e) {
		if (rbtnPerformanceEn.isSelected())
			rbtnPerformanceDis.setSelected(false);
	}

	void rbtnPerformanceDis_actionPerformed(ActionEvent e) {
		if (rbtnPerformanceDis.isSelected())
			rbtnPerformanceEn.setSelected(false);
	}

}

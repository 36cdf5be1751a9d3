/*
 * Shows the per-slice sizes, in MB, of the RAID array selected in SysInfo, lets the user edit
 * them, and sends the checked slices to the controller. jbInit builds the grid, wires one adapter
 * per checkbox, and ends by calling setDisplay. setDisplay loads the stored sizes and decides
 * which checkboxes may be toggled. Each checkbox handler calls setSliceDisplay to give that slice
 * the remaining capacity, then enableConfig to update the fields and buttons, and Submit sends
 * every checked slice through ParsingCmd.setSlice. The checkboxes, fields, buttons, listener
 * fields and totalSize are static, so all instances and the static methods share one set.
 */
package MelleVel;

import ElvaLio.DeviceIdentify;
import ElvaLio.MsgType;
import ElvaLio.ParsingCmd;

import LordeRix.DebugInfo;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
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
import javax.swing.SwingConstants;

public class FRAIDParamSlicePanel extends JPanel
{
    GridBagLayout 			gridBagLayout1 = new GridBagLayout();
    public static JButton	btnSubmit = new JButton();
    JPanel 					plCmd = new JPanel();
    static JButton			btnDefault = new JButton();
    JScrollPane 			mainScrollPane = new JScrollPane();
    JPanel 					mainPanel = new JPanel();
    GridBagLayout 			gridBagLayout3 = new GridBagLayout();
    GridBagLayout			gridBagLayout2 = new GridBagLayout();
	/**
	 * Both arrays are indexed by the 0-based slice number, and the methods below only configure
	 * and read the first DeviceIdentify.SlicesSize entries.
	 */
	static JCheckBox[]		ckbSlice = new JCheckBox[16];
	static JTextField[]		tfSlice = new JTextField[16];
	JLabel[] 				jLabel = new JLabel[16];
    JPanel 					innerPanel = new JPanel();

    /**
     * Static because the static setDisplay rewrites this label with the array's total capacity.
     */
    private static JLabel 	totalCap = new JLabel();

    //parameters
    private static int totalSize;

    // listener
    static FRAIDParamSlicePanel_btnSubmit_actionAdapter	btnSumbitListener;
    /**
     * Kept in static fields so the next jbInit can detach the adapter bound to the previous panel
     * before attaching a new one; without that, a click would run one handler for every panel ever
     * built.
     */
    static FRAIDParamSlicePanel_btnDefault_actionAdapter btnDefaultListener;
    static FRAIDParamSlicePanel_ckbSlice0_actionAdapter    chkSlice0Listener;
    static FRAIDParamSlicePanel_ckbSlice1_actionAdapter    chkSlice1Listener;
    static FRAIDParamSlicePanel_ckbSlice2_actionAdapter    chkSlice2Listener;
    static FRAIDParamSlicePanel_ckbSlice3_actionAdapter    chkSlice3Listener;
    static FRAIDParamSlicePanel_ckbSlice4_actionAdapter    chkSlice4Listener;
    static FRAIDParamSlicePanel_ckbSlice5_actionAdapter    chkSlice5Listener;
    static FRAIDParamSlicePanel_ckbSlice6_actionAdapter    chkSlice6Listener;
    static FRAIDParamSlicePanel_ckbSlice7_actionAdapter    chkSlice7Listener;
    static FRAIDParamSlicePanel_ckbSlice8_actionAdapter    chkSlice8Listener;
    static FRAIDParamSlicePanel_ckbSlice9_actionAdapter    chkSlice9Listener;
    static FRAIDParamSlicePanel_ckbSlice10_actionAdapter 	chkSlice10Listener;
    static FRAIDParamSlicePanel_ckbSlice11_actionAdapter 	chkSlice11Listener;
    static FRAIDParamSlicePanel_ckbSlice12_actionAdapter 	chkSlice12Listener;
    static FRAIDParamSlicePanel_ckbSlice13_actionAdapter 	chkSlice13Listener;
    static FRAIDParamSlicePanel_ckbSlice14_actionAdapter 	chkSlice14Listener;
    static FRAIDParamSlicePanel_ckbSlice15_actionAdapter 	chkSlice15Listener;

	/**
	 * Any exception from jbInit is printed and swallowed, so construction never fails but may
	 * leave a partly built panel.
	 */
	public FRAIDParamSlicePanel()
	{
		try
		{
			jbInit();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

    /**
     * Must run after SysInfo holds the current array index and controller type, because the wiring
     * depends on the controller type and the closing setDisplay call fills the new fields from
     * SysInfo.
     */
    void jbInit() throws Exception
    {
    	// Each construction creates fresh slice components, replacing the ones the static methods
    	// work on. All 16 are made, since setDisplay may run after a switch to a 16-slice controller.
    	for(int i=0;i<16;i++)
    	{
    		ckbSlice[i] = new JCheckBox();
    		tfSlice[i] = new JTextField();
    		jLabel[i] = new JLabel();
    	}
        setLayout(gridBagLayout1);
        btnSubmit.setEnabled(false);
        btnSubmit.setToolTipText("");

        btnSubmit.setSelected(true);
        btnSubmit.setText("Submit");
        // Removing the old adapter first leaves exactly one submit listener on the shared static
        // button, bound to this newest panel; the Default button below follows the same pattern.
        btnSubmit.removeActionListener(btnSumbitListener);
        btnSumbitListener = null;
        btnSumbitListener = new FRAIDParamSlicePanel_btnSubmit_actionAdapter(this);
        btnSubmit.addActionListener(btnSumbitListener);
        btnDefault.setEnabled(false);
        btnDefault.setText("Default");
        btnDefault.removeActionListener(btnDefaultListener);
        btnDefaultListener = null;
        btnDefaultListener = new FRAIDParamSlicePanel_btnDefault_actionAdapter(this);
        btnDefault.addActionListener(btnDefaultListener);
        mainPanel.setLayout(gridBagLayout3);
		// Only the first SlicesSize slices get their caption, right alignment, size and MB label;
		// fields start disabled until their checkbox is selected.
		for(int i=0; i<DeviceIdentify.SlicesSize; i++)
		{
			ckbSlice[i].setFont(new java.awt.Font("Dialog", 1, 12));
			ckbSlice[i].setText("Slice "+i);
			tfSlice[i].setEnabled(false);
			tfSlice[i].setHorizontalAlignment(SwingConstants.RIGHT);
            Dimension dim = new Dimension(100,23);
            tfSlice[i].setPreferredSize(dim);
			jLabel[i].setText("MB");
		}
		// Checkboxes 0 to 7 are always wired, each with the same remove, recreate and add sequence
		// as the buttons.
		ckbSlice[0].removeActionListener(chkSlice0Listener);
		chkSlice0Listener = null;
		chkSlice0Listener = new FRAIDParamSlicePanel_ckbSlice0_actionAdapter(this);
		ckbSlice[0].addActionListener(chkSlice0Listener);
		ckbSlice[1].removeActionListener(chkSlice1Listener);
		chkSlice1Listener = null;
		chkSlice1Listener = new FRAIDParamSlicePanel_ckbSlice1_actionAdapter(this);
		ckbSlice[1].addActionListener(chkSlice1Listener);
		ckbSlice[2].removeActionListener(chkSlice2Listener);
		chkSlice2Listener = null;
		chkSlice2Listener = new FRAIDParamSlicePanel_ckbSlice2_actionAdapter(this);
		ckbSlice[2].addActionListener(chkSlice2Listener);
		ckbSlice[3].removeActionListener(chkSlice3Listener);
		chkSlice3Listener = null;
		chkSlice3Listener = new FRAIDParamSlicePanel_ckbSlice3_actionAdapter(this);
		ckbSlice[3].addActionListener(chkSlice3Listener);
		ckbSlice[4].removeActionListener(chkSlice4Listener);
		chkSlice4Listener = null;
		chkSlice4Listener = new FRAIDParamSlicePanel_ckbSlice4_actionAdapter(this);
		ckbSlice[4].addActionListener(chkSlice4Listener);
		ckbSlice[5].removeActionListener(chkSlice5Listener);
		chkSlice5Listener = null;
		chkSlice5Listener = new FRAIDParamSlicePanel_ckbSlice5_actionAdapter(this);
		ckbSlice[5].addActionListener(chkSlice5Listener);
		ckbSlice[6].removeActionListener(chkSlice6Listener);
		chkSlice6Listener = null;
		chkSlice6Listener = new FRAIDParamSlicePanel_ckbSlice6_actionAdapter(this);
		ckbSlice[6].addActionListener(chkSlice6Listener);
		ckbSlice[7].removeActionListener(chkSlice7Listener);
		chkSlice7Listener = null;
		chkSlice7Listener = new FRAIDParamSlicePanel_ckbSlice7_actionAdapter(this);
		ckbSlice[7].addActionListener(chkSlice7Listener);
		
		// Slices 8 to 15 get handlers only when the low bit of ContollerType is set: a type of 3
		// gives 3 & 1 = 1 and wires them, while a type of 2 gives 0 and leaves them without
		// listeners.
		if((SysInfo.ContollerType & 1) == 1)
		{
			ckbSlice[8].removeActionListener(chkSlice8Listener);
			chkSlice8Listener = null;
			chkSlice8Listener = new FRAIDParamSlicePanel_ckbSlice8_actionAdapter(this);
			ckbSlice[8].addActionListener(chkSlice8Listener);
			ckbSlice[9].removeActionListener(chkSlice9Listener);
			chkSlice9Listener = null;
			chkSlice9Listener = new FRAIDParamSlicePanel_ckbSlice9_actionAdapter(this);
			ckbSlice[9].addActionListener(chkSlice9Listener);
			ckbSlice[10].removeActionListener(chkSlice10Listener);
			chkSlice10Listener = null;
			chkSlice10Listener = new FRAIDParamSlicePanel_ckbSlice10_actionAdapter(this);
			ckbSlice[10].addActionListener(chkSlice10Listener);
			ckbSlice[11].removeActionListener(chkSlice11Listener);
			chkSlice11Listener = null;
			chkSlice11Listener = new FRAIDParamSlicePanel_ckbSlice11_actionAdapter(this);
			ckbSlice[11].addActionListener(chkSlice11Listener);
			ckbSlice[12].removeActionListener(chkSlice12Listener);
			chkSlice12Listener = null;
			chkSlice12Listener = new FRAIDParamSlicePanel_ckbSlice12_actionAdapter(this);
			ckbSlice[12].addActionListener(chkSlice12Listener);
			ckbSlice[13].removeActionListener(chkSlice13Listener);
			chkSlice13Listener = null;
			chkSlice13Listener = new FRAIDParamSlicePanel_ckbSlice13_actionAdapter(this);
			ckbSlice[13].addActionListener(chkSlice13Listener);
			ckbSlice[14].removeActionListener(chkSlice14Listener);
			chkSlice14Listener = null;
			chkSlice14Listener = new FRAIDParamSlicePanel_ckbSlice14_actionAdapter(this);
			ckbSlice[14].addActionListener(chkSlice14Listener);
			ckbSlice[15].removeActionListener(chkSlice15Listener);
			chkSlice15Listener = null;
			chkSlice15Listener = new FRAIDParamSlicePanel_ckbSlice15_actionAdapter(this);
			ckbSlice[15].addActionListener(chkSlice15Listener);
		}

        innerPanel.setLayout(gridBagLayout2);
		this.setFont(new java.awt.Font("Dialog", 1, 14));
        // The scroll pane in row 0 takes all extra space through its 1.0 weights, while the Submit
        // and Default buttons sit at the bottom right in row 2.
        this.add(plCmd, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
        plCmd.add(btnSubmit, null);
        plCmd.add(btnDefault, null);
        this.add(mainScrollPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
        mainScrollPane.getViewport().add(mainPanel, null);


        //add panel to main panel

        mainPanel.add(innerPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));
        // The capacity label spans columns 0 and 1 of row 0, so slice rows start at row 1.
        innerPanel.add(totalCap, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		// Slice i goes on row i+1, with its checkbox in column 0, its size field in column 1 and
		// its MB label in column 2.
		for(int i=0;i<8;i++)
		{
			innerPanel.add(jLabel[i], new GridBagConstraints(2, i+1, 1, 1, 0.0, 0.0
					,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
			innerPanel.add(tfSlice[i], new GridBagConstraints(1, i+1, 1, 1, 0.0, 0.0
					,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
			innerPanel.add(ckbSlice[i], new GridBagConstraints(0, i+1, 1, 1, 0.0, 0.0
					,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
		}
		// Under the same bit test, slices 8 to 15 form a second block in columns 3 to 5 on rows 1
		// to 8, so slice 8 lines up with slice 0; the 20-pixel left inset on these checkboxes
		// separates the two blocks.
		if((SysInfo.ContollerType & 1) == 1)
		{
			for(int i=0;i<8;i++)
			{
				innerPanel.add(jLabel[8+i], new GridBagConstraints(5, i+1, 1, 1, 0.0, 0.0
						,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
				innerPanel.add(tfSlice[8+i], new GridBagConstraints(4, i+1, 1, 1, 0.0, 0.0
						,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
				innerPanel.add(ckbSlice[8+i], new GridBagConstraints(3, i+1, 1, 1, 0.0, 0.0
						,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 20, 0, 0), 0, 0));
			}
		}

        setDisplay();
    } // jbInit()

    /**
     * Disables, but does not deselect, each checkbox; setDisplay then re-enables the allowed ones.
     */
    static void unCheck()
	{
		for (int i=0; i<DeviceIdentify.SlicesSize; i++)
			ckbSlice[i].setEnabled(false);
	}

	/**
	 * True when at least one of the first SlicesSize checkboxes is selected; Submit sends nothing
	 * otherwise.
	 */
	boolean isCheck()
	{
		int nCount = 0;

		for (int i=0; i<DeviceIdentify.SlicesSize; i++)
		{
			if (ckbSlice[i].isSelected())
				nCount++;
		}
		if (nCount != 0)
			return true;
		else
			return false;
	}

    /**
     * nRaidArrayIndex is 1-based, so index 1 reads nTotalSectors[0] and oSlice[0]. The cached
     * totalSize feeds setSliceDisplay, so this must run before any checkbox handler. The integer
     * division truncates: 4194304 sectors give 2048 MB, and 4095 give 1.
     */
    public static void setDisplay()
	{
	    totalSize = SysInfo.nTotalSectors[(SysInfo.nRaidArrayIndex - 1)] / 2048;
	    totalCap.setFont(new java.awt.Font("Dialog", 1, 14));
	    totalCap.setForeground(Color.blue);
	    totalCap.setText(" Total capacity " + totalSize + " MB");

		//scsi
		if(SysInfo.boScsiDevice)
		{
		    // For SCSI devices the stored sizes are shown read-only with every control disabled,
		    // and the method returns before the toggling rules below are applied.
		    btnSubmit.setEnabled(false);
		    btnDefault.setEnabled(false);
		    for (int i = 0; i < DeviceIdentify.SlicesSize; i++)
		    {
                ckbSlice[i].setEnabled(false);
                tfSlice[i].setText(Integer.toString(SysInfo.oSlice[(SysInfo.nRaidArrayIndex - 1)][i].size));
                tfSlice[i].setEditable(false);
		    }
			return;
		}

		// The rest is skipped while the arrays hold no components, for example if setDisplay runs
		// before any panel exists.
		if (ckbSlice[0] != null)
	    {
	        // enableConfig runs before the loop so the fields and buttons match the current
	        // selections; the loop then disables every checkbox and reopens only the allowed ones.
	        unCheck();
		    enableConfig();

		    // only the first empty slice and the one before it can be toggled
		    boolean lastone = false;
			int i=0;
	    	for (i=0; i<DeviceIdentify.SlicesSize; i++)
			{
                tfSlice[i].setText(Integer.toString(SysInfo.oSlice[(SysInfo.nRaidArrayIndex - 1)][i].size));
				ckbSlice[i].setEnabled(false);
				// With sizes 100, 200, 0, 0 the first zero is slice 2, so checkboxes 2 and 1
				// become enabled, and lastone stops slice 3 from enabling more.
				if (SysInfo.oSlice[(SysInfo.nRaidArrayIndex - 1)][i].size == 0 && !lastone)
				{
					lastone = true;
					ckbSlice[i].setEnabled(true);

					if (i != 0)
						ckbSlice[i-1].setEnabled(true);
				}

			}
			// When no slice is zero, only the last checkbox is enabled; i always equals SlicesSize
			// here because the loop has no break.
			if (!lastone && i==DeviceIdentify.SlicesSize)
			{
			    ckbSlice[DeviceIdentify.SlicesSize-1].setEnabled(true);
			}

        }
	}

	/**
	 * index is 1-based: it acts on checkbox index-1 and may enable or reset checkbox index. The
	 * remainder is totalSize minus the text of each earlier field; for example, a total of 1000
	 * with 300 and 200 before slice 2 leaves 500, which fills slice 2 and enables slice 3. The
	 * earlier fields must hold integer text, or the Integer constructor throws
	 * NumberFormatException to the caller.
	 */
	public static void setSliceDisplay(int index)
	{
		int tempVal = totalSize;

		for (int i=0; i<index-1; i++)
	    {
			Integer   tmpInt = new Integer(tfSlice[i].getText().toString());
			tempVal -= tmpInt.intValue();
			tmpInt = null;
		}

		if (ckbSlice[index-1].isSelected())
		{
			if (tempVal > 0)
			{
				tfSlice[index-1].setText(Integer.toString(tempVal));
				if (index < DeviceIdentify.SlicesSize)
					ckbSlice[index].setEnabled(true);
			}
			else	// when no surplus capcity
			{
				// A zero or negative remainder clears and disables the box, so a slice cannot be
				// claimed when no space is left.
				ckbSlice[index-1].setEnabled(false);
				ckbSlice[index-1].setSelected(false);
			}
		}
		else // when unSelected
		{
            // Deselecting restores this slice's stored size, and also disables the next checkbox
            // and restores its stored size, undoing what the selection offered.
            tfSlice[index - 1].setText(Integer.toString(SysInfo.oSlice[(SysInfo.nRaidArrayIndex - 1)][index - 1].size));
			if (index < DeviceIdentify.SlicesSize)
			{
				ckbSlice[index].setEnabled(false);
                tfSlice[index].setText(Integer.toString(SysInfo.oSlice[(SysInfo.nRaidArrayIndex - 1)][index].size));

			}
		}
	}

    /**
     * Sends each selected slice in ascending order with the size typed in its field, under a wait
     * cursor that is reset at the end. Nothing is sent unless UserInfo reports a connection and at
     * least one box is checked.
     */
    void btnSubmit_actionPerformed(ActionEvent e)
	{
		DebugInfo.print("Test -- btnSubmit_actionPerformed!!", 1);

		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		boolean cmdEnd = false;
		int cmdStatus=0;

		if (UserInfo.isConnected() && isCheck())
		{
			for (int i=0; i<DeviceIdentify.SlicesSize; i++)
			{
				if (ckbSlice[i].isSelected())
				{
					int tmpVal=0, resultCmd=1;

					cmdEnd = false;
					cmdStatus = 0;
					// retry the command up to three times
					while (!cmdEnd)
					{
						try
						{
							// A non-numeric field shows the failure dialog and breaks out of the
							// retry loop, so this slice is skipped without a command and the next
							// selected slice is tried.
							tmpVal = Integer.parseInt(tfSlice[i].getText());
						}
						catch (NumberFormatException ex)
						{
	        				MsgType.PrintMsgDialog("ActionFail", "Set RAID"+SysInfo.nRaidArrayIndex+ " Slice "+i+ " Command Fail", this.getSize(), this.getLocation());
							break;
						}
	            		// Only a result of 1 counts as success; after the third failure in a row,
	            		// the result is logged and a dialog is shown before moving on.
	            		resultCmd = ParsingCmd.setSlice(SysInfo.nRaidArrayIndex, i, tmpVal);
						if (resultCmd == 1)
						{
							cmdEnd = true;
							MsgType.PrintMsgArea.RAIDParams.printSlice(resultCmd, "RAID Params", "RAID"+SysInfo.nRaidArrayIndex+" Slice "+i, tmpVal);
						}
						else
						{
							cmdStatus++;
							if (cmdStatus == 3)
							{
								cmdEnd = true;
								MsgType.PrintMsgArea.RAIDParams.printSlice(resultCmd, "RAID Params", "RAID"+SysInfo.nRaidArrayIndex+" Slice "+i, tmpVal);
	        					MsgType.PrintMsgDialog("ActionFail", "Set RAID"+SysInfo.nRaidArrayIndex+ " Slice "+i+ " Command Fail", this.getSize(), this.getLocation());
								break;
							}
						}
					}
				}
			}
		}

		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Disables every checkbox and writes 0 into each field. Because enableConfig is not called,
	 * selections, field enabling and the buttons stay as they were, so any still-selected slice
	 * keeps an enabled Submit.
	 */
	void btnDefault_actionPerformed(ActionEvent e)
	{
		unCheck();
		for (int i=0; i<DeviceIdentify.SlicesSize; i++)
			tfSlice[i].setText("0");
	}

    /**
     * Checkbox 0 maps to the 1-based index 1, and each handler below passes its slice number plus
     * one. enableConfig comes second so the field and buttons follow the selection that
     * setSliceDisplay may have just cleared.
     */
    void ckbSlice0_actionPerformed(ActionEvent e)
    {
		setSliceDisplay(1);
        enableConfig();
    }

    void ckbSlice1_actionPerformed(ActionEvent e)
    {
		setSliceDisplay(2);
        enableConfig();
    }

    void ckbSlice2_actionPerformed(ActionEvent e)
    {
		setSliceDisplay(3);
        enableConfig();
    }

    void ckbSlice3_actionPerformed(ActionEvent e)
    {
		setSliceDisplay(4);
        enableConfig();
    }

    void ckbSlice4_actionPerformed(ActionEvent e)
    {
		setSliceDisplay(5);
        enableConfig();
    }

    void ckbSlice5_actionPerformed(ActionEvent e)
    {
		setSliceDisplay(6);
        enableConfig();
    }
    void ckbSlice6_actionPerformed(ActionEvent e)
    {
		setSliceDisplay(7);
        enableConfig();
    }
    void ckbSlice7_actionPerformed(ActionEvent e)
    {
		setSliceDisplay(8);
        enableConfig();
    }
    void ckbSlice8_actionPerformed(ActionEvent e)
    {
		setSliceDisplay(9);
        enableConfig();
    }
    void ckbSlice9_actionPerformed(ActionEvent e)
    {
		setSliceDisplay(10);
        enableConfig();
    }
    void ckbSlice10_actionPerformed(ActionEvent e)
    {
		setSliceDisplay(11);
        enableConfig();
    }

    void ckbSlice11_actionPerformed(ActionEvent e)
    {
		setSliceDisplay(12);
        enableConfig();
    }
    void ckbSlice12_actionPerformed(ActionEvent e)
    {
		setSliceDisplay(13);
        enableConfig();
    }
    void ckbSlice13_actionPerformed(ActionEvent e)
    {
		setSliceDisplay(14);
        enableConfig();
    }
    void ckbSlice14_actionPerformed(ActionEvent e)
    {
		setSliceDisplay(15);
        enableConfig();
    }
    void ckbSlice15_actionPerformed(ActionEvent e)
    {
		// When SlicesSize is 16, the index < SlicesSize tests in setSliceDisplay keep this call
		// from touching any checkbox after slice 15.
		setSliceDisplay(16);
        enableConfig();
    }

	/**
	 * Each field is enabled exactly when its checkbox is selected, and both buttons are enabled
	 * when at least one box is; for example, selecting only slice 3 enables tfSlice[3], Submit and
	 * Default.
	 */
	static void enableConfig()
	{
		int nCkbCount = 0;
		for(int i=0; i<DeviceIdentify.SlicesSize; i++)
		{
			if(ckbSlice[i].isSelected())
			{
				nCkbCount++;
				tfSlice[i].setEnabled(true);
			}
			else
				tfSlice[i].setEnabled(false);
		}
		if(nCkbCount==0)
		{
			btnSubmit.setEnabled(false);
			btnDefault.setEnabled(false);
		}
		else
		{
			btnSubmit.setEnabled(true);
			btnDefault.setEnabled(true);
		}
	}
} // class

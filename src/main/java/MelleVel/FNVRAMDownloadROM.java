package MelleVel;

import ElvaLio.DeviceIdentify;
import ElvaLio.MainController;
import ElvaLio.MsgType;
import ElvaLio.ParsingCmd;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Settings panel for downloading a firmware image to the RAID system. The widgets and their
 * listeners are static, so every instance shares one set of controls.
 */
public class FNVRAMDownloadROM extends JPanel 
{
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout3 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();

	public static JButton btnSubmit = new JButton();
	public static JButton btnDefault = new JButton();

	JScrollPane scpMain = new JScrollPane();

	JPanel plCmd = new JPanel();
	JPanel plMain = new JPanel();
	JPanel plInner = new JPanel();

	public static JCheckBox ckbUpdateROM = new JCheckBox();
	
	public static JLabel LabelROMPath = new JLabel();
	public static JTextField TextFieldPath = new JTextField();
	public static JButton btnPath = new JButton();
	
	public static JLabel LabelFileSize = new JLabel();

	/**
	 * Byte length of the chosen image. It is set only when a file is picked in
	 * btnPath_actionPerformed and stays 0 until then.
	 */
	long FileSize = 0;
	
	/**
	 * Static so that the next instance can remove the listener the previous instance registered on
	 * the shared widgets.
	 */
	static FNVRAMDownloadROM_btnSubmit_actionAdapter btnSubmitListener;
	static FNVRAMDownloadROM_btnDefault_actionAdapter btnDefaultListener;
	static FNVRAMDownloadROM_ckbUpdateROM_actionAdapter ckbUpdateROMListener;
	static FNVRAMDownloadROM_btnPath_actionAdapter btnPathListener;

	public FNVRAMDownloadROM() 
	{
		try
		{
			// If initialisation throws, the trace is printed and the panel may be only partly
			// built.
			jbInit();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
	}

	void jbInit()  throws Exception 
	{
		this.setLayout(gridBagLayout1);

		btnSubmit.setEnabled(false);
		btnSubmit.setToolTipText("");
		btnSubmit.setText("Update");
		// The shared button may still carry the listener of an earlier panel. Removing it first
		// keeps one click from firing twice or reaching the old instance.
		btnSubmit.removeActionListener(btnSubmitListener);
		btnSubmitListener = null;
		btnSubmitListener = new FNVRAMDownloadROM_btnSubmit_actionAdapter(this);
		btnSubmit.addActionListener(btnSubmitListener);
		
		btnDefault.setEnabled(false);
		btnDefault.setText("Cancel");
		btnDefault.removeActionListener(btnDefaultListener);
		btnDefaultListener = null;
		btnDefaultListener = new FNVRAMDownloadROM_btnDefault_actionAdapter(this);
		btnDefault.addActionListener(btnDefaultListener);
		plMain.setLayout(gridBagLayout3);
		plInner.setLayout(gridBagLayout2);
		ckbUpdateROM.setFont(new Font("Dialog", 1, 14));
		ckbUpdateROM.setText("Update RAID System Firmware");
		ckbUpdateROM.removeActionListener(ckbUpdateROMListener);
		ckbUpdateROMListener = null;
		ckbUpdateROMListener = new FNVRAMDownloadROM_ckbUpdateROM_actionAdapter(this);
		ckbUpdateROM.addActionListener(ckbUpdateROMListener);
		
		LabelROMPath.setFont(new Font("Dialog", 1, 12));
		LabelROMPath.setText("Firmware Path :");
		TextFieldPath.setMaximumSize(new Dimension(250, 20));
		TextFieldPath.setMinimumSize(new Dimension(250, 20));
		TextFieldPath.setPreferredSize(new Dimension(250, 20));
		TextFieldPath.setText("");
		btnPath.setMaximumSize(new Dimension(30, 20));
		btnPath.setMinimumSize(new Dimension(30, 20));
		btnPath.setPreferredSize(new Dimension(30, 20));
		btnPath.setText("...");
		btnPath.removeActionListener(btnPathListener);
		btnPathListener = null;
		btnPathListener = new FNVRAMDownloadROM_btnPath_actionAdapter(this);
		btnPath.addActionListener(btnPathListener);
		
		LabelFileSize.setFont(new Font("Dialog", 1, 12));
		LabelFileSize.setText("ROM Size : 0 Bytes");
		

		this.add(plCmd, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
		plCmd.add(btnSubmit, null);
		plCmd.add(btnDefault, null);
		this.add(scpMain, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
		scpMain.getViewport().add(plMain, null);

		//Main
		plMain.add(plInner, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));

		//Check box : Update ROM
		plInner.add(ckbUpdateROM, new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		//ROM path
		plInner.add(LabelROMPath, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 20, 0, 0), 0, 0));
		plInner.add(TextFieldPath, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
		plInner.add(btnPath, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
		
		//ROM size
		plInner.add(LabelFileSize, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));

		// This resets the controls first. The SCSI branch below then also disables the check box,
		// which setDisplay leaves alone.
		setDisplay();		

		if ( SysInfo.boScsiDevice )
		{
			btnSubmit.setEnabled(false);
			btnDefault.setEnabled(false);
			
			btnPath.setEnabled(false);
			TextFieldPath.setEnabled(false);
			LabelROMPath.setEnabled(false);
			LabelFileSize.setEnabled(false);

			ckbUpdateROM.setEnabled(false);
		}
		else
		{
			ckbUpdateROM.setEnabled(true);
		}
	}
	/***********************************************************************/
    /* Function : setDisplay                                               */
    /* Description :                                                       */
    /*              Uncheck all the items and update the GUI               */
    /***********************************************************************/
  	public static void setDisplay()
  	{
  		// When boScsiDevice is set, everything is left disabled after the reset.
  		unCheck();
		if ( !SysInfo.boScsiDevice )
		{
			enableConfig();	
		}
  	}
	/***********************************************************************/
    /* Function : unCheck                                                  */
    /* Description :                                                       */
    /*              Update the GUI                                         */
    /*              Uncheck all the items in the GUI                       */
    /***********************************************************************/
	static void unCheck()
	{
		btnSubmit.setEnabled(false);
		btnDefault.setEnabled(false);
		
		// Only the path text is cleared here. FileSize and the size label keep their last values.
		TextFieldPath.setText("");
		btnPath.setEnabled(false);
		TextFieldPath.setEnabled(false);
		LabelROMPath.setEnabled(false);
		LabelFileSize.setEnabled(false);
		ckbUpdateROM.setSelected(false);
	}
	/***********************************************************************/
    /* Function : isCheck                                                  */
    /* Description :                                                       */
    /*              Check which item is checked in the GUI                 */
    /* Return	:                                                          */
    /*      true  : Item is check in the GUI                               */
    /*      false : No item is checked in the GUI                          */
    /***********************************************************************/
	boolean isCheck()
	{
		// Only ckbUpdateROM is counted, so the result is true exactly when that box is ticked.
		int nCount = 0;
		
		//Update ROM
		if ( ckbUpdateROM.isSelected() )
			nCount++;

		if ( nCount == 0 )
			return false;
		return true;	//at least 1 checked
	}
	
	/***********************************************************************/
    /* Function : ChcekArrayStatus                                         */
    /* Description :                                                       */
    /*              1. Send the command to get ArrayStatus                 */
    /*              2. If the Array Status is Initial/Rebuild/Check/Expand */
    /*              	/Scrub, return false. Otherwise return true        */
    /***********************************************************************/
	boolean ChcekArrayStatus()
	{
		int i;
		// Refresh the array data before scanning, so the statuses below are current.
		MainController.getArrayInfo();
		String statusStr = null;
		// The first array with status 1 to 5 shows its progress and blocks the update. Status 0 or
		// any other value lets the scan continue. Arrays are numbered from 1 in the message, so
		// index 0 shows as "Array 1".
		for ( i = 0; i < DeviceIdentify.ArraySize; i++ )
		{
			if ( SysInfo.nArrayStatus[i] != 0 )
			{
				switch(SysInfo.nArrayStatus[i])
				{
					case 1:	//Initialization
						statusStr = new String ("Array " + (i+1) + " : Initialization " + SysInfo.nArrayStatusPercentage[i] + "%" );
						JOptionPane.showMessageDialog ( this, statusStr );
						return false;
					case 2:	//Rebuild
						statusStr = new String ("Array " + (i+1) + " : Rebuilding " + SysInfo.nArrayStatusPercentage[i] + "%" );
						JOptionPane.showMessageDialog ( this, statusStr );
						return false;
					case 3:	//Check
						statusStr = new String ("Array " + (i+1) + " : Checking " + SysInfo.nArrayStatusPercentage[i] + "%" );
						JOptionPane.showMessageDialog ( this, statusStr );
						return false;
					case 4:	//Expansion
						statusStr = new String ("Array " + (i+1) + " : Expanding " + SysInfo.nArrayStatusPercentage[i] + "%" );
						JOptionPane.showMessageDialog ( this, statusStr );
						return false;
					case 5: //Scrub
						statusStr = new String ("Array " + (i+1) + " : Scrubbing " + SysInfo.nArrayStatusPercentage[i] + "%" );
						JOptionPane.showMessageDialog ( this, statusStr );
						return false;
				}
			}			
		}		
		return true;
	}
		
	/***********************************************************************/
	/* Function : btnSubmit_actionPerformed                                */
	/* Description :                                                       */
    /*              1. If no check in the GUI, return. Otherwise continue  */
	/*                 the action into the following                       */
    /*              2. Send the command to check the Array Status          */
    /*              3. If any array in the I/R/C/E/S status, show the      */
    /*                 message and return                                  */
    /*              4. Download the ROM image file into the RAID system    */
    /*                 show the progress of the updated ROM, and wait for  */
    /*                 the RAID controller restart to re-get the device    */
    /*                 data. If it failed, show warning dialog to inform   */
    /*                 the update ROM action failure                       */
    /*              5. Do the default action                               */
    /***********************************************************************/	
	void btnSubmit_actionPerformed(ActionEvent e) 
	{		
		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		boolean skipFlag = false;
		int counter = 0;

		if ( this.isCheck() )
		{
			int resultCmd = 1;
			boolean tmpBool = false;

			// check if the array is in the operation status
			if ( !ChcekArrayStatus() )
				skipFlag = true;
		
			// This runs at most one pass. Success sets skipFlag, and a failure raises counter to
			// 1, which sets it below.
			while ( !skipFlag )
			{
				// Set for the whole download and cleared after the loop on both success and
				// failure.
				SysInfo.DownloadROM = true;

				// The size is that of the path being sent, which may have been typed by hand.
				FileSize = new File(this.TextFieldPath.getText()).length();

				//Set the update ROM flash command
				resultCmd = ParsingCmd.setUpdateFirmware(this.TextFieldPath.getText(), (int)FileSize);
			
				// The progress dialog is sized from FileSize, which is taken as an int.
				DialogUpdateROM updatedlg = new DialogUpdateROM((int)FileSize, "Download firmware to RAID system");
				Dimension dlgSize = updatedlg.getPreferredSize();
				Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
				Point loc = this.getLocation();
	    		// Centres the dialog on the screen, then offsets it by the panel's location. For
	    		// example, a 1280x1024 screen, a 400x200 dialog and a panel at (0,0) give (440,
	    		// 412).
	    		updatedlg.setLocation((screenSize.width - dlgSize.width)/2 + loc.x, (screenSize.height - dlgSize.height)/2 + loc.y);
				updatedlg.setModal(true);
				updatedlg.pack();
				// The dialog is modal, so this call blocks until it closes, and only then is the
				// result read.
				updatedlg.show();
			
				updatedlg = null;

				// This result alone decides success. The value returned by setUpdateFirmware is
				// overwritten before it is read.
				resultCmd = UserInfo.clientComm.receiveUpdateROM();
				if ( resultCmd == 1 )
				{
					skipFlag = true;

					//Set MsgType message
					MsgType.PrintMsgArea.printNoParam(resultCmd, "NVRAM", "Download RAID System Firmware");
					
					//Download the ROM image file successfully. Send the update ROM command
					ParsingCmd.setUpdateROM();

					DialogWaitForRestart restartdlg = new DialogWaitForRestart(SysInfo.nMemSize);
					// The restart dialog is placed using the size of the progress dialog, not its
					// own.
					restartdlg.setLocation((screenSize.width - dlgSize.width)/2 + loc.x, (screenSize.height - dlgSize.height)/2 + loc.y);
					restartdlg.setModal(true);
					restartdlg.pack();
					restartdlg.show();
	    		
					restartdlg = null;

					//after getting the response, re-get the info.
					SearchTree.ReGetDeviceData();

					SearchTree.setParentLoc();
				}
				else counter ++;

				if ( counter == 1 )
				{
					skipFlag = true;
					counter = 0;

					//Set MsgType message
					MsgType.PrintMsgArea.printNoParam(resultCmd, "NVRAM", "Download RAID System Firmware");

					MsgType.PrintMsgDialog("ActionFail", "Download firmware failed", this.getSize(), this.getLocation());
				}
			} //end of while			

			SysInfo.DownloadROM = false;

			//Do the default flow
			setDisplay();
		} //end of if isCheck()

		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	/***********************************************************************/
	/* Function : btnDefault_actionPerformed                               */
	/* Description :                                                       */
    /*              Uncheck all of the items in the GUI and              */
	/*              set this item to be not checked                        */
    /*              Do the default action for the item                     */
    /***********************************************************************/
	void btnDefault_actionPerformed(ActionEvent e) 
	{
		// unCheck already clears the box, so enableConfig then disables the path controls and both
		// buttons.
		unCheck();
		ckbUpdateROM.setSelected(false);

		enableConfig();
	}
	
	/***********************************************************************/
	/* Function : ckbUpdateROM_actionPerformed                             */
	/* Description : Enable the configuration if the ckbUpdateROM is checked*/
    /***********************************************************************/
	void ckbUpdateROM_actionPerformed(ActionEvent e) 
	{
		enableConfig();
	}
	
	/***********************************************************************/
	/* Function : enableConfig                                 			   */
	/* Description : Enable the configuration of this GUI		           */
    /*				                      								   */
    /***********************************************************************/
	static void enableConfig()
	{
		int nCkbCount = 0;
		
		// For SCSI devices nCkbCount stays 0, so Update and Cancel stay disabled whatever the
		// check box shows.
		if ( !SysInfo.boScsiDevice )
		{
			//Update ROM
			if ( ckbUpdateROM.isSelected() )
			{
				btnPath.setEnabled(true);
				TextFieldPath.setEnabled(true);
				LabelROMPath.setEnabled(true);
				LabelFileSize.setEnabled(true);
				nCkbCount++;
			}
			else
			{
				btnPath.setEnabled(false);
				TextFieldPath.setEnabled(false);
				LabelROMPath.setEnabled(false);
				LabelFileSize.setEnabled(false);
			}
		}

		if ( nCkbCount == 0 )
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
	
	/***********************************************************************/
	/* Function : btnPath_actionPerformed   								   */
	/* Description : Choose the ROM image file and read its size		   */
    /*				                      								   */
    /***********************************************************************/
	void btnPath_actionPerformed(ActionEvent e) 
	{
		String szTmp = TextFieldPath.getText();

		//Open FileChooser dialog to choose the ROM image file
		JFileChooser fc = new JFileChooser();
		// The chooser opens in the directory named by the current path text.
		File file = new File(szTmp);
		fc.setAcceptAllFileFilterUsed(false);
		fc.setCurrentDirectory(file);
		int returnVal = fc.showOpenDialog(null);

		// Cancelling the chooser disables Update and Cancel even if the box is ticked.
		if ( returnVal == fc.APPROVE_OPTION )
		{ 
			file = fc.getSelectedFile();
			
			try
			{
				// If opening the file fails, the label keeps its previous value, while the path and
				// buttons below are still updated. Submit measures the path again.
				RandomAccessFile rf = new RandomAccessFile(file, "r");
				
				FileSize = rf.length();
				LabelFileSize.setText("ROM Size : " + FileSize +" Bytes");
				rf.close();
			}
			catch (IOException IOe)
			{}

			TextFieldPath.setText(file.getPath());
			btnSubmit.setEnabled(true);
			btnDefault.setEnabled(true);
		}
		else
		{
			btnSubmit.setEnabled(false);
			btnDefault.setEnabled(false);
		}
		fc = null;
		file = null;
	}
}

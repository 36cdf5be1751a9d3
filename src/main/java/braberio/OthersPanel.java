/*
 * Builds a settings panel for a monitor delay in seconds and an on/off terminal connection,
 * starting from the values in the shared BrabeRio.list. Clicking a radio button or releasing a key
 * in the delay field sets IsChanged, and UIStatus then enables Submit. Submit checks the range and
 * writes the values into the shared list and into XportInfo.XportConfigInfo. It then uploads that
 * array to BrabeRio.list.IPAddr with an UploadProcess and waits for it to finish, logs the
 * outcome, and on success shows a restart dialog and refreshes the tree. Cancel only logs out open
 * sessions and refreshes the tree; it leaves the shared values alone.
 */
package braberio;

import SelvaVik.ByteOp;

import MelleVel.DialogShowProcess;
import MelleVel.SearchTree;
import MelleVel.UserInfo;

import ElvaLio.MainController;
import ElvaLio.MsgType;

import LordeRix.DebugInfo;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.text.NumberFormatter;

public class OthersPanel extends JPanel
{
	/**
	 * Turns the delay into the two bytes stored in the config array.
	 */
	ByteOp bp = new ByteOp();

	GridBagLayout gridBagLayout2 = new GridBagLayout();
	JScrollPane SclMainPane1 = new JScrollPane();
    JPanel CmdPanel = new JPanel();
    JButton CancelBtn = new JButton();
    JButton SubmitBtn = new JButton();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JLabel Label42 = new JLabel();
    JRadioButton DisabledTCButton = new JRadioButton();
    JLabel Label45 = new JLabel();
    JRadioButton EnableTCButton = new JRadioButton();
    JFormattedTextField MonitorDeltaField;
    JLabel Label43 = new JLabel();
    JLabel Label41 = new JLabel();
    JLabel Label44 = new JLabel();
    JPanel MainPanel = new JPanel();

	/**
	 * The terminal connection choice waiting to be submitted, where true means enabled; it starts
	 * from BrabeRio.list.enTerm, and only the radio handlers change it afterwards.
	 */
	private boolean ConnectionStatus;

	/**
	 * True once the user touches a control; UIStatus copies it into the Submit button's enabled
	 * state.
	 */
	private boolean IsChanged;

    /**
     * These fields are static, so each newly built panel overwrites them with adapters bound to
     * itself; the remove calls in jbInit pass the reference held before that, which is null the
     * first time.
     */
    static OthersPanel_CancelBtn_actionAdapter CancelBtnListener;
    static OthersPanel_SubmitBtn_actionAdapter SubmitBtnListener;
    static OthersPanel_DisabledTCButton_actionAdapter DisabledTCButtonListener;
    static OthersPanel_EnableTCButton_actionAdapter EnableTCButtonListener;

    public OthersPanel()
    {
        // A failure in jbInit is only printed, and the panel keeps whatever components were set up
        // before the failure.
        try 
        {
            jbInit();
			}
        catch (Exception ex) 
        {
            ex.printStackTrace();
  		}
	}

    void jbInit() throws Exception 
    {
        // The formatter has no range limits; the 30..32767 check happens only in SubmitFunc.
        // setAllowsInvalid(false) refuses any edit that does not parse as a number, and overwrite
        // mode replaces characters instead of inserting them.
        DecimalFormat decimalFormat = new DecimalFormat();
        NumberFormatter textFormatter = new NumberFormatter(decimalFormat);
        textFormatter. setOverwriteMode( true );
        textFormatter.setAllowsInvalid( false );
        MonitorDeltaField = new JFormattedTextField( textFormatter );

	    this.setLayout(gridBagLayout2);
		this.setPreferredSize(new Dimension(400, 360));
		SclMainPane1.setPreferredSize(new Dimension(360, 280));

        CancelBtn.setFont(new Font("Dialog", 1, 12));
        CancelBtn.setText("Cancel");
        CancelBtn.removeActionListener(CancelBtnListener);
        CancelBtnListener = null;
        CancelBtnListener = new OthersPanel_CancelBtn_actionAdapter(this);
        CancelBtn.addActionListener(CancelBtnListener);

        SubmitBtn.setFont(new Font("Dialog", 1, 12));
        SubmitBtn.setText("Submit");
        SubmitBtn.removeActionListener(SubmitBtnListener);
        SubmitBtnListener = null;
        SubmitBtnListener = new OthersPanel_SubmitBtn_actionAdapter(this);
        SubmitBtn.addActionListener(SubmitBtnListener);

		Label42.setFont(new Font("Dialog", 0, 12));
		Label42.setText("Delta times:  ");

        DisabledTCButton.setFont(new Font("Dialog", 0, 12));
        DisabledTCButton.setText("Disabled.");
        DisabledTCButton.removeActionListener(DisabledTCButtonListener);
        DisabledTCButtonListener = null;
        DisabledTCButtonListener = new OthersPanel_DisabledTCButton_actionAdapter(this);
        DisabledTCButton.addActionListener(DisabledTCButtonListener);

        Label45.setFont(new Font("Dialog", 1, 12));
        Label45.setText("Back to default value:");

        EnableTCButton.setFont(new Font("Dialog", 0, 12));
        EnableTCButton.setText("Enabled.");
        EnableTCButton.removeActionListener(EnableTCButtonListener);
        EnableTCButtonListener = null;
        EnableTCButtonListener = new OthersPanel_EnableTCButton_actionAdapter(this);
        EnableTCButton.addActionListener(EnableTCButtonListener);

		// The two radio buttons are not in a ButtonGroup, so this code and both radio handlers
		// keep them exclusive by hand.
		if(BrabeRio.list.enTerm == true)
		{
			ConnectionStatus = true;
			EnableTCButton.setSelected(true);
			DisabledTCButton.setSelected(false);
		}
		else
		{
			ConnectionStatus = false;
			EnableTCButton.setSelected(false);
			DisabledTCButton.setSelected(true);
		}

        MonitorDeltaField.setFont(new Font("Dialog", 0, 12));
        MonitorDeltaField.setPreferredSize(new Dimension(50, 20));
        MonitorDeltaField.addKeyListener(new OthersPanel_MonitorDeltaField_keyAdapter(this));
		int iValue = 0;
        // The field shows the value last held in the shared list, not a value read from the
        // device.
        iValue = BrabeRio.list.monitorDelayTime;
        MonitorDeltaField.setValue( new Integer( iValue ) );
		MonitorDeltaField.setColumns(5);

        Label43.setFont(new Font("Dialog", 0, 12));
        Label43.setText("Sec.");

        Label41.setFont(new Font("Dialog", 1, 12));
        Label41.setText("Monitor_Delta Setting: ");

        Label44.setFont(new Font("Dialog", 1, 12));
        Label44.setText("Terminal Connection: ");

        MainPanel.setFont(new Font("Dialog", 0, 12));
        MainPanel.setPreferredSize(new Dimension(300, 260));
        MainPanel.setLayout(gridBagLayout1);

        // The scroll pane in row 0 takes all the extra space, while the Cancel/Submit row sits at
        // the bottom right and does not stretch.
        this.add(SclMainPane1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
        SclMainPane1.getViewport().add(MainPanel, null);
        this.add(CmdPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
        CmdPanel.add(CancelBtn, null);
        CmdPanel.add(SubmitBtn, null);

        // MainPanel grid: row 0 is the delta heading; row 1 has the label, field and "Sec." in
        // columns 1-4; row 2 is the terminal heading; row 3 has Enabled in column 1 and Disabled
        // from column 2 spanning 4; row 4 is the hidden default label.
        MainPanel.add(Label41, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 2, 2), 10, 3));
        MainPanel.add(Label42, new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 1, 0), 5, 3));
        MainPanel.add(Label44, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 2, 2), 10, 3));
        MainPanel.add(EnableTCButton, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 1, 0), 5, 3));
        MainPanel.add(Label45, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 2, 2), 10, 3));
        MainPanel.add(DisabledTCButton, new GridBagConstraints(2, 3, 4, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 1, 1), 5, 3));
        MainPanel.add(MonitorDeltaField, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 1, 0), 5, 3));
        MainPanel.add(Label43, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 1, 1), 10, 3));
        
		// Submit starts disabled, so nothing can be sent until a control is touched.
		IsChanged = false;
		UIStatus(IsChanged);

		// the "Back to default value" label is not shown
		Label45.setVisible(false);


	}

    /**
     * Toggles Submit only; no shown code ever disables Cancel.
     */
    private void UIStatus(boolean flag)
    {
		SubmitBtn.setEnabled(flag);
	}

    /**
     * Values outside 30..32767 show an error and return false with nothing changed. Otherwise the
     * shared list is updated before the upload, so it keeps the new values even if the upload
     * fails.
     */
    private boolean SubmitFunc()
    {

        int i = 0;
		String msgStr = new String();
		Object[] options = {"OK"};

        // Casting to Number accepts whatever numeric type the formatter returns for the edited
        // text.
        int intValue = ((Number)MonitorDeltaField.getValue()).intValue();
		
		// Both bounds are inclusive, so 30 and 32767 are accepted. Bit 15 of the two bytes written
		// below is the sign flag of ByteOp, so a larger value reads back wrong (60000 as 27232).
		if(intValue < 30)
		{
            msgStr = "The MONITOR_DELTA time must larger than 30 sec.\r\n";
            JOptionPane.showOptionDialog(null, msgStr, "Error",
                                         JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
                                         null,
                                         options, options[0]);

            return false;
		}
		else if(intValue > 32767)
		{
            msgStr = "The MONITOR_DELTA time must smaller than 32767 sec.\r\n";
            JOptionPane.showOptionDialog(null, msgStr, "Error",
                                         JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
                                         null,
                                         options, options[0]);

            return false;
        }

		// Example: 300 passes both checks and is stored in the shared list, and its two bytes go
		// to offsets 64 and 65 of the config array; offset 71 gets 0x01 for enabled or 0x00 for
		// disabled.
		byte[] b2 = new byte[2];

		BrabeRio.list.monitorDelayTime = intValue;
		bp.intToB2(intValue, b2, 0);
		XportInfo.XportConfigInfo[64] = b2[0];
		XportInfo.XportConfigInfo[65] = b2[1];

		if(ConnectionStatus == true) {
			XportInfo.XportConfigInfo[71] = 0x01;
			BrabeRio.list.enTerm = true;
		}
		else
		{
			XportInfo.XportConfigInfo[71] = 0x00;
			BrabeRio.list.enTerm = false;
		}

        // The whole shared config array is sent, so every other byte already in it goes out
        // unchanged along with these three.
        return UploadFunc(XportInfo.XportConfigInfo);

    }

	/**
	 * Blocks the calling thread, which is the Swing event thread when called from a button, until
	 * the upload thread ends; the panel cannot repaint while it waits.
	 */
	private boolean UploadFunc(byte[] bArray)
	{
		UploadProcess up;

		String msgStr = new String();
		Object[] options = {"OK"};

		setBusyCursor();
		up = new UploadProcess(BrabeRio.list.IPAddr, bArray);

		try
		{
			// join waits for the upload thread to finish. A NullPointerException here can only
			// come from UploadProcessThread being null, and both catches return false without
			// showing the error dialog.
			up.UploadProcessThread.join();
			up.UploadProcessThread.interrupt();
		}
		catch (InterruptedException ie) 
		{
            if( DebugInfo.dFlag )
                System.out.println("RecPacket Thread Interrupted");

			return false;

		}
		catch (NullPointerException ne) 
		{
            if( DebugInfo.dFlag )
                System.out.println("NULL Pointer In RecTCPPacket");

			return false;
		}

		setDefaultCursor();
		// retFlag is the only success signal read; on success the upload's socket is closed here,
		// and a failure to close is only printed in debug mode.
		if(up.retFlag)
		{
			try
			{
				if(up.socket != null)
					up.socket.close();
			}
			catch (Exception e) 
			{
                if( DebugInfo.dFlag )
                    System.out.println("To close sock was failed!!");
			}
			up = null;
			return true;
		}

		up = null;
        msgStr = "The upload function was failed.\r\n";
        JOptionPane.showOptionDialog(null, msgStr, "Error",
                                         JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
                                         null,
                                         options, options[0]);

		return false;

	}

    private void setBusyCursor()
    {
        Cursor c = new Cursor(Cursor.WAIT_CURSOR);
        this.setCursor(c);
    }

    private void setDefaultCursor()
    {
        Cursor c2 = new Cursor(Cursor.DEFAULT_CURSOR);
        this.setCursor(c2);
    }

    /**
     * Cancel does not reset the field, the radio buttons or IsChanged. It closes any open RAID or
     * regular session, then calls SearchTree.reClick with the shared enTerm, which still holds the
     * last submitted value.
     */
    void CancelBtn_actionPerformed(ActionEvent e)
    {
		if( UserInfo.RAIDisConnected() )
			MainController.logoutRaidAction();
			
		if( UserInfo.isConnected() )
			MainController.logoutAction();

		SearchTree.reClick(2,BrabeRio.list.enTerm);

    }

    
    void SubmitBtn_actionPerformed(ActionEvent e)
    {
        // The value is read before SubmitFunc, so the log line reports what was entered even when
        // the range check rejects it.
        int intValue = ((Number)MonitorDeltaField.getValue()).intValue();
		
		// Sessions are logged out before the upload, whether the submit later succeeds or fails.
		if( UserInfo.RAIDisConnected() )
			MainController.logoutRaidAction();
		if( UserInfo.isConnected() )
			MainController.logoutAction();

        setBusyCursor();
		// On success the log lines use status 1 and a restart wait dialog opens for the device
		// address; on failure the same lines are logged with status 0 and no dialog opens.
		if(SubmitFunc())
		{
            MsgType.PrintMsgArea.printInteger( 1, "Other Settings about network port"," Monitor_Delta times: ", intValue );

			if(ConnectionStatus == true)
                MsgType.PrintMsgArea.printEnableorDisable( 1, "Other Settings about network port", " Terminal Connection ", true );
			else
                MsgType.PrintMsgArea.printEnableorDisable( 1, "Other Settings about network port", " Terminal Connection ", false );

    		new DialogShowProcess("Wait for restart...", BrabeRio.list.IPAddr, 1);

			SearchTree.reClick(2, BrabeRio.list.enTerm);			
		}
		else
		{
            MsgType.PrintMsgArea.printInteger( 0, "Other Settings about network port", " Monitor_Delta times: ", intValue );

			if(ConnectionStatus == true)
                MsgType.PrintMsgArea.printEnableorDisable( 0, "Other Settings about network port", " Terminal Connection ", true );
			else
                MsgType.PrintMsgArea.printEnableorDisable( 0, "Other Settings about network port", " Terminal Connection ", false );

		}
        // UploadFunc already restores the cursor on its normal path; this call also covers the
        // case where SubmitFunc rejects the range and its early returns.
        setDefaultCursor();

		// Submit is disabled again even after a failed or rejected attempt, so the user must touch
		// a control again to retry.
		IsChanged = false;
		UIStatus(IsChanged);

    }

    /**
     * Choosing Enabled when it is already selected still counts as a change and enables Submit.
     */
    void EnableTCButton_actionPerformed(ActionEvent e)
    {
		ConnectionStatus = true;

        EnableTCButton.setSelected(true);
        DisabledTCButton.setSelected(false);

		IsChanged = true;
		UIStatus(IsChanged);

    }

    void DisabledTCButton_actionPerformed(ActionEvent e)
    {

		ConnectionStatus = false;

        EnableTCButton.setSelected(false);
        DisabledTCButton.setSelected(true);

		IsChanged = true;
		UIStatus(IsChanged);

    }

    /**
     * Any key release counts, including arrow keys or Tab, so Submit can become enabled while the
     * value stays the same.
     */
    void MonitorDeltaField_keyReleased(KeyEvent e)
    {		
		IsChanged = true;
		UIStatus(IsChanged);
    }


}

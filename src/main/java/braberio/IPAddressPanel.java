/*
 * Builds a form that shows the network port's current addressing from BrabeRio.list and lets the
 * user choose DHCP or static addressing, edit the IP, subnet, gateway and DNS fields, and send the
 * result to the device. Typing in a field or clicking a radio button sets IsChanged, and UIStatus
 * uses that flag to enable Submit. Submit asks for confirmation, logs out of open connections, and
 * validates each field with IPAddressParse into the shared IPbyte buffer. The bytes are copied
 * into fixed slots of XportInfo.XportConfigInfo, and that array is uploaded through UploadProcess.
 * After a successful upload the panel reports the outcome, clears the main frame's RAID and config
 * widgets, and calls MainController.setNetwork.
 */
package braberio;

import MelleVel.DialogShowProcess;
import MelleVel.MainFrame;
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

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Panel for choosing DHCP or static addressing and a DNS server for the network port, then
 * uploading the result to the device. Initial values come from BrabeRio.list.
 */
public class IPAddressPanel extends JPanel{

    public static boolean ipFlag;
    /**
     * Holds BrabeRio.list.IPAddr, not the field's text. It is read again in UploadFunc, so the
     * upload goes to the device's current address even when the user has typed a new static IP.
     */
    private String IP_Str = new String();
	JScrollPane ScpMainPane = new JScrollPane();
	JTextField GatewayField = new JTextField();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
	JLabel Label4 = new JLabel();
	JLabel Label3 = new JLabel();
	JLabel Label6 = new JLabel();
	JTextField IPAddressField = new JTextField();
	JLabel Label1 = new JLabel();
	JLabel jLabel1 = new JLabel();
	JLabel Label2 = new JLabel();
	JPanel MainPanel = new JPanel();
	JLabel Label5 = new JLabel();
	JTextField DNSServerField = new JTextField();
	JRadioButton StaticIPButton = new JRadioButton();
	JTextField SubnetField = new JTextField();
	JRadioButton DHCPButton = new JRadioButton();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	JPanel CmdPanel = new JPanel();
	JButton CancelBtn = new JButton();
	JButton SubmitBtn = new JButton();

    /**
     * Set by every key release in the four text fields, including keys that leave the text
     * unchanged, and by both radio buttons. It is cleared after initial loading and at the end of
     * every Submit, so Submit is enabled only between an edit and the next submit.
     */
    private boolean IsChanged;
    /**
     * True means DHCP. It is set from BrabeRio.list.enDHCP at start and then by the radio
     * buttons.
     */
    private boolean IPStatus;
    /**
     * 1 selects the DHCP branch in SubmitFunc and 0 the static branch. It starts from the
     * device's DHCP state and is then written by the radio button handlers.
     */
    private int DHCPStatus;
    /**
     * Output buffer of IPAddressParse, one byte per dotted part. Each parse overwrites it, so
     * SubmitFunc copies it into XportConfigInfo before parsing the next field. A parse that fails
     * partway leaves the earlier parts written.
     */
    private byte[] IPbyte = new byte[4];

    /**
     * These are static, so each new panel replaces the references, and the fields always point at
     * the listeners of the most recently built panel.
     */
    static IPAddressPanel_StaticIPButton_actionAdapter StaticIPButtonListener;
    static IPAddressPanel_DHCPButton_actionAdapter DHCPButtonListener;
    static IPAddressPanel_CancelBtn_actionAdapter CancelBtnListener;
    static IPAddressPanel_SubmitBtn_actionAdapter SubmitBtnListener;

	/**
	 * jbInit reads BrabeRio.list, so the list must be filled before construction. Any exception is
	 * printed and leaves the panel only partly built.
	 */
	public IPAddressPanel() {
		try {
			jbInit();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds the components, sets their fonts and listeners, and lays them out. The initial values
	 * are loaded last, because IPAddressStatus and UIStatus need the buttons and fields to exist.
	 */
	void jbInit() throws Exception {
		this.setLayout(gridBagLayout2);
		this.setPreferredSize(new Dimension(400, 360));
		GatewayField.setFont(new java.awt.Font("Dialog", 0, 12));
		GatewayField.setPreferredSize(new Dimension(96, 20));
        GatewayField.addKeyListener(new IPAddressPanel_GatewayField_keyAdapter(this));
        Label4.setFont(new java.awt.Font("Dialog", 0, 12));
		Label4.setText("Gateway: ");
		Label3.setFont(new java.awt.Font("Dialog", 0, 12));
		Label3.setText("Subnet: ");
		Label6.setFont(new java.awt.Font("Dialog", 0, 12));
		Label6.setText("DNS Server: ");
        IPAddressField.setFont(new java.awt.Font("Dialog", 0, 12));
		IPAddressField.setPreferredSize(new Dimension(96, 20));
        // The IP field shows the stored address even in DHCP mode, where IPAddressStatus disables
        // it.
        IP_Str = BrabeRio.list.IPAddr;
        IPAddressField.setText(IP_Str);
        IPAddressField.addKeyListener(new IPAddressPanel_IPAddressField_keyAdapter(this));

		Label1.setFont(new java.awt.Font("Dialog", 1, 12));
		Label1.setText("IP Address Setting: ");
		jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
		jLabel1.setText("");
		Label2.setFont(new java.awt.Font("Dialog", 0, 12));
		Label2.setText("IP Address: ");
		MainPanel.setFont(new java.awt.Font("Dialog", 0, 12));
		MainPanel.setPreferredSize(new Dimension(300, 260));
		MainPanel.setToolTipText("");
		MainPanel.setLayout(gridBagLayout1);
        Label5.setFont(new java.awt.Font("Dialog", 1, 12));
		Label5.setText("DNS Server Setting: ");
		DNSServerField.setFont(new java.awt.Font("Dialog", 0, 12));
		DNSServerField.setPreferredSize(new Dimension(96, 20));
        DNSServerField.setText(BrabeRio.list.DNServer);
        DNSServerField.addKeyListener(new IPAddressPanel_DNSServerField_keyAdapter(this));
        StaticIPButton.setFont(new java.awt.Font("Dialog", 0, 12));
		StaticIPButton.setActionCommand("StaticIPButton");
		StaticIPButton.setText("Static IP");
        // The button is new for this instance, so removing the static listener, which belongs to
        // any earlier panel, finds nothing on it. The static field is then pointed at this panel's
        // listener.
        StaticIPButton.removeActionListener(StaticIPButtonListener);
        StaticIPButtonListener = null;
		StaticIPButtonListener = new IPAddressPanel_StaticIPButton_actionAdapter(this);
        StaticIPButton.addActionListener(StaticIPButtonListener);
        SubnetField.setFont(new java.awt.Font("Dialog", 0, 12));
		SubnetField.setPreferredSize(new Dimension(96, 20));
        SubnetField.addKeyListener(new IPAddressPanel_SubnetField_keyAdapter(this));
        DHCPButton.setFont(new java.awt.Font("Dialog", 0, 12));
		DHCPButton.setActionCommand("DHCPButton");
		DHCPButton.setText("DHCP ");
		DHCPButton.removeActionListener(DHCPButtonListener);
        DHCPButtonListener = null;
		DHCPButtonListener = new IPAddressPanel_DHCPButton_actionAdapter(this);
        DHCPButton.addActionListener(DHCPButtonListener);
		ScpMainPane.setOpaque(true);
		ScpMainPane.setPreferredSize(new Dimension(360, 280));
        CancelBtn.setFont(new java.awt.Font("Dialog", 1, 12));
		CancelBtn.setText("Cancel");
        CancelBtn.removeActionListener(CancelBtnListener);
        CancelBtnListener = null;
		CancelBtnListener = new IPAddressPanel_CancelBtn_actionAdapter(this);
		CancelBtn.addActionListener(CancelBtnListener);
		SubmitBtn.setFont(new java.awt.Font("Dialog", 1, 12));
		SubmitBtn.setText("Submit");
        SubmitBtn.removeActionListener(SubmitBtnListener);
        SubmitBtnListener = null;
		SubmitBtnListener = new IPAddressPanel_SubmitBtn_actionAdapter(this);
		SubmitBtn.addActionListener(SubmitBtnListener);
		// The scroll pane has weight 1.0 in both directions, so it takes all extra space. CmdPanel
		// keeps its preferred size in the bottom-right cell below it.
		this.add(ScpMainPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
				,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
		ScpMainPane.getViewport().add(MainPanel, null);
		// MainPanel is a grid of rows 0 to 8: the section headers and radio buttons are in column
		// 0, and each field label is right-aligned in column 0 next to its field in column 1.
		MainPanel.add(Label1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 2, 2), 5, 3));
		MainPanel.add(DHCPButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 2), 5, 3));
		MainPanel.add(StaticIPButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 5, 3));
        MainPanel.add(Label2, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 2, 2), 5, 3));
        MainPanel.add(IPAddressField, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 2, 2), 50, 3));
		MainPanel.add(Label3, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
				,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 2, 2), 5, 3));
        MainPanel.add(SubnetField, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 2, 2), 50, 3));
        MainPanel.add(Label4, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
                ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 2, 2), 5, 3));
        MainPanel.add(GatewayField, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 2, 2), 50, 3));
        MainPanel.add(Label5, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 2, 2), 5, 3));
        MainPanel.add(Label6, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0
                ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 2, 2), 5, 3));
        MainPanel.add(DNSServerField, new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 2, 2), 50, 3));
        MainPanel.add(jLabel1, new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 15, 5), 5, 3));
		this.add(CmdPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
		CmdPanel.add(CancelBtn, null);
		CmdPanel.add(SubmitBtn, null);

        // --------------------- Initial Values ---------------------------
        if(BrabeRio.list.enDHCP){
            // With DHCP on, subnet and gateway start empty; a static choice loads them from the
            // list.
            IPStatus = true;
            SubnetField.setText("");
            GatewayField.setText("");
        }
        else{
            IPStatus = false;
            SubnetField.setText(BrabeRio.list.Subnet);
            GatewayField.setText(BrabeRio.list.GatewayIP);
        }

        // DHCPStatus is kept as 1 or 0 alongside IPStatus, because SubmitBtn_actionPerformed and
        // SubmitFunc branch on the integer.
        DHCPStatus = IPStatus ? 1 : 0;
        IPAddressStatus(IPStatus);
        // setText fires no key events, so the form starts unchanged and Submit starts disabled.
        IsChanged = false;
        UIStatus(IsChanged);
	}

    /**
     * There is no button group; exclusivity between the two radio buttons comes from setting both
     * selections here. With flag true (DHCP), the static address labels and fields are disabled
     * and the DNS field stays editable.
     */
    private void IPAddressStatus(boolean flag){
        DHCPButton.setSelected(flag);
        StaticIPButton.setSelected(!flag);
        Label2.setEnabled(!flag);
        Label3.setEnabled(!flag);
        Label4.setEnabled(!flag);
        IPAddressField.setEnabled(!flag);
        SubnetField.setEnabled(!flag);
        GatewayField.setEnabled(!flag);
    }

    /**
     * Submit is enabled exactly when flag is true; Cancel is never touched here.
     */
    private void UIStatus(boolean flag){
        SubmitBtn.setEnabled(flag);
    }

    /**
     * Logs out of the RAID connection and then the main connection, whichever are open, before
     * calling SearchTree.reClick with the terminal flag from the list.
     */
    void CancelBtn_actionPerformed(ActionEvent e){
        if(UserInfo.RAIDisConnected()){
            MainController.logoutRaidAction();
        }
        if(UserInfo.isConnected()){
            MainController.logoutAction();
        }
        SearchTree.reClick(2, BrabeRio.list.enTerm);
    }

    /**
     * Any key release counts as a change; the text itself is checked only at submit time.
     */
    void IPAddressField_keyReleased(KeyEvent e){
        IsChanged = true;
        UIStatus(IsChanged);
    }

    void SubnetField_keyReleased(KeyEvent e){
        IsChanged = true;
        UIStatus(IsChanged);
    }

    void GatewayField_keyReleased(KeyEvent e){
        IsChanged = true;
        UIStatus(IsChanged);
    }

    void DNSServerField_keyReleased(KeyEvent e){
        IsChanged = true;
        UIStatus(IsChanged);
    }

    /**
     * Switches to DHCP mode by setting DHCPStatus to 1, which SubmitFunc reads, and counts as a
     * change even if DHCP was already selected.
     */
    void DHCPButton_actionPerformed(ActionEvent e){
        DHCPStatus = 1;
        IPStatus = true;
        IPAddressStatus(IPStatus);
        IsChanged = true;
        UIStatus(IsChanged);
    }

    /**
     * Switches to static mode by setting DHCPStatus to 0, so SubmitFunc will parse and write the
     * IP, subnet and gateway fields.
     */
    void StaticIPButton_actionPerformed(ActionEvent e){
        DHCPStatus = 0;
        IPStatus = false;
        IPAddressStatus(IPStatus);
        IsChanged = true;
        UIStatus(IsChanged);
    }

    /**
     * Confirms with the user, then validates and uploads through SubmitFunc, logs either the
     * applied or the failed settings, and finally clears IsChanged. Answering No or closing the
     * dialog skips straight to the reset, which disables Submit without sending anything.
     */
    void SubmitBtn_actionPerformed(ActionEvent e){
        String szTmp = new String();
        Object[] options = {"Yes",
                            "No"    };
        int result = JOptionPane.showOptionDialog(this,
                        "If you want to change the settings about network, you would re-assign " +
                        "\n\r" + "the ip address range then re-search in this range. " +
                        "\n\r" + "Do you want to continue?",
                        "Information",
                        JOptionPane.DEFAULT_OPTION,
                        JOptionPane.INFORMATION_MESSAGE,
                        null,
                        options,
                        options[1]);
        // Index 0 is "Yes". Closing the dialog returns JOptionPane.CLOSED_OPTION (-1), which is
        // handled like "No".
        if(result == 0){
            if(UserInfo.RAIDisConnected()){
                MainController.logoutRaidAction();
            }
            if(UserInfo.isConnected()){
                MainController.logoutAction();
            }
            setBusyCursor();
            if(SubmitFunc()){
                // In static mode the typed IP is passed to DialogShowProcess, in DHCP mode an
                // empty string. Result lines use level 1, and only the settings that apply to the
                // chosen mode are logged.
                if(DHCPStatus == 0){
                    szTmp = IPAddressField.getText();
                    new DialogShowProcess("Wait for restart...", BrabeRio.list.MacIPbArray, szTmp);
                    MsgType.PrintMsgArea.printEnableorDisable(1, "Network Settings(for Network_Port)", " DHCP: ", false);
                    MsgType.PrintMsgArea.printString(1, "Network Settings(for Network_Port)", " Static IP -- IP Address: ", szTmp);
                    MsgType.PrintMsgArea.printString(1, "Network Settings(for Network_Port)", " Static IP -- Subnet Address: ", SubnetField.getText());
                    MsgType.PrintMsgArea.printString(1, "Network Settings(for Network_Port)", " Static IP -- Gateway Address: ", GatewayField.getText());
                    MsgType.PrintMsgArea.printString(1, "Network Settings(for Network_Port)", " DNS IP Address: ", DNSServerField.getText());
                }
                else{
                    szTmp = "";
                    new DialogShowProcess("Wait for restart...", BrabeRio.list.MacIPbArray, szTmp);
                    MsgType.PrintMsgArea.printEnableorDisable(1, "Network Settings(for Network_Port)", " DHCP: ", true);
                    MsgType.PrintMsgArea.printString(1, "Network Settings(for Network_Port)", " DNS IP Address: ", DNSServerField.getText());
                }
                // Reads the static chIPProcess result after the DialogShowProcess above. An
                // address found on the port is shown; otherwise a warning is shown with the MAC
                // from BrabeRio.list.
                if(DialogShowProcess.chIPProcess.ipIsExist){
                    JOptionPane.showMessageDialog(this, "The network port(MAC: " + BrabeRio.list.MacIP + ")\r\n" + "ip address is "
                        + DialogShowProcess.chIPProcess.szExistIP + ".\r\n", "Information", JOptionPane.INFORMATION_MESSAGE);
                }
                else{
                    String msgStr = "Warning: \r\n" +
                                    "  The warning status among the following points was happened: \r\n" +
                                    "    1. The IP address cann't reach. \r\n" +
                                    "    2. The DHCP server wasn't exist. \r\n" +
                                    "  Then, you should check the status of network. Or, use assign \r\n" +
                                    "  ip address function to allocate a useful ip address. \r\n" +
                                    "  ( Ps.MAC Address: " + BrabeRio.list.MacIP + " )\r\n";
                    JOptionPane.showMessageDialog(this, msgStr, "Warning", JOptionPane.WARNING_MESSAGE);
                }
                // After an upload the current connection view no longer applies, so the RAID
                // selector and config panel are removed before MainController.setNetwork.
                MainFrame.leftPanel.remove(MainFrame.raidarrayLabel);
                MainFrame.leftPanel.remove(MainFrame.cobRaidArray);
                MainFrame.leftPanel.updateUI();
                MainFrame.configPanel.removeAll();
                MainFrame.configPanel.updateUI();
                MainController.setNetwork();
            }
            else{
                // Failed validation or upload: the same settings are logged with level 0 instead
                // of 1.
                if(DHCPStatus == 0){
                    MsgType.PrintMsgArea.printEnableorDisable(0, "Network Settings about Network_Port", " DHCP: ", false);
                    MsgType.PrintMsgArea.printString(0, "Network Settings about Network_Port)", " Static IP -- IP Address: ", IPAddressField.getText());
                    MsgType.PrintMsgArea.printString(0, "Network Settings about Network_Portt", " Static IP -- Subnet Address: ", SubnetField.getText());
                    MsgType.PrintMsgArea.printString(0, "Network Settings about Network_Port", " Static IP -- Gateway Address: ", GatewayField.getText());
                    MsgType.PrintMsgArea.printString(0, "Network Settings about Network_Port", " DNS IP Address: ", DNSServerField.getText());
                }
                else{
                    MsgType.PrintMsgArea.printEnableorDisable(0, "Network Settings about Network_Port", " DHCP: ", true);
                    MsgType.PrintMsgArea.printString(0, "Network Settings about Network_Port", " DNS IP Address: ", DNSServerField.getText());
                }
            }
            setDefaultCursor();
        }
        // Runs on every path, so Submit is disabled until the next edit even after a failure.
        IsChanged = false;
        UIStatus(IsChanged);
    }

    /**
     * Fills the shared XportConfigInfo array from the form and uploads it. Returns false at the
     * first field that fails IPAddressParse, after showing an error, so nothing is sent in that
     * case. If IsChanged is false, the array is uploaded unchanged.
     */
    private boolean SubmitFunc(){
        int i = 0;
        String szTmp = new String();
        String errmsg = new String();
        XportInfo xInfo = BrabeRio.xInfo;

        if(IsChanged){
            if(DHCPStatus == 1){
                // In DHCP mode slots 0 to 3 are zeroed and slots 6 and 12 to 15 keep their
                // previous values.
                XportInfo.XportConfigInfo[0] = 0;
                XportInfo.XportConfigInfo[1] = 0;
                XportInfo.XportConfigInfo[2] = 0;
                XportInfo.XportConfigInfo[3] = 0;
            }
            else{
                // -------------- Get IP Address ------------------
                szTmp = IPAddressField.getText();
                // Each field is parsed and its IPbyte result is copied out before the next field
                // is parsed, because the next parse overwrites IPbyte.
                if(!IPAddressParse(szTmp)) {
                    errmsg = "IP address error!! Please check it.";
                    JOptionPane.showMessageDialog(this, errmsg, "Error", JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                XportInfo.XportConfigInfo[0] = IPbyte[0];
                XportInfo.XportConfigInfo[1] = IPbyte[1];
                XportInfo.XportConfigInfo[2] = IPbyte[2];
                XportInfo.XportConfigInfo[3] = IPbyte[3];
                // -------------- Get Subnet Address ---------------
                szTmp = SubnetField.getText();
                if(!IPAddressParse(szTmp)) {
                    errmsg = "Subnet IP address error!! Please check it.";
                    JOptionPane.showMessageDialog(this, errmsg, "Error", JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                // The subnet goes in as one byte from SubnetStrToByte, not as four bytes. The mask
                // is first checked with IPAddressParse only for format.
                XportInfo.XportConfigInfo[6] = SubnetStrToByte(szTmp);

                // -------------- Get Gateway Address ---------------
                szTmp = GatewayField.getText();
                if(!IPAddressParse(szTmp)) {
                    errmsg = "Gateway IP address error!! Please check it.";
                    JOptionPane.showMessageDialog(this, errmsg, "Error", JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                // The gateway occupies slots 12 to 15, in the same part order as the IP address in
                // slots 0 to 3.
                XportInfo.XportConfigInfo[12] = IPbyte[0];
                XportInfo.XportConfigInfo[13] = IPbyte[1];
                XportInfo.XportConfigInfo[14] = IPbyte[2];
                XportInfo.XportConfigInfo[15] = IPbyte[3];
            }
            // -------------- Get DNS Address ---------------
            szTmp = DNSServerField.getText();
            if(!IPAddressParse(szTmp)) {
                errmsg = "DNS IP address error!! Please check it.";
                JOptionPane.showMessageDialog(this, errmsg, "Error", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            // The DNS address is checked and written in both modes, so an invalid DNS field blocks
            // a DHCP submit too.
            XportInfo.XportConfigInfo[67] = IPbyte[0];
            XportInfo.XportConfigInfo[68] = IPbyte[1];
            XportInfo.XportConfigInfo[69] = IPbyte[2];
            XportInfo.XportConfigInfo[70] = IPbyte[3];
        }

        // The whole array is sent, including slots this panel never writes.
        return UploadFunc(XportInfo.XportConfigInfo);
    }

    /**
     * Sends configBytes to the device address in BrabeRio.list and blocks the calling thread until
     * the upload thread ends. Returns up.retFlag, closing the socket on success and showing an
     * error dialog on failure.
     */
    private boolean UploadFunc(byte[] configBytes){
        String msgStr = new String();
        UploadProcess up;

        setBusyCursor();
        // Re-reads the stored address, so a new static IP typed in the form is not the upload
        // target.
        IP_Str = BrabeRio.list.IPAddr;
        up = new UploadProcess(IP_Str, configBytes);
        try{
            // join waits for the upload thread to finish, so retFlag and socket are read only
            // after it is done. A NullPointerException here, for example from a missing thread, is
            // caught and counted as failure.
            up.UploadProcessThread.join();
            up.UploadProcessThread.interrupt();
        }
        catch(InterruptedException ie){
            if (DebugInfo.dFlag)
                System.out.println("RecPacket Thread Interrupted");
            return false;
        }
        catch(NullPointerException ne){
            if (DebugInfo.dFlag)
             System.out.println("NULL Pointer In RecTCPPacket");
            return false;
        }
        setDefaultCursor();
        // A failure to close the socket is only printed in debug mode; it does not change the true
        // result.
        if(up.retFlag){
            try{
                if(up.socket != null)
                    up.socket.close();
            }
            catch(Exception e){
                if(DebugInfo.dFlag)
                    System.out.println("To close sock was failed!!");
            }
            return true;
        }
        else{
            msgStr = "Upload function was failed.";
            JOptionPane.showMessageDialog(this, msgStr, "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }


    /**
     * Sets the wait cursor on this panel only.
     */
    private void setBusyCursor() {
		Cursor busyCursor = new Cursor(Cursor.WAIT_CURSOR);
		this.setCursor(busyCursor);
	}

    /**
     * Sets the normal arrow cursor on this panel only.
     */
    private void setDefaultCursor() {
		Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
		this.setCursor(defaultCursor);
	}

    private boolean IPAddressParse(String ipStr){
        byte[] tmpbyte = new byte[3];
        int tmpint;
        String cmpstr = new String();

        // Finds the three dot positions and requires that no fourth dot follows; index1 to index3
        // then bound the parts.
        int index1 = ipStr.indexOf('.',0);
        int index2, index3;
        if(index1!=-1){
            index2 = ipStr.indexOf('.',index1+1);
            if(index2!=-1){
                index3 = ipStr.indexOf('.',index2+1);
                if(index3!=-1){
                    int index4 = ipStr.indexOf('.',index3+1);
                    if(index4!=-1) return false;
                }
                else return false;
            }
            else return false;
        }
        else return false;
        // ------------ The First Position -----------
        cmpstr = ipStr.substring(0,index1);
        // An empty part, as in "10..1.2", fails here before any digit is read.
        if(cmpstr.compareTo("")==0) return false;
        try{
            // charAt beyond the part's length throws IndexOutOfBoundsException, which is turned
            // into 15. For example, "7" yields (7, 15, 15) and "25" yields (2, 5, 15).
            tmpbyte[0] = NumStringToByte(cmpstr.charAt(0));
        }
        catch(IndexOutOfBoundsException Oe){
            tmpbyte[0] = 15;
        }
        try{
            tmpbyte[1] = NumStringToByte(cmpstr.charAt(1));
        }
        catch(IndexOutOfBoundsException Oe){
            tmpbyte[1] = 15;
        }
        try{
            tmpbyte[2] = NumStringToByte(cmpstr.charAt(2));
        }
        catch(IndexOutOfBoundsException Oe){
            tmpbyte[2] = 15;
        }
        // 16 from NumStringToByte means a non-digit; a part such as "1a" fails here.
        if(tmpbyte[0]==16 || tmpbyte[1]==16 || tmpbyte[2]==16) return false;
        else{
            tmpint = ByteByByteByByte(tmpbyte[0], tmpbyte[1], tmpbyte[2]);
            // A part whose first digit is 0 is read from its remaining digits, because
            // ByteByByteByByte treats a leading 0 as an ordinary digit.
            if(tmpint>=256 || tmpint<0) return false;
            else IPbyte[0] = (byte)tmpint;
        }
        // ------------ The Second Position ----------
        cmpstr = ipStr.substring(index1+1,index2);
        // Same steps as the first part, writing IPbyte[1]. Examples: "010" gives (0, 1, 0), which
        // is 10, and "0" gives (0, 15, 15), which is 0.
        if(cmpstr.compareTo("")==0) return false;
        try{
            tmpbyte[0] = NumStringToByte(cmpstr.charAt(0));
        }
        catch(IndexOutOfBoundsException Oe){
            tmpbyte[0] = 15;
        }
        try{
            tmpbyte[1] = NumStringToByte(cmpstr.charAt(1));
        }
        catch(IndexOutOfBoundsException Oe){
            tmpbyte[1] = 15;
        }
        try{
            tmpbyte[2] = NumStringToByte(cmpstr.charAt(2));
        }
        catch(IndexOutOfBoundsException Oe){
            tmpbyte[2] = 15;
        }
        if(tmpbyte[0]==16 || tmpbyte[1]==16 || tmpbyte[2]==16) return false;
        else{
            tmpint = ByteByByteByByte(tmpbyte[0], tmpbyte[1], tmpbyte[2]);
            if(tmpint>=256 || tmpint<0) return false;
            else IPbyte[1] = (byte)tmpint;
        }
        // ------------ The Third Position ----------
        cmpstr = ipStr.substring(index2+1,index3);
        // Same steps again for the part between the second and third dots, writing IPbyte[2].
        if(cmpstr.compareTo("")==0) return false;
        try{
            tmpbyte[0] = NumStringToByte(cmpstr.charAt(0));
        }
        catch(IndexOutOfBoundsException Oe){
            tmpbyte[0] = 15;
        }
        try{
            tmpbyte[1] = NumStringToByte(cmpstr.charAt(1));
        }
        catch(IndexOutOfBoundsException Oe){
            tmpbyte[1] = 15;
        }
        try{
            tmpbyte[2] = NumStringToByte(cmpstr.charAt(2));
        }
        catch(IndexOutOfBoundsException Oe){
            tmpbyte[2] = 15;
        }
        if(tmpbyte[0]==16 || tmpbyte[1]==16 || tmpbyte[2]==16) return false;
        else{
            tmpint = ByteByByteByByte(tmpbyte[0], tmpbyte[1], tmpbyte[2]);
            if(tmpint>=256 || tmpint<0) return false;
            else IPbyte[2] = (byte)tmpint;
        }
        // ------------ The Fourth Position ----------
        cmpstr = ipStr.substring(index3+1,ipStr.length());
        // The last part runs to the end of the string, so a trailing dot, as in "1.2.3.", leaves
        // it empty and fails here.
        if(cmpstr.compareTo("")==0) return false;
        try{
            tmpbyte[0] = NumStringToByte(cmpstr.charAt(0));
        }
        catch(IndexOutOfBoundsException Oe){
            tmpbyte[0] = 15;
        }
        try{
            tmpbyte[1] = NumStringToByte(cmpstr.charAt(1));
        }
        catch(IndexOutOfBoundsException Oe){
            tmpbyte[1] = 15;
        }
        try{
            tmpbyte[2] = NumStringToByte(cmpstr.charAt(2));
        }
        catch(IndexOutOfBoundsException Oe){
            tmpbyte[2] = 15;
        }
        if(tmpbyte[0]==16 || tmpbyte[1]==16 || tmpbyte[2]==16) return false;
        else{
            tmpint = ByteByByteByByte(tmpbyte[0], tmpbyte[1], tmpbyte[2]);
            if(tmpint>=255 || tmpint<0) return false;
            else IPbyte[3] = (byte)tmpint;
        }
        return true;
    }

    /**
     * Maps '0' to '9' to 0 to 9. Every other character gives 16, which the caller keeps apart from
     * 15, its own marker for a missing position.
     */
    private byte NumStringToByte(char ch){
        if(ch=='0') return 0;
        else if(ch=='1') return 1;
        else if(ch=='2') return 2;
        else if(ch=='3') return 3;
        else if(ch=='4') return 4;
        else if(ch=='5') return 5;
        else if(ch=='6') return 6;
        else if(ch=='7') return 7;
        else if(ch=='8') return 8;
        else if(ch=='9') return 9;
        else return 16;
    }

    /**
     * Combines up to three digits, where 15 means there is no digit. Examples: (7,15,15) gives 7,
     * (2,5,15) gives 25, (1,0,15) gives 10, (1,0,5) gives 105 and (2,5,5) gives 255. A first
     * digit of 0 adds nothing, so (0,1,0) gives 10.
     */
    private int ByteByByteByByte(byte b1, byte b2, byte b3){
        int tmp = 0;
        // The branches cover every case where b1 is non-zero and b2 and b3 are a digit or 15. A 15
        // in b2 followed by a digit in b3 cannot come from IPAddressParse. With b1 zero, the
        // remaining two positions are read as a number of up to two digits.
        if(b1!=0 && b2==15 && b3==15) tmp = (int)b1;
        else if(b1!=0 && b2==0 && b3==15) tmp = (int)(b1*10+b2);
        else if(b1!=0 && b2==0 && b3==0) tmp = (int)(b1*100+b2*10+b3);
        else if(b1!=0 && b2!=0 && b3==0) tmp = b1*100+b2*10+b3;
        else if(b1!=0 && b2!=0 && b3==15) tmp = b1*10+b2;
        else if(b1!=0 && b2!=0 && b3!=0) tmp = b1*100+b2*10+b3;
        else if(b1!=0 && b2==0 && b3!=0) tmp = b1*100+b2*10+b3;
        else if(b1==0) tmp = (b2==15) ? 0 : ((b3==15) ? b2 : b2*10+b3);
        else tmp = 0;
        return (int)tmp;
    }

    private byte SubnetStrToByte(String mask){
        byte b = 0;
        if(mask.compareTo("0.0.0.0")==0) b = 0;
	else if(mask.compareTo("255.255.255.254")==0) b = 1;
        else if(mask.compareTo("255.255.255.252")==0) b = 2;
        else if(mask.compareTo("255.255.255.248")==0) b = 3;
        else if(mask.compareTo("255.255.255.240")==0) b = 4;
        else if(mask.compareTo("255.255.255.224")==0) b = 5;
        else if(mask.compareTo("255.255.255.192")==0) b = 6;
        else if(mask.compareTo("255.255.255.128")==0) b = 7;
        else if(mask.compareTo("255.255.255.0")==0) b = 8;
        else if(mask.compareTo("255.255.254.0")==0) b = 9;
        else if(mask.compareTo("255.255.252.0")==0) b = 10;
        else if(mask.compareTo("255.255.248.0")==0) b = 11;
        else if(mask.compareTo("255.255.240.0")==0) b = 12;
        else if(mask.compareTo("255.255.224.0")==0) b = 13;
        else if(mask.compareTo("255.255.192.0")==0) b = 14;
        else if(mask.compareTo("255.255.128.0")==0) b = 15;
        else if(mask.compareTo("255.255.0.0")==0) b = 16;
        else if(mask.compareTo("255.254.0.0")==0) b = 17;
        else if(mask.compareTo("255.252.0.0")==0) b = 18;
        else if(mask.compareTo("255.248.0.0")==0) b = 19;
        else if(mask.compareTo("255.240.0.0")==0) b = 20;
        else if(mask.compareTo("255.224.0.0")==0) b = 21;
        else if(mask.compareTo("255.192.0.0")==0) b = 22;
        else if(mask.compareTo("255.128.0.0")==0) b = 23;
        else if(mask.compareTo("255.0.0.0")==0) b = 24;
        else if(mask.compareTo("254.0.0.0")==0) b = 25;
        else if(mask.compareTo("252.0.0.0")==0) b = 26;
        else if(mask.compareTo("248.0.0.0")==0) b = 27;
        else if(mask.compareTo("240.0.0.0")==0) b = 28;
        else if(mask.compareTo("224.0.0.0")==0) b = 29;
        else if(mask.compareTo("192.0.0.0")==0) b = 30;
        else if(mask.compareTo("128.0.0.0")==0) b = 31;
        else b = 0;
        return b;
    }

} // End IPAddressPanel Class.

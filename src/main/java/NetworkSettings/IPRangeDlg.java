/*
 * Modal dialog for entering a start and end IPv4 address whose first three numbers match, used
 * both to add a range and to change an existing one. On OK, StrComp checks the two fields, and
 * each failure code shows an error box. InIPRangeList then checks the range against the other list
 * entries. Only when both checks pass is the range passed to IPDataBase.setIPInfo, the result
 * logged, IsOKStatus set and the dialog closed. Cancel closes it with IsOKStatus false, so after
 * closing the flag is true only when a range was accepted.
 */
package NetworkSettings;

import SelvaVik.IPVectorData;

import MelleVel.SysInfo;

import ElvaLio.IPDataBase;
import ElvaLio.MsgType;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class IPRangeDlg extends JDialog 
{

  JPanel MainPanel = new JPanel();
  private ImageIcon NetworkIcon;
  /**
   * Position in ipList of the entry being changed; log messages show it one-based.
   */
  private int IndexVal;
  /**
   * Expected to hold IPVectorData entries; this class only reads it, in InIPRangeList.
   */
  private Vector ipList;
  /**
   * 0 means add; any other value means change the entry at IndexVal, but InIPRangeList skips that
   * entry only when the value is exactly 1.
   */
  private int vflag;
  private String Seleced_SIP = new String();
  private String Seleced_EIP = new String();

  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();

  //IP data
  JTextField StartIPField = new JTextField();

  JLabel jLabel4 = new JLabel();
  JTextField EndIPField = new JTextField();

  JButton OKBtn = new JButton();
  JButton CancelBtn = new JButton();

  GridBagLayout gridBagLayout1 = new GridBagLayout();

  /**
   * Cleared by jbInit and Cancel; set to true only at the end of a fully accepted OK.
   */
  public boolean IsOKStatus;

  /**
   * The frame, title and modal arguments are ignored: the owner is always SysInfo.mainframe and
   * the dialog is always modal. vt, index and flag fill ipList, IndexVal and vflag, and sip and
   * eip prefill the two fields.
   */
  public IPRangeDlg(Frame frame, String title, boolean modal, Vector vt, int index, int flag, String sip, String eip ) 
  {
  	super(SysInfo.mainframe,true);
	ipList = vt;
	IndexVal = index;
	vflag = flag;
	Seleced_SIP = sip;
	Seleced_EIP = eip;
	try {
		jbInit();
		pack();
	}
	catch(Exception ex) {
		ex.printStackTrace();
	}
  }



  /**
   * Builds an add-mode dialog with empty fields and a null list.
   */
  public IPRangeDlg() 
  {
	this(null, "", false,null,0,0,"","");
  }

  private void jbInit() throws Exception 
  {
    	// getResource resolves the path against NetworkSettingsDlg's package, so the image must
    	// sit under images/ beside that class.
    	NetworkIcon  = new ImageIcon(NetworkSettingsDlg.class.getResource("images/NetworkImg.gif"));

	setResizable(false);

    	MainPanel.setLayout(gridBagLayout1);
    	MainPanel.setFont(new java.awt.Font("Dialog", 0, 12));
    	MainPanel.setMaximumSize(new Dimension(360, 160));
    	MainPanel.setMinimumSize(new Dimension(360, 160));
    	MainPanel.setPreferredSize(new Dimension(360, 160));

	jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
	jLabel1.setIcon(NetworkIcon);
	jLabel1.setText("");
	jLabel2.setFont(new java.awt.Font("Dialog", 1, 12));
	jLabel2.setText("IP Range Setting: ");
	jLabel3.setFont(new java.awt.Font("Dialog", 0, 12));
	jLabel3.setText("Starting IP: ");
	StartIPField.setFont(new java.awt.Font("Dialog", 0, 12));
	StartIPField.setText(Seleced_SIP);
	jLabel4.setFont(new java.awt.Font("Dialog", 0, 12));
	jLabel4.setText("Ending IP: ");
	EndIPField.setFont(new java.awt.Font("Dialog", 0, 12));
	EndIPField.setText(Seleced_EIP);
	OKBtn.setFont(new java.awt.Font("Dialog", 1, 12));
	OKBtn.setMaximumSize(new Dimension(100, 25));
	OKBtn.setMinimumSize(new Dimension(100, 25));
	OKBtn.setPreferredSize(new Dimension(100, 25));
	OKBtn.setText("OK");
	// The listener fields are static and shared by every dialog instance; each jbInit replaces
	// them with adapters bound to this dialog before attaching them to its own buttons.
	OKBtn.removeActionListener(OKBtnListener);
	OKBtnListener = null;
	OKBtnListener = new IPRangeDlg_OKBtn_actionAdapter(this);
	OKBtn.addActionListener(OKBtnListener);
	CancelBtn.setFont(new java.awt.Font("Dialog", 1, 12));
	CancelBtn.setMaximumSize(new Dimension(100, 25));
	CancelBtn.setMinimumSize(new Dimension(100, 25));
	CancelBtn.setPreferredSize(new Dimension(100, 25));
	CancelBtn.setText("Cancel");
	CancelBtn.removeActionListener(CancelBtnListener);
	CancelBtnListener = null;
	CancelBtnListener = new IPRangeDlg_CancelBtn_actionAdapter(this);
	CancelBtn.addActionListener(CancelBtnListener);

    	// Row 0 holds the icon and title, row 1 the start label, field and OK, and row 2 the end
    	// label, field and Cancel; only the two text fields stretch horizontally.
    	getContentPane().add(MainPanel, BorderLayout.NORTH);
	MainPanel.add(jLabel1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 14, 0, 0), 5, 8));
	MainPanel.add(jLabel3, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 6, 0), 3, -1));
	MainPanel.add(jLabel2, new GridBagConstraints(1, 0, 3, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20, 8, 10, 62), 162, 4));
	MainPanel.add(jLabel4, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 5, 5, 42, 0), 6, -1));
	MainPanel.add(EndIPField, new GridBagConstraints(2, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 0, 42, 0), 57, -2));
	MainPanel.add(StartIPField, new GridBagConstraints(2, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 7, 0, 0, 0), 57, -2));
	MainPanel.add(CancelBtn, new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 5, 22, 42, 20), 0, 0));
	MainPanel.add(OKBtn, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 8, 22, 0, 20), 0, 0));
	IsOKStatus = false;
  } // end jbInit()
  
  static IPRangeDlg_OKBtn_actionAdapter OKBtnListener;
  static IPRangeDlg_CancelBtn_actionAdapter CancelBtnListener;

  void CancelBtn_actionPerformed(ActionEvent e) 
  {
	IsOKStatus = false;
	dispose();
  } // end

  void OKBtn_actionPerformed(ActionEvent e) 
  {
	// The text is not trimmed, so a leading or trailing space makes a part non-numeric and StrComp
	// returns 3 or 4.
	String StartIp = StartIPField.getText();
	String EndIp = EndIPField.getText();

	String msgStr = new String();
	Object[] options = { "OK" };

	IPDataBase IP = new IPDataBase();

	int retcode = StrComp( StartIp , EndIp );

	// StrComp's codes -2 through 5 are all handled; every code but 1 shows only an error box and
	// leaves the dialog open so the fields can be corrected.
	switch( retcode ) {
		case -1: {
			msgStr = "'Starting IP' field is incorrect!!\r\n" +
			 "The input string error about 'StartIP' field.\r\n";
			JOptionPane.showOptionDialog(null, msgStr, "Error",
			     JOptionPane.YES_NO_OPTION,
			     JOptionPane.ERROR_MESSAGE,
			     null, options, options[0]);
			break;
		}
		case -2: {
			msgStr = "'Ending IP' field is incorrect!!\r\n" +
			 "The input string error about 'EndIP' field.\r\n";
			JOptionPane.showOptionDialog(null, msgStr, "Error",
			     JOptionPane.YES_NO_OPTION,
			     JOptionPane.ERROR_MESSAGE,
			     null, options, options[0]);
			break;
		}
		case 0: {
			msgStr = "IP address range is incorrect!!\r\n" +
			 "You need input the same number at first three numbers.\r\n";
			JOptionPane.showOptionDialog(null, msgStr, "Error",
                      	JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
                      	null, options, options[0]);
			break;
		}
		case 2: {
			msgStr = "IP address range is incorrect!!\r\n" +
			 "[End IP address] must large than [Start IP address] at the last numbers.\r\n";
			JOptionPane.showOptionDialog(null, msgStr, "Error",
                      		JOptionPane.YES_NO_OPTION, 
				JOptionPane.ERROR_MESSAGE,
                        	null, options, options[0]);
			break;
		}
		case 3: {
			msgStr = "IP address range is incorrect!!\r\n" +
			 "The starting IP address can not to analyze.\r\n";
			JOptionPane.showOptionDialog(null, msgStr, "Error",
										     JOptionPane.YES_NO_OPTION, 
										     JOptionPane.ERROR_MESSAGE,
										     null, options, options[0]);
			break;
		}
		case 4: {
			msgStr = "IP address range is incorrect!!\r\n" +
			 "The ending IP address can not to analyze.\r\n";
			JOptionPane.showOptionDialog(null, msgStr, "Error",
										     JOptionPane.YES_NO_OPTION, 
										     JOptionPane.ERROR_MESSAGE,
										     null, options, options[0]);
			break;
		}
		case 5: {
			msgStr = "IP address range is incorrect!!\r\n" +
			 "The starting or ending IP address over the stand range(255.255.255.255).\r\n";
			JOptionPane.showOptionDialog(null, msgStr, "Error",
										     JOptionPane.YES_NO_OPTION, 
										     JOptionPane.ERROR_MESSAGE,
										     null, options, options[0]);
			break;
		}	
		case 1: {
			// A conflict shows its own error box inside InIPRangeList and also leaves the dialog
			// open.
			if( !InIPRangeList(StartIp, EndIp, IndexVal) ) 
			{
				//add
				if( vflag == 0 )
				{
					// Adding passes -1 as the index and changing passes IndexVal. The first
					// argument to printNoParam is 1 after a successful setIPInfo and 0 after a
					// failed one. The index is printed one-based, so IndexVal 0 shows index=1.
					if( IP.setIPInfo(StartIp, EndIp, -1) ) 
					{
						msgStr = "Add an IP address range(index=" + (IndexVal+1) +
							", IP Range: " + StartIp + "~" + EndIp + ")";
						MsgType.PrintMsgArea.printNoParam( 1, "IP-Info", msgStr);
					}
					else 
					{
						msgStr = "To set IP address range(index=" + (IndexVal+1) +
							", IP Range: " + StartIp + "~" + EndIp + ") information";
						MsgType.PrintMsgArea.printNoParam( 0, "IP-Info", msgStr);
					}
				}
				else
				{	//change
					if( IP.setIPInfo(StartIp, EndIp, IndexVal) ) 
					{
						msgStr = "Change the IP address range(index=" + (IndexVal+1) +
						         ", IP Range: " + StartIp + "~" + EndIp + ")";
						MsgType.PrintMsgArea.printNoParam( 1, "IP-Info", msgStr);
					}
					else 
					{
						msgStr = "To set IP address range(index=" + (IndexVal+1) +
						         ", IP Range: " + StartIp + "~" + EndIp + ") information";
						MsgType.PrintMsgArea.printNoParam( 0, "IP-Info", msgStr);
					}
				}
				// The dialog closes as accepted even when setIPInfo returned false; that outcome
				// appears only in the message area.
				IsOKStatus = true;
				dispose();
			}
		}
	}
  } // end

  /**
   * Called only after StrComp returned 1, so both strings are four dotted integers and the parses
   * below succeed. Returns true after showing an error for the first entry that has the same first
   * three numbers and an overlapping last-number range. Masks are compared as text, so 192.168.1
   * and 192.168.01 count as different.
   */
  private boolean InIPRangeList(String StartIp, String EndIp, int index) 
  {
	String msgStr = new String();
	Object[] options = { "OK" };

	String new_IPMask   = new String();
	int new_SIP = 0;
	int new_EIP = 0;
	new_IPMask = StartIp.substring(0,StartIp.lastIndexOf('.'));
	new_SIP = (new Integer(StartIp.substring(StartIp.lastIndexOf('.')+1,StartIp.length()))).intValue();
	new_EIP = (new Integer(EndIp.substring(EndIp.lastIndexOf('.')+1,EndIp.length()))).intValue();

	String IPMask = new String();
	IPVectorData  IPdata;
	int org_SIP = 0;
	int org_EIP = 0;

	int vlen = ipList.size();
	for( int i = 0 ; i < vlen ; i++ ) {
		// when changing, skip the entry being edited
		if( vflag == 1 && i == index ) continue;
		IPdata = (IPVectorData)ipList.get(i);
		org_SIP = IPdata.StartIP;
		org_EIP = IPdata.EndIP;
		IPMask   = IPdata.IPMask;
		// The four tests cover every overlap, including containment. Existing 10-20 against new
		// 15-30 matches on new_SIP, and against new 5-25 it matches on org_SIP. The bounds are
		// inclusive, so ranges that only touch, such as 10-20 and 20-30, also conflict.
		if( IPMask.compareTo(new_IPMask) == 0 && 
		    ( (new_SIP >= org_SIP && new_SIP <= org_EIP) || (new_EIP >= org_SIP && new_EIP <= org_EIP) || 
			(org_SIP >= new_SIP && org_SIP <= new_EIP) || (org_EIP >= new_SIP && org_EIP <= new_EIP)) ) 
		{
			msgStr = "IP address range is incorrect!!\r\n" +
					 "The IP address range had conflict with others(Index=" + (i+1) + ").\r\n";
			JOptionPane.showOptionDialog(null, msgStr, "Error",
											 JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
											null, options, options[0]);
			return true;
		}
	}// end for		
	
	return false;
  } // end

  /**
   * Returns -1 or -2 when the start or end address does not split into exactly four parts, 3 or 4
   * when a part is empty or not a number, 0 when the first three numbers differ, 5 when any number is outside
   * 0-255, 1 when the end's last number is at least the start's, and 2 otherwise.
   */
  private int StrComp(String firstIp, String secondIp) 
  {
	String[] cmpstr1 = new String[4];
	String[] cmpstr2 = new String[4];
	int index1, index2, index3, index4;

	// in case input empty string
	//First IP
	index1 = firstIp.indexOf('.', 0);
	if( index1 == -1 ) {
		return -1;
	}
	index2 = firstIp.indexOf('.', index1+1);
	if( index2 == -1 ) {
		return -1;
	}
	index3 = firstIp.indexOf('.', index2+1);
	if( index3 == -1 ) {
		return -1;
	}
	index4 = firstIp.indexOf('.', index3+1);
	if( index4 != -1 ) {
		return -1;
	}
	// Both addresses pass their dot checks before any part is inspected, so a malformed end
	// returns -2 even when the start also has an empty part.
	cmpstr1[0] = firstIp.substring(0, index1);
	cmpstr1[1] = firstIp.substring(index1+1, index2);
	cmpstr1[2] = firstIp.substring(index2+1, index3);
	cmpstr1[3] = firstIp.substring(index3+1, firstIp.length());

	//Second IP
	index1 = secondIp.indexOf('.', 0);
	if( index1 == -1 ) {
		return -2;
	}
	index2 = secondIp.indexOf('.', index1+1);
	if( index2 == -1 ) {
		return -2;
	}
	index3 = secondIp.indexOf('.', index2+1);
	if( index3 == -1 ) {
		return -2;
	}
	index4 = secondIp.indexOf('.', index3+1);
	if( index4 != -1 ) {
		return -2;
	}
	cmpstr2[0] = secondIp.substring(0, index1);
	cmpstr2[1] = secondIp.substring(index1+1, index2);
	cmpstr2[2] = secondIp.substring(index2+1, index3);
	cmpstr2[3] = secondIp.substring(index3+1, secondIp.length());
	// check the starting IP for empty parts
	if( cmpstr1[0].compareTo("") == 0 || cmpstr1[1].compareTo("") == 0 ||
		cmpstr1[2].compareTo("") == 0 || cmpstr1[3].compareTo("") == 0 ) {
		// compare error
		return 3;
	}
	// A non-numeric part is reported like an empty one.
	Integer it11, it12, it13, it14;
	try {
		it11 = new Integer(cmpstr1[0]);
		it12 = new Integer(cmpstr1[1]);
		it13 = new Integer(cmpstr1[2]);
		it14 = new Integer(cmpstr1[3]);
	} catch (NumberFormatException nfe) {
		return 3;
	}
	// check the ending IP for empty parts
	if( cmpstr2[0].compareTo("") == 0 || cmpstr2[1].compareTo("") == 0 ||
		cmpstr2[2].compareTo("") == 0 || cmpstr2[3].compareTo("") == 0 ) {
		// compare error
		return 4;
	}
	Integer it21, it22, it23, it24;
	try {
		it21 = new Integer(cmpstr2[0]);
		it22 = new Integer(cmpstr2[1]);
		it23 = new Integer(cmpstr2[2]);
		it24 = new Integer(cmpstr2[3]);
	} catch (NumberFormatException nfe) {
		return 4;
	}
	// the first three numbers must be the same
	if( it11.intValue() == it21.intValue() && it12.intValue() == it22.intValue() &&
	    it13.intValue() == it23.intValue() ) {
		// check the range, then compare the last number
		if( it11.intValue() < 0 || it11.intValue() > 255 ||
		    it12.intValue() < 0 || it12.intValue() > 255 ||
		    it13.intValue() < 0 || it13.intValue() > 255 ||
		    it14.intValue() < 0 || it14.intValue() > 255 ||
		    it21.intValue() < 0 || it21.intValue() > 255 ||
		    it22.intValue() < 0 || it22.intValue() > 255 ||
		    it23.intValue() < 0 || it23.intValue() > 255 ||
		    it24.intValue() < 0 || it24.intValue() > 255 )
			return 5;

		// An end equal to the start is accepted, giving a one-address range.
		if( it24.intValue() >= it14.intValue() )
			return 1;
		else
			return 2;
	}

	return 0;
  } // end
}

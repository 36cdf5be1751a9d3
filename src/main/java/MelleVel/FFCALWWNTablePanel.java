/*
 * Builds a Swing panel that lists eight hosts, each with a checkbox and a read-only text field
 * filled from SysInfo.FHLun.FHWWN as 16 uppercase hex digits, and sends edited values to the
 * device. The "Set WWN Table Now" checkbox gates the panel: through setUIStatus it enables the
 * host checkboxes and Submit, or clears and locks them again. Selecting a host checkbox makes its
 * field editable through ReSetStatus. Submit checks each selected host's text, packs it into 16
 * bytes and calls ParsingCmd.setFiberWWNTable with up to three tries, then disarms the panel.
 * Listener adapters sit in static fields that each construction replaces.
 */
package MelleVel;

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

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;


public class FFCALWWNTablePanel extends JPanel
{
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JPanel SetPanel = new JPanel();
  JCheckBox chkSetNow = new JCheckBox();
  GridBagLayout gridBagLayout2 = new GridBagLayout();

  //WWN Table View Scroll Panel Define
  JScrollPane jScrollPane1 = new JScrollPane();
  JPanel cmdPanel = new JPanel();
  JButton submitBtn = new JButton();
  JPanel mainPanel = new JPanel();
  GridBagLayout mainLayout = new GridBagLayout();
  JPanel innerPanel = new JPanel();
  GridBagLayout innerLayout = new GridBagLayout();
  /**
   * Index i of these four arrays belongs to host i+1; the size of 8 must match the fixed loops in
   * jbInit, setUIStatus and submitBtn_actionPerformed.
   */
  JPanel[] ItemPanel = new JPanel[8];
  GridBagLayout[] ItemPanelLayout = new GridBagLayout[8];
  JCheckBox[] WWNchkBox = new JCheckBox[8];
  JTextField[] WWNTextField = new JTextField[8];

  //Listener Adaptet Define
  static FFCALWWNTablePanel_chkSetNow_actionAdapter chkSetNowListener = null;
  static FFCALWWNTablePanel_submitBtn_actionAdapter submitBtnListener = null;
  /**
   * Static, so all panels share these fields, and each jbInit overwrites them with the adapters of
   * the newest panel.
   */
  static FFCALWWNTablePanel_WWNchkBox0_actionAdapter WWNchkBox0Listener = null;
  static FFCALWWNTablePanel_WWNchkBox1_actionAdapter WWNchkBox1Listener = null;
  static FFCALWWNTablePanel_WWNchkBox2_actionAdapter WWNchkBox2Listener = null;
  static FFCALWWNTablePanel_WWNchkBox3_actionAdapter WWNchkBox3Listener = null;
  static FFCALWWNTablePanel_WWNchkBox4_actionAdapter WWNchkBox4Listener = null;
  static FFCALWWNTablePanel_WWNchkBox5_actionAdapter WWNchkBox5Listener = null;
  static FFCALWWNTablePanel_WWNchkBox6_actionAdapter WWNchkBox6Listener = null;
  static FFCALWWNTablePanel_WWNchkBox7_actionAdapter WWNchkBox7Listener = null;

  //Constructor Define
  public FFCALWWNTablePanel() {
    try {
// Any exception from jbInit is printed and swallowed, so a failure leaves a partly built panel
// rather than failing the constructor.
jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  //Setup Window Define
  void jbInit() throws Exception
  {
    //Init All Panel
    String str = new String();
    for(int i=0;i < 8;i++) {
	    // ParseWWN reads bytes 0 to 7, so FHWWN needs at least 8 entries, each at least 8 bytes
	    // long.
	    str = ParseWWN(SysInfo.FHLun.FHWWN[i]);
	    WWNchkBox[i] = new JCheckBox(new StringBuffer().append("Host").append(i+1).toString());
	    WWNchkBox[i].setFont(new java.awt.Font("Dialog", 1, 12));
	    WWNchkBox[i].setPreferredSize(new Dimension(100,25));
	    // Host checkboxes start disabled and only setUIStatus enables them; the fields stay
	    // read-only until their host is selected.
	    WWNchkBox[i].setEnabled(false);
	    WWNTextField[i] = new JTextField(str);
	    WWNTextField[i].setPreferredSize(new Dimension(180,25));
	    WWNTextField[i].setEditable(false);
	    str = null;
    }
    this.setLayout(gridBagLayout1);
    chkSetNow.setFont(new java.awt.Font("Dialog", 1, 12));
    chkSetNow.setToolTipText("");
    chkSetNow.setText("Set WWN Table Now");
    //Add ActionListener
    chkSetNow.removeActionListener(chkSetNowListener);
    chkSetNowListener = null;
    chkSetNowListener = new FFCALWWNTablePanel_chkSetNow_actionAdapter(this);
    chkSetNow.addActionListener(chkSetNowListener);

    SetPanel.setLayout(gridBagLayout2);
    mainPanel.setLayout(mainLayout);
    innerPanel.setLayout(innerLayout);
    submitBtn.setEnabled(false);
    submitBtn.setText("Submit");
    //Add ActionListener
    submitBtn.removeActionListener(submitBtnListener);
    submitBtnListener = null;
    submitBtnListener = new FFCALWWNTablePanel_submitBtn_actionAdapter(this);
    submitBtn.addActionListener(submitBtnListener);

    this.add(SetPanel, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
        ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), -1, 0));
    SetPanel.add(chkSetNow, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 4), 0, 0));
    //This is a Scroll Panel Defiend
    for(int i=0;i< 8;i++) {
	    ItemPanel[i] = new JPanel();
	    ItemPanelLayout[i] = new GridBagLayout();
	    ItemPanel[i].setLayout(ItemPanelLayout[i]);
	    ItemPanel[i].setBorder(BorderFactory.createEtchedBorder());
	    ItemPanel[i].add(WWNchkBox[i],new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
	        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));
	    ItemPanel[i].add(WWNTextField[i],new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
	        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));
	    // Row i of innerPanel holds host i+1, so Host1 is shown at the top.
	    innerPanel.add(ItemPanel[i],new GridBagConstraints(0, i, 1, 1, 0.0, 0.0
	        ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 0, 10, 0), 0, 0));
	    // Adding innerPanel on every pass still leaves it in mainPanel only once, because AWT
	    // removes a component from its current parent before adding it again.
	    mainPanel.add(innerPanel,new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
	        ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));
    }
    //Add ActionListener for ChkBox
    WWNchkBox[0].removeActionListener(WWNchkBox0Listener);
    WWNchkBox0Listener = null;
    WWNchkBox0Listener = new FFCALWWNTablePanel_WWNchkBox0_actionAdapter(this);
    WWNchkBox[0].addActionListener(WWNchkBox0Listener);
    WWNchkBox[1].removeActionListener(WWNchkBox1Listener);
    WWNchkBox1Listener = null;
    WWNchkBox1Listener = new FFCALWWNTablePanel_WWNchkBox1_actionAdapter(this);
    WWNchkBox[1].addActionListener(WWNchkBox1Listener);
    WWNchkBox[2].removeActionListener(WWNchkBox2Listener);
    WWNchkBox2Listener = null;
    WWNchkBox2Listener = new FFCALWWNTablePanel_WWNchkBox2_actionAdapter(this);
    WWNchkBox[2].addActionListener(WWNchkBox2Listener);
    WWNchkBox[3].removeActionListener(WWNchkBox3Listener);
    WWNchkBox3Listener = null;
    WWNchkBox3Listener = new FFCALWWNTablePanel_WWNchkBox3_actionAdapter(this);
    WWNchkBox[3].addActionListener(WWNchkBox3Listener);
    WWNchkBox[4].removeActionListener(WWNchkBox4Listener);
    WWNchkBox4Listener = null;
    WWNchkBox4Listener = new FFCALWWNTablePanel_WWNchkBox4_actionAdapter(this);
    WWNchkBox[4].addActionListener(WWNchkBox4Listener);
    WWNchkBox[5].removeActionListener(WWNchkBox5Listener);
    WWNchkBox5Listener = null;
    WWNchkBox5Listener = new FFCALWWNTablePanel_WWNchkBox5_actionAdapter(this);
    WWNchkBox[5].addActionListener(WWNchkBox5Listener);
    WWNchkBox[6].removeActionListener(WWNchkBox6Listener);
    WWNchkBox6Listener = null;
    WWNchkBox6Listener = new FFCALWWNTablePanel_WWNchkBox6_actionAdapter(this);
    WWNchkBox[6].addActionListener(WWNchkBox6Listener);
    WWNchkBox[7].removeActionListener(WWNchkBox7Listener);
    WWNchkBox7Listener = null;
    WWNchkBox7Listener = new FFCALWWNTablePanel_WWNchkBox7_actionAdapter(this);
    WWNchkBox[7].addActionListener(WWNchkBox7Listener);

    //This is a Scroll Panel Init
    jScrollPane1.getViewport().add(mainPanel, null);

    // Only the scroll pane has weight and BOTH fill, so it takes all extra space while the set row
    // and the Submit row keep their preferred sizes.
    this.add(jScrollPane1,  new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
        ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
    this.add(cmdPanel,  new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
        ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
    cmdPanel.add(submitBtn, null);

    //Set Default Status
    if(SysInfo.boScsiDevice)
    {
      // With a SCSI device the arming checkbox is disabled, so the host checkboxes and Submit can
      // never be enabled from this panel.
      chkSetNow.setEnabled(false);
      submitBtn.setEnabled(false);
    } else
      chkSetNow.setEnabled(true);
  }

  //Set WWN Table Now CheckBox Listener Define
  void chkSetNow_actionPerformed(ActionEvent e) {
    setUIStatus();
  }

  //Set UI Status
  private void setUIStatus() {
    int i;
    // Clearing the arming checkbox also deselects every host and locks every field, so arming
    // again starts with no host chosen; any text already typed stays in the fields.
    if(chkSetNow.isSelected()) {
	    for(i=0;i < 8;i++) {
		    WWNchkBox[i].setEnabled(true);
	    }
	    submitBtn.setEnabled(true);
    } else {
	    for(i=0;i < 8;i++) {
		    WWNchkBox[i].setEnabled(false);
		    WWNchkBox[i].setSelected(false);
		    WWNTextField[i].setEditable(false);
	    }
	    submitBtn.setEnabled(false);
    }
  }

  //Reset Each Host Dialog Define
  //Current Item is Selected Set Editable True
  //Current Item is Deselect Set Editable False
  void WWNchkBox0_actionPerformed(ActionEvent e) {
    ReSetStatus(0);
  }

  void WWNchkBox1_actionPerformed(ActionEvent e) {
    ReSetStatus(1);
  }

  void WWNchkBox2_actionPerformed(ActionEvent e) {
    ReSetStatus(2);
  }

  void WWNchkBox3_actionPerformed(ActionEvent e) {
    ReSetStatus(3);
  }

  void WWNchkBox4_actionPerformed(ActionEvent e) {
    ReSetStatus(4);
  }

  void WWNchkBox5_actionPerformed(ActionEvent e) {
    ReSetStatus(5);
  }

  void WWNchkBox6_actionPerformed(ActionEvent e) {
    ReSetStatus(6);
  }

  void WWNchkBox7_actionPerformed(ActionEvent e) {
    ReSetStatus(7);
  }

  private void ReSetStatus(int it) {
    // A field is editable exactly while its checkbox is selected; it must be in 0..7 or the array
    // access throws.
    if(WWNchkBox[it].isSelected())
	    WWNTextField[it].setEditable(true);
    else
	    WWNTextField[it].setEditable(false);
  }

  //Submit Button Listener Define
  void submitBtn_actionPerformed(ActionEvent e) {
    // The wait cursor is reset at the end of the method; an exception thrown in between would
    // leave it showing.
    setCursor(new Cursor(Cursor.WAIT_CURSOR));

    int i;
    boolean skipFlag = false;
    int counter = 0;
    // A result of 1 counts as success in the retry loop below; any other value is a failed try.
    int resultCmd = 1;

	  // If the panel is not armed, nothing is sent and the method only resets the UI below.
	  if(chkSetNow.isSelected()) {
		  for(i=0;i< 8;i++) {
			  if(WWNchkBox[i].isSelected()) {
				  String szTemp = WWNTextField[i].getText();
				  DebugInfo.print(szTemp,0);
				  szTemp = szTemp.toUpperCase();
				  DebugInfo.print(szTemp,0);
				  byte[] bArray = new byte[16];
				  // A name longer than 16 characters gets a dialog and this host is skipped, but
				  // the loop goes on with the remaining hosts.
				  if(szTemp.length() > 16) {
				    MsgType.PrintMsgDialog("ActionFail",new StringBuffer().append("The length of the name(Host: ").append(i+1).append(")")
				        .append("large than the 16 character.").toString(),getSize(),getLocation());
				    continue;
				  }
				  // Checked after uppercasing, so "1a2b" passes as "1A2B", while "12AG" fails on G
				  // and the host is skipped.
				  if(!SwapStrToByte(szTemp,bArray))
				  {
				    MsgType.PrintMsgDialog("ActionFail",new StringBuffer().append("The name(Host: ").append(i+1).append(")")
				        .append("include of the character not belong to HEX.").toString(),getSize(),getLocation());
				    continue;
				  }
				  //Retry the command up to 3 times
				  skipFlag = false;counter = 0;
				  // Sends the command until it returns 1 or fails three times. For example,
				  // results 0, 0, 1 raise counter to 2 and then log the success once; three
				  // failures bring counter to 3, log the last result and show the failure dialog.
				  while(!skipFlag) {
					  resultCmd = ParsingCmd.setFiberWWNTable(i,bArray);
					  if(resultCmd == 1) {
					    skipFlag = true;
					    MsgType.PrintMsgArea.printNoParam(resultCmd,"FCAL WWN Table"
					        ,new StringBuffer().append("Host (").append(i+1).append("):").append(szTemp).toString());
					  }
					  else
					    counter++;
					  if(counter == 3) {
					    skipFlag = true;counter = 0;
					    MsgType.PrintMsgArea.printNoParam(resultCmd,"FCAL WWN Table"
					        ,new StringBuffer().append("Host (").append(i+1).append("):").append(szTemp).toString());
					    MsgType.PrintMsgDialog("ActionFail",new StringBuffer().append("To set FCAL WWN Table -- Host (").append(i+1).append(")").append(" Command Fail!").toString()
							          ,getSize(),getLocation());
					  }
				  }
			  }
		  }
	    }
	    // Every submit disarms the panel, so the user must tick "Set WWN Table Now" again before
	    // sending another change.
	    chkSetNow.setSelected(false);
	    setUIStatus();
	    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

  //Convert String Char to Byte Array
  private boolean SwapStrToByte(String szTmp,byte[] bArray) {
    // Returns false without writing anything if the string gives more bytes than bArray holds.
    // Otherwise it copies every byte even after a bad character is found, so the array is always
    // filled before the result is returned.
    boolean retflag = true;
    // getBytes uses the platform default charset; the range test below assumes one ASCII byte per
    // hex digit.
    byte[] tmpArg = szTmp.getBytes();
    if(tmpArg.length > bArray.length)
      return false;
    for(int i=0;i<tmpArg.length;i++) {
	    bArray[i] = (byte)tmpArg[i];
	    // Accepts only ASCII '0' to '9' (0x30 to 0x39) and 'A' to 'F' (0x41 to 0x46), so lowercase
	    // digits fail unless the caller uppercases first.
	    if((bArray[i] < 0x30 || (bArray[i] > 0x39 && (bArray[i] < 0x41 || bArray[i] > 0x46))))
	      retflag = false;
    }
    // Right-pads with ASCII '0' up to 16 bytes, e.g. "1A" becomes "1A00000000000000"; the fixed
    // bound of 16 relies on the caller passing a 16-byte array.
    for(int i = tmpArg.length;i<16;i++)
	    bArray[i] = 0x30;
    return retflag;
  }

  //Parse WWN Code
  private String ParseWWN(byte[] bArray) {
    // Turns the first 8 bytes into 16 hex characters, two per byte, and uppercases the result.
    String appenstr = new String();
    for(int i=0;i<8;i++) {
	    // toHexString sign-extends a negative byte, e.g. (byte)0xAB gives "ffffffab", which is cut
	    // to "ab"; a small value such as 5 gives "5", which gets a leading "0".
	    String str = Integer.toHexString(bArray[i]);
	    if(str.length() == 1)
		    appenstr = appenstr.concat("0");
	    else if(str.length() == 8)
		    str = str.substring(6,8);
	    appenstr = appenstr.concat(str);
    }
    appenstr = appenstr.toUpperCase();
    return appenstr;
  }
}

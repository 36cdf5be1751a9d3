/*
 * Lets the user view and change the serial settings (baud rate, data bits, parity, stop bits, flow
 * control) of a network port and upload them to the device. jbInit decodes the current values from
 * the shared BrabeRio.list into combo box selections, and any later selection change enables
 * Submit. On confirmation, SubmitFunc encodes the selections into bytes 16 to 18 of
 * XportInfo.XportConfigInfo, writes the same values back into BrabeRio.list in its own layout, and
 * UploadFunc sends the whole array through an UploadProcess and waits for it. The combo boxes are
 * built from the string arrays, so a selected index doubles as an index into those arrays.
 */
package braberio;

import MelleVel.DialogShowProcess;
import MelleVel.SearchTree;
import MelleVel.UserInfo;

import ElvaLio.MainController;
import ElvaLio.MsgType;

import LordeRix.DebugInfo;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Panel for the serial port settings of the network port. It reads BrabeRio.list, and on submit
 * writes bytes 16 to 18 of XportInfo.XportConfigInfo and uploads them.
 */
public class ComportPanel extends JPanel
{
	/**
	 * The order of these entries must stay in step with IndexOfBaudRate, ValueOfBaudRate and the
	 * byte 17 switch in SubmitFunc, which all use the same index numbering from 0 for 300 up to 10
	 * for 230400.
	 */
	private String BaudRateStrings[]=
  {
    "300", "600", "1200", "2400", "4800",
    "9600", "19200", "38400", "57600",
    "115200", "230400"
  };

  private String DataBitStrings[] =
  {
    "7 Bit", "8 Bit"
  };

  private String ParityStrings[] =
  {
    "Odd parity", "Even parity", "No parity"
  };

  private String StopBitStrings[] =
  {
    "1 Stop bit", "2 Stop bit"
  };

  /**
   * Indexes 0 to 2 are stored as the same number in BrabeRio.list.FlowControl and byte 18, but
   * index 3 is stored as 5 in both directions.
   */
  private String FlowControlStrings[] =
  {
    "None", "XON/XOFF(in both direction)", "Hardware",
    "XON/XOFF(pass characters to host)"
  };
  JScrollPane SclMailPanel = new JScrollPane();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JPanel CmdPanel = new JPanel();
  JButton CancelBtn = new JButton();
  JButton SubmitBtn = new JButton();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JComboBox FlowControlComboBox = new JComboBox(FlowControlStrings);
  JLabel Label26 = new JLabel();
  JLabel Label23 = new JLabel();
  JLabel Label25 = new JLabel();
  JComboBox ParityComboBox = new JComboBox(ParityStrings);
  JLabel Label24 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel Label22 = new JLabel();
  JLabel Label21 = new JLabel();
  JPanel MainPanel = new JPanel();
  JComboBox Baudrate_ComboBox = new JComboBox(BaudRateStrings);
  JComboBox StopBitComboBox = new JComboBox(StopBitStrings);
  JComboBox DataBitsComboBox = new JComboBox(DataBitStrings);

  /**
   * True once the user has changed any combo box since the panel was built or last submitted;
   * UIStatus enables Submit only while it is true.
   */
  private boolean IsChanged;
  /**
   * These listener fields are static, so they hold the adapters created by the most recently built
   * panel rather than one per instance.
   */
  static ComportPanel_CancelBtn_actionAdapter CancelBtnListener;
  static ComportPanel_SubmitBtn_actionAdapter SubmitBtnListener;

	/**
	 * Any exception during setup is only printed, so a failure can leave the panel partly built.
	 */
	public ComportPanel()
	{
	  try
		{
	    jbInit();
	  }
		catch(Exception ex)
		{
	    ex.printStackTrace();
	  }
	}

	/**
	 * Derives each combo box index from BrabeRio.list before any widget is set up, so the list
	 * must be filled before this panel is constructed.
	 */
	void jbInit() throws Exception
	{
	  byte COMvalue = 0;
	  int parityBit;
	  int dataBit;
	  int stopBit;
	  int fcindex;

	  // bits 0-1 of RS232BitControl: 0 = odd, 1 = even, otherwise no parity
	  COMvalue = BrabeRio.list.RS232BitControl;
	  COMvalue &= 0x3;
	  if(COMvalue==0)
	    parityBit=0;
	  else if(COMvalue==1)
	    parityBit=1;
	  else
	    parityBit=2;

	  // bit 2: two stop bits
	  COMvalue = 0;
	  COMvalue = BrabeRio.list.RS232BitControl;
	  COMvalue &= 4;
	  if(COMvalue==4)
	    stopBit=1;
	  else
	    stopBit=0;

	  // bit 3: eight data bits
	  COMvalue = 0;
	  COMvalue = BrabeRio.list.RS232BitControl;
	  COMvalue &= 8;
	  if(COMvalue==8)
	    dataBit=1;
	  else
	    dataBit=0;

	  // Worked example: a stored flow control of 5 selects index 3, while 3, 4 or any other
	  // unknown value falls to the default branch and shows "None".
	  int FCvalue=BrabeRio.list.FlowControl;
	  switch(FCvalue)
	  {
	    case 0:
	    case 1:
	    case 2:fcindex=FCvalue;
	      break;
	    case 5:fcindex=3;
	      break;
	    default:fcindex=0;FCvalue=0;
	      break;
	  }

	  // A baud rate that is not in BaudRateStrings falls back to index 6, which shows 19200.
	  int BaudRateIndex=IndexOfBaudRate(BrabeRio.list.BaudRate);
	  setLayout(gridBagLayout1);
	  CancelBtn.setFont(new java.awt.Font("Dialog", 1, 12));
	  CancelBtn.setText("Cancel");
		// Removes whatever adapter the static field held before replacing it, then attaches the
		// new adapter for this panel.
		CancelBtn.removeActionListener(CancelBtnListener);
		CancelBtnListener = null;
	  CancelBtnListener = new ComportPanel_CancelBtn_actionAdapter(this);
	  CancelBtn.addActionListener(CancelBtnListener);
	  SubmitBtn.setFont(new java.awt.Font("Dialog", 1, 12));
	  SubmitBtn.setText("Submit");
		SubmitBtn.removeActionListener(SubmitBtnListener);
		SubmitBtnListener = null;
	  SubmitBtnListener = new ComportPanel_SubmitBtn_actionAdapter(this);
	  SubmitBtn.addActionListener(SubmitBtnListener);
	  FlowControlComboBox.setFont(new java.awt.Font("Dialog", 0, 12));
	  FlowControlComboBox.setPreferredSize(new Dimension(200, 20));
	  // Each selection is set before its item listener is added, so filling in the stored values
	  // does not mark the settings as changed or enable Submit.
	  FlowControlComboBox.setSelectedIndex(fcindex);
	  FlowControlComboBox.addItemListener(new ComportPanel_FlowControlComboBox_itemAdapter(this));

	  Label26.setFont(new java.awt.Font("Dialog", 0, 12));
	  Label26.setText("Flow Control: ");
	  Label23.setFont(new java.awt.Font("Dialog", 0, 12));
	  Label23.setText("Data Bit: ");
	  Label25.setFont(new java.awt.Font("Dialog", 0, 12));
	  Label25.setText("Stop Bit: ");
	  ParityComboBox.setFont(new java.awt.Font("Dialog", 0, 12));
	  ParityComboBox.setPreferredSize(new Dimension(96, 20));
	  ParityComboBox.setSelectedIndex(parityBit);
	  ParityComboBox.addItemListener(new ComportPanel_ParityComboBox_itemAdapter(this));
	  Label24.setFont(new java.awt.Font("Dialog", 0, 12));
	  Label24.setText("Parity: ");
	  jLabel3.setFont(new java.awt.Font("Dialog", 0, 12));
	  jLabel3.setText("");
	  Label22.setFont(new java.awt.Font("Dialog", 0, 12));
	  Label22.setText("Baud Rate: ");
	  Label21.setFont(new java.awt.Font("Dialog", 1, 12));
	  Label21.setText("Port(COM1:) Settings: ");
	  MainPanel.setFont(new java.awt.Font("Dialog", 0, 12));
	  MainPanel.setPreferredSize(new Dimension(300, 260));
	  MainPanel.setLayout(gridBagLayout2);
	  Baudrate_ComboBox.setFont(new java.awt.Font("Dialog", 0, 12));
	  Baudrate_ComboBox.setMinimumSize(new Dimension(28, 20));
	  Baudrate_ComboBox.setPreferredSize(new Dimension(96, 20));
	  // The index set on the next line decides the final selection, so a rate missing from the
	  // list still ends up on the 19200 fallback.
	  Baudrate_ComboBox.setSelectedItem(Integer.toString(BrabeRio.list.BaudRate));
	  Baudrate_ComboBox.setSelectedIndex(BaudRateIndex);
	  Baudrate_ComboBox.addItemListener(new ComportPanel_Baudrate_ComboBox_itemAdapter(this));
	  StopBitComboBox.setFont(new java.awt.Font("Dialog", 0, 12));
	  StopBitComboBox.setPreferredSize(new Dimension(96, 20));
	  StopBitComboBox.setSelectedIndex(stopBit);
	  StopBitComboBox.addItemListener(new ComportPanel_StopBitComboBox_itemAdapter(this));
	  DataBitsComboBox.setFont(new java.awt.Font("Dialog", 0, 12));
	  DataBitsComboBox.setPreferredSize(new Dimension(96, 20));
	  DataBitsComboBox.setSelectedIndex(dataBit);
	  DataBitsComboBox.addItemListener(new ComportPanel_DataBitsComboBox_itemAdapter(this));
	  this.setPreferredSize(new Dimension(400, 360));
	  SclMailPanel.setPreferredSize(new Dimension(360, 280));
	  // The scroll pane takes all extra space in row 0, and the button panel sits in row 1
	  // anchored to the bottom right.
	  this.add(SclMailPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
	      ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
	  SclMailPanel.getViewport().add(MainPanel, null);
    MainPanel.add(Label21, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 2, 2), 10, 3));
	  MainPanel.add(Label22, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
	      ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 2, 2), 10, 3));
	  MainPanel.add(Baudrate_ComboBox, new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0
	      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 2, 2), 10, 3));
	  MainPanel.add(Label23, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
	      ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 2, 2), 10, 3));
	  MainPanel.add(DataBitsComboBox, new GridBagConstraints(1, 2, 2, 1, 0.0, 0.0
	      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 2, 2), 10, 3));
	  MainPanel.add(Label24, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
	      ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 2, 2), 10, 3));
	  MainPanel.add(ParityComboBox, new GridBagConstraints(1, 3, 2, 1, 0.0, 0.0
	      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 2, 2), 10, 3));
	  MainPanel.add(Label25, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
	      ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 2, 2), 10, 3));
	  MainPanel.add(StopBitComboBox, new GridBagConstraints(1, 4, 2, 1, 0.0, 0.0
	      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 2, 2), 10, 3));
	  MainPanel.add(Label26, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
	      ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 2, 2), 10, 3));
	  MainPanel.add(FlowControlComboBox, new GridBagConstraints(1, 5, 2, 1, 0.0, 0.0
	      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 2, 2), 10, 3));
	  MainPanel.add(jLabel3, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
	      ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 20, 5), 10, 3));
	  this.add(CmdPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
	      ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
	  CmdPanel.add(CancelBtn, null);
	  CmdPanel.add(SubmitBtn, null);

	  // Starts unchanged so Submit is disabled until the user edits a setting.
	  IsChanged=false;
	  UIStatus(IsChanged);
	}

	private void UIStatus(boolean flag)
	{
	  SubmitBtn.setEnabled(flag);
	}

	/**
	 * Logs out of whichever connections are open, then calls SearchTree.reClick with the same
	 * arguments a successful submit uses; the combo selections themselves are not reset here.
	 */
	void CancelBtn_actionPerformed(ActionEvent e)
	{
		if (UserInfo.RAIDisConnected())
		{
			MainController.logoutRaidAction();
		}
	
		if (UserInfo.isConnected())
		{
			MainController.logoutAction();
		}
	  SearchTree.reClick(2,BrabeRio.list.enTerm);
	}

	/**
	 * Runs for every item event, so one user change, which fires both a deselect and a select
	 * event, simply sets the flag twice.
	 */
	void Baudrate_ComboBox_itemStateChanged(ItemEvent e)
	{
	  IsChanged=true;UIStatus(IsChanged);
	}

	void DataBitsComboBox_itemStateChanged(ItemEvent e)
	{
	  IsChanged=true;UIStatus(IsChanged);
	}

	void ParityComboBox_itemStateChanged(ItemEvent e)
	{
	  IsChanged=true;UIStatus(IsChanged);
	}

	void StopBitComboBox_itemStateChanged(ItemEvent e)
	{
	  IsChanged=true;UIStatus(IsChanged);
	}

  void FlowControlComboBox_itemStateChanged(ItemEvent e)
	{
	  IsChanged=true;UIStatus(IsChanged);
  }

	/**
	 * Nothing is sent unless the user picks "Yes" in the confirmation dialog; in every case the
	 * changed flag is cleared at the end, so Submit stays disabled until the next edit.
	 */
	void SubmitBtn_actionPerformed(ActionEvent e)
	{
	  Object[] options = {"Yes","No"};
	  // The last argument makes "No" the preselected button.
	  int result=JOptionPane.showOptionDialog(this,
	      "If you want to change the setting of baud rate, you should sure \n\r"
	      +"the same setting between raid system and network port. \n\r"
	  		+"Do you want to continue?"
	  		,"Information",JOptionPane.DEFAULT_OPTION,JOptionPane.INFORMATION_MESSAGE,null,options,options[1]);
	  // With custom options, showOptionDialog returns the chosen option's index, so "Yes" at index
	  // 0 equals OK_OPTION; "No" returns 1 and closing the dialog returns CLOSED_OPTION, and both
	  // skip the upload.
	  if(result==JOptionPane.OK_OPTION)
	  {
			// Open sessions are logged out before uploading, in the same order as the Cancel path.
			if (UserInfo.RAIDisConnected())
			{
				MainController.logoutRaidAction();
			}
		
			if (UserInfo.isConnected())
			{
				MainController.logoutAction();
			}
	  	// The wait cursor stays set for the whole synchronous submit and is reset on both the
	  	// success and failure paths.
	  	this.setBusyCursor();
	    if(SubmitFunc())
	    {
	      // Level 1 marks the five setting lines as a successful change, while the failure branch
	      // below prints the same lines at level 0.
	      MsgType.PrintMsgArea.printString(1,
	       "Comport Settings about network port"," Baud Rate: ",
	       BaudRateStrings[Baudrate_ComboBox.getSelectedIndex()]);
	      MsgType.PrintMsgArea.printString(1,
	       "Comport Settings about network port"," Data Bit: ",
	       DataBitStrings[DataBitsComboBox.getSelectedIndex()]);
	      MsgType.PrintMsgArea.printString(1,
	       "Comport Settings about network port"," Parity: ",
	       ParityStrings[ParityComboBox.getSelectedIndex()]);
	      MsgType.PrintMsgArea.printString(1,
	       "Comport Settings about network port"," Stop Bit: ",
	       StopBitStrings[StopBitComboBox.getSelectedIndex()]);
	      MsgType.PrintMsgArea.printString(1,
	       "Comport Settings about network port"," Flow Control: ",
	       FlowControlStrings[FlowControlComboBox.getSelectedIndex()]);
	      // Only after a successful upload does the panel show the restart wait dialog for
	      // BrabeRio.list.IPAddr and then call SearchTree.reClick.
	      new DialogShowProcess("Wait for restart...", BrabeRio.list.IPAddr,1);
	      SearchTree.reClick(2,BrabeRio.list.enTerm);
	    }
	    else
	    {
	      MsgType.PrintMsgArea.printString(0,
	       "Comport Settings about network port"," Baud Rate: ",
	       BaudRateStrings[Baudrate_ComboBox.getSelectedIndex()]);
	      MsgType.PrintMsgArea.printString(0,
	       "Comport Settings about network port"," Data Bit: ",
	       DataBitStrings[DataBitsComboBox.getSelectedIndex()]);
	      MsgType.PrintMsgArea.printString(0,
	       "Comport Settings about network port"," Parity: ",
	       ParityStrings[ParityComboBox.getSelectedIndex()]);
	      MsgType.PrintMsgArea.printString(0,
	       "Comport Settings about network port"," Stop Bit: ",
	       StopBitStrings[StopBitComboBox.getSelectedIndex()]);
	      MsgType.PrintMsgArea.printString(0,
	       "Comport Settings about network port"," Flow Control: ",
	       FlowControlStrings[FlowControlComboBox.getSelectedIndex()]);
	    }
	    this.setDefaultCursor();
	  }

	  IsChanged=false;
	  UIStatus(IsChanged);
	}
	/**
	 * Inverse of ValueOfBaudRate: maps a rate to its BaudRateStrings index, for example 57600 to
	 * 8, and any unlisted rate to 6.
	 */
	private int IndexOfBaudRate(int value)
	{
	  int index;
	  if(value==300) index=0;
	  else if(value==600)
	    index=1;
	  else if(value==1200)
	    index=2;
	  else if(value==2400)
	    index=3;
	  else if(value==4800)
	    index=4;
	  else if(value==9600)
	    index=5;
	  else if(value==19200)
	    index=6;
		else if(value==38400)
			index=7;
	  else if(value==57600)
	    index=8;
	  else if(value==115200)
	    index=9;
	  else if(value==230400)
	    index=10;
	  else index=6;
	  return index;
	}

	/**
	 * Maps a BaudRateStrings index back to its rate, for example 9 to 115200, with any index
	 * outside 0 to 10 giving 19200.
	 */
	private int ValueOfBaudRate(int index)
	{
	  int value;
	  switch(index)
	  {
	    case 0:value=300;break;
	    case 1:value=600;break;
	    case 2:value=1200;break;
	    case 3:value=2400;break;
	    case 4:value=4800;break;
	    case 5:value=9600;break;
	    case 6:value=19200;break;
	    case 7:value=38400;break;
	    case 8:value=57600;break;
	    case 9:value=115200;break;
	    case 10:value=230400;break;
	    default:value=19200;break;
	  }
	  return value;
	}

	/**
	 * Fills bytes 16 to 18 of the shared XportInfo.XportConfigInfo and updates BrabeRio.list
	 * before uploading, so the list holds the new values even when the upload fails.
	 */
	private boolean SubmitFunc()
	{
		int i=0;

	  // byte 17 of the configuration holds the device's baud rate code
	  int index=Baudrate_ComboBox.getSelectedIndex();
	  // The rate is kept here and only stored in BrabeRio.list after all three configuration bytes
	  // are filled.
	  int BaudrateValue=ValueOfBaudRate(index);
	  // The device codes written to byte 17 do not run in the same order as the rates, for example
	  // index 8 (57600) writes 9 and index 9 (115200) writes 8, so this table cannot be replaced
	  // by arithmetic on the index.
	  switch(index)
	  {
	    case 0:XportInfo.XportConfigInfo[17]=7;break;
	    case 1:XportInfo.XportConfigInfo[17]=6;break;
	    case 2:XportInfo.XportConfigInfo[17]=5;break;
	    case 3:XportInfo.XportConfigInfo[17]=4;break;
	    case 4:XportInfo.XportConfigInfo[17]=3;break;
	    case 5:XportInfo.XportConfigInfo[17]=2;break;
	    case 6:XportInfo.XportConfigInfo[17]=1;break;
	    case 7:XportInfo.XportConfigInfo[17]=0;break;
	    case 8:XportInfo.XportConfigInfo[17]=9;break;
	    case 9:XportInfo.XportConfigInfo[17]=8;break;
	    case 10:XportInfo.XportConfigInfo[17]=10;break;
	    default:XportInfo.XportConfigInfo[17]=1;break;
	  }

	  // byte 16 packs data bits, parity and stop bits
	  byte btmp=0x00;
	  // Seven data bits set 0x08 and eight set 0x0c, so bit 3 is set in both cases and only bit 2
	  // tells them apart.
	  index=DataBitsComboBox.getSelectedIndex();
	  switch(index)
	  {
	    case 0:btmp|=8;break;
	    case 1:btmp|=0xc;break;
	    default:btmp|=0xc;break;
	  }
	  // Odd parity sets 0x10, even sets 0x30 (which includes 0x10), and no parity leaves bits 4
	  // and 5 clear.
	  index=ParityComboBox.getSelectedIndex();
	  switch(index)
	  {
	    case 0:btmp|=0x10;break;
	    case 1:btmp|=0x30;break;
	    case 2:btmp|=0;break;
	    default:btmp|=0;break;
	  }
	  // One stop bit sets 0x40 and two set 0xc0.
	  index=StopBitComboBox.getSelectedIndex();
	  switch(index)
	  {
	    case 0:btmp|=0x40;break;
	    case 1:btmp|=0xc0;break;
	    default:btmp|=0x40;break;
	  }
	  // Worked example: 8 data bits, even parity and 2 stop bits give 0x0c | 0x30 | 0xc0 = 0xfc,
	  // which is -4 as a signed byte.
	  XportInfo.XportConfigInfo[16]=btmp;

	  index=FlowControlComboBox.getSelectedIndex();
	  switch(index)
	  {
	    case 0:XportInfo.XportConfigInfo[18]=0;break;
	    case 1:XportInfo.XportConfigInfo[18]=1;break;
	    case 2:XportInfo.XportConfigInfo[18]=2;break;
	    case 3:XportInfo.XportConfigInfo[18]=5;break;
	    default:XportInfo.XportConfigInfo[18]=0;break;
	  }

		// BrabeRio.list is updated before the upload runs, so it keeps these values whether or not
		// the upload succeeds.
		BrabeRio.list.BaudRate = BaudrateValue;
		byte comportSetup=0;

		// translate byte 16 back into the RS232BitControl layout read by jbInit
		btmp = 0;
		// Rebuilds the RS232BitControl layout from byte 16: bit 3 for eight data bits, bit 2 for
		// two stop bits, and bits 0 to 1 for parity.
		btmp = XportInfo.XportConfigInfo[16];
		btmp &= 0xc;
		if (btmp == 12)
			comportSetup |= 8;
		else
			comportSetup |= 0;
		
		btmp = 0;
		btmp = XportInfo.XportConfigInfo[16];
		btmp &= 0xc0;
		// Java bytes are signed, so the masked value 0xc0 is -64 and must be compared with (byte)
		// 0xc0; an int literal 0xc0 (192) would never match.
		if( btmp == (byte) 0xc0)
			comportSetup |= 4;
		else
			comportSetup |= 0;
			
		byte tmp1 = 0;
		btmp = 0;
		btmp = XportInfo.XportConfigInfo[16];
		// Both masks are needed because even parity (0x30) also contains the odd parity bit 0x10:
		// odd gives 16 and 16, even gives 16 and 48, none gives 0 and 0.
		tmp1 = XportInfo.XportConfigInfo[16];
		btmp &= 0x10;
		tmp1 &= 0x30;
			
		if (btmp == 16)
			comportSetup |= 0;
		if (tmp1 == 48)
			comportSetup |= 1;
		// Worked example: for 0xfc the masks give 16 and 48, so only the even branch adds 1, and
		// with 8 and 4 from above plus 0x10 the stored value is 0x1d.
		if ((btmp != 16) && (tmp1 != 48))
			comportSetup |= 2;

		// Bit 4 is always set here; jbInit masks only bits 0 to 3, so it does not affect how the
		// panel reads the value back.
		comportSetup |= 0x10;
		BrabeRio.list.RS232BitControl = comportSetup;
		// Stores the same code that went into byte 18, so index 3 is kept as 5 and jbInit maps it
		// back to index 3.
		BrabeRio.list.FlowControl=XportInfo.XportConfigInfo[18];
	
	  // The full shared configuration array is uploaded, including every byte this method did not
	  // touch.
	  return UploadFunc(XportInfo.XportConfigInfo);
	}

	/**
	 * Returns true only when the upload thread has finished and reports success; each failure
	 * shows an error dialog and returns false.
	 */
	private boolean UploadFunc(byte[] bArray)
	{
	  java.lang.String msgStr=new java.lang.String();
	  Object[] options = {"OK"};
	  UploadProcess up=new UploadProcess(BrabeRio.list.IPAddr,bArray);
		try
		{
	    // join blocks the calling thread until the upload thread ends, so retFlag is read only
	    // after the upload has completed.
	    up.UploadProcessThread.join();
	    up.UploadProcessThread.interrupt();
		}
		catch(InterruptedException ie)
		{
	    msgStr="It was happened an interrupt for 'UploadProcess' thread.\r\n";
	    JOptionPane.showOptionDialog(null,msgStr,"Error",JOptionPane.YES_NO_OPTION ,
	      JOptionPane.ERROR_MESSAGE,null,options,options[0]);
	    return false;
		}
		catch(NullPointerException ne)
		{
	    // Covers the case where the UploadProcess has no thread object to join.
	    msgStr="It was [NULL] pointer for 'UploadProcess' thread.\r\n";
	    JOptionPane.showOptionDialog(null,msgStr,"Error",JOptionPane.YES_NO_OPTION ,
	      JOptionPane.ERROR_MESSAGE,null,options,options[0]);
	    return false;
		}
	  // On success the upload's socket is closed here if it exists, and a failure to close is only
	  // printed when debug output is enabled, without changing the result.
	  if(up.retFlag==true)
	  {
	    try
	    {
	      if(up.socket != null )
	        up.socket.close();
	    }
	    catch(Exception e)
	    {
	      if(DebugInfo.dFlag) System.out.println("To close sock was failed!!");
	    }
	    return true;
	  }
	  else
	  {
	    msgStr="Upload function was failed.\r\n";
	    JOptionPane.showOptionDialog(null,msgStr,"Error",JOptionPane.YES_NO_OPTION ,
	      JOptionPane.ERROR_MESSAGE,null,options,options[0]);
	    return false;
	  }
	}
	/**
	 * Sets the wait cursor on this panel only, not on the enclosing window.
	 */
	private void setBusyCursor()
	{
			Cursor busyCursor = new Cursor(Cursor.WAIT_CURSOR);
			this.setCursor(busyCursor);
	}
	
	private void setDefaultCursor()
	{
			Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
			this.setCursor(defaultCursor);
	}
}

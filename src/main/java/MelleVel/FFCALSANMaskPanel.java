/*
 * Swing panel where the user queues Lun-to-host mapping changes for one of two controller ports
 * and sends them with Submit. InitialValue reads each port's host bitmasks and array/slice ids
 * from SysInfo into combo boxes, read-only status texts and empty pending lists. PanelSetDisplay
 * then shows either the Lun-first or the host-first form for the chosen port. The Add buttons
 * append entries to the port's pending list and to parallel Lun/host arrays. Submit walks those
 * entries and calls ParsingCmd.setNewLunMappingToHost, trying each command up to three times.
 * Several controls are static and shared by every instance, so each new panel swaps in its own
 * listeners.
 */
package MelleVel;

import ElvaLio.DeviceIdentify;
import ElvaLio.MsgType;
import ElvaLio.ParsingCmd;

import LordeRix.DebugInfo;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

/***********************************************************************
 * A FFCALSANMaskPanel object provide user to set the SAN Mapping
 * between Lun and Host.
 ***********************************************************************/

public class FFCALSANMaskPanel extends JPanel
{

	/**
	 * Selected form. 0 shows the Lun-first controls and 1 the host-first ones. It follows the
	 * index of SANMappingTypeCob and picks the branch taken in PanelSetDisplay, LunListReSet,
	 * UIStatus, InitialUIStatus and SubmitBtn_actionPerformed.
	 */
	private int		MappingType;
	/**
	 * Index 0 or 1 of the selected port. It picks which slot of every two-slot array (pending
	 * lists, status texts, counters) is shown and submitted. It is passed to ParsingCmd unchanged,
	 * while user messages print it plus one as "Port1" or "Port2".
	 */
	private int 	PortNumber;
	
	/////////////////////////////////////////////////////////////
	//////     Member variable description                 //////
	/////       LunToHost for mapping the Lun to host      /////
	////////////////////////////////////////////////////////////
	private int []	LunToHostlistCounter = new int[2];					//Remeber the seletion list item
	/**
	 * Slot k holds the Lun number of the k-th pending Lun-first entry. Counting starts at 1 so
	 * that slot k lines up with list row k after the "Add Item: " header row. The Lun number is
	 * group index * 16 + Lun combo index.
	 */
	private int [] 	LunToHostLunMember = new int[256] ;					//Remeber the item Lun of list 
	/**
	 * Slot k holds the host combo index of entry k. Index 0 is the "None" row, which Submit turns
	 * into removing the Lun from hosts 1 to 8. Indexes 1-8 name a single host, i.e.
	 * szHostArray[index].
	 */
	private int [] 	LunToHostHostMember = new int[256] ;				//Remeber the item Host of list

	/////////////////////////////////////////////////////////////
	//////     Member variable description                 //////
	/////      HostToLun for mapping the host to Lun       /////
	////////////////////////////////////////////////////////////
	private int []	HostToLunlistCounter = new int[2];					//Remeber the seletion list item
	/**
	 * Lun found by HostAddBtn_actionPerformed for pending host-first entry k, again filled from
	 * slot 1 so it matches list row k.
	 */
	private int [] 	HostToLunLunMember = new int[256] ;					//Remeber the item Lun of list 
	/**
	 * Host combo index of host-first entry k. As in the Lun-first form, 0 means "remove from every
	 * host" and 1-8 mean one host.
	 */
	private int [] 	HostToLunHostMember = new int[256] ;				//Remeber the item Host of list	

	/**
	 * Outer scroll pane; PanelSetDisplay puts mainPanel into its viewport each time the form is
	 * rebuilt.
	 */
	JScrollPane jScrollPane1 = new JScrollPane();						//Main scrollpane
	JPanel SetPanel = new JPanel();										//Set the Menu
	JLabel SANMaskLabel1 = new JLabel();								//The description of menu
	/**
	 * Item order matters: index 0 selects the Lun-first form and index 1 the host-first form, and
	 * MappingType is set straight from this index.
	 */
	private static String[] strSANType ={"Lun mapping to Host","Host mapping to Lun"};
	/**
	 * Static, so one combo box is shared by all panels of this class, and only the listener most
	 * recently attached by jbInit reacts to it.
	 */
	private static JComboBox SANMappingTypeCob = new JComboBox(strSANType);		//selection the Type

	GridBagLayout gridBagLayout1 = new GridBagLayout();					
	JPanel CmdPanel = new JPanel();										//The command button
	/**
	 * Shared static button. It starts disabled. UIStatus enables it only while the tick box is set
	 * and the current pending list holds an entry, and the Add handlers also turn it on.
	 */
	private static JButton SubmitBtn = new JButton();					//The submit button
	FlowLayout flowLayout1 = new FlowLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	JPanel mainPanel = new JPanel();									//Main Panel
	GridBagLayout gridBagLayout3 = new GridBagLayout();
	JPanel PortPanel = new JPanel();
	/**
	 * Static tick box that gates editing. While it is clear, UIStatus disables every input and
	 * Submit. The type, port and submit handlers all clear it again, so every change must be
	 * re-armed by the user.
	 */
	static JCheckBox chkPortNum = new JCheckBox("Set SAN Mapping Now ");		//Enable the panel
	

	/**
	 * Item index 0 or 1 becomes PortNumber in cobPortNum_actionPerformed.
	 */
	private static String[] strPort = {"Port 1","Port 2"};						//Select Port
	private static JComboBox cobPortNum = new JComboBox(strPort);		

	GridBagLayout gridBagLayout6 = new GridBagLayout();
	
	JPanel SANMappingTypePanel = new JPanel();							//The Panel for Mapping Select
	GridBagLayout gridBagLayout4 = new GridBagLayout(); 
	
	/**
	 * Nine combo labels. Slot 0 is the "None" row and slots 1-8 read "HostN (WWN)", so bit k of a
	 * mapping byte names slot k + 1.
	 */
	String []	szHostArray = new String[9];							//for host name

	/////////////////////////////////////////////////////////////
	//                  Lun Information Data                   //
	////////////////////////////////////////////////////////////
	JPanel LunMappingPanel = new JPanel();
	GridBagLayout gridBagLayout5 = new GridBagLayout();

	JPanel setLunPanel = new JPanel();									//Set the Lun Group, Number and Host
	GridBagLayout setLunPanelLayout = new GridBagLayout();
	JLabel LunGroupLabel = new JLabel("Lun Group: ");
	JComboBox cobLunGroupName = new JComboBox();						
	JLabel LunNumLabel = new JLabel("Lun Number: ");
	/**
	 * Lun labels grouped 16 per group, created only when bit 0 of SysInfo.ContollerType is set.
	 * szLunNumArray[g][n] reads "Lun" followed by 16 * g + n. Static, so it is shared across
	 * panels.
	 */
	private static String [][] szLunNumArray;
	JComboBox cobLunNum = new JComboBox();
	/**
	 * Shared static Add button of the Lun-first form; PanelSetDisplay re-attaches this panel's
	 * listener each time that form is built.
	 */
	private static JButton LunAddBtn = new JButton("Add...");
	
	JScrollPane AddLunListScrollPane1 = new JScrollPane();
	JScrollPane ViewLunListScrollPane1 = new JScrollPane();				// The View Lun and mapping Host List
	JSplitPane LunMainSplitPane = new JSplitPane();
	/**
	 * One read-only status text per port. InitialValue fills each once with every Lun that has at
	 * least one host bit set, listed with its hosts.
	 */
	JTextArea [] ViewLunListTextArea = new JTextArea[2];
	/**
	 * One pending list per port. Each model starts with the "Add Item: " header row, so a size of
	 * 1 means nothing is queued.
	 */
	JList [] LunList = new JList[2];
	DefaultListModel [] LunListModel = new DefaultListModel[2];
	
	/////////////////////////////////////////////////////////////////
	//                Host Information Data                        //
	////////////////////////////////////////////////////////////////
	JPanel setHostPanel = new JPanel();
	GridBagLayout setHostPanelLayout = new GridBagLayout();
	JLabel HostLabel = new JLabel("Host Machine: ");
	/**
	 * Shared by both forms. Swing gives a component only one parent, so PanelSetDisplay adds it
	 * again to whichever form panel is being shown.
	 */
	JComboBox cobHostName = new JComboBox();

	JLabel RaidArrayLabel = new JLabel("RAID Array: ");
	/**
	 * Combo index n stands for array id n + 1 when HostAddBtn_actionPerformed searches
	 * SysInfo.HLun.
	 */
	JComboBox cobRaidArray = new JComboBox();

	JLabel SliceLabel = new JLabel("Slice: ");
	/**
	 * The slice combo index is used directly as the slice id in the host-first search.
	 */
	JComboBox cobSlice = new JComboBox();

	private static JButton HostAddBtn = new JButton("Add...");


	JScrollPane AddHostListScrollPane1 = new JScrollPane();
	JScrollPane ViewHostListScrollPane1 = new JScrollPane();
	JSplitPane HostMainSplitPane = new JSplitPane();
	JTextArea [] ViewHostListTextArea = new JTextArea[2];
	/**
	 * Host-first pending lists, one per port, with the same header-row rule as LunList.
	 */
	JList [] HostList = new JList[2];
	DefaultListModel [] HostListModel = new DefaultListModel[2];
	/**
	 * Copy of each Lun's host bitmask per port, taken from SysInfo.FHLun.FH1LunIndex for port 0
	 * and FH2LunIndex for port 1. Bit k set means the Lun is mapped to szHostArray[k + 1]; for
	 * example, 0x05 means Host1 and Host3.
	 */
	byte [][] LunMappingHost = new byte[2][DeviceIdentify.LunSize];

	// The static components keep their listeners across instances, so the old ones are removed first
	static FFCALSANMaskPanel_SubmitBtn_actionAdapter SubmitBtnListener;
	static FFCALSANMaskPanel_chkPortNum_actionAdapter chkPortNumListener;
	static FFCALSANMaskPanel_cobPortNum_actionAdapter cobPortNumListener;
	static FFCALSANMaskPanel_SANMappingTypeCob_actionAdapter SANMappingTypeCobListener;
	static FFCALSANMaskPanel_LunAddBtn_actionAdapter LunAddBtnListener;
	static FFCALSANMaskPanel_cobLunGroupName_actionAdapter cobLunGroupNameListener;
	static FFCALSANMaskPanel_HostAddBtn_actionAdapter HostAddBtnListener;
	
	/**
	 * Builds the whole panel. Any exception from jbInit is printed, and the panel is left in
	 * whatever state it had reached.
	 */
	public FFCALSANMaskPanel()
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
	 * Order matters: InitialValue must run first, because PanelSetDisplay and the handlers read
	 * the status texts, lists and combo items it creates. The method then configures the shared
	 * static controls and lays out three rows (settings at the top, scroll area in the middle,
	 * Submit at the bottom right). Finally it shows the Lun-first form for the first port.
	 */
	void jbInit() throws Exception
	{
	
		InitialValue();
		/////////////////////////////////////////////////////////////
		//                  Command Panel                          //
		////////////////////////////////////////////////////////////
		SubmitBtn.setEnabled(false);
		SubmitBtn.setMinimumSize(new Dimension(78, 25));
		SubmitBtn.setOpaque(true);
		SubmitBtn.setPreferredSize(new Dimension(78, 25));
		SubmitBtn.setText("Submit");
		// Detaches the previous panel's listener from the shared button. On the first panel the
		// static field is still null, which removeActionListener ignores.
		SubmitBtn.removeActionListener(SubmitBtnListener);
		SubmitBtnListener = new FFCALSANMaskPanel_SubmitBtn_actionAdapter(this);
		SubmitBtn.addActionListener(SubmitBtnListener);

		// The panel itself uses gridBagLayout2; the other layouts belong to the inner panels set
		// up below.
		this.setLayout(gridBagLayout2);
		SetPanel.setLayout(gridBagLayout1);

		SANMaskLabel1.setFont(new java.awt.Font("Dialog", 1, 12));
		SANMaskLabel1.setText("SAN Mapping Type:");

		CmdPanel.setLayout(flowLayout1);

		mainPanel.setLayout(gridBagLayout3);
	
		SANMappingTypePanel.setLayout(gridBagLayout4);
		LunMappingPanel.setLayout(gridBagLayout5);
		PortPanel.setLayout(gridBagLayout6);
		chkPortNum.setFont(new java.awt.Font("Dialog", 1, 12));
		chkPortNum.setSelected(false);		
		// Same listener swap for the shared tick box, so toggling it only updates the newest
		// panel.
		chkPortNum.removeActionListener(chkPortNumListener);
		chkPortNumListener = new FFCALSANMaskPanel_chkPortNum_actionAdapter(this);
		chkPortNum.addActionListener(chkPortNumListener);
		
		jScrollPane1.setAutoscrolls(true);
		jScrollPane1.setPreferredSize(new Dimension(40, 40));
		
		// The port listener is attached here, before the port selection further down.
		cobPortNum.removeActionListener(cobPortNumListener);
		cobPortNumListener = new FFCALSANMaskPanel_cobPortNum_actionAdapter(this);
		cobPortNum.addActionListener(cobPortNumListener);
		
		// The port row holds the tick box at column 0 and the port combo at column 1, each with 10
		// pixels of right inset.
		PortPanel.add(chkPortNum, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
		PortPanel.add(cobPortNum, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
		
		SANMappingTypeCob.setSelectedIndex(0);
		MappingType =0 ;
		SANMappingTypeCob.setSelectedIndex(MappingType);
		PortNumber =0 ;
		// JComboBox fires its action event on setSelectedIndex even when the index is unchanged.
		// The port listener is already attached, so this call also runs cobPortNum_actionPerformed
		// for this panel, which resets the list pane and control states for port 0.
		cobPortNum.setSelectedIndex(PortNumber);
		
		SANMappingTypeCob.removeActionListener(SANMappingTypeCobListener);
		SANMappingTypeCobListener = new FFCALSANMaskPanel_SANMappingTypeCob_actionAdapter(this);
		SANMappingTypeCob.addActionListener(SANMappingTypeCobListener);

		SANMappingTypePanel.add(SANMaskLabel1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
		SANMappingTypePanel.add(SANMappingTypeCob, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
		
		// The settings row puts the port controls left of the mapping type selector inside
		// SetPanel.
		SetPanel.add(PortPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		SetPanel.add(SANMappingTypePanel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		add(SetPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));

		CmdPanel.add(SubmitBtn, null);
		// Row 2 holds Submit at the bottom right. Row 1, the scroll area added next, takes all
		// extra space through weights of 1.0 and fill BOTH.
		add(CmdPanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
		add(jScrollPane1, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
		
		// Both indexes are 0 here, so the first form shown is the Lun-first form of the first
		// port.
		PanelSetDisplay(MappingType, PortNumber);
		
		// With SysInfo.boScsiDevice set, the tick box is disabled and the user cannot tick it, so
		// UIStatus keeps the inputs and Submit disabled.
		if (SysInfo.boScsiDevice)
		{
			chkPortNum.setEnabled(false);
			SubmitBtn.setEnabled(false);
		}
		else
		{
			chkPortNum.setEnabled(true);
		}
	}
	
	/**
	 * Fills the combo boxes according to the controller type and builds the nine host labels from
	 * the WWNs in SysInfo.FHLun. It creates one empty pending list per port for each form, then
	 * writes both ports' current mappings into four read-only status texts, Lun-first and
	 * host-first.
	 */
	private void InitialValue()
	{
		int i , j;
					
		String [] szGroupArray ={"Group1","Group2","Group3","Group4","Group5","Group6","Group7","Group8",};	//Initial the Group
		String [] szRaidArray={"RAID Array1","RAID Array2","RAID Array3","RAID Array4","RAID Array5","RAID Array6","RAID Array7","RAID Array8"};
		String [] szSlice = {"Slice0","Slice1","Slice2","Slice3","Slice4","Slice5","Slice6","Slice7","Slice8","Slice9","Slice10","Slice11","Slice12","Slice13","Slice14","Slice15"};
		
		// Bit 0 of ContollerType chooses the larger layout: 8 groups of 16 Luns (Lun0 to Lun127),
		// 8 RAID arrays and 16 slices. Otherwise the layout is one group, 4 arrays, 8 slices and
		// Lun0 to Lun7.
		if( ( SysInfo.ContollerType & 0x0001 ) == 1 )
		{
			szLunNumArray = new String[8][16];
			for (i = 0 ; i < 8 ; i++)
			{
				cobLunGroupName.addItem(szGroupArray[i]);
				cobRaidArray.addItem(szRaidArray[i]);
				for( j = 0 ; j < 16 ; j ++)
				{
					// Example: group 2, position 5 gives "Lun37", the same number
					// LunAddBtn_actionPerformed computes as 2 * 16 + 5.
					szLunNumArray[i][j] = new StringBuffer().append("Lun").append(16 * i + j).toString();
				}
			}
	
			for (i = 0 ; i < 16 ; i++)
			{
				cobSlice.addItem(szSlice[i]);
				// The Lun combo starts with group 0's labels; cobLunGroupName_actionPerformed
				// refills it when another group is chosen.
				cobLunNum.addItem(szLunNumArray[0][i]);
			}
		}
		else
		{
			// Only Group1 is offered here, so the group index read by LunAddBtn_actionPerformed is
			// 0 and the Lun number equals the Lun combo index.
			cobLunGroupName.addItem(szGroupArray[0]);
			for (i = 0 ; i < 4 ; i++)
			{
				cobRaidArray.addItem(szRaidArray[i]);
			}
			for( j = 0 ; j < 8 ; j++)
			{
				cobSlice.addItem(szSlice[j]);
				cobLunNum.addItem(new StringBuffer().append("Lun").append(j).toString());
			}
		}
		String str = new String();
		// Slot 0 is the fixed "None" row. Slots 1-8 use WWN i - 1 from SysInfo.FHLun.FHWWN,
		// formatted by ParseWWN, giving for example "Host1 (" followed by 16 hex digits and ")".
		for (i = 0 ; i < 9 ; i++)
		{
			if ( i == 0 )
				szHostArray[i] = "None(000000000000000)";
			else
			{
				str = ParseWWN(SysInfo.FHLun.FHWWN[i-1]);
				szHostArray[i] = new String(new StringBuffer().append("Host").append(i).append(" (").append(str) .append(")").toString());
			}
			cobHostName.addItem(szHostArray[i] );
			str=null;
		}
		// Row 0 of each pending list is the header "Add Item: ", so the entry added k-th later
		// sits in row k, matching slot k of the member arrays. The lists start disabled until
		// UIStatus enables them.
		for (i = 0 ; i < 2 ; i++)
		{
			LunToHostlistCounter[i] = 0;
			LunListModel[i] = new DefaultListModel();
			LunListModel[i].addElement("Add Item: ");
			LunList[i] = new JList(LunListModel[i]);
			LunList[i].setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			LunList[i].setEnabled(false);
		}
		ViewLunListTextArea[0] = new JTextArea();
		ViewLunListTextArea[0].append("Lun Current Status: \n");		
		ViewLunListTextArea[1] = new JTextArea();
		ViewLunListTextArea[1].append("Lun Current Status: \n");
		
		String sz = new String();
		// For each Lun, both ports' bitmasks are copied into LunMappingHost. Any Lun with a
		// non-zero mask is listed with its array and slice, or as "not exist" when its ArrayID is
		// 8 or more. One line follows for each set host bit.
		for ( i = 0 ; i < DeviceIdentify.LunSize ; i++)
		{
			LunMappingHost[0][i] = SysInfo.FHLun.FH1LunIndex[i];
			if (LunMappingHost[0][i] != 0 )
			{
				if(SysInfo.HLun[0].ArrayID[i] < 8 )
				{
					sz = new StringBuffer().append("Lun").append(i).append("( RAID Array").append(SysInfo.HLun[0].ArrayID[i]).
						append(", Slice").append(SysInfo.HLun[0].SliceID[i]).
						append(" ): ").append("\n").toString();
					ViewLunListTextArea[0].append(sz);
					sz = null;
				}
				else
				{
					sz = new StringBuffer().append("Lun").append(i).append("( not exist )").
						append(": ").append("\n").toString();
					ViewLunListTextArea[0].append(sz);
					sz = null;
				}
				// The bit tests run on a signed byte, but & promotes it to int first. For example,
				// 0x81 stored as -127 gives 1 on this test and 128 on the 0x80 test, naming Host1
				// and Host8.
				if ((LunMappingHost[0][i] & 0x01) == 1)
				{
					sz = new StringBuffer().append("    Mapping to ").append(szHostArray[1]).append("\n").toString();
					ViewLunListTextArea[0].append(sz);
					sz = null;
				}
				if ((LunMappingHost[0][i] & 0x02) == 2)
				{
					sz = new StringBuffer().append("    Mapping to ").append(szHostArray[2]).append("\n").toString();
					ViewLunListTextArea[0].append(sz);
					sz = null;
				}
				if ((LunMappingHost[0][i] & 0x04) == 4)
				{
					sz = new StringBuffer().append("    Mapping to ").append(szHostArray[3]).append("\n").toString();
					ViewLunListTextArea[0].append(sz);
					sz = null;
				}
				if ((LunMappingHost[0][i] & 0x08) == 8)
				{
					sz = new StringBuffer().append("    Mapping to ").append(szHostArray[4]).append("\n").toString();
					ViewLunListTextArea[0].append(sz);
					sz = null;
				}
				if ((LunMappingHost[0][i] & 0x10) == 16)
				{
					sz = new StringBuffer().append("    Mapping to ").append(szHostArray[5]).append("\n").toString();
					ViewLunListTextArea[0].append(sz);
					sz = null;
				}
				if ((LunMappingHost[0][i] & 0x20) == 32)
				{
					sz = new StringBuffer().append("    Mapping to ").append(szHostArray[6]).append("\n").toString();
					ViewLunListTextArea[0].append(sz);
					sz = null;
				}
				if ((LunMappingHost[0][i] & 0x40) == 64)
				{
					sz = new StringBuffer().append("    Mapping to ").append(szHostArray[7]).append("\n").toString();
					ViewLunListTextArea[0].append(sz);
					sz = null;
				}
				if ((LunMappingHost[0][i] & 0x80) == 128)
				{
					sz = new StringBuffer().append("    Mapping to ").append(szHostArray[8]).append("\n").toString();
					ViewLunListTextArea[0].append(sz);
					sz = null;
				}
			}
			// Port 1 is handled the same way, using the second bitmask table and SysInfo.HLun[1].
			LunMappingHost[1][i] = SysInfo.FHLun.FH2LunIndex[i];
			
			if (LunMappingHost[1][i] != 0 )
			{
				if(SysInfo.HLun[1].ArrayID[i] < 8 )
				{
					sz = new StringBuffer().append("Lun").append(i).append("( RAID Array").
						append(SysInfo.HLun[1].ArrayID[i]).
						append(", Slice").append(SysInfo.HLun[1].SliceID[i]).
						append(" ): ").append("\n").toString();
					ViewLunListTextArea[1].append(sz);
					sz = null;
				}
				else
				{
					sz = new StringBuffer().append("Lun").append(i).append("( not exist )").
						append(": ").append("\n").toString();
					ViewLunListTextArea[1].append(sz);
					sz = null;
				}
				
				if ((LunMappingHost[1][i] & 0x01) == 1)
				{
					sz = new StringBuffer().append("    Mapping to ").append(szHostArray[1]).append("\n").toString();
					ViewLunListTextArea[1].append(sz);
					sz = null;
				}
				
				if ((LunMappingHost[1][i] & 0x02) == 2)
				{
					sz = new StringBuffer().append("    Mapping to ").append(szHostArray[2]).append("\n").toString();
					ViewLunListTextArea[1].append(sz);
					sz = null;
				}
				if ((LunMappingHost[1][i] & 0x04) == 4)
				{
					sz = new StringBuffer().append("    Mapping to ").append(szHostArray[3]).append("\n").toString();
					ViewLunListTextArea[1].append(sz);
					sz = null;
				}
				if ((LunMappingHost[1][i] & 0x08) == 8)
				{
					sz = new StringBuffer().append("    Mapping to ").append(szHostArray[4]).append("\n").toString();
					ViewLunListTextArea[1].append(sz);
					sz = null;
				}
				if ((LunMappingHost[1][i] & 0x10) == 16)
				{
					sz = new StringBuffer().append("    Mapping to ").append(szHostArray[5]).append("\n").toString();
					ViewLunListTextArea[1].append(sz);
					sz = null;
				}
				if ((LunMappingHost[1][i] & 0x20) == 32)
				{
					sz = new StringBuffer().append("    Mapping to ").append(szHostArray[6]).append("\n").toString();
					ViewLunListTextArea[1].append(sz);
					sz = null;
				}
				if ((LunMappingHost[1][i] & 0x40) == 64)
				{
					sz = new StringBuffer().append("    Mapping to ").append(szHostArray[7]).append("\n").toString();
					ViewLunListTextArea[1].append(sz);
					sz = null;
				}
				if ((LunMappingHost[1][i] & 0x80) == 128)
				{
					sz = new StringBuffer().append("    Mapping to ").append(szHostArray[8]).append("\n").toString();
					ViewLunListTextArea[1].append(sz);
					sz = null;
				}
			}
		}

		////////////////////////////////////////////////////////////
		//                        Host List                       //
		///////////////////////////////////////////////////////////
		
		for (i = 0 ; i < 2 ; i++)
		{
			HostToLunlistCounter[i] = 0;
			HostListModel[i] = new DefaultListModel();
			HostListModel[i].addElement("Add Item: ");
			HostList[i] = new JList(HostListModel[i]);
			HostList[i].setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			HostList[i].setEnabled(false);
		}
		
		ViewHostListTextArea[0] = new JTextArea();
		ViewHostListTextArea[0].append("Lun Current Status: \n");
		ViewHostListTextArea[1] = new JTextArea();
		ViewHostListTextArea[1].append("Lun Current Status: \n");

		String [] HostToLunArray = new String[DeviceIdentify.LunSize];
		
		// Host-first view: for each host i, a header line is written, then every Lun is scanned
		// and those whose mask has bit i set are listed. The switch only chooses the mask 1 << i;
		// for example, i = 3 tests 0x08 and lists Luns of Host4.
		for (i = 0 ; i < 8 ; i++)
		{
			sz = new StringBuffer().append(szHostArray[i+1]).append(": ").append("\n").toString();
			ViewHostListTextArea[0].append(sz);
			sz = null;
			for ( j = 0 ; j < DeviceIdentify.LunSize ; j++)
			{
				switch (i) {
				case 0:
					
					if((LunMappingHost[0][j] & 0x01) == 1)
					{
						if( SysInfo.HLun[0].ArrayID[j] < 8 )
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( RAID Array").append(SysInfo.HLun[0].ArrayID[j]).
								append(", Slice").append(SysInfo.HLun[0].SliceID[j]).
								append(" ).").append("\n").toString();
							ViewHostListTextArea[0].append(sz);
							sz = null;
						}
						else
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( not exist ).").append("\n").toString();
							ViewHostListTextArea[0].append(sz);
							sz = null;
						}
					}
					break;
				case 1 :
					if((LunMappingHost[0][j] & 0x02) == 2)
					{
						if( SysInfo.HLun[0].ArrayID[j] < 8 )
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( RAID Array").append(SysInfo.HLun[0].ArrayID[j]).
								append(", Slice").append(SysInfo.HLun[0].SliceID[j]).
								append(" ).").append("\n").toString();
							ViewHostListTextArea[0].append(sz);
							sz = null;
						}
						else
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( not exist ).").append("\n").toString();
							ViewHostListTextArea[0].append(sz);
							sz = null;
						}
					}
					break;
				case 2 :
					if((LunMappingHost[0][j] & 0x04) == 4)
					{
						if( SysInfo.HLun[0].ArrayID[j] < 8 )
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( RAID Array").append(SysInfo.HLun[0].ArrayID[j]).
								append(", Slice").append(SysInfo.HLun[0].SliceID[j]).
								append(" ).").append("\n").toString();
							ViewHostListTextArea[0].append(sz);
							sz = null;
						}
						else
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( not exist ).").append("\n").toString();
							ViewHostListTextArea[0].append(sz);
							sz = null;
						}
					}
					break;
				case 3:
					if((LunMappingHost[0][j] & 0x08) == 8)
					{
						if( SysInfo.HLun[0].ArrayID[j] < 8 )
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( RAID Array").append(SysInfo.HLun[0].ArrayID[j]).
								append(", Slice").append(SysInfo.HLun[0].SliceID[j]).
								append(" ).").append("\n").toString();
							ViewHostListTextArea[0].append(sz);
							sz = null;
						}
						else
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( not exist ).").append("\n").toString();
							ViewHostListTextArea[0].append(sz);
							sz = null;
						}
					}
					break;
				case 4:
					if((LunMappingHost[0][j] & 0x10) == 16)
					{
						if( SysInfo.HLun[0].ArrayID[j] < 8 )
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( RAID Array").append(SysInfo.HLun[0].ArrayID[j]).
								append(", Slice").append(SysInfo.HLun[0].SliceID[j]).
								append(" ).").append("\n").toString();
							ViewHostListTextArea[0].append(sz);
							sz = null;
						}
						else
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( not exist ).").append("\n").toString();
							ViewHostListTextArea[0].append(sz);
							sz = null;
						}
					}
					break;
				case 5:
					if((LunMappingHost[0][j] & 0x20) == 32)
					{
						if( SysInfo.HLun[0].ArrayID[j] < 8 )
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( RAID Array").append(SysInfo.HLun[0].ArrayID[j]).
								append(", Slice").append(SysInfo.HLun[0].SliceID[j]).
								append(" ).").append("\n").toString();
							ViewHostListTextArea[0].append(sz);
							sz = null;
						}
						else
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( not exist ).").append("\n").toString();
							ViewHostListTextArea[0].append(sz);
							sz = null;
						}
					}
					break;
				case 6:
					if((LunMappingHost[0][j] & 0x40) == 64)
					{
						if( SysInfo.HLun[0].ArrayID[j] < 8 )
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( RAID Array").append(SysInfo.HLun[0].ArrayID[j]).
								append(", Slice").append(SysInfo.HLun[0].SliceID[j]).
								append(" ).").append("\n").toString();
							ViewHostListTextArea[0].append(sz);
							sz = null;
						}
						else
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( not exist ).").append("\n").toString();
							ViewHostListTextArea[0].append(sz);
							sz = null;
						}
					}
					break;
				case 7:
					if((LunMappingHost[0][j] & 0x80) == 128)
					{
						if( SysInfo.HLun[0].ArrayID[j] < 8 )
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( RAID Array").append(SysInfo.HLun[0].ArrayID[j]).
								append(", Slice").append(SysInfo.HLun[0].SliceID[j]).
								append(" ).").append("\n").toString();
							ViewHostListTextArea[0].append(sz);
							sz = null;
						}
						else
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( not exist ).").append("\n").toString();
							ViewHostListTextArea[0].append(sz);
							sz = null;
						}
					}
					break;
				default :
					break;
				}
			}
			// The same scan is repeated against port 1's masks and SysInfo.HLun[1] to fill the
			// second host-first text.
			sz = new StringBuffer().append(szHostArray[i+1]).append(": ").append("\n").toString();
			ViewHostListTextArea[1].append(sz);
			sz = null;
			for ( j = 0 ; j < DeviceIdentify.LunSize ; j++)
			{
				switch (i) {
				case 0:
					
					if((LunMappingHost[1][j] & 0x01) == 1)
					{
						if( SysInfo.HLun[1].ArrayID[j] < 8 )
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( RAID Array").append(SysInfo.HLun[1].ArrayID[j]).
								append(", Slice").append(SysInfo.HLun[1].SliceID[j]).
								append(" ).").append("\n").toString();
							ViewHostListTextArea[1].append(sz);
							sz = null;
						}
						else
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( not exist ).").append("\n").toString();
							ViewHostListTextArea[1].append(sz);
							sz = null;
						}
					}
					break;
				case 1 :
					if((LunMappingHost[1][j] & 0x02) == 2)
					{
						if( SysInfo.HLun[1].ArrayID[j] < 8 )
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( RAID Array").append(SysInfo.HLun[1].ArrayID[j]).
								append(", Slice").append(SysInfo.HLun[1].SliceID[j]).
								append(" ).").append("\n").toString();
							ViewHostListTextArea[1].append(sz);
							sz = null;
						}
						else
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( not exist ).").append("\n").toString();
							ViewHostListTextArea[1].append(sz);
							sz = null;
						}
					}
					break;
				case 2 :
					if((LunMappingHost[1][j] & 0x04) == 4)
					{
						if( SysInfo.HLun[1].ArrayID[j] < 8 )
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( RAID Array").append(SysInfo.HLun[1].ArrayID[j]).
								append(", Slice").append(SysInfo.HLun[1].SliceID[j]).
								append(" ).").append("\n").toString();
							ViewHostListTextArea[1].append(sz);
							sz = null;
						}
						else
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( not exist ).").append("\n").toString();
							ViewHostListTextArea[1].append(sz);
							sz = null;
						}
					}
					break;
				case 3:
					if((LunMappingHost[1][j] & 0x08) == 8)
					{
						if( SysInfo.HLun[1].ArrayID[j] < 8 )
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( RAID Array").append(SysInfo.HLun[1].ArrayID[j]).
								append(", Slice").append(SysInfo.HLun[1].SliceID[j]).
								append(" ).").append("\n").toString();
							ViewHostListTextArea[1].append(sz);
							sz = null;
						}
						else
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( not exist ).").append("\n").toString();
							ViewHostListTextArea[1].append(sz);
							sz = null;
						}
					}
					break;
				case 4:
					if((LunMappingHost[1][j] & 0x10) == 16)
					{
						if( SysInfo.HLun[1].ArrayID[j] < 8 )
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( RAID Array").append(SysInfo.HLun[1].ArrayID[j]).
								append(", Slice").append(SysInfo.HLun[1].SliceID[j]).
								append(" ).").append("\n").toString();
							ViewHostListTextArea[1].append(sz);
							sz = null;
						}
						else
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( not exist ).").append("\n").toString();
							ViewHostListTextArea[1].append(sz);
							sz = null;
						}
					}
					break;
				case 5:
					if((LunMappingHost[1][j] & 0x20) == 32)
					{
						if( SysInfo.HLun[1].ArrayID[j] < 8 )
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( RAID Array").append(SysInfo.HLun[1].ArrayID[j]).
								append(", Slice").append(SysInfo.HLun[1].SliceID[j]).
								append(" ).").append("\n").toString();
							ViewHostListTextArea[1].append(sz);
							sz = null;
						}
						else
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( not exist ).").append("\n").toString();
							ViewHostListTextArea[1].append(sz);
							sz = null;
						}
					}
					break;
				case 6:
					if((LunMappingHost[1][j] & 0x40) == 64)
					{
						if( SysInfo.HLun[1].ArrayID[j] < 8 )
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( RAID Array").append(SysInfo.HLun[1].ArrayID[j]).
								append(", Slice").append(SysInfo.HLun[1].SliceID[j]).
								append(" ).").append("\n").toString();
							ViewHostListTextArea[1].append(sz);
							sz = null;
						}
						else
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( not exist ).").append("\n").toString();
							ViewHostListTextArea[1].append(sz);
							sz = null;
						}
					}
					break;
				case 7:
					if((LunMappingHost[1][j] & 0x80) == 128)
					{
						if( SysInfo.HLun[1].ArrayID[j] < 8 )
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( RAID Array").append(SysInfo.HLun[1].ArrayID[j]).
								append(", Slice").append(SysInfo.HLun[1].SliceID[j]).
								append(" ).").append("\n").toString();
							ViewHostListTextArea[1].append(sz);
							sz = null;
						}
						else
						{
							sz = new StringBuffer().append("    Mapping to Lun").append(j).
								append("( not exist ).").append("\n").toString();
							ViewHostListTextArea[1].append(sz);
							sz = null;
						}
					}
					break;
				default :
					break;
				}
			}
		}
	}	
	/**
	 * Clears the form area and rebuilds one of two forms, each above a split pane with the port's
	 * status text on the left and its pending list on the right. Type 0 builds the Lun-first
	 * controls (group, Lun number, host, Add); type 1 builds the host-first controls (host, RAID
	 * array, slice, Add). Every input is added disabled, and callers run UIStatus afterwards to
	 * enable it. Any other type leaves the form area empty.
	 */
	private void PanelSetDisplay(int type, int port_num)
	{
		LunMappingPanel.removeAll();
		mainPanel.removeAll();

		switch (type)
		{
			case 0 :
			////////////////////////////////////////////////////////////////////////////////////
			// The set Lun panel (UI Design)                                                  //
			///////////////////////////////////////////////////////////////////////////////////
				
				setLunPanelLayout = new GridBagLayout();
				setLunPanel.setLayout(setLunPanelLayout);

				LunGroupLabel.setPreferredSize(new Dimension(85, 20));
				LunGroupLabel.setFont(new java.awt.Font("Dialog", 1, 12));
				setLunPanel.add(LunGroupLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
				
				cobLunGroupName.setPreferredSize(new Dimension(120, 20));
				cobLunGroupName.setEnabled(false);
				// This listener is swapped like the static ones, because this method runs again on
				// every type change and would otherwise stack duplicate listeners on the combo.
				cobLunGroupName.removeActionListener(cobLunGroupNameListener);
				cobLunGroupNameListener = new FFCALSANMaskPanel_cobLunGroupName_actionAdapter(this);
				cobLunGroupName.addActionListener(cobLunGroupNameListener);
				setLunPanel.add(cobLunGroupName, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
				
				LunNumLabel.setPreferredSize(new Dimension(85, 20));
				LunNumLabel.setFont(new java.awt.Font("Dialog", 1, 12));
				setLunPanel.add(LunNumLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));

				cobLunNum.setPreferredSize(new Dimension(120, 20));
				cobLunNum.setEnabled(false);
				setLunPanel.add(cobLunNum, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
				
				HostLabel.setPreferredSize(new Dimension(85, 20));
				HostLabel.setFont(new java.awt.Font("Dialog", 1, 12));
				// HostLabel and cobHostName are moved into this panel. Adding them here takes them
				// out of setHostPanel if the host-first form held them before.
				setLunPanel.add(HostLabel, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));

				cobHostName.setPreferredSize(new Dimension(160, 20));
				cobHostName.setEnabled(false);
				setLunPanel.add(cobHostName, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0)); 
				
				LunAddBtn.setFont(new java.awt.Font("Dialog", 1, 12));
				LunAddBtn.setPreferredSize(new Dimension(75, 20));
				LunAddBtn.setEnabled(false);
				LunAddBtn.removeActionListener(LunAddBtnListener);
				LunAddBtnListener = new FFCALSANMaskPanel_LunAddBtn_actionAdapter(this);
				LunAddBtn.addActionListener(LunAddBtnListener);
				setLunPanel.add(LunAddBtn, new GridBagConstraints(6, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
				
				// Only the selected port's text and list go into the split pane; LunListReSet
				// replaces them when the port changes.
				ViewLunListTextArea[port_num].setFont(new java.awt.Font("Dialog", 0, 10));
				ViewLunListTextArea[port_num].setEditable(false);
				ViewLunListTextArea[port_num].setEnabled(false);
				ViewLunListScrollPane1.getViewport().setBackground(SystemColor.activeCaptionBorder);
				ViewLunListScrollPane1.setAutoscrolls(true);
				ViewLunListScrollPane1.setBorder(BorderFactory.createLoweredBevelBorder());
				ViewLunListScrollPane1.setPreferredSize(new Dimension(200, 200));
				ViewLunListScrollPane1.getViewport().add(ViewLunListTextArea[port_num], null);

				AddLunListScrollPane1.getViewport().setBackground(SystemColor.activeCaptionBorder);
				AddLunListScrollPane1.setAutoscrolls(true);
				AddLunListScrollPane1.setBorder(BorderFactory.createLoweredBevelBorder());
				AddLunListScrollPane1.setPreferredSize(new Dimension(200, 200));
				// JViewport.add makes the list the viewport's view, replacing the list of the
				// other port if it was shown.
				AddLunListScrollPane1.getViewport().add(LunList[port_num], null);
				
				LunMainSplitPane.setContinuousLayout(true);
				LunMainSplitPane.setLastDividerLocation(200);
				LunMainSplitPane.setResizeWeight((double) 0.5);
				LunMainSplitPane.setOneTouchExpandable(true);
				// The split pane shows the status on the left and the pending list on the right,
				// and setResizeWeight(0.5) shares extra width evenly.
				LunMainSplitPane.add(ViewLunListScrollPane1,JSplitPane.LEFT);
				LunMainSplitPane.add(AddLunListScrollPane1, JSplitPane.RIGHT);

				LunMappingPanel.add(setLunPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));
				LunMappingPanel.add(LunMainSplitPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
				mainPanel.add(LunMappingPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
		
				break;
			case 1 :
			/////////////////////////////////////////////////////////////////////////////////////
			//                  Host Information Panel (UI Design)                            //
			////////////////////////////////////////////////////////////////////////////////////			
				setHostPanelLayout = new GridBagLayout();
				setHostPanel.setLayout(setHostPanelLayout);
				
				HostLabel.setPreferredSize(new Dimension(85, 20));
				HostLabel.setFont(new java.awt.Font("Dialog", 1, 12));
				// The shared host label and combo move here from setLunPanel, so this form must
				// re-add them every time it is built.
				setHostPanel.add(HostLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));

				cobHostName.setPreferredSize(new Dimension(160, 20));
				cobHostName.setEnabled(false);
				setHostPanel.add(cobHostName, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
				
				RaidArrayLabel.setPreferredSize(new Dimension(85, 20));
				RaidArrayLabel.setFont(new java.awt.Font("Dialog", 1, 12));
				setHostPanel.add(RaidArrayLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));

				cobRaidArray.setPreferredSize(new Dimension(160, 20));
				cobRaidArray.setEnabled(false);
				setHostPanel.add(cobRaidArray, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
				
				SliceLabel.setPreferredSize(new Dimension(50, 20));
				SliceLabel.setFont(new java.awt.Font("Dialog", 1, 12));
				setHostPanel.add(SliceLabel, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));

				cobSlice.setPreferredSize(new Dimension(85, 20));
				cobSlice.setEnabled(false);
				setHostPanel.add(cobSlice, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0)); 
				
				HostAddBtn.setFont(new java.awt.Font("Dialog", 1, 12));
				HostAddBtn.setPreferredSize(new Dimension(75, 20));
				HostAddBtn.setEnabled(false);
				HostAddBtn.removeActionListener(HostAddBtnListener);
				HostAddBtnListener = new FFCALSANMaskPanel_HostAddBtn_actionAdapter(this);
				HostAddBtn.addActionListener(HostAddBtnListener);
				setHostPanel.add(HostAddBtn, new GridBagConstraints(6, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
				
				ViewHostListTextArea[port_num].setFont(new java.awt.Font("Dialog", 0, 10));
				ViewHostListTextArea[port_num].setEditable(false);
				ViewHostListTextArea[port_num].setEnabled(false);
				// Host-first status and pending list are set up exactly like the Lun-first pair,
				// for the selected port only.
				ViewHostListScrollPane1.getViewport().setBackground(SystemColor.activeCaptionBorder);
				ViewHostListScrollPane1.setAutoscrolls(true);
				ViewHostListScrollPane1.setBorder(BorderFactory.createLoweredBevelBorder());
				ViewHostListScrollPane1.setPreferredSize(new Dimension(200, 200));
				ViewHostListScrollPane1.getViewport().add(ViewHostListTextArea[port_num], null);

				AddHostListScrollPane1.getViewport().setBackground(SystemColor.activeCaptionBorder);
				AddHostListScrollPane1.setAutoscrolls(true);
				AddHostListScrollPane1.setBorder(BorderFactory.createLoweredBevelBorder());
				AddHostListScrollPane1.setPreferredSize(new Dimension(200, 200));
				AddHostListScrollPane1.getViewport().add(HostList[port_num], null);
				
				HostMainSplitPane.setContinuousLayout(true);
				HostMainSplitPane.setLastDividerLocation(200);
				HostMainSplitPane.setResizeWeight((double) 0.5);
				HostMainSplitPane.setOneTouchExpandable(true);
				HostMainSplitPane.add(ViewHostListScrollPane1,JSplitPane.LEFT);
				HostMainSplitPane.add(AddHostListScrollPane1, JSplitPane.RIGHT);

				LunMappingPanel.add(setHostPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));
				LunMappingPanel.add(HostMainSplitPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
				mainPanel.add(LunMappingPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
				
				break;
			default :
				break;
		}
				mainPanel.setPreferredSize(new Dimension(400 ,200));
		//////////////////////////////////////////////////////////////////////
		//          	         Update the Display                          //
		/////////////////////////////////////////////////////////////////////                
		mainPanel.updateUI();
	
		// mainPanel becomes the view of the outer scroll pane, replacing whatever form it showed
		// before.
		jScrollPane1.getViewport().add(mainPanel, null);
	}

	/**
	 * Rebuilds only the split pane of the current form, so it shows the status text and pending
	 * list of port_num. Both are enabled to match the tick box. It is called after a port change
	 * and after each add or submit, so new or cleared list rows appear.
	 */
	private void LunListReSet(int type, int port_num)
	{
		switch (type) 
		{
			
			case 0 :
				// removeAll clears the old scroll panes before they are added again to the left
				// and right sides.
				LunMainSplitPane.removeAll();
				ViewLunListTextArea[port_num].setFont(new java.awt.Font("Dialog", 0, 10));
				ViewLunListTextArea[port_num].setEditable(false);
				ViewLunListTextArea[port_num].setEnabled(chkPortNum.isSelected());
				
				ViewLunListScrollPane1.getViewport().setBackground(SystemColor.activeCaptionBorder);
				ViewLunListScrollPane1.setAutoscrolls(true);
				ViewLunListScrollPane1.setBorder(BorderFactory.createLoweredBevelBorder());
				ViewLunListScrollPane1.setPreferredSize(new Dimension(200, 200));
				ViewLunListScrollPane1.getViewport().add(ViewLunListTextArea[port_num], null);

				AddLunListScrollPane1.getViewport().setBackground(SystemColor.activeCaptionBorder);
				AddLunListScrollPane1.setAutoscrolls(true);
				AddLunListScrollPane1.setBorder(BorderFactory.createLoweredBevelBorder());
				AddLunListScrollPane1.setPreferredSize(new Dimension(200, 200));
				LunList[port_num].setEnabled(chkPortNum.isSelected());
				AddLunListScrollPane1.getViewport().add(LunList[port_num], null);
				
				LunMainSplitPane.setContinuousLayout(true);
				LunMainSplitPane.setLastDividerLocation(200);
				LunMainSplitPane.setResizeWeight((double) 0.5);
				LunMainSplitPane.setOneTouchExpandable(true);
				LunMainSplitPane.add(ViewLunListScrollPane1,JSplitPane.LEFT);
				LunMainSplitPane.add(AddLunListScrollPane1, JSplitPane.RIGHT);
				LunMainSplitPane.updateUI();
				break;
			
			case 1 :
				HostMainSplitPane.removeAll();
				ViewHostListTextArea[port_num].setFont(new java.awt.Font("Dialog", 0, 10));
				ViewHostListTextArea[port_num].setEditable(false);
				ViewHostListTextArea[port_num].setEnabled(chkPortNum.isSelected());
				ViewHostListScrollPane1.getViewport().setBackground(SystemColor.activeCaptionBorder);
				ViewHostListScrollPane1.setAutoscrolls(true);
				ViewHostListScrollPane1.setBorder(BorderFactory.createLoweredBevelBorder());
				ViewHostListScrollPane1.setPreferredSize(new Dimension(200, 200));
				ViewHostListScrollPane1.getViewport().add(ViewHostListTextArea[port_num], null);

				AddHostListScrollPane1.getViewport().setBackground(SystemColor.activeCaptionBorder);
				AddHostListScrollPane1.setAutoscrolls(true);
				AddHostListScrollPane1.setBorder(BorderFactory.createLoweredBevelBorder());
				AddHostListScrollPane1.setPreferredSize(new Dimension(200, 200));
				HostList[port_num].setEnabled(chkPortNum.isSelected());
				AddHostListScrollPane1.getViewport().add(HostList[port_num], null);
				
				HostMainSplitPane.setContinuousLayout(true);
				HostMainSplitPane.setLastDividerLocation(200);
				HostMainSplitPane.setResizeWeight((double) 0.5);
				HostMainSplitPane.setOneTouchExpandable(true);
				HostMainSplitPane.add(ViewHostListScrollPane1,JSplitPane.LEFT);
				HostMainSplitPane.add(AddHostListScrollPane1, JSplitPane.RIGHT);
				HostMainSplitPane.updateUI();
				break;

			default :
				break;
		}
	}
	/**
	 * Turns the first eight bytes of bArray into 16 uppercase hex digits, two per byte.
	 * Integer.toHexString gives one digit for 0-15, which is padded with "0" (0x0A gives "0A"),
	 * and two digits for 16-127. For a negative byte it gives eight digits, because the byte is
	 * sign-extended to int, and only the last two are kept (-1 gives "ffffffff", kept as "FF").
	 * bArray needs at least eight elements.
	 */
	private String ParseWWN(byte [] bArray)
	{
		String appenstr = new String();
		
		for (int i = 0 ; i<8 ; i++)
		{	
			String str = Integer.toHexString(bArray[i]);
			if ( str.length() == 1)
			{
				appenstr = appenstr.concat("0");
			}
			else
			{
				// Negative bytes are sign-extended, keep only the last byte
				if (str.length() == 8)
				{
					str = str.substring(6,8);				
				}
			}
			appenstr = appenstr.concat(str);
		}
		appenstr = appenstr.toUpperCase();
		return appenstr;
	}

	/********************************************************************************************
	void SANMappingTypeCob_actionPerformed(ActionEvent e)
	Description
	It's the actionEvent of Mapping type between host and Lun.
	Switches the panel between Lun mapping to Host and Host mapping to Lun.
	********************************************************************************************/
	void SANMappingTypeCob_actionPerformed(ActionEvent e)
	{
		// Clearing the tick box first makes UIStatus disable the new form's controls, so the user
		// has to tick it again. InitialUIStatus then moves the selections back to their first
		// items. Pending entries of either form are kept in their models and reappear when that
		// form is shown again.
		chkPortNum.setSelected(false);
		MappingType = SANMappingTypeCob.getSelectedIndex();
		PanelSetDisplay(MappingType, PortNumber);
		UIStatus(MappingType, PortNumber);
		InitialUIStatus(MappingType, PortNumber);
	}/************************End*****************************/

	/**
	 * Only in the 128-Lun layout: refills the Lun combo with the 16 labels of the selected group,
	 * so group index 1 gives Lun16 to Lun31. szLunNumArray is only created in that layout, which
	 * is why the same ContollerType bit guards this code.
	 */
	void cobLunGroupName_actionPerformed(ActionEvent e) 
	{
		if( ( SysInfo.ContollerType & 0x0001 ) == 1 )
		{
			cobLunNum.removeAllItems();
			int index = 0;
			index = cobLunGroupName.getSelectedIndex();
			for (int i = 0 ; i < 16 ; i++)
				cobLunNum.addItem(szLunNumArray[index][i]);
			// Refreshes the combo's look after its items were replaced.
			cobLunNum.updateUI();
		}
	}
	
	/**
	 * Ticking or clearing the box only re-applies enable states for the current form and port;
	 * nothing queued is changed.
	 */
	void chkPortNum_actionPerformed(ActionEvent e)
	{
		
		UIStatus(MappingType, PortNumber);
	}
	
	/**
	 * Resets the current form's combos to their first item. In the Lun-first form, selecting the
	 * group fires cobLunGroupName's action event, which refills the Lun numbers for group 0 before
	 * the next line selects index 0. The combos must be non-empty, which InitialValue ensures.
	 */
	private void InitialUIStatus(int type, int port_num)
	{
		if( type == 0 )
		{
			cobLunGroupName.setSelectedIndex(0);
		 	cobLunNum.setSelectedIndex(0);
			cobHostName.setSelectedIndex(0);
		}
		else 
		{
			cobHostName.setSelectedIndex(0);
			cobRaidArray.setSelectedIndex(0);
			cobSlice.setSelectedIndex(0);
		}
	}
	
	/********************************************************************************************
	void UIStatus(int type, int port_num)
	Description
	Set the UserInterface status. access the cobox and list.
					    
	Parameter	    
					type:		it's a parameter of the method that defines what the 
								Access property is going to set as. Mapping host to Lun or
								Mapping Lun to Host
					port_num:	the selected port
	
	I/O		    
					I:			NULL
					O:			Enable and disable the Lun and Host combox 			
	********************************************************************************************/
	private void UIStatus(int type, int port_num)
	{
		// Enabling depends on the tick box. When it is set, the current form's inputs are turned
		// on and Submit only when the pending list has more than its header row. When it is clear,
		// every input of both forms and Submit are turned off, whatever type is.
		if ( chkPortNum.isSelected() )
		{
			if (type == 0)
			{
				cobLunGroupName.setEnabled(true);
				cobLunNum.setEnabled(true);
				cobHostName.setEnabled(true);
				LunAddBtn.setEnabled(true);
				ViewLunListTextArea[port_num].setEnabled(true);
				LunList[port_num].setEnabled(true);
				// A size above 1 means at least one queued entry below the header row.
				if (LunListModel[port_num].getSize() > 1)
					SubmitBtn.setEnabled(true);
			}
			else
			{
				cobHostName.setEnabled(true);
				cobRaidArray.setEnabled(true);
				cobSlice.setEnabled(true);
				HostAddBtn.setEnabled(true);
				ViewHostListTextArea[port_num].setEnabled(true);
				HostList[port_num].setEnabled(true);
				if (HostListModel[port_num].getSize() > 1)
					SubmitBtn.setEnabled(true);
			}
		}
		else
		{
			cobLunGroupName.setEnabled(false);
			cobLunNum.setEnabled(false);
			cobHostName.setEnabled(false);
			LunAddBtn.setEnabled(false);
			ViewLunListTextArea[port_num].setEnabled(false);
			LunList[port_num].setEnabled(false);
			cobRaidArray.setEnabled(false);
			cobSlice.setEnabled(false);
			HostAddBtn.setEnabled(false);
			ViewHostListTextArea[port_num].setEnabled(false);
			HostList[port_num].setEnabled(false);
			SubmitBtn.setEnabled(false);
		}	
		
			
	}/*******************End**********************************/
	
	/**
	 * Clears the tick box, switches PortNumber and swaps the split pane to that port's text and
	 * list. The other port's pending entries stay in its own model.
	 */
	void cobPortNum_actionPerformed(ActionEvent e)
	{
		chkPortNum.setSelected(false);
		PortNumber = cobPortNum.getSelectedIndex();
		LunListReSet(MappingType, PortNumber);
		UIStatus(MappingType, PortNumber);
		InitialUIStatus(MappingType, PortNumber);
	}
	/********************************************************************************************
	void LunAddBtn_actionPerformed(ActionEvent e)
	Description
	Select host and Lun, and add them to the pending list of the selected port.
	********************************************************************************************/
	void LunAddBtn_actionPerformed(ActionEvent e)
	{
		
		if (!SubmitBtn.isEnabled())
			SubmitBtn.setEnabled(true);
		// The model holds the header plus the entries, so the 256-row cap allows 255 entries and
		// keeps the counter within slot 255 of the 256-slot member arrays.
		if( LunListModel[PortNumber].getSize() < 256)
		{
			int groupIndex = cobLunGroupName.getSelectedIndex();
			int LunIndex = cobLunNum.getSelectedIndex();
			// The host label text is copied into the entry so the list row shows the host and its
			// WWN.
			String szHost = cobHostName.getSelectedItem().toString();
			String szTmp = new String();
		
			// The counter is raised first, so the first entry goes to slot 1, matching the list
			// row 1 that Submit reads.
			LunToHostlistCounter[PortNumber]++ ;
			// Example: Group3 (index 2) and the sixth Lun label (index 5) store Lun 37.
			LunToHostLunMember[LunToHostlistCounter[PortNumber]] = groupIndex * 16 + LunIndex;
			LunToHostHostMember[LunToHostlistCounter[PortNumber]] = cobHostName.getSelectedIndex();
			
			// The row text shows the array and slice from the selected port's SysInfo.HLun, or
			// "not exist" when ArrayID is 8 or more, and ends with the host combo text.
			if (SysInfo.HLun[PortNumber].ArrayID[LunToHostLunMember[LunToHostlistCounter[PortNumber]]] < 8 )
				szTmp = new StringBuffer().append(LunToHostlistCounter[PortNumber]).append(": Lun").
				append(LunToHostLunMember[LunToHostlistCounter[PortNumber]]).
				append("( RAID Array").
				append(SysInfo.HLun[PortNumber].ArrayID[LunToHostLunMember[LunToHostlistCounter[PortNumber]]]).
				append(", Slice").
				append(SysInfo.HLun[PortNumber].SliceID[LunToHostLunMember[LunToHostlistCounter[PortNumber]]]).
				append(" )").append(" Mapping to ").append(szHost).toString();
			else
				szTmp = new StringBuffer().append(LunToHostlistCounter[PortNumber]).append(": Lun").
				append(LunToHostLunMember[LunToHostlistCounter[PortNumber]]).
				append("( not exist )").
				append(" Mapping to ").append(szHost).toString();
				
			DebugInfo.print(szTmp, 1);
			// The row is appended after the header and earlier entries, so its position equals the
			// counter just stored.
			LunListModel[PortNumber].addElement(szTmp);

			// Refreshes the split pane so the new row is visible and enabled.
			LunListReSet(MappingType, PortNumber);
		}
		else
			MsgType.PrintMsgDialog("ActionFail","The additional item cannot over the 256!!",getSize(), getLocation());
	}/************************End*****************************/
	
	/********************************************************************************************
	void HostAddBtn_actionPerformed(ActionEvent e)
	Description
	Find the Lun of the selected RAID Array and Slice, and add it with the selected host
	to the pending list of the selected port.
	********************************************************************************************/
	void HostAddBtn_actionPerformed(ActionEvent e)
	{

		// Same 256-row cap as the Lun-first list: at most 255 host-first entries per port.
		if( HostListModel[PortNumber].getSize() < 256)
		{
			String szHost = cobHostName.getSelectedItem().toString();
			// Array combo index n stands for array id n + 1, so "RAID Array3" at index 2 searches
			// id 3. The slice index is used as the slice id.
			int RaidArrayIndex = cobRaidArray.getSelectedIndex() + 1;
			int SlicesIndex = cobSlice.getSelectedIndex();
			int Lunindex = -1;
			
			// The first Lun on the selected port whose array and slice both match is taken, and
			// later matches are ignored.
			for( int i = 0 ; i < DeviceIdentify.LunSize ; i++)
			{
				if ((SysInfo.HLun[PortNumber].ArrayID[i] == RaidArrayIndex) &&
					(SysInfo.HLun[PortNumber].SliceID[i] == SlicesIndex) )
				{
					Lunindex = i;
					break;
				}
			}
			// With no matching Lun, a dialog is shown, nothing is queued and Submit is left as it
			// was.
			if (Lunindex == -1)
			{
				MsgType.PrintMsgDialog("ActionFail",
					new StringBuffer().append("RAID Array").
					append(RaidArrayIndex).
					append(", Slice").
					append(SlicesIndex).
					append(" don't exist the Lun, so you can not add it.").toString(),
				getSize(), getLocation());
				return;
			}

			
			if (!SubmitBtn.isEnabled())
				SubmitBtn.setEnabled(true);
			
			// Same 1-based slot rule as in LunAddBtn_actionPerformed, so entry k pairs with list
			// row k.
			HostToLunlistCounter[PortNumber] ++;
			HostToLunLunMember[HostToLunlistCounter[PortNumber]] = Lunindex;
			HostToLunHostMember[HostToLunlistCounter[PortNumber]] = cobHostName.getSelectedIndex();
			
			String szTmp = new String();
			// The row text always shows array and slice, because a Lun found by the search has the
			// selected array id.
			szTmp = new StringBuffer().append(HostToLunlistCounter[PortNumber]).append(": ").
			append(szHost).append(" Mapping to Lun").
			append(Lunindex).append("( RAID Array").
			append(SysInfo.HLun[PortNumber].ArrayID[Lunindex]).
			append(", Slice").append(SysInfo.HLun[PortNumber].SliceID[Lunindex]).
			append(" ).").toString();
			HostListModel[PortNumber].addElement(szTmp);
			LunListReSet(MappingType, PortNumber);
		}
		else
			MsgType.PrintMsgDialog("ActionFail","The additional item cannot over the 256!!",getSize(), getLocation());
	}/************************End*****************************/

	/********************************************************************************************
	void SubmitBtn_actionPerformed(ActionEvent e)
	Description
	Submit the new SANMapping setting. Every command is tried up to three times;
	a host index of 0 ("None") removes the Lun from all eight hosts.
	********************************************************************************************/
	void SubmitBtn_actionPerformed(ActionEvent e)
	{
		// The wait cursor stays up while every queued command runs inside this handler, and it is
		// reset at the very end.
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		boolean skipFlag = false;
		// counter counts failed tries of the current command; resultCmd 1 means the command
		// succeeded.
		int counter = 0;
		int resultCmd = 1;
		int enValue =1;

		// Nothing is sent unless the tick box is set, but the tail below still refreshes the view
		// and resets the controls.
		if( chkPortNum.isSelected() )
		{
			switch (MappingType)
			{
			case 0 :
			/////////////////////////////////////////////////////////////////////////
			/////                 Mapping Lun to Host                          //////
			////////////////////////////////////////////////////////////////////////
				for ( int i = 1 ; i < LunListModel[PortNumber].getSize() ; i++)
				{

					// Host index 0 ("None") sends one unmap command, with last argument false, to
					// each of hosts 1 to 8, each with its own three tries. A single "None" entry
					// can therefore produce up to 24 commands.
					if (LunToHostHostMember[i] == 0)
					{
						for (int j = 1 ; j <= 8 ; j++)
						{
							skipFlag = false;
							counter = 0;
							
							// Retry loop: a result of 1 ends it with a success message. Any other
							// result raises counter, and the third failure ends it with a message
							// and a dialog. For example, results 0, 0, 1 succeed on the third try,
							// while 0, 0, 0 fail.
							while(!skipFlag)
							{
								resultCmd = ParsingCmd.setNewLunMappingToHost( PortNumber, j, LunToHostLunMember[i], false);
								if (resultCmd == 1 )
								{
									skipFlag = true;
									
									if(SysInfo.HLun[PortNumber].ArrayID[LunToHostLunMember[i]] < 8 )
									{
										// The boolean passed to printEnableorDisable matches the
										// flag sent with the command: false for an unmap.
										MsgType.PrintMsgArea.printEnableorDisable( resultCmd,
											new StringBuffer().append("FCAL Lun Mapping To Host (Port").append(PortNumber+1).append(")").toString(),
											new StringBuffer().append("Lun").append(LunToHostLunMember[i]).append("( RAID Array").
											append(
								   			 SysInfo.HLun[PortNumber].ArrayID[LunToHostLunMember[i]]
											).append(", Slice").
											append(
								   			 SysInfo.HLun[PortNumber].SliceID[LunToHostLunMember[i]]
											).
											append(" ) Mappping to ").
											append(
								   			 szHostArray[j]
											).toString() , false );
									}
									else
									{
										MsgType.PrintMsgArea.printEnableorDisable( resultCmd,
											new StringBuffer().append("FCAL Lun Mapping To Host (Port").append(PortNumber+1).append(")").toString(),
											new StringBuffer().append("Lun").append(LunToHostLunMember[i]).
											append("( not exist ) Mappping to ").
											append(szHostArray[j]
											).toString() , false );
									}	
								}
								else
									counter ++;
								
								// Reached after three failures. The loop ends and the next host is
								// tried, so one failure does not stop the rest of the list.
								if(counter == 3 )
								{
									skipFlag = true;
									counter = 0;
							
									if(SysInfo.HLun[PortNumber].ArrayID[LunToHostLunMember[i]] < 8 )
									{
										MsgType.PrintMsgArea.printEnableorDisable( resultCmd,
											new StringBuffer().append("FCAL Lun Mapping To Host (Port").append(PortNumber+1).append(")").toString(),
											new StringBuffer().append("Lun").append(LunToHostLunMember[i]).append("( RAID Array").
											append(
								   			 SysInfo.HLun[PortNumber].ArrayID[LunToHostLunMember[i]]
											).append(", Slice").
											append(
								   			 SysInfo.HLun[PortNumber].SliceID[LunToHostLunMember[i]]
											).
											append(" )").
											append(" Mappping to ").
											append(
								   			 	szHostArray[j]
											).toString() , false );

										// The failure dialog repeats the port (printed as
										// PortNumber + 1), Lun, array, slice and host.
										MsgType.PrintMsgDialog("ActionFail",
											new StringBuffer().append("Port").append(PortNumber+1).append(": Lun").
                    						append(LunToHostLunMember[i]).append("( RAID Array").
                    						append(SysInfo.HLun[PortNumber].ArrayID[LunToHostLunMember[i]]).
                    						append(", Slice").
                    						append(
                    						 SysInfo.HLun[PortNumber].SliceID[LunToHostLunMember[i]]).
                    						append(" ) Mappping to ").append(szHostArray[j]).
                    						append(": Command Fail!").toString(), getSize(), getLocation());
									}
									else
									{
										MsgType.PrintMsgArea.printEnableorDisable( resultCmd,
											new StringBuffer().append("FCAL Lun Mapping To Host (Port").append(PortNumber+1).append(")").toString(),
											new StringBuffer().append("Lun").append(LunToHostLunMember[i]).
											append("( not exist ) Mappping to ").
											append( szHostArray[j]).toString() , false );

										MsgType.PrintMsgDialog("ActionFail",
											new StringBuffer().append("Port").append(PortNumber+1).append(": Lun").
                    						append(
                    						 LunToHostLunMember[i]
                    						).append("( not exist ) ").append("Mappping to ").append(
                    						 szHostArray[j]
                    						).append(": Command Fail!").toString(), getSize(), getLocation());
                					}
								} // End of Counter == 3
							}//End of While
						}// End of For j
					}// End of check LunToHost Member 
					else
					{
						// Any other host index sends one map command, with last argument true, for
						// that host alone, with the same three tries.
						skipFlag = false;
						counter = 0;
							while(!skipFlag)
							{
								// The host index from the pending slot is sent as the host number,
								// so combo index 3 means Host3.
								resultCmd = ParsingCmd.setNewLunMappingToHost( PortNumber, LunToHostHostMember[i], LunToHostLunMember[i], true);

								if (resultCmd == 1 )
								{
									skipFlag = true;
									if(SysInfo.HLun[PortNumber].ArrayID[LunToHostLunMember[i]] < 8 )
									{
										MsgType.PrintMsgArea.printEnableorDisable( resultCmd,
											new StringBuffer().append("FCAL Lun Mapping To Host (Port").append(PortNumber+1).append(")").toString(),
											new StringBuffer().append("Lun").append(LunToHostLunMember[i]).append("( RAID Array").
											append(
									   		SysInfo.HLun[PortNumber].ArrayID[LunToHostLunMember[i]]
											).append(", Slice").
											append(
								   			 SysInfo.HLun[PortNumber].SliceID[LunToHostLunMember[i]]
											).
											append(" ) Mappping to ").
											append(
								   				szHostArray[LunToHostHostMember[i]]
                							).toString() , true );
									}
									else
									{
										MsgType.PrintMsgArea.printEnableorDisable( resultCmd,
											new StringBuffer().append("FCAL Lun Mapping To Host (Port").append(PortNumber+1).append(")").toString(),
											new StringBuffer().append("Lun").append(LunToHostLunMember[i]).
											append("( not exist ) Mappping to ").
											append(szHostArray[LunToHostHostMember[i]]
											).toString() , true );
									}	

								}
								else
									counter ++;

								if(counter == 3)
								{
									skipFlag = true;
									counter = 0;
									if(SysInfo.HLun[PortNumber].ArrayID[LunToHostLunMember[i]] < 8 )
									{
										MsgType.PrintMsgArea.printEnableorDisable( resultCmd,
											new StringBuffer().append("FCAL Lun Mapping To Host (Port").append(PortNumber+1).append(")").toString(),
											new StringBuffer().append("Lun").append(LunToHostLunMember[i]).append("( RAID Array").
											append(
                   							SysInfo.HLun[PortNumber].ArrayID[LunToHostLunMember[i]]
											).append(", Slice").
											append(
                   							SysInfo.HLun[PortNumber].SliceID[LunToHostLunMember[i]]
											).
											append(" )").
											append(" Mappping to ").
											append(szHostArray[LunToHostHostMember[i]]
                							).toString() , true );
										MsgType.PrintMsgDialog("ActionFail",
											new StringBuffer().append("Port").append(PortNumber+1).append(": Lun").
                    						append(
                    						 LunToHostLunMember[i]
                    						).append("( RAID Array").
                    						append(
                    						 SysInfo.HLun[PortNumber].ArrayID[LunToHostLunMember[i]]
                    						).append(", Slice").
                    						append(
                    						 SysInfo.HLun[PortNumber].SliceID[LunToHostLunMember[i]]
                    						).
                    						append(" ) Mappping to ").append(szHostArray[LunToHostHostMember[i]]).
                    						append(": Command Fail!").toString(), getSize(), getLocation());
									}
									else
									{
										MsgType.PrintMsgArea.printEnableorDisable( resultCmd,
											new StringBuffer().append("FCAL Lun Mapping To Host (Port").append(PortNumber+1).append(")").toString(),
											new StringBuffer().append("Lun").append(LunToHostLunMember[i]).
											append("( not exist ) Mappping to ").
											append(szHostArray[LunToHostHostMember[i]]
											).toString() , true );

										MsgType.PrintMsgDialog("ActionFail",
											new StringBuffer().append("Port").append(PortNumber+1).append(": Lun").
                    						append(
                    						 LunToHostLunMember[i]
                    						).append("( not exist ) ").append("Mappping to ").append(
                    						 szHostArray[LunToHostHostMember[i]]
                    						).append(": Command Fail!").toString(), getSize(), getLocation());
                					}
								}//End of counter
							}// End of while
					}
				} // End of For Loop
			
			/////////////////////////////////////////////////////////////////////////
				LunToHostlistCounter[PortNumber] = 0;
				// Every entry has now been tried, whether it succeeded or failed, so the port's
				// pending list goes back to its header row. The other port's list is untouched.
				LunListModel[PortNumber].removeAllElements();
				LunListModel[PortNumber].addElement("Add Item: ");
				break;
			case 1 :
			/////////////////////////////////////////////////////////////////////////
			/////                 Mapping Host to Lun                          /////
			////////////////////////////////////////////////////////////////////////			
				for ( int i = 1 ; i < HostListModel[PortNumber].getSize() ; i++)
				{
					// Host-first entries are sent with the same command, "None" rule and retry
					// rule. Each entry's Lun comes from the array/slice search done when it was
					// added.
					if (HostToLunHostMember[i] == 0)
					{
						for (int j = 1 ; j <= 8 ; j++)
						{
							skipFlag = false;
							counter = 0;
							
							while(!skipFlag)
							{
								// Unmap from host j, one host per pass of the outer loop.
								resultCmd = ParsingCmd.setNewLunMappingToHost( PortNumber, j, HostToLunLunMember[i], false);
								
								if (resultCmd == 1 )
								{
									skipFlag = true;
								
									if(SysInfo.HLun[PortNumber].ArrayID[HostToLunLunMember[i]] < 8 )
									{
										MsgType.PrintMsgArea.printEnableorDisable( resultCmd,
											new StringBuffer().append("FCAL Lun Mapping To Host (Port").append(PortNumber+1).append(")").toString(),
											new StringBuffer().append("Lun").append(HostToLunLunMember[i]).append("( RAID Array").
											append(
								   			 SysInfo.HLun[PortNumber].ArrayID[HostToLunLunMember[i]]
											).append(", Slice").
											append(
								   			 SysInfo.HLun[PortNumber].SliceID[HostToLunLunMember[i]]
											).
											append(" ) Mappping to ").
											append(
								   			 szHostArray[j]
											).toString() , false );
									}
									else
									{
										MsgType.PrintMsgArea.printEnableorDisable( resultCmd,
											new StringBuffer().append("FCAL Lun Mapping To Host (Port").append(PortNumber+1).append(")").toString(),
											new StringBuffer().append("Lun").append(HostToLunLunMember[i]).
											append("( not exist ) Mappping to ").
											append(szHostArray[j]
											).toString() , false );
									}
								}
								else
									counter++;
									
								// After the third failure, the message and dialog are shown and
								// the next host is tried.
								if(counter == 3)
								{
									skipFlag = true;
									counter = 0;

									if(SysInfo.HLun[PortNumber].ArrayID[HostToLunLunMember[i]] < 8 )
									{
										MsgType.PrintMsgArea.printEnableorDisable( resultCmd,
											new StringBuffer().append("FCAL Lun Mapping To Host (Port").append(PortNumber+1).append(")").toString(),
											new StringBuffer().append("Lun").append(HostToLunLunMember[i]).append("( RAID Array").
											append(
                   								SysInfo.HLun[PortNumber].ArrayID[HostToLunLunMember[i]]
											).append(", Slice").
											append(
                   								SysInfo.HLun[PortNumber].SliceID[HostToLunLunMember[i]]
											).
											append(" )").
											append(" Mappping to ").
											append(
								   				szHostArray[j]
											).toString() , false );
										MsgType.PrintMsgDialog("ActionFail",
											new StringBuffer().append("Port").append(PortNumber+1).append(": Lun").
                    						append(HostToLunLunMember[i]).append("( RAID Array").
                    						append(
                    	           				SysInfo.HLun[PortNumber].ArrayID[HostToLunLunMember[i]]
                    						).append(", Slice").
                    						append(
                    	           				SysInfo.HLun[PortNumber].SliceID[HostToLunLunMember[i]]
											).
                    						append(" ) Mappping to ").append(szHostArray[j]).
                    						append(": Command Fail!").toString(), getSize(), getLocation());
									}
									else
									{
										MsgType.PrintMsgArea.printEnableorDisable( resultCmd,
											new StringBuffer().append("FCAL Lun Mapping To Host (Port").append(PortNumber+1).append(")").toString(),
											new StringBuffer().append("Lun").append(HostToLunLunMember[i]).
											append("( not exist ) Mappping to ").
											append( szHostArray[j]).toString() , false );

										MsgType.PrintMsgDialog("ActionFail",
											new StringBuffer().append("Port").append(PortNumber+1).append(": Lun").
                    						append(
                    						 HostToLunLunMember[i]
                    						).append("( not exist ) ").append("Mappping to ").append(
                    						 szHostArray[j]
                    						).append(": Command Fail!").toString(), getSize(), getLocation());
                					}
								}//Endof counter
							}// End of while
						}// End of For j
					}// End of check HostToLun Member 		
					else
					{
						skipFlag = false;
						counter = 0;
						while(!skipFlag)
						{
							// Maps the stored Lun to the chosen host, with last argument true.
							resultCmd = ParsingCmd.setNewLunMappingToHost( PortNumber, HostToLunHostMember[i], HostToLunLunMember[i], true);

							if (resultCmd == 1 )
							{
								skipFlag = true;

								if(SysInfo.HLun[PortNumber].ArrayID[HostToLunLunMember[i]] < 8 )
								{
									MsgType.PrintMsgArea.printEnableorDisable( resultCmd,
										new StringBuffer().append("FCAL Lun Mapping To Host (Port").append(PortNumber+1).append(")").toString(),
										new StringBuffer().append("Lun").append(HostToLunLunMember[i]).append("( RAID Array").
										append(
							   			 SysInfo.HLun[PortNumber].ArrayID[HostToLunLunMember[i]]
										).append(", Slice").
										append(
							   			 SysInfo.HLun[PortNumber].SliceID[HostToLunLunMember[i]]
										).
										append(" ) Mappping to ").
										append(
								   			szHostArray[HostToLunHostMember[i]]
										).toString() , true );
								}
								else
								{
									MsgType.PrintMsgArea.printEnableorDisable( resultCmd,
										new StringBuffer().append("FCAL Lun Mapping To Host (Port").append(PortNumber+1).append(")").toString(),
										new StringBuffer().append("Lun").append(HostToLunLunMember[i]).
										append("( not exist ) Mappping to ").
										append(szHostArray[HostToLunHostMember[i]]
										).toString() , true );
								}
							}
							else
								counter ++;

							// After the third failure of this entry, it is reported and the loop
							// moves on to the next entry.
							if(counter==3)
							{
								skipFlag = true;
								counter = 0;

								if(SysInfo.HLun[PortNumber].ArrayID[HostToLunLunMember[i]] < 8 )
								{
									MsgType.PrintMsgArea.printEnableorDisable( resultCmd,
										new StringBuffer().append("FCAL Lun Mapping To Host (Port").append(PortNumber+1).append(")").toString(),
										new StringBuffer().append("Lun").append(HostToLunLunMember[i]).append("( RAID Array").
										append(
                   							SysInfo.HLun[PortNumber].ArrayID[HostToLunLunMember[i]]
										).append(", Slice").
										append(
                   							SysInfo.HLun[PortNumber].SliceID[HostToLunLunMember[i]]
										).
										append(" )").
										append(" Mappping to ").
										append(
							   				szHostArray[HostToLunHostMember[i]]
										).toString() , true );
										MsgType.PrintMsgDialog("ActionFail",
											new StringBuffer().append("Port").append(PortNumber+1).append(": Lun").
                    						append(
                    						 HostToLunLunMember[i]
                    						).append("( RAID Array").
                    						append(
                    					   		SysInfo.HLun[PortNumber].ArrayID[HostToLunLunMember[i]]
                    						).append(", Slice").
                    						append(
                    							SysInfo.HLun[PortNumber].SliceID[HostToLunLunMember[i]]
                    						).
                    						append(" ) Mappping to ").append(
                    						 szHostArray[HostToLunHostMember[i]]
                    						).append(": Command Fail!").toString(), getSize(), getLocation());
                				}
								else
								{
									MsgType.PrintMsgArea.printEnableorDisable( resultCmd,
										new StringBuffer().append("FCAL Lun Mapping To Host (Port").append(PortNumber+1).append(")").toString(),
										new StringBuffer().append("Lun").append(HostToLunLunMember[i]).
										append("( not exist ) Mappping to ").
										append(szHostArray[HostToLunHostMember[i]]
										).toString() , true );

									MsgType.PrintMsgDialog("ActionFail",
										new StringBuffer().append("Port").append(PortNumber+1).append(": Lun").
                    					append(
                    					 	HostToLunLunMember[i]
                    					).append("( not exist ) ").append("Mappping to ").append(
                    					 	szHostArray[HostToLunHostMember[i]]
                    					).append(": Command Fail!").toString(), getSize(), getLocation());
                				}
							}
						}// End of while
					}
				}// End of for loop
			/////////////////////////////////////////////////////////////////////////
				HostToLunlistCounter[PortNumber] = 0;
				// The host-first list for this port is reset to its header row.
				HostListModel[PortNumber].removeAllElements();
				HostListModel[PortNumber].addElement("Add Item: ");
				break;
			default :
				break;
			}
		}
	// Rebuilds the split pane so the emptied list is shown.
	LunListReSet(MappingType, PortNumber);
	// The tick box is cleared, so UIStatus disables every input and Submit, and the user must tick
	// it again before the next change.
	chkPortNum.setSelected(false);
	UIStatus(MappingType, PortNumber);
	// Selections return to the first item of each combo of the current form.
	InitialUIStatus(MappingType, PortNumber);
	setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}/************************End*****************************/
}

/**
 * Forwards Submit clicks to the panel it was built for. jbInit keeps it in a static field so the
 * next panel can detach it from the shared button.
 */
class FFCALSANMaskPanel_SubmitBtn_actionAdapter implements java.awt.event.ActionListener 
{
  FFCALSANMaskPanel adaptee;

  FFCALSANMaskPanel_SubmitBtn_actionAdapter(FFCALSANMaskPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.SubmitBtn_actionPerformed(e);
  }
} //end of class FFCALSANMaskPanel_SubmitBtn_actionAdapter

/**
 * Forwards tick-box events to the panel that created it, which only re-applies enable states.
 */
class FFCALSANMaskPanel_chkPortNum_actionAdapter implements java.awt.event.ActionListener 
{
  FFCALSANMaskPanel adaptee;

  FFCALSANMaskPanel_chkPortNum_actionAdapter(FFCALSANMaskPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.chkPortNum_actionPerformed(e);
  }
} //end of class FFCALSANMaskPanel_chkPortNum_actionAdapter

/**
 * Forwards port changes to the owning panel. It is attached before jbInit selects port 0, so that
 * selection reaches this handler too.
 */
class FFCALSANMaskPanel_cobPortNum_actionAdapter implements java.awt.event.ActionListener 
{
  FFCALSANMaskPanel adaptee;

  FFCALSANMaskPanel_cobPortNum_actionAdapter(FFCALSANMaskPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.cobPortNum_actionPerformed(e);
  }
} //end of class FFCALSANMaskPanel_cobPortNum_actionAdapter

/**
 * Forwards mapping type changes to the owning panel, which rebuilds the form.
 */
class FFCALSANMaskPanel_SANMappingTypeCob_actionAdapter implements java.awt.event.ActionListener 
{
  FFCALSANMaskPanel adaptee;

  FFCALSANMaskPanel_SANMappingTypeCob_actionAdapter(FFCALSANMaskPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.SANMappingTypeCob_actionPerformed(e);
  }
} //end of class FFCALSANMaskPanel_SANMappingTypeCob_actionAdapter

/**
 * Forwards Lun-first Add clicks. PanelSetDisplay creates a new one each time the Lun-first form is
 * built and removes the previous one.
 */
class FFCALSANMaskPanel_LunAddBtn_actionAdapter implements java.awt.event.ActionListener 
{
  FFCALSANMaskPanel adaptee;

  FFCALSANMaskPanel_LunAddBtn_actionAdapter(FFCALSANMaskPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.LunAddBtn_actionPerformed(e);
  }
} //end of class FFCALSANMaskPanel_LunAddBtn_actionAdapter

/**
 * Forwards group changes so the Lun number combo is refilled for the chosen group.
 */
class FFCALSANMaskPanel_cobLunGroupName_actionAdapter implements java.awt.event.ActionListener 
{
  FFCALSANMaskPanel adaptee;

  FFCALSANMaskPanel_cobLunGroupName_actionAdapter(FFCALSANMaskPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.cobLunGroupName_actionPerformed(e);
  }
} //end of class FFCALSANMaskPanel_cobLunGroupName_actionAdapter

/**
 * Forwards host-first Add clicks, swapped each time the host-first form is built.
 */
class FFCALSANMaskPanel_HostAddBtn_actionAdapter implements java.awt.event.ActionListener 
{
  FFCALSANMaskPanel adaptee;

  FFCALSANMaskPanel_HostAddBtn_actionAdapter(FFCALSANMaskPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.HostAddBtn_actionPerformed(e);
  }
} //end of class FFCALSANMaskPanel_HostAddBtn_actionAdapter

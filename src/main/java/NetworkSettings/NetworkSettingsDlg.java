/*
 * Builds a modal settings dialog with three tabs. The first is a table of IP address ranges read
 * from IPDataBase. The second lists network ports found by a search, each with its assigned IP
 * address. The third holds a user name and password that are stored into LoginDlg.ud. jbInit
 * builds every component once; SetTableStatus rebuilds the range table from the database after
 * each add, change or delete, and redrawList rebuilds the port list from the static arrays
 * macipList, assignipList and assignipMsg and the counter listCounter. Selections are kept in
 * selectedIndex, SelectedSIP, SelectedEIP, szMac and szIP, which the button handlers read, so a
 * row or list entry must be chosen before Change, Delete, Edit, Telnet or Ctrl+U act on it. Many
 * fields are static and so shared by every instance of the dialog.
 */
package NetworkSettings;

import SelvaVik.IPVectorData;

import MelleVel.SysInfo;

import ElvaLio.IPDataBase;
import ElvaLio.MsgType;

import InAndOut.LoginDlg;
import InAndOut.UserData;

import LordeRix.DebugInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Implements KeyListener so that list1, which registers this dialog as its key listener, sends key
 * presses to keyPressed for the firmware update shortcut; keyTyped and keyReleased do nothing.
 */
public class NetworkSettingsDlg extends JDialog implements KeyListener
{
    /**
     * Model of the range table now shown. It is replaced each time the table is rebuilt, and its
     * longValues are used to size the columns.
     */
    public static  TableModel tm;
    private ImageIcon ListIcon;
    private ImageIcon NetworkIcon;
    private ImageIcon SmartAgentIcon;
    private ImageIcon MacIPListIcon;

    /**
     * Static and replaced on each rebuild, so SetHandCursor and SetDefaultCursor always act on
     * whichever table was built last.
     */
    public static JTable IPRangeTable = new JTable();
    /**
     * Number of ranges read by the last successful getIPInfo call. Zero means the table shows one
     * blank row, and AddBtn_actionPerformed allows a new range only while this is under 20.
     */
    public static int vlen;
    /**
     * Holds the IPVectorData entries filled in by getIPInfo. It is cleared before every read so
     * that new entries do not pile onto old ones.
     */
    public static Vector iplist = new Vector();
    /**
     * 1-based position in iplist of the selected row, parsed from column 0. Callers subtract 1
     * before indexing iplist or calling delIPInfo, and SetTableStatus resets it to 0.
     */
    public static int selectedIndex;
    /**
     * Start and end address text of the selected range, built as IPMask + "." + StartIP. For
     * example, mask "A.B.C" with StartIP 5 gives "A.B.C.5". The end address is built the same way
     * from EndIP.
     */
    public static String SelectedSIP;
    public static String SelectedEIP;
    /**
     * Wraps tm so that header clicks can reorder rows. Selected rows are read through the sorter,
     * never through tm directly, so the visible order is honoured.
     */
    public static TableSorter sorter;

    JTabbedPane MainTabbedPane = new JTabbedPane();
    /**
     * Static scroll pane around the range table. It is swapped out of IPTablePanel whenever the
     * table is rebuilt.
     */
    public static JScrollPane IPRangeListPane1 = new JScrollPane();
    JLabel NetworkIconLabel = new JLabel();
    JPanel IPTablePanel = new JPanel();
    JLabel jLabel1 = new JLabel();
    JButton DeleteBtn = new JButton();
    JPanel NetworkPanel = new JPanel();
    JButton AddBtn = new JButton();
    JButton ChangeBtn = new JButton();
    BorderLayout borderLayout1 = new BorderLayout();
    JButton ExitBtn = new JButton();
    JPanel SmartAgentPanel = new JPanel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JTextArea jTextArea2 = new JTextArea();
    JCheckBox EnabledSaveFuncChkBtn = new JCheckBox();
    JLabel Label12 = new JLabel();
    JTextField UserNameField = new JTextField();
    JLabel Label11 = new JLabel();
    JPanel UserInfoPanel = new JPanel();
    JPasswordField PasswordField = new JPasswordField();
    Border border1;
    TitledBorder titledBorder1;
    Border border2;
    JButton ChangeBtn1 = new JButton();
    JPanel MacIPListPanel = new JPanel();
    JLabel jLabel4 = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JLabel jLabel5 = new JLabel();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JButton SearchBtn = new JButton();
    JButton NewBtn = new JButton();
    JTextArea jTextArea1 = new JTextArea();
    JTextArea jTextArea3 = new JTextArea();
    JButton EditBtn = new JButton();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    GridBagLayout gridBagLayout4 = new GridBagLayout();
    /**
     * Shared list model for list1. It shows a hint line before any search, a placeholder line when
     * a search finds nothing, and otherwise one numbered line per found port.
     */
    public static DefaultListModel listModel = new DefaultListModel();
    public static JList list1;
    /**
     * Parallel arrays with room for 256 ports. Entry i is meaningful only for i < listCounter, and
     * SearchBtn_actionPerformed clears all 256 slots before each search.
     */
    public static String[] macipList = new String[256];
    public static String[] assignipList = new String[256];
    /**
     * When true for an entry, selecting that entry enables the Telnet button.
     */
    public static boolean[] assignipMsg = new boolean[256];
    /**
     * Number of valid entries in the parallel arrays. Zero makes redrawList show the placeholder
     * line and disable the list.
     */
    public static int listCounter;
    /**
     * List index taken at the last mouse release on list1, or -1 when nothing is selected.
     * keyPressed requires it to be 0 or more.
     */
    private int indexoflist;
    /**
     * MAC and IP text of the list entry picked last. EditBtn_actionPerformed,
     * TelnetBtn_actionPerformed and the Ctrl+U update all read them.
     */
    private String szMac = new String();
    private String szIP = new String();
    Border border3;
    TitledBorder titledBorder2;
    JButton TelnetBtn = new JButton();
    GridBagLayout gridBagLayout5 = new GridBagLayout();

    /**
     * Static, so each field holds the adapter attached by the most recent jbInit of any instance.
     * jbInit removes the stored adapter from the button and then adds a new one, so the field and
     * the button's new listener stay the same object.
     */
    static NetworkSettingsDlg_DeleteBtn_actionAdapter DeleteBtnListener;
    static NetworkSettingsDlg_AddBtn_actionAdapter AddBtnListener;
    static NetworkSettingsDlg_ChangeBtn_actionAdapter ChangeBtnListener;
    static NetworkSettingsDlg_ExitBtn_actionAdapter ExitBtnListener;
    static NetworkSettingsDlg_EnabledSaveFuncChkBtn_actionAdapter EnabledSaveFuncChkBtnListener;
    static NetworkSettingsDlg_ChangeBtn1_actionAdapter ChangeBtn1Listener;
    static NetworkSettingsDlg_TelnetBtn_actionAdapter TelnetBtnListener;
    static NetworkSettingsDlg_SearchBtn_actionAdapter SearchBtnListener;
    static NetworkSettingsDlg_NewBtn_actionAdapter NewBtnListener;
    static NetworkSettingsDlg_EditBtn_actionAdapter EditBtnListener;

    /**
     * True only while list1 shows real search results rather than a hint or placeholder line. Edit
     * and Ctrl+U both depend on it, so neither acts on a non-port line.
     */
    private boolean rflag;

    /**
     * The frame, title and modal parameters are not used: the owner is always SysInfo.mainframe
     * and the dialog is always modal. An exception from jbInit is printed and the dialog is still
     * returned, possibly only partly built.
     */
    public NetworkSettingsDlg( Frame frame, String title, boolean modal )
    {
        super(SysInfo.mainframe, true);
        // listCounter is static, so creating a dialog forgets the previous search count even
        // though the arrays keep their old values.
        listCounter=0;
        indexoflist=-1;
        rflag=false;

        try
        {
            jbInit();
            pack();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Delegates to the main constructor. Because that constructor ignores its arguments, the
     * result is the same dialog.
     */
    public NetworkSettingsDlg()
    {
        this( null, "", false );
    }

    /**
     * Reads the IP ranges, builds the range table and its selection handling, then sets up the
     * three tabs, their buttons, listeners and layout. The table-building half is repeated by
     * SetTableStatus after every change to the ranges.
     */
    private void jbInit() throws Exception
    {
        setTitle("Settings");

        // getResource resolves "images/..." relative to this class's package folder, so the image
        // files must sit under NetworkSettings/images on the class path.
        ListIcon = new ImageIcon(NetworkSettingsDlg.class.getResource("images/ListIcon.gif"));
        NetworkIcon = new ImageIcon(NetworkSettingsDlg.class.getResource("images/NeteorkSettings.gif"));
        SmartAgentIcon = new ImageIcon(NetworkSettingsDlg.class.getResource("images/SmartAgent.gif"));
        MacIPListIcon = new ImageIcon(NetworkSettingsDlg.class.getResource("images/MacIPList.gif"));
        border1 = new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(148, 145, 140));
        titledBorder1 = new TitledBorder(border1,"body1");
        border2 = BorderFactory.createCompoundBorder(new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(148, 145, 140)),BorderFactory.createEmptyBorder(1,1,1,1));

        border3 = new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(148, 145, 140));
        titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),"MAC IP Address List: ");
        this.setResizable( false );
        MainTabbedPane.setFont(new Font("Dialog", 1, 12));
        MainTabbedPane.setMaximumSize(new Dimension(400, 380));
        MainTabbedPane.setMinimumSize(new Dimension(400, 380));
        MainTabbedPane.setOpaque(false);
        MainTabbedPane.setPreferredSize(new Dimension(400, 380));

        // Because IPRangeListPane1 is static, it can still hold a pane built by an earlier dialog,
        // so it is taken out of the panel before a new one is made.
        if (IPRangeListPane1 != null)
            IPTablePanel.remove(IPRangeListPane1);

        // Cleared first so that getIPInfo fills an empty vector and vlen counts only the current
        // ranges.
        iplist.removeAllElements();
        IPDataBase ipbase = new IPDataBase();

        String MaskStr = new String();

        // getIPInfo reports success as a boolean. On false the error box is shown and the tab gets
        // an empty scroll pane instead of a table.
        if (ipbase.getIPInfo(iplist))
        {
            vlen = iplist.size();
            DebugInfo.print("NetworkSettingDlg ==> 1.vlen: "+vlen, 0);
            String szTemp = new String();
            String szArray[][] ;

            // With no ranges, one row of two empty strings is built so that the table still has a
            // row to draw. For example, vlen 3 gives a 3 by 2 array, while vlen 0 gives a 1 by 2
            // array of blanks.
            if (vlen > 0)
            {
                szArray = new String[vlen][2];

                for (int i = 0; i < vlen; i++)
                {
                    IPVectorData ip = (IPVectorData)iplist.get(i);
                    int sip = ip.StartIP;
                    int eip = ip.EndIP;
                    MaskStr = ip.IPMask;

                    // Each cell is the mask text, a dot and the last number. For example, IPMask
                    // "A.B.C" with StartIP 1 and EndIP 50 gives "A.B.C.1" and "A.B.C.50".
                    szTemp = MaskStr+"."+sip;
                    szArray[i][0] = szTemp;
                    szTemp = MaskStr +"."+eip;
                    szArray[i][1] = szTemp;
                }
            }
            else
            {
                szArray = new String[1][2];
                szArray[0][0] = "";
                szArray[0][1] = "";
            }

            // Logs the successful read with status 1; the failure branch logs the same text with
            // status 0.
            MsgType.PrintMsgArea.printNoParam(1, "IP-Info", "Get IP's Information");
            tm = new TableModel(szArray, vlen);
            sorter = new TableSorter( tm );
            IPRangeTable = new JTable(sorter);
            // Sizes the first three columns, so the model must have at least three, one more than
            // the two address columns in szArray.
            initColumnSizes(tm, IPRangeTable, 3);
            // Lets a click on a column header re-sort the rows through the sorter.
            sorter.addMouseListenerToHeaderInTable(IPRangeTable);

            IPRangeTable.setFont(new Font("Dialog", 0, 12));
            IPRangeTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            ListSelectionModel rowSM = IPRangeTable.getSelectionModel();

            // Keeps the static selection fields and the Delete and Change buttons in step with the
            // chosen row.
            rowSM.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged( ListSelectionEvent e )
                {
                    //Ignore extra messages.
                    if ( e.getValueIsAdjusting())
                        return;

                    ListSelectionModel lsm = (ListSelectionModel)e.getSource();

                    // With no row selected, Delete and Change are disabled so they cannot act on
                    // an old selectedIndex.
                    if ( lsm.isSelectionEmpty())
                    {
                        DebugInfo.print("NetworkSettingDlg ==> No rows are selected.", 0);
                        UIBtnStatus(false);
                    }
                    else
                    {
                        // The vlen check keeps the single blank row shown for an empty list from
                        // being looked up in iplist.
                        if (vlen > 0)
                        {
                            int selectedRow = lsm.getMinSelectionIndex();
                            DebugInfo.print("NetworkSettingDlg ==> selectedRow: "+ selectedRow +" is now selected.", 0);
                            Object ob = sorter.getValueAt(selectedRow, 0);
                            String szTemp = ob.toString();
                            DebugInfo.print("NetworkSettingDlg ==> "+ szTemp, 0);
                            // Parses the column 0 text as the 1-based position in iplist. For
                            // example, text "003" gives 3, so iplist entry 2 is used. Column 0 is
                            // read through the sorter, so selectedRow is the visible row even
                            // after a header click re-sorts the table.
                            selectedIndex = Integer.parseInt(szTemp);
                            DebugInfo.print("NetworkSettingDlg ==> selectedIndex: "+ selectedIndex +" is now selected.", 0);

                            // selectedIndex is 1-based, so 1 is subtracted. Column 0 "3" reads
                            // iplist entry 2.
                            IPVectorData ip = (IPVectorData)iplist.get(selectedIndex - 1);
                            SelectedSIP = ip.IPMask + "." + ip.StartIP;
                            SelectedEIP = ip.IPMask + "." + ip.EndIP;

                            UIBtnStatus(true);
                        }
                        else
                        {

                            SelectedSIP ="";
                            SelectedEIP ="";

                            UIBtnStatus(false);
                        }
                    }
                }
            });

            // Only created here; it is placed into IPTablePanel further down, after the layout has
            // been set up.
            IPRangeListPane1 = new JScrollPane(IPRangeTable);
        }
        else
        {

            String msgStr = "To create IP's information table was failed.\r\n";

            Object options[] = {"OK"};
            JOptionPane.showOptionDialog(null,
            msgStr, "Error",
            JOptionPane.YES_NO_OPTION,
            JOptionPane.ERROR_MESSAGE,
            null, options, options[0]);

            MsgType.PrintMsgArea.printNoParam(0, "IP-Info", "Get IP's Information");

            // An empty pane keeps the later calls on IPRangeListPane1 and its placement in
            // IPTablePanel working when the database read failed.
            IPRangeListPane1 = new JScrollPane();
        }

        this.getContentPane().setLayout(gridBagLayout1);
        // Delete and Change start disabled until a row is selected.
        UIBtnStatus(false);
        IPRangeListPane1.setDebugGraphicsOptions(0);
        IPRangeListPane1.setFont(new Font("Dialog", 0, 12));
        NetworkIconLabel.setText("");
        NetworkIconLabel.setIcon(NetworkIcon);
        NetworkIconLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        IPTablePanel.setPreferredSize(new Dimension(30, 30));
        IPTablePanel.setOpaque(true);
        IPTablePanel.setMinimumSize(new Dimension(30, 30));
        IPTablePanel.setMaximumSize(new Dimension(30, 30));
        IPTablePanel.setLayout(borderLayout1);
        jLabel1.setFont(new java.awt.Font("Dialog", 1, 12));
        jLabel1.setMaximumSize(new Dimension(200, 18));
        jLabel1.setMinimumSize(new Dimension(200, 18));
        jLabel1.setPreferredSize(new Dimension(200, 18));
        jLabel1.setText("Network Settings: ");
        DeleteBtn.setFont(new java.awt.Font("Dialog", 1, 12));
        DeleteBtn.setMaximumSize(new Dimension(100, 25));
        DeleteBtn.setMinimumSize(new Dimension(100, 25));
        DeleteBtn.setPreferredSize(new Dimension(100, 25));
        DeleteBtn.setText("Delete");

        DeleteBtn.removeActionListener(DeleteBtnListener);
        DeleteBtnListener = null;
        DeleteBtnListener = new NetworkSettingsDlg_DeleteBtn_actionAdapter(this);
        DeleteBtn.addActionListener(DeleteBtnListener);

        NetworkPanel.setLayout(gridBagLayout2);
        NetworkPanel.setFont(new java.awt.Font("Dialog", 0, 12));
        NetworkPanel.setDebugGraphicsOptions(0);
        NetworkPanel.setMaximumSize(new Dimension(480, 340));
        NetworkPanel.setMinimumSize(new Dimension(480, 340));
        NetworkPanel.setPreferredSize(new Dimension(480, 340));
        AddBtn.setFont(new java.awt.Font("Dialog", 1, 12));
        AddBtn.setMaximumSize(new Dimension(100, 25));
        AddBtn.setMinimumSize(new Dimension(100, 25));
        AddBtn.setPreferredSize(new Dimension(100, 25));
        AddBtn.setText("Add");

        AddBtn.removeActionListener(AddBtnListener);
        AddBtnListener = null;
        AddBtnListener = new NetworkSettingsDlg_AddBtn_actionAdapter(this);
        AddBtn.addActionListener(AddBtnListener);

        ChangeBtn.setFont(new java.awt.Font("Dialog", 1, 12));
        ChangeBtn.setMaximumSize(new Dimension(100, 25));
        ChangeBtn.setMinimumSize(new Dimension(100, 25));
        ChangeBtn.setPreferredSize(new Dimension(100, 25));
        ChangeBtn.setBorderPainted(true);
        ChangeBtn.setText("Change");

        ChangeBtn.removeActionListener(ChangeBtnListener);
        ChangeBtnListener = null;
        ChangeBtnListener = new NetworkSettingsDlg_ChangeBtn_actionAdapter(this);
        ChangeBtn.addActionListener(ChangeBtnListener);

        // Read-only text area styled to blend with the panel background and used only as an
        // explanation label.
        jTextArea1.setBackground(new Color(212, 208, 200));
        jTextArea1.setFont(new Font("Dialog", 2, 12));
        jTextArea1.setEditable(false);

        String szMsg = new String();
        szMsg = "1. To specify the IP address range by assigning the\r\n   start and end IP address.\r\n"+
        "2. To specify an IP address to the Network port in\r\n   accordance with its MAC address.\r\n";

        jTextArea1.setText(szMsg);

        ExitBtn.setFont(new java.awt.Font("Dialog", 1, 12));
        ExitBtn.setMaximumSize(new Dimension(100, 25));
        ExitBtn.setMinimumSize(new Dimension(100, 25));
        ExitBtn.setPreferredSize(new Dimension(100, 25));
        ExitBtn.setText("Exit");

        ExitBtn.removeActionListener(ExitBtnListener);
        ExitBtnListener = null;
        ExitBtnListener =  new NetworkSettingsDlg_ExitBtn_actionAdapter(this);
        ExitBtn.addActionListener(ExitBtnListener);

        SmartAgentPanel.setFont(new java.awt.Font("Dialog", 1, 12));
        SmartAgentPanel.setLayout(gridBagLayout4);
        jLabel2.setIcon(SmartAgentIcon);
        jLabel2.setText("");
        jLabel3.setFont(new java.awt.Font("Dialog", 1, 12));
        jLabel3.setText("Smart Agent Mechanism:");
        jTextArea2.setBackground(new Color(212, 208, 200));
        jTextArea2.setFont(new Font("Dialog", 2, 12));
        jTextArea2.setEditable(false);
        jTextArea2.setText("With smart agent, you can manage to each\r\nRAIDCare server on your listed panel.");
        jTextArea2.setRows(0);
        EnabledSaveFuncChkBtn.setFont(new java.awt.Font("Dialog", 0, 12));
        EnabledSaveFuncChkBtn.setText("Enable save user's Information function.");

        EnabledSaveFuncChkBtn.removeActionListener(EnabledSaveFuncChkBtnListener);
        EnabledSaveFuncChkBtnListener = null;
        EnabledSaveFuncChkBtnListener = new NetworkSettingsDlg_EnabledSaveFuncChkBtn_actionAdapter(this);
        EnabledSaveFuncChkBtn.addActionListener(EnabledSaveFuncChkBtnListener);

        Label12.setFont(new java.awt.Font("Dialog", 0, 12));
        Label12.setText("Password: ");
        Label11.setFont(new java.awt.Font("Dialog", 0, 12));
        Label11.setText("User Name: ");
        UserInfoPanel.setLayout(gridBagLayout3);
        UserInfoPanel.setPreferredSize(new Dimension(100, 100));
        UserInfoPanel.setDebugGraphicsOptions(0);
        UserInfoPanel.setFont(new java.awt.Font("Dialog", 0, 12));
        UserInfoPanel.setBorder(border2);
        ChangeBtn1.setFont(new java.awt.Font("Dialog", 1, 12));
        ChangeBtn1.setMaximumSize(new Dimension(100, 25));
        ChangeBtn1.setMinimumSize(new Dimension(100, 25));
        ChangeBtn1.setPreferredSize(new Dimension(100, 25));
        ChangeBtn1.setText("Modify");

        ChangeBtn1.removeActionListener(ChangeBtn1Listener);
        ChangeBtn1Listener = null;
        ChangeBtn1Listener = new NetworkSettingsDlg_ChangeBtn1_actionAdapter(this);
        ChangeBtn1.addActionListener(ChangeBtn1Listener);
        // Modify starts disabled. It is enabled by toggling the checkbox or by releasing a key in
        // the name or password field.
        ChangeBtn1.setEnabled(false);

        // When both the stored user name and password are empty, the save option starts unchecked
        // and the fields are locked. Otherwise the stored values are shown for editing.
        if((LoginDlg.ud.UserName.compareTo("") == 0) && (LoginDlg.ud.Passwd.compareTo("") == 0))
        {
            EnabledSaveFuncChkBtn.setSelected(false);
            Label12.setEnabled(false);
            Label11.setEnabled(false);
            UserNameField.setEditable(false);
            PasswordField.setEditable(false);
        }
        else
        {
            EnabledSaveFuncChkBtn.setSelected(true);
            Label12.setEnabled(true);
            Label11.setEnabled(true);
            UserNameField.setEditable(true);
            UserNameField.setText(LoginDlg.ud.UserName);
            PasswordField.setEditable(true);
            PasswordField.setText(LoginDlg.ud.Passwd);
        }

        MacIPListPanel.setFont(new Font("Dialog", 0, 12));
        MacIPListPanel.setLayout(gridBagLayout5);
        jLabel4.setIcon(MacIPListIcon);
        jLabel4.setText("");
        // listModel is static, so it is cleared before the hint line is added. A new JList is
        // built on it for this dialog.
        listModel.removeAllElements();
        listModel.addElement("To search network port on the subnet.");
        list1 = new JList(listModel);
        list1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list1.clearSelection();

        list1.addMouseListener(new NetworkSettingsDlg_list1_mouseAdapter(this));
        // Sends key presses in the list to keyPressed, where Ctrl+U on a found port opens the
        // firmware update dialog.
        list1.addKeyListener(this);

        // The list stays disabled until redrawList has real entries to show.
        list1.setEnabled(false);

        jScrollPane1.setFont(new java.awt.Font("Dialog", 1, 12));
        jScrollPane1.setBorder(titledBorder2);
        UserNameField.addKeyListener(new NetworkSettingsDlg_UserNameField_keyAdapter(this));
        PasswordField.addKeyListener(new NetworkSettingsDlg_PasswordField_keyAdapter(this));

        TelnetBtn.removeActionListener(TelnetBtnListener);
        TelnetBtnListener = null;
        TelnetBtnListener = new NetworkSettingsDlg_TelnetBtn_actionAdapter(this);
        TelnetBtn.addActionListener(TelnetBtnListener);

        TelnetBtn.setText("Telnet");
        TelnetBtn.setPreferredSize(new Dimension(100, 25));
        TelnetBtn.setMinimumSize(new Dimension(100, 25));
        TelnetBtn.setMaximumSize(new Dimension(100, 25));
        TelnetBtn.setFont(new java.awt.Font("Dialog", 1, 12));
        // Telnet stays off until list1_mouseReleased picks an entry whose assignipMsg flag is
        // true.
        TelnetBtn.setEnabled(false);

        jScrollPane1.getViewport().add(list1, null);
        jScrollPane1.getViewport().setBackground(Color.white);

        jLabel5.setFont(new java.awt.Font("Dialog", 1, 12));
        jLabel5.setText("Assign IP Address: ");
        SearchBtn.setFont(new java.awt.Font("Dialog", 1, 12));
        SearchBtn.setMaximumSize(new Dimension(100, 25));
        SearchBtn.setMinimumSize(new Dimension(100, 25));
        SearchBtn.setPreferredSize(new Dimension(100, 25));
        SearchBtn.setText("Search");

        SearchBtn.removeActionListener(SearchBtnListener);
        SearchBtnListener = null;
        SearchBtnListener = new NetworkSettingsDlg_SearchBtn_actionAdapter(this);
        SearchBtn.addActionListener(SearchBtnListener);

        NewBtn.setText("New");
        NewBtn.setPreferredSize(new Dimension(100, 25));
        NewBtn.setMaximumSize(new Dimension(100, 25));
        NewBtn.setFont(new java.awt.Font("Dialog", 1, 12));
        NewBtn.setMinimumSize(new Dimension(100, 25));

        NewBtn.removeActionListener(NewBtnListener);
        NewBtnListener = null;
        NewBtnListener = new NetworkSettingsDlg_NewBtn_actionAdapter(this);
        NewBtn.addActionListener(NewBtnListener);

        jTextArea3.setBackground(new Color(210, 208, 200));
        jTextArea3.setFont(new Font("Dialog", 2, 12));
        jTextArea3.setEditable(false);

        String szMsg1 = new String();
        szMsg1 = "There are two ways to assign IP address:\r\n"+
        "1. Find out all the Network Ports under identical domain \r\n   through 'Search' function. You can manually input the \r\n   IP address for the selected Network Port.\r\n"+
        "2. Directly input the dedicated IP address for the selected \r\n   MAC address of the Network Port.\r\n";

        jTextArea3.setText(szMsg1);
        EditBtn.setText("Edit");

        EditBtn.setPreferredSize(new Dimension(100, 25));
        EditBtn.setMaximumSize(new Dimension(100, 25));
        EditBtn.setFont(new java.awt.Font("Dialog", 1, 12));
        EditBtn.setMinimumSize(new Dimension(100, 25));
        // Edit stays off until a real search result is selected.
        EditBtn.setEnabled(false);

        EditBtn.removeActionListener(EditBtnListener);
        EditBtnListener = null;
        EditBtnListener = new NetworkSettingsDlg_EditBtn_actionAdapter(this);
        EditBtn.addActionListener(EditBtnListener);

        // The tabbed pane fills row 0 of the dialog, and ExitBtn sits in row 1 beneath it.
        this.getContentPane().add(MainTabbedPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
        GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(18, 11, 0, 12), -56, -47));

        // Tabs are added in the order Network Setting, Assign IP Address and Smart Agent.
        MainTabbedPane.add(NetworkPanel, "Network Setting");
        NetworkPanel.add(IPTablePanel, new GridBagConstraints(1, 2, 1, 3, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        new Insets(12, 18, 36, 0), 0, 0));
        // Places the table pane, or the empty pane after a failed read, into the Network Setting
        // tab.
        IPTablePanel.add(IPRangeListPane1, BorderLayout.CENTER);

        NetworkPanel.add(NetworkIconLabel, new GridBagConstraints(0, 0, 1, 2, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(27, 17, 71, 0), 0, 0));

        NetworkPanel.add(jLabel1, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(15, 18, 0, 50), 56, 0));

        NetworkPanel.add(jTextArea1, new GridBagConstraints(1, 1, 2, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        new Insets(8, 18, 0, 36), 43, -1));

        NetworkPanel.add(DeleteBtn, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE,
        new Insets(0, 17, 36, 26), 0, 0));

        NetworkPanel.add(ChangeBtn, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE,
        new Insets(0, 17, 0, 26), 0, 0));

        NetworkPanel.add(AddBtn, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE,
        new Insets(59, 17, 0, 26), 0, 0));

        UserInfoPanel.add(PasswordField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
        new Insets(8, 0, 20, 24), 115, 0));

        UserInfoPanel.add(UserNameField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
        new Insets(23, 0, 0, 24), 113, 0));

        UserInfoPanel.add(Label11, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(23, 11, 0, 0), 8, 1));

        UserInfoPanel.add(Label12, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(10, 11, 20, 0), 16, 1));


        SmartAgentPanel.add(ChangeBtn1, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE,
        new Insets(92, 8, 41, 11), 0, 0));

        SmartAgentPanel.add(jLabel2, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(22, 15, 0, 0), 5, 17));

        SmartAgentPanel.add(jTextArea2, new GridBagConstraints(1, 1, 2, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        new Insets(0, 12, 0, 86), 45, 17));

        SmartAgentPanel.add(jLabel3, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(34, 12, 10, 85), 17, -1));

        SmartAgentPanel.add(EnabledSaveFuncChkBtn, new GridBagConstraints(1, 2, 2, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE,
        new Insets(0, 10, 0, 99), 22, 0));

        SmartAgentPanel.add(UserInfoPanel, new GridBagConstraints(1, 3, 1, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        new Insets(12, 11, 41, 0), 146, 7));

        // The large left inset pushes Exit toward the right edge of the dialog's second row.
        this.getContentPane().add(ExitBtn, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE,
        new Insets(8, 339, 17, 12), 0, 0));

        MainTabbedPane.add(MacIPListPanel, "Assign IP Address");
        MainTabbedPane.add(SmartAgentPanel, "Smart Agent");

        MacIPListPanel.add(jTextArea3, new GridBagConstraints(1, 1, 2, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        new Insets(8, 11, 0, 53), 22, -5));

        MacIPListPanel.add(jLabel5, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(19, 11, 0, 105), 26, -1));

        MacIPListPanel.add(jLabel4, new GridBagConstraints(0, 0, 1, 2, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(28, 10, 114, 0), 6, -9));

        MacIPListPanel.add(jScrollPane1, new GridBagConstraints(1, 2, 1, 4, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        new Insets(0, 11, 28, 0), -27, -43));

        // Opens the dialog on the Network Setting tab.
        MainTabbedPane.setSelectedComponent(NetworkPanel);
        MacIPListPanel.add(TelnetBtn, new GridBagConstraints(2, 5, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE,
        new Insets(0, 13, 28, 33), 0, 0));

        MacIPListPanel.add(NewBtn, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE,
        new Insets(0, 13, 0, 33), 0, 0));

        MacIPListPanel.add(EditBtn, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE,
        new Insets(0, 13, 0, 33), 0, 0));

        MacIPListPanel.add(SearchBtn, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE,
        new Insets(13, 13, 0, 33), 0, 0));

    }

    /**
     * Toggles only Delete and Change, the two actions that need a selected range. Add is left
     * enabled at all times.
     */
    void UIBtnStatus(boolean b)
    {
        DeleteBtn.setEnabled(b);
        ChangeBtn.setEnabled(b);
    }

    /**
     * Sets the preferred width of each of the first counter columns to the wider of its header and
     * a sample cell drawn from tmodel.longValues[i].
     */
    private static void initColumnSizes(TableModel tmodel, JTable table, int counter)
    {
        TableColumn column = null;
        Component comp = null;
        int headerWidth = 0;
        int cellWidth = 0;
        Object[] longValues = tmodel.longValues;
        TableCellRenderer headerRenderer = table.getTableHeader().getDefaultRenderer();

        for (int i = 0; i < counter; i++)
        {
            column = table.getColumnModel().getColumn(i);
            comp = headerRenderer.getTableCellRendererComponent(null, column.getHeaderValue(), false, false, 0, 0);
            headerWidth = comp.getPreferredSize().width;

            // The sample value is drawn with the default renderer for the column's class, so the
            // width matches how real cells of that type are painted.
            comp = table.getDefaultRenderer(tmodel.getColumnClass(i)).getTableCellRendererComponent(table, longValues[i], false, false, 0, i);
            cellWidth = comp.getPreferredSize().width;

            // For example, a header 40 pixels wide and a sample cell 90 pixels wide give a
            // preferred width of 90.
            column.setPreferredWidth(Math.max(headerWidth, cellWidth));
        }
    }
    /**
     * Closes the dialog. Static fields such as iplist, listModel and the port arrays keep their
     * contents afterwards.
     */
    void ExitBtn_actionPerformed(ActionEvent e)
    {
        this.dispose();
    }

    /**
     * Opens IPRangeDlg to add a range, but only while fewer than 20 ranges exist. The table is
     * rebuilt only when that dialog reports OK.
     */
    void AddBtn_actionPerformed(ActionEvent e)
    {
        if (vlen < 20)
        {
            // Passes the shared iplist and the current count vlen, with blank start and end text
            // because no range is being edited. The sixth argument is 0 here and 1 in
            // ChangeBtn_actionPerformed.
            IPRangeDlg dlg = new IPRangeDlg(null, "Nework Settings -- Add an IP range",true, iplist, vlen, 0, "", "");
            Dimension dlgSize = dlg.getPreferredSize();
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

            // Clamps the size to the screen so the centering below never gives a negative
            // position.
            if (dlgSize.height > screenSize.height)
                dlgSize.height = screenSize.height;

            if (dlgSize.width > screenSize.width)
                dlgSize.width = screenSize.width;

            // Centers the dialog. For example, a 1280 by 1024 screen and a 400 by 300 dialog give
            // the location (440, 362).
            dlg.setLocation((screenSize.width - dlgSize.width) / 2,
            (screenSize.height - dlgSize.height) / 2);
            // Modal display makes show() block until the dialog closes, so IsOKStatus is read only
            // after the user has finished.
            dlg.setModal( true );
            dlg.pack();
            dlg.show();

            if (dlg.IsOKStatus)
                SetTableStatus();
        }
        else
        {
            String msgStr = new String();

            Object options[] = {"OK"};
            msgStr = "The number of IP address range list was reached max value(=20).\r\nIf you want to add a new range, you could delete or change a range on the list.\r\n";
            JOptionPane.showOptionDialog(null,
            msgStr, "Error",
            JOptionPane.YES_NO_OPTION,
            JOptionPane.ERROR_MESSAGE,
            null, options, options[0]);

        }

        // After the dialog, Delete and Change are disabled so that no earlier row selection feeds
        // them.
        UIBtnStatus(false);
    }

    /**
     * Re-reads the ranges from IPDataBase and replaces the table, sorter, model and scroll pane
     * with new ones, attaching the same selection handling as jbInit. If the read fails, the old
     * pane has already been removed and no new one is added.
     */
    void SetTableStatus()
    {
        if (IPRangeListPane1 != null)
            IPTablePanel.remove(IPRangeListPane1);

        String szTemp = new String();
        iplist.removeAllElements();
        IPDataBase ipbase = new IPDataBase();
        String MaskStr = new String();
        // Reset because the rebuilt table starts with no selection.
        selectedIndex = 0;

        if (ipbase.getIPInfo(iplist))
        {
            vlen = iplist.size();
            DebugInfo.print("NetworkSettingDlg ==> 2.vlen: "+vlen, 0);
            String szArray[][] ;

            if (vlen > 0)
            {
                szArray = new String[vlen][2];

                for (int i =0; i<vlen; i++)
                {
                    IPVectorData ip = (IPVectorData)iplist.get(i);
                    int sip = ip.StartIP;
                    int eip = ip.EndIP;
                    MaskStr = ip.IPMask;

                    szTemp = MaskStr+"."+sip;
                    szArray[i][0] = szTemp;
                    szTemp = MaskStr +"."+eip;
                    szArray[i][1] = szTemp;
                }
            }
            else
            {
                szArray = new String[1][2];
                szArray[0][0] = "";
                szArray[0][1] = "";
            }

            tm = new TableModel(szArray, vlen);
            sorter = new TableSorter( tm );
            IPRangeTable = new JTable(sorter);
            initColumnSizes(tm, IPRangeTable, 3);
            sorter.addMouseListenerToHeaderInTable(IPRangeTable);

            IPRangeTable.setFont(new Font("Dialog", 0, 12));
            IPRangeTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            ListSelectionModel rowSM = IPRangeTable.getSelectionModel();

            // Same selection handling as in jbInit, attached to the new table's selection model.
            rowSM.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged( ListSelectionEvent e )
                {
                    //Ignore extra messages.
                    if ( e.getValueIsAdjusting())
                        return;

                    ListSelectionModel lsm = (ListSelectionModel)e.getSource();

                    if ( lsm.isSelectionEmpty())
                    {
                        DebugInfo.print("NetworkSettingDlg ==> No rows are selected.", 0);
                        UIBtnStatus(false);
                    }
                    else
                    {
                        if (vlen > 0)
                        {
                            int selectedRow = lsm.getMinSelectionIndex();
                            Object ob = sorter.getValueAt(selectedRow, 0);
                            String szTemp = ob.toString();
                            DebugInfo.print("NetworkSettingDlg ==> "+ szTemp, 0);
                            selectedIndex = Integer.parseInt(szTemp);

                            IPVectorData ip = (IPVectorData)iplist.get(selectedIndex - 1);
                            SelectedSIP = ip.IPMask + "." + ip.StartIP;
                            SelectedEIP = ip.IPMask + "." + ip.EndIP;

                            UIBtnStatus(true);
                        }
                        else
                        {
                            SelectedSIP ="";
                            SelectedEIP ="";

                            UIBtnStatus(false);
                        }
                    }
                }
            });

            IPRangeListPane1 = new JScrollPane(IPRangeTable);
            // The new pane is added and updateUI refreshes the panel so the replaced table appears
            // at once.
            IPTablePanel.add(IPRangeListPane1, BorderLayout.CENTER);

            IPTablePanel.updateUI();;
        }
    }

    /**
     * Static helpers that act on the most recently built IPRangeTable, not on a particular dialog
     * instance.
     */
    public static void SetHandCursor()
    {
        IPRangeTable.setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

    public static void SetDefaultCursor()
    {
        IPRangeTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Opens IPRangeDlg to edit the selected range, passing its 0-based index and its current start
     * and end text. It is reachable only while a row is selected, because UIBtnStatus(true) runs
     * only then.
     */
    void ChangeBtn_actionPerformed(ActionEvent e)
    {
        IPRangeDlg dlg = new IPRangeDlg(null, "Nework Settings -- Change an IP range",false, iplist, selectedIndex-1, 1, SelectedSIP, SelectedEIP);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        if (dlgSize.height > screenSize.height)
            dlgSize.height = screenSize.height;

        if (dlgSize.width > screenSize.width)
            dlgSize.width = screenSize.width;

        dlg.setLocation((screenSize.width - dlgSize.width) / 2,
        (screenSize.height - dlgSize.height) / 2);
        dlg.setModal( true );
        dlg.pack();
        dlg.show();

        if (dlg.IsOKStatus)
            SetTableStatus();

        UIBtnStatus(false);
    }

    /**
     * Deletes the selected range without asking first, logs the outcome with status 1 on success
     * or 0 on failure, and rebuilds the table either way. For example, selectedIndex 2 deletes
     * database entry 1 and logs "index=2".
     */
    void DeleteBtn_actionPerformed(ActionEvent e)
    {
        IPDataBase ipbase = new IPDataBase();
        String msgstr = "Delete the IP address range(index="+selectedIndex+", IP Range: "+SelectedSIP+"~"+SelectedEIP+")";

        if (ipbase.delIPInfo(selectedIndex - 1))
        {
            MsgType.PrintMsgArea.printNoParam(1, "IP-Info", msgstr);
        }
        else
        {
            MsgType.PrintMsgArea.printNoParam(0, "IP-Info", msgstr);
        }

        SetTableStatus();
        UIBtnStatus(false);

    }

    /**
     * Starts a port search. It clears the list model, the counter and all three arrays, shows the
     * modal wait dialog, and then shows whatever the arrays and listCounter hold once that dialog
     * closes.
     */
    void SearchBtn_actionPerformed(ActionEvent e)
    {
        listModel.removeAllElements();
        MsgType.PrintMsgArea.printStartorStop(1, "IP-Info: Network port", " MAC IP Address Search", 1);
        listCounter=0;

        // Clears every slot so that entries from an earlier, longer search cannot show through.
        for (int i=0; i < 256; i++)
        {
            macipList[i] = null;
            assignipList[i] = null;
            assignipMsg[i] = false;
        }

        // The wait dialog is shown modally, so redrawList runs only after it has closed.
        WaitAndProcessDlg wdlg = new WaitAndProcessDlg(null, "Search MAC address for network port", true, true);
        Dimension wdlgSize = wdlg.getPreferredSize();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        if (wdlgSize.height > screenSize.height)
            wdlgSize.height = screenSize.height;

        if (wdlgSize.width > screenSize.width)
            wdlgSize.width = screenSize.width;

        wdlg.setLocation((screenSize.width - wdlgSize.width) / 2,
        (screenSize.height - wdlgSize.height) / 2);
        wdlg.setModal( true );
        wdlg.pack();
        wdlg.show();

        redrawList();

        // New is enabled after every search, whether or not ports were found, because an IP can be
        // assigned by typing a MAC directly.
        NewBtn.setEnabled(true);
        list1.clearSelection();
        MsgType.PrintMsgArea.printStartorStop(1, "IP-Info: Network port", " MAC IP Address Search", 2);
    }

    /**
     * Rebuilds list1 from the first listCounter entries of the arrays. It always disables Edit and
     * Telnet first, because any earlier selection no longer matches the rebuilt lines.
     */
    public void redrawList()
    {
           EditBtn.setEnabled(false);
           TelnetBtn.setEnabled(false);

        listModel.removeAllElements();

        if (listCounter != 0)
        {
            String szTemp = new String();

            for (int i=0; i<listCounter; i++)
            {
                // Entries are numbered from 1. For example, i = 0 gives "1: " followed by
                // assignipList[0] and macipList[0] in parentheses.
                szTemp = (i+1)+": "+assignipList[i]+" ("+macipList[i]+")";
                listModel.addElement(szTemp);
            }

            list1.setEnabled(true);
            rflag=true;
        }
        else
        {
            // With nothing found, a single placeholder line is shown, the list is disabled and
            // rflag is cleared so that no action treats the line as a port.
            listModel.addElement("No any network port on the subnet.");
            list1.setEnabled(false);
            rflag=false;
        }

        list1.updateUI();
    }

    /**
     * Records which entry was picked and enables the buttons that fit it. Edit needs real results
     * (rflag), and Telnet needs assignipMsg set for that entry.
     */
    void list1_mouseReleased(MouseEvent e)
    {
        NewBtn.setEnabled(true);
        EditBtn.setEnabled(false);
        // getSelectedIndex returns -1 when the release did not leave a selection, and then Edit
        // stays disabled and szMac and szIP keep their old values.
        indexoflist=list1.getSelectedIndex();
        if (indexoflist != -1)
        {
         if (rflag)
         {
            EditBtn.setEnabled(true);
         }
         else
         {
            EditBtn.setEnabled(false);
         }

         if (assignipMsg[indexoflist])
            TelnetBtn.setEnabled(true);
         else
            TelnetBtn.setEnabled(false);

        // Saves the entry's MAC and IP for Edit, Telnet and the Ctrl+U firmware update.
        szMac = macipList[indexoflist];
        szIP = assignipList[indexoflist];
        }
    }

    /**
     * Opens AssignIPDlg with an empty MAC and IP so that both can be typed. Afterwards the
     * selection is cleared and the list rebuilt, because the dialog may have changed the arrays.
     */
    void NewBtn_actionPerformed(ActionEvent e)
    {
        AssignIPDlg dlg = new AssignIPDlg(null,"Assign IP Address for Network Port", true, "", "");
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        if (dlgSize.height > screenSize.height)
            dlgSize.height = screenSize.height;

        if (dlgSize.width > screenSize.width)
            dlgSize.width = screenSize.width;

        dlg.setLocation((screenSize.width - dlgSize.width) / 2,
        (screenSize.height - dlgSize.height) / 2);
        dlg.setModal( true );
        dlg.pack();
        dlg.show();

        list1.clearSelection();
        redrawList();
    }

    /**
     * Opens AssignIPDlg filled with the picked entry's MAC and IP. Edit is disabled first, and
     * redrawList keeps it disabled until a new entry is picked.
     */
    void EditBtn_actionPerformed(ActionEvent e)
    {
        EditBtn.setEnabled(false);
        AssignIPDlg dlg = new AssignIPDlg(null,"Assign IP Address for Network Port", true, szMac, szIP);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        if (dlgSize.height > screenSize.height)
            dlgSize.height = screenSize.height;

        if (dlgSize.width > screenSize.width)
            dlgSize.width = screenSize.width;

        dlg.setLocation((screenSize.width - dlgSize.width) / 2,
        (screenSize.height - dlgSize.height) / 2);
        dlg.setModal( true );
        dlg.pack();
        dlg.show();

        list1.clearSelection();
        redrawList();
    }

    /**
     * Matches the user name and password fields to the checkbox. Unlike the setup in jbInit, this
     * sets both enabled and editable state, so unchecking also greys the fields out.
     */
    private void UIStatus()
    {
        if (EnabledSaveFuncChkBtn.isSelected())
        {
            Label11.setEnabled(true);
            UserNameField.setEnabled(true);
            UserNameField.setEditable(true);
            Label12.setEnabled(true);
            PasswordField.setEnabled(true);
            PasswordField.setEditable(true);
        }
        else
        {
            Label11.setEnabled(false);
            UserNameField.setEnabled(false);
            UserNameField.setEditable(false);
            Label12.setEnabled(false);
            PasswordField.setEnabled(false);
            PasswordField.setEditable(false);
        }
    }

    /**
     * Any toggle of the checkbox counts as a pending change, so Modify is enabled.
     */
    void EnabledSaveFuncChkBtn_actionPerformed(ActionEvent e)
    {
        UIStatus();

        if (!ChangeBtn1.isEnabled())
            ChangeBtn1.setEnabled(true);
    }

    /**
     * Any key released in the name field counts as a pending change and enables Modify;
     * PasswordField_keyReleased does the same for the password.
     */
    void UserNameField_keyReleased(KeyEvent e)
    {
        if (!ChangeBtn1.isEnabled())
            ChangeBtn1.setEnabled(true);
    }

    void PasswordField_keyReleased(KeyEvent e)
    {
        if (!ChangeBtn1.isEnabled())
            ChangeBtn1.setEnabled(true);
    }

    /**
     * Checks the name and password, asks for confirmation, then stores or clears the user data.
     * The name must not be empty and the password must be 6 to 32 characters.
     */
    void ChangeBtn1_actionPerformed(ActionEvent e)
    {
        String strName = UserNameField.getText();
        char tmpPwd[] = PasswordField.getPassword();

        // Each failed check shows an error and disables Modify, so the user must change a field or
        // the checkbox again before retrying.
        if (strName.length() == 0)
        {
            JOptionPane.showMessageDialog(
            this,
            "User's name could not null.",
            "Error",
            JOptionPane.ERROR_MESSAGE);

            ChangeBtn1.setEnabled(false);
            return;
        }

        // The limits are inclusive. A 5-character password is rejected, 6 and 32 are accepted, and
        // 33 is rejected.
        if (tmpPwd.length < 6)
        {
            JOptionPane.showMessageDialog(
            this,
            "Password's length could not small than 6 chars length.",
            "Error",
            JOptionPane.ERROR_MESSAGE);

            ChangeBtn1.setEnabled(false);
            return;
        }


        if (tmpPwd.length > 32)
        {
            JOptionPane.showMessageDialog(
            this,
            "Password's length could not over 32 chars length.",
            "Error",
            JOptionPane.ERROR_MESSAGE);

            ChangeBtn1.setEnabled(false);
            return;
        }

        Object[] options =
        {
            "Ok", "Cancel"
        };

        // showOptionDialog returns the index of the chosen option. YES_OPTION is 0, which matches
        // "Ok" at index 0 of options.
        int result= JOptionPane.showOptionDialog(
        this,
        "Do you want to modify the settings?",
        "Question",
        JOptionPane.DEFAULT_OPTION,
        JOptionPane.QUESTION_MESSAGE,
        null,
        options,
        options[0]);

        if (result == JOptionPane.YES_OPTION)
        {
            // With saving checked, the name and password are stored and enSmart is set. Unchecked,
            // both are cleared to empty strings and enSmart is turned off, which makes the next
            // jbInit start with saving unchecked.
            if (EnabledSaveFuncChkBtn.isSelected())
            {
                LoginDlg.ud.UserName = strName;
                // Copies the password characters into a new array before building the String
                // stored in LoginDlg.ud.Passwd.
                char chTmp[] = new char[tmpPwd.length];

                for (int i = 0; i<tmpPwd.length; i++)
                    chTmp[i] = (char)tmpPwd[i];

                LoginDlg.ud.Passwd = new String(chTmp);
                LoginDlg.ud.enSmart = true;
                MsgType.PrintMsgArea.printNoParam(1, "Smart Agent", "Changed user's name");
                MsgType.PrintMsgArea.printNoParam(1, "Smart Agent", "Changed user's password");
            }
            else
            {
                LoginDlg.ud.UserName = "";
                LoginDlg.ud.Passwd = "";
                LoginDlg.ud.enSmart = false;
                MsgType.PrintMsgArea.printNoParam(1, "Smart Agent", "To disable smart agent");
            }

        }

        // Modify is disabled after every confirmation, whether the user chose Ok or Cancel.
        if (ChangeBtn1.isEnabled())
            ChangeBtn1.setEnabled(false);
    }

    /**
     * After confirmation, opens a telnet session to szIP on port 9999 with a command chosen by
     * operating system. The dialog shows a busy cursor while this runs, then clears the list
     * selection and redraws the list.
     */
    void TelnetBtn_actionPerformed(ActionEvent e)
    {
        String msgStr = new String();
        Object options[] = {"OK", "Cancel"};
        Object option[] = {"OK"};

        msgStr = "Do you want to config the 'Network Port' by telnet style? \r\n";

        int n = JOptionPane.showOptionDialog(null,
        msgStr, "Question",
        JOptionPane.OK_CANCEL_OPTION,
        JOptionPane.QUESTION_MESSAGE,
        null, options, options[1]);

        // Index 1 is "Cancel" in options, so only that choice stops here.
        if (n == 1)
            return;

        // The first three characters of os.name pick the branch. "Windows..." gives "Win", "Linux"
        // gives "Lin" and "SunOS" gives "Sun"; any other prefix launches nothing.
        String tmpString1 = System.getProperty("os.name");
        String tmpString2 = tmpString1.substring(0, 3);

        setBusyCursor();

        if (tmpString2.compareTo("Win") == 0)
        {
            try
            {
                String cmd = new String();
                cmd = new String();
                cmd="rundll32 url.dll,TelnetProtocolHandler "+szIP+" 9999";
                // The array form passes szIP as a single argument. The cmd string is built only
                // for the debug print.
                String[] cmdArray = {"rundll32", "url.dll,TelnetProtocolHandler", szIP, "9999"};
                Runtime rt = Runtime.getRuntime();
                DebugInfo.print("Command:" + cmd, 0);

                Process proc = rt.exec(cmdArray);
                // Here the wait runs on the calling thread, so the handler returns only after
                // rundll32 exits.
                int exitVal = proc.waitFor();
                DebugInfo.print("ExitValue: " + exitVal, 0);
            }
            catch (Throwable t)
            {
                t.printStackTrace();
            }
        }
        else if ((tmpString2.compareTo("Lin") == 0) || (tmpString2.compareTo("Sun") == 0))
        {
            try
            {
                String cmd = new String();
                cmd="xterm -e telnet "+szIP+" 9999";
                // Runs telnet inside a new xterm window, with szIP passed as its own argument.
                String[] cmdArray = {"xterm", "-e", "telnet", szIP, "9999"};
                Runtime rt = Runtime.getRuntime();
                DebugInfo.print("Command:" + cmd, 0);

                final Process proc = rt.exec(cmdArray);
                // The terminal stays open until its user closes it, so it is waited for on a
                // thread of its own and the window stays usable meanwhile.
                new Thread()
                {
                    public void run()
                    {
                        try
                        {
                            int exitVal = proc.waitFor();
                            DebugInfo.print("ExitValue: " + exitVal, 0);
                        }
                        catch (InterruptedException ie) { }
                    }
                }.start();
            }
            catch (Throwable t)
            {
                t.printStackTrace();
            }
        }

        // Clearing and redrawing disables Edit and Telnet, so a new entry must be picked before
        // another session can be started.
        list1.clearSelection();
        redrawList();

        setDefaultCursor();
    }

    /**
     * Set on the whole dialog, unlike SetHandCursor and SetDefaultCursor, which change only the
     * range table.
     */
    private void setBusyCursor()
    {
        Cursor busyCursor = new Cursor(Cursor.WAIT_CURSOR);
        this.setCursor(busyCursor);
    }

    private void setDefaultCursor()
    {
        Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
        setCursor(defaultCursor);
    }

    /**
     * Required by KeyListener; only keyPressed has work to do.
     */
    public void keyTyped(KeyEvent e)
    {
    }

    public void keyReleased(KeyEvent e)
    {
    }


    public void keyPressed(KeyEvent evt)
    {
        String updatePath = new String();

        // Ctrl+U on a found network port opens the firmware update dialog
        if ((indexoflist >= 0) && (rflag))
        {
            // The modifier text must equal exactly "Ctrl", so Ctrl pressed together with another
            // modifier such as Shift does not match.
            String mKey = evt.getKeyModifiersText(evt.getModifiers());

            if ((mKey.compareTo("Ctrl") == 0) && (evt.getKeyCode() == evt.VK_U))
            {
                // The update dialog is owned by SysInfo.mainframe and receives the IP of the entry
                // picked last.
                UpdateFwDlg udlg = new UpdateFwDlg(SysInfo.mainframe, "Update Firmware", true, szIP);
                Dimension udlgSize = udlg.getPreferredSize();
                Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

                if (udlgSize.height > screenSize.height)
                    udlgSize.height = screenSize.height;

                if (udlgSize.width > screenSize.width)
                    udlgSize.width = screenSize.width;

                udlg.setLocation((screenSize.width - udlgSize.width) / 2,
                (screenSize.height - udlgSize.height) / 2);
                udlg.setModal( true );
                udlg.pack();
                udlg.show();

            }
        }
    }
}

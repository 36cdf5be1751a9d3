/*
 * Builds the main window of a RAID management client and switches what its content area shows.
 * jbInit runs once from the constructor and lays out the window: a menu bar, toolbars, a left list
 * pane, a content area above a message log, and a status bar. Most of these components are static,
 * so the static methods below can redraw them without a frame reference. selectAction maps a panel
 * index to a btn*Action builder, which packs titled panels for drawTabbedPane; it also swaps which
 * icon and menu item are disabled, tracked in IconIndex. drawRAIDCfgPane and drawServerCfgPane
 * instead fill the content area with one panel and record the choice in SysInfo.curPanel.
 */
package MelleVel;

import SelvaVik.ArrayInfo;

import ElvaLio.ComInfo;
import ElvaLio.LabelMouseListener;
import ElvaLio.MainController;
import ElvaLio.MsgType;

import SelveFen.AccessAccountInfoPanel;
import SelveFen.AccessWeb;
import SelveFen.AlarmMailPanel;
import SelveFen.AlarmSysParams;
import SelveFen.RAIDMonitorPanel;
import SelveFen.ShowoutAll;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import braberio.ComportPanel;
import braberio.FirmwarePanel;
import braberio.IPAddressPanel;
import braberio.OthersPanel;

/**
 *
 * <p> Title: MainFrame Class       </p>
 * <p> Description: Main Frame Panel   </p>
 *
 */
public class MainFrame extends JFrame  {
  static String[] raidInfoStr = new String[]{"RAID System","RAID Disk"};
  
  /* Content Panel*/
  JPanel contentPane;
  /**
   * Layout of the frame's content pane: cPanel goes in CENTER, nPanel in NORTH and sPanel in
   * SOUTH, as placed near the end of jbInit.
   */
  BorderLayout borderLayout1 = new BorderLayout();
  
  /* Centra Panel*/
  JPanel cPanel = new JPanel();
  /**
   * Status bar strip along the bottom edge. It holds statusLabel at its fixed preferred width in
   * column 0 and actionLabel in column 1, which takes all remaining width.
   */
  JPanel sPanel = new JPanel();
  /**
   * Top strip holding toolsPanel, which stretches horizontally, with the brand logo to its right.
   * The View menu's Tools Pane item hides and shows this whole strip.
   */
  JPanel nPanel = new JPanel();
  /* Menu Bar */
  JMenuBar mainMenuBar = new JMenuBar();
  JMenu systemMenu = new JMenu();
  JMenuItem exitMenuItem = new JMenuItem();
  JMenu helpMenu = new JMenu();
  JMenuItem aboutMenuItem = new JMenuItem();
  /**
   * Bar of toolbars inside nPanel, on a three-column grid: the search, network and exit icons in
   * column 0, systemToolBar in column 1 and the login user box in column 2. Because it is public
   * static, it can be reached without a frame instance.
   */
  public static JPanel toolsPanel = new JPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  Border border1;
  /* Configuration Panel*/
  public static JTabbedPane configTabbedPane =  new JTabbedPane();


  GridBagLayout gridBagLayout6 = new GridBagLayout();
  GridBagLayout gridBagLayout7 = new GridBagLayout();
  /**
   * Secondary status cell. Its preferred width of 4 pixels is only a floor, because its grid cell
   * has weightx 1 and fills in both directions.
   */
  public static JLabel actionLabel = new JLabel();
  Border border2;
  /**
   * Main status text, 300 pixels wide. Each btn*Action method writes the name of the page it drew
   * here.
   */
  public static JLabel statusLabel = new JLabel()  ;
  Border border3;
  TitledBorder titledBorder1;
  JPanel logoPanel = new JPanel();
  JLabel logoLabel = new JLabel();
  GridBagLayout gridBagLayout12 = new GridBagLayout();

  ButtonGroup buttonGroup1 = new ButtonGroup();
  TitledBorder titledBorder2 = new TitledBorder("");
  TitledBorder titledBorder3 = new TitledBorder("");
  TitledBorder titledBorder4 = new TitledBorder("");
  JMenu viewMenu = new JMenu();
  JCheckBoxMenuItem configPaneCheckBoxMenuItem = new JCheckBoxMenuItem();
  public static  JMenu configuringMenu = new JMenu();
  public static  JMenuItem quickSetupMenuItem = new JMenuItem();
  public static  JMenuItem raidParamsMenuItem = new JMenuItem();
  public static  JMenu  hostInterfaceMenu = new JMenu() ;
  public static JMenuItem scsiInterfaceMenuItem = new JMenuItem()  ;
  public static JMenuItem fcalInterfaceMenuItem = new JMenuItem()   ;
  public static JMenuItem rs232MenuItem = new JMenuItem();
  public static JMenuItem sysParamsMenuItem = new JMenuItem();
  public static JMenuItem nvramMenuItem = new JMenuItem();
  /**
   * Check box that mirrors whether bottomPanel, the message pane, is visible. When code rather
   * than the user shows or hides the pane, setMsgPane keeps this box in step.
   */
  public static JCheckBoxMenuItem msgPaneCheckBoxMenuItem = new JCheckBoxMenuItem();
  public static JMenuItem helptopicMenuItem = new JMenuItem();

  JMenu toolsMenu = new JMenu();
  JMenuItem researchMenuItem = new JMenuItem();
  JMenuItem networkMenuItem = new JMenuItem();
  JMenuItem clearmsgMenuItem = new JMenuItem();
  JCheckBoxMenuItem toolsPaneCheckBoxMenuItem = new JCheckBoxMenuItem();
  JToolBar mainToolBar = new JToolBar();
  public static JMenuItem saveMenuItem = new JMenuItem();
  public static JMenuItem monitorMenuItem = new JMenuItem();
  /**
   * Horizontal split with leftPanel on the left and rightPanel on the right; the divider starts at
   * 150 pixels.
   */
  public static JSplitPane mainSplitPane = new JSplitPane() ;
  JPanel rightPanel = new JPanel();
  public static JPanel leftPanel = new JPanel();
  GridBagLayout gridBagLayout5 = new GridBagLayout();

  /**
   * Vertical split inside rightPanel, with contentPanel above and bottomPanel, the message log,
   * below.
   */
  public static JSplitPane vSplitPane = new JSplitPane();
  GridBagLayout gridBagLayout18 = new GridBagLayout();
  GridBagLayout gridBagLayout15 = new GridBagLayout();
  GridBagLayout gridBagLayout14 = new GridBagLayout();
  JSplitPane hSplitPane = new JSplitPane();
  /**
   * Area whose contents the draw methods replace. drawTabbedPane, drawRAIDCfgPane and
   * drawServerCfgPane each call removeAll first, so after the first redraw it holds one child at a
   * time.
   */
  public static JPanel contentPanel = new JPanel();
  GridBagLayout gridBagLayout9 = new GridBagLayout();
  /**
   * Lower half of vSplitPane, holding the "Message" caption in row 0 and the scrolling msgTextArea
   * in row 1. Both setMsgPane and the View menu toggle its visibility.
   */
  public static JPanel bottomPanel = new JPanel();

  GridBagLayout gridBagLayout4 = new GridBagLayout();
  /**
   * Caption above the left list. selectAction moves it to grid row 2 while the RAID array selector
   * occupies rows 0 and 1.
   */
  public static  JLabel SearchLabel = new JLabel();
  /**
   * Scroller for the left list. Its viewport holds leftInnerPanel, which in turn holds
   * configPanel.
   */
  public static JScrollPane configScrollPane = new JScrollPane();
  public static JPanel leftInnerPanel = new JPanel();
  GridBagLayout gridBagLayout11 = new GridBagLayout();
  /**
   * White panel with a bevel border that fills leftInnerPanel from its top-left corner.
   */
  public static JPanel configPanel = new JPanel();


  JScrollPane msgScrollPane = new JScrollPane();
  JPanel msgPanel = new JPanel();
  /**
   * Shared message log. The user cannot edit it; it wraps at word boundaries in a 10 point plain
   * font.
   */
  public static JTextArea msgTextArea = new JTextArea();
  GridBagLayout gridBagLayout16 = new GridBagLayout();
  JLabel messageLabel = new JLabel();
  JLabel researchLabel = new JLabel();
  JLabel networkLabel = new JLabel();

  public static JLabel exitLabel = new JLabel();

  JPanel researchPanel = new JPanel();
  GridBagLayout gridBagLayout17 = new GridBagLayout();
  TitledBorder titledBorder5 = new TitledBorder("");

  public static boolean  boolInitRDComboBox = false;
  public static boolean  boolFirstRDComboBox = false ;
  /* RAID Array Selected Panel*/
  public static JComboBox cobRaidArray = new JComboBox() ;
  /**
   * Caption for cobRaidArray. Both appear in leftPanel only after selectAction(1); every other
   * index except 7 removes them again.
   */
  public static JLabel    raidarrayLabel = new JLabel() ;
  public static JToolBar systemToolBar = new JToolBar();
  GridBagLayout gridBagLayout20 = new GridBagLayout();
  /**
   * Holds one more than the index last passed to selectAction other than 7, or 0 before any such
   * call. selectAction reads it to re-enable the icon and menu item of the page being left. For
   * example, after selectAction(2) it is 3, so the next call re-enables the SCSI pair.
   */
  public static int    IconIndex = 0;

  /* RAID Config Panel Icons */
  public static JPanel raidPanel = new JPanel() ;
  /* RAID hardware Panel Icons */
  public static JLabel fcinterfaceLabel = new JLabel()  ;
  public static JLabel scsiinterfaceLabel = new JLabel()  ;

  /* RAID software Panel Icons */
  public static JLabel raidparamsLabel = new JLabel() ;
  public static JLabel quicksetupLabel = new JLabel() ;
  public static  JLabel rs232Label = new JLabel() ;
  public static JLabel nvramLabel = new JLabel();

  /* System Panel Icons */
  public static JLabel systemLabel = new JLabel();
  public static JLabel monitorLabel = new JLabel();
  public static JLabel saveLogLabel = new JLabel();

  /* Status Panel Icons */
  public static JLabel lbUser = new JLabel() ;
  /**
   * Right-aligned text cell with a bevel border, styled bold italic (Font style 3 is BOLD plus
   * ITALIC). It sits beside the "Login User:" caption; this class only styles it and sets no text.
   */
  public static JLabel lbUserContent = new JLabel();
  GridBagLayout gridBagLayout13 = new GridBagLayout();
  /**
   * Login user box on the right of toolsPanel. Its minimum and preferred sizes are both 150 by 32
   * pixels, so the grid keeps it at that size.
   */
  public static JPanel plUserInfo = new JPanel();
  GridBagLayout gridBagLayout19 = new GridBagLayout();

  
  HomePanel homePanel1 = new HomePanel();
  JPanel contentPanel1 = new JPanel();

  /* Menu listeners */
  static MainFrame_exitMenuItem_actionAdapter exitMenuItemListener;
  /**
   * These handler references are static, so the frame built last owns them. For components that
   * are themselves static, jbInit can detach the handler an earlier frame attached before adding
   * its own.
   */
  static MainFrame_aboutMenuItem_actionAdapter aboutMenuItemListener;
  static MainFrame_configPaneCheckBoxMenuItem_actionAdapter configPaneCheckBoxMenuItemListener;
  static MainFrame_msgPaneCheckBoxMenuItem_actionAdapter msgPaneCheckBoxMenuItemListener;
  static MainFrame_researchMenuItem_actionAdapter researchMenuItemListener;
  static MainFrame_networkMenuItem_actionAdapter networkMenuItemListener;
  static MainFrame_clearmsgMenuItem_actionAdapter clearmsgMenuItemListener;
  static MainFrame_toolsPaneCheckBoxMenuItem_actionAdapter toolsPaneCheckBoxMenuItemListener;
  /**
   * cobRaidArray is static and shared by every frame. This field lets jbInit remove the previous
   * frame's handler from it first; otherwise each new frame would add another handler, and one
   * selection would query the controller once per frame.
   */
  static MainFrame_cobRaidArray_actionAdapter cobRaidArrayListener;

    /**
     * Window events are enabled so that processWindowEvent sees WINDOW_CLOSING without any
     * WindowListener registered. This is done before jbInit, so it holds even if jbInit throws.
     */
    public MainFrame() {
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
        }
        catch (Exception e) {
            // A failure inside jbInit is only printed. The constructor still returns normally,
            // leaving a window that is built only up to the failing step.
            e.printStackTrace();
        }
    }

    /**
     * Component initialization
     *
     * @throws java.lang.Exception
     */
    private void jbInit() throws Exception {
        //Set icon
        setIconImage(Toolkit.getDefaultToolkit().createImage(MainFrame.class.getResource(ComInfo.strSmallLogoLoc)));

        // Several later steps depend on order. setSize runs before any LabelMouseListener is
        // built, so each one receives the 900 by 700 size. The split panes get their children
        // before the divider locations are set at the very end.
        setJMenuBar(mainMenuBar);
        contentPane = (JPanel) this.getContentPane();
        border1 = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
        border2 = new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(148, 145, 140));
        border3 = new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(148, 145, 140));
        titledBorder1 = new TitledBorder(BorderFactory.createEmptyBorder(), "");
        contentPane.setLayout(borderLayout1);
        // Fixed starting size of 900 by 700 pixels. Every later getSize() call in this method
        // reports exactly this value.
        this.setSize(new Dimension(900, 700));
        this.setTitle(ComInfo.strSoftwareTitle + " " +ComInfo.strVersion);
        systemMenu.setText("System");
        systemMenu.setMnemonic('S');

        exitMenuItem.setText("Exit");
        exitMenuItem.setMnemonic('x');
        exitMenuItem.removeActionListener(exitMenuItemListener);
        exitMenuItemListener = null;
        exitMenuItemListener = new MainFrame_exitMenuItem_actionAdapter(this);
        exitMenuItem.addActionListener(   exitMenuItemListener  );
        helpMenu.setText("Help");
        helpMenu.setMnemonic('H');

        aboutMenuItem.setText("About...");
        aboutMenuItem.setMnemonic('A');
        aboutMenuItem.removeActionListener(aboutMenuItemListener);
        aboutMenuItemListener = null;
        aboutMenuItemListener = new MainFrame_aboutMenuItem_actionAdapter(this);
        aboutMenuItem.addActionListener(aboutMenuItemListener);
        nPanel.setLayout(gridBagLayout1);
        toolsPanel.setLayout(gridBagLayout2);
        cPanel.setLayout(gridBagLayout6);

        sPanel.setLayout(gridBagLayout7);
        actionLabel.setBorder(BorderFactory.createLoweredBevelBorder());
        actionLabel.setPreferredSize(new Dimension(4, 20));
        statusLabel.setBorder(BorderFactory.createLoweredBevelBorder());
        statusLabel.setPreferredSize(new Dimension(300,20)) ;

        logoPanel.setLayout(gridBagLayout12);
        logoLabel.setBorder(BorderFactory.createEtchedBorder() );
        logoLabel.setIcon(new ImageIcon(MainFrame.class.getResource( ComInfo.strBrandImgLoc )));
        viewMenu.setMnemonic('V');
        viewMenu.setText("View");
        configPaneCheckBoxMenuItem.setMnemonic('M');
        configPaneCheckBoxMenuItem.setSelected(true);
        configPaneCheckBoxMenuItem.setText("Configuration Pane");
        configPaneCheckBoxMenuItem.removeActionListener(configPaneCheckBoxMenuItemListener);
        configPaneCheckBoxMenuItemListener = null;
        configPaneCheckBoxMenuItemListener = new MainFrame_configPaneCheckBoxMenuItem_actionAdapter(this);
        configPaneCheckBoxMenuItem.addActionListener(configPaneCheckBoxMenuItemListener);
        configuringMenu.setMnemonic('C');
        configuringMenu.setText("Configuration");
        configuringMenu.setEnabled(false);

        quickSetupMenuItem.setMnemonic('Q');
        quickSetupMenuItem.setText("Quick Setup");
        // Configuration menu items reach selectAction through the small inner action classes at
        // the end of this class, each passing a fixed panel index; quick setup passes 0. A fresh
        // action instance is added for each frame that is constructed.
        quickSetupMenuItem.addActionListener(new quickSetupAction());

        raidParamsMenuItem.setMnemonic('P');
        raidParamsMenuItem.setText("RAID Params");
        raidParamsMenuItem.addActionListener(new raidParamsAction());

        hostInterfaceMenu.setMnemonic('H');
        hostInterfaceMenu.setText("Host Interface Params");

        scsiInterfaceMenuItem.setMnemonic('S');
        scsiInterfaceMenuItem.setText("SCSI Interface");
        scsiInterfaceMenuItem.addActionListener(new scsiInterfaceAction());

        fcalInterfaceMenuItem.setMnemonic('F');
        fcalInterfaceMenuItem.setText("FC-AL Interface");
        fcalInterfaceMenuItem.addActionListener(new fcalInterfaceAction());

        rs232MenuItem.setMnemonic('R');
        rs232MenuItem.setText("RS232 Params");
        rs232MenuItem.addActionListener(new rs232ParamsAction());

        sysParamsMenuItem.setMnemonic('S');
        sysParamsMenuItem.setText("System  Params");
        sysParamsMenuItem.addActionListener( new sysParamsAction() );

        nvramMenuItem.setMnemonic('N');
        nvramMenuItem.setText("NVRAM");
        nvramMenuItem.addActionListener( new nvramAction());

        saveMenuItem.setMnemonic('L');
        saveMenuItem.setText("Save Log");
        saveMenuItem.addActionListener(new savelogAction());

        monitorMenuItem.setMnemonic('M');
        monitorMenuItem.setText("Monitor RAID");
        monitorMenuItem.addActionListener( new monitorAction() );

        msgPaneCheckBoxMenuItem.setSelected(true);
        msgPaneCheckBoxMenuItem.setText("Message  Pane");
        // msgPaneCheckBoxMenuItem is static and outlives any one frame. Removing the handler
        // stored in the static field before adding this frame's handler keeps a single handler
        // bound to the newest frame.
        msgPaneCheckBoxMenuItem.removeActionListener(msgPaneCheckBoxMenuItemListener);
        msgPaneCheckBoxMenuItemListener = null;
        msgPaneCheckBoxMenuItemListener = new MainFrame_msgPaneCheckBoxMenuItem_actionAdapter(this);
        msgPaneCheckBoxMenuItem.addActionListener(msgPaneCheckBoxMenuItemListener);

        helptopicMenuItem.setMnemonic('E');
        helptopicMenuItem.setText("Help Topics");
        toolsMenu.setMnemonic('T');
        toolsMenu.setText("Tools");

        researchMenuItem.setMnemonic('R');
        researchMenuItem.setText("Search");
        researchMenuItem.removeActionListener(researchMenuItemListener);
        researchMenuItemListener = null;
        researchMenuItemListener = new MainFrame_researchMenuItem_actionAdapter(this);
        researchMenuItem.addActionListener(researchMenuItemListener);

        networkMenuItem.setMnemonic('T');
        networkMenuItem.setText("Settings");
        networkMenuItem.removeActionListener(networkMenuItemListener);
        networkMenuItemListener = null;
        networkMenuItemListener = new MainFrame_networkMenuItem_actionAdapter(this);
        networkMenuItem.addActionListener(networkMenuItemListener);

        clearmsgMenuItem.setMnemonic('C');
        clearmsgMenuItem.setText("Clear Message");
        clearmsgMenuItem.removeActionListener(clearmsgMenuItemListener);
        clearmsgMenuItemListener = null;
        clearmsgMenuItemListener = new MainFrame_clearmsgMenuItem_actionAdapter(this);
        clearmsgMenuItem.addActionListener(  clearmsgMenuItemListener  );

        toolsPaneCheckBoxMenuItem.setSelected(true);
        toolsPaneCheckBoxMenuItem.setText("Tools Pane");
        toolsPaneCheckBoxMenuItem.removeActionListener(toolsPaneCheckBoxMenuItemListener);
        toolsPaneCheckBoxMenuItemListener = null;
        toolsPaneCheckBoxMenuItemListener = new MainFrame_toolsPaneCheckBoxMenuItem_actionAdapter(this);
        toolsPaneCheckBoxMenuItem.addActionListener(toolsPaneCheckBoxMenuItemListener);
        mainToolBar.setBorder(null);
        mainToolBar.setBorderPainted(false);
        mainToolBar.setFloatable(false);
        rightPanel.setLayout(gridBagLayout5);
        // Resize weight 0.93 gives the top pane 93 percent of any added height. For example, if
        // the window grows 100 pixels taller, contentPanel gains about 93 pixels and the log about
        // 7.
        vSplitPane.setResizeWeight(0.93);
        // This only records a remembered divider position and does not move the divider. The real
        // starting position comes from setDividerLocation(430) at the end of jbInit.
        vSplitPane.setLastDividerLocation(700);
        vSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        vSplitPane.setBorder(null);

        // A minimum size of 250 by 100 stops the split dividers from squeezing the content area
        // below that size.
        contentPanel.setMinimumSize(new Dimension(250, 100));
        contentPanel.setLayout(gridBagLayout14);
        bottomPanel.setLayout(gridBagLayout15);
        // A minimum size of only 10 by 5 lets the vertical divider push the message log almost
        // completely closed.
        bottomPanel.setMinimumSize(new Dimension(10, 5));


        leftPanel.setLayout(gridBagLayout4);
        mainSplitPane.setMinimumSize(new Dimension(150, 214));
        mainSplitPane.setContinuousLayout(true) ;
        mainSplitPane.setLastDividerLocation(150);
        // Resize weight 0.15 gives the left list 15 percent of any added width. For example, a
        // window made 200 pixels wider gives the list 30 pixels and rightPanel 170.
        mainSplitPane.setResizeWeight(0.15);
        SearchLabel.setBackground(SystemColor.desktop);

        // Font style 1 is Font.BOLD; in the message area below, style 0 is PLAIN.
        SearchLabel.setFont(new Font("Dialog", 1, 12));
        SearchLabel.setHorizontalAlignment(SwingConstants.CENTER);
        SearchLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        SearchLabel.setText("RAID Systems List");
        leftPanel.setForeground(Color.white);
        leftInnerPanel.setLayout(gridBagLayout11);

        configPanel.setLayout(gridBagLayout19);

        configPanel.setBackground(Color.white);
        configPanel.setBorder(BorderFactory.createLoweredBevelBorder());

        msgPanel.setLayout(gridBagLayout16);
        messageLabel.setFont(new Font("Dialog", 1, 12));
        messageLabel.setText("Message");
        msgTextArea.setFont(new java.awt.Font("Dialog", 0, 10));
        msgTextArea.setEditable(false);
        msgTextArea.setLineWrap(true);
        msgTextArea.setWrapStyleWord(true);
        msgTextArea.setAutoscrolls(true);
        researchLabel.setToolTipText("Search RAID System on LAN");
        researchLabel.setHorizontalAlignment(SwingConstants.CENTER);
        researchLabel.setIcon(new ImageIcon(MainFrame.class.getResource("images/ToolBar/btn_NetSearch_01.png")));
        // Each toolbar label gets a distinct name string: Research, Network, Exit, Quick, RAID,
        // SCSI, FC, RS232, NVRAM, RAIDSys, Monitor or SaveLog.
        researchLabel.setName("Research");
        researchLabel.setPreferredSize(new Dimension(32, 32));
        // Each toolbar label gets its own LabelMouseListener, built with the label, the frame's
        // size and location read at this moment, and the frame. getSize and getLocation return new
        // objects, so the values passed here do not change if the frame later moves or resizes.
        researchLabel.addMouseListener(new LabelMouseListener(
        		researchLabel, this.getSize(), this.getLocation(), this));
        networkLabel.setToolTipText("Network & Smart Agent setting");
        networkLabel.setHorizontalAlignment(SwingConstants.CENTER);
        networkLabel.setIcon(new ImageIcon(MainFrame.class.getResource("images/ToolBar/btn_NetSetup_01.png")));
        networkLabel.setName("Network");
        networkLabel.setPreferredSize(new Dimension(32, 32));
        networkLabel.addMouseListener(new LabelMouseListener(
        		networkLabel, this.getSize(), this.getLocation(), this));
        exitLabel.setToolTipText("Exit RAIDCare Client");
        exitLabel.setHorizontalAlignment(SwingConstants.CENTER);
        exitLabel.setIcon(new ImageIcon(MainFrame.class.getResource("images/ToolBar/btn_exit_01.png")));
        exitLabel.setName("Exit");
        exitLabel.setPreferredSize(new Dimension(32, 32));
        exitLabel.addMouseListener(new LabelMouseListener(
        		exitLabel, this.getSize(), this.getLocation(), this));

        researchPanel.setLayout(gridBagLayout17);
        toolsPanel.setBorder(BorderFactory.createEtchedBorder());
        toolsPanel.setPreferredSize(new Dimension(423, 38));
        raidarrayLabel.setFont(new java.awt.Font("Dialog", 1, 12));
        raidarrayLabel.setHorizontalAlignment(SwingConstants.CENTER);
        raidarrayLabel.setText("RAID Array");

        // The array selector starts disabled. It appears in the left pane only while the RAID
        // parameters page (selectAction(1)) is shown.
        cobRaidArray.setEnabled(false);
        cobRaidArray.removeActionListener(cobRaidArrayListener);
        cobRaidArrayListener = null;
        cobRaidArrayListener = new MainFrame_cobRaidArray_actionAdapter(this);
        cobRaidArray.addActionListener(cobRaidArrayListener);

        systemToolBar.setOrientation(JToolBar.HORIZONTAL);
        systemToolBar.setVerifyInputWhenFocusTarget(true);

        systemToolBar.setFloatable(false);

          // Holder for the configuration icons, centered along the toolbar axis by alignment 0.5,
          // with a preferred size of 160 by 32. It is placed into systemToolBar further down.
          raidPanel.setAlignmentX( (float)0.5 );
          raidPanel.setPreferredSize(new Dimension(160, 32));
          raidPanel.setActionMap(null);

          // Each configuration icon pairs with a menu item. selectAction disables both while their
          // page is shown and re-enables both when another page replaces it.
          quicksetupLabel.setToolTipText("Quick Setup");
          quicksetupLabel.setHorizontalAlignment(SwingConstants.CENTER);
          quicksetupLabel.setIcon(new ImageIcon(MainFrame.class.getResource("images/ToolBar/btn_QuickSetup_01.png")));
          quicksetupLabel.setName("Quick");
          quicksetupLabel.setPreferredSize(new Dimension(32, 32));
          quicksetupLabel.addMouseListener(new LabelMouseListener(
        		  quicksetupLabel, this.getSize(), this.getLocation(), this ) );


          raidparamsLabel.setToolTipText("RAID Configuration Setup");//RAID params setup
          raidparamsLabel.setHorizontalAlignment(SwingConstants.CENTER);
          raidparamsLabel.setIcon(new ImageIcon(MainFrame.class.getResource("images/ToolBar/btn_RAID_01.png")));
          raidparamsLabel.setName("RAID");
          raidparamsLabel.setPreferredSize(new Dimension(32, 32));
          raidparamsLabel.addMouseListener(new LabelMouseListener(raidparamsLabel, this.getSize(), this.getLocation(), this));

          scsiinterfaceLabel.setToolTipText("SCSI Configuration Setup");  //SCSI interface params Setup
          scsiinterfaceLabel.setHorizontalAlignment(SwingConstants.CENTER);
          scsiinterfaceLabel.setIcon(new ImageIcon(MainFrame.class.getResource("images/ToolBar/btn_SCSI_01.png")));
          scsiinterfaceLabel.setName("SCSI");
          scsiinterfaceLabel.setPreferredSize(new Dimension(32, 32));
          scsiinterfaceLabel.addMouseListener(new LabelMouseListener(scsiinterfaceLabel, this.getSize(), this.getLocation(), this));

          fcinterfaceLabel.setToolTipText("FC Configuration Setup");       //FC-AL interface params setup
          fcinterfaceLabel.setHorizontalAlignment(SwingConstants.CENTER);
          fcinterfaceLabel.setIcon(new ImageIcon(MainFrame.class.getResource("images/ToolBar/btn_FC_01.png")));
          fcinterfaceLabel.setName("FC");
          fcinterfaceLabel.setPreferredSize(new Dimension(32, 32));
          fcinterfaceLabel.addMouseListener(new LabelMouseListener(fcinterfaceLabel, this.getSize(), this.getLocation(), this));

          rs232Label.setToolTipText("RS232 Configuration Setup");     //rs232 params setup
          rs232Label.setHorizontalAlignment(SwingConstants.CENTER);
          rs232Label.setIcon(new ImageIcon(MainFrame.class.getResource("images/ToolBar/btn_RS232_01.png")));
          rs232Label.setName("RS232");
          rs232Label.setPreferredSize(new Dimension(32, 32));
          rs232Label.addMouseListener(new LabelMouseListener(rs232Label, this.getSize(), this.getLocation(), this));

          nvramLabel.setToolTipText("NVRAM Setup");    //NVRAM setup
          nvramLabel.setHorizontalAlignment(SwingConstants.CENTER);
          nvramLabel.setIcon(new ImageIcon(MainFrame.class.getResource("images/ToolBar/btn_Nvram_01.png")));
          nvramLabel.setName("NVRAM");
          nvramLabel.setPreferredSize(new Dimension(32, 32));
          nvramLabel.addMouseListener(new LabelMouseListener(nvramLabel, this.getSize(), this.getLocation(), this));

          systemLabel.setToolTipText("RAID System Configure");      //system params setup
          systemLabel.setHorizontalAlignment(SwingConstants.CENTER);
          systemLabel.setIcon(new ImageIcon(MainFrame.class.getResource("images/ToolBar/btn_System_01.png")));
          systemLabel.setName("RAIDSys");
          systemLabel.setPreferredSize(new Dimension(32, 32));
          systemLabel.addMouseListener(new LabelMouseListener(systemLabel, this.getSize(), this.getLocation(), this));

          monitorLabel.setToolTipText("Monitor this system"); //DRAW the monitor's panel
          monitorLabel.setHorizontalAlignment(SwingConstants.CENTER);
          monitorLabel.setIcon(new ImageIcon(MainFrame.class.getResource("images/ToolBar/btn_Monitor_01.png")));
          monitorLabel.setName("Monitor");
          monitorLabel.setPreferredSize(new Dimension(32, 32));
          monitorLabel.addMouseListener(new LabelMouseListener(monitorLabel, this.getSize(), this.getLocation(), this));

          saveLogLabel.setToolTipText("Save configuration of this"); //savelog
          saveLogLabel.setHorizontalAlignment(SwingConstants.CENTER);
          saveLogLabel.setIcon(new ImageIcon(MainFrame.class.getResource("images/ToolBar/btn_SaveLog_01.png")));
          saveLogLabel.setName("SaveLog");
          saveLogLabel.setPreferredSize(new Dimension(32, 32));
          saveLogLabel.addMouseListener(new LabelMouseListener(saveLogLabel, this.getSize(), this.getLocation(), this));

          lbUserContent.setFont(new Font("Dialog", 3, 11));
          lbUserContent.setBorder( BorderFactory.createLoweredBevelBorder() );
          lbUserContent.setHorizontalAlignment( SwingConstants.RIGHT );
          lbUser.setFont(new Font("Dialog", 1, 12));
          lbUser.setText("Login User:");
          lbUser.setVerticalAlignment(SwingConstants.CENTER);
          lbUser.setVerticalTextPosition(SwingConstants.CENTER);
          plUserInfo.setLayout(gridBagLayout13);
          plUserInfo.setMinimumSize(new Dimension(150, 32));
          plUserInfo.setPreferredSize(new Dimension(150, 32));

          configScrollPane.setAutoscrolls(true);
          // Assembly starts here. The center of the frame holds mainSplitPane, which fills cPanel
          // in both directions through weights of 1.0.
          contentPane.add(cPanel, BorderLayout.CENTER);

          cPanel.add(mainSplitPane,  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                  ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
          mainSplitPane.add(leftPanel,"left"  );
          mainSplitPane.add(rightPanel,"right" );
          rightPanel.add(vSplitPane,  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                  ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

          // Startup page. A HomePanel fills the content area until the first redraw removes it. It
          // spans two grid columns and stretches only vertically.
          HomePanel homePanel = new HomePanel();
          vSplitPane.add(contentPanel,"top"  );
          contentPanel.add(homePanel, new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0
                  ,GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));

          vSplitPane.add(bottomPanel,"bottom"  );

          bottomPanel.add(msgScrollPane,new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                  ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
          bottomPanel.add(messageLabel,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                  ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

          // msgTextArea sits inside msgPanel rather than directly in the viewport; msgPanel's grid
          // cell lets the text area fill the space the viewport gives the panel.
          msgScrollPane.getViewport().add(msgPanel, null);
          msgPanel.add(msgTextArea,  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                  ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
          // The left pane starts with the caption in row 0 and the list in row 1. selectAction(1)
          // moves them down to rows 2 and 3 to make room for the array selector.
          leftPanel.add( SearchLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                  , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
          leftPanel.add(configScrollPane,  new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                  ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

          configScrollPane.getViewport().add(leftInnerPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                  , GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
          leftInnerPanel.add(configPanel,  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                  ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
          // In the status bar, actionLabel in column 1 has weightx 1 and absorbs all extra width,
          // while statusLabel in column 0 stays at its 300 pixel preferred width.
          sPanel.add(actionLabel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                  , GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
          sPanel.add(statusLabel,  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                  ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
          contentPane.add(nPanel, BorderLayout.NORTH);
          mainMenuBar.add(systemMenu);
          mainMenuBar.add(configuringMenu);
          mainMenuBar.add(toolsMenu);
          mainMenuBar.add(viewMenu);
          mainMenuBar.add(helpMenu);
          systemMenu.add(exitMenuItem);
          helpMenu.add(helptopicMenuItem);
          helpMenu.addSeparator();
          helpMenu.add(aboutMenuItem);
          nPanel.add(toolsPanel,     new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                  , GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
          contentPane.add(sPanel, BorderLayout.SOUTH);

          // The right inset of 10 pixels keeps a gap between the icon toolbar and systemToolBar.
          toolsPanel.add(mainToolBar,     new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                  , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
          mainToolBar.add(researchPanel, null);
          researchPanel.add(researchLabel,  new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                  ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
          researchPanel.add(networkLabel,   new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                  ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
          researchPanel.add(exitLabel,      new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0
                  ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
          mainToolBar.addSeparator();

          // systemToolBar takes the spare width of toolsPanel (weightx 1) and gets 135 pixels of
          // internal width padding, but it does not stretch, because fill is NONE.
          toolsPanel.add(systemToolBar,   new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                  ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),135,0));

          toolsPanel.add(plUserInfo,     new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                  , GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
          //  加入 raidConfigPanelIcons
          systemToolBar.add(raidPanel, null);
          // Setting the layout after adding raidPanel to its toolbar is harmless, because layout
          // runs only later, when the window is validated.
          raidPanel.setLayout(gridBagLayout20);

         
          /* Add Logo Label on the right top */
          nPanel.add(logoPanel,   new GridBagConstraints(2, 0, 1, 1, 0.0, 1.0
                  ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0) );
          // The logo cell stretches only vertically and stays at the left of logoPanel, which sits
          // in column 2 of nPanel with no horizontal weight.
          logoPanel.add(logoLabel,    new GridBagConstraints(0, 0, 1 , 1, 0.0, 0.0
                  , GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));

          viewMenu.add(toolsPaneCheckBoxMenuItem);
          viewMenu.add(configPaneCheckBoxMenuItem);
          viewMenu.add(msgPaneCheckBoxMenuItem);

          toolsMenu.add(researchMenuItem);
          toolsMenu.add(networkMenuItem);
          toolsMenu.addSeparator();

          toolsMenu.add(clearmsgMenuItem);

          // Hands the frame's size and location to MainController after the whole layout is built.
          // The size passed is the 900 by 700 set earlier.
          MainController.setFrameDimension(this.getSize(), this.getLocation());
          MainController.setCurrentVer();

        // Initial divider positions: the content area gets 430 pixels above the log, and the left
        // list is 150 pixels wide. Later, the View menu and setMsgPane reset the log divider to
        // 400, not 430.
        vSplitPane.setDividerLocation(430);
        hSplitPane.setDividerLocation(480);
        mainSplitPane.setDividerLocation(150);
    }

    /**
     * Overridden so we can exit when window is closed
     *
     * @param e WindowEvent
     */
    protected void processWindowEvent(WindowEvent e) {
        // The superclass runs first, so any registered WindowListener still receives the event
        // before the process exits.
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            System.exit(0);
        }
    }

    /**
     * System | Exit action performed
     *
     * @param e ActionEvent
     */
    void exitMenuItem_actionPerformed(ActionEvent e) {
        // Ends the process immediately, with no confirmation and no cleanup step of its own.
        System.exit(0);
    }

  /**
   * View | Tools Pane action performed
   *
   * @param e ActionEvent
   */
  void toolsPaneCheckBoxMenuItem_actionPerformed(ActionEvent e) {
      // Visibility follows the check box, which has already toggled by the time the action fires.
      // Hiding nPanel removes both toolbars and the logo together.
      if (toolsPaneCheckBoxMenuItem.isSelected()) {
          nPanel.setVisible(true);
      } else {
          nPanel.setVisible(false);
      }
  }
  /**
   * View | Configuration Pane action performed
   *
   * @param e ActionEvent
   */
  void configPaneCheckBoxMenuItem_actionPerformed(ActionEvent e) {
      if (configPaneCheckBoxMenuItem.isSelected()) {
          leftPanel.setVisible(true);
          // Showing the pane again also puts the divider back at 150 pixels, the same width jbInit
          // starts with.
          mainSplitPane.setDividerLocation(150);

      } else {

          leftPanel.setVisible(false);

      }
  }
  /**
   * View | Message Pane action performed
   *
   * @param e ActionEvent
   */
  void msgPaneCheckBoxMenuItem_actionPerformed(ActionEvent e) {
      if (msgPaneCheckBoxMenuItem.isSelected()) {
          bottomPanel.setVisible(true);
          // Showing the log again sets the divider to 400 pixels, slightly higher than the 430
          // used at startup.
          vSplitPane.setDividerLocation(400);
      } else {
          bottomPanel.setVisible(false);
      }
  }
  /**
   * Help | About action performed
   *
   * @param e ActionEvent
   */
  void aboutMenuItem_actionPerformed(ActionEvent e) {
      DialogAbout dlg = new DialogAbout();
      Dimension dlgSize = dlg.getPreferredSize();
      Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
      // The dialog is centered on the screen, not on the frame: frmSize holds the screen size. For
      // example, a 400 by 300 dialog on a 1280 by 1024 screen is placed at (440, 362).
      dlg.setLocation( (frmSize.width - dlgSize.width) / 2, (frmSize.height - dlgSize.height) / 2);
      dlg.setModal(true);
      // The dialog is modal, so show() blocks until the user closes it.
      dlg.show();
  }
    /**
   * 根据 tabbedVector 中的内容生成配置参数窗口
   * @param tabbedVector Vector
   */
  public static void drawTabbedPane(Vector tabbedVector) {
    // Rebuilds the tabbed page from scratch. It clears contentPanel, creates a new JTabbedPane
    // held in the static configTabbedPane, adds one tab per vector element in vector order,
    // selects the first tab, and adds the pane with 5 pixel margins. Each element must be an
    // AthenaTabbedPane; any other type throws ClassCastException, which the catch below prints,
    // leaving contentPanel empty.
    try{
      contentPanel.removeAll();
      AthenaTabbedPane tmpPane;
      configTabbedPane = new JTabbedPane();
        int nVector = tabbedVector.size();
        for( int i=0;i<nVector;i++ )
        {
          if(!tabbedVector.isEmpty()){
              tmpPane = (AthenaTabbedPane)tabbedVector.get(i);
              configTabbedPane.addTab( tmpPane.tabbedTitle,tmpPane.contentPanel );
          }
      }
      // With an empty vector, setSelectedIndex(0) throws IndexOutOfBoundsException; the catch
      // prints it and the content area stays blank. Every builder in this class passes at least
      // one tab.
      configTabbedPane.setSelectedIndex(0);
      contentPanel.add(configTabbedPane,  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
              ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
      // updateUI resets the panel's UI delegate, which also revalidates and repaints it, so the
      // new tabs appear without any other refresh call.
      contentPanel.updateUI();
    } catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Panels action performed
   * @param   index int
   */
  public static void selectAction(int index) {
      // Every index except 7 first removes the RAID array selector from the left pane and shows
      // the message pane. Index 7 opens the save log dialog and leaves the page alone. Case 1 puts
      // the selector back.
      try{
      if( index != 7 ){
          // Removing a component that is not currently in leftPanel does nothing, so this step can
          // run on every switch.
          leftPanel.remove( raidarrayLabel );
          leftPanel.remove( cobRaidArray );
          leftPanel.updateUI();
          setMsgPane( true ) ;
      }
      }catch(Exception e){
          e.printStackTrace();
      }
    switch( index ){
    case 0: //quick set
      // The configuration cases share one pattern. Each builds its page, disables its own icon and
      // menu item so the shown page cannot be chosen again, and sets curPanel to 0.
      btnquickAction();
      quicksetupLabel.setEnabled(false);
      quickSetupMenuItem.setEnabled(false);
      SysInfo.curPanel = 0;
      break;
    case 1: //raid set 
        // RAID page rows: the caption goes in row 0, the combo box in row 1, then SearchLabel and
        // configScrollPane in rows 2 and 3. Adding a component that is already in leftPanel moves
        // it rather than duplicating it. After this page is left, rows 0 and 1 are empty and get
        // no height, so the list moves back up.
        leftPanel.add(raidarrayLabel,
                      new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                             , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0)
                                             , 0, 0));
        leftPanel.add(cobRaidArray, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                                                                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL
                                                                , new Insets(0, 0, 0, 0), 0, 0));
        leftPanel.add(SearchLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                                                                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL
                                                                , new Insets(0, 0, 0, 0), 0, 0));
        leftPanel.add(configScrollPane, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0
                                                               , GridBagConstraints.CENTER, GridBagConstraints.BOTH
                                                               , new Insets(0, 0, 0, 0), 0, 0));
         btnraidAction();
         raidparamsLabel.setEnabled( false ) ;
         raidParamsMenuItem.setEnabled(false);
         SysInfo.curPanel = 0;
       break;
    case 2: //scsi set
         btnscsiAction();
         scsiinterfaceLabel.setEnabled( false );
         scsiInterfaceMenuItem.setEnabled(false);
         SysInfo.curPanel = 0;
       break;
    case 3: //fcal set
         btnfcAction();
         fcinterfaceLabel.setEnabled( false ) ;
         fcalInterfaceMenuItem.setEnabled(false);
         SysInfo.curPanel = 0;
      break;
    case 4: // rs232 set
         btnrs232Action();
         rs232Label.setEnabled( false ) ;
         rs232MenuItem.setEnabled(false);
         SysInfo.curPanel = 0;
        break;
    case 5: // sys set
        btnsysAction();
        systemLabel.setEnabled( false );
        sysParamsMenuItem.setEnabled(false);
        SysInfo.curPanel = 0;
      break;
    case 6: //nvram menu
        btnnvramAction();
        nvramLabel.setEnabled( false )  ;
        nvramMenuItem.setEnabled(false);
        SysInfo.curPanel = 0;
        break;
    case 7: //save log
       // Save log only opens a modal dialog. The content page, the icon states and IconIndex are
       // all left as they were.
       btnsavelogAction();
       break;
    case 8: //monitor menu
        // The monitor case hides the message pane that the opening block has just shown, then
        // draws the monitor page. That page sets curPanel to 2 itself, as the line below also
        // does.
        MainController.refreshInfo() ;
        setMsgPane(false);
        drawRAIDCfgPane();
        monitorLabel.setEnabled(false);
        monitorMenuItem.setEnabled(false);
        SysInfo.curPanel = 2;
   default:
    }// end switch
    // re-enable the previously selected panel's icon and menu item
    if( index != 7 ){
         // IconIndex names the page shown before this one. For example, quick setup (0) leaves
         // IconIndex at 1; choosing RAID (1) next disables the RAID pair, and case 1 here
         // re-enables the quick setup pair. Index 6 is stored as 7 and index 8 as 9.
         switch ( IconIndex ) {
         case 1: quicksetupLabel.setEnabled(true); quickSetupMenuItem.setEnabled(true) ; break;
         case 2: raidparamsLabel.setEnabled(true); raidParamsMenuItem.setEnabled(true) ; break;
         case 3: scsiinterfaceLabel.setEnabled(true); scsiInterfaceMenuItem.setEnabled(true) ; break;
         case 4: fcinterfaceLabel.setEnabled(true); fcalInterfaceMenuItem.setEnabled(true) ;break;
         case 5: rs232Label.setEnabled(true); rs232MenuItem.setEnabled(true) ;break;
         case 6: systemLabel.setEnabled(true); sysParamsMenuItem.setEnabled(true) ;break;
         case 7: nvramLabel.setEnabled(true); nvramMenuItem.setEnabled(true) ;break;
         case 9: monitorLabel.setEnabled(true); monitorMenuItem.setEnabled(true) ;break;
         default: break;
         }
         // Because index 7 skips this block, IconIndex never becomes 8. Choosing save log
         // therefore does not change which page gets re-enabled next.
         IconIndex = index + 1 ;
    }
  }

  /**
   * Quick setup page: a single "Quick Setup" tab holding a new FQuickPanel.
   */
  protected static void btnquickAction() {
        AthenaTabbedPane quickSetupTabbedPanel = new AthenaTabbedPane();

        FQuickPanel quickSetupPanel = new FQuickPanel();
        Vector tabbedVector = new Vector();

        quickSetupTabbedPanel.tabbedTitle = "Quick Setup";
        quickSetupTabbedPanel.contentPanel = quickSetupPanel;
        tabbedVector.add(quickSetupTabbedPanel);

        drawTabbedPane(tabbedVector);

        statusLabel.setText("Quick Setup");
    } //end method btnquickAction

  /**
   * RAID parameters page: General Params, General Setting and Slice tabs, plus Disk Mode when the
   * controller type is zero. All four panels are built even when Disk Mode is left out.
   */
  protected static void btnraidAction() {
    AthenaTabbedPane generalTabbedPanel = new AthenaTabbedPane();
    AthenaTabbedPane sliceTabbedPanel = new AthenaTabbedPane();
    AthenaTabbedPane diskModeTabbedPanel = new AthenaTabbedPane();
    AthenaTabbedPane physicalLayerTabbedPanel = new AthenaTabbedPane();

    FRAIDFuncGeneralPanel generalRAIDPanel = new  FRAIDFuncGeneralPanel();
    FRAIDParamGeneralPanel generalPanel = new FRAIDParamGeneralPanel();
    FRAIDParamSlicePanel  slicePanel = new FRAIDParamSlicePanel();
    FRAIDParamDiskModePanel diskModePanel = new FRAIDParamDiskModePanel();

    Vector tabbedVector = new Vector();

    generalTabbedPanel.tabbedTitle = "General Params";
    generalTabbedPanel.contentPanel = generalPanel;
    tabbedVector.add(generalTabbedPanel);
    physicalLayerTabbedPanel.tabbedTitle = "General Setting";
    physicalLayerTabbedPanel.contentPanel = generalRAIDPanel;
    tabbedVector.add(physicalLayerTabbedPanel);
    sliceTabbedPanel.tabbedTitle = "Slice";
    sliceTabbedPanel.contentPanel = slicePanel;
    tabbedVector.add(sliceTabbedPanel);
    // OR with 0 leaves the value unchanged, so this tests ContollerType == 0. For example, type 1
    // gives three tabs and type 0 gives four.
    if ( (SysInfo.ContollerType | 0) == 0) {
      diskModeTabbedPanel.tabbedTitle = "Disk Mode";
      diskModeTabbedPanel.contentPanel = diskModePanel;
      tabbedVector.add(diskModeTabbedPanel);
    }
    drawTabbedPane(tabbedVector);
    statusLabel.setText("RAID Parameters");
  }

  /**
   * Flag 0: user configuration tabs; Flag 2: network port configuration tabs.
   */
  public static void btnuserAction(int Flag,String szIP) {
      // Flag 0 builds the user configuration tabs, with Web Access added only for an
      // administrator. Flag 2 builds the network port tabs, where Web Access is always present and
      // the alarm mail panel gets false instead of true. Any other Flag draws nothing and leaves
      // the content area and status text unchanged. szIP goes to the access and alarm panels only;
      // the braberio panels take no address.
      if( Flag == 0 )
      {
        AthenaTabbedPane accountInfoTabbedPanel = new AthenaTabbedPane();
        AthenaTabbedPane emailInfoTabbedPanel = new AthenaTabbedPane();
        AthenaTabbedPane execPathTabbedPanel = new AthenaTabbedPane();

        AccessAccountInfoPanel accountInfoPanel = new AccessAccountInfoPanel(szIP);
        AlarmMailPanel emailInfoPanel = new AlarmMailPanel(true,szIP);
        AlarmSysParams execPathPanel = new AlarmSysParams(szIP);
        Vector tabbedVector = new Vector();
        accountInfoTabbedPanel.tabbedTitle = "Account Information";
        accountInfoTabbedPanel.contentPanel = accountInfoPanel;
        tabbedVector.add(accountInfoTabbedPanel);

        emailInfoTabbedPanel.tabbedTitle = "Email Information";
        emailInfoTabbedPanel.contentPanel = emailInfoPanel;
        tabbedVector.add(emailInfoTabbedPanel);

        execPathTabbedPanel.tabbedTitle = "System Params";
        execPathTabbedPanel.contentPanel = execPathPanel;
        tabbedVector.add(execPathTabbedPanel);

        if( UserInfo.isAdmin )
        {
          AthenaTabbedPane webTabbedPanel = new AthenaTabbedPane();
          AccessWeb webAccessPanel = new AccessWeb(szIP);

          webTabbedPanel.tabbedTitle = "Web Access";
          webTabbedPanel.contentPanel = webAccessPanel;
          tabbedVector.add(webTabbedPanel);
        }
        drawTabbedPane(tabbedVector);
        statusLabel.setText("User Configuration Parameters");
      }
      else if( Flag == 2 )
      {
        // Tab order follows the tabbedVector.add calls below, not the order these holders are
        // created: Account Information, Email Information, Web Access, IP Address Settings, Port
        // Params, Other Settings, then Firmware.
        AthenaTabbedPane webTabbedPanel = new AthenaTabbedPane();
        AthenaTabbedPane IPAddressTabbedPanel = new AthenaTabbedPane();
        AthenaTabbedPane ComPortTabbedPanel = new AthenaTabbedPane();
        AthenaTabbedPane FirmwareTabbedPanel = new AthenaTabbedPane();
        AthenaTabbedPane OthersTabbedPanel = new AthenaTabbedPane();

        AthenaTabbedPane accountInfoTabbedPanel = new AthenaTabbedPane();
        AthenaTabbedPane eventSetTabbedPanel = new AthenaTabbedPane();
        AthenaTabbedPane emailInfoTabbedPanel = new AthenaTabbedPane();

        AccessAccountInfoPanel accountInfoPanel = new AccessAccountInfoPanel(szIP);
        AlarmMailPanel emailInfoPanel = new AlarmMailPanel(false,szIP);

        AccessWeb webAccessPanel = new AccessWeb(szIP);
        IPAddressPanel ipAddressPanel = new IPAddressPanel();
        ComportPanel comPortPanel = new ComportPanel();
        OthersPanel othersPanel = new OthersPanel();
        FirmwarePanel firmwarePanel = new FirmwarePanel();

        Vector tabbedVector = new Vector();

        accountInfoTabbedPanel.tabbedTitle = "Account Information";
        accountInfoTabbedPanel.contentPanel = accountInfoPanel;
        tabbedVector.add(accountInfoTabbedPanel);

        emailInfoTabbedPanel.tabbedTitle = "Email Information";
        emailInfoTabbedPanel.contentPanel = emailInfoPanel;
        tabbedVector.add(emailInfoTabbedPanel);

        webTabbedPanel.tabbedTitle = "Web Access";
        webTabbedPanel.contentPanel = webAccessPanel;
        tabbedVector.add(webTabbedPanel);

        IPAddressTabbedPanel.tabbedTitle = "IP Address Settings";
        IPAddressTabbedPanel.contentPanel = ipAddressPanel;
        tabbedVector.add(IPAddressTabbedPanel);

        ComPortTabbedPanel.tabbedTitle = "Port Params";
        ComPortTabbedPanel.contentPanel = comPortPanel;
        tabbedVector.add(ComPortTabbedPanel);

        OthersTabbedPanel.tabbedTitle = "Other Settings";
        OthersTabbedPanel.contentPanel = othersPanel;
        tabbedVector.add(OthersTabbedPanel);

        FirmwareTabbedPanel.tabbedTitle="Firmware";
        FirmwareTabbedPanel.contentPanel=firmwarePanel;
        tabbedVector.add(FirmwareTabbedPanel);

        drawTabbedPane(tabbedVector);

        statusLabel.setText("NetWork_Port Configuration");
    }
  }

  /**
   * RS232 page: two tabs, Modem Port first and Terminal Port second.
   */
  protected static void btnrs232Action() {
    AthenaTabbedPane ModemPortTabbedPanel = new AthenaTabbedPane();
    AthenaTabbedPane TerminalPortTabbedPanel = new AthenaTabbedPane();
    FRS232ModemPanel ModemPortPanel = new FRS232ModemPanel();
    FRS232TermPanel  TermPortPanel = new FRS232TermPanel();
    Vector tabbedVector = new Vector();

    ModemPortTabbedPanel.tabbedTitle = "Modem Port";
    ModemPortTabbedPanel.contentPanel = ModemPortPanel;
    tabbedVector.add(ModemPortTabbedPanel);

    TerminalPortTabbedPanel.tabbedTitle = "Terminal Port";
    TerminalPortTabbedPanel.contentPanel = TermPortPanel;
    tabbedVector.add(TerminalPortTabbedPanel);

    drawTabbedPane(tabbedVector);
    statusLabel.setText("RS232 Parameters");
  }

  /**
   * System page. For example, NFS 0x05 has bit 0 set and shows all six tabs; NFS 0x04 shows only
   * Passwd and Other. All six panels are built in either case.
   */
  protected static void btnsysAction() {
    AthenaTabbedPane RTCInfoTabbedPanel = new AthenaTabbedPane();
    AthenaTabbedPane utilityInfoTabbedPanel = new AthenaTabbedPane();
    AthenaTabbedPane diskInfoTabbedPanel = new AthenaTabbedPane();
    AthenaTabbedPane scrubInfoTabbedPanel = new AthenaTabbedPane();
    AthenaTabbedPane pwdInfoTabbedPanel = new AthenaTabbedPane();
    AthenaTabbedPane othersTabbedPanel = new AthenaTabbedPane();
    FSysRTCPanel rtcPanel = new FSysRTCPanel();
    FSysUtilityPanel utilityPanel = new FSysUtilityPanel();
    FSysDiskPanel diskPanel = new FSysDiskPanel();
    FSysScrubbingPanel scrubPanel = new FSysScrubbingPanel();
    FSysPwdPanel pwdPanel = new FSysPwdPanel();
    FSysOthersPanel othersPanel = new FSysOthersPanel();
    Vector tabbedVector = new Vector();
    // hardware-dependent tabs, shown only when NFS bit 0 is set
    if( (SysInfo.NFS&0x01)==0x01 )
    {
      RTCInfoTabbedPanel.tabbedTitle = "RTC Information";
      RTCInfoTabbedPanel.contentPanel = rtcPanel;
      tabbedVector.add(RTCInfoTabbedPanel);
      utilityInfoTabbedPanel.tabbedTitle = "Utility Configure";
      utilityInfoTabbedPanel.contentPanel = utilityPanel;
      tabbedVector.add(utilityInfoTabbedPanel);
      diskInfoTabbedPanel.tabbedTitle = "Clone & SMART";
      diskInfoTabbedPanel.contentPanel = diskPanel;
      tabbedVector.add(diskInfoTabbedPanel);
      scrubInfoTabbedPanel.tabbedTitle = "Scrubbing";
      scrubInfoTabbedPanel.contentPanel = scrubPanel;
      tabbedVector.add(scrubInfoTabbedPanel);
    }
    // These two tabs always appear, after any hardware-dependent tabs.
    pwdInfoTabbedPanel.tabbedTitle = "Passwd Informatoin";
    pwdInfoTabbedPanel.contentPanel = pwdPanel;
    tabbedVector.add(pwdInfoTabbedPanel);
    othersTabbedPanel.tabbedTitle = "Other Information";
    othersTabbedPanel.contentPanel = othersPanel;
    tabbedVector.add(othersTabbedPanel);
    drawTabbedPane(tabbedVector);
    statusLabel.setText("System Parameters");
  }

  /**
   * SCSI page: two tabs, General Setup then Lun Map.
   */
  protected static void btnscsiAction() {
         AthenaTabbedPane generalSetupTabbedPanel = new AthenaTabbedPane();
         AthenaTabbedPane lunMapTabbedPanel = new AthenaTabbedPane();

         FSCSIGeneralPanel scsiGeneralPanel = new FSCSIGeneralPanel();
         FSCSILunPanel     scsiLunPanel = new FSCSILunPanel();

         Vector tabbedVector = new Vector();

         generalSetupTabbedPanel.tabbedTitle = "General Setup";
         generalSetupTabbedPanel.contentPanel = scsiGeneralPanel;

         tabbedVector.add(generalSetupTabbedPanel);

         lunMapTabbedPanel.tabbedTitle = "Lun Map";
         lunMapTabbedPanel.contentPanel = scsiLunPanel;
         tabbedVector.add( lunMapTabbedPanel );

         drawTabbedPane(tabbedVector);

         statusLabel.setText("SCSI Interface Parameters" );

  } // end of method btnscsiAction

  /**
   * FC-AL page: General Setup and Lun Map, plus three more tabs when the bit below is set. For
   * example, ContollerType 3 gives five tabs and ContollerType 2 gives two.
   */
  protected static void btnfcAction() {
         AthenaTabbedPane generalTabbedPanel = new AthenaTabbedPane();
         AthenaTabbedPane lunMapTabbedPanel = new AthenaTabbedPane();

         FFCALGeneralPanel    generalPanel = new FFCALGeneralPanel();
         FFCALLunPanel fcalPanel     = new FFCALLunPanel();

         Vector tabbedVector = new Vector();

         generalTabbedPanel.tabbedTitle = "General Setup";
         generalTabbedPanel.contentPanel = generalPanel;
         tabbedVector.add( generalTabbedPanel );

         lunMapTabbedPanel.tabbedTitle = "Lun Map";
         lunMapTabbedPanel.contentPanel = fcalPanel;
         tabbedVector.add( lunMapTabbedPanel );

         // hardware-dependent tabs, shown only when controller type bit 0 is set
         if ( ( SysInfo.ContollerType & 0x01 ) == 0x01 ) {

           AthenaTabbedPane WWNTableTabbedPanel = new AthenaTabbedPane();
           FFCALWWNTablePanel wwnTablePanel = new FFCALWWNTablePanel();

           AthenaTabbedPane SANMaskTabbedPanel = new AthenaTabbedPane();
           FFCALSANMaskPanel sanMaskPanel = new FFCALSANMaskPanel();

           AthenaTabbedPane LunMaskTabbedPannel = new AthenaTabbedPane();
           FFCALLunMaskPanel lunMaskPanel = new FFCALLunMaskPanel();

           WWNTableTabbedPanel.tabbedTitle = "WWN Table";
           WWNTableTabbedPanel.contentPanel = wwnTablePanel;
           tabbedVector.add( WWNTableTabbedPanel );

           SANMaskTabbedPanel.tabbedTitle = "SAN Mask";
           SANMaskTabbedPanel.contentPanel = sanMaskPanel;
           tabbedVector.add( SANMaskTabbedPanel );

           LunMaskTabbedPannel.tabbedTitle = "Lun Mask";
           LunMaskTabbedPannel.contentPanel = lunMaskPanel;
           tabbedVector.add( LunMaskTabbedPannel );
         }

         drawTabbedPane(tabbedVector);

         statusLabel.setText("FC-AL Interface Parameters" );

  } // end of method btnfcAction

  /**
   * NVRAM page: a General Setting tab, plus Update Firmware when both conditions below hold. The
   * download panel is built either way.
   */
  protected static void btnnvramAction() {

      AthenaTabbedPane generalTabbedPanel = new AthenaTabbedPane() ;
      AthenaTabbedPane updateROMPanel = new AthenaTabbedPane();

      FNVRAMGeneralPanel FNVRAMPanelPage_1 = new FNVRAMGeneralPanel() ;
      FNVRAMDownloadROM FNVRAMPanelPage_2 = new FNVRAMDownloadROM() ;
      Vector tabbedVector = new Vector();

      generalTabbedPanel.tabbedTitle = "General Setting";
      generalTabbedPanel.contentPanel = FNVRAMPanelPage_1;
      tabbedVector.add( generalTabbedPanel );

      // Without braces, the inner if is the whole body of the outer one. Update Firmware therefore
      // needs both OSType true and ContollerType bit 0 set; otherwise only General Setting shows.
      if( SysInfo.OSType==true )
      if (((SysInfo.ContollerType & 0x01) == 0x01))
      {
          updateROMPanel.tabbedTitle = "Update Firmware";
          updateROMPanel.contentPanel = FNVRAMPanelPage_2;
          tabbedVector.add( updateROMPanel );
      }
      drawTabbedPane(tabbedVector);
      statusLabel.setText("NVRAM");
  }

  protected static void btnsavelogAction() {
          DialogLogShow dlg = new DialogLogShow(null, "Log's Information", true);
          Dimension dlgSize = dlg.getPreferredSize();
          Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
          // The size is clamped to the screen only to compute the centered position, so an
          // oversized dialog is placed at 0 rather than at a negative coordinate. For example, a
          // dialog 900 pixels tall on a 768 pixel screen is clamped to 768, which gives y = 0.
          if ( dlgSize.height > screenSize.height ) {
              dlgSize.height = screenSize.height;
          }
          if ( dlgSize.width > screenSize.width ) {
              dlgSize.width = screenSize.width;
          }
          dlg.setLocation( (screenSize.width - dlgSize.width) / 2, (screenSize.height - dlgSize.height) / 2);
          dlg.setModal(true);
          // pack resizes the dialog to its preferred size after setLocation, but does not move it,
          // so the top-left corner stays where it was computed.
          dlg.pack();
          // The dialog is modal, so this call blocks until the log dialog closes.
          dlg.show();
  }

  /**
   * clear the msgTextArea.
   * @param e ActionEvent
   */
  void clearmsgButton_actionPerformed(ActionEvent e) {
      msgTextArea.setText("");
      // The message counter is reset together with the text, so MsgType starts counting from zero
      // against an empty log.
      MsgType.msgCount = 0 ;
  }

  /**
     Show the array's information of current RAID System.
     */
  void cobRaidArray_actionPerformed(ActionEvent e) {
      // The wait cursor stays up through the controller query and any warning dialogs; the default
      // cursor returns at the end of the method.
      setBusyCursor();
      // With no selected item, for example an empty list, no query is made and changeRaidArray is
      // not called.
      if (cobRaidArray.getSelectedItem() != null) {
          // The zero-based index is used directly into the arrayInfo arrays, and plus one for the
          // message text and changeRaidArray.
          int index = cobRaidArray.getSelectedIndex();
          ArrayInfo arrayInfo = new ArrayInfo();
          int rtnCode = 0;
          // The first argument is true only when bit 0 of ContollerType is set. The device and
          // target ids both come from the current RAID device.
          if ( (SysInfo.ContollerType & 1) == 1) {
              rtnCode = UserInfo.clientComm.getArrayInfo(true, SysInfo.cCurRaidDevice.nDeviceID,
                                                         SysInfo.cCurRaidDevice.nTargetID, arrayInfo);
          }
          else
              rtnCode = UserInfo.clientComm.getArrayInfo(false, SysInfo.cCurRaidDevice.nDeviceID,
                                                         SysInfo.cCurRaidDevice.nTargetID, arrayInfo);

          // The warnings show only when getArrayInfo returns 1. Neither, one, or both can appear,
          // one after the other, each waiting for OK. For example, index 1 reports "The RAID array
          // 2 ...".
          if (rtnCode == 1) {
              String szMsg = new String();
              String option[] = {"OK"};
              // Any value other than 100 in init at the selected index shows the first warning;
              // the add array is checked the same way for the second.
              if( arrayInfo.init[index] != 100 )
              {
                szMsg = "The RAID array " + (index + 1) +  " is being in initial status!!\r\n";
                JOptionPane.showOptionDialog(this, szMsg , "Warning",
                                           JOptionPane.OK_OPTION,
                                           JOptionPane.WARNING_MESSAGE, null,
                                           option,
                                           option[0]);
              }
              if( arrayInfo.add[index] != 100)
              {
                szMsg = "The RAID array " + (index + 1) +  " is adding!!\r\n";
                JOptionPane.showOptionDialog(this, szMsg , "Warning",
                                           JOptionPane.OK_OPTION,
                                           JOptionPane.WARNING_MESSAGE, null,
                                           option,
                                           option[0]);
              }

          }
          // Runs whatever getArrayInfo returned, and passes the one-based array number, for
          // example 2 for the second entry in the list.
          MainController.changeRaidArray( index + 1 );
      }
      setDefaultCursor();
  }
  /**
   * Sets a wait cursor on the frame; child components that set no cursor of their own show it too.
   */
  public void setBusyCursor() {
      Cursor busyCursor = new Cursor(Cursor.WAIT_CURSOR);
      this.setCursor(busyCursor);
  }

  /**
   * Restores the normal arrow cursor on the frame after setBusyCursor.
   */
  public void setDefaultCursor() {
      Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
      this.setCursor(defaultCursor);

  }
  /**
   * 画RAID负载监视界面
   */
  public static void drawRAIDCfgPane() {
    // Monitor page. It replaces the content area with a new RAIDMonitorPanel, framed by 10 pixel
    // margins, on every call.
    contentPanel.removeAll();

    RAIDMonitorPanel CurRaidMonitorPanel = new RAIDMonitorPanel();
    contentPanel.add(CurRaidMonitorPanel,  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
    contentPanel.updateUI();
    // A curPanel value of 2 marks the monitor page. The configuration pages use 0 and the server
    // page uses 1.
    SysInfo.curPanel = 2;
  }

  /**
   * 画主控服务读取信息页面
   * @param serverType boolean
   */
  public static void drawServerCfgPane( boolean serverType   ) {
  // Server page. The new ShowoutAll is stored in SysInfo.ShowOutAllPanel, so other code can reach
  // the instance currently shown; each call replaces it. A failure while building it is printed,
  // leaving contentPanel empty after removeAll.
  try{
    contentPanel.removeAll();

    SysInfo.ShowOutAllPanel = new ShowoutAll( serverType ) ;
    contentPanel.add(  SysInfo.ShowOutAllPanel,  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
    SysInfo.curPanel = 1 ;
    setMsgPane( true ) ;
    bottomPanel.updateUI() ;

  } catch(Exception e){
    e.printStackTrace();
  }

  }


  /**
   * Show or hide the Message Pane.
   *
   * @param index boolean
   */
  public static void setMsgPane( boolean index   ){
        // JCheckBoxMenuItem.setSelected fires no ActionEvent, so syncing the check box here does
        // not re-enter msgPaneCheckBoxMenuItem_actionPerformed. The show branch always resets the
        // divider to 400.
        if( index ) {
          bottomPanel.setVisible(true);
          msgPaneCheckBoxMenuItem.setSelected(true);
          vSplitPane.setDividerLocation(400);
        } else{
          // This branch sets no divider location; only showing the pane again moves the divider.
          msgPaneCheckBoxMenuItem.setSelected(false);
          bottomPanel.setVisible(false);
        }
  }

  /**
   * Menu bridge classes. Each forwards a click to selectAction with a fixed index; this one passes
   * 8, the monitor page, which also hides the message pane.
   */
  class monitorAction implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      selectAction(8);
    }
  }

  /**
   * Passes 7, which opens the save log dialog and leaves the current page and the icon states
   * unchanged.
   */
  class savelogAction implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      selectAction(7);
    }
  }

  /**
   * Passes 6, the NVRAM page.
   */
  class nvramAction implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      selectAction(6);
    }
  }

  /**
   * Passes 3, the FC-AL interface page.
   */
  class fcalInterfaceAction implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      selectAction(3);
    }
  }

  /**
   * Passes 2, the SCSI interface page.
   */
  class scsiInterfaceAction implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      selectAction(2);
    }
  }

  /**
   * Passes 5, the system parameters page.
   */
  class sysParamsAction implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      selectAction(5);
    }
  }

  /**
   * Passes 4, the RS232 page.
   */
  class rs232ParamsAction implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      selectAction(4);
    }
  }

  /**
   * Passes 1, the RAID parameters page, which also brings the array selector into the left pane.
   */
  class raidParamsAction implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      selectAction(1);
    }
  }

  /**
   * Passes 0, the quick setup page.
   */
  class quickSetupAction implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      selectAction(0);
    }
  }

}

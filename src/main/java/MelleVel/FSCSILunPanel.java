/*
 * Builds a Swing panel that edits, for the host interface chosen in cobSCSIHost, which RAID array
 * and slice each LUN maps to, and sends that map through ParsingCmd when Submit is pressed. Rows 0
 * to 7 stand for LUNs 0 to 7. When bit 0 of SysInfo.ContollerType is set, a ninth row builds any
 * LUN from 8 to 127 out of three digit combos and queues (LUN, array, slice) triples for Submit.
 * The row widgets, the check box, the host combo and Submit are static, so every instance and the
 * static helpers share one widget set and read the SysInfo HLun, oRaidArray and oSlice tables.
 * Setting a combo's selection in code notifies its adapter, so loading a row from SysInfo also
 * refreshes that row's slice buttons through changeRaidArray. The Set Lun Map check box gates all
 * editing; setDisplay clears it, and Submit ends by calling setDisplay.
 */
package MelleVel;

import ElvaLio.DeviceIdentify;
import ElvaLio.MsgType;
import ElvaLio.ParsingCmd;
import ElvaLio.RaidSlice;

import LordeRix.DebugInfo;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

public class FSCSILunPanel extends JPanel
{
  GridBagLayout this_gridBagLayout = new GridBagLayout();
  JPanel selPanel = new JPanel();
  /**
   * The scroll pane's viewport gets mainPanel in jbInit and takes all spare width and height of
   * this panel.
   */
  JScrollPane mainScrollPane = new JScrollPane();           //holds mainPanel
  JPanel plCmd = new JPanel();                          //holds btnSubmit
  /**
   * Labels for the two host interfaces; the selected index, 0 or 1, picks the SysInfo.HLun entry
   * that every load and lookup reads.
   */
  static String[] strlScsi = { "Primary SCSI", "Secondary SCSI" };
  /**
   * Static, so its selection is kept when a new panel is built. Submit sends the selected index
   * plus one as the interface number, so index 0 goes out as interface 1.
   */
  static JComboBox cobSCSIHost = new JComboBox(strlScsi);
  JPanel mainPanel = new JPanel();                          //main frame which contains every active component
  /**
   * Kept disabled until enableConfig sees the check box ticked or until Add is pressed; jbInit
   * disables it again whenever SysInfo.boScsiDevice is true.
   */
  public static JButton btnSubmit = new JButton();              //submits the lun map
  GridBagLayout main_gridBagLayout = new GridBagLayout();
  JPanel innerPanel = new JPanel();
  GridBagLayout inner_gridBagLayout = new GridBagLayout();
  GridBagLayout sel_gridBagLayout = new GridBagLayout();

  /**
   * Index 0 to 7 are the fixed LUN rows and index 8 is the free-LUN row; every per-row array below
   * uses the same indexing.
   */
  JPanel[] plLun = new JPanel[9];
  GridBagLayout[] gblLun = new GridBagLayout[9];
  static JLabel[] labLun = new JLabel[9];
  static JLabel[] labRaidArray = new JLabel[9];
  /**
   * One combo per row, each built from strlRaidArray, so a combo's selected index is the array
   * number that Submit sends, with 0 meaning none.
   */
  static JComboBox[] cobRaidArray = new JComboBox[9];
  /**
   * Entry 0 is "Not Assigned" and entry n is the name of oRaidArray[n-1]. The nine slots therefore
   * hold at most eight array names.
   */
  static String[] strlRaidArray = new String[9];


  JPanel[] plSlice = new JPanel[9];
  GridBagLayout[] gblSlice = new GridBagLayout[9];             //layout managers for slice
  /**
   * First index is the row (0 to 8), second the slice number; jbInit creates only the first
   * DeviceIdentify.SlicesSize columns, so that size has to stay within 16.
   */
  static JRadioButton[][] rbtnSlice = new JRadioButton[9][16];   //rbtn group of slice
  static JRadioButton[] rbtnLunDis = new JRadioButton[9];
  /**
   * Each row's group holds its slice buttons plus its Disable button, so choosing Disable clears
   * any slice choice and choosing a slice clears Disable.
   */
  static ButtonGroup[] bgLun = new ButtonGroup[9];

  /**
   * Slice availability indexed [array number - 1][slice]. setDisplay and enableConfig point it at
   * SysInfo.oSlice, and setSliceRbtnStatus reads it only while the check box is ticked.
   */
  static RaidSlice[][] bkSlice;

  /**
   * setDisplay always unchecks it, so every reload, including the one after Submit, starts with
   * editing locked.
   */
  static JCheckBox ckbSetLunMap = new JCheckBox();                             //enable LunMap configuration

  static String[] strlLunNum = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
  /**
   * Choices for the hundreds digit; only 0 and 1 are needed because the highest LUN this panel
   * builds is 127.
   */
  static String[] strlLun = { "0", "1" };
  /**
   * Hundreds, tens and units digits of the row-8 LUN. Their handlers trim the lists so only 8 to
   * 127 can be formed; for example 1, 2 and 7 give LUN 127.
   */
  static JComboBox[] cobLunID = new JComboBox[3];

  /**
   * Flat queue of Integers in groups of three (LUN, array index, slice), filled by
   * btnAddLun_actionPerformed and replayed by Submit in that order.
   */
  DefaultListModel listMode;
  /**
   * Single selection lets Submit and btnAddLun read one entry at a time by selecting an index and
   * taking the selected value.
   */
  JList LunMapList;
  JButton btnAddLun = new JButton();
  /**
   * Read-only echo of the queue, one line per queued LUN; Submit empties it together with the list
   * model.
   */
  JTextArea LunMapTextArea = new JTextArea();
  JPanel addLunPanel = new JPanel();      //mapping lun and slice
  GridBagLayout gblText = new GridBagLayout();
  JScrollPane textScrPanel;

  /**
   * Adapters sit in static fields so the next panel's jbInit can remove the one an earlier panel
   * attached before adding its own.
   */
  static FSCSILunPanel_cobLunID0_actionAdapter cobLunID0Listener;
  static FSCSILunPanel_cobLunID1_actionAdapter cobLunID1Listener;
  static FSCSILunPanel_cobLunID2_actionAdapter cobLunID2Listener;
  static FSCSILunPanel_btnAddLun_actionAdapter btnAddLunListener;
  static FSCSILunPanel_btnSubmit_actionAdapter btnSubmitListener;
  static FSCSILunPanel_cobRaidArray0_actionAdapter cobRaidArray0Listener;
  static FSCSILunPanel_cobRaidArray1_actionAdapter cobRaidArray1Listener;
  static FSCSILunPanel_cobRaidArray2_actionAdapter cobRaidArray2Listener;
  static FSCSILunPanel_cobRaidArray3_actionAdapter cobRaidArray3Listener;
  static FSCSILunPanel_cobRaidArray4_actionAdapter cobRaidArray4Listener;
  static FSCSILunPanel_cobRaidArray5_actionAdapter cobRaidArray5Listener;
  static FSCSILunPanel_cobRaidArray6_actionAdapter cobRaidArray6Listener;
  static FSCSILunPanel_cobRaidArray7_actionAdapter cobRaidArray7Listener;
  static FSCSILunPanel_cobRaidArray8_actionAdapter cobRaidArray8Listener;
  static FSCSILunPanel_cobSCSIHost_actionAdapter cobSCSIHostListener;
  static FSCSILunPanel_ckbSetLunMap_actionAdapter ckbSetLunMapListener;

  /**
   * Any exception from jbInit is printed and swallowed, so the constructor always returns, even
   * with a partly built panel.
   */
  public FSCSILunPanel()
  {
    super();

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
   * Builds every row, attaches the adapters, then loads the rows from SysInfo through setDisplay.
   * The load has to come last, since it fires the combo adapters and touches every row widget.
   */
  void jbInit() throws Exception
  {
    strlRaidArray[0] = "Not Assigned";
    // Combo entry i+1 holds array i, which keeps index 0 free for "Not Assigned".
    for(int i=0; i<DeviceIdentify.ArraySize; i++)
    {
      strlRaidArray[i+1] = SysInfo.oRaidArray[i].name;
      // Names over 12 characters are cut to their first 12; a 15-character name keeps characters 0
      // to 11.
      if(strlRaidArray[i+1].length() > 12)
        strlRaidArray[i+1] = strlRaidArray[i+1].substring(0,12);
    }

    // Rows 0 to 7 start with every slice button disabled; changeRaidArray later enables the ones
    // the chosen array has available.
    for(int i=0; i<8; i++)
    {
      plLun[i] = new JPanel();
      gblLun[i] = new GridBagLayout();
      plLun[i].setLayout(gblLun[i]);

      labLun[i] = new JLabel();
      labLun[i].setText("Lun" + i);
      // Style 1 is Font.BOLD; the same bold 10-point font is used for every row widget.
      labLun[i].setFont(new Font("Dialog", 1, 10));
      labRaidArray[i] = new JLabel("RAID Array");
      labRaidArray[i].setFont(new Font("Dialog", 1, 10));
      cobRaidArray[i] = new JComboBox(strlRaidArray);
      cobRaidArray[i].setFont( new Font("Dialog", 1, 10));

      plSlice[i] = new JPanel();
      gblSlice[i] = new GridBagLayout();
      plSlice[i].setLayout(gblSlice[i]);
      plSlice[i].setBorder(BorderFactory.createEtchedBorder());
      rbtnLunDis[i] = new JRadioButton();
      rbtnLunDis[i].setText("Disable");
      rbtnLunDis[i].setFont( new Font("Dialog", 1, 10));
      bgLun[i] = new ButtonGroup();
      bgLun[i].add(rbtnLunDis[i]);
      // Slice buttons and Disable share bgLun[i], so at most one of them is selected per row.
      for(int j=0; j<DeviceIdentify.SlicesSize; j++)
      {
        rbtnSlice[i][j] = new JRadioButton();
        rbtnSlice[i][j].setText("Slice" + j);
        rbtnSlice[i][j].setFont( new Font("Dialog", 1, 10));
        rbtnSlice[i][j].setEnabled(false);
        bgLun[i].add(rbtnSlice[i][j]);
      }
    }
    // Row 8 is built the same way, but with three digit combos instead of a fixed LUN label, and
    // all of its inputs start disabled.
    plLun[8] = new JPanel();
    gblLun[8] = new GridBagLayout();
    plLun[8].setLayout(gblLun[8]);
    labLun[8] = new JLabel();
    labLun[8].setText("Lun ");
    labLun[8].setFont(new Font("Dialog", 1, 10));
    // The digits stay disabled until ckbSetLunMap_actionPerformed enables them with the check box
    // ticked.
    cobLunID[0] = new JComboBox(strlLun);         //define lun id format
    cobLunID[0].setFont(new Font("Dialog", 1, 10));
    cobLunID[0].setEnabled(false);
    cobLunID[1] = new JComboBox(strlLunNum);
    cobLunID[1].setFont(new Font("Dialog", 1, 10));
    cobLunID[1].setEnabled(false);
    cobLunID[2] = new JComboBox(strlLunNum);
    // With hundreds and tens both at 0, the units may only be 8 or 9, because LUNs 0 to 7 have
    // their own rows; cobLunID1_actionPerformed widens the list for other tens.
    cobLunID[2].removeAllItems();                 //re-define lun id, only 8 or 9
    cobLunID[2].addItem("8");
    cobLunID[2].addItem("9");
    cobLunID[2].setFont(new Font("Dialog", 1, 10));
    cobLunID[2].setEnabled(false);
    labRaidArray[8] = new JLabel("Array");
    labRaidArray[8].setFont(new Font("Dialog", 1, 10));
    cobRaidArray[8] = new JComboBox(strlRaidArray);
    cobRaidArray[8].setFont(new Font("Dialog", 1, 10));
    cobRaidArray[8].setEnabled(false);
    plSlice[8] = new JPanel();
    gblSlice[8] = new GridBagLayout();
    plSlice[8].setLayout(gblSlice[8]);
    plSlice[8].setBorder(BorderFactory.createEtchedBorder());
    rbtnLunDis[8] = new JRadioButton();
    rbtnLunDis[8].setText("Disable");
    rbtnLunDis[8].setFont( new Font("Dialog", 1, 10));
    bgLun[8] = new ButtonGroup();
    bgLun[8].add(rbtnLunDis[8]);
    for(int j=0; j<DeviceIdentify.SlicesSize; j++)
    {
      rbtnSlice[8][j] = new JRadioButton();
      rbtnSlice[8][j].setText("Slice" + j);
      rbtnSlice[8][j].setFont( new Font("Dialog", 1, 10));
      bgLun[8].add(rbtnSlice[8][j]);
    }
    // Row 8 starts with Disable selected and greyed, so no slice is chosen before a LUN is picked.
    disableSliceRbtn(8);

    LunMapTextArea.setEditable(false);
    // Wrapping the text area keeps a long queue scrollable inside the fixed 560 by 90 area.
    textScrPanel = new JScrollPane(LunMapTextArea);
    textScrPanel.setPreferredSize(new Dimension(560, 90));
    textScrPanel.setAutoscrolls(true);

    // The digit adapters exist only when bit 0 of SysInfo.ContollerType is set, the same test that
    // later decides whether row 8 is laid out at all.
    if((SysInfo.ContollerType & 0x01) == 0x01)       //controller supply embedded device
    {
      cobLunID[0].setEnabled(false);
      // The combos here are new, so the remove has nothing to drop; it keeps the same
      // remove-then-add pattern as the static widgets below.
      cobLunID[0].removeActionListener(cobLunID0Listener);
      cobLunID0Listener = null;
      cobLunID0Listener = new FSCSILunPanel_cobLunID0_actionAdapter(this);
      cobLunID[0].addActionListener(cobLunID0Listener);

      cobLunID[1].setEnabled(false);
      cobLunID[1].removeActionListener(cobLunID1Listener);
      cobLunID1Listener = null;
      cobLunID1Listener = new FSCSILunPanel_cobLunID1_actionAdapter(this);
      cobLunID[1].addActionListener(cobLunID1Listener);

      cobLunID[2].setEnabled(false);
      cobLunID[2].removeActionListener(cobLunID2Listener);
      cobLunID2Listener = null;
      cobLunID2Listener = new FSCSILunPanel_cobLunID2_actionAdapter(this);
      cobLunID[2].addActionListener(cobLunID2Listener);
    }

    btnAddLun.setText("Add");
    // Add stays off until the check box is ticked, and again until an array is chosen for row 8.
    btnAddLun.setEnabled(false);
    btnAddLun.removeActionListener(btnAddLunListener);
    btnAddLunListener = null;
    btnAddLunListener = new FSCSILunPanel_btnAddLun_actionAdapter(this);
    btnAddLun.addActionListener(btnAddLunListener);
    // A fresh list model per panel, so a new panel starts with an empty queue.
    listMode = new DefaultListModel();
    LunMapList = new JList(listMode);   //no physical meanings
    LunMapList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    setLayout(this_gridBagLayout);
    // Submit starts disabled; enableConfig turns it on only while the check box is ticked.
    btnSubmit.setEnabled(false);
    btnSubmit.setToolTipText("");
    btnSubmit.setText("Submit");
    // btnSubmit, cobSCSIHost and ckbSetLunMap are static and shared by every panel, so the adapter
    // from an earlier panel must go first, or both would run and the older one would act on a
    // discarded panel.
    btnSubmit.removeActionListener(btnSubmitListener);
    btnSubmitListener = null;
    btnSubmitListener = new FSCSILunPanel_btnSubmit_actionAdapter(this);
    btnSubmit.addActionListener(btnSubmitListener);
    mainPanel.setLayout(main_gridBagLayout);
    innerPanel.setLayout(inner_gridBagLayout);
    selPanel.setLayout(sel_gridBagLayout);
    cobSCSIHost.removeActionListener(cobSCSIHostListener);
    cobSCSIHostListener = new FSCSILunPanel_cobSCSIHost_actionAdapter(this);
    cobSCSIHost.addActionListener(cobSCSIHostListener);
    ckbSetLunMap.setFont(new java.awt.Font("Dialog", 1, 12));
    ckbSetLunMap.setText("Set Lun Map Now");
    ckbSetLunMap.removeActionListener(ckbSetLunMapListener);
    ckbSetLunMapListener = new FSCSILunPanel_ckbSetLunMap_actionAdapter(this);
    ckbSetLunMap.addActionListener(ckbSetLunMapListener);
    // Top row: selPanel holds the check box at column 0 and the host combo at column 1, and only
    // the host combo takes extra width.
    add(selPanel, new GridBagConstraints(0,            // gridx
                                           0,            // gridy
                                           1,            //gridwidth
                                           1,            // gridheight
                                           1.0,          // weightx
                                           0.0,          // weighty
                                           GridBagConstraints.NORTHWEST,  // anchor
                                           GridBagConstraints.NONE,  // fill
                                           new Insets(10, 10, 0, 0), // insets - top, left, bottom, right
                                           0,            // ipadx
                                           0)            // ipady
          );                                             //end of first row
    selPanel.add(cobSCSIHost, new GridBagConstraints(1,            // gridx
                                                           0,            // gridy
                                                           1,            //gridwidth
                                                           1,            // gridheight
                                                           1.0,          // weightx
                                                           0.0,          // weighty
                                                           GridBagConstraints.CENTER,  // anchor
                                                           GridBagConstraints.HORIZONTAL,  // fill
                                                           new Insets(0, 0, 0, 0), // insets - top, left, bottom, right
                                                           0,            // ipadx
                                                           0)            // ipady
          );
    selPanel.add(ckbSetLunMap, new GridBagConstraints(0,            // gridx
                                                           0,            // gridy
                                                           1,            //gridwidth
                                                           1,            // gridheight
                                                           0.0,          // weightx
                                                           0.0,          // weighty
                                                           GridBagConstraints.CENTER,  // anchor
                                                           GridBagConstraints.NONE,  // fill
                                                           new Insets(0, 0, 0, 0), // insets - top, left, bottom, right
                                                           0,            // ipadx
                                                           0)            // ipady
          );

    // Middle row: weights of 1.0 and fill BOTH give the scrolled row area all remaining space.
    add(mainScrollPane, new GridBagConstraints(0,            // gridx
                                                    1,            // gridy
                                                    1,            //gridwidth
                                                    1,            // gridheight
                                                    1.0,          // weightx
                                                    1.0,          // weighty
                                                    GridBagConstraints.NORTHWEST,  // anchor
                                                    GridBagConstraints.BOTH,  // fill
                                                    new Insets(10, 10, 10, 10), // insets - top, left, bottom, right
                                                    0,            // ipadx
                                                    0)            // ipady
                   );                                          //end of second row

    // mainPanel is the scrolled view, and innerPanel inside it stacks the LUN rows, one per grid
    // row.
    mainScrollPane.getViewport().add(mainPanel, null);
    // Bottom row: plCmd is anchored to the lower right and holds only Submit.
    add( plCmd, new GridBagConstraints(0,            // gridx
                                            2,            // gridy
                                            1,            //gridwidth
                                            1,            // gridheight
                                            0.0,          // weightx
                                            0.0,          // weighty
                                            GridBagConstraints.SOUTHEAST,  // anchor
                                            GridBagConstraints.NONE,  // fill
                                            new Insets(0, 0, 5, 5), // insets - top, left, bottom, right
                                            0,            // ipadx
                                            0)            // ipady
            );                                                //end of third row
    plCmd.add(btnSubmit, null);

    mainPanel.add(innerPanel, new GridBagConstraints(1,            // gridx
                                                          1,            // gridy
                                                          1,            //gridwidth
                                                          1,            // gridheight
                                                          1.0,          // weightx
                                                          1.0,          // weighty
                                                          GridBagConstraints.NORTHWEST,  // anchor
                                                          GridBagConstraints.NONE,  // fill
                                                          new Insets(10, 10, 10, 10), // insets - top, left, bottom, right
                                                          0,            // ipadx
                                                          0)            // ipady
            );

    // Rows 0 to 7 take innerPanel grid rows 0 to 7, leaving rows 8 and 9 for the free-LUN row and
    // the queue area.
    for(int i=0; i<8; i++)
    {
      innerPanel.add(plLun[i], new GridBagConstraints(0,            // gridx
                                          i,            // gridy
                                          1,            //gridwidth
                                          1,            // gridheight
                                          0.0,          // weightx
                                          0.0,          // weighty
                                          GridBagConstraints.CENTER,  // anchor
                                          GridBagConstraints.NONE,  // fill
                                          new Insets(0, 0, 5, 0), // insets - top, left, bottom, right
                                          0,            // ipadx
                                          0)            // ipady
                    );

        // Inside a row, the LUN label and "RAID Array" label share grid row 0 and the combo sits
        // under the second label.
        plLun[i].add(labLun[i], new GridBagConstraints(0,            // gridx
                                                           0,            // gridy
                                                           1,            //gridwidth
                                                           1,            // gridheight
                                                           0.0,          // weightx
                                                           0.0,          // weighty
                                                           GridBagConstraints.CENTER,  // anchor
                                                           GridBagConstraints.NONE,  // fill
                                                           new Insets(0, 0, 0, 0), // insets - top, left, bottom, right
                                                           0,            // ipadx
                                                           0)            // ipady
            );
        plLun[i].add(labRaidArray[i], new GridBagConstraints(1,            // gridx
                                                           0,            // gridy
                                                           1,            //gridwidth
                                                           1,            // gridheight
                                                           0.0,          // weightx
                                                           0.0,          // weighty
                                                           GridBagConstraints.CENTER,  // anchor
                                                           GridBagConstraints.NONE,  // fill
                                                           new Insets(0, 0, 0, 0), // insets - top, left, bottom, right
                                                           0,            // ipadx
                                                           0)            // ipady
            );
        plLun[i].add(cobRaidArray[i], new GridBagConstraints(1,            // gridx
                                                           1,            // gridy
                                                           1,            //gridwidth
                                                           1,            // gridheight
                                                           0.0,          // weightx
                                                           0.0,          // weighty
                                                           GridBagConstraints.CENTER,  // anchor
                                                           GridBagConstraints.NONE,  // fill
                                                           new Insets(0, 0, 0, 0), // insets - top, left, bottom, right
                                                           0,            // ipadx
                                                           0)            // ipady
            );
        // The slice panel spans two grid rows, so both lines of slice buttons sit beside the
        // labels and combo.
        plLun[i].add(plSlice[i], new GridBagConstraints(2,            // gridx
                                                           0,            // gridy
                                                           1,            //gridwidth
                                                           2,            // gridheight
                                                           0.0,          // weightx
                                                           0.0,          // weighty
                                                           GridBagConstraints.WEST,  // anchor
                                                           GridBagConstraints.NONE,  // fill
                                                           new Insets(0, 10, 0, 0), // insets - top, left, bottom, right
                                                           0,            // ipadx
                                                           0)            // ipady
            );
        for(int j=0; j<DeviceIdentify.SlicesSize; j++)
        {
          // The first half of the slices fill grid row 0 and the rest fill row 1. With SlicesSize
          // 16, Slice0 to Slice7 take columns 0 to 7 on top and Slice8 to Slice15 take columns 8 -
          // 8 = 0 through 7 below.
          if(j<(DeviceIdentify.SlicesSize/2))
          plSlice[i].add(rbtnSlice[i][j], new GridBagConstraints(j,            // gridx
                                                           0,            // gridy
                                                           1,            //gridwidth
                                                           1,            // gridheight
                                                           0.0,          // weightx
                                                           0.0,          // weighty
                                                           GridBagConstraints.WEST,  // anchor
                                                           GridBagConstraints.NONE,  // fill
                                                           new Insets(0, 0, 0, 0), // insets - top, left, bottom, right
                                                           0,            // ipadx
                                                           0)            // ipady
            );
          else
          plSlice[i].add(rbtnSlice[i][j], new GridBagConstraints(j-(DeviceIdentify.SlicesSize/2),            // gridx
                                                           1,            // gridy
                                                           1,            //gridwidth
                                                           1,            // gridheight
                                                           0.0,          // weightx
                                                           0.0,          // weighty
                                                           GridBagConstraints.WEST,  // anchor
                                                           GridBagConstraints.NONE,  // fill
                                                           new Insets(0, 0, 0, 0), // insets - top, left, bottom, right
                                                           0,            // ipadx
                                                           0)            // ipady
            );
        }
        // Disable takes the column just past the second line, column 8 when SlicesSize is 16.
        plSlice[i].add(rbtnLunDis[i], new GridBagConstraints((DeviceIdentify.SlicesSize/2),            // gridx
                                                           1,            // gridy
                                                           1,            //gridwidth
                                                           1,            // gridheight
                                                           0.0,          // weightx
                                                           0.0,          // weighty
                                                           GridBagConstraints.WEST,  // anchor
                                                           GridBagConstraints.NONE,  // fill
                                                           new Insets(0, 0, 0, 0), // insets - top, left, bottom, right
                                                           0,            // ipadx
                                                           0)            // ipady
            );
    }
    // Row 8, its digit combos and the queue area are added to innerPanel only when bit 0 of
    // ContollerType is set; otherwise they are built but never placed.
    if((SysInfo.ContollerType & 0x01) == 0x01)
    {
      innerPanel.add(plLun[8], new GridBagConstraints(0,            // gridx
                                              8,              // gridy
                                              1,            //gridwidth
                                              1,            // gridheight
                                              0.0,          // weightx
                                              0.0,          // weighty
                                              GridBagConstraints.CENTER,  // anchor
                                              GridBagConstraints.NONE,  // fill
                                              new Insets(0, 0, 5, 0), // insets - top, left, bottom, right
                                              0,            // ipadx
                                              0)            // ipady
                      );
      plLun[8].add(labLun[8], new GridBagConstraints(0,            // gridx
                                                 0,            // gridy
                                                 1,            //gridwidth
                                                 1,            // gridheight
                                                 0.0,          // weightx
                                                 0.0,          // weighty
                                                 GridBagConstraints.CENTER,  // anchor
                                                 GridBagConstraints.NONE,  // fill
                                                 new Insets(0, 0, 0, 0), // insets - top, left, bottom, right
                                                 0,            // ipadx
                                                 0)            // ipady
              );
      // All three digit combos share grid cell (1,0); left insets of 0, 30 and 60 pixels set them
      // side by side.
      plLun[8].add(cobLunID[0], new GridBagConstraints(1,            // gridx
                                                0,            // gridy
                                                1,            //gridwidth
                                                1,            // gridheight
                                                0.0,          // weightx
                                                0.0,          // weighty
                                                GridBagConstraints.WEST,  // anchor
                                                GridBagConstraints.NONE,  // fill
                                                new Insets(0, 0, 0, 0), // insets - top, left, bottom, right
                                                0,            // ipadx
                                                0)            // ipady
              );
      plLun[8].add(cobLunID[1], new GridBagConstraints(1,            // gridx
                                                0,            // gridy
                                                1,            //gridwidth
                                                1,            // gridheight
                                                0.0,          // weightx
                                                0.0,          // weighty
                                                GridBagConstraints.WEST,  // anchor
                                                GridBagConstraints.NONE,  // fill
                                                new Insets(0, 30, 0, 0), // insets - top, left, bottom, right
                                                0,            // ipadx
                                                0)            // ipady
              );
      plLun[8].add(cobLunID[2], new GridBagConstraints(1,            // gridx
                                                0,            // gridy
                                                1,            //gridwidth
                                                1,            // gridheight
                                                0.0,          // weightx
                                                0.0,          // weighty
                                                GridBagConstraints.WEST,  // anchor
                                                GridBagConstraints.NONE,  // fill
                                                new Insets(0, 60, 0, 0), // insets - top, left, bottom, right
                                                0,            // ipadx
                                                0)            // ipady
              );
      // The "Array" label and its combo sit in grid row 1, under the label and the digits.
      plLun[8].add(labRaidArray[8], new GridBagConstraints(0,            // gridx
                                                 1,            // gridy
                                                 1,            //gridwidth
                                                 1,            // gridheight
                                                 0.0,          // weightx
                                                 0.0,          // weighty
                                                 GridBagConstraints.CENTER,  // anchor
                                                 GridBagConstraints.NONE,  // fill
                                                 new Insets(0, 0, 0, 0), // insets - top, left, bottom, right
                                                 0,            // ipadx
                                                 0)            // ipady
              );
      plLun[8].add(cobRaidArray[8], new GridBagConstraints(1,            // gridx
                                                 1,            // gridy
                                                 1,            //gridwidth
                                                 1,            // gridheight
                                                 0.0,          // weightx
                                                 0.0,          // weighty
                                                 GridBagConstraints.CENTER,  // anchor
                                                 GridBagConstraints.NONE,  // fill
                                                 new Insets(0, 0, 0, 0), // insets - top, left, bottom, right
                                                 0,            // ipadx
                                                 0)            // ipady
              );
      plLun[8].add(plSlice[8], new GridBagConstraints(2,            // gridx
                                                 0,            // gridy
                                                 1,            //gridwidth
                                                 2,            // gridheight
                                                 0.0,          // weightx
                                                 0.0,          // weighty
                                                 GridBagConstraints.WEST,  // anchor
                                                 GridBagConstraints.NONE,  // fill
                                                 new Insets(0, 10, 0, 0), // insets - top, left, bottom, right
                                                 0,            // ipadx
                                                 0)            // ipady
              );
      // Row 8 splits its slice buttons over two lines exactly as rows 0 to 7 do.
      for(int j=0; j<DeviceIdentify.SlicesSize; j++)
      {
        if(j<(DeviceIdentify.SlicesSize/2))
        plSlice[8].add(rbtnSlice[8][j], new GridBagConstraints(j,            // gridx
                                                         0,            // gridy
                                                         1,            //gridwidth
                                                         1,            // gridheight
                                                         0.0,          // weightx
                                                         0.0,          // weighty
                                                         GridBagConstraints.WEST,  // anchor
                                                         GridBagConstraints.NONE,  // fill
                                                         new Insets(0, 0, 0, 0), // insets - top, left, bottom, right
                                                         0,            // ipadx
                                                         0)            // ipady
          );
        else
        plSlice[8].add(rbtnSlice[8][j], new GridBagConstraints(j-(DeviceIdentify.SlicesSize/2),            // gridx
                                                         1,            // gridy
                                                         1,            //gridwidth
                                                         1,            // gridheight
                                                         0.0,          // weightx
                                                         0.0,          // weighty
                                                         GridBagConstraints.WEST,  // anchor
                                                         GridBagConstraints.NONE,  // fill
                                                         new Insets(0, 0, 0, 0), // insets - top, left, bottom, right
                                                         0,            // ipadx
                                                         0)            // ipady
          );
      }
      plSlice[8].add(rbtnLunDis[8], new GridBagConstraints((DeviceIdentify.SlicesSize/2),            // gridx
                                                         1,            // gridy
                                                         1,            //gridwidth
                                                         1,            // gridheight
                                                         0.0,          // weightx
                                                         0.0,          // weighty
                                                         GridBagConstraints.WEST,  // anchor
                                                         GridBagConstraints.NONE,  // fill
                                                         new Insets(0, 0, 0, 0), // insets - top, left, bottom, right
                                                         0,            // ipadx
                                                         0)            // ipady
          );
      // The queue area takes innerPanel row 9, under the free-LUN row.
      innerPanel.add(addLunPanel, new GridBagConstraints(0,          // gridx
                                        9,                      // gridy
                                        1,            //gridwidth
                                        1,            // gridheight
                                        0.0,          // weightx
                                        0.0,          // weighty
                                        GridBagConstraints.CENTER,  // anchor
                                        GridBagConstraints.NONE,  // fill
                                        new Insets(0, 0, 5, 0), // insets - top, left, bottom, right
                                        0,            // ipadx
                                        0)            // ipady
          );
        addLunPanel.setLayout(gblText);
        // The text area takes all of addLunPanel's spare space, and Add is pinned to its upper
        // right.
        addLunPanel.add(textScrPanel, new GridBagConstraints(0,            // gridx
                                                                          0,            // gridy
                                                                          1,            //gridwidth
                                                                          1,            // gridheight
                                                                          1.0,          // weightx
                                                                          1.0,          // weighty
                                                                          GridBagConstraints.EAST,  // anchor
                                                                          GridBagConstraints.BOTH,  // fill
                                                                          new Insets(5, 30, 0, 0), // insets - top, left, bottom, right
                                                                          0,            // ipadx
                                                                          0)            // ipady
            );
          addLunPanel.add(btnAddLun, new GridBagConstraints(1,            // gridx
                                                                          0,            // gridy
                                                                          1,            //gridwidth
                                                                          1,            // gridheight
                                                                          0.0,          // weightx
                                                                          0.0,          // weighty
                                                                          GridBagConstraints.NORTHEAST,  // anchor
                                                                          GridBagConstraints.NONE,  // fill
                                                                          new Insets(5, 5, 0, 0), // insets - top, left, bottom, right
                                                                          0,            // ipadx
                                                                          0)            // ipady
            );
    }
    // Each row's adapter calls changeRaidArray with its fixed row number whenever that combo's
    // selection is set, by the user or by code.
    cobRaidArray[0].removeActionListener(cobRaidArray0Listener);
    cobRaidArray0Listener = null;
    cobRaidArray0Listener = new FSCSILunPanel_cobRaidArray0_actionAdapter(this);
    cobRaidArray[0].addActionListener(cobRaidArray0Listener);

    cobRaidArray[1].removeActionListener(cobRaidArray1Listener);
    cobRaidArray1Listener = null;
    cobRaidArray1Listener = new FSCSILunPanel_cobRaidArray1_actionAdapter(this);
    cobRaidArray[1].addActionListener(cobRaidArray1Listener);

    cobRaidArray[2].removeActionListener(cobRaidArray2Listener);
    cobRaidArray2Listener = null;
    cobRaidArray2Listener = new FSCSILunPanel_cobRaidArray2_actionAdapter(this);
    cobRaidArray[2].addActionListener(cobRaidArray2Listener);

    cobRaidArray[3].removeActionListener(cobRaidArray3Listener);
    cobRaidArray3Listener = null;
    cobRaidArray3Listener = new FSCSILunPanel_cobRaidArray3_actionAdapter(this);
    cobRaidArray[3].addActionListener(cobRaidArray3Listener);

    cobRaidArray[4].removeActionListener(cobRaidArray4Listener);
    cobRaidArray4Listener = null;
    cobRaidArray4Listener = new FSCSILunPanel_cobRaidArray4_actionAdapter(this);
    cobRaidArray[4].addActionListener(cobRaidArray4Listener);

    cobRaidArray[5].removeActionListener(cobRaidArray5Listener);
    cobRaidArray5Listener = null;
    cobRaidArray5Listener = new FSCSILunPanel_cobRaidArray5_actionAdapter(this);
    cobRaidArray[5].addActionListener(cobRaidArray5Listener);

    cobRaidArray[6].removeActionListener(cobRaidArray6Listener);
    cobRaidArray6Listener = null;
    cobRaidArray6Listener = new FSCSILunPanel_cobRaidArray6_actionAdapter(this);
    cobRaidArray[6].addActionListener(cobRaidArray6Listener);

    cobRaidArray[7].removeActionListener(cobRaidArray7Listener);
    cobRaidArray7Listener = null;
    cobRaidArray7Listener = new FSCSILunPanel_cobRaidArray7_actionAdapter(this);
    cobRaidArray[7].addActionListener(cobRaidArray7Listener);

    // Row 8's combo adapter is attached only in the layout where row 8 is shown.
    if((SysInfo.ContollerType & 0x01)==0x01)
    {
      cobRaidArray[8].removeActionListener(cobRaidArray8Listener);
      cobRaidArray8Listener = null;
      cobRaidArray8Listener = new FSCSILunPanel_cobRaidArray8_actionAdapter(this);
      cobRaidArray[8].addActionListener(cobRaidArray8Listener);
    }

    // setDisplay runs after every adapter is attached, so the combo selections it makes also
    // refresh each row's slice buttons.
    setDisplay();

    // When SysInfo.boScsiDevice is true, both Submit and the check box are disabled, so editing
    // cannot be turned on from this panel.
    if(SysInfo.boScsiDevice)
    {
        btnSubmit.setEnabled(false);
        ckbSetLunMap.setEnabled(false);
    }
    else
       ckbSetLunMap.setEnabled(true);

    // setDisplay has just unchecked the box, so this branch runs and leaves every row locked.
    if(ckbSetLunMap.isSelected() == false)
      setSCSIMode();
  }

  /**
   * Locks every row's combo and buttons, row 8 only under bit 0. The null test skips the work when
   * no panel has built the static rows yet.
   */
  static void setSCSIMode()
  {
    if(cobRaidArray[0] != null)		//SCSI Map
    {
      for(int i=0; i<8; i++)
      {
        cobRaidArray[i].setEnabled(false);
        for(int j=0; j<DeviceIdentify.SlicesSize; j++)
          rbtnSlice[i][j].setEnabled(false);
        rbtnLunDis[i].setEnabled(false);
      }

      if((SysInfo.ContollerType & 0x01) == 0x01 )          //private: embed scsi device
      {
        cobRaidArray[8].setEnabled(false);
        for(int i=0; i<DeviceIdentify.SlicesSize; i++)
          rbtnSlice[8][i].setEnabled(false);
        rbtnLunDis[8].setEnabled(false);
      }
    }
  }
  /**
   * Opposite of setSCSIMode, but only while the check box is ticked. It enables every slice button
   * regardless of availability, so a caller must narrow them afterward, as enableConfig does by
   * reloading the combos.
   */
  static void setRs232Mode()
  {
    if((cobRaidArray[0] != null) && (ckbSetLunMap.isSelected()))		//SCSI Map
    {
      for(int i=0; i<8; i++)
      {
        cobRaidArray[i].setEnabled(true);
        for(int j=0; j<DeviceIdentify.SlicesSize; j++)
          rbtnSlice[i][j].setEnabled(true);
        rbtnLunDis[i].setEnabled(true);
      }

      if((SysInfo.ContollerType & 0x01) == 0x01 )          //private: embed scsi device
      {
        cobRaidArray[8].setEnabled(true);
        for(int i=0; i<DeviceIdentify.SlicesSize; i++)
          rbtnSlice[8][i].setEnabled(true);
        rbtnLunDis[8].setEnabled(true);
      }
    }
  }

  /**
   * Sets how many arrays rows 0 to 7 can choose: with bit 0 set all nine entries, otherwise "Not
   * Assigned" plus arrays 1 to 4. An item count of 5 tells which state a combo is in, so calling
   * it again changes nothing.
   */
  public static void setItems()
  {
      if((SysInfo.ContollerType & 0x01) == 0x01 )          //private: embed scsi device
      {
        for(int i=0; i<8; i++)
        {
          if(cobRaidArray[i].getItemCount() <= 5)
          {
            // Re-added names go to the end in order, so index n again names array n.
            cobRaidArray[i].addItem(strlRaidArray[5]);
            cobRaidArray[i].addItem(strlRaidArray[6]);
            cobRaidArray[i].addItem(strlRaidArray[7]);
            cobRaidArray[i].addItem(strlRaidArray[8]);
          }
        }
      }
      else                                      //private: without embed scsi device
      {
        for(int i=0; i<8; i++)
        {
          if(cobRaidArray[i].getItemCount() > 5)
          {
            // Entries are removed by value, so the trim reads the same names from strlRaidArray
            // that the combo was built from.
            cobRaidArray[i].removeItem(strlRaidArray[5]);
            cobRaidArray[i].removeItem(strlRaidArray[6]);
            cobRaidArray[i].removeItem(strlRaidArray[7]);
            cobRaidArray[i].removeItem(strlRaidArray[8]);
          }
        }
      }
  }
  /**
   * Reloads the rows for the selected host and relocks editing. With boScsiDevice false the work
   * goes through enableConfig, which, the box now being unchecked, also resets the LUN digits.
   */
  public static void setDisplay()
  {
    setItems();
    // Unchecking here first means the enableConfig path below always takes its locking branch.
    ckbSetLunMap.setSelected(false);
    if(SysInfo.boScsiDevice == false)	// RS-232 map
    {
      enableConfig();
    }
    else if(cobRaidArray[0] != null)		//SCSI Map
    {
      // bkSlice is refreshed before the combos are loaded, since loading fires changeRaidArray,
      // which reads it once editing is on.
      bkSlice = SysInfo.oSlice;
      int nScsiIndex = cobSCSIHost.getSelectedIndex();

      for(int i=0; i<8; i++)
      {
        // Each selection made by setRaidArrayCob notifies that row's adapter, so the slice buttons
        // also follow the stored map.
        setRaidArrayCob(nScsiIndex, i);
      }
      setSCSIMode();
    }
  }
  /**
   * Selects a LUN's stored array in its row's combo, with LUN 8 and above sharing combo 8. Values
   * outside 1 to ArraySize, such as 0 or -1, select "Not Assigned". For example ArrayID 3 selects
   * index 3, which is the name of oRaidArray[2].
   */
  static void setRaidArrayCob(int nScsiIndex, int nLunIndex)
  {
    int nRaidIndex = SysInfo.HLun[nScsiIndex].ArrayID[nLunIndex];
    if((nRaidIndex > 0) && (nRaidIndex < (DeviceIdentify.ArraySize+1)))
    {
      if(nLunIndex < 8)
        cobRaidArray[nLunIndex].setSelectedIndex(nRaidIndex);
      else
        cobRaidArray[8].setSelectedIndex(nRaidIndex);
    }
    else if(nLunIndex < 8)
      cobRaidArray[nLunIndex].setSelectedIndex(0);
    else
      cobRaidArray[8].setSelectedIndex(0);
  }
  /**
   * Shows the stored slice for a LUN only when the array now chosen is the one the stored map
   * uses. With stored array 2 and slice 5, choosing array 3 shows Disable, and choosing array 2
   * again selects Slice5.
   */
  static void setSliceRbtn(int nScsiIndex, int nLunIndex, int nRaidIndex)
  {
    int nSliceIndex = SysInfo.HLun[nScsiIndex].SliceID[nLunIndex];
    int nsetRaidIndex = SysInfo.HLun[nScsiIndex].ArrayID[nLunIndex];

    int tmpLunIndex;
    // LUNs above 8 are shown on row 8, and LUN 8 itself is already row 8.
    if(nLunIndex > 8)
       tmpLunIndex = 8;
    else
       tmpLunIndex = nLunIndex;

    //no valid slice stored for this array: select "Disable"
    if((nSliceIndex <= -1) || (nSliceIndex >= DeviceIdentify.SlicesSize) || (nsetRaidIndex != nRaidIndex))
    {
      for(int i=0; i<DeviceIdentify.SlicesSize; i++)
        rbtnSlice[tmpLunIndex][i].setSelected(false);
      rbtnLunDis[tmpLunIndex].setSelected(true);
      return;
    }

    // The stored slice id is the button index, as submit sends it.
    rbtnSlice[tmpLunIndex][nSliceIndex].setSelected(true);
  }
  /**
   * With the box ticked, enables only the slices that bkSlice marks available for the chosen
   * array, read at nRaidIndex - 1 since combo entry 0 is "Not Assigned", and keeps Disable usable.
   * With the box unchecked, every slice button goes grey.
   */
  static void setSliceRbtnStatus(int nScsiIndex, int nLunIndex, int nRaidIndex)
  {
    int tmpLunIndex;
    if(nLunIndex > 8)
       tmpLunIndex = 8;
    else
       tmpLunIndex = nLunIndex;

    if(ckbSetLunMap.isSelected())
    {
      rbtnLunDis[tmpLunIndex].setEnabled(true);
      for(int i=0; i<DeviceIdentify.SlicesSize; i++)
      {
        if(bkSlice[(nRaidIndex-1)][i].isAvailable)
          rbtnSlice[tmpLunIndex][i].setEnabled(true);
        else
          rbtnSlice[tmpLunIndex][i].setEnabled(false);
      }
    }
    else
    {
      for(int i=0; i<DeviceIdentify.SlicesSize; i++)
        rbtnSlice[tmpLunIndex][i].setEnabled(false);
    }
  }
  /**
   * Sends the map only while the box is ticked: one ParsingCmd call for each fixed row with an
   * array chosen, then one for each queued row-8 entry. Rows left at "Not Assigned" send nothing,
   * and the method always ends with setDisplay, which reloads from SysInfo and unchecks the box.
   */
  void btnSubmit_actionPerformed(ActionEvent e)
  {

    // The wait cursor covers the blocking command calls and is reset at the end.
    setCursor(new Cursor(Cursor.WAIT_CURSOR));

    // A return value of 1 is treated as success by every check below.
    int resultCmd = 1;
    int nScsiIndex = cobSCSIHost.getSelectedIndex();
    boolean skipFlag = false;
    int counter = 0;

    if(ckbSetLunMap.isSelected())
    {
      // With bit 0 set, maps go through setNewLunMap and 255 marks no slice; without it they go
      // through setLunMap and 15 marks no slice.
      if((SysInfo.ContollerType & 0x01) == 0x01 )
      {
        //get raid array information & slice information
        for(int i=0; i<8; i++)
        {
          int nRaidIndex = cobRaidArray[i].getSelectedIndex();
          // 255 is sent when Disable is chosen, and also when neither Disable nor any slice button
          // is selected.
          int nSliceIndex = 255;
          if(nRaidIndex != 0)
          {
            if(!rbtnLunDis[i].isSelected())
            {
              for(int j=0; j<DeviceIdentify.SlicesSize; j++)
              {
                if(rbtnSlice[i][j].isSelected())
                {
                  nSliceIndex = j;
                  break;
                }
              }
            }
            else
                nSliceIndex = 255;

            // Each LUN is tried until a call returns 1 or three calls fail. Three results other
            // than 1 raise counter to 3, log the last result and pop a failure dialog; a failure
            // followed by 1 stops after the second call with a success line.
            skipFlag = false;
            counter = 0;
            while(!skipFlag)
            {
              // Interface numbers start at 1, so combo index 0 goes out as interface 1.
              resultCmd = ParsingCmd.setNewLunMap((nScsiIndex+1), nRaidIndex, i, nSliceIndex);
              if(resultCmd == 1)
              {
                skipFlag = true;
                // Slices from 0 to SlicesSize - 1 are logged by number, and the 255 marker is
                // logged as Disable.
                if((nSliceIndex >= 0) && (nSliceIndex < DeviceIdentify.SlicesSize))
                {
                  MsgType.PrintMsgArea.printString(resultCmd, "SCSI Interface" + (nScsiIndex+1),
                                                             "Lun " + i, "RAID Array " + nRaidIndex + ", Slice " + nSliceIndex);
                }
                else
                {
                  MsgType.PrintMsgArea.printString(resultCmd, "SCSI Interface" + (nScsiIndex+1),
                                                             "Lun " + i, "Disable");
                }
              }
              else
                counter++;

              if(counter == 3)
              {
                skipFlag = true;
                counter = 0;
                if((nSliceIndex >= 0) && (nSliceIndex < DeviceIdentify.SlicesSize))
                {
                  MsgType.PrintMsgArea.printString(resultCmd, "SCSI Interface" + (nScsiIndex+1),
                                                             "Lun " + i, "RAID Array " + nRaidIndex + ", Slice " + nSliceIndex);
                }
                else
                {
                  MsgType.PrintMsgArea.printString(resultCmd, "SCSI Interface" + (nScsiIndex+1),
                                                             "Lun " + i, "Disable");
                }
                MsgType.PrintMsgDialog("ActionFail", "Set SCSI" + (nScsiIndex+1) + " Lun" + i + " Command Fail", this.getSize(), this.getLocation());
              }
            }
          }
        }

        // The queue is flat, so each pass reads three entries; with six entries, the passes start
        // at 0 and 3.
        int index = listMode.getSize();
        DebugInfo.print("Size of list : " + index, 1);
        for(int i=0; i<index;)
        {
          LunMapList.setSelectedIndex(i++);
          // The entries are the Integers that btnAddLun_actionPerformed added, and they are
          // unboxed when passed to setNewLunMap.
          Integer LunIndex = (Integer)LunMapList.getSelectedValue();
          LunMapList.setSelectedIndex(i++);
          Integer ArrayIndex = (Integer)LunMapList.getSelectedValue();
          LunMapList.setSelectedIndex(i++);
          Integer SliceIndex = (Integer)LunMapList.getSelectedValue();
          DebugInfo.print("Lun " + LunIndex.toString() + " ===> Array " + ArrayIndex.toString() + ", Slice " + SliceIndex.toString(), 0);

            skipFlag = false;
            counter = 0;
            while(!skipFlag)
            {
              resultCmd = ParsingCmd.setNewLunMap((nScsiIndex+1), ArrayIndex, LunIndex, SliceIndex);
              if(resultCmd == 1)
              {
                skipFlag = true;
                // The 0xff (255) marker from Add fails this range test and is logged as Disable.
                if((SliceIndex >= 0) && (SliceIndex <= DeviceIdentify.SlicesSize))
                {
                  MsgType.PrintMsgArea.printString(resultCmd, "SCSI Interface" + (nScsiIndex+1),
                                                             "Lun " + LunIndex, "RAID Array " + ArrayIndex + ", Slice " + SliceIndex);
                }
                else
                {
                  MsgType.PrintMsgArea.printString(resultCmd, "SCSI Interface" + (nScsiIndex+1),
                                                             "Lun " + i, "Disable");
                }
              }
              else
                counter++;

              if(counter == 3)
              {
                skipFlag = true;
                counter = 0;
                if((SliceIndex >= 0) && (SliceIndex <= DeviceIdentify.SlicesSize))
                {
                  MsgType.PrintMsgArea.printString(resultCmd, "SCSI Interface" + (nScsiIndex+1),
                                                             "Lun " + LunIndex, "RAID Array " + ArrayIndex + ", Slice " + SliceIndex);
                }
                else
                {
                  MsgType.PrintMsgArea.printString(resultCmd, "SCSI Interface" + (nScsiIndex+1),
                                                             "Lun " + i, "Disable");
                }
                MsgType.PrintMsgDialog("ActionFail", "Set SCSI" + (nScsiIndex+1) + " Lun" + LunIndex + " Command Fail", this.getSize(), this.getLocation());
              }
            }
        }
        // The queue is cleared after the replay whatever the results, so each queued entry is sent
        // once per Submit.
        listMode.clear();
        LunMapTextArea.setText("");
      }
      else //without embedded  SCSI device
      {
        //get raid array information & slice information
        for(int i=0; i<8; i++)
        {
          int nRaidIndex = cobRaidArray[i].getSelectedIndex();
          // Without bit 0, 15 marks Disable and only the first eight slice buttons are scanned.
          int nSliceIndex = 15;
          if(nRaidIndex != 0)
          {
            if(!rbtnLunDis[i].isSelected())
            {
              for(int j=0; j<8; j++)
              {
                if(rbtnSlice[i][j].isSelected())
                {
                  nSliceIndex = j;
                  break;
                }
              }
            }
            else
               nSliceIndex = 15;

            skipFlag = false;
            counter = 0;
            while(!skipFlag)
            {
              resultCmd = ParsingCmd.setLunMap((nScsiIndex+1), nRaidIndex, i, nSliceIndex);
              if(resultCmd == 1)
              {
                skipFlag = true;
                // Slices 0 to 8 are logged by number, and the 15 marker is logged as Disable.
                if((nSliceIndex >= 0) && (nSliceIndex <= 8))
                {
                  MsgType.PrintMsgArea.printString(resultCmd, "SCSI Interface" + (nScsiIndex+1),
                                                             "Lun" + i, "RAID Array " + nRaidIndex + ", Slice " + nSliceIndex);
                }
                else
                {
                  MsgType.PrintMsgArea.printString(resultCmd, "SCSI Interface" + (nScsiIndex+1),
                                                             "Lun" + i, "Disable");
                }
              }
              else
                counter++;

              if(counter == 3)
              {
                skipFlag = true;
                counter = 0;
                if((nSliceIndex >= 0) && (nSliceIndex <= 8))
                {
                  MsgType.PrintMsgArea.printString(resultCmd, "SCSI Interface" + (nScsiIndex+1),
                                                             "Lun" + i, "RAID Array " + nRaidIndex + ", Slice " + nSliceIndex);
                }
                else
                {
                  MsgType.PrintMsgArea.printString(resultCmd, "SCSI Interface" + (nScsiIndex+1),
                                                             "Lun" + i, "Disable");
                }
                MsgType.PrintMsgDialog("ActionFail", "Set SCSI" + (nScsiIndex+1) + " Lun" + i + " Command Fail", this.getSize(), this.getLocation());
              }
            }
          }
        }
      }
    }
    // Runs whether or not anything was sent, so the rows show SysInfo's map again and editing is
    // locked.
    setDisplay();
    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

  /**
   * Refreshes one row's slice buttons from its combo. A real array first selects the stored slice
   * with setSliceRbtn, then sets availability with setSliceRbtnStatus; "Not Assigned" locks the
   * row on Disable. LUNs above 8 read combo 8 but pass their full ID on to the SysInfo lookups.
   */
  void changeRaidArray(int nLunIndex)
  {
    int nScsiIndex = cobSCSIHost.getSelectedIndex();
    int nRaidIndex;
    if(nLunIndex > 8)
       nRaidIndex = cobRaidArray[8].getSelectedIndex();
    else
       nRaidIndex = cobRaidArray[nLunIndex].getSelectedIndex();
    if((nRaidIndex > 0) && (nRaidIndex < (DeviceIdentify.ArraySize+1)))
    {
      setSliceRbtn(nScsiIndex, nLunIndex, nRaidIndex);
      setSliceRbtnStatus(nScsiIndex, nLunIndex, nRaidIndex);
    }
    else
      disableSliceRbtn(nLunIndex);

  }

  /**
   * Leaves Disable selected but greyed, so a row with no array cannot pick a slice; LUNs above 8
   * map to row 8.
   */
  void disableSliceRbtn(int nLunIndex)
  {
    int tmpLunIndex = 0;
    if(nLunIndex > 8)
       tmpLunIndex = 8;
    else
       tmpLunIndex = nLunIndex;

    for(int i=0; i<DeviceIdentify.SlicesSize; i++)
    {
      rbtnSlice[tmpLunIndex][i].setEnabled(false);
    }
    rbtnLunDis[tmpLunIndex].setSelected(true);
    rbtnLunDis[tmpLunIndex].setEnabled(false);
  }

  /**
   * This runs for every selection set on combo 0, including the ones made by setRaidArrayCob
   * during a reload.
   */
  void cobRaidArray0_actionPerformed(ActionEvent e)
  {
    changeRaidArray(0);
  }

  void cobRaidArray1_actionPerformed(ActionEvent e)
  {
    changeRaidArray(1);
  }

  void cobRaidArray2_actionPerformed(ActionEvent e)
  {
    changeRaidArray(2);
  }

  void cobRaidArray3_actionPerformed(ActionEvent e)
  {
    changeRaidArray(3);
  }

  void cobRaidArray4_actionPerformed(ActionEvent e)
  {
    changeRaidArray(4);
  }

  void cobRaidArray5_actionPerformed(ActionEvent e)
  {
    changeRaidArray(5);
  }

  void cobRaidArray6_actionPerformed(ActionEvent e)
  {
    changeRaidArray(6);
  }

  void cobRaidArray7_actionPerformed(ActionEvent e)
  {
    changeRaidArray(7);
  }

  /**
   * Refreshes row 8 with LUN 8's stored slice, then enables Add once an array is chosen with
   * editing on. setLunSliceMapping follows this with changeRaidArray for the LUN it built.
   */
  void cobRaidArray8_actionPerformed(ActionEvent e)
  {
    changeRaidArray(8);
    if(cobRaidArray[8].getSelectedIndex()>0)
      if(ckbSetLunMap.isSelected())
        btnAddLun.setEnabled(true);
  }

  /**
   * Switching host reloads every row from that host's HLun entry and drops editing mode; entries
   * already queued for row 8 stay in the queue.
   */
  void cobSCSIHost_actionPerformed(ActionEvent e)
  {
    setDisplay();
  }
  /**
   * Ticking enables the rows through enableConfig, plus the LUN digits and Add; unticking locks
   * them again. In both cases row 8's slice buttons are reset until a LUN is picked.
   */
  void ckbSetLunMap_actionPerformed(ActionEvent e){ enableConfig(); if(ckbSetLunMap.isSelected()){ cobLunID[0].setEnabled(true); 				  cobLunID[1].setEnabled(true); 				cobLunID[2].setEnabled(true); btnAddLun.setEnabled(true); }
    else 
    {         
      cobLunID[0].setEnabled(false); 
      cobLunID[1].setEnabled(false); 
      cobLunID[2].setEnabled(false); 
      btnAddLun.setEnabled(false);
    }
    disableSliceRbtn(8);
  }

  /**
   * Hundreds digit: 1 shrinks the tens list to 0, 1 and 2 so the LUN stays at or below 127, and 0
   * restores 3 to 9. Counts of 3 and 10 tell the current state. Resetting tens and units to index
   * 0 fires their adapters, so choosing 1 gives LUN 100.
   */
  void cobLunID0_actionPerformed(ActionEvent e)
  {
    String s1 = cobLunID[0].getSelectedItem().toString();
    if(s1.compareTo("1") == 0)
    {
      if(cobLunID[1].getItemCount() != 3)
      {
        cobLunID[1].removeItem("9");
        cobLunID[1].removeItem("8");
        cobLunID[1].removeItem("7");
        cobLunID[1].removeItem("6");
        cobLunID[1].removeItem("5");
        cobLunID[1].removeItem("4");
        cobLunID[1].removeItem("3");
      }
    }
    else
    {
      if(cobLunID[1].getItemCount() != 10)
      {
        cobLunID[1].addItem("3");
        cobLunID[1].addItem("4");
        cobLunID[1].addItem("5");
        cobLunID[1].addItem("6");
        cobLunID[1].addItem("7");
        cobLunID[1].addItem("8");
        cobLunID[1].addItem("9");
      }
    }
    cobLunID[1].setSelectedIndex(0);
    cobLunID[2].setSelectedIndex(0);
    setLunSliceMapping();
  }

  /**
   * Tens digit, which sets the units list: hundreds 1 with tens 2 allows 0 to 7 (up to 127),
   * hundreds 0 with tens 0 allows only 8 and 9, and any other pair allows 0 to 9. The current item
   * count (2, 8 or 10) tells which list is showing.
   */
  void cobLunID1_actionPerformed(ActionEvent e)
  {
    String s1 = cobLunID[0].getSelectedItem().toString();
    String s2 = cobLunID[1].getSelectedItem().toString();
    if((s1.compareTo("1") == 0) && (s2.compareTo("2") == 0))
    {
      if(cobLunID[2].getItemCount() != 8)
      {
        // From {8, 9}, 0 to 7 are added first, so removing 9 and 8 leaves exactly 0 to 7.
        if(cobLunID[2].getItemCount() == 2)
        {
          cobLunID[2].addItem("0");
          cobLunID[2].addItem("1");
          cobLunID[2].addItem("2");
          cobLunID[2].addItem("3");
          cobLunID[2].addItem("4");
          cobLunID[2].addItem("5");
          cobLunID[2].addItem("6");
          cobLunID[2].addItem("7");
         }
         cobLunID[2].removeItem("9");
         cobLunID[2].removeItem("8");
      }
    }
    else if((s1.compareTo("0") == 0) && (s2.compareTo("0") == 0))
    {
      if(cobLunID[2].getItemCount() != 2)
      {
        // From 0 to 7, adding 8 and 9 before removing 0 to 7 keeps the combo from becoming empty
        // and leaves exactly {8, 9}.
        if(cobLunID[2].getItemCount() == 8)
        {
          cobLunID[2].addItem("8");
          cobLunID[2].addItem("9");
        }
        cobLunID[2].removeItem("0");
        cobLunID[2].removeItem("1");
        cobLunID[2].removeItem("2");
        cobLunID[2].removeItem("3");
        cobLunID[2].removeItem("4");
        cobLunID[2].removeItem("5");
        cobLunID[2].removeItem("6");
        cobLunID[2].removeItem("7");
      }
    }
    else
    {
      if(cobLunID[2].getItemCount() != 10)
      {
        // From {8, 9}, 8 and 9 are removed and added again after 0 to 7, so the list reads 0 to 9
        // in order; from 0 to 7, only 8 and 9 are appended.
        if(cobLunID[2].getItemCount() == 2)
        {
          cobLunID[2].addItem("0");
          cobLunID[2].addItem("1");
          cobLunID[2].addItem("2");
          cobLunID[2].addItem("3");
          cobLunID[2].addItem("4");
          cobLunID[2].addItem("5");
          cobLunID[2].addItem("6");
          cobLunID[2].addItem("7");
          cobLunID[2].removeItem("8");
          cobLunID[2].removeItem("9");
        }
          cobLunID[2].addItem("8");
          cobLunID[2].addItem("9");
      }
    }
    // The reset to index 0 fires the units adapter as well, before the mapping is looked up
    // directly here.
    cobLunID[2].setSelectedIndex(0);
    setLunSliceMapping();
  }

  void cobLunID2_actionPerformed(ActionEvent e)
  {
    setLunSliceMapping();
  }

  /**
   * Builds the LUN from the three digits by decimal shifting; digits 1, 2 and 7 give 1, then 12,
   * then 127. It then shows that LUN's stored array and slice on row 8.
   */
  void setLunSliceMapping()
  {
    int[] index = new int[3];
    int LunID = 0;

    for(int i=0; i<3; i++)
    {
      Integer tmpID = new Integer( cobLunID[i].getSelectedItem().toString());
      LunID = LunID * 10;
      LunID += tmpID.intValue();
      tmpID = null;
    }

    // IDs outside 0 to 127 are ignored, leaving row 8 as it was.
    if((LunID > 127) || (LunID < 0))
      return;

    DebugInfo.print("FSCSILunPanel ==> LunID " + LunID, 1);

    int tmpVal = cobSCSIHost.getSelectedIndex();
    int ArrayID = SysInfo.HLun[tmpVal].ArrayID[LunID];
    int SliceID = SysInfo.HLun[tmpVal].SliceID[LunID];
    // Row 8 becomes editable only while the check box is ticked.
    if(ckbSetLunMap.isSelected())
    {
      btnAddLun.setEnabled(true);
      cobRaidArray[8].setEnabled(true);
    }

    // Stored values above 8 or below 0 show as "Not Assigned".
    if((ArrayID > 8) || (ArrayID < 0))
      cobRaidArray[8].setSelectedIndex(0);
    else
      cobRaidArray[8].setSelectedIndex(ArrayID);

    // Runs after the combo change, whose adapter refreshed row 8 with LUN 8's data, so this LUN's
    // stored slice is what stays on screen.
    changeRaidArray(LunID);
  }

  /**
   * Queues the row-8 choice as three Integers (LUN, array index, slice) and echoes it as one line
   * of text. The slice is the index of the selected button, or 0xff when Disable is chosen. A LUN
   * already in the queue is not added again.
   */
  void btnAddLun_actionPerformed(ActionEvent e)
  {
    Integer ArrayID;
    Integer SliceID;
    int i;
    int LunVal = 0;
    for(i=0; i<3; i++)
    {
      Integer tmpIndex = new Integer(cobLunID[i].getSelectedItem().toString());
      LunVal = LunVal * 10;
      LunVal += tmpIndex.intValue();
      tmpIndex = null;
    }
    Integer LunID = new Integer(LunVal);

    int tmpVal = cobSCSIHost.getSelectedIndex();
    //get information from user option
    ArrayID = new Integer(cobRaidArray[8].getSelectedIndex());
    SliceID = null;
    if(rbtnLunDis[8].isSelected() == false)
    {
      for(i=0; i<DeviceIdentify.SlicesSize; i++)
      {
        if(rbtnSlice[8][i].isSelected())
        {
          SliceID = new Integer(i);
          break;
        }
      }
    }
    else
      SliceID = new Integer(0xff);

    tmpVal = listMode.getSize();
    // Steps by 3 over the LUN entries. A match breaks early and leaves i below the size, which
    // blocks the add; with six entries for LUNs 8 and 9, adding 9 breaks at i = 3, while adding 10
    // ends at i = 6.
    for(i=0; i<tmpVal; i+=3)
    {
      LunMapList.setSelectedIndex(i);
      Integer LunIndex = (Integer)LunMapList.getSelectedValue();
      if(LunVal == LunIndex.intValue())
        break;
    }
    //add only if the lun is not listed yet && ArrayID assigned && SliceID assigned
    if((tmpVal == i) &&
      (ArrayID.intValue() > 0) && (ArrayID.intValue() < (DeviceIdentify.ArraySize+1)) &&
      ((SliceID.intValue() < DeviceIdentify.SlicesSize) || (SliceID.intValue() == 0xff)))
    {
      // Padding keeps the arrow column aligned: LUN 8 gets three spaces, 42 gets two and 127 gets
      // one.
      if(LunVal < 10)
        LunMapTextArea.append("Lun   " + LunID.toString() + " ===> Array " + ArrayID.toString() + ", Slice " + SliceID.toString() + "\n");
      else if(LunVal < 100)
        LunMapTextArea.append("Lun  " + LunID.toString() + " ===> Array " + ArrayID.toString() + ", Slice " + SliceID.toString() + "\n");
      else
        LunMapTextArea.append("Lun " + LunID.toString() + " ===> Array " + ArrayID.toString() + ", Slice " + SliceID.toString() + "\n");
      // Submit reads each group back in exactly this order: LUN, array, slice.
      listMode.addElement(LunID);
      listMode.addElement(ArrayID);
      listMode.addElement(SliceID);
    }

    // Submit is enabled even when nothing was added, such as for a duplicate LUN.
    btnSubmit.setEnabled(true);
    LunID = null;
    ArrayID = null;
    SliceID = null;
  }
  /**
   * Applies the check box state. Ticked: setRs232Mode unlocks every row and the combos are
   * reloaded. Unticked: the combos are reloaded, the LUN digits reset to index 0 and disabled, and
   * the rows locked by setSCSIMode. Submit is enabled only in the ticked case.
   */
  static void enableConfig()
  {        
    int nCkbCount= 0;
    if(ckbSetLunMap.isSelected())
    { nCkbCount++; setRs232Mode(); 
      if(cobRaidArray[0] != null)
      {
        bkSlice = SysInfo.oSlice;
        int nScsiIndex = cobSCSIHost.getSelectedIndex();
        for(int i=0; i<8; i++)
        {
          setRaidArrayCob(nScsiIndex, i);
        }
      }
    } 
    else
    {
      if(cobRaidArray[0] != null)
      {
        bkSlice = SysInfo.oSlice;
        int nScsiIndex = cobSCSIHost.getSelectedIndex();
        for(int i=0; i<8; i++)
        {
          setRaidArrayCob(nScsiIndex, i);
        }
      }
      // When the digit adapters are attached, these resets fire them, so row 8 is looked up again
      // while still locked.
      cobLunID[0].setSelectedIndex(0);
      cobLunID[0].setEnabled(false);
      cobLunID[1].setSelectedIndex(0);
      cobLunID[1].setEnabled(false);
      cobLunID[2].setSelectedIndex(0);
      cobLunID[2].setEnabled(false);
      setSCSIMode();  
    }
    if(nCkbCount ==0)
      btnSubmit.setEnabled(false);
    else
      btnSubmit.setEnabled(true);
    
  }
} //end of class FSCSILunPanel

/**
 * Forwards hundreds-digit changes to the panel; jbInit attaches it only when bit 0 of
 * ContollerType is set.
 */
class FSCSILunPanel_cobLunID0_actionAdapter implements java.awt.event.ActionListener 
{
  FSCSILunPanel adaptee;

  FSCSILunPanel_cobLunID0_actionAdapter(FSCSILunPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.cobLunID0_actionPerformed(e);
  }
} //end of class FSCSILunPanel_cobLunID0_actionAdapter

/**
 * Forwards tens-digit changes, which reshape the units list before the LUN is looked up.
 */
class FSCSILunPanel_cobLunID1_actionAdapter implements java.awt.event.ActionListener 
{
  FSCSILunPanel adaptee;

  FSCSILunPanel_cobLunID1_actionAdapter(FSCSILunPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.cobLunID1_actionPerformed(e);
  }
} //end of class FSCSILunPanel_cobLunID1_actionAdapter

/**
 * Forwards units-digit changes straight to setLunSliceMapping through the panel.
 */
class FSCSILunPanel_cobLunID2_actionAdapter implements java.awt.event.ActionListener 
{
  FSCSILunPanel adaptee;

  FSCSILunPanel_cobLunID2_actionAdapter(FSCSILunPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.cobLunID2_actionPerformed(e);
  }
} //end of class FSCSILunPanel_cobLunID2_actionAdapter

/**
 * Forwards clicks on Add; each panel creates its own Add button and adapter.
 */
class FSCSILunPanel_btnAddLun_actionAdapter implements java.awt.event.ActionListener 
{
  FSCSILunPanel adaptee;

  FSCSILunPanel_btnAddLun_actionAdapter(FSCSILunPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.btnAddLun_actionPerformed(e);
  }
} //end of class FSCSILunPanel_btnAddLun_actionAdapter

/**
 * Forwards Submit clicks; jbInit removes the previous panel's instance from the shared static
 * button first.
 */
class FSCSILunPanel_btnSubmit_actionAdapter implements java.awt.event.ActionListener 
{
  FSCSILunPanel adaptee;

  FSCSILunPanel_btnSubmit_actionAdapter(FSCSILunPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.btnSubmit_actionPerformed(e);
  }
} //end of class FSCSILunPanel_btnSubmit_actionAdapter

/**
 * Row 0 counterpart of the combo adapters; each one passes its fixed row number on to
 * changeRaidArray.
 */
class FSCSILunPanel_cobRaidArray0_actionAdapter implements java.awt.event.ActionListener 
{
  FSCSILunPanel adaptee;

  FSCSILunPanel_cobRaidArray0_actionAdapter(FSCSILunPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.cobRaidArray0_actionPerformed(e);
  }
} //end of class FSCSILunPanel_cobRaidArray0_actionAdapter

/**
 * Forwards row 1 combo changes to changeRaidArray(1).
 */
class FSCSILunPanel_cobRaidArray1_actionAdapter implements java.awt.event.ActionListener 
{
  FSCSILunPanel adaptee;

  FSCSILunPanel_cobRaidArray1_actionAdapter(FSCSILunPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.cobRaidArray1_actionPerformed(e);
  }
} //end of class FSCSILunPanel_cobRaidArray1_actionAdapter

/**
 * Forwards row 2 combo changes to changeRaidArray(2).
 */
class FSCSILunPanel_cobRaidArray2_actionAdapter implements java.awt.event.ActionListener 
{
  FSCSILunPanel adaptee;

  FSCSILunPanel_cobRaidArray2_actionAdapter(FSCSILunPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.cobRaidArray2_actionPerformed(e);
  }
} //end of class FSCSILunPanel_cobRaidArray2_actionAdapter

/**
 * Forwards row 3 combo changes to changeRaidArray(3).
 */
class FSCSILunPanel_cobRaidArray3_actionAdapter implements java.awt.event.ActionListener 
{
  FSCSILunPanel adaptee;

  FSCSILunPanel_cobRaidArray3_actionAdapter(FSCSILunPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.cobRaidArray3_actionPerformed(e);
  }
} //end of class FSCSILunPanel_cobRaidArray3_actionAdapter

/**
 * Forwards row 4 combo changes to changeRaidArray(4).
 */
class FSCSILunPanel_cobRaidArray4_actionAdapter implements java.awt.event.ActionListener 
{
  FSCSILunPanel adaptee;

  FSCSILunPanel_cobRaidArray4_actionAdapter(FSCSILunPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.cobRaidArray4_actionPerformed(e);
  }
} //end of class FSCSILunPanel_cobRaidArray4_actionAdapter

/**
 * Forwards row 5 combo changes to changeRaidArray(5).
 */
class FSCSILunPanel_cobRaidArray5_actionAdapter implements java.awt.event.ActionListener 
{
  FSCSILunPanel adaptee;

  FSCSILunPanel_cobRaidArray5_actionAdapter(FSCSILunPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.cobRaidArray5_actionPerformed(e);
  }
} //end of class FSCSILunPanel_cobRaidArray5_actionAdapter

/**
 * Forwards row 6 combo changes to changeRaidArray(6).
 */
class FSCSILunPanel_cobRaidArray6_actionAdapter implements java.awt.event.ActionListener 
{
  FSCSILunPanel adaptee;

  FSCSILunPanel_cobRaidArray6_actionAdapter(FSCSILunPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.cobRaidArray6_actionPerformed(e);
  }
} //end of class FSCSILunPanel_cobRaidArray6_actionAdapter

/**
 * Forwards row 7 combo changes to changeRaidArray(7).
 */
class FSCSILunPanel_cobRaidArray7_actionAdapter implements java.awt.event.ActionListener 
{
  FSCSILunPanel adaptee;

  FSCSILunPanel_cobRaidArray7_actionAdapter(FSCSILunPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.cobRaidArray7_actionPerformed(e);
  }
} //end of class FSCSILunPanel_cobRaidArray7_actionAdapter

/**
 * Forwards row 8 combo changes, which may also enable Add; attached only under bit 0.
 */
class FSCSILunPanel_cobRaidArray8_actionAdapter implements java.awt.event.ActionListener 
{
  FSCSILunPanel adaptee;

  FSCSILunPanel_cobRaidArray8_actionAdapter(FSCSILunPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.cobRaidArray8_actionPerformed(e);
  }
} //end of class FSCSILunPanel_cobRaidArray8_actionAdapter

/**
 * jbInit removes the adapter that an earlier panel added before it adds this one.
 */
class FSCSILunPanel_cobSCSIHost_actionAdapter implements java.awt.event.ActionListener 
{
  FSCSILunPanel adaptee;

  FSCSILunPanel_cobSCSIHost_actionAdapter(FSCSILunPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    // The panel method only calls the static setDisplay, so any panel instance gives the same
    // reload.
    adaptee.cobSCSIHost_actionPerformed(e);
  }
} //end of class FSCSILunPanel_cobSCSIHost_actionAdapter

/**
 * Forwards check box toggles; the box is static, so the earlier panel's adapter is removed in
 * jbInit before this one is added.
 */
class FSCSILunPanel_ckbSetLunMap_actionAdapter implements java.awt.event.ActionListener 
{
  FSCSILunPanel adaptee;

  FSCSILunPanel_ckbSetLunMap_actionAdapter(FSCSILunPanel adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    // Runs after Swing has already flipped the box, so the handler reads the new state.
    adaptee.ckbSetLunMap_actionPerformed(e);
  }
} //end of class FSCSILunPanel_ckbSetLunMap_actionAdapter

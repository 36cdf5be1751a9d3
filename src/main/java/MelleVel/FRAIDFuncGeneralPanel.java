/*
 * Builds a Swing form for RAID functions on the array chosen by SysInfo.nRaidArrayIndex and sends
 * the chosen settings as commands through ParsingCmd. Each function has a checkbox that arms it
 * and a value control: a pair of radio buttons, or for Expand Array a combo box of disk counts.
 * enableConfig enables only the value controls of armed checkboxes, and enables Submit and Default
 * only when at least one checkbox is armed. setDisplay resets the form from SysInfo's RAID level,
 * spare count and device flag; it runs at the end of construction and after each submit. The
 * widgets and listeners are static, so every instance shares one set of controls, and each
 * construction rewires them.
 */
package MelleVel;

import ElvaLio.MsgType;
import ElvaLio.ParsingCmd;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

/**
 * Arming Init, Check, Scrubbing or Expand clears the other three. Beeper and Modem can be armed
 * together with any of them.
 */
public class FRAIDFuncGeneralPanel extends JPanel  
{
  /**
   * gridBagLayout1 lays out the panel itself, gridBagLayout2 lays out plMain and gridBagLayout3
   * lays out plInner.
   */
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  /**
   * Holds plMain in its viewport, so the rows of functions can scroll when the panel is small.
   */
  JScrollPane scpMain = new JScrollPane();
  /**
   * One shared button for all instances. It stays disabled until enableConfig finds an armed
   * checkbox.
   */
  public static JButton btnSubmit = new JButton();
  static JButton btnDefault = new JButton();
  JPanel plCmd = new JPanel();
  JPanel plMain = new JPanel();
  /**
   * Static, so it keeps the rows from an earlier construction until jbInit empties it and adds
   * them again.
   */
  static JPanel plInner = new JPanel();
  //00--
  static JCheckBox ckbInit = new JCheckBox();
  /**
   * Each Start/Stop, Enable/Disable or Yes/No pair joins a ButtonGroup at the end of jbInit, so at
   * most one of the pair is selected. Both start disabled.
   */
  static JRadioButton rbtnInitStop = new JRadioButton();
  static JRadioButton rbtnInitStart = new JRadioButton();
  ButtonGroup bgInitR5R3 = new ButtonGroup();
  //01--
  static JCheckBox ckbCheck = new JCheckBox();
  static JRadioButton rbtnCheckStop = new JRadioButton();
  static JRadioButton rbtnCheckStart = new JRadioButton();
  ButtonGroup bgR5R3Check = new ButtonGroup();
  //10--
  static JCheckBox ckbScrubbing = new JCheckBox();
  static JRadioButton rbtnScrubStop = new JRadioButton();
  static JRadioButton rbtnScrubStart = new JRadioButton();
  ButtonGroup bgScrubbing = new ButtonGroup();
  //11--
  static JCheckBox ckbBeeper = new JCheckBox();
  static JRadioButton rbtnBeeperDis = new JRadioButton();
  static JRadioButton rbtnBeeperEn = new JRadioButton();
  ButtonGroup bgBeeper = new ButtonGroup();
  //12--
  static JCheckBox ckbModem = new JCheckBox();
  static JRadioButton rbtnModemNo = new JRadioButton();
  static JRadioButton rbtnModemYes = new JRadioButton();
  ButtonGroup bgStopModem = new ButtonGroup();
  //13--
  static JCheckBox ckbExpand = new JCheckBox();
  /**
   * Its single entry "NONE" stays at index 0 of cobExpand. setDisplay appends the disk counts
   * after it, and Submit sends no expand command while "NONE" is chosen.
   */
  static String[] strlExpand = {"NONE"};
  /**
   * jbInit replaces this combo with one built from strlExpand before the combo is laid out.
   */
  static JComboBox cobExpand = new JComboBox();
 //-----------------------------------------------------
  static FRAIDFuncGeneralPanel_btnSubmit_actionAdapter btnSubmitListener;
  /**
   * Static, so the next jbInit can detach the adapter of an earlier construction from the shared
   * buttons before it attaches a new one. Without that, earlier adapters would stay attached as
   * well.
   */
  static FRAIDFuncGeneralPanel_btnDefault_actionAdapter btnDefaultListener;
  static FRAIDFuncGeneralPanel_ckbInit_actionAdapter   ckbInitListener;
  static FRAIDFuncGeneralPanel_ckbCheck_actionAdapter  ckbCheckListener;
  static FRAIDFuncGeneralPanel_ckbScrub_actionAdapter  ckbScrubListener;
  static FRAIDFuncGeneralPanel_ckbBeeper_actionAdapter ckbBeeperListener;
  static FRAIDFuncGeneralPanel_ckbModem_actionAdapter ckbModemListener;
  static FRAIDFuncGeneralPanel_ckbExpand_actionAdapter ckbExpandListener;
  
  /**
   * An exception from jbInit is printed rather than thrown, so the caller still gets a panel that
   * may be only partly built.
   */
  public FRAIDFuncGeneralPanel() 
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
   * Configures the widgets, attaches fresh listeners, lays out the rows and the button bar, then
   * calls setDisplay last. It goes last because setDisplay fills the new cobExpand and reads
   * SysInfo.
   */
  void jbInit() throws Exception 
  {
    setLayout(gridBagLayout1);
    int index=0;
    
    // A new combo each time drops any disk counts that an earlier setDisplay added to the old one.
    cobExpand = new JComboBox(strlExpand);
    
    btnSubmit.setEnabled(false);
    btnSubmit.setToolTipText("");
    btnSubmit.setText("Submit");
    // Detaches the adapter stored by an earlier construction, so the shared button ends up with
    // only the one created next.
    btnSubmit.removeActionListener(btnSubmitListener);
    btnSubmitListener = null;
    btnSubmitListener = new FRAIDFuncGeneralPanel_btnSubmit_actionAdapter(this);
    btnSubmit.addActionListener(btnSubmitListener);
    
    btnDefault.setEnabled(false);
    btnDefault.setText("Default");
    btnDefault.removeActionListener(btnDefaultListener);
    btnDefaultListener = null;
    btnDefaultListener = new FRAIDFuncGeneralPanel_btnDefault_actionAdapter(this);
    btnDefault.addActionListener(btnDefaultListener);
    
    plMain.setLayout(gridBagLayout2);
    plInner.setLayout(gridBagLayout3);
    // Style 1 is Font.BOLD, so each checkbox label is bold and stands out from its options.
    ckbInit.setFont(new java.awt.Font("Dialog", 1, 12));
    ckbInit.setText("Init R5/R3");
    ckbInit.removeActionListener(ckbInitListener);
    ckbInitListener = null;
    ckbInitListener = new FRAIDFuncGeneralPanel_ckbInit_actionAdapter(this);
    ckbInit.addActionListener(ckbInitListener);
    
    // Every value control starts disabled. enableConfig enables a pair only while its checkbox is
    // armed.
    rbtnInitStop.setEnabled(false);
    rbtnInitStop.setText("Stop");

    rbtnInitStart.setEnabled(false);
    rbtnInitStart.setText("Start");

    ckbCheck.setFont(new java.awt.Font("Dialog", 1, 12));
    ckbCheck.setText("R5/R3 Check");
    ckbCheck.removeActionListener(ckbCheckListener);
    ckbCheckListener = null;
    ckbCheckListener = new FRAIDFuncGeneralPanel_ckbCheck_actionAdapter(this);
    ckbCheck.addActionListener(ckbCheckListener);

    rbtnCheckStop.setEnabled(false);
    rbtnCheckStop.setText("Stop");

    rbtnCheckStart.setEnabled(false);
    rbtnCheckStart.setText("Start");

    ckbScrubbing.setFont(new java.awt.Font("Dialog", 1, 12));
    ckbScrubbing.setText("Scrubbing");
    ckbScrubbing.removeActionListener(ckbScrubListener);
    ckbScrubListener = null;
    ckbScrubListener = new FRAIDFuncGeneralPanel_ckbScrub_actionAdapter(this);
    ckbScrubbing.addActionListener(ckbScrubListener);

    rbtnScrubStop.setEnabled(false);
    rbtnScrubStop.setText("Stop");

    rbtnScrubStart.setEnabled(false);
    rbtnScrubStart.setText("Start");

    ckbBeeper.setFont(new java.awt.Font("Dialog", 1, 12));
    ckbBeeper.setText("Beeper");
    ckbBeeper.removeActionListener(ckbBeeperListener);
    ckbBeeperListener = null;
    ckbBeeperListener = new FRAIDFuncGeneralPanel_ckbBeeper_actionAdapter(this);
    ckbBeeper.addActionListener(ckbBeeperListener);

    ckbModem.setFont(new java.awt.Font("Dialog", 1, 12));
    ckbModem.setText("Stop Modem");
    ckbModem.removeActionListener(ckbModemListener);
    ckbModemListener = null;
    ckbModemListener = new FRAIDFuncGeneralPanel_ckbModem_actionAdapter(this);
    ckbModem.addActionListener(ckbModemListener);
    
    rbtnBeeperDis.setEnabled(false);
    rbtnBeeperDis.setText("Disable");

    rbtnBeeperEn.setEnabled(false);
    rbtnBeeperEn.setText("Enable");
    
    rbtnModemNo.setEnabled(false);
    rbtnModemNo.setText("No");

    rbtnModemYes.setEnabled(false);
    rbtnModemYes.setText("Yes");
    
    ckbExpand.setFont(new java.awt.Font("Dialog", 1, 12));
    ckbExpand.setText("Expand Array");
    ckbExpand.removeActionListener(ckbExpandListener);
    ckbExpandListener = null;
    ckbExpandListener = new FRAIDFuncGeneralPanel_ckbExpand_actionAdapter(this);
    ckbExpand.addActionListener(ckbExpandListener);

    cobExpand.setEnabled(false);
    
    //----------------------------------------------------------------------------
    add(scpMain,          new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
             ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
    // plMain becomes the scroll pane's view, and plInner sits inside it at the top left.
    scpMain.getViewport().add(plMain, null);
//----------------------------------------------------------------------------
    plMain.add(plInner,  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));
    // plInner is shared by all instances and may still hold rows from a previous construction.
    // Clearing it first keeps each row from appearing twice.
    if (plInner != null)
      plInner.removeAll();

    // Column 0 holds the checkbox, column 1 the first option and column 2 the second. Each row
    // after the first gets a 10-pixel top inset.
    plInner.add(ckbInit,        new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    plInner.add(rbtnInitStart,  new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
    plInner.add(rbtnInitStop,   new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
    
    plInner.add(ckbCheck,        new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
    plInner.add(rbtnCheckStart,  new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    plInner.add(rbtnCheckStop,   new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    
    /**
     * Add for NetworkStorage
     */
     if( (SysInfo.NFS & 0x01)==0x01 )
     {
       // The Scrubbing row is placed only when the lowest bit of SysInfo.NFS is set. index is the
       // next free row: 3 with Scrubbing and 2 without it.
       plInner.add(ckbScrubbing,        new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
               ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
       plInner.add(rbtnScrubStart,  new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
               ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
       plInner.add(rbtnScrubStop,   new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
               ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
       index=3;
     }
     else
       index=2;
    
    // The rows after Scrubbing start at index, so there is no gap. With the bit set, Beeper, Modem
    // and Expand take rows 3, 4 and 5; without it they take rows 2, 3 and 4.
    plInner.add(ckbBeeper,        new GridBagConstraints(0, index, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
    plInner.add(rbtnBeeperEn,  new GridBagConstraints(1, index, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    plInner.add(rbtnBeeperDis,   new GridBagConstraints(2, index, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    
    plInner.add(ckbModem,        new GridBagConstraints(0, index+1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
    plInner.add(rbtnModemYes,  new GridBagConstraints(1, index+1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    plInner.add(rbtnModemNo,   new GridBagConstraints(2, index+1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    
    plInner.add(ckbExpand,        new GridBagConstraints(0, index+2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
    plInner.add(cobExpand,        new GridBagConstraints(1, index+2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));

//-----------------------------------------------------------------------------
    add(plCmd,        new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
           ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));

    // A JPanel's default FlowLayout puts Submit and Default side by side, in the bottom-right cell
    // of the panel.
    plCmd.add(btnSubmit, null);
    plCmd.add(btnDefault, null);

    // Grouping is done after layout. It only makes each pair mutually exclusive and has no effect
    // on placement.
    bgInitR5R3.add(rbtnInitStart);
    bgInitR5R3.add(rbtnInitStop);
    bgR5R3Check.add(rbtnCheckStart);
    bgR5R3Check.add(rbtnCheckStop);
    bgScrubbing.add(rbtnScrubStart);
    bgScrubbing.add(rbtnScrubStop);
    bgBeeper.add(rbtnBeeperEn);
    bgBeeper.add(rbtnBeeperDis);
    bgStopModem.add(rbtnModemYes);
    bgStopModem.add(rbtnModemNo);
    // Runs last so the new widgets show the state of the currently chosen array.
    setDisplay();
  }

/**
 * Display Default Selection
 * <br>
 * Disable some fuctions according to serial condition
 * <br>
 */
  public static void setDisplay()
  {
    // nRaidArrayIndex is one-based here, so array 1 reads nRaidLevel[0].
    int ArrayRAIDLevel=SysInfo.nRaidLevel[SysInfo.nRaidArrayIndex-1];
    // The count is taken before any removal. The loop below removes item 1 that many times minus
    // one, which leaves only "NONE". For example, with "NONE", "2 Disks" and "4 Disks", it removes
    // item 1 twice.
    int tempItemCount=cobExpand.getItemCount();
    
    // Clears every checkbox first. This lets the closing enableConfig see nothing armed, so it
    // disables all value controls and both command buttons.
    unCheck();
    
    /**
     * Enable/Disable Init and R5R3 Check according to RAID Level
     */
    switch ( ArrayRAIDLevel )
    {
      // For levels 0, 1 and 6, and any level not listed, Init and Check are disabled along with
      // their radio buttons.
      case 0:
      case 1:
      case 6:
        ckbInit.setEnabled(false);
        rbtnInitStart.setEnabled(false);
        rbtnInitStop.setEnabled(false);
        ckbCheck.setEnabled(false);
        rbtnCheckStart.setEnabled(false);
        rbtnCheckStop.setEnabled(false);
        break;
      // For levels 3, 5, 7 and 8, only the two checkboxes are enabled. Their radio buttons wait
      // until a checkbox is armed.
      case 3:
      case 5:
      case 7:
      case 8:
        ckbInit.setEnabled(true);
        ckbCheck.setEnabled(true);
        break;
      default:
        ckbInit.setEnabled(false);
        rbtnInitStart.setEnabled(false);
        rbtnInitStop.setEnabled(false);
        ckbCheck.setEnabled(false);
        rbtnCheckStart.setEnabled(false);
        rbtnCheckStop.setEnabled(false);
      break;
    }
    
    /**
     * Enable/Disable Scrubbing according to RAID Level
     */
    if ( ArrayRAIDLevel >= 0)
      ckbScrubbing.setEnabled(true);
    else
      ckbScrubbing.setEnabled(false);
    
   /**
    * Enable/Disable Expand Array
    */
   
   for ( int i=1 ; i<tempItemCount ; i++ )
     cobExpand.removeItemAt(1);
   
   // Expand is offered only when spares exist. Scrubbing was enabled just above for any level of
   // zero or more, whether or not its row was laid out.
   if (SysInfo.nSpareNum > 0)
   {
     switch ( ArrayRAIDLevel )
     {
       case 0:
       case 1:
       case 3:
       case 5:
         // Offers every count from 1 to nSpareNum, singular only for the first. For example,
         // nSpareNum 3 gives "1 Disk", "2 Disks" and "3 Disks".
         for (int i=0 ; i<SysInfo.nSpareNum ; i++)
         {
           if ( i == 0 )
             cobExpand.addItem( (i+1) + " Disk" ); 
           else
             cobExpand.addItem( (i+1) + " Disks" ); 
         }
         break;
       case 6:
       case 7:
       case 8:
        // Offers even counts only, and integer division drops an odd spare. For example, nSpareNum
        // 5 gives "2 Disks" and "4 Disks". Other levels add nothing, so only "NONE" remains even
        // though Expand is enabled.
        for (int i=1 ; i<=(SysInfo.nSpareNum/2) ; i++)
        cobExpand.addItem( (i*2) + " Disks" ); 
         break;
     }
     ckbExpand.setEnabled(true);
   }
   else
     ckbExpand.setEnabled(false);
   
   // For a SCSI device all six checkboxes are disabled and enableConfig is skipped, so the value
   // controls keep the enabled state they already had.
   if (SysInfo.boScsiDevice)
   {
     ckbInit.setEnabled(false);
     ckbCheck.setEnabled(false);
     ckbScrubbing.setEnabled(false);
     ckbBeeper.setEnabled(false);
     ckbModem.setEnabled(false);
     ckbExpand.setEnabled(false);
   }else
     enableConfig();
 }

/**
 * Uncheck All Choosed Item
 * <br>
 */
  static void unCheck()
  {
    // Clears only the checkboxes. Radio selections and the combo choice are kept and reappear when
    // a box is armed again.
    ckbInit.setSelected(false);
    ckbCheck.setSelected(false);
    ckbScrubbing.setSelected(false);
    ckbBeeper.setSelected(false);
    ckbModem.setSelected(false);
    ckbExpand.setSelected(false);
  }
  
/**
 * check if there is any choosed Item
 * <br>
 * @return true: at least one item is selected.
 * <br> false: no item is selected.
 */  
  boolean isCheck()
  {
    // Tests the checkboxes in the same order Submit handles them. Any one armed is enough.
    if ( ckbInit.isSelected())
      return (true);
    if ( ckbCheck.isSelected())
      return (true);
    if ( ckbScrubbing.isSelected())
      return (true);
    if ( ckbBeeper.isSelected())
      return (true);
    if ( ckbModem.isSelected())
      return (true);
    if ( ckbExpand.isSelected())
      return (true);
    return (false);
  }

/**
 * Send information to CLI give CommandLine for setting if there is any item is choosed
 * <br>
 * Show some dialog to warn user or notice them what they should do next step
 * <br>
 * @param e see description of the Java core package
 */
  void btnSubmit_actionPerformed(ActionEvent e) 
  {
    // The wait cursor covers the synchronous commands below and is restored at the end, whether or
    // not anything was sent.
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    boolean skipFlag=false;
    int counter=0;
    
    // With nothing armed no command is sent and the form is not reset.
    if (isCheck())
    {
      // Every branch treats a result of 1 as success and any other value as a failure that is
      // retried.
      int resultCmd=1;
      boolean tmpBool=false;
      int tmpVal = 0;
      
      // Start sends 1 and Stop sends 2. If neither radio button is selected, skipFlag is set and
      // the command is skipped without any message.
      if (ckbInit.isSelected())
      {
        skipFlag=false;
        counter=0;
        if (rbtnInitStart.isSelected())
          tmpVal = 1;
        else if (rbtnInitStop.isSelected())
          tmpVal = 2;
        else
          skipFlag = true;
          
        // Makes up to three calls. For example, results 0, 0, 0 raise counter to 3, which logs the
        // failure and shows a dialog. Results 0, 1 log one success after two calls.
        while (!skipFlag)
        {
          resultCmd=ParsingCmd.setInitR5R3(SysInfo.nRaidArrayIndex , tmpVal);
          if ( resultCmd==1 )
          {
            skipFlag=true;
            // The message area records the outcome only once: on success here, or after the third
            // failure below.
            MsgType.PrintMsgArea.printStartorStop(resultCmd ,"RAID Funcs","RAID"+SysInfo.nRaidArrayIndex+" Init R5/R3",tmpVal);
          }//if ( resultCmd==1 )
          else
            counter++;
          // After three failures the last result is logged and a dialog opens, using the panel's
          // size and location.
          if (counter==3)
          {
            skipFlag=true;
            counter=0;
            MsgType.PrintMsgArea.printStartorStop(resultCmd ,"RAID Funcs","RAID"+SysInfo.nRaidArrayIndex+" Init R5/R3",tmpVal);
            MsgType.PrintMsgDialog("ActionFail","RAID"+SysInfo.nRaidArrayIndex+" Init R5/R3 Command Fail",this.getSize(),this.getLocation());
          }//if (counter==3)
        }//while (!skipFlag)
      }//if (ckbInit.isSelected())
      
      // Handles R5/R3 Check with the same value codes and three-call retry as Init.
      if (ckbCheck.isSelected())
      {
        skipFlag=false;
        counter=0;
        if (rbtnCheckStart.isSelected())
          tmpVal = 1;
        else if (rbtnCheckStop.isSelected())
          tmpVal = 2;
        else
          skipFlag = true;
          
        while (!skipFlag)
        {
          resultCmd=ParsingCmd.setR5R3Check(SysInfo.nRaidArrayIndex , tmpVal);
          if ( resultCmd==1 )
          {
            skipFlag=true;
            MsgType.PrintMsgArea.printStartorStop(resultCmd ,"RAID Funcs","RAID"+SysInfo.nRaidArrayIndex+" R5/R3 Check",tmpVal);
          }//if ( resultCmd==1 )
          else
            counter++;
          if (counter==3)
          {
            skipFlag=true;
            counter=0;
            MsgType.PrintMsgArea.printStartorStop(resultCmd ,"RAID Funcs","RAID"+SysInfo.nRaidArrayIndex+" R5/R3 Check",tmpVal);
            MsgType.PrintMsgDialog("ActionFail","RAID"+SysInfo.nRaidArrayIndex+" Set R5/R3 Check Command Fail",this.getSize(),this.getLocation());
          }//if (counter==3)
        }//while (!skipFlag)
      }//if (ckbCheck.isSelected())
      // Handles Scrubbing with the same pattern. Its radio buttons exist in every layout, but its
      // checkbox is shown only when the Scrubbing row was added.
      if (ckbScrubbing.isSelected())
      {
        skipFlag=false;
        counter=0;
        if (rbtnScrubStart.isSelected())
          tmpVal = 1;
        else if (rbtnScrubStop.isSelected())
          tmpVal = 2;
        else
          skipFlag = true;
          
        while (!skipFlag)
        {
          resultCmd=ParsingCmd.setScrubbing(SysInfo.nRaidArrayIndex , tmpVal);
          if ( resultCmd==1 )
          {
            skipFlag=true;
            MsgType.PrintMsgArea.printStartorStop(resultCmd ,"RAID Funcs","RAID"+SysInfo.nRaidArrayIndex+" Scrubbing",tmpVal);
          }//if ( resultCmd==1 )
          else
            counter++;
          if (counter==3)
          {
            skipFlag=true;
            counter=0;
            MsgType.PrintMsgArea.printStartorStop(resultCmd ,"RAID Funcs","RAID"+SysInfo.nRaidArrayIndex+" Scrubbing",tmpVal);
            MsgType.PrintMsgDialog("ActionFail","RAID"+SysInfo.nRaidArrayIndex+" Set Scrubbing Command Fail",this.getSize(),this.getLocation());
          }//if (counter==3)
        }//while (!skipFlag)
      }//if (ckbScrubbing.isSelected())
      // The value is a boolean here: Enable sends true and Disable sends false.
      if (ckbBeeper.isSelected())
      {
        skipFlag=false;
        counter=0;
        if (rbtnBeeperEn.isSelected())
          tmpBool = true;
        else if (rbtnBeeperDis.isSelected())
          tmpBool = false;
        else
          skipFlag = true;
          
        while (!skipFlag)
        {
          resultCmd=ParsingCmd.setBeeper(tmpBool);
          if ( resultCmd==1 )
          {
            skipFlag=true;
            MsgType.PrintMsgArea.printEnableorDisable(resultCmd,"RAID Funcs","Beeper",tmpBool);
          }//if ( resultCmd==1 )
          else
            counter++;
          if (counter==3)
          {
            skipFlag=true;
            counter=0;
            MsgType.PrintMsgArea.printEnableorDisable(resultCmd,"RAID Funcs","Beeper",tmpBool);
            MsgType.PrintMsgDialog("ActionFail","Set Beeper Command Fail",this.getSize(),this.getLocation());
          }//if (counter==3)
        }//while (!skipFlag)
      }//if (ckbBeeper.isSelected())
      
      // Yes sends true and No sends false. The result is logged in Yes/No form rather than
      // Start/Stop form.
      if (ckbModem.isSelected())
      {
        skipFlag=false;
        counter=0;
        if (rbtnModemYes.isSelected())
          tmpBool = true;
        else if (rbtnModemNo.isSelected())
          tmpBool = false;
        else
          skipFlag = true;
          
        while (!skipFlag)
        {
          resultCmd=ParsingCmd.setStopModem(tmpBool);
          if ( resultCmd==1 )
          {
            skipFlag=true;
            MsgType.PrintMsgArea.printYesorNo(resultCmd,"RAID Funcs","Stop Modem",tmpBool);
          }//if ( resultCmd==1 )
          else
            counter++;
          if (counter==3)
          {
            skipFlag=true;
            counter=0;
            MsgType.PrintMsgArea.printYesorNo(resultCmd,"RAID Funcs","Stop Modem",tmpBool);
            MsgType.PrintMsgDialog("ActionFail","Set Modem Command Fail",this.getSize(),this.getLocation());
          }//if (counter==3)
        }//while (!skipFlag)
      }//if (ckbModem.isSelected())
      
      // Expand takes no radio button. The disk count comes from the combo entry's text.
      if (ckbExpand.isSelected())
      {
        skipFlag=false;
        counter=0;
        
        while (!skipFlag)
        {
          int sloc=0;
          // The count is the text before the first space. For example, "4 Disks" has its space at
          // 1, which gives "4" and then 4.
          String str=new String(cobExpand.getSelectedItem().toString());
          sloc = str.indexOf(' ');
          // "NONE" has no disk count
          if (sloc < 0)
            break;
          // Cuts the entry down to the digits before the space.
          str = str.substring(0,sloc);
          tmpVal = new Integer(str);
          str = null;
          // A count of -1 also leaves the loop without sending anything.
          if (tmpVal==-1)
            break;
          // Sends the parsed count together with the one-based array index.
          resultCmd=ParsingCmd.setExpandArray(SysInfo.nRaidArrayIndex , tmpVal);
          if ( resultCmd==1 )
          {
            skipFlag=true;
            MsgType.PrintMsgArea.RAIDFuncs.printExpandArray(resultCmd,"RAID Funcs","Expand Array"+SysInfo.nRaidArrayIndex,tmpVal);
          }//if ( resultCmd==1 )
          else
            counter++;
          if (counter==3)
          {
            skipFlag=true;
            counter=0;
            MsgType.PrintMsgArea.RAIDFuncs.printExpandArray(resultCmd,"RAID Funcs","Expand Array"+SysInfo.nRaidArrayIndex,tmpVal);
            MsgType.PrintMsgDialog("ActionFail","Expand Array"+SysInfo.nRaidArrayIndex+" Command Fail",this.getSize(),this.getLocation());
          }//if (counter==3)
        }//while (!skipFlag)
      }//if (ckbExpand.isSelected())
      
      // Clears every selection and rebuilds the expand list from SysInfo as it stands after the
      // commands.
      setDisplay();
    }//if (isCheck())
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }//void btnSubmit_actionPerformed(ActionEvent e) 
  
/**
 * Restore To Default Configuration
 * <br>
 * @param e see description of the Java core package
 */
  void btnDefault_actionPerformed(ActionEvent e) 
  {
    // Clears the checkboxes and then selects Stop for Init and Check, Enable for Beeper and No for
    // Modem. Scrubbing and Expand keep their choices. Because nothing is armed, enableConfig then
    // disables both Submit and this button.
    unCheck();
    rbtnInitStop.setSelected(true);
    rbtnCheckStop.setSelected(true);
    rbtnBeeperEn.setSelected(true);
    rbtnModemNo.setSelected(true);
    enableConfig();
  }
  
/**
 * check Init parameter
 * <br>
 * call function to enable what item will be configed
 * <br>
 * @param e see description of the Java core package
 */  
  void ckbInit_actionPerformed(ActionEvent e) 
  {
    // Arming Init clears Check, Scrubbing and Expand. Disarming it changes no other box.
    if (ckbInit.isSelected()){
      ckbCheck.setSelected(false);
      ckbScrubbing.setSelected(false);
      ckbExpand.setSelected(false);
    }// if (ckbInit.isSelected()){
    enableConfig();
  }
  
/**
 * check Check parameter
 * <br>
 * call function to enable what item will be configed
 * <br>
 * @param e see description of the Java core package
 */
  void ckbCheck_actionPerformed(ActionEvent e) 
  {
    // Arming Check clears Init, Scrubbing and Expand.
    if (ckbCheck.isSelected()){
      ckbInit.setSelected(false);
      ckbScrubbing.setSelected(false);
      ckbExpand.setSelected(false);
    }//if (ckbCheck.isSelected()){
    enableConfig();
  }
  
/**
 * check Scrub parameter
 * <br>
 * call function to enable what item will be configed
 * <br>
 * @param e see description of the Java core package
 */
  void ckbScrub_actionPerformed(ActionEvent e) 
  {
    // Arming Scrubbing clears Init, Check and Expand.
    if (ckbScrubbing.isSelected()){
      ckbInit.setSelected(false);
      ckbCheck.setSelected(false);
      ckbExpand.setSelected(false);
    }//if (ckbScrubbing.isSelected()){
    enableConfig();
  }
  
/**
 * check Expand parameter
 * <br>
 * call function to enable what item will be configed
 * <br>
 * @param e see description of the Java core package
 */
  void ckbExpand_actionPerformed(ActionEvent e) 
  {
    // Arming Expand clears Init, Check and Scrubbing.
    if (ckbExpand.isSelected()){
      ckbInit.setSelected(false);
      ckbCheck.setSelected(false);
      ckbScrubbing.setSelected(false);
    }
    enableConfig();
  }
  
/**
 * check Beeper parameter
 * <br>
 * call function to enable what item will be configed
 * <br>
 * @param e see description of the Java core package
 */
  void ckbBeeper_actionPerformed(ActionEvent e) 
  {
    // Beeper joins any other armed function, so only the enabled state is refreshed.
    enableConfig();
  }
  
/**
 * check Modem parameter
 * <br>
 * call function to enable what item will be configed
 * <br>
 * @param e see description of the Java core package
 */
  void ckbModem_actionPerformed(ActionEvent e) 
  {
    // Modem also combines with any function, so it clears nothing.
    enableConfig();
  }
  
/**
 * Disable Configruation according to the parameter
 * <br>
 */
  static void enableConfig()
  {
    // Counts the armed checkboxes while it enables each armed box's value controls. For example,
    // with only Beeper armed the count is 1, Beeper's pair is enabled and both command buttons
    // turn on.
    int nCkbCount=0;
    // These three pairs are disabled up front, then set again below from their checkboxes.
    rbtnInitStart.setEnabled(false);
    rbtnInitStop.setEnabled(false);
    rbtnCheckStart.setEnabled(false);
    rbtnCheckStop.setEnabled(false);
    rbtnScrubStart.setEnabled(false);
    rbtnScrubStop.setEnabled(false);
    
    if (ckbBeeper.isSelected()){
      nCkbCount++;
      rbtnBeeperEn.setEnabled(true);
      rbtnBeeperDis.setEnabled(true);
    }//if (ckbBeeper.isSelected()){
    else{
      rbtnBeeperEn.setEnabled(false);
      rbtnBeeperDis.setEnabled(false);
    }
    try
    {
      // The combo is enabled exactly while Expand is armed, so a disk count can be chosen only for
      // an armed expand.
      if (ckbExpand.isSelected()){
        nCkbCount++;
        cobExpand.setEnabled(true);
      }//if (ckbExpand.isSelected()){
      else{
        cobExpand.setEnabled(false);
      }
    }
    catch(Exception e)
    {}
    
    if (ckbCheck.isSelected()){
      nCkbCount++;
      rbtnCheckStart.setEnabled(true);
      rbtnCheckStop.setEnabled(true);
    }//if (ckbCheck.isSelected()){
    else{
      rbtnCheckStart.setEnabled(false);
      rbtnCheckStop.setEnabled(false);
    }
    
    if (ckbModem.isSelected()){
      nCkbCount++;
      rbtnModemYes.setEnabled(true);
      rbtnModemNo.setEnabled(true);
    }//if (ckbModem.isSelected()){
    else{
      rbtnModemYes.setEnabled(false);
      rbtnModemNo.setEnabled(false);
    }
    
    if (ckbInit.isSelected()){
      nCkbCount++;
      rbtnInitStart.setEnabled(true);
      rbtnInitStop.setEnabled(true);
    }//if (ckbInit.isSelected()){
    else{
      rbtnInitStart.setEnabled(false);
      rbtnInitStop.setEnabled(false);
    }
    
    if (ckbScrubbing.isSelected()){
      nCkbCount++;
      rbtnScrubStart.setEnabled(true);
      rbtnScrubStop.setEnabled(true);
    }//if (ckbScrubbing.isSelected()){
    else{
      rbtnScrubStart.setEnabled(false);
      rbtnScrubStop.setEnabled(false);
    }
    
    // A count of zero means Submit would send nothing, so both command buttons are disabled. One
    // or more armed boxes enables them.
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
}

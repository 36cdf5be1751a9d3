/*
 * Swing panel for three IDE disk-mode settings: a DMA mode index from 0 to 5, LBA enable/disable
 * and Ultra DMA enable/disable. Each setting has its own checkbox, and only checked settings are
 * sent, through ParsingCmd, when Submit is pressed. The checkbox handlers call enableConfig, which
 * enables a setting's controls while its checkbox is ticked and enables Submit and Default while
 * at least one is ticked. Default fills a preset, and Submit sends each checked setting with up to
 * three attempts and then resets everything through setDisplay. Most widgets and all listeners are
 * static, so every instance shares them, and SysInfo.boScsiDevice set to true keeps the whole
 * panel disabled.
 */
package MelleVel;

import ElvaLio.MsgType;
import ElvaLio.ParsingCmd;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

public class FRAIDParamDiskModePanel extends JPanel
{
	GridBagLayout gridBagLayout1 = new GridBagLayout();
   static JButton btnDefault = new JButton();
   JPanel plCmd = new JPanel();
   public static JButton btnSubmit = new JButton();
   JScrollPane scpMain = new JScrollPane();
   /**
    * Combo items for the DMA mode; each item's text equals its index, and Submit sends the
    * selected index as the mode value.
    */
   static String idedmaStr[] = {"0","1","2","3","4","5"};
   ButtonGroup idelbabuttonGroup = new ButtonGroup();
   ButtonGroup ideultrabuttonGroup = new ButtonGroup();
   JPanel plMain = new JPanel();
   GridBagLayout gridBagLayout2 = new GridBagLayout();
   static JRadioButton rbtnUltraEn = new JRadioButton();
   JPanel ideultradmaPanel = new JPanel();
   static JCheckBox ckbDMA = new JCheckBox();
   GridBagLayout gridBagLayout5 = new GridBagLayout();
   GridBagLayout gridBagLayout4 = new GridBagLayout();
   static JCheckBox ckbLBA = new JCheckBox();
   GridBagLayout gridBagLayout3 = new GridBagLayout();
   JPanel idelbamodePanel = new JPanel();
   static JRadioButton rbtnLBADis = new JRadioButton();
   static JRadioButton rbtnLBAEn = new JRadioButton();
   JPanel plInner = new JPanel();
   static JRadioButton rbtnUltraDis = new JRadioButton();
   static JComboBox cobDMA = new JComboBox(idedmaStr);
   static JCheckBox ckbUltra = new JCheckBox();
   /**
    * Kept static so jbInit can detach the listener of an earlier construction before attaching a
    * new one bound to the current instance; on the first construction these fields are still null.
    */
   static FRAIDParamDiskModePanel_btnDefault_actionAdapter btnDefaultListener;
   static FRAIDParamDiskModePanel_btnSubmit_actionAdapter btnSubmitListener;
   static FRAIDParamDiskModePanel_ckbDMA_actionAdapter ckbDMAListener;
   static FRAIDParamDiskModePanel_ckbLBA_actionAdapter ckbLBAListener;
   static FRAIDParamDiskModePanel_ckbUltra_actionAdapter ckbUltraListener;

   /**
    * Any exception from jbInit is only printed, which can leave the panel partly built.
    */
   public FRAIDParamDiskModePanel()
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
    * Lays out the checkboxes in column 0 and their controls in column 1, with Submit and Default
    * in a row below. The checkbox enabled state is decided last, from the SCSI flag.
    */
   void jbInit() throws Exception
   {
      rbtnUltraDis.setEnabled(false);
      rbtnUltraEn.setEnabled(false);
      rbtnLBADis.setEnabled(false);
      rbtnLBAEn.setEnabled(false);
      btnDefault.setEnabled(false);
      btnDefault.setText("Default");
      // Removing the old listener before adding a new one leaves exactly one Default listener,
      // pointing at the newest panel, even when the panel is constructed again.
      btnDefault.removeActionListener(btnDefaultListener);
      btnDefaultListener = null;
      btnDefaultListener = new FRAIDParamDiskModePanel_btnDefault_actionAdapter(this);
      btnDefault.addActionListener(btnDefaultListener);
      this.setLayout(gridBagLayout1);
      btnSubmit.setEnabled(false);
      btnSubmit.setToolTipText("");
      btnSubmit.setText("Submit");
      btnSubmit.removeActionListener(btnSubmitListener);
      btnSubmitListener = null;
      btnSubmitListener = new FRAIDParamDiskModePanel_btnSubmit_actionAdapter(this);
      btnSubmit.addActionListener(btnSubmitListener);
      plMain.setLayout(gridBagLayout2);
      rbtnUltraEn.setText("Enable");
      ideultradmaPanel.setLayout(gridBagLayout5);
      ckbDMA.setFont(new java.awt.Font("Dialog", 1, 12));
      ckbDMA.setText("IDE DMA Mode");
      ckbDMA.removeActionListener(ckbDMAListener);
      ckbDMAListener = null;
      ckbDMAListener = new FRAIDParamDiskModePanel_ckbDMA_actionAdapter(this);
      ckbDMA.addActionListener(ckbDMAListener);
      ckbLBA.setFont(new java.awt.Font("Dialog", 1, 12));
      ckbLBA.setToolTipText("");
      ckbLBA.setText("IDE LBA Mode");
      ckbLBA.removeActionListener(ckbLBAListener);
      ckbLBAListener = null;
      ckbLBAListener = new FRAIDParamDiskModePanel_ckbLBA_actionAdapter(this);
      ckbLBA.addActionListener(ckbLBAListener);
      idelbamodePanel.setLayout(gridBagLayout4);
      rbtnLBADis.setText("Disable");
      rbtnLBAEn.setText("Enable");
      plInner.setLayout(gridBagLayout3);
      plInner.setOpaque(false);
      rbtnUltraDis.setText("Disable");
      ckbUltra.setFont(new java.awt.Font("Dialog", 1, 12));
      ckbUltra.setText("IDE Ultra DMA");
      ckbUltra.removeActionListener(ckbUltraListener);
      ckbUltraListener = null;
      ckbUltraListener = new FRAIDParamDiskModePanel_ckbUltra_actionAdapter(this);
      ckbUltra.addActionListener(ckbUltraListener);
      plCmd.add(btnSubmit, null);
      plCmd.add(btnDefault, null);
      // The scroll pane takes all the extra space (weights 1.0). The command row at row 1 keeps
      // its preferred size and sits in the bottom-right corner.
      this.add(scpMain, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
      scpMain.getViewport().add(plMain, null);
      plMain.add(plInner,   new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));
      plInner.add(ckbDMA,     new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      plInner.add(ckbLBA,        new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
      plInner.add(ckbUltra,     new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
      plInner.add(cobDMA,       new GridBagConstraints(1, 0, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
      plInner.add(idelbamodePanel,  new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
      idelbamodePanel.add(rbtnLBAEn,   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      idelbamodePanel.add(rbtnLBADis, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      plInner.add(ideultradmaPanel,     new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
      ideultradmaPanel.add(rbtnUltraEn,  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      ideultradmaPanel.add(rbtnUltraDis,   new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      this.add(plCmd, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
      // The groups make Enable and Disable mutually exclusive within each setting.
      idelbabuttonGroup.add(rbtnLBAEn);
      idelbabuttonGroup.add(rbtnLBADis);
      ideultrabuttonGroup.add(rbtnUltraEn);
      ideultrabuttonGroup.add(rbtnUltraDis);

      // setDisplay resets every selection first. The branch below then overrides the enabled
      // state: a SCSI device disables all checkboxes and both buttons, otherwise the checkboxes
      // become usable.
      setDisplay();
      if(SysInfo.boScsiDevice == true)
      {
         btnSubmit.setEnabled(false);
         btnDefault.setEnabled(false);
         ckbDMA.setEnabled(false);
         ckbLBA.setEnabled(false);
         ckbUltra.setEnabled(false);
      }
      else
      {
         ckbDMA.setEnabled(true);
         ckbLBA.setEnabled(true);
         ckbUltra.setEnabled(true);
      }
   }

   /**
    * Returns the panel to its blank state: no checkbox ticked, no combo item and no radio
    * selected. For non-SCSI devices, enableConfig then runs with nothing ticked, which disables
    * the combo, all radios, Submit and Default. Submit also calls this after sending.
    */
   public static void setDisplay()
   {
      unCheck();
      if(!SysInfo.boScsiDevice)
         enableConfig();
      cobDMA.setEnabled(false);
      cobDMA.setSelectedIndex(-1);
      // Deselecting a grouped radio button directly leaves it selected, so clearGroup is what
      // actually clears the Enable/Disable choice.
      rbtnLBAEn.setSelected(false);
      rbtnLBADis.setSelected(false);
      rbtnUltraEn.setSelected(false);
      rbtnUltraDis.setSelected(false);
      clearGroup(rbtnLBAEn);
      clearGroup(rbtnUltraEn);
   }

   /**
    * Finds the ButtonGroup through the button's model and clears its selection. A button outside
    * any group has a null group and is left untouched.
    */
   private static void clearGroup(JRadioButton rbtn)
   {
      ButtonGroup group = ((DefaultButtonModel)rbtn.getModel()).getGroup();
      if(group != null)
         group.clearSelection();
   }

   /**
    * Clears only the checkbox ticks. Enabled states are not updated here, so callers follow with
    * enableConfig.
    */
   static void unCheck()
   {
      ckbDMA.setSelected(false);
      ckbLBA.setSelected(false);
      ckbUltra.setSelected(false);
   }

   /**
    * True when at least one of the three checkboxes is ticked. For example, with only LBA ticked,
    * nCount is 1 and the result is true.
    */
   boolean isCheck()
   {
      int nCount= 0;
      if(ckbDMA.isSelected())
         nCount++;
      if(ckbLBA.isSelected())
         nCount++;
      if(ckbUltra.isSelected())
         nCount++;

      if(nCount==0)
         return false;
      else
         return true;
   }

   /**
    * unCheck followed by enableConfig disables every control and both buttons. The preset values
    * (DMA index 5, LBA Enable, Ultra Enable) are then written into those disabled controls.
    * Ticking a checkbox later re-enables its control with the preset intact, because enableConfig
    * never changes selections.
    */
   void btnDefault_actionPerformed(ActionEvent e)
   {
      unCheck();
      enableConfig();
      cobDMA.setSelectedIndex(5);
      rbtnLBAEn.setSelected(true);
      rbtnUltraEn.setSelected(true);
   }

   /**
    * Sends the checked settings in a fixed order: DMA, then LBA, then Ultra DMA. Nothing is sent
    * when no checkbox is ticked.
    */
   void btnSubmit_actionPerformed(ActionEvent e)
   {
      setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
      //===== Var. decleration =====
      boolean skipFlag=false;
      int counter=0;
      int resultCmd=0;
      boolean tmpBool=false;
      int tmpVal=0;
      //===== Main partial =====
      if(isCheck()==true)
      {
         if(ckbDMA.isSelected())
         {
            //Set IDE DMA Mode
            skipFlag=false;
            counter=0;
            // Retries until a call returns 1 or three calls fail. Example: results 0, 0, 1 take
            // counter to 1, then 2, and the third call succeeds and logs once. Results 0, 0, 0
            // bring counter to 3, which logs the failure and shows the ActionFail dialog.
            while(!skipFlag)
            {
               tmpVal = cobDMA.getSelectedIndex();
               // With no combo item selected (index -1), the loop exits without sending a command
               // or printing a message.
               if(tmpVal==-1)
                  break;
               resultCmd = ParsingCmd.setIDEDMAMode(tmpVal);
               if(resultCmd==1)
               {
                  skipFlag=true;
                  MsgType.PrintMsgArea.printInteger(resultCmd,"RAID Params","IDE DMA Mode",tmpVal);
               }
               else
                  counter++;
               if(counter==3)
               {
                  skipFlag=true;
                  counter=0;
                  MsgType.PrintMsgArea.printInteger(resultCmd,"RAID Params","IDE DMA Mode",tmpVal);
                  MsgType.PrintMsgDialog("ActionFail","Set IDE DMA Mode Command Fail",getSize(),getLocation());
               }
            }
         }

         if(ckbLBA.isSelected())
         {
            //Set IDE LBA Mode
            skipFlag=false;
            counter=0;
            while(!skipFlag)
            {
               // If neither radio button is selected, the loop breaks and no LBA command is sent.
               if(rbtnLBAEn.isSelected())
                  tmpBool=true;
               else if(rbtnLBADis.isSelected())
                  tmpBool=false;
               else
                  break;
               resultCmd = ParsingCmd.setIDELBAMode(tmpBool);
               if(resultCmd==1)
               {
                  skipFlag=true;
                  MsgType.PrintMsgArea.printEnableorDisable(resultCmd,"RAID Params","IDE LBA Mode",tmpBool);
               }
               else
                  counter++;
               if(counter==3)
               {
                  skipFlag=true;
                  counter=0;
                  MsgType.PrintMsgArea.printEnableorDisable(resultCmd,"RAID Params","IDE LBA Mode",tmpBool);
                  MsgType.PrintMsgDialog("ActionFail","Set IDE LBA Mode Command Fail",getSize(),getLocation());
               }
            }
         }

         if(ckbUltra.isSelected())
         {
            //Set IDE Ultra DMA Mode
            skipFlag=false;
            counter=0;
            while(!skipFlag)
            {
               // As with LBA, no command is sent unless Enable or Disable is chosen.
               if(rbtnUltraEn.isSelected())
                  tmpBool=true;
               else if(rbtnUltraDis.isSelected())
                  tmpBool=false;
               else
                  break;
               resultCmd = ParsingCmd.setIDEUltraMode(tmpBool);
               if(resultCmd==1)
               {
                  skipFlag=true;
                  MsgType.PrintMsgArea.printEnableorDisable(resultCmd,"RAID Params","IDE Ultra DMA",tmpBool);
               }
               else
                  counter++;
               if(counter==3)
               {
                  skipFlag=true;
                  counter=0;
                  MsgType.PrintMsgArea.printEnableorDisable(resultCmd,"RAID Params","IDE Ultra DMA",tmpBool);
                  MsgType.PrintMsgDialog("ActionFail","Set IDE Ultra DMA Command Fail",getSize(),getLocation());
               }
            }
         }
         // Resets the panel whether the commands succeeded or failed, so every submission starts
         // from nothing ticked.
         setDisplay();
      }
      setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
   }

   /**
    * Each checkbox handler only recomputes the enabled states; the settings themselves are
    * untouched until Submit is pressed.
    */
   void ckbDMA_actionPerformed(ActionEvent e)
   {
      enableConfig();
   }

   void ckbLBA_actionPerformed(ActionEvent e)
   {
      enableConfig();
   }

   void ckbUltra_actionPerformed(ActionEvent e)
   {
      enableConfig();
   }

   /**
    * Ties each control's enabled state to its checkbox, and enables Submit and Default together
    * only when at least one box is ticked. Example: with only Ultra ticked, the combo and LBA
    * radios are disabled, the Ultra radios are enabled, nCkbCount is 1 and both buttons are
    * enabled.
    */
   static void enableConfig()
   {
      int nCkbCount=0;
      if(ckbDMA.isSelected())
      {
         nCkbCount++;
         cobDMA.setEnabled(true);
      }
      else
         cobDMA.setEnabled(false);

      if(ckbLBA.isSelected())
      {
         nCkbCount++;
         rbtnLBADis.setEnabled(true);
         rbtnLBAEn.setEnabled(true);
      }
      else
      {
         rbtnLBADis.setEnabled(false);
         rbtnLBAEn.setEnabled(false);
      }

      if(ckbUltra.isSelected())
      {
         nCkbCount++;
         rbtnUltraDis.setEnabled(true);
         rbtnUltraEn.setEnabled(true);
      }
      else
      {
         rbtnUltraDis.setEnabled(false);
         rbtnUltraEn.setEnabled(false);
      }

      if(nCkbCount==0)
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

/*
 * Shows a Swing panel with four check boxes (update NVRAM, erase NVRAM, restart, shutdown) and a
 * Submit button. Ticking one box clears the other three. Submit is enabled only while a box is
 * ticked. The controls and their listeners are static, so every panel instance shares them, and
 * each new panel rebinds the listeners to itself. On Submit, each selected command is sent through
 * ParsingCmd and retried up to three times. Restart and shutdown first need ChcekArrayStatus to
 * pass. When SysInfo.boScsiDevice is set, every control is disabled.
 */
package MelleVel;

import ElvaLio.DeviceIdentify;
import ElvaLio.MainController;
import ElvaLio.MsgType;
import ElvaLio.ParsingCmd;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class FNVRAMGeneralPanel extends JPanel {
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JScrollPane scpMain=new JScrollPane();
  JPanel plCmd = new JPanel();
  JPanel plMain=new JPanel();
  JPanel plInner=new JPanel();
  /**
   * Static, so all panel instances share these components and the static setDisplay, unCheck and
   * enableConfig can reach them without an instance.
   */
  static JCheckBox ckbErase = new JCheckBox();
  static JCheckBox ckbUpdate = new JCheckBox();
  static JCheckBox ckbRestart = new JCheckBox();
  static JCheckBox ckbShutdown = new JCheckBox();
  public static JButton btnSubmit = new JButton();

  /**
   * Kept static so the next jbInit can detach the listener registered by the previous panel before
   * attaching its own.
   */
  static FNVRAMGeneralPanel_ckbErase_actionAdapter  ckbEraseListener=null;
  static FNVRAMGeneralPanel_ckbUpdate_actionAdapter  ckbUpdateListener=null;
  static FNVRAMGeneralPanel_ckbRestart_actionAdapter  ckbRestartListener=null;
  static FNVRAMGeneralPanel_ckbShutdown_actionAdapter  ckbShutdownListener=null;
  static FNVRAMGeneralPanel_btnSubmit_actionAdapter btnSubmitListener=null;
  /**
   * Filled on first use through loadClass; used only to resolve the info icon resource in the
   * shutdown message.
   */
  static Class mainFrameClass;

  public FNVRAMGeneralPanel() {
    try  {
      jbInit();
    }
    catch (Exception ex) {
              ex.printStackTrace();
    }
  }
  /**
   * Builds the layout and rebinds listeners. The scroll pane holds the check boxes, and a command
   * panel below it holds Submit.
   */
  void jbInit() throws Exception {
    this.setLayout(gridBagLayout1);
    plMain.setLayout(gridBagLayout2);
    plInner.setLayout(gridBagLayout3);
    ckbErase.setFont(new Font("Dialog", 1, 12));
    ckbErase.setText("Erase NVRAM");
    // Removing the old listener first keeps a second panel from leaving the earlier one attached,
    // which would run each handler twice per click.
    ckbErase.removeActionListener(ckbEraseListener);
    ckbEraseListener=null;
    ckbEraseListener=new FNVRAMGeneralPanel_ckbErase_actionAdapter(this);
    ckbErase.addActionListener(ckbEraseListener);
    ckbUpdate.setFont(new Font("Dialog", 1, 12));
    ckbUpdate.setText("Update NVRAM");
    ckbUpdate.removeActionListener(ckbUpdateListener);
    ckbUpdateListener=null;
    ckbUpdateListener=new FNVRAMGeneralPanel_ckbUpdate_actionAdapter(this);
    ckbUpdate.addActionListener(ckbUpdateListener);
    ckbRestart.setFont(new Font("Dialog", 1, 12));
    ckbRestart.setText("Restart");
    ckbRestart.removeActionListener(ckbRestartListener);
    ckbRestartListener=null;
    ckbRestartListener=new FNVRAMGeneralPanel_ckbRestart_actionAdapter(this);
    ckbRestart.addActionListener(ckbRestartListener);
    ckbShutdown.setFont(new Font("Dialog", 1, 12));
    ckbShutdown.setText("Shutdown");
    ckbShutdown.removeActionListener(ckbShutdownListener);
    ckbShutdownListener=null;
    ckbShutdownListener=new FNVRAMGeneralPanel_ckbShutdown_actionAdapter(this);
    ckbShutdown.addActionListener(ckbShutdownListener);
    // Starts disabled; enableConfig turns it on once a box is ticked.
    btnSubmit.setEnabled(false);
    btnSubmit.setToolTipText("");
    btnSubmit.setText("Submit");
    btnSubmit.removeActionListener(btnSubmitListener);
    btnSubmitListener=null;
    btnSubmitListener=new FNVRAMGeneralPanel_btnSubmit_actionAdapter(this);
    btnSubmit.addActionListener(btnSubmitListener);

    // The scroll pane takes all extra space (weights 1.0, fill BOTH), while the command panel sits
    // unweighted in row 1, anchored bottom right.
    this.add(scpMain, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
    this.add(plCmd, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 10, 10), 0, 0));
    plCmd.add(btnSubmit, null);

    scpMain.getViewport().add(plMain, null); 
    plMain.add(plInner, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));

    // Boxes stack in column 0, rows 0 to 3, with Update first; every box after the first gets a
    // 10-pixel top inset.
    plInner.add(ckbUpdate,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    plInner.add(ckbErase,new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
    plInner.add(ckbRestart,new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
    plInner.add(ckbShutdown,new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
   
    // Clears all selections. For non-SCSI devices it also recomputes Submit, which stays disabled
    // because nothing is ticked.
    setDisplay();
    // For SCSI devices every control, Submit included, is disabled, so nothing can be submitted
    // from this panel.
    if(SysInfo.boScsiDevice){
      btnSubmit.setEnabled(false);
      ckbErase.setEnabled(false);
      ckbRestart.setEnabled(false);
      ckbUpdate.setEnabled(false);
      ckbShutdown.setEnabled(false);
    }else{
      ckbErase.setEnabled(true);
      ckbRestart.setEnabled(true);
      ckbUpdate.setEnabled(true);
      ckbShutdown.setEnabled(true);
    }
  }
  /**
   * Clears all four boxes and, except for SCSI devices, recomputes the Submit state. It also runs
   * after each submit to reset the panel.
   */
  static public void setDisplay(){
    unCheck();
    if (!SysInfo.boScsiDevice) {
       enableConfig();
    }
   }
  static void unCheck() {
     ckbUpdate.setSelected(false);
     ckbErase.setSelected(false);
     ckbRestart.setSelected(false);
     ckbShutdown.setSelected(false);
   }
   /**
    * True when at least one box is selected; the count is only compared with zero.
    */
   boolean isCheck() {
     int nCount=0;
     if (ckbUpdate.isSelected()) nCount++;
     if (ckbErase.isSelected()) nCount++;
     if (ckbRestart.isSelected()) nCount++;
     if (ckbShutdown.isSelected()) nCount++;
          
     if(nCount==0) return false;
     else return true;
     
   }
   /**
    * Refreshes array data through MainController.getArrayInfo, then scans the first
    * DeviceIdentify.ArraySize entries of SysInfo.nArrayStatus. The first array with status 1 to 5
    * gets a dialog naming the operation and its percentage, and the method returns false. For
    * example, nArrayStatus[1]==2 at 40 percent shows "Array 2 : Rebuilding 40%". Status 0 and any
    * value outside 1 to 5 are passed over, and true is returned.
    */
   boolean ChcekArrayStatus() {
         MainController.getArrayInfo();
         String statusStr=null;
         for(int i=0;i<DeviceIdentify.ArraySize;i++){
              if(SysInfo.nArrayStatus[i]!=0){
                 switch(SysInfo.nArrayStatus[i]){
	            case 1:
                          statusStr=new String("Array "+(i+1)+" : Initialization "+SysInfo.nArrayStatusPercentage[i]+"%");
	                  JOptionPane.showMessageDialog(this,statusStr);                          
                          return false;
	            case 2:
                          statusStr=new String("Array "+(i+1)+" : Rebuilding "+SysInfo.nArrayStatusPercentage[i]+"%");
	                  JOptionPane.showMessageDialog(this,statusStr);
                          return false;
	            case 3:
                          statusStr=new String("Array "+(i+1)+" : Checking "+SysInfo.nArrayStatusPercentage[i]+"%");
	                  JOptionPane.showMessageDialog(this,statusStr);
                          return false;
	            case 4:
                          statusStr=new String("Array "+(i+1)+" : Expanding "+SysInfo.nArrayStatusPercentage[i]+"%");
	                  JOptionPane.showMessageDialog(this,statusStr);
                          return false;
	            case 5:
                          statusStr=new String("Array "+(i+1)+" : Scrubbing "+SysInfo.nArrayStatusPercentage[i]+"%");
	                  JOptionPane.showMessageDialog(this,statusStr);
                          return false;
                 }
              } //End of if
         }//End of for
           return true;
   }
   
   //Submit
   // Restart and shutdown are skipped while any array is still busy.
   // Each command is retried up to three times before reporting a failure.
   void btnSubmit_actionPerformed(ActionEvent e) {
      // The wait cursor covers the whole sequence and is reset at the end, even when nothing was
      // ticked.
      this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
      boolean skipFlag=false;
      // A result of 1 is treated as success throughout; any other value counts as a failed
      // attempt.
      int resultCmd=1;
      int counter=0;
      if(isCheck()){
         // Commands are tried in the order update, erase, restart, shutdown. Since the boxes
         // exclude each other, normally only one runs.
         if(ckbUpdate.isSelected()){
            skipFlag=false;
            counter=0;
            // Loops until a result of 1 or a third failure. Results 0, 1 succeed on the second
            // try; results 0, 0, 0 log the last result and show a failure dialog.
            while(!skipFlag){
               resultCmd=ParsingCmd.setUpdateNVRAM(true);
               if(resultCmd==1) {
                  skipFlag=true;
                  MsgType.PrintMsgArea.printNoParam(resultCmd,"NVRAM","Update NVRAM");
               }
               else
                  counter++;

               // Success sets skipFlag without incrementing, so counter reaches 3 only through
               // three failures.
               if(counter==3){
                  skipFlag=true;
                  counter=0;
                  MsgType.PrintMsgArea.printNoParam(resultCmd,"NVRAM","Update NVRAM");
                  MsgType.PrintMsgDialog("ActionFail","Update NVRAM Command Fail",this.getSize(),this.getLocation());
               }
            }
         }
         if(ckbErase.isSelected()){
            skipFlag=false;
            counter=0;
            while(!skipFlag){
               resultCmd=ParsingCmd.setEraseNVRAM(true);
               if(resultCmd==1) {
                  skipFlag=true;
                  MsgType.PrintMsgArea.printNoParam(resultCmd,"NVRAM","Erase NVRAM");
               }
               else
                  counter++;
               if(counter==3){
                  skipFlag=true;
                  counter=0;
                  MsgType.PrintMsgArea.printNoParam(resultCmd,"NVRAM","Erase NVRAM");
                  MsgType.PrintMsgDialog("ActionFail","Erase NVRAM Command Fail",this.getSize(),this.getLocation());
               }
            }
         }
         if(ckbRestart.isSelected()){
            skipFlag=false;
            counter=0;
            // A busy array sets skipFlag before the loop, so restart is never sent and no failure
            // dialog appears; the status dialog is the only feedback.
            if(!ChcekArrayStatus()) skipFlag=true;
            while(!skipFlag){
               resultCmd=ParsingCmd.setRestartNVRAM(true);
               if(resultCmd==1) {
                  skipFlag=true;
                  MsgType.PrintMsgArea.printNoParam(resultCmd,"NVRAM","Restart");
                  // Only when SearchTree holds a non-empty IP string does a modal wait dialog
                  // appear. Once it closes, the device data is fetched again.
                  if ((SearchTree.GetIPStr().length()!=0))
                  {
                    DialogWaitForRestart dlg=new DialogWaitForRestart(SysInfo.nMemSize);
                    Dimension dlgSize = dlg.getPreferredSize();
                    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    				Point loc = this.getLocation();
    				// Centres on the screen, then shifts by the panel location. For example, a
    				// 1280-wide screen, a 400-wide dialog and loc.x 20 give x = 460.
    				dlg.setLocation((screenSize.width - dlgSize.width) / 2 + loc.x, (screenSize.height - dlgSize.height) / 2 + loc.y);
                    dlg.setModal(true);
                    dlg.pack();
                    // The dialog is modal, so this call blocks until it closes, and only then are
                    // the device data reloaded.
                    dlg.show();
                    dlg = null;
                    SearchTree.ReGetDeviceData();
                   SearchTree.setParentLoc();
                  }


               }
               else
                  counter++;
               if(counter==3){
                  skipFlag=true;
                  counter=0;
                  MsgType.PrintMsgArea.printNoParam(resultCmd,"NVRAM","Restart");
                  MsgType.PrintMsgDialog("ActionFail","Restart NVRAM Command Fail",this.getSize(),this.getLocation());
               }
            }
         }
         if(ckbShutdown.isSelected()){
            skipFlag=false;
            counter=0;
            // As with restart, a busy array skips shutdown entirely.
            if(!ChcekArrayStatus()) skipFlag=true;
            while(!skipFlag){
               resultCmd=ParsingCmd.setShutdown(true);
               if(resultCmd==1) {
                  skipFlag=true;
                  MsgType.PrintMsgArea.printNoParam(resultCmd,"NVRAM","Shutdown");
                  // The icon is resolved relative to MainFrame; the class is looked up once and
                  // cached in mainFrameClass.
                  JOptionPane.showMessageDialog(this,"The system had shutdown!\t\nYou should research all devices on LAN","Information", JOptionPane.PLAIN_MESSAGE,new ImageIcon((mainFrameClass==null ? (mainFrameClass=loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/icon_info.gif")));
               }
               else
                  counter++;
               if(counter==3){
                  skipFlag=true;
                  counter=0;
                  MsgType.PrintMsgArea.printNoParam(resultCmd,"NVRAM","Shutdown");
                  MsgType.PrintMsgDialog("ActionFail","Shutdown Command Fail",this.getSize(),this.getLocation());
               }
            }
         }

         // Clearing the selections after submit also leaves Submit disabled again for non-SCSI
         // devices.
         setDisplay();
      }
      this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
   }
  ///////////event listeners////////
  void btnDefault_actionPerformed(ActionEvent e) {
    unCheck();
    enableConfig();
  }
  
  /**
   * Ticking clears the other three boxes so that at most one command is chosen. Unticking leaves
   * them alone, and enableConfig then disables Submit.
   */
  void ckbUpdate_actionPerformed(ActionEvent e) {
    if(ckbUpdate.isSelected()){
       ckbErase.setSelected(false);
       ckbRestart.setSelected(false);
       ckbShutdown.setSelected(false);
    }
    enableConfig();
  }
  /**
   * Same exclusion rule as the update box, applied to erase.
   */
  void ckbErase_actionPerformed(ActionEvent e) {
    if(ckbErase.isSelected()){
       ckbUpdate.setSelected(false);
       ckbRestart.setSelected(false);
       ckbShutdown.setSelected(false);
    }
    enableConfig();   
  }
   /**
    * Same exclusion rule as the update box, applied to restart.
    */
   void ckbRestart_actionPerformed(ActionEvent e) {
    if(ckbRestart.isSelected()){
       ckbUpdate.setSelected(false);
       ckbErase.setSelected(false);
       ckbShutdown.setSelected(false);
    }
    enableConfig();

  }
   /**
    * Same exclusion rule as the update box, applied to shutdown.
    */
   void ckbShutdown_actionPerformed(ActionEvent e) {
    if(ckbShutdown.isSelected()){
       ckbUpdate.setSelected(false);
       ckbErase.setSelected(false);
       ckbRestart.setSelected(false);
    }
    enableConfig();
  }
   /**
    * Enables Submit when at least one box is selected and disables it otherwise, by the same count
    * isCheck uses.
    */
   static void enableConfig() {
      int nCkbCount=0;
      if(ckbUpdate.isSelected()) nCkbCount++;
      if(ckbErase.isSelected()) nCkbCount++;
      if(ckbRestart.isSelected()) nCkbCount++;
      if(ckbShutdown.isSelected()) nCkbCount++;
      
      if(nCkbCount==0) btnSubmit.setEnabled(false);
      else
			btnSubmit.setEnabled(true);
   }
   
	/**
	 * Wraps Class.forName and turns the checked ClassNotFoundException into a
	 * NoClassDefFoundError, so the call can sit inside the icon expression.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}

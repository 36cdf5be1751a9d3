/*
 * Builds a Swing panel that turns LUN masking support on or off for two FCAL ports and sends the
 * choice to the device. jbInit loads each port's setting from SysInfo into portFlag (the pending
 * choice) and devFlag (the device state), then lays out a Set Now checkbox, one row per port with
 * a checkbox and Enabled/Disabled radios, and a Submit button. Controls unlock in order: Set Now
 * enables the port checkboxes, a port checkbox enables its radios, and a radio click enables
 * Submit when a checked port differs from devFlag. Submit sends each checked port's portFlag
 * through ParsingCmd.setLunMaskEn with retries, then resets the controls.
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

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

public class FFCALLunMaskPanel extends JPanel
{

    GridBagLayout gridBagLayout1=new GridBagLayout();
    JPanel SetPanel=new JPanel();
    JCheckBox chkSetNow=new JCheckBox();
    GridBagLayout gridBagLayout2=new GridBagLayout();
    JScrollPane jScrollPane1=new JScrollPane();
    JPanel cmdPanel=new JPanel();
    JButton submitBtn = new JButton();

    JPanel mainPanel=new JPanel();
    GridBagLayout mainLayout=new GridBagLayout();
    JPanel innerPanel=new JPanel();
    GridBagLayout innerLayout=new GridBagLayout();

    /**
     * Per-port arrays of length 2; index 0 is Port1 and index 1 is Port2, matching the port number
     * i+1 shown in messages.
     */
    JPanel ItemPanel[]=new JPanel[ 2 ];
    GridBagLayout ItemPanelLayout[]=new GridBagLayout[ 2 ];
    JCheckBox ckbConfig[]=new JCheckBox[ 2 ];
    /**
     * The Enabled and Disabled buttons of a row are not in a ButtonGroup, so the radio handlers
     * select one and clear the other by hand to keep them exclusive.
     */
    JRadioButton rbtnEnabled[]=new JRadioButton[ 2 ];
    JRadioButton rbtnDisabled[]=new JRadioButton[ 2 ];

    /**
     * Pending choice per port, true meaning enabled; it starts from SysInfo, is updated by each
     * radio click, and is the value that submit sends.
     */
    private boolean [] portFlag=new boolean[2];
    /**
     * Setting per port as last known on the device, true meaning enabled.
     */
    private boolean [] devFlag=new boolean[2];
    /**
     * Set by each radio handler to whether the click flipped that port's pending choice, and
     * passed on to UIStatus.
     */
    private boolean IsChanged;

    /**
     * Errors from jbInit are printed and swallowed, so a failure leaves a partly built panel
     * instead of throwing from the constructor.
     */
    public FFCALLunMaskPanel()
    {
        try
        {
            jbInit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    void jbInit() throws Exception

    {
        // SysInfo holds 1 for enabled; any other value, including 0, reads as disabled. portFlag
        // and devFlag start equal, so nothing is pending until a radio click.
        if (SysInfo.nPriFCALEnLunMask==1)
            portFlag[0]=true;
        else
            portFlag[0]=false;
        if (SysInfo.nSecFCALEnLunMask==1)
            portFlag[1]=true;
        else
            portFlag[1]=false;
        devFlag[0]=portFlag[0];
        devFlag[1]=portFlag[1];
        this.setLayout(gridBagLayout1);
        chkSetNow.setFont(new java.awt.Font("Dialog", 1, 12));
        chkSetNow.setToolTipText("");
        chkSetNow.setText("Set Supporting Lun Masking Now");
        // The listener fields are static and shared by every panel; each construction drops the
        // old reference (removing it from this new checkbox does nothing) and stores a fresh
        // adapter bound to this instance.
        chkSetNow.removeActionListener(chkSetNowListener);
        chkSetNowListener=null;
        chkSetNowListener= new FFCALLunMaskPanel_chkSetNow_actionAdapter(this);
        chkSetNow.addActionListener(chkSetNowListener);
        chkSetNow.setSelected(false);
        SetPanel.setLayout(gridBagLayout2);
        mainPanel.setLayout(mainLayout);
        innerPanel.setLayout(innerLayout);

        // Submit starts disabled and is only turned on later by UIStatus.
        submitBtn.setEnabled(false);
        submitBtn.setText("Submit");
        submitBtn.removeActionListener(submitBtnListener);
        submitBtnListener=null;
        submitBtnListener= new FFCALLunMaskPanel_submitBtn_actionAdapter(this);
        submitBtn.addActionListener(submitBtnListener);

        this.add(SetPanel, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), -1, 0));
        SetPanel.add(chkSetNow, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 4), 0, 0));

        ckbConfig[0]=new JCheckBox();
        ckbConfig[0].setFont(new java.awt.Font("Dialog", 1, 12));
        ckbConfig[0].setText("Visible for All Hosts on Port1: ");
        // Port checkboxes start disabled and stay so until Set Now is checked.
        ckbConfig[0].setEnabled(false);
        ckbConfig[0].removeActionListener(ckbConfig0Listener);
        ckbConfig0Listener=null;
        ckbConfig0Listener= new FFCALLunMaskPanel_ckbConfig0_actionAdapter(this);
        ckbConfig[0].addActionListener( ckbConfig0Listener );

        ckbConfig[1]=new JCheckBox();
        ckbConfig[1].setFont(new java.awt.Font("Dialog", 1, 12));
        ckbConfig[1].setText("Visible for All Hosts on Port2: ");
        ckbConfig[1].setEnabled(false);
        ckbConfig[1].removeActionListener(ckbConfig1Listener);
        ckbConfig1Listener=null;
        ckbConfig1Listener=new FFCALLunMaskPanel_ckbConfig1_actionAdapter(this);
        ckbConfig[1].addActionListener( ckbConfig1Listener );

        for (int i=0;i<2;i++)
        {
            ItemPanel[i]=new JPanel();
            ItemPanelLayout[i]=new GridBagLayout();
            ItemPanel[i].setLayout(ItemPanelLayout[i]);
            ItemPanel[ i ].setBorder(BorderFactory.createEtchedBorder());
            ItemPanel[i].add(ckbConfig[i],
          new GridBagConstraints(0, 0, 1, 1, 0, 0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10
            , 10, 10, 30), 0, 0));
            rbtnEnabled[i] = new JRadioButton();
            rbtnEnabled[i].setFont(new java.awt.Font("Dialog", 1, 12));
            rbtnEnabled[i].setText("Enabled.");
            rbtnEnabled[i].setEnabled(false);
            rbtnDisabled[i] = new JRadioButton();
                rbtnDisabled[ i ].setFont(new java.awt.Font("Dialog", 1, 12));
            rbtnDisabled[i].setText("Disabled.");
            rbtnDisabled[i].setEnabled(false);
            ItemPanel[ i ].add(rbtnEnabled[i],
          new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10
            , 10, 10, 10), 0, 0));
            ItemPanel[i].add(rbtnDisabled[i],
                             new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                                                    GridBagConstraints.CENTER,
                                                    GridBagConstraints.NONE,
                                                    new Insets(10, 10, 10, 10),
                                                    0, 0));
            // Row i of innerPanel holds port i's item panel; innerPanel is added to mainPanel on
            // both passes, and since Swing first removes a child from its current parent, it ends
            // up there once.
            innerPanel.add( ItemPanel[ i ], new GridBagConstraints(0, i, 1, 1, 0.0, 0.0
                                                                 , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 0, 10, 0), 0, 0));
            mainPanel.add( innerPanel, new GridBagConstraints( 1, 1, 1, 1, 1, 1
                                                             , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(10, 10, 10, 10), 0, 0));
        }
        rbtnEnabled[0].removeActionListener(rbtnEnabled0Listener);
        rbtnEnabled0Listener=null;
        rbtnEnabled0Listener= new FFCALLunMaskPanel_rbtnEnabled0_actionAdapter(this);
        rbtnEnabled[0].addActionListener(rbtnEnabled0Listener );
        rbtnEnabled[1].removeActionListener(rbtnEnabled1Listener);
        rbtnEnabled1Listener=null;
        rbtnEnabled1Listener= new FFCALLunMaskPanel_rbtnEnabled1_actionAdapter(this);
        rbtnEnabled[1].addActionListener(rbtnEnabled1Listener );
        rbtnDisabled[0].removeActionListener(rbtnDisabled0Listener);
        rbtnDisabled0Listener=null;
        rbtnDisabled0Listener= new FFCALLunMaskPanel_rbtnDisabled0_actionAdapter(this);
        rbtnDisabled[0].addActionListener(rbtnDisabled0Listener );
        rbtnDisabled[1].removeActionListener(rbtnDisabled1Listener);
        rbtnDisabled1Listener=null;
        rbtnDisabled1Listener= new FFCALLunMaskPanel_rbtnDisabled1_actionAdapter(this);
        rbtnDisabled[1].addActionListener(rbtnDisabled1Listener );
        // mainPanel sits in the scroll pane, which takes the spare space (weights 1.0, fill BOTH),
        // while cmdPanel with Submit stays at the bottom right.
        this.jScrollPane1.getViewport().add(mainPanel,null);
        this.add(jScrollPane1, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                                                    , GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10,10,10,10), 0, 0));
        this.add( cmdPanel,new GridBagConstraints(0, 2, 1, 1, 0, 0
                                                  ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0,0,5,5), 0, 0));

        cmdPanel.add( submitBtn, null );
        // On open the radios show the loaded setting: Enabled is selected exactly when portFlag is
        // true, Disabled otherwise.
        for (int i=0;i<2;i++)
        {
          if(portFlag[ i ])
          {
              rbtnEnabled[i].setSelected(true);
              rbtnDisabled[i].setSelected(false);
          }
          else
          {
              rbtnEnabled[i].setSelected(false);
              rbtnDisabled[ i ].setSelected(true);
          }
        }


        // For a SCSI device Set Now is disabled, so no port control can be unlocked and Submit
        // stays off.
        if (SysInfo.boScsiDevice)
        {
         this.chkSetNow.setEnabled(false);
         this.submitBtn.setEnabled(false);
        }
        else
         this.chkSetNow.setEnabled(true);
    }

    //FFCALLunMask panel interface
    //Adaptor implements
    //1. chkSetNowListener
    //2. submitBtnListener
    static FFCALLunMaskPanel_chkSetNow_actionAdapter chkSetNowListener;
    /**
     * Toggling Set Now only re-derives which port controls are usable, through setUIStatus.
     */
    void chkSetNow_actionPerformed(ActionEvent e)
    {
     this.setUIStatus();
    }

    /**
     * Checking Set Now only enables the two port checkboxes; their radios stay disabled until a
     * port checkbox is also selected. Unchecking clears both port checkboxes and disables all four
     * radios, so no port is marked for a later submit; radio selections and the Submit button are
     * left as they are.
     */
    void setUIStatus()
    {
     if (this.chkSetNow.isSelected())
     {
        this.ckbConfig[0].setEnabled(true);
        this.ckbConfig[1].setEnabled(true);
     }
     else
     {
        this.ckbConfig[0].setEnabled(false);
        this.ckbConfig[0].setSelected(false);
        this.ckbConfig[1].setEnabled(false);
        this.ckbConfig[1].setSelected(false);
        this.rbtnEnabled[0].setEnabled(false);
        this.rbtnDisabled[0].setEnabled(false);
        this.rbtnEnabled[1].setEnabled(false);
        this.rbtnDisabled[1].setEnabled(false);
     }
    }

    /**
     * Static like chkSetNowListener; each jbInit replaces them with adapters bound to the newest
     * panel.
     */
    static FFCALLunMaskPanel_ckbConfig0_actionAdapter ckbConfig0Listener;
    static FFCALLunMaskPanel_ckbConfig1_actionAdapter ckbConfig1Listener;
    static FFCALLunMaskPanel_rbtnEnabled0_actionAdapter rbtnEnabled0Listener;
    static FFCALLunMaskPanel_rbtnEnabled1_actionAdapter rbtnEnabled1Listener;
    static FFCALLunMaskPanel_rbtnDisabled0_actionAdapter rbtnDisabled0Listener;
    static FFCALLunMaskPanel_rbtnDisabled1_actionAdapter rbtnDisabled1Listener;
    /**
     * Selecting a port checkbox unlocks that port's radios; clearing it locks them again without
     * changing which radio is selected.
     */
    void ckbConfig0_actionPerformed(ActionEvent e)
    {
     if (this.ckbConfig[0].isSelected())
     {
        this.rbtnEnabled[0].setEnabled(true);
        this.rbtnDisabled[0].setEnabled(true);
     }
     else
     {
        this.rbtnEnabled[0].setEnabled(false);
        this.rbtnDisabled[0].setEnabled(false);
     }

    }

    /**
     * Port 2 counterpart of ckbConfig0_actionPerformed, working on index 1.
     */
    void ckbConfig1_actionPerformed(ActionEvent e)
    {
     if (this.ckbConfig[1].isSelected())
     {
        this.rbtnEnabled[1].setEnabled(true);
        this.rbtnDisabled[1].setEnabled(true);
     }
     else
     {
        this.rbtnEnabled[1].setEnabled(false);
        this.rbtnDisabled[1].setEnabled(false);
     }

    }

    /**
     * IsChanged compares the click with the previous one. Submit follows UIStatus, which compares
     * both ports with the device.
     */
    void rbtnEnabled0_actionPerformed(ActionEvent e)
    {
      // Example: devFlag[0] false and port 1 checked; clicking Enabled selects it, IsChanged is
      // true because portFlag[0] was false, UIStatus sees true differing from false and enables
      // Submit, and portFlag[0] becomes true for the next submit.
      this.rbtnEnabled[0].setSelected(true);
      this.rbtnDisabled[0].setSelected(false);
      if (portFlag[0])
          IsChanged=false;
      else
       IsChanged=true;
      this.UIStatus(0,IsChanged);
      // portFlag is updated after UIStatus; UIStatus reads the radio selections, not portFlag, so
      // this order does not change its result.
      portFlag[0]=true;
    }

    /**
     * Port 2 counterpart of rbtnEnabled0_actionPerformed, working on index 1.
     */
    void rbtnEnabled1_actionPerformed(ActionEvent e)
    {
      this.rbtnEnabled[1].setSelected(true);
      this.rbtnDisabled[1].setSelected(false);
      if (portFlag[1])
       IsChanged=false;
      else
       IsChanged=true;
      this.UIStatus(1,IsChanged);
      portFlag[1]=true;
    }

    /**
     * Mirror of the Enabled handler: a click counts as a change only when the previous pending
     * choice was enabled, and the port's pending choice becomes false.
     */
    void rbtnDisabled0_actionPerformed(ActionEvent e)
    {
     this.rbtnEnabled[0].setSelected(false);
     this.rbtnDisabled[0].setSelected(true);
     if (portFlag[0])
      IsChanged=true;
     else
      IsChanged=false;
     this.UIStatus(0,IsChanged);
     portFlag[0]=false;
    }

    /**
     * Port 2 counterpart of rbtnDisabled0_actionPerformed, working on index 1.
     */
    void rbtnDisabled1_actionPerformed(ActionEvent e)
    {
     this.rbtnEnabled[1].setSelected(false);
     this.rbtnDisabled[1].setSelected(true);
     if (portFlag[1])
      IsChanged=true;
     else
       IsChanged=false;
     this.UIStatus(1,IsChanged);
     portFlag[1]=false;
    }

    /**
     * Submit is enabled only when some checked port has a choice that differs from the device.
     * Both ports are consulted.
     */
    private void UIStatus(int num,boolean fg)
    {
        // A port counts only while its checkbox is selected. Example: port 1 checked and matching
        // devFlag[0], port 2 checked with Enabled selected while devFlag[1] is false, so pending
        // becomes true and Submit is enabled.
        boolean pending=false;
        for (int i=0;i<2;i++)
            if (this.ckbConfig[ i ].isSelected() && this.rbtnEnabled[ i ].isSelected()!=devFlag[ i ])
                pending=true;
        this.submitBtn.setEnabled(pending);

    }

    static FFCALLunMaskPanel_submitBtn_actionAdapter submitBtnListener;
    void submitBtn_actionPerformed(ActionEvent e)
    {
      // The wait cursor stays for the whole run of commands below and is restored at the end.
      this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
      boolean skipFlag=false;
      int counter = 0;
      int resultCmd=1;
      int enValue=1;
      // Nothing is sent unless Set Now is checked, and then only ports whose checkbox is selected,
      // each with its pending portFlag value.
      if (this.chkSetNow.isSelected())
      {
      for (int i = 0; i < 2; i++)
        if (this.ckbConfig[i].isSelected())
        {
          skipFlag = false;
          counter = 0;
          // retry the command up to three times
          for (;!skipFlag; )
          {
            // A result of 1 is treated as success; any other value counts as one failed attempt.
            if (portFlag[i])
              resultCmd = ParsingCmd.setLunMaskEn(i, true);
            else
              resultCmd = ParsingCmd.setLunMaskEn(i, false);
            if (resultCmd == 1)
            {
              skipFlag = true;
              // devFlag follows portFlag only after a successful send, so later radio clicks are
              // compared with what the device accepted.
              devFlag[i] = portFlag[i];
              MsgType.PrintMsgArea.printEnableorDisable(resultCmd,
                  "FCAL Lun Mask",
                  "Port" + ( i + 1 ) + ": " +
                  "to set supporting Lun Masking", portFlag[i]);
            }
            else
            {
              counter++;
            }
            // Example: results 0, 0, 0 bring counter to 3 and end the loop with a failure message
            // and dialog; results 0, 1 end on the second attempt with counter at 1.
            if (counter == 3)
            {
              skipFlag = true;
              counter = 0;
              MsgType.PrintMsgArea.printEnableorDisable(resultCmd,
                  "FCAL Lun Mask",
                  "Port" + ( i + 1 ) + ": " +
                  "to set supporting Lun Masking",portFlag[i]);
              MsgType.PrintMsgDialog("ActionFail",
                  "To set FCAL Lun Mask -- Port" + ( i + 1 ) + ": Command Fail!",
                  this.getSize(),getLocation());
            }
          }
      }

      }
      // Afterwards Set Now is cleared and setUIStatus clears both port checkboxes and locks the
      // radios, so each new submit needs the unlock steps again.
      this.chkSetNow.setSelected(false);
      this.setUIStatus();
      this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
}

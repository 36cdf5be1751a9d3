/*
 * ActionListener that passes every action event on the disk-mode panel's Default button to that
 * panel's btnDefault_actionPerformed.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRAIDParamDiskModePanel_btnDefault_actionAdapter implements ActionListener
{
   FRAIDParamDiskModePanel adaptee;

   FRAIDParamDiskModePanel_btnDefault_actionAdapter(FRAIDParamDiskModePanel adaptee)
   {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e)
   {
      adaptee.btnDefault_actionPerformed(e);
   }
}

/*
 * Listener that passes each LBA checkbox action to ckbLBA_actionPerformed on the disk-mode panel,
 * which refreshes the enabled controls.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRAIDParamDiskModePanel_ckbLBA_actionAdapter implements ActionListener
{
   FRAIDParamDiskModePanel adaptee;

   FRAIDParamDiskModePanel_ckbLBA_actionAdapter(FRAIDParamDiskModePanel adaptee)
   {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e)
   {
      adaptee.ckbLBA_actionPerformed(e);
   }
}

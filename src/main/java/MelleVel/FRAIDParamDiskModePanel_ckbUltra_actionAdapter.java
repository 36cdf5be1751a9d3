/*
 * Listener that sends each Ultra DMA checkbox action to ckbUltra_actionPerformed on the disk-mode
 * panel, which recomputes which controls are enabled.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRAIDParamDiskModePanel_ckbUltra_actionAdapter implements ActionListener
{
   FRAIDParamDiskModePanel adaptee;

   FRAIDParamDiskModePanel_ckbUltra_actionAdapter(FRAIDParamDiskModePanel adaptee)
   {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e)
   {
      adaptee.ckbUltra_actionPerformed(e);
   }
}

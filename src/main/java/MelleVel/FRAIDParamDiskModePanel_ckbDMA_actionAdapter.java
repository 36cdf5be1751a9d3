/*
 * Listener that passes each DMA checkbox action to ckbDMA_actionPerformed on the disk-mode panel,
 * which refreshes the enabled controls.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRAIDParamDiskModePanel_ckbDMA_actionAdapter implements ActionListener
{
   FRAIDParamDiskModePanel adaptee;

   FRAIDParamDiskModePanel_ckbDMA_actionAdapter(FRAIDParamDiskModePanel adaptee)
   {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e)
   {
      adaptee.ckbDMA_actionPerformed(e);
   }
}

/*
 * Routes Submit button action events to the panel's btnSubmit_actionPerformed, which sends the
 * checked settings.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRAIDParamDiskModePanel_btnSubmit_actionAdapter implements ActionListener
{
   FRAIDParamDiskModePanel adaptee;

   FRAIDParamDiskModePanel_btnSubmit_actionAdapter(FRAIDParamDiskModePanel adaptee)
   {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e)
   {
      adaptee.btnSubmit_actionPerformed(e);
   }
}

/*
 * Forwards each action event from Port2's Disabled radio button to rbtnDisabled1_actionPerformed
 * on the FFCALLunMaskPanel instance given to the constructor, nothing more.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//FFCAL Lun Mask Disabled1 RadioBton listener
class FFCALLunMaskPanel_rbtnDisabled1_actionAdapter
     implements ActionListener
{
   FFCALLunMaskPanel adaptee;

   FFCALLunMaskPanel_rbtnDisabled1_actionAdapter(FFCALLunMaskPanel adaptee)
   {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e)
   {
      adaptee.rbtnDisabled1_actionPerformed(e);
   }
}

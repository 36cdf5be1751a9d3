/*
 * Forwards each action event from Port1's Disabled radio button to rbtnDisabled0_actionPerformed
 * on the FFCALLunMaskPanel instance given to the constructor.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//FFCAL Lun Mask Disabled0 RadioBton listener
class FFCALLunMaskPanel_rbtnDisabled0_actionAdapter
    implements ActionListener
{
  FFCALLunMaskPanel adaptee;

  FFCALLunMaskPanel_rbtnDisabled0_actionAdapter(FFCALLunMaskPanel adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.rbtnDisabled0_actionPerformed(e);
  }
}

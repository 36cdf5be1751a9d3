/*
 * Forwards each action event from Port2's Enabled radio button to rbtnEnabled1_actionPerformed on
 * the FFCALLunMaskPanel instance given to the constructor.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//FFCAL Lun Mask Enabled1 RadioBton listener
class FFCALLunMaskPanel_rbtnEnabled1_actionAdapter
    implements ActionListener
{
  FFCALLunMaskPanel adaptee;

  FFCALLunMaskPanel_rbtnEnabled1_actionAdapter(FFCALLunMaskPanel adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.rbtnEnabled1_actionPerformed(e);
  }
}

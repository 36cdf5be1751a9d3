/*
 * Forwards each action event from Port1's Enabled radio button to rbtnEnabled0_actionPerformed on
 * the FFCALLunMaskPanel instance given to the constructor.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//FFCAL Lun Mask Enabled0 RadioBton listener
class FFCALLunMaskPanel_rbtnEnabled0_actionAdapter
    implements ActionListener
{
  FFCALLunMaskPanel adaptee;

  FFCALLunMaskPanel_rbtnEnabled0_actionAdapter(FFCALLunMaskPanel adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.rbtnEnabled0_actionPerformed(e);
  }
}

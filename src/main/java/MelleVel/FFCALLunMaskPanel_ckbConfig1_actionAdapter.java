/*
 * Forwards each action event from the Port2 checkbox to ckbConfig1_actionPerformed on the
 * FFCALLunMaskPanel instance given to the constructor.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//FFCAL Lun Mask Config1 checkbox listener
class FFCALLunMaskPanel_ckbConfig1_actionAdapter
    implements ActionListener
{
  FFCALLunMaskPanel adaptee;

  FFCALLunMaskPanel_ckbConfig1_actionAdapter(FFCALLunMaskPanel adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.ckbConfig1_actionPerformed(e);
  }
}

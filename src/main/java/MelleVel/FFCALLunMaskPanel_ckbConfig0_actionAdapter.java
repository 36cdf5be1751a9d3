/*
 * Forwards each action event from the Port1 checkbox to ckbConfig0_actionPerformed on the
 * FFCALLunMaskPanel instance given to the constructor.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//FFCAL Lun Mask Config0 checkbox listener
class FFCALLunMaskPanel_ckbConfig0_actionAdapter
    implements ActionListener
{
  FFCALLunMaskPanel adaptee;

  FFCALLunMaskPanel_ckbConfig0_actionAdapter(FFCALLunMaskPanel adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.ckbConfig0_actionPerformed(e);
  }
}

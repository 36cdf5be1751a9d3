/*
 * Forwards each action event from the Set Now checkbox to chkSetNow_actionPerformed on the
 * FFCALLunMaskPanel instance given to the constructor.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//FFCAL Lun Mask Select Set Now checkbox listener
class FFCALLunMaskPanel_chkSetNow_actionAdapter
    implements ActionListener
{
  FFCALLunMaskPanel adaptee;

  FFCALLunMaskPanel_chkSetNow_actionAdapter(FFCALLunMaskPanel adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.chkSetNow_actionPerformed(e);
  }
}

/*
 * Forwards each action event from the LUN mask Submit button to submitBtn_actionPerformed on the
 * FFCALLunMaskPanel instance given to the constructor.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//FFCAL Lun Mask Submit Button Listener
class FFCALLunMaskPanel_submitBtn_actionAdapter
    implements ActionListener
{
  FFCALLunMaskPanel adaptee;

  FFCALLunMaskPanel_submitBtn_actionAdapter(FFCALLunMaskPanel adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.submitBtn_actionPerformed(e);
  }
}

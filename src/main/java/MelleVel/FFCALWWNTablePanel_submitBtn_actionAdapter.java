/*
 * Forwards clicks on the Submit button to submitBtn_actionPerformed, which checks and sends each
 * selected host's value, then disarms the panel.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FFCALWWNTablePanel_submitBtn_actionAdapter implements ActionListener {
  FFCALWWNTablePanel adaptee;

  FFCALWWNTablePanel_submitBtn_actionAdapter(FFCALWWNTablePanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.submitBtn_actionPerformed(e);
  }
}

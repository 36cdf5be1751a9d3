/*
 * Forwards action events from the arming checkbox to chkSetNow_actionPerformed, which enables or
 * clears the host checkboxes and the Submit button.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FFCALWWNTablePanel_chkSetNow_actionAdapter implements ActionListener {
  FFCALWWNTablePanel adaptee;

  FFCALWWNTablePanel_chkSetNow_actionAdapter(FFCALWWNTablePanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.chkSetNow_actionPerformed(e);
  }
}

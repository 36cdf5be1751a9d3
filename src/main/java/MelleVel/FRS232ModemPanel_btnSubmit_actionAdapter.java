/*
 * Passes every action event it receives to btnSubmit_actionPerformed on the FRS232ModemPanel
 * supplied at construction, so the panel itself handles the event.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRS232ModemPanel_btnSubmit_actionAdapter implements ActionListener {
  FRS232ModemPanel adaptee;

  FRS232ModemPanel_btnSubmit_actionAdapter(FRS232ModemPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnSubmit_actionPerformed(e);
  }
}

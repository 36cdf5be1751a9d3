/*
 * Passes each ActionEvent it receives, unchanged, to btnDefault_actionPerformed on the
 * FRS232ModemPanel given to its constructor.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRS232ModemPanel_btnDefault_actionAdapter implements ActionListener {
  FRS232ModemPanel adaptee;

  FRS232ModemPanel_btnDefault_actionAdapter(FRS232ModemPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnDefault_actionPerformed(e);
  }
}

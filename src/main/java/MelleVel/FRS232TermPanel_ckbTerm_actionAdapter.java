/*
 * Passes every action event it receives to ckbTerm_actionPerformed on the FRS232TermPanel given to
 * its constructor, which then runs enableConfig.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRS232TermPanel_ckbTerm_actionAdapter implements ActionListener {
  FRS232TermPanel adaptee;

  FRS232TermPanel_ckbTerm_actionAdapter(FRS232TermPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.ckbTerm_actionPerformed(e);
  }
}

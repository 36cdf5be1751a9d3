/*
 * Passes every action event it receives to btnSubmit_actionPerformed on the FRS232TermPanel given
 * to its constructor. FRS232TermPanel.jbInit creates and registers it.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRS232TermPanel_btnSubmit_actionAdapter implements ActionListener {
  FRS232TermPanel adaptee;

  FRS232TermPanel_btnSubmit_actionAdapter(FRS232TermPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnSubmit_actionPerformed(e);
  }
}

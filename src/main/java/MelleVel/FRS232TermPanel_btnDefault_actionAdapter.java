/*
 * Passes every action event it receives to btnDefault_actionPerformed on the FRS232TermPanel given
 * to its constructor, keeping the handling logic in the panel.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRS232TermPanel_btnDefault_actionAdapter implements ActionListener {
  FRS232TermPanel adaptee;

  FRS232TermPanel_btnDefault_actionAdapter(FRS232TermPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnDefault_actionPerformed(e);
  }
}

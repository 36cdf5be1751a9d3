/*
 * Forwards each action event from the Submit button to the panel's btnSubmit_actionPerformed,
 * which sends the commands for the ticked groups.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FSysDiskPanel_btnSubmit_actionAdapter implements ActionListener{
FSysDiskPanel adaptee;

  FSysDiskPanel_btnSubmit_actionAdapter(FSysDiskPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnSubmit_actionPerformed(e);
  }
}

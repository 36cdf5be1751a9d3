/*
 * Forwards each action event from the Default button to the panel's btnDefault_actionPerformed,
 * which clears the ticks and disables every option group.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FSysDiskPanel_btnDefault_actionAdapter implements ActionListener{
FSysDiskPanel adaptee;

  FSysDiskPanel_btnDefault_actionAdapter(FSysDiskPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnDefault_actionPerformed(e);
  }
}

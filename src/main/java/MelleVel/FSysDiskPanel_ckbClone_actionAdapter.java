/*
 * Forwards each action event from the Disk Cloning checkbox to the panel's handler, which updates
 * the buttons and the cloning controls.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FSysDiskPanel_ckbClone_actionAdapter implements ActionListener{
FSysDiskPanel adaptee;

  FSysDiskPanel_ckbClone_actionAdapter(FSysDiskPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.ckbClone_actionPerformed(e);
  }
}

/*
 * Passes every action event it receives to btnSubmit_actionPerformed on the FSCSIGeneralPanel
 * supplied at construction, so the panel handles the event itself.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FSCSIGeneralPanel_btnSubmit_actionAdapter
  implements ActionListener {
  FSCSIGeneralPanel adaptee;

  FSCSIGeneralPanel_btnSubmit_actionAdapter(FSCSIGeneralPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnSubmit_actionPerformed(e);
  }
}

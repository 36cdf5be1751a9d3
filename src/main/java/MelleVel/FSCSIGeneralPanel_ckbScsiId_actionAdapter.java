/*
 * Passes every action event it receives to ckbScsiId_actionPerformed on the FSCSIGeneralPanel
 * supplied at construction, so the panel handles the event itself.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FSCSIGeneralPanel_ckbScsiId_actionAdapter
  implements ActionListener {
  FSCSIGeneralPanel adaptee;

  FSCSIGeneralPanel_ckbScsiId_actionAdapter(FSCSIGeneralPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.ckbScsiId_actionPerformed(e);
  }
}

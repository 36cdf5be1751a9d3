/*
 * Forwards erase check box action events to ckbErase_actionPerformed on the panel passed in;
 * FNVRAMGeneralPanel.jbInit creates and registers it.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FNVRAMGeneralPanel_ckbErase_actionAdapter implements ActionListener {
  FNVRAMGeneralPanel adaptee;

  FNVRAMGeneralPanel_ckbErase_actionAdapter(FNVRAMGeneralPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.ckbErase_actionPerformed(e);
  }
}

/*
 * Forwards update check box action events to ckbUpdate_actionPerformed on the panel passed in;
 * FNVRAMGeneralPanel.jbInit creates and registers it.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FNVRAMGeneralPanel_ckbUpdate_actionAdapter implements ActionListener {
  FNVRAMGeneralPanel adaptee;

  FNVRAMGeneralPanel_ckbUpdate_actionAdapter(FNVRAMGeneralPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.ckbUpdate_actionPerformed(e);
  }
}

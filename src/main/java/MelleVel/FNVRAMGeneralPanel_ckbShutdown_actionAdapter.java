/*
 * Forwards shutdown check box action events to ckbShutdown_actionPerformed on the panel passed in;
 * FNVRAMGeneralPanel.jbInit creates and registers it.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FNVRAMGeneralPanel_ckbShutdown_actionAdapter implements ActionListener {
  FNVRAMGeneralPanel adaptee;

  FNVRAMGeneralPanel_ckbShutdown_actionAdapter(FNVRAMGeneralPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.ckbShutdown_actionPerformed(e);
  }
}

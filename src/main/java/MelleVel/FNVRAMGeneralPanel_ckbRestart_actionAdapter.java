/*
 * Forwards restart check box action events to ckbRestart_actionPerformed on the panel passed in;
 * FNVRAMGeneralPanel.jbInit creates and registers it.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FNVRAMGeneralPanel_ckbRestart_actionAdapter implements ActionListener {
  FNVRAMGeneralPanel adaptee;

  FNVRAMGeneralPanel_ckbRestart_actionAdapter(FNVRAMGeneralPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.ckbRestart_actionPerformed(e);
  }
}

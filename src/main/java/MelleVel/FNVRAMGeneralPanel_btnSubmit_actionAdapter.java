/*
 * Forwards Submit button action events to btnSubmit_actionPerformed on the panel passed in;
 * FNVRAMGeneralPanel.jbInit creates and registers it.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FNVRAMGeneralPanel_btnSubmit_actionAdapter implements ActionListener {
  FNVRAMGeneralPanel adaptee;

  FNVRAMGeneralPanel_btnSubmit_actionAdapter(FNVRAMGeneralPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnSubmit_actionPerformed(e);
  }
}

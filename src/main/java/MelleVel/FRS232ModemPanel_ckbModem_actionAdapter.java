/*
 * Passes every action event it receives to ckbModem_actionPerformed on the FRS232ModemPanel given
 * to its constructor, keeping the handling logic in the panel.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRS232ModemPanel_ckbModem_actionAdapter implements ActionListener {
  FRS232ModemPanel adaptee;

  FRS232ModemPanel_ckbModem_actionAdapter(FRS232ModemPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.ckbModem_actionPerformed(e);
  }
}

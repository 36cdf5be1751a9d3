/*
 * Forwards check box actions, event unchanged, to ckbConfig_actionPerformed of the AccessWeb panel
 * given at construction.
 */
package SelveFen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AccessWeb_ckbConfig_actionAdapter implements ActionListener{
  AccessWeb adaptee;

  AccessWeb_ckbConfig_actionAdapter(AccessWeb adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.ckbConfig_actionPerformed(e);
  }
}

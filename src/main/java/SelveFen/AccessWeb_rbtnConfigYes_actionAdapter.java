/*
 * Forwards clicks on the Yes radio, event unchanged, to rbtnConfigYes_actionPerformed of the
 * AccessWeb panel given at construction.
 */
package SelveFen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AccessWeb_rbtnConfigYes_actionAdapter implements ActionListener{
  AccessWeb adaptee;

  AccessWeb_rbtnConfigYes_actionAdapter(AccessWeb adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.rbtnConfigYes_actionPerformed(e);
  }
}

/*
 * Forwards clicks on the No radio, event unchanged, to rbtnConfigNo_actionPerformed of the
 * AccessWeb panel given at construction.
 */
package SelveFen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AccessWeb_rbtnConfigNo_actionAdapter implements ActionListener{
  AccessWeb adaptee;

  AccessWeb_rbtnConfigNo_actionAdapter(AccessWeb adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.rbtnConfigNo_actionPerformed(e);
  }
}

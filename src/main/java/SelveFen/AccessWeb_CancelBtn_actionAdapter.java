/*
 * Forwards Cancel button clicks, event unchanged, to CancelBtn_actionPerformed of the AccessWeb
 * panel given at construction.
 */
package SelveFen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AccessWeb_CancelBtn_actionAdapter implements ActionListener{
  AccessWeb adaptee;

  AccessWeb_CancelBtn_actionAdapter(AccessWeb adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.CancelBtn_actionPerformed(e);
  }
}

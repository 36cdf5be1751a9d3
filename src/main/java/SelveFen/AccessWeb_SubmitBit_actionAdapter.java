/*
 * Forwards Submit button clicks, event unchanged, to SubmitBit_actionPerformed of the AccessWeb
 * panel given at construction.
 */
package SelveFen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AccessWeb_SubmitBit_actionAdapter implements ActionListener{
  AccessWeb adaptee;

  AccessWeb_SubmitBit_actionAdapter(AccessWeb adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.SubmitBit_actionPerformed(e);
  }
}

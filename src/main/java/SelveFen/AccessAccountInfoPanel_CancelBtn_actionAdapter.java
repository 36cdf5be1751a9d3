/*
 * Forwards Cancel button clicks, event unchanged, to CancelBtn_actionPerformed of the
 * AccessAccountInfoPanel passed in at construction.
 */
package SelveFen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AccessAccountInfoPanel_CancelBtn_actionAdapter implements ActionListener{
  AccessAccountInfoPanel adaptee;

  AccessAccountInfoPanel_CancelBtn_actionAdapter(AccessAccountInfoPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.CancelBtn_actionPerformed(e);
  }
}

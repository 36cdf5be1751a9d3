/*
 * Forwards each ActionEvent it receives, unchanged, to btnOK_actionPerformed on the
 * DialogLoginRAID given at construction.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogLoginRAID_btnOK_actionAdapter implements ActionListener{
  DialogLoginRAID adaptee;

  DialogLoginRAID_btnOK_actionAdapter(DialogLoginRAID adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnOK_actionPerformed(e);
  }
}

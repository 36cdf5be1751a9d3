/*
 * Forwards each ActionEvent it receives, unchanged, to btnCancel_actionPerformed on the
 * DialogLoginRAID given at construction.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogLoginRAID_btnCancel_actionAdapter implements ActionListener{
  DialogLoginRAID adaptee;

  DialogLoginRAID_btnCancel_actionAdapter(DialogLoginRAID adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnCancel_actionPerformed(e);
  }
}

/*
 * Forwards OK button clicks to the DialogWarn it was built with, which then disposes that dialog.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogWarn_okButton_actionAdapter implements ActionListener {
  DialogWarn adaptee;

  DialogWarn_okButton_actionAdapter(DialogWarn adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.okButton_actionPerformed(e);
  }
}

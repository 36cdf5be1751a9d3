/*
 * Forwards OK button clicks to the DialogError it was built with, whose handler disposes that
 * dialog.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogError_okButton_actionAdapter
    implements ActionListener {
  DialogError adaptee;

  DialogError_okButton_actionAdapter(DialogError adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.okButton_actionPerformed(e);
  }
}

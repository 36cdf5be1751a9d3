/*
 * Forwards OK clicks to the DialogInfo it was created for, whose handler disposes that dialog.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogInfo_okButton_actionAdapter
    implements ActionListener {
  DialogInfo adaptee;

  DialogInfo_okButton_actionAdapter(DialogInfo adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.okButton_actionPerformed(e);
  }
}

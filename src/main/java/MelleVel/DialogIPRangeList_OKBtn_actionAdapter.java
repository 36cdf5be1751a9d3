/*
 * Forwards OK clicks to the DialogIPRangeList it was created for, which records both selections
 * and closes the dialog.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogIPRangeList_OKBtn_actionAdapter
    implements ActionListener {
  DialogIPRangeList adaptee;

  DialogIPRangeList_OKBtn_actionAdapter(DialogIPRangeList adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.OKBtn_actionPerformed(e);
  }
}

/*
 * Forwards Cancel clicks to the DialogIPRangeList it was created for, which sets both result
 * fields to -1 and closes.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogIPRangeList_CancelBtn_actionAdapter
    implements ActionListener {
  DialogIPRangeList adaptee;

  DialogIPRangeList_CancelBtn_actionAdapter(DialogIPRangeList adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.CancelBtn_actionPerformed(e);
  }
}

/*
 * Passes each Cancel button action event to CancelBtn_actionPerformed of the AlarmMailPanel given
 * at construction.
 */
package SelveFen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlarmMailPanel_CancelBtn_actionAdapter implements ActionListener{
  AlarmMailPanel adaptee;

  AlarmMailPanel_CancelBtn_actionAdapter(AlarmMailPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.CancelBtn_actionPerformed(e);
  }
}

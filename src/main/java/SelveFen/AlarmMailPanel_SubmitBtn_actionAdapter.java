/*
 * Passes each Submit button action event to SubmitBtn_actionPerformed of the AlarmMailPanel given
 * at construction.
 */
package SelveFen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlarmMailPanel_SubmitBtn_actionAdapter implements ActionListener{
  AlarmMailPanel adaptee;

  AlarmMailPanel_SubmitBtn_actionAdapter(AlarmMailPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.SubmitBtn_actionPerformed(e);
  }
}

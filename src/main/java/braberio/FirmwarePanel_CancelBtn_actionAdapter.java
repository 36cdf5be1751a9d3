/*
 * Forwards each action event to FirmwarePanel.CancelBtn_actionPerformed; jbInit keeps one instance
 * in a static field and registers it on CancelBtn.
 */
package braberio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirmwarePanel_CancelBtn_actionAdapter implements ActionListener
{
  FirmwarePanel adaptee;

  FirmwarePanel_CancelBtn_actionAdapter(FirmwarePanel adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.CancelBtn_actionPerformed(e);
  }
}

/*
 * Forwards each action event to FirmwarePanel.UpdateBtn_actionPerformed; jbInit keeps one instance
 * in a static field and registers it on UpdateBtn.
 */
package braberio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirmwarePanel_UpdateBtn_actionAdapter implements ActionListener
{
  FirmwarePanel adaptee;

  FirmwarePanel_UpdateBtn_actionAdapter(FirmwarePanel adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.UpdateBtn_actionPerformed(e);
  }
}

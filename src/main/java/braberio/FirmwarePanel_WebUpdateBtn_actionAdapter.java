/*
 * Forwards each action event to FirmwarePanel.WebUpdateBtn_actionPerformed; jbInit keeps one
 * instance in a static field and registers it on WebUpdateBtn.
 */
package braberio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirmwarePanel_WebUpdateBtn_actionAdapter implements ActionListener
{
  FirmwarePanel adaptee;

  FirmwarePanel_WebUpdateBtn_actionAdapter(FirmwarePanel adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.WebUpdateBtn_actionPerformed(e);
  }
}

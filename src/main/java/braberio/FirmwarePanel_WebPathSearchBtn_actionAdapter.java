/*
 * Forwards each action event to FirmwarePanel.WebPathSearchBtn_actionPerformed; jbInit keeps one
 * instance in a static field and registers it on WebPathSearchBtn.
 */
package braberio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirmwarePanel_WebPathSearchBtn_actionAdapter implements ActionListener
{
  FirmwarePanel adaptee;

  FirmwarePanel_WebPathSearchBtn_actionAdapter(FirmwarePanel adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.WebPathSearchBtn_actionPerformed(e);
  }
}

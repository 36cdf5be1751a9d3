/*
 * Forwards each action event to FirmwarePanel.PathSearchBtn_actionPerformed; jbInit keeps one
 * instance in a static field and registers it on PathSearchBtn.
 */
package braberio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirmwarePanel_PathSearchBtn_actionAdapter implements ActionListener
{
  FirmwarePanel adaptee;

  FirmwarePanel_PathSearchBtn_actionAdapter(FirmwarePanel adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.PathSearchBtn_actionPerformed(e);
  }
}

/*
 * Forwards each action event to IPAddressPanel.SubmitBtn_actionPerformed on the panel given at
 * construction, adding no logic of its own.
 */
package braberio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IPAddressPanel_SubmitBtn_actionAdapter implements ActionListener
{
  IPAddressPanel adaptee;

  IPAddressPanel_SubmitBtn_actionAdapter(IPAddressPanel adaptee)
  {
          this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
          adaptee.SubmitBtn_actionPerformed(e);
  }
}

/*
 * Forwards each action event unchanged to IPAddressPanel.StaticIPButton_actionPerformed on the
 * panel given at construction, adding no logic of its own.
 */
package braberio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IPAddressPanel_StaticIPButton_actionAdapter implements ActionListener
{
  IPAddressPanel adaptee;

  IPAddressPanel_StaticIPButton_actionAdapter(IPAddressPanel adaptee)
  {
          this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
          adaptee.StaticIPButton_actionPerformed(e);
  }
}

/*
 * Forwards each action event to IPAddressPanel.DHCPButton_actionPerformed on the panel given at
 * construction, adding no logic of its own.
 */
package braberio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IPAddressPanel_DHCPButton_actionAdapter implements ActionListener
{
  IPAddressPanel adaptee;

  IPAddressPanel_DHCPButton_actionAdapter(IPAddressPanel adaptee)
  {
          this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
          adaptee.DHCPButton_actionPerformed(e);
  }
}

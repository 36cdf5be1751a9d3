/*
 * Extends KeyAdapter so only key releases reach IPAddressPanel.DNSServerField_keyReleased; key
 * presses and typed keys are ignored.
 */
package braberio;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class IPAddressPanel_DNSServerField_keyAdapter extends KeyAdapter
{
  IPAddressPanel adaptee;

  IPAddressPanel_DNSServerField_keyAdapter(IPAddressPanel adaptee)
  {
          this.adaptee = adaptee;
  }
  public void keyReleased(KeyEvent e)
  {
          adaptee.DNSServerField_keyReleased(e);
  }
}

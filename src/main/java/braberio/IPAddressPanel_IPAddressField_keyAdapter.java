/*
 * Extends KeyAdapter so only key releases reach IPAddressPanel.IPAddressField_keyReleased; key
 * presses and typed keys are ignored.
 */
package braberio;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class IPAddressPanel_IPAddressField_keyAdapter extends KeyAdapter
{
  IPAddressPanel adaptee;

  IPAddressPanel_IPAddressField_keyAdapter(IPAddressPanel adaptee)
  {
          this.adaptee = adaptee;
  }
  public void keyReleased(KeyEvent e)
  {
          adaptee.IPAddressField_keyReleased(e);
  }
}

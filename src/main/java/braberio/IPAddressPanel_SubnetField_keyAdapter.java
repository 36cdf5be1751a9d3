/*
 * Passes each key release in the subnet field on to the IPAddressPanel it was built with, through
 * SubnetField_keyReleased.
 */
package braberio;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class IPAddressPanel_SubnetField_keyAdapter extends KeyAdapter
{
    IPAddressPanel adaptee;
    IPAddressPanel_SubnetField_keyAdapter(IPAddressPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void keyReleased(KeyEvent e) {
        adaptee.SubnetField_keyReleased(e);
    }
}

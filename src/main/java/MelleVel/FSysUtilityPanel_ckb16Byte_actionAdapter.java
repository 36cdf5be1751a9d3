/*
 * Forwards action events from the 16-byte CDB checkbox to ckb16Byte_actionPerformed on the panel
 * given at construction, which jbInit supplies.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FSysUtilityPanel_ckb16Byte_actionAdapter  implements java.awt.event.ActionListener {
    FSysUtilityPanel adaptee;

    FSysUtilityPanel_ckb16Byte_actionAdapter(FSysUtilityPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.ckb16Byte_actionPerformed(e);
    }

}

/*
 * Forwards action events from the slice-size checkbox to ckbUnit_actionPerformed on the panel
 * given at construction, which jbInit supplies.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FSysUtilityPanel_ckbUnit_actionAdapter  implements java.awt.event.ActionListener {
    FSysUtilityPanel adaptee;

    FSysUtilityPanel_ckbUnit_actionAdapter(FSysUtilityPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.ckbUnit_actionPerformed(e);
    }
}

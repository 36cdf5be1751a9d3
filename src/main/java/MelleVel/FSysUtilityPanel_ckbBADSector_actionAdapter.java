/*
 * Forwards action events from the bad-sector checkbox to ckbBADSector_actionPerformed on the panel
 * given at construction, which jbInit supplies.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FSysUtilityPanel_ckbBADSector_actionAdapter  implements java.awt.event.ActionListener {
    FSysUtilityPanel adaptee;

    FSysUtilityPanel_ckbBADSector_actionAdapter(FSysUtilityPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.ckbBADSector_actionPerformed(e);
    }
}

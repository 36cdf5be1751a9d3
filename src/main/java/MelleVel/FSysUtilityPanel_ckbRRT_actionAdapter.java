/*
 * Forwards action events from the reduced read retry checkbox to ckbRRT_actionPerformed on the
 * panel given at construction, which jbInit supplies.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FSysUtilityPanel_ckbRRT_actionAdapter  implements java.awt.event.ActionListener {
    FSysUtilityPanel adaptee;

    FSysUtilityPanel_ckbRRT_actionAdapter(FSysUtilityPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.ckbRRT_actionPerformed(e);
    }
}

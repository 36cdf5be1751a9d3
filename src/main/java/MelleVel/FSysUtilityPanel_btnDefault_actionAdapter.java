/*
 * Forwards action events from the Default button to btnDefault_actionPerformed on the panel given
 * at construction; jbInit creates and registers this adapter.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FSysUtilityPanel_btnDefault_actionAdapter  implements java.awt.event.ActionListener {
    FSysUtilityPanel adaptee;

    FSysUtilityPanel_btnDefault_actionAdapter(FSysUtilityPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnDefault_actionPerformed(e);
    }
}

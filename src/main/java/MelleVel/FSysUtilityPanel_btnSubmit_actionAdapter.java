/*
 * Forwards Submit button action events to btnSubmit_actionPerformed on the panel given at
 * construction; jbInit creates and registers this adapter.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FSysUtilityPanel_btnSubmit_actionAdapter implements java.awt.event.ActionListener {
    FSysUtilityPanel adaptee;

    FSysUtilityPanel_btnSubmit_actionAdapter(FSysUtilityPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnSubmit_actionPerformed(e);
    }

}

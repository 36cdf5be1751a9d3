/*
 * Passes each action event it receives to ckbInit_actionPerformed on the FRAIDFuncGeneralPanel
 * supplied to its constructor, keeping that panel in a package-visible field.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRAIDFuncGeneralPanel_ckbInit_actionAdapter implements ActionListener {
    FRAIDFuncGeneralPanel adaptee;
    FRAIDFuncGeneralPanel_ckbInit_actionAdapter(FRAIDFuncGeneralPanel
                                                adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.ckbInit_actionPerformed(e);
    }
}

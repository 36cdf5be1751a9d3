/*
 * Passes each action event it receives to btnSubmit_actionPerformed on the FRAIDFuncGeneralPanel
 * supplied to its constructor, holding that panel in a package-visible field.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRAIDFuncGeneralPanel_btnSubmit_actionAdapter implements ActionListener {
    FRAIDFuncGeneralPanel adaptee;
    FRAIDFuncGeneralPanel_btnSubmit_actionAdapter(FRAIDFuncGeneralPanel
                                                  adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btnSubmit_actionPerformed(e);
    }
}

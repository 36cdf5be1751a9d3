/*
 * Passes each action event it receives to ckbBeeper_actionPerformed on the FRAIDFuncGeneralPanel
 * supplied to its constructor, holding that panel in a package-visible field.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRAIDFuncGeneralPanel_ckbBeeper_actionAdapter implements ActionListener {
    FRAIDFuncGeneralPanel adaptee;
    FRAIDFuncGeneralPanel_ckbBeeper_actionAdapter(FRAIDFuncGeneralPanel
                                                  adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.ckbBeeper_actionPerformed(e);
    }
}

/*
 * Passes each action event it receives to ckbScrub_actionPerformed on the FRAIDFuncGeneralPanel
 * supplied to its constructor, holding that panel in a package-visible field.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRAIDFuncGeneralPanel_ckbScrub_actionAdapter implements ActionListener {
    FRAIDFuncGeneralPanel adaptee;
    FRAIDFuncGeneralPanel_ckbScrub_actionAdapter(FRAIDFuncGeneralPanel
                                                 adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.ckbScrub_actionPerformed(e);
    }
}

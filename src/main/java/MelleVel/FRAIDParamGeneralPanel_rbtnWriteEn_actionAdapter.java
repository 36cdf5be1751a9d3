/*
 * Passes each ActionEvent it receives to rbtnWriteEn_actionPerformed on the FRAIDParamGeneralPanel
 * given at construction, so that panel method can act as a Swing listener.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRAIDParamGeneralPanel_rbtnWriteEn_actionAdapter implements ActionListener
{
    FRAIDParamGeneralPanel adaptee;

    FRAIDParamGeneralPanel_rbtnWriteEn_actionAdapter(FRAIDParamGeneralPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.rbtnWriteEn_actionPerformed(e);
    }
}

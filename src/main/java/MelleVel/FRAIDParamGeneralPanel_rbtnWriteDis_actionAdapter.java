/*
 * Passes each ActionEvent it receives to rbtnWriteDis_actionPerformed on the
 * FRAIDParamGeneralPanel given at construction, so that panel method can act as a Swing listener.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRAIDParamGeneralPanel_rbtnWriteDis_actionAdapter implements ActionListener
{
    FRAIDParamGeneralPanel adaptee;

    FRAIDParamGeneralPanel_rbtnWriteDis_actionAdapter(FRAIDParamGeneralPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.rbtnWriteDis_actionPerformed(e);
    }
}

/*
 * Forwards each action event from the general panel's Submit button to btnSubmit_actionPerformed
 * on the FFCALGeneralPanel instance given to the constructor.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//FFCALGeneral Submit btn listener
class FFCALGeneralPanel_btnSubmit_actionAdapter  implements ActionListener
{
    FFCALGeneralPanel adaptee;

    FFCALGeneralPanel_btnSubmit_actionAdapter(FFCALGeneralPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnSubmit_actionPerformed(e);
    }
}

/*
 * Forwards each action event from the ID Setup checkbox to ckbIDSetup_actionPerformed on the
 * FFCALGeneralPanel instance given to the constructor.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//Select ID Setup checkbox listener
class FFCALGeneralPanel_ckbIDSetup_actionAdapter  implements ActionListener
{
    FFCALGeneralPanel adaptee;

    FFCALGeneralPanel_ckbIDSetup_actionAdapter(FFCALGeneralPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.ckbIDSetup_actionPerformed(e);
    }
}

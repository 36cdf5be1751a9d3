/*
 * Forwards each action event from the host ID combo box to cobFCALHost_actionPerformed on the
 * FFCALGeneralPanel instance given to the constructor.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//Select Host ID coboBox listener
class FFCALGeneralPanel_cobFCALHost_actionAdapter  implements ActionListener
{
    FFCALGeneralPanel adaptee;

    FFCALGeneralPanel_cobFCALHost_actionAdapter(FFCALGeneralPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cobFCALHost_actionPerformed(e);
    }
}

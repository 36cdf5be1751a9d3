/*
 * Forwards each action event from the LUN panel's Submit button to btnSubmit_actionPerformed on
 * the FFCALLunPanel instance given to the constructor.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//Submit button action listener
class FFCALLunPanel_btnSubmit_actionAdapter  implements ActionListener
{
    FFCALLunPanel adaptee;

    FFCALLunPanel_btnSubmit_actionAdapter(FFCALLunPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnSubmit_actionPerformed(e);
    }
}

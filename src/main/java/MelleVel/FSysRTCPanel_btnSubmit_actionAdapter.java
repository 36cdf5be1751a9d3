/*
 * Forwards each action event it receives, unchanged, to btnSubmit_actionPerformed on the
 * FSysRTCPanel instance passed to its constructor.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;





class FSysRTCPanel_btnSubmit_actionAdapter implements ActionListener
{
    FSysRTCPanel adaptee;

    FSysRTCPanel_btnSubmit_actionAdapter(FSysRTCPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnSubmit_actionPerformed(e);
    }
}

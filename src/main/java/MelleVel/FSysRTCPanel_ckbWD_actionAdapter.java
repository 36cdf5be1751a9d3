/*
 * Forwards each action event it receives, unchanged, to ckbWD_actionPerformed on the FSysRTCPanel
 * instance passed to its constructor.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;





class FSysRTCPanel_ckbWD_actionAdapter implements ActionListener
{
    FSysRTCPanel adaptee;

    FSysRTCPanel_ckbWD_actionAdapter(FSysRTCPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.ckbWD_actionPerformed(e);
    }
}

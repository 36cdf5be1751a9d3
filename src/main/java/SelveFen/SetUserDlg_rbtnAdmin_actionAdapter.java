/*
 * Forwards Administrator radio clicks to the dialog, which compares them with the recorded account
 * type before enabling OK.
 */
package SelveFen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetUserDlg_rbtnAdmin_actionAdapter
        implements ActionListener
{
    SetUserDlg adaptee;

    SetUserDlg_rbtnAdmin_actionAdapter(SetUserDlg adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.rbtnAdmin_actionPerformed(e);
    }
}

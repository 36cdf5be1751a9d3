/*
 * Forwards Change Password check box toggles to the dialog, which enables or disables both
 * password fields and marks a change.
 */
package SelveFen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetUserDlg_ckbChangePwd_actionAdapter
        implements ActionListener
{
    SetUserDlg adaptee;

    SetUserDlg_ckbChangePwd_actionAdapter(SetUserDlg adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.ckbChangePwd_actionPerformed(e);
    }
}

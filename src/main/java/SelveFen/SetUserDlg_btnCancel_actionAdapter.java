/*
 * Forwards Cancel button clicks to the dialog's btnCancel_actionPerformed, which closes the dialog
 * without sending an update.
 */
package SelveFen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetUserDlg_btnCancel_actionAdapter
        implements ActionListener
{
    SetUserDlg adaptee;

    SetUserDlg_btnCancel_actionAdapter(SetUserDlg adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnCancel_actionPerformed(e);
    }
}

/*
 * Forwards key releases in the login name field to the dialog, where each release marks the form
 * as changed.
 */
package SelveFen;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SetUserDlg_tfLoginName_keyAdapter
        extends KeyAdapter
{
    SetUserDlg adaptee;

    SetUserDlg_tfLoginName_keyAdapter(SetUserDlg adaptee)
    {
        this.adaptee = adaptee;
    }

    public void keyReleased(KeyEvent e)
    {
        adaptee.tfLoginName_keyReleased(e);
    }

}

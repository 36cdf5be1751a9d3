/*
 * Forwards the checkbox's action events to its LoginDlg, which then refreshes whether the
 * credential fields are enabled.
 */
package InAndOut;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginDlg_EnabledSaveFuncChkBtn_actionAdapter implements ActionListener
{
  LoginDlg adaptee;

  LoginDlg_EnabledSaveFuncChkBtn_actionAdapter(LoginDlg adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.EnabledSaveFuncChkBtn_actionPerformed(e);
  }
}

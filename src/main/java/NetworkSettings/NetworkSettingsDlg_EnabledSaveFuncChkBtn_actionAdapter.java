/*
 * Relays each ActionEvent it receives, unchanged, to EnabledSaveFuncChkBtn_actionPerformed on the
 * NetworkSettingsDlg passed to its constructor, so the check-box handling stays in the dialog.
 */
package NetworkSettings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NetworkSettingsDlg_EnabledSaveFuncChkBtn_actionAdapter implements ActionListener
{
   NetworkSettingsDlg adaptee;
   NetworkSettingsDlg_EnabledSaveFuncChkBtn_actionAdapter(NetworkSettingsDlg adaptee)
   {
    this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e)
   {
    adaptee.EnabledSaveFuncChkBtn_actionPerformed(e);
   }
}

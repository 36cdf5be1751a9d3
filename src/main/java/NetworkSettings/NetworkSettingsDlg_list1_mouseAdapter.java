/*
 * Relays only mouse-release events to list1_mouseReleased on the given NetworkSettingsDlg; clicks,
 * presses and other mouse events use MouseAdapter's empty defaults.
 */
package NetworkSettings;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class NetworkSettingsDlg_list1_mouseAdapter extends MouseAdapter
{
  NetworkSettingsDlg adaptee;
  NetworkSettingsDlg_list1_mouseAdapter(NetworkSettingsDlg adaptee)
  {
    this.adaptee = adaptee;
  }
  public void mouseReleased(MouseEvent e)
  {
     adaptee.list1_mouseReleased(e);
  }
}

/*
 * Forwards a detail button click to the static AccessAccountInfoPanel.btnDetail_actionPerformed,
 * along with the row index fixed when the adapter was built.
 */
package SelveFen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AccessAccountInfoPanel_btnDetail_actionAdapter implements ActionListener{
  AccessAccountInfoPanel adaptee;
  int index;
  AccessAccountInfoPanel_btnDetail_actionAdapter(int index) {
    this.index = index;
  }
  public void actionPerformed(ActionEvent e) {
    AccessAccountInfoPanel.btnDetail_actionPerformed(e, index);
  }
}

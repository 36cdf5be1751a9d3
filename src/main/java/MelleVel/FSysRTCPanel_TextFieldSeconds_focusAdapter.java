/*
 * Forwards each focus-lost event to the panel's TextFieldSeconds_focusLost, passing it unchanged;
 * FocusAdapter leaves focus-gained events as a no-op.
 */
package MelleVel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FSysRTCPanel_TextFieldSeconds_focusAdapter
    extends FocusAdapter {
  private FSysRTCPanel adaptee;
  FSysRTCPanel_TextFieldSeconds_focusAdapter(FSysRTCPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void focusLost(FocusEvent e) {
    adaptee.TextFieldSeconds_focusLost(e);
  }
}

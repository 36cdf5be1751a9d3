/*
 * Forwards each Default click to btnDefault_actionPerformed on the FSysScrubbingPanel given when
 * the adapter was built.
 */
package MelleVel;

import java.awt.event.ActionEvent;

class FSysScrubbingPanel_btnDefault_actionAdapter implements java.awt.event.ActionListener {
  FSysScrubbingPanel adaptee;

  FSysScrubbingPanel_btnDefault_actionAdapter(FSysScrubbingPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnDefault_actionPerformed(e);
  }
}

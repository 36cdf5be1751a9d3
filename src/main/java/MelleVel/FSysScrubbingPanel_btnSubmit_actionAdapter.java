/*
 * Forwards each Submit click to btnSubmit_actionPerformed on the FSysScrubbingPanel given when the
 * adapter was built.
 */
package MelleVel;

import java.awt.event.ActionEvent;

class FSysScrubbingPanel_btnSubmit_actionAdapter implements java.awt.event.ActionListener {
  FSysScrubbingPanel adaptee;

  FSysScrubbingPanel_btnSubmit_actionAdapter(FSysScrubbingPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnSubmit_actionPerformed(e);
  }
}

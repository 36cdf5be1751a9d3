/*
 * ActionListener that hands each received action event unchanged to btnSubmit_actionPerformed on
 * the FRAIDParamGeneralPanel given to its constructor.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRAIDParamGeneralPanel_btnSubmit_actionAdapter implements ActionListener
{
   FRAIDParamGeneralPanel adaptee;

   FRAIDParamGeneralPanel_btnSubmit_actionAdapter(FRAIDParamGeneralPanel adaptee)
   {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e)
   {
      adaptee.btnSubmit_actionPerformed(e);
   }
}

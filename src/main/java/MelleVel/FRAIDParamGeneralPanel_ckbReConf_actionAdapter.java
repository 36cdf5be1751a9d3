/*
 * ActionListener that hands each received action event unchanged to ckbReConf_actionPerformed on
 * the FRAIDParamGeneralPanel given to its constructor.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRAIDParamGeneralPanel_ckbReConf_actionAdapter implements ActionListener
{
   FRAIDParamGeneralPanel adaptee;

   FRAIDParamGeneralPanel_ckbReConf_actionAdapter(FRAIDParamGeneralPanel adaptee)
   {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e)
   {
      adaptee.ckbReConf_actionPerformed(e);
   }
}

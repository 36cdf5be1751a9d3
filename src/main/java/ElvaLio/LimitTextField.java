/*
 * JTextField that, when built with a limit, consumes each typed key except backspace once the text
 * already holds limit characters; with limit 5, a sixth typed character is dropped.
 */
package ElvaLio;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

public class LimitTextField extends JTextField
{
	private int limit;
		
	public LimitTextField()
	{
		super();
	}
	
	public LimitTextField(int limit) {
		
		super();
		this.limit = limit;
				
		addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {

            	if( getText().length() >= limit && (evt.getKeyChar() != KeyEvent.VK_BACK_SPACE) )  {
                    evt.consume();
                }
            }
        });
	}
}

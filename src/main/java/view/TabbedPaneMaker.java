/*
 * Builds a tab pane with one tab per panel, each titled by the matching entry of the title array,
 * and can wrap itself in a fixed 800×650 panel.
 */
package view;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class TabbedPaneMaker extends JTabbedPane {

	public TabbedPaneMaker(JPanel[] content, String[] title){
		for (int i=0; i<content.length; i++){
	        addTab(title[i], null, content[i], "");
		}
	}
	
	public JPanel encloseInJPanel(){
		JPanel panel = new JPanel();
		panel.setLayout(null);
		panel.add(this);
        this.setBounds(0, 0, 800, 650);
        panel.setBounds(0, 0, 800, 650);
        return panel;		
	}
}

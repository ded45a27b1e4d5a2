package view;

import datamodel.input.DataModel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Left part of the arena: the loaded data in an editable table, and a button that saves it back
 * to its file.
 */
public class FileEditPane extends JPanel {

	private static final long serialVersionUID = 1L;

	private MWindow owner;
	private DataModel dataModel;
	JTable dataTable = null;
	JButton saveButton = null;

	public FileEditPane(MWindow owner, DataModel dataModel) {
		super(new BorderLayout());
		this.owner = owner;
		this.dataModel = dataModel;
		// These bounds sit beside the model pane at x = 400. They apply only in a parent without a
		// layout manager.
		this.setBounds(10, 10, 380, 600);
		this.add(new JScrollPane(getDataTable()), BorderLayout.CENTER);
		this.add(getSaveButton(), BorderLayout.SOUTH);
	}

	private JTable getDataTable() {
		if (dataTable == null) {
			// Edits go straight into dataModel, which is what saveToFile writes.
			dataTable = new JTable(dataModel);
		}
		return dataTable;
	}

	private JButton getSaveButton() {
		if (saveButton == null) {
			saveButton = new JButton("Save");
			saveButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// A cell still being edited is committed first, so its value is saved too.
					if (dataTable.isEditing())
						dataTable.getCellEditor().stopCellEditing();
					try {
						dataModel.saveToFile();
					} catch (IOException e1) {
						owner.showError(e1.getMessage(), null);
					}
				}
			});
		}
		return saveButton;
	}
}

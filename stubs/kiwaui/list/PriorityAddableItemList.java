/*
 * Stand-in for the maker's Swing library (kiwaui), which can't be had:
 * only what LanreLia calls.
 */
package kiwaui.list;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import kiwaui.list.priorityList.DefaultPriorityAddableListModel;

/**
 * The source list and the selected list side by side, with buttons to add the chosen
 * source items, to remove a selected item and to move it up or down.
 */
public class PriorityAddableItemList extends JPanel {

	protected DefaultPriorityAddableListModel model;
	protected JLabel lblSource = new JLabel("Items");
	protected JLabel lblSelected = new JLabel("Selected");
	protected JList<Object> lstSource = new JList<Object>();
	protected JList<Object> lstSelected = new JList<Object>();
	protected JButton btnAdd = new JButton("Add");
	protected JButton btnRemove = new JButton("Remove");
	protected JButton btnUp = new JButton("Up");
	protected JButton btnDown = new JButton("Down");

	public PriorityAddableItemList() {
		lstSelected.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		btnAdd.addActionListener(e -> model.addItems(lstSource.getSelectedIndices()));
		btnRemove.addActionListener(e -> removeSelected());
		btnUp.addActionListener(e -> select(model.moveUp(lstSelected.getSelectedIndex())));
		btnDown.addActionListener(e -> select(model.moveDown(lstSelected.getSelectedIndex())));

		JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 4));
		buttons.add(btnAdd);
		buttons.add(btnRemove);
		buttons.add(btnUp);
		buttons.add(btnDown);

		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1;
		c.weighty = 1;
		c.insets = new Insets(4, 4, 4, 4);
		add(column(lblSource, lstSource), c);
		c.fill = GridBagConstraints.NONE;
		c.weightx = 0;
		add(buttons, c);
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1;
		add(column(lblSelected, lstSelected), c);

		setModel(new DefaultPriorityAddableListModel());
	}

	public DefaultPriorityAddableListModel getModel() {
		return model;
	}

	/**
	 * Shows the given model's lists.
	 */
	public void setModel(DefaultPriorityAddableListModel model) {
		this.model = model;
		lstSource.setModel(model.getSourceListModel());
		lstSelected.setModel(model.getSelectedListModel());
	}

	/**
	 * Sets the headings of the source list and of the selected list.
	 */
	public void setTitles(String source, String selected) {
		lblSource.setText(source);
		lblSelected.setText(selected);
	}

	/**
	 * Sets the font of the panel and of its lists, headings and buttons.
	 */
	@Override
	public void setFont(Font font) {
		super.setFont(font);
		// the look and feel sets a font before the parts exist
		if (btnDown == null) {
			return;
		}
		for (JComponent part : new JComponent[] {lblSource, lblSelected, lstSource, lstSelected, btnAdd, btnRemove, btnUp, btnDown}) {
			part.setFont(font);
		}
	}

	protected void removeSelected() {
		int index = lstSelected.getSelectedIndex();
		model.removeItem(index);
		select(Math.min(index, lstSelected.getModel().getSize() - 1));
	}

	protected void select(int index) {
		if (index >= 0) {
			lstSelected.setSelectedIndex(index);
		}
	}

	private static JPanel column(JLabel title, Component list) {
		JPanel panel = new JPanel(new BorderLayout(0, 2));
		panel.add(title, BorderLayout.NORTH);
		panel.add(new JScrollPane(list), BorderLayout.CENTER);
		return panel;
	}
}

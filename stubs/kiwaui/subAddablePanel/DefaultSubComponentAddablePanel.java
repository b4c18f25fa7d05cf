/*
 * Stand-in for the maker's Swing library (kiwaui), which can't be had:
 * only what LanreLia calls.
 */
package kiwaui.subAddablePanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Shows its parts at their fixed sizes in one row that scrolls.
 */
public class DefaultSubComponentAddablePanel extends AbstractSubComponentAddablePanel {

	protected static final int GAP = 4;

	protected JPanel row = new JPanel(null) {
		@Override
		public void doLayout() {
			int x = GAP;
			for (Component c : getComponents()) {
				AddableComponent part = (AddableComponent) c;
				c.setBounds(x, GAP, part.getFixedWidth(), part.getFixedHeight());
				x += part.getFixedWidth() + GAP;
			}
		}

		@Override
		public Dimension getPreferredSize() {
			int width = GAP;
			int height = 0;
			for (Component c : getComponents()) {
				AddableComponent part = (AddableComponent) c;
				width += part.getFixedWidth() + GAP;
				height = Math.max(height, part.getFixedHeight());
			}
			return new Dimension(width, height + 2 * GAP);
		}
	};

	public DefaultSubComponentAddablePanel() {
		setLayout(new BorderLayout());
		row.setOpaque(false);
		JScrollPane scroll = new JScrollPane(row, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scroll.setBorder(BorderFactory.createEmptyBorder());
		scroll.setOpaque(false);
		scroll.getViewport().setOpaque(false);
		add(scroll, BorderLayout.CENTER);
	}

	@Override
	protected Container getPartContainer() {
		return row;
	}
}

/*
 * Swing panel that lists the distinct token texts from a parse as checkable character names and
 * reports which ones are ticked. setNameList builds one ListItem per distinct token text into
 * nameList and pre-ticks those whose getCn() is at least 100. createModel then filters that list
 * by the threshold of the selected toolbar button into a CNTableModel, and adjustTableWidths sizes
 * the columns. The table model holds the same ListItem objects as nameList, so ticking a box in
 * the table changes the item that getSelectedNameList later reads. The table shows only a
 * placeholder until setNameList has been called.
 */
package lanreLia.parser.textParser;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import kiwaui.table.CellWidthAutoAdjustableTableModel;

public class CharacterCandidateListPanel extends JPanel {

    /**
     * Every distinct token given to setNameList, in first-seen order, including rows hidden by the
     * current filter.
     */
    protected ArrayList<ListItem> nameList = new ArrayList<>();

    public CharacterCandidateListPanel() {
        initComponents();
    }

    @Override
    public void setFont(Font font) {
        super.setFont(font);
        // The null check covers calls that arrive before initComponents has created tblNames, such
        // as font setup while the JPanel itself is being constructed.
        if (tblNames != null) {
            tblNames.setFont(font);
        }
    }

    /**
     * Walks nameList rather than the visible rows, so a name ticked and then hidden by switching
     * filters is still returned; order follows first appearance in setNameList.
     */
    public String[] getSelectedNameList() {
        ArrayList<String> s = new ArrayList<>();
        for (ListItem it : nameList) {
            if (it.isSelected()) {
                s.add(it.toString());
            }
        }
        return s.toArray(new String[s.size()]);
    }

    /**
     * Two-column view over a filtered list: column 0 is the tick state as a Boolean, column 1 is
     * the ListItem itself, displayed through its toString.
     */
    protected class CNTableModel extends CellWidthAutoAdjustableTableModel {

        protected ArrayList<ListItem> items;

        public CNTableModel(ArrayList<ListItem> items) {
            // A null list is replaced by an empty one, so row counts and lookups need no null
            // checks.
            if (items != null) {
                this.items = items;
            } else {
                this.items = new ArrayList<>();
            }
        }

        @Override
        public int getRowCount() {
            return items.size();
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            switch (columnIndex) {
                case 0:
                    return items.get(rowIndex).isSelected();
                case 1:
                    return items.get(rowIndex);
            }
            return null;
        }

        @Override
        public String getColumnName(int column) {
            switch (column) {
                case 0:
                    return "Selected";
                case 1:
                    return "Character Name";
            }
            return "";
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            // Takes the class from row 0's value, so column 0 reports Boolean, which lets JTable
            // draw and edit it as a checkbox, and column 1 reports ListItem.
            return getValueAt(0, columnIndex).getClass();
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // Only the tick column is editable; names are read-only.
            if (columnIndex == 0) {
                return true;
            }
            return false;
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            // Only Boolean values in column 0 change state, and the change lands on the shared
            // ListItem and therefore in nameList.
            if (columnIndex == 0 && aValue.getClass() == Boolean.class) {
                items.get(rowIndex).setSelected((Boolean) aValue);
            }
        }

        @Override
        public void findMaxLengthItems() {
            // Records the widest sample text per column: the header word for the tick column and
            // the longest name for the name column. The comparison is strict, so the first of
            // equally long names is kept; for "Ann", "Beatrice", "Bob" the result is "Beatrice".
            maxLengthItem = new String[2];
            maxLengthItem[0] = "Selected";
            maxLengthItem[1] = "";
            for (int i = 0; i < getRowCount(); i++) {
                if (maxLengthItem[1].length() < getValueAt(i, 1).toString().length()) {
                    maxLengthItem[1] = getValueAt(i, 1).toString();
                }
            }
        }
    }

    /**
     * One row: the source token plus its tick state, kept outside the table model so the state
     * survives model rebuilds.
     */
    protected class ListItem {

        public AnalyzeToken token;

        public JCheckBox view;

        //check box on list
        protected boolean selected;

        public ListItem(AnalyzeToken token, boolean selected) {
            this.token = token;
            this.selected = selected;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean b) {
            selected = b;
        }

        @Override
        public String toString() {
            // The token text serves both as the displayed name and as the value returned by
            // getSelectedNameList; with no token it is empty.
            if (token != null) {
                return token.getText();
            } else {
                return "";
            }
        }

        /**
         * Compares by token text only; returns false when either token is null or this token's
         * text is null.
         */
        public boolean isEqual(ListItem item) {
            if (item == null) {
                return false;
            }
            AnalyzeToken tk = item.token;
            if (tk == null) {
                return false;
            }
            if (token != null && token.getText() != null) {
                return (token.getText().equals(tk.getText()));
            } else {
                return false;
            }
        }
    }

    protected boolean contains(ListItem item) {
        if (item == null) {
            return false;
        }
        // Linear scan, so building the list costs time quadratic in the number of tokens.
        for (ListItem i : nameList) {
            if (i.isEqual(item)) {
                return true;
            }
        }
        return false;
    }

    public void setNameList(ArrayList<AnalyzeToken> nameList) {
        // The list is rebuilt from scratch, so earlier ticks are discarded.
        this.nameList.clear();
        if (nameList != null) {
            for (AnalyzeToken t : nameList) {
                // The initial tick is getCn() >= 100, and tokens whose text is already present are
                // skipped, so the first token with a given text decides the tick. For example,
                // "Ann" with cn 120 followed by "Ann" with cn 40 gives one ticked row.
                ListItem newItem = new ListItem(t, t.getCn() >= 100);
                if (!contains(newItem)) {
                    this.nameList.add(newItem);
                }
            }
        }
        // The rebuild uses whichever filter button is currently selected.
        tblNames.setModel(createModel(btnAll.isSelected()));
        adjustTableWidths();
    }

    protected TableModel createModel(boolean showAll) {
        // Threshold by button: Selected gives 100, Candidates gives 50 through the else branch,
        // and All gives 0 because showAll overrides it. A row is shown when getCn() >= threshold;
        // with Candidates, cn 60 shows and cn 40 is hidden.
        int threshold = btnSelected.isSelected() ? 100 : 50;
        if (showAll) {
            threshold = 0;
        }
        if (nameList == null) {
            return new DefaultTableModel();
        }
        ArrayList<ListItem> display = new ArrayList<>();
        for (ListItem it : nameList) {
            if (it.token.getCn() >= threshold) {
                display.add(it);
            }
        }
        CNTableModel m = new CNTableModel(display);
        m.findMaxLengthItems();
        return m;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        btnCroup = new javax.swing.ButtonGroup();
        jToolBar1 = new javax.swing.JToolBar();
        btnSelected = new javax.swing.JToggleButton();
        btnCandidates = new javax.swing.JToggleButton();
        btnAll = new javax.swing.JToggleButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblNames = new javax.swing.JTable();

        setLayout(new java.awt.BorderLayout());

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        // The three toggles share one ButtonGroup, so only one filter is active at a time;
        // btnSelected starts selected, which matches the 100 threshold.
        btnCroup.add(btnSelected);
        btnSelected.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N
        btnSelected.setSelected(true);
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("lanreLia/resources"); // NOI18N
        btnSelected.setText(bundle.getString("AutoParserUICNSelectedOnly")); // NOI18N
        btnSelected.setFocusable(false);
        btnSelected.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnSelected.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnSelected.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSelectedActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSelected);

        btnCroup.add(btnCandidates);
        btnCandidates.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N
        btnCandidates.setText(bundle.getString("AutoParserUICNCandidatesOnly")); // NOI18N
        btnCandidates.setFocusable(false);
        btnCandidates.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnCandidates.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnCandidates.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCandidatesActionPerformed(evt);
            }
        });
        jToolBar1.add(btnCandidates);

        btnCroup.add(btnAll);
        btnAll.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N
        btnAll.setText(bundle.getString("AutoParserUICNAll")); // NOI18N
        btnAll.setActionCommand("All tokens");
        btnAll.setFocusable(false);
        btnAll.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnAll.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAllActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAll);

        add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        tblNames.setFont(new java.awt.Font("Lucida Grande", 0, 10)); // NOI18N
        // Placeholder model, replaced on the first setNameList call.
        tblNames.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // With auto-resize off, the widths set by adjustTableWidths are kept and the scroll pane
        // scrolls sideways when the columns are wider than the view.
        tblNames.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        jScrollPane1.setViewportView(tblNames);

        add(jScrollPane1, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * All three handlers run the same rebuild, because createModel reads the button state itself
     * rather than the event.
     */
    private void btnCandidatesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCandidatesActionPerformed
        tblNames.setModel(createModel(btnAll.isSelected()));
        adjustTableWidths();
    }//GEN-LAST:event_btnCandidatesActionPerformed

    private void btnAllActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAllActionPerformed
        tblNames.setModel(createModel(btnAll.isSelected()));
        adjustTableWidths();
    }//GEN-LAST:event_btnAllActionPerformed

    private void btnSelectedActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSelectedActionPerformed
        tblNames.setModel(createModel(btnAll.isSelected()));
        adjustTableWidths();
    }//GEN-LAST:event_btnSelectedActionPerformed

    protected void adjustTableWidths() {
        // When the model is not a CellWidthAutoAdjustableTableModel, such as the placeholder
        // DefaultTableModel, null is passed on to adjustCellWidths.
        CellWidthAutoAdjustableTableModel m = null;
        if (tblNames.getModel() instanceof CellWidthAutoAdjustableTableModel) {
            m = (CellWidthAutoAdjustableTableModel) tblNames.getModel();
        }
        CellWidthAutoAdjustableTableModel.adjustCellWidths(tblNames, m, 16);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JToggleButton btnAll;
    private javax.swing.JToggleButton btnCandidates;
    private javax.swing.ButtonGroup btnCroup;
    private javax.swing.JToggleButton btnSelected;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JTable tblNames;
    // End of variables declaration//GEN-END:variables
}

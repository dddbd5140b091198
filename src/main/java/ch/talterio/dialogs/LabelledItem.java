/*
 * Pairs a view widget with a LabelInfo that holds a label text and its grid row and column;
 * neither class has setters, so both keep their constructor values.
 */
package ch.talterio.dialogs;

import ch.talterio.jfw.ui.Widget;

public class LabelledItem
{
    private Widget view;

    private LabelInfo info = null;

    public LabelledItem(Widget view, LabelInfo info)
    {
        this.view = view;
        this.info = info;
    }

    public Widget getView()
    {
        return view;
    }

    public LabelInfo getInfo()
    {
        return info;
    }

    public static class LabelInfo
    {
        private String label;

        private int column;

        private int row;

        /**
         * Row comes before column here, so new LabelInfo("x", 2, 5) gives row 2, column 5.
         */
        public LabelInfo(String label, int row, int column)
        {
            this.label = label;
            this.column = column;
            this.row = row;
        }

        public String getLabel()
        {
            return label;
        }

        /**
         * Returns the label itself, so the label text serves as the message key.
         */
        public String getMessageKey() { return getLabel(); }

        public int getColumn()
        {
            return column;
        }

        public int getRow()
        {
            return row;
        }
    }

}

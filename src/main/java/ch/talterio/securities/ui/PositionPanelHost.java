package ch.talterio.securities.ui;

import ch.talterio.dialogs.LabelledItem;
import ch.talterio.jfw.gui.JfwPanel;

public interface PositionPanelHost {
    public JfwPanel getPanel();

    public void setPanel( JfwPanel panel);

    public void reset();

    public void save();
    
    public void validate();

    public boolean isModified();

    public LabelledItem getRecord();

    public void close();
}

package ch.talterio.securities.ui;

import ch.talterio.dialogs.LabelledItem;
import ch.talterio.jfw.gui.BasePanel;
import ch.talterio.jfw.gui.JfwPanel;

public interface PositionPanelHost {
    public JfwPanel getPanel();

    public default void setPanel( BasePanel panel) {
        if (panel instanceof ch.talterio.jfw.widgets.ViewPanel) {
            setPanel((ch.talterio.jfw.widgets.ViewPanel) panel);
        } else if (panel instanceof ch.talterio.jfw.ui.Panel) {
            setPanel((ch.talterio.jfw.ui.Panel) panel);
        }
    }

    /** Weitere Namen des Panel-Typs: sie setzen das Panel mit setPanel(BasePanel), wenn der Host diese Variante selbst hat. */
    default void setPanel(ch.talterio.jfw.widgets.ViewPanel panel) {
        if (hasOwnSetPanel())
            setPanel((BasePanel) panel);
    }

    default void setPanel(ch.talterio.jfw.ui.Panel panel) {
        if (hasOwnSetPanel())
            setPanel((BasePanel) panel);
    }

    /** Ob der Host setPanel(BasePanel) selbst hat; die Vorgaben hier geben einander nur weiter. */
    private boolean hasOwnSetPanel() {
        try {
            return !getClass().getMethod("setPanel", BasePanel.class).isDefault();
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    public void reset();

    public void save();
    
    public void validate();

    public boolean isModified();

    public LabelledItem getRecord();

    public void close();

    /** Anderer Name von validate(). */
    default void validateInput() {
        validate();
    }
}

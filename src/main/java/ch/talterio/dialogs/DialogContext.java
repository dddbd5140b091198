package ch.talterio.dialogs;

/**
 * Der Erfassungsdialog, in dem die Panels einer Position liegen, unter allen Namen, unter denen die Panels
 * ihn erhalten. reloadData laedt die Position neu und baut die Panels wieder auf.
 */
public interface DialogContext extends DialogOwner, ch.talterio.securities.SavableHost, ch.talterio.securities.SecurityData,
    ch.talterio.securities.PositionContext, ch.talterio.securities.SecurityWindow, ch.talterio.securities.PanelContext {

  boolean reloadData();
}

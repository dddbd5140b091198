package ch.talterio.dialogs;

import javax.swing.ImageIcon;

/**
 * Zeigt das Symbol der gewaehlten Kategorie (mit Tooltip) im Kopf eines Dialogs; die Sitzung meldet es
 * allen angemeldeten Zielen. Ein Ziel ueberschreibt einen der drei Namen.
 */
public interface CategoryIconTarget {

  default void setCategoryIcon(ImageIcon icon, String toolTip) {
    setHeaderIcon(icon, toolTip);
  }

  default void setHeaderIcon(ImageIcon icon, String toolTip) {
    setStatusIcon(icon, toolTip);
  }

  default void setStatusIcon(ImageIcon icon, String toolTip) {
    setCategoryIcon(icon, toolTip);
  }
}

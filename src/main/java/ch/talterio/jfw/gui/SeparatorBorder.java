package ch.talterio.jfw.gui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/** Rand mit einer Trennlinie oben (true) oder unten (false), z.B. ueber der Knopfleiste. */
public class SeparatorBorder extends AbstractBorder {

  private final boolean top;

  public SeparatorBorder(boolean top) {
    this.top = top;
  }

  @Override
  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    int line = top ? y : y + height - 2;
    g.setColor(UIManager.getColor("Separator.foreground"));
    g.drawLine(x, line, x + width - 1, line);
    g.setColor(UIManager.getColor("Separator.background"));
    g.drawLine(x, line + 1, x + width - 1, line + 1);
  }

  @Override
  public Insets getBorderInsets(Component c) {
    return top ? new Insets(2, 0, 0, 0) : new Insets(0, 0, 2, 0);
  }
}

package ch.talterio.wv;

import ch.talterio.dialogs.KategorieAuswahlDialog;
import ch.talterio.dialogs.PeriodIndex;
import ch.talterio.events.AppSession;
import ch.talterio.jfw.JfwApplication;
import ch.talterio.jfw.MessageBox;
import ch.talterio.jfw.MessageDialogs;
import ch.talterio.jfw.Texts;
import ch.talterio.jfw.ui.ActionButton;
import ch.talterio.wv.features.AppFeatureSettings;
import ch.talterio.wv.features.FeatureDefaults;
import ch.talterio.wv.rules.WertschriftenTransfer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Start des Programms: richtet die Sitzung ein und zeigt das Wertschriftenverzeichnis des Steuerjahres.
 * Das erste Argument ist die XML-Datei der Vorjahreserklaerung, deren Wertschriften vorher uebernommen werden.
 */
public class WertschriftenApp extends JfwApplication {
  private JFrame mainFrame;

  private final JTable currentYearTable = registerTable(false);

  private final JTable da1Table = registerTable(true);

  private final JTabbedPane tabs = new JTabbedPane();

  /** Die Vorjahreserklaerung (XML-Datei), null ohne Periodenuebertrag. */
  private File previousDeclaration;

  public static void main(String[] args) {
    // Kursliste und Swing in der Sprache der Einstellungen, Zahlen und Daten weiter im Format des Rechners
    Locale format = Locale.getDefault(Locale.Category.FORMAT);
    Locale.setDefault(new Locale(AppSession.getInstance().getSettings().getLanguage()));
    Locale.setDefault(Locale.Category.FORMAT, format);
    JComponent.setDefaultLocale(Locale.getDefault());
    // Schrift ohne Fettdruck: die Masken sind fuer 1200 Pixel Breite angelegt
    UIManager.put("swing.boldMetal", Boolean.FALSE);
    SwingUtilities.invokeLater(() -> {
      WertschriftenApp app = new WertschriftenApp();
      app.previousDeclaration = args.length > 0 ? new File(args[0]) : null;
      app.start();
    });
  }

  /** Tabelle eines Verzeichnisses; der Tooltip einer Zeile fasst die Position zusammen. */
  private static JTable registerTable(boolean da1) {
    RegisterTableModel model = new RegisterTableModel(AppSession.getInstance().getSecurityTable(da1));
    JTable table = new JTable(model) {
      @Override
      public String getToolTipText(MouseEvent e) {
        int row = rowAtPoint(e.getPoint());
        return row < 0 ? null : model.getToolTip(row);
      }
    };
    // Betraege mit zwei Stellen und Tausendertrennzeichen, z.B. 5,550.00
    table.setDefaultRenderer(Double.class, new javax.swing.table.DefaultTableCellRenderer() {
      @Override
      protected void setValue(Object value) {
        setHorizontalAlignment(RIGHT);
        setText(value == null ? "" : new java.text.DecimalFormat("#,##0.00", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.US)).format(value));
      }
    });
    return table;
  }

  /** Uebernimmt die Wertschriften der Vorjahreserklaerung; kann die Datei nicht gelesen werden, erscheint die Meldung. */
  private void carryOver() {
    try {
      new WertschriftenTransfer().transferFile(previousDeclaration);
    } catch (Exception e) {
      MessageBox.showError("_Perueb.Titel", "_Perueb.Fehler", new Object[] {previousDeclaration, e.getMessage()});
    }
  }

  /** Richtet die Sitzung ein und zeigt das Hauptfenster. */
  public void start() {
    AppSession.getInstance();
    AppSession.getInstance().startKursliste();
    FeatureDefaults.getInstance();
    AppFeatureSettings.getInstance2();
    if (previousDeclaration != null) {
      carryOver();
    }
    tabs.addTab(Texts.getInstance().getText("_Register.Aktuell"), new JScrollPane(currentYearTable));
    tabs.addTab(Texts.getInstance().getText("_Register.DA1"), new JScrollPane(da1Table));
    mainFrame = new JFrame(getAppTitle());
    mainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    mainFrame.getContentPane().add(tabs, BorderLayout.CENTER);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
    buttons.add(button("_Register.Neu", e -> newPosition()));
    buttons.add(button("_Register.Bearbeiten", e -> editPosition()));
    buttons.add(button("_Register.Loeschen", e -> deletePosition()));
    mainFrame.getContentPane().add(buttons, BorderLayout.SOUTH);
    mainFrame.setPreferredSize(new Dimension(900, 500));
    mainFrame.pack();
    mainFrame.setLocationRelativeTo(null);
    mainFrame.setVisible(true);
  }

  @Override
  public JFrame getMainFrame() {
    return mainFrame;
  }

  @Override
  public String getAppTitle() {
    return Texts.getInstance().format("_App.Titel",
        new Object[] {String.valueOf(AppSession.getInstance().getSettings().getTaxYear())});
  }

  public JTable getCurrentYearTable() {
    return currentYearTable;
  }

  private static ActionButton button(String key, ActionListener action) {
    ActionButton button = new ActionButton(key);
    button.addActionListener(action);
    return button;
  }

  /** Das Verzeichnis des gewaehlten Reiters: laufendes Jahr oder DA-1. */
  private boolean isDa1() {
    return tabs.getSelectedIndex() == 1;
  }

  private String getListKey() {
    return isDa1() ? AppSession.SECURITY_TABLE_DA1 : AppSession.SECURITY_TABLE;
  }

  /** Neu: Wahl der Kategorie; sie oeffnet den Erfassungsdialog auf einer neuen Position dieser Kategorie. */
  public void newPosition() {
    AppSession.getInstance().setPosition(-1, getListKey());
    new KategorieAuswahlDialog(mainFrame).showDialog();
  }

  /** Bearbeiten: der Erfassungsdialog auf der gewaehlten Position. */
  public void editPosition() {
    int row = (isDa1() ? da1Table : currentYearTable).getSelectedRow();
    if (row >= 0) {
      AppSession.getInstance().setPosition(row, getListKey());
      AppSession.getInstance().openDialog(AppSession.getInstance().getNextDialog());
    }
  }

  /** Loeschen: entfernt die gewaehlte Position nach der Rueckfrage aus dem Verzeichnis. */
  public void deletePosition() {
    int row = (isDa1() ? da1Table : currentYearTable).getSelectedRow();
    if (row >= 0 && MessageDialogs.showQuestion(mainFrame, getAppTitle(), "_FrageFuerWertschriftLoeschen", 3, 0) == 0) {
      PeriodIndex.remove(row, getListKey());
    }
  }
}

package ch.talterio.wv;

import ch.talterio.events.AppSession;
import ch.talterio.jfw.JfwApplication;
import ch.talterio.jfw.MessageBox;
import ch.talterio.jfw.Texts;
import ch.talterio.wv.features.AppFeatureSettings;
import ch.talterio.wv.features.FeatureDefaults;
import ch.talterio.wv.rules.WertschriftenTransfer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Start des Programms: richtet die Sitzung ein und zeigt das Wertschriftenverzeichnis des Steuerjahres.
 * Das erste Argument ist die XML-Datei der Vorjahreserklaerung, deren Wertschriften vorher uebernommen werden.
 */
public class WertschriftenApp extends JfwApplication {
  private JFrame mainFrame;

  private final JTable currentYearTable = registerTable(false);

  private final JTable da1Table = registerTable(true);

  /** Die Vorjahreserklaerung (XML-Datei), null ohne Periodenuebertrag. */
  private File previousDeclaration;

  public static void main(String[] args) {
    SwingUtilities.invokeLater(() -> {
      WertschriftenApp app = new WertschriftenApp();
      app.previousDeclaration = args.length > 0 ? new File(args[0]) : null;
      app.start();
    });
  }

  /** Tabelle eines Verzeichnisses; der Tooltip einer Zeile fasst die Position zusammen. */
  private static JTable registerTable(boolean da1) {
    RegisterTableModel model = new RegisterTableModel(AppSession.getInstance().getSecurityTable(da1));
    return new JTable(model) {
      @Override
      public String getToolTipText(MouseEvent e) {
        int row = rowAtPoint(e.getPoint());
        return row < 0 ? null : model.getToolTip(row);
      }
    };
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
    JTabbedPane tabs = new JTabbedPane();
    tabs.addTab(Texts.getInstance().getText("_Register.Aktuell"), new JScrollPane(currentYearTable));
    tabs.addTab(Texts.getInstance().getText("_Register.DA1"), new JScrollPane(da1Table));
    mainFrame = new JFrame(getAppTitle());
    mainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    mainFrame.getContentPane().add(tabs, BorderLayout.CENTER);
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

  public JTable getDa1Table() {
    return da1Table;
  }
}

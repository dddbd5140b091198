package ch.talterio.wv;

import ch.talterio.events.AppSession;
import ch.talterio.jfw.JfwApplication;
import ch.talterio.jfw.Texts;
import ch.talterio.wv.features.AppFeatureSettings;
import ch.talterio.wv.features.FeatureDefaults;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Start des Programms: richtet die Sitzung ein und zeigt das Wertschriftenverzeichnis des Steuerjahres.
 */
public class WertschriftenApp extends JfwApplication {
  private JFrame mainFrame;

  private final JTable currentYearTable = new JTable(new RegisterTableModel(AppSession.getInstance().getSecurityTable(false)));

  private final JTable da1Table = new JTable(new RegisterTableModel(AppSession.getInstance().getSecurityTable(true)));

  public static void main(String[] args) {
    SwingUtilities.invokeLater(() -> new WertschriftenApp().start());
  }

  /** Richtet die Sitzung ein und zeigt das Hauptfenster. */
  public void start() {
    AppSession.getInstance();
    AppSession.getInstance().startKursliste();
    FeatureDefaults.getInstance();
    AppFeatureSettings.getInstance2();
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

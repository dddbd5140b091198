package ch.talterio.events;

import ch.talterio.jfw.Settings;
import ch.talterio.jfw.Texts;
import ch.talterio.jfw.ui.ActionButton;
import ch.talterio.jfw.ui.BaseDialog;
import ch.talterio.wv.defaults.JastineDefaults;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * Die Optionen der Sitzung: die Einstellungen der Erfassung einer Position (aus JstWVDefaults.properties);
 * das Fenster zeigt die Einstellungen der Online-Kursliste und uebernimmt sie mit OK fuer die laufende Sitzung.
 */
public class Options {

  private final Settings settings;

  public Options(Settings settings) {
    this.settings = settings;
  }

  /** Die Vermoegensart ohne den Eintrag 20 (Geschaeftsvermoegen nach Buchwert). */
  public boolean restrictsAssetTypes() {
    return !settings.getBoolean("asset.type.special");
  }

  /** Der Anteil am Guthaben wird erfasst. */
  public boolean showsShareOfBalance() {
    return settings.getBoolean("balance.share");
  }

  /** Die Kontonummer wird erfasst. */
  public boolean showsAccountNumber() {
    return settings.getBoolean("account.number");
  }

  /** Wahldividende: die Ertraege der Aktien zeigen die Spalte "Gratisaktie / Wahldividende". */
  public boolean hasOptionalDividend() {
    return settings.isElectiveDividend();
  }

  /** Wahldividende in den Ertraegen der DA-1. */
  public boolean hasOptionalDividendDa1() {
    return settings.isElectiveDividendForCategory();
  }

  /** Die Textfelder des Fensters und ihre Einstellung. */
  private static final String[] KEYS = {JastineDefaults.VALOR_EWERTSCHRIFTEN_URL, "valor.eWertschriften.username",
      "valor.eWertschriften.password", "valor.eWertschriften.domain", "valor.eWertschriften.maxcount"};

  /** Oeffnet das Fenster der Optionen modal ueber dem Fenster owner. */
  public void open(Window owner) {
    final BaseDialog dialog = owner instanceof Dialog ? new BaseDialog((Dialog) owner, true)
        : new BaseDialog(owner instanceof Frame ? (Frame) owner : null, true);
    dialog.setTitle("_Optionen.titel");
    final JastineDefaults defaults = JastineDefaults.getInstance();
    final JCheckBox online = new JCheckBox(Texts.getInstance().getText("_Optionen.online"),
        Boolean.parseBoolean(defaults.getProperty(JastineDefaults.VALOR_EWERTSCHRIFTEN_ENABLED)));
    final JTextComponent[] fields = new JTextComponent[KEYS.length];
    JPanel form = new JPanel(new GridLayout(0, 2, 6, 4));
    form.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    form.add(online);
    form.add(new JLabel());
    for (int i = 0; i < KEYS.length; i++) {
      fields[i] = KEYS[i].endsWith("password") ? new JPasswordField(30) : new JTextField(30);
      fields[i].setText(defaults.getProperty(KEYS[i]));
      form.add(new JLabel(Texts.getInstance().getText("_Optionen." + KEYS[i])));
      form.add(fields[i]);
    }
    ActionButton ok = new ActionButton("_Buttons.OK");
    ok.addActionListener(e -> {
      for (int i = 0; i < KEYS.length; i++) {
        defaults.setProperty(KEYS[i], fields[i].getText().trim());
      }
      defaults.setBoolean(JastineDefaults.VALOR_EWERTSCHRIFTEN_ENABLED, online.isSelected());
      defaults.setBoolean(JastineDefaults.VALOR_EWERTSCHRIFTEN_ENABLED_SESSION, online.isSelected());
      dialog.close();
    });
    ActionButton cancel = new ActionButton("_Buttons.Abbrechen");
    cancel.addActionListener(e -> dialog.close());
    JPanel buttons = new JPanel();
    buttons.add(ok);
    buttons.add(cancel);
    JPanel content = new JPanel(new BorderLayout());
    content.add(form, BorderLayout.CENTER);
    content.add(buttons, BorderLayout.SOUTH);
    dialog.setContentPane(content);
    dialog.getRootPane().setDefaultButton(ok);
    dialog.pack();
    dialog.showDialog();
  }
}

/*
 * Modal dialog that collects the statement file, the percent share (0 to 100, default 100) and the
 * other persons, runs a StatementImportTask in the background and reports its outcome. Each click
 * on import creates a fresh validator and task, registers taskChanged as listener and disables the
 * import button. taskChanged copies progress into the bar and, once the worker reaches DONE,
 * re-enables the button and shows the result text. The close button only closes the dialog while
 * no import is running.
 */
package ch.talterio.eStA.gui;

import ch.talterio.eStA.StatementImportTask;
import ch.talterio.eStA.StatementValidator;
import ch.talterio.events.AppSession;
import ch.talterio.jfw.Texts;
import ch.talterio.jfw.ui.ActionButton;
import ch.talterio.jfw.ui.BaseDialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Einlesen eines E-Steuerauszugs: der Benutzer waehlt die Datei, gibt seine Beteiligung an, und der
 * Dialog fuehrt den Import aus und zeigt sein Ergebnis (Anzahl Konten und Wertschriften oder den Fehler).
 */
public class EStADialog extends BaseDialog {
  private final JTextField fileField = new JTextField(32);
  /**
   * All bounds and the step are int, so the spinner yields Integer values, which startImport
   * relies on when it casts.
   */
  private final JSpinner shareField = new JSpinner(new SpinnerNumberModel(100, 0, 100, 1));
  private final JTextField personsField = new JTextField(32);
  private final JProgressBar progressBar = new JProgressBar(0, 100);
  private final JTextArea resultArea = new JTextArea(4, 40);
  private final ActionButton browseButton = new ActionButton("_EStA.Durchsuchen");
  private final ActionButton importButton = new ActionButton("_EStA.Einlesen");
  private final ActionButton closeButton = new ActionButton("_EStA.Schliessen");
  /**
   * Both are replaced on each import; getResultText reads the pair set by the most recent
   * startImport.
   */
  private StatementValidator validator;
  private StatementImportTask task;

  public EStADialog(Frame owner) {
    super(owner, true);
    setTitle("_EStA.ESteuerauszug");
    JPanel fields = new JPanel(new GridLayout(0, 2, 6, 6));
    fields.add(new JLabel(Texts.getInstance().getText("_EStA.Datei")));
    JPanel file = new JPanel(new BorderLayout(4, 0));
    file.add(fileField, BorderLayout.CENTER);
    file.add(browseButton, BorderLayout.EAST);
    fields.add(file);
    fields.add(new JLabel(Texts.getInstance().getText("_EStA.Beteiligung")));
    fields.add(shareField);
    fields.add(new JLabel(Texts.getInstance().getText("_EStA.WeiterePersonen")));
    fields.add(personsField);
    resultArea.setEditable(false);
    resultArea.setLineWrap(true);
    resultArea.setWrapStyleWord(true);
    resultArea.setOpaque(false);
    JPanel center = new JPanel(new BorderLayout(0, 6));
    center.add(fields, BorderLayout.NORTH);
    center.add(progressBar, BorderLayout.CENTER);
    center.add(resultArea, BorderLayout.SOUTH);
    center.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(importButton);
    buttons.add(closeButton);
    getContentPane().add(center, BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    browseButton.addActionListener(e -> chooseFile());
    importButton.addActionListener(e -> startImport(new File(fileField.getText().trim())));
    closeButton.addActionListener(e -> {
      if (onCancel()) {
        close();
      }
    });
    initDialog();
  }

  /** Auswahl der Datei des Auszugs (XML). */
  private void chooseFile() {
    JFileChooser chooser = new JFileChooser(fileField.getText());
    chooser.setFileFilter(new FileNameExtensionFilter(Texts.getInstance().getText("_EStA.ESteuerauszug"), "xml"));
    if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
      fileField.setText(chooser.getSelectedFile().getPath());
    }
  }

  /** Liest den Auszug im Hintergrund ein; das Ergebnis erscheint, wenn der Import fertig ist. */
  private void startImport(File file) {
    validator = new StatementValidator();
    // A path that is not an existing regular file, such as empty text or a directory, is handed to
    // the task as null.
    task = new StatementImportTask(file.isFile() ? file : null, false, validator);
    task.setPercentShare((Integer) shareField.getValue());
    task.setOtherPersons(personsField.getText().trim());
    task.addPropertyChangeListener(this::taskChanged);
    // Prevents a second import while this one runs; taskChanged enables the button again when the
    // worker is DONE.
    importButton.setEnabled(false);
    resultArea.setText(null);
    progressBar.setValue(0);
    // SwingWorker runs the work off the event thread and delivers progress and state notifications
    // on the event dispatch thread, so taskChanged may update the components directly.
    task.execute();
  }

  private void taskChanged(PropertyChangeEvent e) {
    if ("progress".equals(e.getPropertyName())) {
      progressBar.setValue((Integer) e.getNewValue());
    } else if ("state".equals(e.getPropertyName()) && e.getNewValue() == SwingWorker.StateValue.DONE) {
      importButton.setEnabled(true);
      resultArea.setText(getResultText());
    }
  }

  /** Der Text zum Ergebnis des letzten Imports. */
  public String getResultText() {
    Texts texts = Texts.getInstance();
    // The checks run in a fixed order: an invalid file first, then a wrong tax period reported by
    // the validator, then cancellation or a task error, and only when none applies the counts of
    // accounts, securities and liabilities.
    if (task.getResult() == StatementValidator.ResultCode.PDF_NOT_VALID) {
      return texts.getText("_EStA.dialog.ungueltig");
    }
    if (validator.getResult() == StatementValidator.ResultCode.WRONG_TAX_PERIOD) {
      return texts.format("_EStA.dialog.falschePeriode", new Object[] {String.valueOf(AppSession.getInstance().getSettings().getTaxYear())});
    }
    // A cancelled task without an error shows the error text with an empty message.
    if (task.isCancelled() || task.error != null) {
      return texts.format("_EStA.dialog.fehler", new Object[] {task.error == null ? "" : task.error.getMessage()});
    }
    return texts.format("_EStA.dialog.ergebnis", new Object[] {task.getBankAccountCount(), task.getUntaxedSecurityCount(),
        task.getTaxedSecurityCount(), task.getLiabilityCount()});
  }

  /** Waehrend eines Imports bleibt der Dialog offen. */
  @Override
  public boolean onCancel() {
    // True when no import has been started or the last one has finished; while an import runs, the
    // close button does nothing.
    return task == null || task.isDone();
  }
}

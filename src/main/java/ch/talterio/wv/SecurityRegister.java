package ch.talterio.wv;

import ch.talterio.jastine.components.TableComponent;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.wvtaxmodel.income.TaxStatementModel;

/** Das Wertschriftenverzeichnis (laufendes Jahr oder DA-1): jede Zeile ist eine Position mit ihrem Steuermodell. */
public class SecurityRegister extends TableComponent {
  public SecurityRegister(String id) {
    setId(id);
  }

  /** Eine neue Position: das Steuermodell mit allen Feldern, angemeldet und berechnet. */
  @Override
  public TableRow createRow(String id) {
    TaxStatementModel position = new TaxStatementModel();
    position.setId(id);
    position.setParent(this);
    position.initComponents();
    return position;
  }
}

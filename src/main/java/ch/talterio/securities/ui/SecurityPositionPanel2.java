/*
 * Lays out a titled form for one securities position on a five-row GridBagLayout. Row 0 holds a
 * type label and combo beside a category label and combo, row 1 a number field, row 2 an info line
 * under it, and rows 3 and 4 two memo fields. The constructor places every component through its
 * protected getter. Each getter creates its component on the first call and returns the same
 * instance afterwards. A label's getter also calls its field's getter, so the label is bound to
 * the exact instance that the constructor later adds.
 */
package ch.talterio.securities.ui;

import ch.talterio.jfw.gui.InputField;
import ch.talterio.jfw.gui.LayoutUtil;
import ch.talterio.jfw.components.MemoField;
import ch.talterio.jfw.gui.TitledPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

public class SecurityPositionPanel2 extends TitledPanel {
  /**
   * Set once from the constructor argument.
   */
  private ch.talterio.securities.SecurityPosition parentPosition;
  private ch.talterio.jfw.components.ResourceLabel artLabel = null;
  private ch.talterio.securities.controls.CodeComboBox artComboBox = null;
  private ch.talterio.jfw.components.ResourceLabel vermoegensartLabel = null;
  private ch.talterio.securities.controls.CategoryComboBox vermoegensartComboBox = null;
	private ch.talterio.jfw.components.ResourceLabel stpflNrLabel;
	private ch.talterio.jfw.components.ResourceLabel stpflInfoLabel;
	private InputField stpflNrField;
	private ch.talterio.jfw.components.ResourceLabel erblasserLabel;
	private MemoField erblasserField;
	private ch.talterio.jfw.components.ResourceLabel gemAdresseLabel;
	private MemoField gemAdresseField;

  public SecurityPositionPanel2(ch.talterio.securities.SecurityPosition position) {
    super("_Wertschrift.AngabenPosition");
    parentPosition = position;
    setLayout(new GridBagLayout());

  	// GridBagLayout copies the constraints on each add, so changing this one object between adds
  	// only affects later components. Row 0 uses columns 0-1 for the type label, column 2 for its
  	// combo, columns 3-4 for the category label and column 5 for its combo.
  	GridBagConstraints constraints = new GridBagConstraints();
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.weightx = 1.0;
    constraints.gridy = 0;
    constraints.insets = new Insets(2, 2, 4, 5);
    constraints.gridx = 0;
    constraints.gridwidth = 2;
    add(getArtLabel(), constraints);
    constraints.gridx = 2;
    constraints.gridwidth = 1;
    add(getArtComboBox(), constraints);
    constraints.gridx = 3;
    constraints.gridwidth = 2;
    // A left inset of 25 opens a gap between the two label-combo pairs. The next insets change
    // sets it back to 2, so the category combo sits close to its label.
    constraints.insets = new Insets(2, 25, 2, 5);
    add(getVermoegensartLabel(), constraints);
    constraints.gridx = 5;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(2, 2, 2, 5);
    add(getVermoegensartComboBox(), constraints);

  	// A fresh object clears the gridwidth and insets left over from row 0. A top inset of 10 adds
  	// space before the second block of fields.
  	constraints = new GridBagConstraints();
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.weightx = 1.0;
    constraints.gridy = 1;
    constraints.insets = new Insets(10, 2, 4, 5);
    constraints.gridx = 0;
    constraints.gridwidth = 2;
    add(getStpflNrLabel(), constraints);

    constraints.gridx = 2;
    // The number field spans only columns 2-3, while the memo fields below span 2-5, so it stays
    // shorter than they are.
    constraints.gridwidth = 2;
    add(getStpflNrField(), constraints);

  	// The info label starts at column 2 and nothing is placed in columns 0-1 of this row, so it
  	// lines up under the number field rather than beside a label.
  	constraints = new GridBagConstraints();
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.weightx = 1.0;
    constraints.gridy = 2;
    constraints.insets = new Insets(4, 5, 4, 5);
    constraints.gridx = 2;
    constraints.gridwidth = 4;
    add(getStpflInfoLabel(), constraints);

  	// Rows 3 and 4 share this object. Only gridy, gridx and gridwidth change between adds, so both
  	// rows keep the same insets and fill.
  	constraints = new GridBagConstraints();
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.weightx = 1.0;
    constraints.insets = new Insets(4, 2, 4, 5);

    constraints.gridy = 3;
    constraints.gridx = 0;
    constraints.gridwidth = 2;
    add(getErblasserLabel(), constraints);
    constraints.gridx = 2;
    constraints.gridwidth = 4;
    add(getErblasserField(), constraints);

    constraints.gridy = 4;
    constraints.gridx = 0;
    constraints.gridwidth = 2;
    add(getGemAdresseLabel(), constraints);
    constraints.gridx = 2;
    constraints.gridwidth = 4;
    add(getGemAdresseField(), constraints);
  }

  protected ch.talterio.jfw.components.ResourceLabel getArtLabel() {
    if (artLabel == null) {
      artLabel = new ch.talterio.jfw.components.ResourceLabel("_Wertschrift.Art");
      // Calling the getter here creates the combo if it does not exist yet, so the label points at
      // the same instance that the constructor adds next.
      artLabel.setLabelFor(getArtComboBox());
    }
    return artLabel;
  }

  protected ch.talterio.securities.controls.CodeComboBox getArtComboBox() {
    if (artComboBox == null) {
      artComboBox = new ch.talterio.securities.controls.CodeComboBox();
      // The preferred width is taken for 35 columns and the maximum for 41, both measured by
      // LayoutUtil against the combo itself.
      artComboBox.setPreferredSize(LayoutUtil.sizeForColumns(artComboBox, 35));
      artComboBox.setMaximumSize(LayoutUtil.sizeForColumns(artComboBox, 41));
    }
    return artComboBox;
  }

  protected ch.talterio.jfw.components.ResourceLabel getVermoegensartLabel() {
    if (vermoegensartLabel == null) {
      vermoegensartLabel = new ch.talterio.jfw.components.ResourceLabel("_Wertschrift.Vermoegensart");
      vermoegensartLabel.setLabelFor(getVermoegensartComboBox());
    }
    return vermoegensartLabel;
  }

  protected ch.talterio.securities.controls.CategoryComboBox getVermoegensartComboBox() {
    if (vermoegensartComboBox == null) {
      vermoegensartComboBox = new ch.talterio.securities.controls.CategoryComboBox();
      // The sort and add modes are both 3, the same values given to waehrungComboBox in
      // SecurityValuePanel.
      vermoegensartComboBox.setSortMode(3);
      vermoegensartComboBox.setAddMode(3);
      vermoegensartComboBox.setPreferredSize(LayoutUtil.sizeForColumns(vermoegensartComboBox, 30));
      vermoegensartComboBox.setMaximumSize(LayoutUtil.sizeForColumns(vermoegensartComboBox, 38));
    }
    return vermoegensartComboBox;
  }

	protected ch.talterio.jfw.components.ResourceLabel getStpflNrLabel() {
		if (stpflNrLabel == null) {
			stpflNrLabel = new ch.talterio.jfw.components.ResourceLabel("_Wertschrift.unverErbe.StpflNr");
			stpflNrLabel.setLabelFor(getStpflNrField());
		}
		return stpflNrLabel;
	}

	protected ch.talterio.jfw.components.ResourceLabel getStpflInfoLabel() {
		if (stpflInfoLabel == null) {
			// There is no setLabelFor here, so this label is display text that is not bound to any
			// input.
			stpflInfoLabel = new ch.talterio.jfw.components.ResourceLabel("_Wertschrift.unverErbe.StpflInfo");
		}
		return stpflInfoLabel;
	}

	protected InputField getStpflNrField() {
		if (stpflNrField == null) {
			// No size is set; the field's width comes from its two-column span and horizontal
			// fill.
			stpflNrField = new InputField();
		}
		return stpflNrField;
	}

	protected ch.talterio.jfw.components.ResourceLabel getErblasserLabel() {
		if (erblasserLabel == null) {
			erblasserLabel = new ch.talterio.jfw.components.ResourceLabel("_Wertschrift.unverErbe.Erblasser");
			erblasserLabel.setLabelFor(getErblasserField());
		}
		return erblasserLabel;
	}

	protected MemoField getErblasserField() {
		if (erblasserField == null) {
			// Created with defaults; its width comes from the four-column span in row 3.
			erblasserField = new MemoField();
		}
		return erblasserField;
	}

	protected ch.talterio.jfw.components.ResourceLabel getGemAdresseLabel() {
		if (gemAdresseLabel == null) {
			gemAdresseLabel = new ch.talterio.jfw.components.ResourceLabel("_Wertschrift.unverErbe.GemAdresse");
			gemAdresseLabel.setLabelFor(getGemAdresseField());
		}
		return gemAdresseLabel;
	}

	protected MemoField getGemAdresseField() {
		if (gemAdresseField == null) {
			gemAdresseField = new MemoField();
		}
		return gemAdresseField;
	}

}

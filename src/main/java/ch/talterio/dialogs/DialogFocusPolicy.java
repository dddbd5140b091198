/*
 * Decides which dialog components may take focus while tabbing, narrowing what the base focus
 * policy accepts; getComponentAfter just passes through to the base class.
 */
package ch.talterio.dialogs;

import ch.talterio.dialogs.table.FocusMarker;
import ch.talterio.jfw.ui.ActionButton;
import ch.talterio.jfw.ui.BaseFocusPolicy;
import ch.talterio.jfw.gui.CheckField;
import ch.talterio.jfw.ui.CompositeField;
import ch.talterio.jfw.ui.EditField;
import ch.talterio.jfw.ui.SelectField;
import ch.talterio.jfw.ui.SpinField;

import com.fields.FieldComponent;
import com.fields.text.TextEditor;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTabbedPane;
import javax.swing.JTable;

/**
 * "Tabbing" of dialog elements.
 */
public class DialogFocusPolicy extends BaseFocusPolicy
{

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * ch.talterio.jfw.ui.BaseFocusPolicy#accept(java.awt.Component)
	 */
	@Override
	protected boolean accept( Component aComponent )
	{
		// A component must first pass the base policy; anything it rejects is refused here too.
		if (super.accept( aComponent ))
		{
			// Being enabled and being one of the listed table, field, button or tab-pane types is
			// only a first filter; passing it does not yet accept the component.
			if (aComponent.isEnabled()
					&& ((aComponent instanceof JTable) || (aComponent instanceof EditField) || (aComponent instanceof SelectField)
					|| (aComponent instanceof FieldComponent) || (aComponent instanceof SpinField) || (aComponent instanceof CheckField)
					|| (aComponent instanceof TextEditor) || (aComponent instanceof ActionButton) || (aComponent instanceof JTabbedPane)))
			{
				// Only three cases below return true: a FocusMarker, a TextEditor inside a
				// CompositeField whose behavior is 0, or a CompositeField with behavior 0. An
				// enabled JTable that is not a FocusMarker, for example, falls through to false.
				if (aComponent instanceof FocusMarker)
					return true;

				if (aComponent instanceof TextEditor)
				{
					if ((aComponent.getParent() instanceof CompositeField)
							&& (((CompositeField) aComponent.getParent()).getBehavior() == 0))
						return true;
				}

				if (aComponent instanceof CompositeField)
				{
					if (((CompositeField) aComponent).getBehavior() == 0)
						return true;
				}
			}

			return false;
		}
		else
		{
			return false;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * ch.talterio.jfw.ui.BaseFocusPolicy#getComponentAfter(java.awt.Container, java.awt
	 * .Component)
	 */
	@Override
	public Component getComponentAfter( Container aContainer, Component aComponent )
	{
		return super.getComponentAfter( aContainer, aComponent );
	}

}

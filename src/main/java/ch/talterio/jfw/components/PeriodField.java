package ch.talterio.jfw.components;

/** Gebundenes Datumsfeld (siehe {@link ch.talterio.jfw.gui.ValueField}). */
@SuppressWarnings("serial")
public class PeriodField extends ch.talterio.jfw.gui.ValueField {
}

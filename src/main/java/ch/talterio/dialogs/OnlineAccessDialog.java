package ch.talterio.dialogs;

import ch.talterio.events.AppSession;
import ch.talterio.core.defaults.AppDefaults;
import ch.talterio.jfw.MessageHelper;
import ch.talterio.jfw.SessionState;
import ch.talterio.jfw.Texts;
import ch.talterio.jfw.ui.ActionButton;
import ch.talterio.jfw.ui.BaseDialog;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Modal message dialog about online access, offering retry, the options
 * window and switching to the local list.
 */
public class OnlineAccessDialog extends BaseDialog 
{

	private JPanel contentPanel = null;

	private ActionButton retryButton = null;
	private ActionButton optionsButton = null;
	private ActionButton localListButton = null;
	
	private boolean locked = false;
	

	/**
	 * Values stored through setReturnValue by the retry and local list buttons.
	 */
	public final int RESULT_RETRY      = 1;
	public final int RESULT_LOCAL_LIST = 2;


	/**
	 * Constructor for an application-modal dialog that is owned by a
	 * <code>Dialog</code>.
	 * 
	 * @param owner The owner's <code>Dialog</code>.
	 */
	public OnlineAccessDialog(Dialog owner) {
		super(owner, true);
		// Only the Dialog-owned variant is raised to application modality. The Frame variant keeps
		// the modal flag passed to the base class.
		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		initialize();
		pack();
	}

	/**
	 * Constructor for a modal dialog that is owned by a <code>Frame</code>.
	 * 
	 * @param owner The owner's <code>Frame</code>.
	 */
	public OnlineAccessDialog(Frame owner) {
		super(owner, true);
		initialize();
		pack();
	}

	/**
	 * Set up panels body and buttons and set these panels as content of this
	 * dialog.
	 */
	private void initialize() {
		setTitle( "_Dialoge.OnlineAccessMessage.titel");
		// The window close button does not end the dialog. Among the buttons, only retry and local
		// list call close.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		// This pack runs before the content pane exists. The constructors pack again after
		// initialize, and that second pack sets the final size.
		pack();
		
		setContentPane(createContentPanel());
	}

	private JPanel createContentPanel() {
		if (contentPanel == null) {
			contentPanel = new JPanel();
			contentPanel.setLayout(new BorderLayout());

			// The button captions are passed as format arguments so that the message text can name
			// them.
			Object[] buttonNames = new Object[] { Texts.getInstance().get( "_Buttons.Wiederholen"), Texts.getInstance().get("_Buttons.Optionen"), Texts.getInstance().get("_Buttons.lokaleKursliste") };
			String msgText = Texts.getInstance().format("_Dialoge.OnlineAccessMessage.text", buttonNames);
					
			JOptionPane optionPane = new JOptionPane(msgText, JOptionPane.INFORMATION_MESSAGE);
			
			// During construction, locked is always still false. Later changes go through
			// setLocked.
			if( locked )
				createLocalListButton().setEnabled(false);

			// These buttons replace the option pane's default OK button. The outcome comes from
			// setReturnValue, not from the pane's value.
			optionPane.setOptions(new Object[] { createRetryButton(), createOptionsButton(), createLocalListButton() });

			contentPanel.add(optionPane, BorderLayout.CENTER);
		}
		return contentPanel;
	}

	/**
	 * Create a button that sets the retry result and closes the dialog.
	 * 
	 * @return The button if created.
	 */
	private ActionButton createRetryButton() {
		if (retryButton == null) {
			retryButton = new ActionButton(new AbstractAction() {
				@Override
				public void actionPerformed(ActionEvent e) {
					setReturnValue(RESULT_RETRY);
					close();
				}
			});
			retryButton.setText("_Buttons.Wiederholen");
		}

		return retryButton;
	}

	
	/**
	 * Create a button that opens the option window
	 * 
	 * @return The button if created.
	 */
	private ActionButton createOptionsButton() 
	{
		if (optionsButton == null) 
		{
			optionsButton = new ActionButton(new AbstractAction() 
			{
				@Override
				public void actionPerformed(ActionEvent e) 
				{
					// Opens the options with this dialog as owner. This dialog stays open
					// afterwards.
					AppSession.getInstance().getOptions().open( OnlineAccessDialog.this );
				}
			});
			optionsButton.setText("_Buttons.Optionen");
		}

		return optionsButton;
	}
	
	
	/**
	 * Create a button that switches to local List
	 * 
	 * @return The button if created.
	 */
	private ActionButton createLocalListButton() 
	{
		if (localListButton == null) 
		{
			localListButton = new ActionButton(new AbstractAction() 
			{
				@Override
				public void actionPerformed(ActionEvent e) 
				{
					// The setting must be cleared before the reload so that the reloaded state no
					// longer uses the online session.
					AppDefaults.getInstance().setBoolean("valor.eWertschriften.enabledsession", false);
					SessionState.getInstance().reload(); 
					setReturnValue(RESULT_LOCAL_LIST);
					close();
				}
			});
			localListButton.setText("_Buttons.lokaleKursliste");
		}

		return localListButton;
	}

	
	/**
	 * Cancel is not possible here, handled with the buttons.
	 */
	@Override
	public boolean onCancel() 
	{
		MessageHelper.showMessage( this, "_Dialoge.OnlineAccessMessage.titel", "_Dialoge.OnlineAccessMessage.CloseText", new Object[] { Texts.getInstance().get( "_Buttons.Wiederholen"), Texts.getInstance().get("_Buttons.Optionen"), Texts.getInstance().get("_Buttons.lokaleKursliste") });
		// Returning false keeps the dialog open after the hint is shown.
		return false;
	}

	public boolean isLocked()
	{
		return locked;
	}

	public void setLocked(boolean locked)
	{
		this.locked = locked;
		// Keeps the local list button's enabled state in step with the flag.
		createLocalListButton().setEnabled( !locked );
	}
}

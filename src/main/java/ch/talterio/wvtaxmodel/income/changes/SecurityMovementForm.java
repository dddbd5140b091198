/*
 * Builds the form for one security movement. initialize creates the ten fields, gives each this
 * form as parent and installs it, then calls the base initialize. isValid leaves the check to
 * FormValidation. The name constants let callers reach each field.
 */
package ch.talterio.wvtaxmodel.income.changes;

import ch.talterio.dialogs.FormValidation;
import ch.talterio.jastine.model.Form;

public class SecurityMovementForm extends Form
{
	/**
	 * Each constant equals the name set in the matching field's constructor, so renaming a field
	 * means changing both.
	 */
	public final static String exerciseFlag = "WM0_BAusPerueb";
	public final static String reason = "WM0_CGrund";
	public final static String changeDate = "WM0_DtVeraenderung";
	public final static String securityKind = "WM0_NArt";
	public final static String federalIncomeVstType = "WM0_NBundErtragVstTyp";
	public final static String federalIncomeWithVst = "WM0_NBundMitVst";
	public final static String federalIncomeWithoutVst = "WM0_NBundOhneVst";
	public final static String incomeType = "WM0_NErtragTyp";
	public final static String quantity = "WM0_NMenge";
	public final static String signedQuantity = "WM0_NMengeMitVorzeichen";

	public SecurityMovementForm()
	{
		super();
	}

	@Override
	public boolean isValid()
	{
		return FormValidation.check(this);
	}

	@Override
	public void initialize()
	{
		// Each field gets its parent before install, so it belongs to this form when it is
		// installed.
		ExerciseFlagField exerciseFlagField = new ExerciseFlagField();
		exerciseFlagField.setParent(this);
		exerciseFlagField.install();

		ReasonField reasonField = new ReasonField();
		reasonField.setParent(this);
		reasonField.install();

		ChangeDateField changeDateField = new ChangeDateField();
		changeDateField.setParent(this);
		changeDateField.install();

		SecurityKindField securityKindField = new SecurityKindField();
		securityKindField.setParent(this);
		securityKindField.install();


		// Several fields listen to the kind, amounts, quantity and change date, which are all
		// created in this method.
		FederalIncomeVstType vstTypeField = new FederalIncomeVstType();
		vstTypeField.setParent(this);
		vstTypeField.install();

		FederalIncomeWithVst withVstField = new FederalIncomeWithVst();
		withVstField.setParent(this);
		withVstField.install();

		FederalIncomeWithoutVst withoutVstField = new FederalIncomeWithoutVst();
		withoutVstField.setParent(this);
		withoutVstField.install();

		IncomeTypeField incomeTypeField = new IncomeTypeField();
		incomeTypeField.setParent(this);
		incomeTypeField.install();

		QuantityField quantityField = new QuantityField();
		quantityField.setParent(this);
		quantityField.install();

		SignedQuantityField signedQuantityField = new SignedQuantityField();
		signedQuantityField.setParent(this);
		signedQuantityField.install();

		// The base initialize runs only after all ten fields are installed.
		super.initialize();
	}
}

/*
 * Text field WV0_CKurzBemerkungKursliste that adds nothing to TextField. Text, validation and
 * listener registration delegate unchanged, and it listens to no other field, so no change
 * elsewhere triggers recomputation here.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.TextField;
import ch.talterio.jfw.util.FieldValue;

public class ShortRemarkListed extends TextField implements FieldListener
{
  public ShortRemarkListed()
  {
    super();
    setName("WV0_CKurzBemerkungKursliste");
  }

  @Override
  public String getText()
  {
    return super.getText();
  }

  @Override
  public boolean validate(FieldValue value)
  {
    return super.validate(value);
  }

  @Override
  public void addListeners()
  {
    super.addListeners();
  }

  @Override
  public void removeListeners()
  {
    super.removeListeners();
  }
}

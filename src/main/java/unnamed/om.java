package unnamed;

import com.valtetro.combinepdf.R;

/** MaterialRadioButton's default style. */
public final class om {
    public static final int Widget_MaterialComponents_CompoundButton_RadioButton = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
}

package unnamed;

import com.valtetro.combinepdf.R;

/** MaterialRadioButton's styleable attributes. */
public final class pm {
    public static final int[] MaterialRadioButton = R.styleable.MaterialRadioButton;
    public static final int MaterialRadioButton_buttonTint = R.styleable.MaterialRadioButton_buttonTint;
    public static final int MaterialRadioButton_useMaterialThemeColors = R.styleable.MaterialRadioButton_useMaterialThemeColors;
}

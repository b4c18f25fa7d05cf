/*
 * Contract for option panels: setOptionValue loads an option object into the widgets, and
 * applyOptionValue writes the widget state back into it.
 */
package lanreLia.option.view;

import java.awt.event.ActionListener;

import lanreLia.SubConvertMode;
import lanreLia.option.DefaultConvertOption;

public interface ConvertOptionView {
    public void setOptionValue(DefaultConvertOption option);
    public void applyOptionValue();
    public String getOptionViewName();
    public void addActionListener(ActionListener l);
    public void setConvertMode(SubConvertMode mode);
}

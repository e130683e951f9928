/*
 * Saves whether the high definition option is chosen whenever the resolution radio group changes.
 */
package app.ui.handlers;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calrinia.swip_to_turn_on_off.R;
import com.calrinia.swip_to_turn_on_off.recordscreen.CustomSettingActivity;

import prefs.AppPrefs;

public final class ResolutionGroupListener implements RadioGroup.OnCheckedChangeListener {

    public final CustomSettingActivity activity;

    public ResolutionGroupListener(CustomSettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The null check skips ids with no matching view, such as -1 when the group is cleared.
        RadioButton radioButton = activity.findViewById(i);
        if (radioButton != null) {
            // The choice is detected by comparing the button label with the high_definition
            // string, so every other button stores false.
            boolean highOption = radioButton.getText().toString().equals(activity.getResources().
                    getString(R.string.high_definition));
            AppPrefs.setHighDefinition(activity, highOption);
        }
    }
}

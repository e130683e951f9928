// Stand-in for the colour picker dialog library: a dialog of plain colour swatches; a tap reports the colour and closes it.
package colordialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import listeners.ColorSelectedListener;
import models.ColorInfo;

public final class ColorPickerDialogBuilder {
    public final Context context;
    public ColorSelectedListener colorListener;
    public int defaultColor = Color.WHITE;

    public ColorPickerDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialog show() {
        int[] colors = {defaultColor, Color.BLACK, Color.RED, 0xFFFF9800, Color.YELLOW, 0xFF4CAF50, Color.BLUE, 0xFF9C27B0};
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(size / 4, size / 4, size / 4, size / 4);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(row).create();
        for (int color : colors) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, size, 1);
            params.setMargins(4, 4, 4, 4);
            row.addView(swatch, params);
            swatch.setOnClickListener(v -> {
                if (colorListener != null) colorListener.onColorSelected(new ColorInfo(String.format("%06X", color & 0xFFFFFF)));
                dialog.dismiss();
            });
        }
        dialog.show();
        return dialog;
    }
}

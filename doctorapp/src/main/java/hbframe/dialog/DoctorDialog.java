/*
 * Builds one confirmation dialog on the shared dialog_doctor layout. The Builder collects the
 * right button's listener, and build wires both buttons and hides the layout's input field; the
 * caller shows the result.
 */
package hbframe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenrilix.doctorapp.R;

/**
 * The older framework's question dialog in its smallest form: it asks to remind the patient of the real-name check; the right button runs its listener
 * and closes, the left one closes.
 */
public class DoctorDialog extends Dialog {

    /**
     * The constructor is private, so Builder.build is the only way to make one.
     */
    private DoctorDialog(Context context, View.OnClickListener rightClickListener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_doctor, null, false);
        ((TextView) view.findViewById(R.id.tv_dialog_content)).setText("患者尚未实名认证，是否提醒患者完成实名认证？");
        view.findViewById(R.id.et_dialog_info).setVisibility(View.GONE);
        view.findViewById(R.id.tv_dialog_left).setOnClickListener(v -> dismiss());
        // The listener runs while the dialog still shows, then the dialog closes. With no listener
        // set, the right button only closes.
        view.findViewById(R.id.tv_dialog_right).setOnClickListener(v -> {
            if (rightClickListener != null) {
                rightClickListener.onClick(v);
            }
            dismiss();
        });
        setContentView(view);
    }

    public static class Builder {
        private final Context context;
        private View.OnClickListener rightClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setRightClickListener(View.OnClickListener rightClickListener) {
            this.rightClickListener = rightClickListener;
            return this;
        }

        /**
         * Each call builds a new, unshown dialog with the listener set so far.
         */
        public DoctorDialog build() {
            return new DoctorDialog(context, rightClickListener);
        }
    }
}

/*
 * Reuses dialog_doctor with its input field left visible, for a question and an editable value.
 * setContent and setInfo fill the dialog before it is shown, and the right button's listener reads
 * the field through getEtInfo.
 */
package hbframe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrilix.doctorapp.R;

/**
 * The older framework's input dialog in its smallest form: a question (content) over a field that starts with info; the right button runs its
 * listener, which reads the field, the left one closes.
 */
public class DrugDetailDialog extends Dialog {
    private final TextView tvContent;
    private final EditText etInfo;
    private final TextView tvRight;

    public DrugDetailDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_doctor, null, false);
        tvContent = view.findViewById(R.id.tv_dialog_content);
        etInfo = view.findViewById(R.id.et_dialog_info);
        // The right button does nothing until setRightClickListener is called. Unlike the left
        // button, it never closes the dialog by itself, so its listener calls dismiss when done.
        tvRight = view.findViewById(R.id.tv_dialog_right);
        view.findViewById(R.id.tv_dialog_left).setOnClickListener(v -> dismiss());
        setContentView(view);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setInfo(String info) {
        etInfo.setText(info);
    }

    public EditText getEtInfo() {
        return etInfo;
    }

    public void setRightClickListener(View.OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }
}

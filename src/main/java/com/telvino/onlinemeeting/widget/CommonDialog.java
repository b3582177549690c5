/*
 * Shows a general prompt dialog with an optional title, an optional message and up to two buttons,
 * each hidden until its setter is called. The constructor inflates and wires the layout. Callers
 * set content, buttons and type, then call show. show reveals the split line only when both
 * buttons are visible and recolours the negative button for EXIT_DIALOG. A tap on a button goes to
 * its listener with the current type, or dismisses the dialog when no listener is set.
 */
package com.telvino.onlinemeeting.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telvino.onlinemeeting.R;

import java.lang.ref.WeakReference;

/**
 * 提示对话框辅助类
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    /**
     * mContext keeps a strong reference to the same context, so this weak reference cannot be
     * cleared while the dialog is reachable, and get() returns non-null in init and show.
     */
    private WeakReference<Context> weakReference;

    /**
     * 上下文对象
     **/
    private Context mContext;

    private PositiveClickListener positiveClickListener;
    private NegativeClickListener negativeClickListener;

    private LinearLayout titleLayout;
    private LinearLayout contentlayout;
    private TextView titleTv;
    private TextView contentTv;
    private TextView positiveBtn;
    private TextView negativeBtn;
    private View view;
    private DialogType type;
    private TextView splitTv;
    private LinearLayout com_dialog_outll;
    private View title_bom_line;


    public DialogType getType() {
        return type;
    }

    public void setType(DialogType type) {
        this.type = type;
    }

    public CommonDialog(Context context) {
        super(context);
        this.mContext = context;
        weakReference=new WeakReference<>(mContext);
        init();

    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        weakReference=new WeakReference<>(mContext);
        init();
    }

    private void init() {
        view = LayoutInflater.from(weakReference.get()).inflate(R.layout.common_dialog_view, null);
        setContentView(view);
        titleLayout = view.findViewById(R.id.dialog_title_ll);
        // Found through the dialog itself, which works only because setContentView has already
        // run.
        title_bom_line=findViewById(R.id.title_bom_line);
        com_dialog_outll = view.findViewById(R.id.com_dialog_outll);
        // Title, message, buttons and split line all start hidden, so the dialog shows only what
        // its setters turn on.
        titleLayout.setVisibility(View.GONE);
        titleTv = view.findViewById(R.id.dialog_title_tv);
        contentlayout = view.findViewById(R.id.dialog_content_ll);
        contentlayout.setVisibility(View.GONE);
        contentTv = view.findViewById(R.id.dialog_content_tv);
        splitTv = view.findViewById(R.id.dialog_btn_split);
        splitTv.setVisibility(View.GONE);
        negativeBtn = view.findViewById(R.id.negative_btn_tv);
        positiveBtn = view.findViewById(R.id.positive_btn_tv);
        negativeBtn.setVisibility(View.GONE);
        positiveBtn.setVisibility(View.GONE);
        negativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
        if (!"".equals(contentTv.getText()) && contentTv.getText() != null) {
            title_bom_line.setVisibility(View.VISIBLE);
        } else {
            title_bom_line.setVisibility(View.GONE);
        }
    }


    @Override
    public void show() {
        super.show();
        // Checked after super.show, so buttons revealed before show count; nothing in this class
        // hides the split line again.
        if (negativeBtn.getVisibility() == View.VISIBLE && positiveBtn.getVisibility() == View.VISIBLE) {
           splitTv.setVisibility(View.VISIBLE);
        }

        // For EXIT_DIALOG this runs on every show and overrides any colour set through
        // setNegativeBtnTextColor.
        if (type == DialogType.EXIT_DIALOG) {
            negativeBtn.setTextColor(ContextCompat.getColor(weakReference.get(), R.color.text_bule_color108ee9));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }


    public void setNegativeBtnTextColor(int color){
        negativeBtn.setTextColor(color);
    }


    /** 设置文字左对齐 */
    public void setLeftAlign(){
        contentTv.setGravity(Gravity.LEFT);
    }

    public void setPositiveBtnTextColor(int color){
        positiveBtn.setTextColor(color);
    }
    /**
     * Makes the title row visible, since init hid it, and writes the resource string into it.
     */
    @Override
    public void setTitle(int title) {
        titleLayout.setVisibility(View.VISIBLE);
        titleTv.setText(mContext.getString(title));

    }

    /**
     * The outer width is set to 780 pixels. A height of 0 keeps the message view's height; any
     * other value replaces it.
     */
    public void setHeight(int width, int height) {
        ViewGroup.LayoutParams layoutParams = com_dialog_outll.getLayoutParams();
        layoutParams.width = 780;
        com_dialog_outll.setLayoutParams(layoutParams);
        if (height != 0) {
            ViewGroup.LayoutParams layoutParam = contentTv.getLayoutParams();
            layoutParam.height = height;
            contentTv.setLayoutParams(layoutParam);
        }
    }

    /**
     * Null or empty titles are ignored, so the title row stays hidden unless a non-empty title was
     * set earlier.
     */
    public void setTitle(String title) {
        if (title != null && !"".equals(title)) {
            titleLayout.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }
    }

    public void topLine(boolean show){
        if (show){
            title_bom_line.setVisibility(View.VISIBLE);
        }else{
            title_bom_line.setVisibility(View.GONE);
        }

    }

    /**
     * Non-empty text shows the message row and the line under the title. Null or empty text hides
     * only that line and leaves the message row as it was.
     */
    public void setMessage(String text) {
        if (text != null && !"".equals(text)) {
            contentlayout.setVisibility(View.VISIBLE);
            contentTv.setText(text);
            title_bom_line.setVisibility(View.VISIBLE);
        } else {
            title_bom_line.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the message row but leaves the line under the title unchanged, unlike the String
     * overload.
     */
    public void setMessage(int stringId) {
        contentlayout.setVisibility(View.VISIBLE);
        contentTv.setText(mContext.getString(stringId));
    }

    public void setSpacing(float add, float mult){
        contentTv.setLineSpacing(add, mult);
    }
    public void setNegativeButton(String text, NegativeClickListener listener) {
        negativeBtn.setVisibility(View.VISIBLE);
        negativeBtn.setText(text);
        negativeClickListener = listener;
    }

    public void setNegativeButton(int stringId, NegativeClickListener listener) {
        negativeBtn.setVisibility(View.VISIBLE);
        negativeBtn.setText(mContext.getString(stringId));
        negativeClickListener = listener;
    }

    public void setPositiveButton(String text, PositiveClickListener listener) {
        positiveBtn.setVisibility(View.VISIBLE);
        positiveBtn.setText(text);
        positiveClickListener = listener;
    }
    /**
     * Acts on the title view, not the message, and adds 3 pixels of line spacing.
     */
    public void setTextSize(Float size) {
        titleTv.setTextSize(size);
        titleTv.setLineSpacing(3f, 1);
    }

    public void setPositiveButton(int stringId, PositiveClickListener listener) {
        positiveBtn.setVisibility(View.VISIBLE);
        positiveBtn.setText(mContext.getString(stringId));
        positiveClickListener = listener;
    }



    /**
     * When a listener is set, it receives this dialog and the current type and is responsible for
     * dismissing it; otherwise the tap dismisses the dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.negative_btn_tv:
                if (negativeClickListener != null) {
                    negativeClickListener.onCancel(this,type);
                } else {
                    dismiss();
                }
                break;
            case R.id.positive_btn_tv:
                if (positiveClickListener != null) {
                    positiveClickListener.onConfirm(this,type);
                } else {
                    dismiss();
                }
                break;
        }
    }

    public enum DialogType {
        EXIT_DIALOG, MESSAGE_DIALOG
    }

    public interface NegativeClickListener {
        void onCancel(CommonDialog dialog, DialogType type);
    }

    public interface PositiveClickListener {
        void onConfirm(CommonDialog dialog,DialogType type);
    }
}

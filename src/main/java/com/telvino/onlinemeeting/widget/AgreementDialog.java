/*
 * Shows a privacy consent dialog whose message holds two tappable links; each link opens a page
 * under the server's web URL through a VIEW intent. The constructor inflates and wires the layout.
 * Callers then set the title, message, buttons, type and sizes through setters before calling
 * show. show reveals the split line only when both buttons are visible, and for EXIT_DIALOG it
 * recolours the negative button. A tap on a button goes to that button's listener along with the
 * current type, or dismisses the dialog when no listener is set.
 */
package com.telvino.onlinemeeting.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telvino.onlinemeeting.R;
import com.telvino.onlinemeeting.common.ServerConfig;

public class AgreementDialog extends Dialog implements View.OnClickListener {

    /**
     * 上下文对象 *
     */
    private Context mContext;

    /**
     * When a listener is null its button just dismisses the dialog; when a listener is set, that
     * listener must dismiss the dialog itself.
     */
    private PositiveClickListener positiveClickListener;
    private NegativeClickListener negativeClickListener;

    private LinearLayout titleLayout;
    private LinearLayout contentlayout;
    private TextView titleTv;
    private TextView contentTv;
    private TextView positiveBtn;
    private TextView negativeBtn;
    private View view;
    /**
     * Stays null until setType is called; show and both button callbacks read it.
     */
    private DialogType type;
    private TextView splitTv;
    private LinearLayout com_dialog_outll;
    private View title_bom_line;
    private String contentStr;

    public DialogType getType() {
        return type;
    }

    public void setType(DialogType type) {
        this.type = type;
    }

    public AgreementDialog(Context context) {
        super(context);
        this.mContext = context;
        init();

    }

    public AgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        init();

    }

    private void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.agreement_dialog_view, null);
        setContentView(view);
        titleLayout = view.findViewById(R.id.dialog_title_ll);
        // Looked up through the dialog rather than the inflated view, which works only because
        // setContentView has already run.
        title_bom_line=findViewById(R.id.title_bom_line);
        com_dialog_outll = view.findViewById(R.id.com_dialog_outll);
        titleTv = view.findViewById(R.id.dialog_title_tv);
        contentlayout = view.findViewById(R.id.dialog_content_ll);
        contentTv = view.findViewById(R.id.dialog_content_tv1);
        splitTv = view.findViewById(R.id.dialog_btn_split);
        // Both buttons and the split line start hidden; only the button setters and show reveal
        // them.
        splitTv.setVisibility(View.GONE);
        negativeBtn = view.findViewById(R.id.agre_negative_btn_tv);
        positiveBtn = view.findViewById(R.id.agree_positive_btn_tv);
        negativeBtn.setVisibility(View.GONE);
        positiveBtn.setVisibility(View.GONE);
        negativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);

     SpannableStringBuilder sb = new SpannableStringBuilder();
        // The links are placed by character offset. Range 43 to 49 covers the privacy policy title
        // with its book-title marks (characters 43 to 48), and range 50 to 56 covers the user
        // agreement title. Any edit to this text must move these offsets with it.
        sb.append("请务必审慎阅读，充分理解\"隐私政策\"各条款，我们需要收集设备信息等个人信息。\n你可阅读《隐私政策》和《用户协议》了解详细信息。如同意，请点击\"同意\"开始接受我们的服务。");
        ClickableSpan clickableSpanA = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The URL is the server's web URL with this file name appended directly, so
                // getWebUrl must end with a slash for the path to join.
                intentBrowser(ServerConfig.getWebUrl()+"agreement.html");
            }
        };
        ClickableSpan clickableSpanB = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                intentBrowser(ServerConfig.getWebUrl()+"useragreement.html");
            }
        };
        sb.setSpan(clickableSpanA,43,49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(clickableSpanB,50,56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTv.setText(sb);
        // Two separate colour spans are needed, because setting one span object on a second range
        // moves it instead of copying it.
        ForegroundColorSpan foregroundColorSpan=new ForegroundColorSpan(Color.parseColor("#108EE9"));
        ForegroundColorSpan foregroundColorSpan1=new ForegroundColorSpan(Color.parseColor("#108EE9"));
        sb.setSpan(foregroundColorSpan,43,49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(foregroundColorSpan1,50,56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the clickable spans would not react to taps.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        // Set again after the colour spans and the movement method are in place, so the view shows
        // the builder in its final state.
        contentTv.setText(sb);


        if (!"".equals(contentTv.getText()) && contentTv.getText() != null) {
            title_bom_line.setVisibility(View.VISIBLE);
        } else {
            title_bom_line.setVisibility(View.GONE);
        }
    }

    public void intentBrowser(String url){
        Intent browser = new Intent();
        browser.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        browser.setData(uri);
        mContext.startActivity(browser);
    }

    @Override
    public void show() {
        super.show();
        // Checked after super.show, so buttons revealed by setters before show count. Nothing in
        // this class hides the split line again, even if a button is hidden later.
        if (negativeBtn.getVisibility() == View.VISIBLE && positiveBtn.getVisibility() == View.VISIBLE) {
            splitTv.setVisibility(View.VISIBLE);
        }

        // Runs on every show, so for EXIT_DIALOG it overrides any colour set earlier through
        // setNegativeBtnTextColor.
        if (type == DialogType.EXIT_DIALOG) {
            negativeBtn.setTextColor(ContextCompat.getColor(mContext, R.color.text_bule_color108ee9));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public void setNegativeBtnTextColor(int color) {
        negativeBtn.setTextColor(color);
    }


    /**
     * 设置文字左对齐
     */
    public void setLeftAlign() {
        contentTv.setGravity(Gravity.LEFT);
    }

    public void setPositiveBtnTextColor(int color) {
        positiveBtn.setTextColor(color);
    }


    /**
     * Overrides Dialog.setTitle so that the resource string goes into the custom title view and
     * its row is shown.
     */
    @Override
    public void setTitle(int title) {
        titleLayout.setVisibility(View.VISIBLE);
        titleTv.setText(mContext.getString(title));

    }

    /**
     * Sets the outer layout width to 780 pixels. A height of 0 leaves the message view's height
     * unchanged; any other value becomes its height.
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
     * Null or empty titles are ignored, leaving the title row and its text as they were.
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
     * Non-empty text shows the content row and the line under the title. Null or empty text only
     * hides that line and keeps the previous message.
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
     * Unlike the String overload, this leaves the line under the title as it is.
     */
    public void setMessage(int stringId) {
        contentlayout.setVisibility(View.VISIBLE);
        contentTv.setText(mContext.getString(stringId));
    }

    public void setSpacing(float add, float mult) {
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
     * Resizes the title, not the message, and adds 3 pixels of extra line spacing with a
     * multiplier of 1.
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
     * Routes by view id. A listener receives this dialog and the current type and decides whether
     * to dismiss.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agre_negative_btn_tv:
                if (negativeClickListener != null) {
                    negativeClickListener.onCancel(this, type);
                } else {
                    dismiss();
                }
                break;
            case R.id.agree_positive_btn_tv:
                if (positiveClickListener != null) {
                    positiveClickListener.onConfirm(this, type);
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
        void onCancel(AgreementDialog dialog, DialogType type);
    }

    public interface PositiveClickListener {
        void onConfirm(AgreementDialog dialog, DialogType type);
    }
}

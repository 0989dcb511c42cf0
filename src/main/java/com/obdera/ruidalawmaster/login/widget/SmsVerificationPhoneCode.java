/*
 * Six-box SMS code entry: one EditText takes keyboard input and is emptied after every change,
 * while each entered character is added to a list capped at six and shown in six TextViews. The
 * text watcher and the delete-key listener are the only writers of that list and of a running
 * character count. After each change, the count decides whether the registered LoginCallback gets
 * setLoading(true), when it is exactly six, or false. Callers read the digits with getPhoneCode,
 * reset them with clearPhoneCode, and may call showSoftInput to raise the keyboard.
 */
package com.obdera.ruidalawmaster.login.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.login.callback.LoginCallback;

import java.util.ArrayList;
import java.util.List;

public class SmsVerificationPhoneCode extends RelativeLayout {
    
    private TextView tv_code1,tv_code2,tv_code3,tv_code4,tv_code5,tv_code6;
    private EditText et_code;
    private InputMethodManager imm;
    /**
     * Digits in entry order, at most six; index i is shown in box i+1.
     */
    private List<String> codes = new ArrayList<>();
    /**
     * Characters counted as onTextChanged reports them and lowered by one per delete; getEtLength
     * compares this count, not codes.size(), with 6.
     */
    private int countIndex;
    private Context context;
    private LoginCallback smsVerificationCallBack;

    public SmsVerificationPhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadView();
    }

    public SmsVerificationPhoneCode(Context context) {
        super(context);
        this.context = context;
        loadView();
    }

    private void loadView() {
        imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = LayoutInflater.from(context).inflate(R.layout.message_code_login_layout, this);
        initView(view);
        initEvent();
    }
    
    private void initView(View view) {
        tv_code1 = (TextView) view.findViewById(R.id.tv_code_one);
        tv_code2 = (TextView) view.findViewById(R.id.tv_code_two);
        tv_code3 = (TextView) view.findViewById(R.id.tv_code_three);
        tv_code4 = (TextView) view.findViewById(R.id.tv_code_four);
        tv_code5 = (TextView) view.findViewById(R.id.tv_code_five);
        tv_code6 = (TextView) view.findViewById(R.id.tv_code_six);
        et_code = (EditText) view.findViewById(R.id.et_code);
    }
    
    private void initEvent() {
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs before afterTextChanged, so the count rises before the
                // characters reach codes: typing the sixth digit moves it from 5 to 6 while codes
                // still holds five, then afterTextChanged adds the digit and getEtLength sees 6.
                // The clearing setText below reports count 0, so it adds nothing.
                if (codes.size() < 6) {
                    countIndex += count;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The setText("") below re-enters this watcher with empty text; this return ends
                // that second pass.
                if(s == null || s.length() <= 0) {
                    return;
                }
                // Keeping the field empty makes each keystroke arrive on its own and leaves
                // nothing for the delete key to erase, so deletion is handled by the key listener
                // instead.
                et_code.setText("");
                if(codes.size() < 6) {
                    final String trim = s.toString();
                    if(TextUtils.isEmpty(trim)) {
                        return;
                    }
                    // Pasted or autofilled text is split into single characters; with four digits
                    // already stored, pasting "1234" keeps only "12".
                    if(trim.length() >1){
                        for (int i=0; i<trim.length(); i++){
                            char c = trim.charAt(i);
                            if(codes.size() < 6){
                                codes.add(String.valueOf(c));
                            }
                        }
                    }else {
                        codes.add(s.toString());
                    }
                    showCode();
                    getEtLength();
                }
            }
        });
        et_code.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one press removes one digit. Returning true
                // consumes the key, while an empty list returns false and leaves the event to
                // default handling.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if(codes.size() > 0) {
                        countIndex --;
                        codes.remove(codes.size() - 1);
                        showCode();
                        getEtLength();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void getEtLength() {
        if(countIndex == 6) {
            if (smsVerificationCallBack != null) {
                smsVerificationCallBack.setLoading(true);
            }
        }else {
            if (smsVerificationCallBack != null) {
                smsVerificationCallBack.setLoading(false);
            }
        }
    }
    
    private void showCode() {
        String code1 = codes.size() >=1 ? codes.get(0) : "";
        String code2 = codes.size() >=2 ? codes.get(1) : "";
        String code3 = codes.size() >=3 ? codes.get(2) : "";
        String code4 = codes.size() >=4 ? codes.get(3) : "";
        String code5 = codes.size() >=5 ? codes.get(4) : "";
        String code6 = codes.size() >=6 ? codes.get(5) : "";
        tv_code1.setText(code1);
        tv_code2.setText(code2);
        tv_code3.setText(code3);
        tv_code4.setText(code4);
        tv_code5.setText(code5);
        tv_code6.setText(code6);
    }


    /**
     * Resets the list and the count together, blanks all six boxes and reports setLoading(false)
     * through getEtLength.
     */
    public void clearPhoneCode(){
        countIndex = 0;
        codes.clear();
        showCode();
        getEtLength();
    }

    
    /**
     * Posts to the field's message queue so the keyboard request runs 200 ms later; it is skipped
     * when either reference is null.
     */
    public void showSoftInput(){
        if(imm != null && et_code != null){
            et_code.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imm.showSoftInput(et_code,0);
                }
            },200L);
        }
    }

    /**
     * Joins the stored characters in order; with fewer than six it returns a shorter string, and
     * with none it returns the empty string.
     */
    public String getPhoneCode(){
        StringBuilder phoneCode = new StringBuilder();
        for (String code : codes) {
            phoneCode.append(code);
        }
        return phoneCode.toString();
    }

    public void setSmsVerificationCallBack(LoginCallback smsVerificationCallBack) {
        this.smsVerificationCallBack = smsVerificationCallBack;
    }
}

/*
 * Shows an error screen whose title, message and button labels come from intent extras, and
 * reports which button was tapped back to the caller through the activity result. onCreate reads
 * the extras, or defaults when there are none, into the four string fields. init then copies those
 * fields into the bound views, so the views must be bound before it runs. The second button
 * appears only when a label for it was supplied. Either click handler finishes the activity with
 * RESULT_OK and an ERROR_RESULT extra naming the button.
 */
package com.alrifen.magictv.ui.phone.error;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrifen.magictv.R;

public class PhoneErrorActivity extends AppCompatActivity {

    /**
     * Keys a caller puts on the launching intent; ERROR_SECOND_BTN_KEY is the only one without a
     * fallback, and leaving it out hides the second button.
     */
    public static final String ERROR_TITLE_KEY = "error_title_key";
    public static final String ERROR_MSG_KEY = "error_msg_key";
    public static final String ERROR_FIRST_BTN_KEY = "error_first_btn_key";
    public static final String ERROR_SECOND_BTN_KEY = "error_second_btn_key";
    public static final int ERROR_REQUEST_CODE = 0;
    /**
     * Values stored under ERROR_RESULT in the result intent, telling the caller which button
     * closed the screen.
     */
    public static final int ERROR_FIRST_BTN = 1;
    public static final int ERROR_SECOND_BTN = 2;
    public static final String ERROR_RESULT = "error_result";

    String errorTitle;
    String errorMsg;
    String firstBtnText;
    String secondBtnText;

    @BindView(R.id.phone_error_activity_error_title)
    TextView errorTitleTv;
    @BindView(R.id.phone_error_activity_error_msg)
    TextView errorMsgTv;
    @BindView(R.id.phone_error_activity_error_first_btn)
    Button errorFirstBtn;
    @BindView(R.id.phone_error_activity_error_second_btn)
    Button errorSecondBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_error_activity);
        // Binding must happen before init, which writes straight into the bound views.
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Each missing extra falls back to the same text setDefaultsValues uses; the second
            // label has no fallback, so it stays null when absent.
            errorTitle = extras.getString(ERROR_TITLE_KEY, "Error");
            errorMsg = extras.getString(ERROR_MSG_KEY, "Something went wrong please try again later.");
            firstBtnText = extras.getString(ERROR_FIRST_BTN_KEY, "Ok");
            secondBtnText = extras.getString(ERROR_SECOND_BTN_KEY);
        } else {
            setDefaultsValues();
        }

        init();
    }

    /**
     * Runs only when the intent has no extras at all; secondBtnText is left null, so init hides
     * the second button.
     */
    private void setDefaultsValues() {
        errorTitle = "Error";
        errorMsg = "Something went wrong please try again later.";
        firstBtnText = "Ok";
    }

    private void init() {
        errorTitleTv.setText(errorTitle);
        errorMsgTv.setText(errorMsg);

        errorFirstBtn.setText(firstBtnText);

        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        if (secondBtnText != null) {
            errorSecondBtn.setText(secondBtnText);
            errorSecondBtn.setVisibility(View.VISIBLE);
        } else {
            errorSecondBtn.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.phone_error_activity_error_first_btn)
    void onFirstBtnClicked() {
        Intent result = new Intent();
        result.putExtra(ERROR_RESULT, ERROR_FIRST_BTN);
        // Both buttons return RESULT_OK; the caller tells them apart by the ERROR_RESULT value, 1
        // for this button and 2 for the other.
        setResult(RESULT_OK, result);
        finish();
    }

    @OnClick(R.id.phone_error_activity_error_second_btn)
    void onSecondBtnClicked() {
        Intent result = new Intent();
        result.putExtra(ERROR_RESULT, ERROR_SECOND_BTN);
        setResult(RESULT_OK, result);
        finish();
    }

}

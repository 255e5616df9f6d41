/*
 * Edits a donation note. The caller's "note" extra fills the field, and the "完成" title button
 * returns the trimmed text as "note" with RESULT_OK; back returns nothing.
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;

/**
 * 捐赠备注: 编辑 "note"，完成后以 RESULT_OK 带回 "note"。
 */
public class DescriptionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read only when Done is tapped.
     */
    private EditText etNote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charity_description);
        TextView title = (TextView) findViewById(R.id.center_text);
        title.setText(getString(R.string.text_donate_remark));
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        TextView rightButton = (TextView) findViewById(R.id.titlebar_right_btn);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("完成");
        rightButton.setOnClickListener(this);
        etNote = (EditText) findViewById(R.id.et_note);
        String note = getIntent().getStringExtra("note");
        // If there is no note extra, the field is left as the layout has it.
        if (note != null) {
            etNote.setText(note);
            // Puts the cursor at the end so typing continues after the existing text.
            etNote.setSelection(note.length());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_right_btn:
                Intent intent = new Intent();
                // The text is trimmed, so a note of only spaces comes back as an empty string,
                // still with RESULT_OK.
                intent.putExtra("note", etNote.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.back:
                // Back finishes with the default canceled result and no Intent data.
                finish();
                break;
            default:
                break;
        }
    }
}

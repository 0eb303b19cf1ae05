/*
 * Shows a screen of three images, and each image opens an external help web page in whatever app
 * handles ACTION_VIEW for that address. Butter Knife binds the click handler during onCreate,
 * after the layout is set. Clicks on any other view never reach the switch.
 */
package com.belteren.responder.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belteren.responder.R;

/**
 * <h2>NextStepActivity</h2>
 */

public class NextStepActivity extends AppCompatActivity {

    @OnClick({R.id.iv_ddh, R.id.iv_suicde, R.id.iv_cdc})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_ddh:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.samhsa.gov/find-help/disaster-distress-helpline"));
                startActivity(intent);
                break;
            case R.id.iv_suicde:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://suicidepreventionlifeline.org/"));
                startActivity(intent);
                break;
            case R.id.iv_cdc:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.cdc.gov/mentalhealth/"));
                startActivity(intent);
                break;

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next_step);
        // Binding must follow setContentView, because the @OnClick ids are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
    }
}

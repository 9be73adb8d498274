/*
 * Splash screen that shows a fixed launcher image and waits two seconds with a CountDownTimer. It
 * then opens the login screen and finishes itself, so back does not return here. Destroying the
 * activity early cancels the timer, which keeps the login screen from opening after the splash is
 * gone.
 */
package com.ralvania.bjadks.ahzjpx;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.widget.ImageView;

public class LauncherActivity extends BaseActivity {
    private TimeCount mTimeCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        initView();

    }

    private void initView() {
        ImageView imageView = findViewById(R.id.laucher);
        imageView.setImageResource(R.mipmap.bg_launcher);
        mTimeCount = new TimeCount(2000);
        mTimeCount.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTimeCount.cancel();
    }

    public class TimeCount extends CountDownTimer {
        boolean isAd;

        TimeCount(long time) {
            // 2000 ms in total with a 1000 ms interval gives roughly two ticks. onTick ignores
            // them, and only onFinish acts.
            super(time, 1000);
            this.isAd = isAd;
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            startLogin();
        }
    }

    private void startLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

}

package gggg.inside.lux.top.mod;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Splash screen: shows one, two, then three dots over a counted wait, then opens
 * GeneralLikeChooser and closes itself.
 */
public class Amiable extends AppCompatActivity {



    private final Handler handler = new Handler();
    private int likeeBarProgress = 0;
    private volatile boolean likeeSplashGone = false;
    private TextView loading_dots;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_like_screen);

        loading_dots = findViewById(R.id.loading_dots);

        // Counting runs on a worker thread. Text changes and the activity switch are posted
        // through handler, which is created with the activity on the main thread. 100 steps of 30 ms
        // give roughly 3 seconds; the count stops, and nothing opens, once the splash is destroyed.
        new Thread(() -> {
            while(likeeBarProgress<100 && !likeeSplashGone){
                likeeBarProgress += 1;
                SystemClock.sleep(30);

                // Dots change at steps 30, 60 and 90, about 0.9, 1.8 and 2.7 seconds in.
                if(likeeBarProgress == 30){
                    handler.post(() -> loading_dots.setText(R.string.one_dot));
                }

                if(likeeBarProgress == 60){
                    handler.post(() -> loading_dots.setText(R.string.two_dots));
                }

                if(likeeBarProgress == 90){
                    handler.post(() -> loading_dots.setText(R.string.three_dots));
                }

            }
            handler.post(() -> {
                if (likeeSplashGone) return;
                Intent logToListActivity = new Intent(Amiable.this, GeneralLikeChooser.class);
                startActivity(logToListActivity);
                finish();
            });
        }).start();
    }

    @Override
    protected void onDestroy() {
        likeeSplashGone = true;
        super.onDestroy();
    }
}

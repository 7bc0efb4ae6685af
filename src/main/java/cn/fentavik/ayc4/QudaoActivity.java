/*
 * Shows the splash layout while a background thread waits. The thread then launches
 * UnityPlayerActivity and finishes this activity, so the splash is dropped from the back stack.
 */
package cn.fentavik.ayc4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.fentavik.ayc4.m4399.R;

public class QudaoActivity extends Activity {
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qudao);

        // Show the splash for about three seconds, then open the game
        new Thread(new Runnable() {
            @Override
            public void run() {
                // count goes 0→1→2→3 with one 1000 ms sleep per pass, so three passes run; an
                // interrupted sleep is logged and the loop just continues.
                while (count <= 2) {
                    count ++;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
                startActivity(new Intent(QudaoActivity.this, UnityPlayerActivity.class));
                QudaoActivity.this.finish();

            }
        }).start();
    }

}

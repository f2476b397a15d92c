// Stand-in for Vinyl Music Player's main screen (com.poupa.vinylmusicplayer), a separate music
// player app that is not part of this build.
package com.poupa.vinylmusicplayer.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Opened by the drawer's Music player item. It only says on screen what it stands for.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("Music player: a stand-in for Vinyl Music Player, a separate app that is not part of this build.");
        setContentView(textView);
    }
}

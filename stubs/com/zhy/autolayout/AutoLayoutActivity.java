// Stand-in for AutoLayout's AutoLayoutActivity (com.zhy.autolayout), which no registry serves.
// The library's activity swaps the plain layouts it inflates for its scaling ones; the layouts of
// this build are sized in dp already, so this is a plain AppCompatActivity.
package com.zhy.autolayout;

import androidx.appcompat.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}

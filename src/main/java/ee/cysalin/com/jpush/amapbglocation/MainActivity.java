/*
 * Activity with no body of its own; it has only what AppCompatActivity provides.
 */
package ee.cysalin.com.jpush.amapbglocation;

import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

}

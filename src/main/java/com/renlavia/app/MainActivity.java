/*
 * An empty ReactActivity subclass whose behavior comes entirely from ReactActivity.
 */
package com.renlavia.app;

import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {
}

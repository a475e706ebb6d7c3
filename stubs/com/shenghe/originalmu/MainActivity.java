// Plain stand-in for the game client (host program) that loads this SDK layer (not the
// vendor's code), written from how the app calls it.
package com.shenghe.originalmu;

import com.mu.MainActivityBase;

public class MainActivity extends MainActivityBase {
}

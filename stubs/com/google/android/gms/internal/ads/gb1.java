// Stand-in for protobuf's InvalidProtocolBufferException (minified ads.gb1).
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class gb1 extends IOException {
}

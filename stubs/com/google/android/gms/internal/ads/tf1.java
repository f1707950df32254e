// Stand-in for the ads SDK's provider sub-interface (minified ads.tf1).
package com.google.android.gms.internal.ads;

public interface tf1 extends vf1 {
}

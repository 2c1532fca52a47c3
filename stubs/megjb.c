/* Stand-in for the China Mobile billing SDK's native library (libmegjb.so): empty, so that System.loadLibrary("megjb") loads. */

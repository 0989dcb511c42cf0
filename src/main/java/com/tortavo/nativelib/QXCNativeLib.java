package com.tortavo.nativelib;

public class QXCNativeLib {

    // Used to load the 'qxcnative-lib' library on application startup.
    static {
        // Runs once when the class is first used; if the library is missing, class initialization
        // fails and no native method here can be called.
        System.loadLibrary("qxcnative-lib");
    }

    /**
     * A native method that is implemented by the 'qxcnative-lib' native library,
     * which is packaged with this application.
     */
    public native String stringFromJNI();


    public native byte decryByte(byte data, byte key);
    public native byte encryByte(byte data, byte key);
}

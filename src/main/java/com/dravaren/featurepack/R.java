package com.dravaren.featurepack;

public final class R {

    public static final class style
    {
        public static final int SplashScreen = 0x7F060000;
        public static final int WebHost = 0x7F060001;
        public static final int InternalBrowser = 0x7F060002;
    }

    public static final class layout
    {
        public static final int splashscreen = 0x7F040001;
        public static final int webhost = 0x7F040002;
        public static final int internalbrowser = 0x7F040000;
    }

    public static final class id
    {
        public static final int splashscreen = 0x7F070001;
        public static final int webview = 0x7F070000;
    }

    public static final class drawable
    {
        public static final int splashscreen = 0x7F020000;
    }

    public static final class string
    {
        public static final int low_memory_warning = 0x7F050000;
        public static final int app_name = 0x7F050001;
    }
}

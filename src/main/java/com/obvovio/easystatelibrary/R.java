package com.obvovio.easystatelibrary;

public final class R {
    public static final class string {
        public static final int app_name = 0x7f080086;
    }
    public static final class styleable {
        public static final int EasyStatusView_esv_empty = 2;
        public static final int EasyStatusView_esv_error = 1;
        public static final int EasyStatusView_esv_loading = 0;
        public static final int EasyStatusView_esv_noNet = 3;
        public static final int[] EasyStatusView = { 0x7f010127, 0x7f010128, 0x7f010129, 0x7f01012a };
    }
    public static final class layout {
        public static final int esv_layout_default = 0x7f040053;
    }
    public static final class attr {
        public static final int esv_empty = 0x7f010129;
        public static final int esv_error = 0x7f010128;
        public static final int esv_loading = 0x7f010127;
        public static final int esv_noNet = 0x7f01012a;
    }
}

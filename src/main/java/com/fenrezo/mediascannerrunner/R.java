package com.fenrezo.mediascannerrunner;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int dlg_background=0x7f040002;
        public static final int dlg_content=0x7f040001;
        public static final int dlg_dark=0x7f040003;
        public static final int dlg_darker=0x7f040004;
        public static final int dlg_title=0x7f040000;
    }
    public static final class dimen {
        public static final int corner=0x7f050000;
    }
    public static final class drawable {
        public static final int azunyan=0x7f020000;
        public static final int button_circle_green=0x7f020001;
        public static final int button_green=0x7f020002;
        public static final int content_corners=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int ic_notify=0x7f020005;
        public static final int line=0x7f020006;
        public static final int main_frame=0x7f020007;
        public static final int main_frame_base_green=0x7f020008;
        public static final int main_image=0x7f020009;
        public static final int rect_corner=0x7f02000a;
        public static final int rectangle=0x7f02000b;
        public static final int tinamium_logo=0x7f02000c;
        public static final int tinamium_logo_org=0x7f02000d;
        public static final int tinamium_logo_s=0x7f02000e;
        public static final int title_corners=0x7f02000f;
    }
    public static final class id {
        public static final int button1=0x7f080005;
        public static final int checkBox1=0x7f080004;
        public static final int imageView1=0x7f080001;
        public static final int linear_body=0x7f080003;
        public static final int linear_top=0x7f080000;
        public static final int textView1=0x7f080002;
        public static final int textView2=0x7f080006;
    }
    public static final class layout {
        public static final int dialog=0x7f030000;
        public static final int main=0x7f030001;
        public static final int main_theme_dialog=0x7f030002;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int disigned_by=0x7f060001;
    }
    public static final class style {
        public static final int Theme_Frame=0x7f070000;
        public static final int Theme_Frame_Green=0x7f070001;
    }
}
